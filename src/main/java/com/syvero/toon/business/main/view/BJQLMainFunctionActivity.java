/*
 * Sets up the five bottom tabs of the main screen and keeps their text, icons and badges current.
 * initFragment creates the tabs, taking texts and icons from tabResHelper when the default theme
 * is active and isInValidTime() is 0. It records that choice in isUsing and isUsed. refreshStyle
 * later reads those flags on a pool thread to decide between helper and built-in resources.
 * refreshIndicator and resetMainTabText act on the tab fields that initFragment sets, so they need
 * it to have run first.
 */
package com.syvero.toon.business.main.view;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.syvero.business.home.utils.SpUtils;
import com.syvero.business.home.view.QLNewHomepageFragment;
import com.syvero.contact.view.ContactMainNewFragment;
import com.syvero.toon.R;
import com.syvero.toon.business.main.presenter.BottomTabResHelper;
import com.syvero.toon.business.workbench.view.WorkBenchHomeFragment;
import com.syvero.toon.common.base.BaseSwitchActivity;
import com.syvero.toon.common.rxevent.RefreshIndicatorEvent;
import com.syvero.toon.common.ui.view.DragBubbleView;
import com.syvero.toon.common.utils.ThemeUtil;
import com.syvero.toon.common.utils.ThreadPool;
import com.syvero.toon.message.notification.fragment.BusinessNoticeFragment;
import com.syvero.toon.third.sensors.utils.SensorsDataUtils;
import com.syvero.trends.view.TrendsMainFragment;
import com.tangxiaolv.router.AndroidRouter;

import java.util.List;

public class BJQLMainFunctionActivity extends MainFunctionActivity {

    private String mUserFeedId;

    @Override
    public void initFragment(List<BaseSwitchActivity.TabSwitch> tabs) {
        // Stays null unless the helper supplies icons, which selects the built-in theme selectors
        // below.
        Drawable[] icons = null;
        // Helper texts fill this array by tab position; when the helper is not used, every entry
        // stays null.
        String[] texts = new String[5];

        ensureTabResHelper();

        // A result of 0 is the only value that lets the helper supply texts and icons; otherwise
        // both flags are cleared.
        if (BottomTabResHelper.isDefaultTheme() && tabResHelper.isInValidTime() == 0) {
            tabResHelper.getTabTexts(texts);


            if (tabResHelper.isIconsValid()) {
                icons = new Drawable[5];
                tabResHelper.getTabIcons(icons);
            }
            // isUsed records that this screen was built from helper resources; refreshStyle only
            // reconsiders them when it is true.
            tabResHelper.isUsing = true;
            tabResHelper.isUsed = true;
        }else{
            tabResHelper.isUsing = false;
            tabResHelper.isUsed = false;
        }

        //使用新皮肤，图标使用线上，线上没有用本地
        if(icons == null) {
            // Each selector is built from a blue and a gray image, one per tab, in the same order
            // as the tabs below.
            icons = new Drawable[]{
                    ThemeUtil.getDrawableSelector("main_app_notification_blue", "main_app_notification_gray"),//消息
                    ThemeUtil.getDrawableSelector("main_app_contact_blue", "main_app_contact_gray"),//联系人
                    ThemeUtil.getDrawableSelector("main_app_serve_blue", "main_app_serve_gray"),//首页
                    ThemeUtil.getDrawableSelector("main_app_trends_blue", "main_app_trends_gray"),//发现、直播
                    ThemeUtil.getDrawableSelector("main_app_my_blue", "main_app_my_gray")};//我的
        }

        tabNotification = new BaseSwitchActivity.TabSwitch(R.string.main_app_notification, texts[0], icons[0], 0,
                BusinessNoticeFragment.class);
        // Dragging the notification badge clears every unread message through the message provider
        // and records a tracking event.
        tabNotification.setDragBubbleViewListener(new DragBubbleView.DragBubbleViewListener() {
            @Override
            public void dragBubble() {
                AndroidRouter.open("toon", "messageProvider", "/clearAllUnRead").call();
                SensorsDataUtils.track("MmessageTabbarBubble");
            }
        });
        tabs.add(tabNotification);
        // refreshIndicator maps by these fields.
        tabContact = new BaseSwitchActivity.TabSwitch(R.string.main_app_address, texts[1], icons[1], 1, ContactMainNewFragment.class);
        tabs.add(tabContact);
        tabMain = new BaseSwitchActivity.TabSwitch(R.string.main_app_home, texts[2], icons[2], 2, QLNewHomepageFragment.class);
        tabs.add(tabMain);
        tabDiscovery = new BaseSwitchActivity.TabSwitch(R.string.main_app_trends, texts[3], icons[3], 3, TrendsMainFragment.class);
        tabs.add(tabDiscovery);
        tabMy = new BaseSwitchActivity.TabSwitch(R.string.main_app_my, texts[4], icons[4], 4, WorkBenchHomeFragment.class);
        tabs.add(tabMy);

        mUserFeedId  = SpUtils.getInstance().getWorkBenchCheckedFeedId();

    }

    @Override
    public int setInitIndex() {
        // Matches the home tab's position, 2, in initFragment.
        return 2;
    }

    @Override
    protected void refreshStyle() {
        // The tab resources are built on a pool thread; refreshContactTab below runs right away
        // without waiting for it.
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {

                String texts[] = null;
                Drawable icons[] = null;
                // Helper resources are considered only if initFragment used them, the default
                // theme is active, and they are either in valid time or already showing.
                if (tabResHelper.isUsed && BottomTabResHelper.isDefaultTheme() && (tabResHelper.isInValidTime() == 0 || tabResHelper.isUsing)) {

                    // Helper resources are already showing, so the task returns without redrawing
                    // the tabs; for example, isUsed and isUsing both true with a nonzero
                    // isInValidTime() still return here.
                    if (tabResHelper.isUsing) {
                        return;
                    }

                    texts = new String[5];
                    //设置tab 文字
                    String temp = tabResHelper.getTabText("m49");
                    if (temp == null) {
                        temp = getString(R.string.main_app_notification);
                    }
                    texts[0] = temp;

                    temp = tabResHelper.getTabText("m50");
                    if (temp == null) {
                        temp = getString(R.string.main_app_address);
                    }
                    texts[1] = temp;

                    temp = tabResHelper.getTabText("m10001");
                    if (temp == null) {
                        temp = getString(R.string.main_app_home);
                    }
                    texts[2] = temp;

                    temp = tabResHelper.getTabText("m52");
                    if (temp == null) {
                        temp = getString(R.string.main_app_trends);
                    }
                    texts[3] = temp;
                    //我的
                    temp = tabResHelper.getTabText("m53");
                    if (temp == null) {
                        temp = getString(R.string.main_app_my);
                    }
                    texts[4] = temp;


                    // Texts come from the helper even when its icons are not valid; in that case
                    // the built-in icons below are used.
                    if (tabResHelper.isIconsValid()) {
                        icons = new Drawable[5];
                        tabResHelper.getTabIcons(icons);
                    }
                    tabResHelper.isUsing = true;
                } else {
                    // With isUsing false, a later refresh will not take the early return above.
                    tabResHelper.isUsing = false;
                }

                // Reached with null texts whenever the helper branch was skipped, giving all five
                // built-in strings.
                if(texts == null)
                {
                    texts = new String[5];
                    texts[0] = getString(R.string.main_app_notification);
                    texts[1] = getString(R.string.main_app_address);
                    texts[2] = getString(R.string.main_app_home);
                    texts[3] = getString(R.string.main_app_trends);
                    texts[4] = getString(R.string.main_app_my);
                }

                if(icons == null)
                {
                    icons = new Drawable[]{
                            ThemeUtil.getDrawableSelector("main_app_notification_blue", "main_app_notification_gray"),//消息
                            ThemeUtil.getDrawableSelector("main_app_contact_blue", "main_app_contact_gray"),//联系人
                            ThemeUtil.getDrawableSelector("main_app_serve_blue", "main_app_serve_gray"),//首页
                            ThemeUtil.getDrawableSelector("main_app_trends_blue", "main_app_trends_gray"),//发现、直播
                            ThemeUtil.getDrawableSelector("main_app_my_blue", "main_app_my_gray")};//我的
                }

                // The text color selector comes from the current theme on every refresh.
                ColorStateList colorStateList = ThemeUtil.getTabTextSelector();

                showTabRes(icons, texts, colorStateList);
            }
        });

//       刷新联系人图标
        refreshContactTab();
    }

    /**
     * Needs tabMain from initFragment; true shows the main_app_home_ql label, false the standard
     * home label.
     */
    public void resetMainTabText(boolean isCustom) {
        if(isCustom){
            tabMain.getIconTextView().setText(R.string.main_app_home_ql);
        }else{
            tabMain.getIconTextView().setText(R.string.main_app_home);
        }
    }

    @Override
    public void refreshIndicator(RefreshIndicatorEvent indicatorEvent) {
        if(indicatorEvent == null)
        {
            return;
        }
        // functionType numbers differ from tab positions: 0 is notification, 1 is discovery at
        // position 3, 2 is contact at position 1, and 4 is my. Type 3 and any other value leave
        // tabSwitch null, so the event is dropped.
        int functionType = indicatorEvent.getFunctionType();
        boolean isShowIndicator= indicatorEvent.isShowIndicator();
        String type = indicatorEvent.getType();

        BaseSwitchActivity.TabSwitch tabSwitch = null;

        //消息类型
        if(functionType == 0)
        {
            tabSwitch = tabNotification;
        }
        //发现，直播
        else if(functionType == 1)
        {
            tabSwitch = tabDiscovery;
        }
        else if(functionType == 2)
        {
            tabSwitch = tabContact;
        }
        else if(functionType == 3)
        {
            tabSwitch = null;
        }
        //我的
        else if(functionType == 4)
        {
            tabSwitch = tabMy;
        }

        // 该项为空
        if(tabSwitch == null)
        {
            return;
        }

        //圆点样式
        if(TextUtils.equals(type,"0"))
        {
            // Type "0" shows or hides a plain dot; any other type, null included, hides the dot
            // and shows a count.
            tabSwitch.setIndicator(isShowIndicator);
        }
        //数字
        else
        {
            tabSwitch.setIndicator(false);
            // Negative counts are clamped, so a corner count of -3 is shown as 0.
            tabSwitch.setCornerNum(indicatorEvent.getCornerCount() < 0 ? 0L : indicatorEvent.getCornerCount());
        }


    }
}
