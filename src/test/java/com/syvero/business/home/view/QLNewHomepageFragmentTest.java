/*
 * Robolectric tests of QLNewHomepageFragment, hosted in BJQLMainFunctionActivity and loaded from a
 * BackendStub, checking the home list's row types, error and reload behaviour, click targets,
 * banners and notice details. setUp stores user "u1" and a single card "s_1001" of type "1" before
 * any launch; one test replaces it with a type "0" card before calling startHome. startHome finds
 * the fragment, and waitForRows polls until the home adapter holds at least two rows, giving up
 * after ten seconds through idleAndWait. The row helpers work on adapter positions: show scrolls a
 * position into view and lays it out, because row fails for any position without a laid-out
 * holder.
 */
package com.syvero.business.home.view;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvero.backend.BackendStub;
import com.syvero.business.home.adapter.HomeNewsAdapter;
import com.syvero.business.home.adapter.QLNewHomeAdapter;
import com.syvero.business.home.bean.HomeActivityBean;
import com.syvero.business.home.holder.BaseMainAppViewHolder;
import com.syvero.business.home.holder.QlLHomeNewsViewHolder;
import com.syvero.business.home.holder.QlLMemberBannerViewHolder;
import com.syvero.business.home.utils.SpUtils;
import com.syvero.business.home.view.layout.mydialog.TDialog;
import com.syvero.forum.view.ForumMainActivity;
import com.syvero.toon.R;
import com.syvero.toon.apps.view.CommonWebActivity;
import com.syvero.toon.business.basicmodule.card.presenter.FeedCardProvider;
import com.syvero.toon.business.main.view.BJQLMainFunctionActivity;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toon.router.provider.feed.TNPFeed;
import com.syvero.trends.view.HasScrollBarRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QLNewHomepageFragmentTest {

    private BackendStub backend;
    private FragmentActivity activity;
    private QLNewHomepageFragment fragment;

    @Before
    public void setUp() {
        backend = BackendStub.start();
        // The user and card saved here are what SpUtils later reports as the workbench-checked and
        // default feed ids.
        SharedPreferencesUtil.getInstance().putUserId("u1");
        TNPFeed card = new TNPFeed();
        card.setFeedId("s_1001");
        card.setCardType("1");
        FeedCardProvider.getInstance().saveMyCards(Collections.singletonList(card));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void homeTabShowsTheRowsOfItsSectionsByShowType() throws Exception {
        startHome();
        waitForRows();

        // briefs, anchor, news, notices, work news, members, groups, service
        RecyclerView.Adapter adapter = list().getAdapter();
        // Nine rows, in adapter order; the two 3s are the two brief rows, positions 0 and 1.
        int[] types = {3, 3, 8, 9, 4, 10, 6, 5, 7};
        assertEquals(types.length, adapter.getItemCount());
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], adapter.getItemViewType(i));
        }
        // A type "1" card becomes both the checked and the default feed; the type "0" test below
        // sets only the default.
        assertEquals("s_1001", SpUtils.getInstance().getWorkBenchCheckedFeedId());
        assertEquals("s_1001", SpUtils.getInstance().getDefaultFeedId());
        assertFalse(noDataText().isShown());
    }

    @Test
    public void failedLoadShowsNetErrorAndPullDownReloads() throws Exception {
        // Stopping the stub before launch makes the first load fail; the loop waits, for up to ten
        // seconds, until the empty view shows the network-error string.
        backend.stop();
        startHome();
        long end = SystemClock.uptimeMillis() + 10000;
        while (!activity.getString(R.string.home_net_error).contentEquals(noDataText().getText())) {
            idleAndWait(end);
        }
        assertTrue(noDataText().isShown());
        // After a failed load the adapter keeps a single row, which is also why waitForRows waits
        // for two.
        assertEquals(1, list().getAdapter().getItemCount());

        // A new stub must be started, since the stopped one is not reused; the pull-down then
        // loads all nine rows.
        backend = BackendStub.start();
        pullDown();
        waitForRows();
        assertEquals(9, list().getAdapter().getItemCount());
        assertFalse(noDataText().isShown());
    }

    @Test
    public void rowClicksOpenPagesDialogAndLists() throws Exception {
        startHome();
        waitForRows();

        row(0).performClick();
        // The brief row opens CommonWebActivity with its page in the "uri" extra and sharing
        // hidden.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://backend.example/h5/brief/1", web.getStringExtra("uri"));
        assertTrue(web.getBooleanExtra("is_hide_share", false));

        // the anchor's first entry scrolls the notices to the top
        anchorEntry(0).performClick();
        layout();
        // The first anchor entry brings position 4, the notice row, to the top of the list.
        assertEquals(4, ((LinearLayoutManager) list().getLayoutManager()).findFirstVisibleItemPosition());
        row(4).findViewById(R.id.btn_more).performClick();
        Intent notices = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivityListActivity.class.getName(), notices.getComponent().getClassName());
        // The notice row's "more" passes status "2", while the work news row at position 5 passes
        // no status at all.
        assertEquals("2", notices.getStringExtra("activityStatus"));
        show(5).findViewById(R.id.btn_more).performClick();
        assertFalse(shadowOf(activity).getNextStartedActivity().hasExtra("activityStatus"));

        View news = show(3);
        // Four dot indicators under the news banner.
        assertEquals(4, ((ViewGroup) news.findViewById(R.id.dot_indicate_root)).getChildCount());
        assertEquals("青联年度工作会议召开", ((TextView) news.findViewById(R.id.news_title)).getText().toString());
        news.findViewById(R.id.btn_more).performClick();
        assertEquals(HomeNewsListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // a group opens the forum main screen through its route
        ((ViewGroup) show(7).findViewById(R.id.group_root)).getChildAt(0).performClick();
        Intent forum = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForumMainActivity.class.getName(), forum.getComponent().getClassName());
        assertEquals("g01", forum.getStringExtra(ForumMainActivity.FORUM_ID));

        // the members row: a member opens the dialog with name and photo, iv_close closes it
        show(2);
        anchorEntry(1).performClick();
        layout();
        TextView pageIndex = (TextView) row(6).findViewById(R.id.page_index);
        // The members banner starts on page 1 of 2.
        assertEquals("1/2", pageIndex.getText().toString());
        // currentPage finds the grid page the pager is scrolled to, so the tap lands on a member
        // who is actually shown.
        currentPage((ViewGroup) row(6).findViewById(R.id.member_banner)).getChildAt(0).performClick();
        layout();
        TDialog dialog = (TDialog) activity.getSupportFragmentManager().findFragmentByTag("TDialog");
        assertNotNull(dialog);
        assertEquals(" 张明主席", ((TextView) dialog.getView().findViewById(R.id.tv_name)).getText().toString());
        assertEquals(R.drawable.icon_default_avataar, shadowOf(((ImageView) dialog.getView()
                .findViewById(R.id.iv_img)).getDrawable()).getCreatedFromResId());
        dialog.getView().findViewById(R.id.iv_close).performClick();
        layout();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("TDialog"));
        // closing resumes the auto-advance
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("2/2", pageIndex.getText().toString());
    }

    @Test
    public void briefAndGroupRowsShowTheirOwnBeanAfterScrollAndReload() throws Exception {
        startHome();
        waitForRows();
        // Scrolling to the end and back recycles the top rows, so rows 0 and 1 are bound again;
        // each must still show its own brief text.
        show(8);
        show(0);
        assertEquals("青年联合会是团结各界青年的组织，联系会员，服务青年，组织交流与公益活动。",
                ((TextView) row(0).findViewById(R.id.tv_home_value)).getText().toString());
        assertEquals("会员可在首页报名活动、查看资讯、加入社群。",
                ((TextView) row(1).findViewById(R.id.tv_home_value)).getText().toString());

        pullDown();
        long end = SystemClock.uptimeMillis() + 10000;
        // Reads the wrapper's private mPullDownRefreshing flag to know when the reload has
        // finished.
        while ((Boolean) ReflectionHelpers.getField(fragment.getView().findViewById(R.id.rc_parent), "mPullDownRefreshing")) {
            idleAndWait(end);
        }
        // After the reload the group row still shows two groups, not the groups of both loads.
        assertEquals(2, ((ViewGroup) show(7).findViewById(R.id.group_root)).getChildCount());
    }

    @Test
    public void reboundBannersKeepOneListenerAndNewsWithoutATimeShowNone() throws Exception {
        startHome();
        waitForRows();
        // A one-element array, so the anonymous listener can update the count.
        final int[] selected = {0};
        ViewPager.SimpleOnPageChangeListener counter = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected[0]++;
            }
        };

        // the news row bound again, as a recycled row is, with times that are no number
        show(3);
        QlLHomeNewsViewHolder news = (QlLHomeNewsViewHolder) list().findViewHolderForAdapterPosition(3);
        // One updateTime is not a number and the other is missing; both must leave the time text
        // empty.
        news.bindHolder(new Gson().fromJson("{showType:'news',dataList:[{title:'a',updateTime:'abc'},{title:'b'}]}",
                HomeActivityBean.class), 3);
        assertEquals("", ((TextView) row(3).findViewById(com.solvotec.im.R.id.time)).getText().toString());
        // stopped within 350 ms of the bind, the banner does not start again
        news.stopAutoPlay();
        ViewPager newsPager = (ViewPager) row(3).findViewById(R.id.news_banner);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Four seconds pass and the page stays at 1, so auto-play did not start again after
        // stopAutoPlay.
        assertEquals(1, newsPager.getCurrentItem());
        news.setOnPageChangeListener(counter);
        newsPager.setCurrentItem(2);
        // A single page change counts once, so the news banner has exactly one listener after the
        // rebind.
        assertEquals(1, selected[0]);

        show(6);
        QlLMemberBannerViewHolder members = (QlLMemberBannerViewHolder) list().findViewHolderForAdapterPosition(6);
        // The members holder is rebound with its own data before the listener is set; one more
        // change brings the count to 2, not 3.
        members.bindHolder(((QLNewHomeAdapter) list().getAdapter()).getDataList().get(6), 6);
        members.setOnPageChangeListener(counter);
        ((ViewPager) row(6).findViewById(R.id.member_banner)).setCurrentItem(2);
        assertEquals(2, selected[0]);

        // a row of the news list with no usable time shows no date
        HomeNewsAdapter newsList = new HomeNewsAdapter(activity);
        newsList.updateList(Arrays.asList(new Gson().fromJson("{title:'c',updateTime:'abc'}", HomeActivityBean.ExtrasData.class)));
        // The adapter is used outside any list, with the home list serving only as the parent for
        // inflation.
        BaseMainAppViewHolder holder = newsList.onCreateViewHolder(list(), newsList.getItemViewType(0));
        newsList.onBindViewHolder(holder, 0);
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.item_tv_date)).getText().toString());
    }

    @Test
    public void noticeRowShowsStatusPriceAndCountdown() throws Exception {
        startHome();
        waitForRows();
        anchorEntry(0).performClick();
        layout();

        // the first notice starts within a day: sign-up closed, free, counting down
        View notice = row(4);
        // The first notice shows the sign-up-deadline status and the label "免费" as its price.
        assertEquals(activity.getString(R.string.type_activities_registration_deadline),
                ((TextView) notice.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("免费", ((TextView) notice.findViewById(R.id.tv_price)).getText().toString());
        TextView countdown = (TextView) notice.findViewById(R.id.timekeeping);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        // The hour part accepts only 19 or 20; minutes and seconds may be any two digits, since
        // they depend on when the check runs.
        assertTrue(countdown.getText().toString().matches("距开始 (19|20):\\d\\d:\\d\\d"));
    }

    @Test
    public void cardWithoutHomePermissionHidesStatusAndPrice() throws Exception {
        // This card replaces the one from setUp and is saved before startHome, so it is the card
        // the fragment loads with.
        TNPFeed card = new TNPFeed();
        card.setFeedId("p_2001");
        card.setCardType("0");
        FeedCardProvider.getInstance().saveMyCards(Collections.singletonList(card));
        startHome();
        waitForRows();
        anchorEntry(0).performClick();
        layout();

        // A type "0" card leaves the checked feed empty but still becomes the default feed.
        assertEquals("", SpUtils.getInstance().getWorkBenchCheckedFeedId());
        assertEquals("p_2001", SpUtils.getInstance().getDefaultFeedId());
        View notice = row(4);
        assertEquals(View.GONE, notice.findViewById(R.id.tv_status).getVisibility());
        assertEquals(View.GONE, notice.findViewById(R.id.tv_price).getVisibility());
        assertEquals(View.GONE, notice.findViewById(R.id.timekeeping).getVisibility());
    }

    private void startHome() {
        activity = Robolectric.buildActivity(BJQLMainFunctionActivity.class).setup().get();
        // One idle lets the host's fragment transactions commit before the fragment list is
        // searched.
        shadowOf(getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof QLNewHomepageFragment) {
                fragment = (QLNewHomepageFragment) f;
            }
        }
        assertNotNull(fragment);
    }

    private RecyclerView list() {
        // Unwraps the pull-to-refresh view to reach the RecyclerView that holds the adapter and
        // the holders.
        return ((HasScrollBarRecyclerView) fragment.getView().findViewById(R.id.rc_parent)).getRefreshableView();
    }

    private TextView noDataText() {
        return (TextView) fragment.getView().findViewById(R.id.tv_base_empty_bg);
    }

    private void waitForRows() throws Exception {
        long end = SystemClock.uptimeMillis() + 10000;
        // Two rows is the threshold because a failed load leaves exactly one.
        while (list().getAdapter() == null || list().getAdapter().getItemCount() < 2) {
            idleAndWait(end);
        }
        layout();
    }

    private static void idleAndWait(long end) throws InterruptedException {
        // The deadline is checked before each round, so a wait that never ends fails with "timed
        // out" instead of hanging; the 20 ms real sleep lets work on other threads finish.
        assertTrue("timed out", SystemClock.uptimeMillis() < end);
        shadowOf(getMainLooper()).idle();
        Thread.sleep(20);
    }

    private static void layout() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so callers
        // must use show() for rows off screen.
        RecyclerView.ViewHolder holder = list().findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not laid out", holder);
        return holder.itemView;
    }

    private View show(int position) {
        list().scrollToPosition(position);
        layout();
        return row(position);
    }

    private View anchorEntry(int index) {
        // The anchor row is position 2; its entries are the children of root_content, in order.
        return ((LinearLayout) row(2).findViewById(R.id.root_content)).getChildAt(index);
    }

    private GridView currentPage(ViewGroup pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page on screen is the child whose left edge equals the pager's scrollX.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return (GridView) pager.getChildAt(i);
            }
        }
        throw new AssertionError("no member page on screen");
    }

    /** A drag down on the list at its top. */
    private void pullDown() {
        View view = fragment.getView().findViewById(R.id.rc_parent);
        long t = SystemClock.uptimeMillis();
        // Down at y=50, a move to y=250 after 50 ms, then up: a 200-pixel drag with the same
        // pointer position on all three events.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 250, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 250, 0));
    }
}
