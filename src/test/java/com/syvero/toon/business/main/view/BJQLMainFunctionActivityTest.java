/*
 * Robolectric tests for the main activity's five-tab bar. launch builds the activity and waits for
 * tab styling that finishes on a background thread. Helpers read the tab labels in bar order, find
 * the visible fragment, locate badge views next to a tab's label, push indicator events through
 * RxBus, synthesise a horizontal drag, and store a skin config in shared preferences. The tests
 * cover the default labels and selection, switching fragments by tap, the mapping from indicator
 * events to badges, dragging the notification badge to clear unread messages, and skin labels that
 * apply only inside their time window.
 */
package com.syvero.toon.business.main.view;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.syvero.business.home.view.QLNewHomepageFragment;
import com.syvero.toon.R;
import com.syvero.toon.business.workbench.view.WorkBenchHomeFragment;
import com.syvero.toon.common.base.BaseSwitchActivity;
import com.syvero.toon.common.rxevent.RefreshIndicatorEvent;
import com.syvero.toon.common.rxevent.RxBus;
import com.syvero.toon.message.router.MessageProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BJQLMainFunctionActivityTest {

    static BJQLMainFunctionActivity launch() throws Exception {
        BJQLMainFunctionActivity activity = Robolectric.buildActivity(BJQLMainFunctionActivity.class).setup().get();
        // refreshStyle redraws the tabs from a pool thread and posts back
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        return activity;
    }

    /**
     * Badges are siblings of the tab's label, so the search starts from the label's parent rather
     * than from the activity.
     */
    static View badge(BaseSwitchActivity.TabSwitch tab, int id) {
        return ((View) tab.getIconTextView().getParent()).findViewById(id);
    }

    private static String texts(BJQLMainFunctionActivity a) {
        // The array follows the bar's left-to-right order, which both expected label lists assume.
        BaseSwitchActivity.TabSwitch[] tabs = {a.tabNotification, a.tabContact, a.tabMain, a.tabDiscovery, a.tabMy};
        String[] texts = new String[5];
        for (int i = 0; i < 5; i++) {
            texts[i] = tabs[i].getIconTextView().getText().toString();
        }
        return Arrays.toString(texts);
    }

    private static Fragment visibleFragment(BJQLMainFunctionActivity a) {
        // The first fragment in manager order that is not hidden is taken as the one shown. The
        // result is null if every fragment is hidden.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    private static void post(RefreshIndicatorEvent event) {
        RxBus.getInstance().send(event);
        shadowOf(getMainLooper()).idle();
    }

    private static void drag(View view, float distance) {
        long t = SystemClock.uptimeMillis();
        // The three x positions are the start, the midpoint and the end of the drag, with y held
        // at 10. For example, a distance of 400 gives 10, 210 and 410.
        float[] xs = {10, 10 + distance / 2, 10 + distance};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // Each event shares the down time t, and the events are spaced 10 ms apart in event
            // time.
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, actions[i], xs[i], 10, 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(getMainLooper()).idle();
    }

    private static void saveSkin(long start, long end) {
        // The texts map keys one label to each tab in bar order, and the empty icons map leaves
        // the tab icons as they were.
        String json = "{\"startTime\":" + start + ",\"endTime\":" + end + ",\"texts\":{\"m49\":\"通知\",\"m50\":\"好友\","
                + "\"m10001\":\"青联\",\"m52\":\"直播\",\"m53\":\"个人\"},\"icons\":{}}";
        // commit writes synchronously, so the config is stored before launch reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("bottom_tab_res", Context.MODE_PRIVATE)
                .edit().putString("config", json).commit();
    }

    @Test
    public void opensWithFiveTabsAndHomeSelected() throws Exception {
        BJQLMainFunctionActivity a = launch();
        assertEquals("[消息, 联系人, 首页, 发现, 我的]", texts(a));
        assertTrue(a.tabMain.getIconTextView().isSelected());
        assertFalse(a.tabNotification.getIconTextView().isSelected());
        assertTrue(visibleFragment(a) instanceof QLNewHomepageFragment);
        // Passing true swaps the home tab's label to 青联, and passing false restores 首页.
        a.resetMainTabText(true);
        assertEquals("青联", a.tabMain.getIconTextView().getText().toString());
        a.resetMainTabText(false);
        assertEquals("首页", a.tabMain.getIconTextView().getText().toString());
    }

    @Test
    public void tappingTabShowsItsFragment() throws Exception {
        BJQLMainFunctionActivity a = launch();
        ((View) a.tabMy.getIconTextView().getParent()).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(visibleFragment(a) instanceof WorkBenchHomeFragment);
        assertTrue(a.tabMy.getIconTextView().isSelected());
        assertFalse(a.tabMain.getIconTextView().isSelected());
        ((View) a.tabMain.getIconTextView().getParent()).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(visibleFragment(a) instanceof QLNewHomepageFragment);
    }

    @Test
    public void indicatorEventShowsDotOrNumberOnMappedTab() throws Exception {
        BJQLMainFunctionActivity a = launch();
        // The mapping seen here: type 2 shows the contact dot, type 1 shows a number in the
        // discovery corner, and type 0 feeds the notification corner.
        post(new RefreshIndicatorEvent(2, "0", true, 0));
        assertEquals(View.VISIBLE, badge(a.tabContact, R.id.tab_indicator).getVisibility());
        post(new RefreshIndicatorEvent(1, "1", true, 7));
        TextView discoveryCorner = (TextView) badge(a.tabDiscovery, R.id.tab_corner);
        assertEquals(View.VISIBLE, discoveryCorner.getVisibility());
        assertEquals("7", discoveryCorner.getText().toString());
        // A negative count is shown as "0", and the corner is hidden.
        post(new RefreshIndicatorEvent(1, "1", true, -3));
        assertEquals("0", discoveryCorner.getText().toString());
        assertEquals(View.GONE, discoveryCorner.getVisibility());
        // functionType 3 maps to no tab
        post(new RefreshIndicatorEvent(3, "0", true, 0));
        assertEquals(View.GONE, badge(a.tabMy, R.id.tab_indicator).getVisibility());
    }

    @Test
    public void draggingNotificationBadgeAwayClearsUnread() throws Exception {
        BJQLMainFunctionActivity a = launch();
        // The stored unread count starts at 3 so the drag below can be seen to clear it.
        MessageProvider.setUnreadCount(3);
        post(new RefreshIndicatorEvent(0, "1", true, 3));
        View corner = badge(a.tabNotification, R.id.tab_corner);
        assertEquals(View.VISIBLE, corner.getVisibility());
        // A 5 px drag is too short to dismiss the badge, so the badge and the unread count stay.
        drag(corner, 5);
        assertEquals(View.VISIBLE, corner.getVisibility());
        assertEquals(3, MessageProvider.getUnreadCount());
        // A 400 px drag dismisses the badge, zeroes the unread count and writes an analytics log
        // entry naming the bubble.
        drag(corner, 400);
        assertEquals(View.GONE, corner.getVisibility());
        assertEquals(0, MessageProvider.getUnreadCount());
        assertTrue(ShadowLog.getLogsForTag("SensorsData").get(0).msg.contains("MmessageTabbarBubble"));
    }

    @Test
    public void skinConfigTextsShowOnlyInsideItsTime() throws Exception {
        // The first window runs from a minute ago to a minute ahead, so now falls inside it and
        // the skin labels show.
        long now = System.currentTimeMillis();
        saveSkin(now - 60000, now + 60000);
        BJQLMainFunctionActivity a = launch();
        assertEquals("[通知, 好友, 青联, 直播, 个人]", texts(a));
        assertTrue(a.tabResHelper.isUsing);

        // The second window ended a minute ago, so a fresh launch keeps the default labels and
        // marks the skin as not used.
        saveSkin(now - 120000, now - 60000);
        a = launch();
        assertEquals("[消息, 联系人, 首页, 发现, 我的]", texts(a));
        assertFalse(a.tabResHelper.isUsed);
    }
}
