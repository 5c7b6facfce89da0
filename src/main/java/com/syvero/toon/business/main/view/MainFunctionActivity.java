/*
 * Main screen on top of BaseSwitchActivity's tabs. An RxBus subscription passes each
 * RefreshIndicatorEvent, on the main thread, to the subclass's refreshIndicator, and a local
 * broadcast receiver sets the contact tab's dot. Both are created in onCreate and released in
 * onDestroy. Every resume calls refreshStyle, and showTabRes lets any thread push tab texts, icons
 * and text colours onto the five tab fields.
 */
package com.syvero.toon.business.main.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;

import com.syvero.toon.business.main.presenter.BottomTabResHelper;
import com.syvero.toon.common.base.BaseSwitchActivity;
import com.syvero.toon.common.rxevent.RefreshIndicatorEvent;
import com.syvero.toon.common.rxevent.RxBus;
import com.tangxiaolv.router.AndroidRouter;
import com.tangxiaolv.router.Reject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 主页: 消息 / 联系人 / 首页 / 发现 / 我的
 */
public abstract class MainFunctionActivity extends BaseSwitchActivity {

    /**
     * On Android 13 and later the receiver is registered as not exported, so other apps sending
     * this action cannot reach it.
     */
    private static final String ACTION_NEW_FRIEND_READ = "syvero.intent.action.newFriend.read";

    protected BottomTabResHelper tabResHelper;

    /**
     * None of the five tab fields is assigned here. The subclass must set them before showTabRes,
     * the receiver or refreshContactTab use them.
     */
    protected BaseSwitchActivity.TabSwitch tabNotification;
    // 联系人
    protected BaseSwitchActivity.TabSwitch tabContact;
    protected BaseSwitchActivity.TabSwitch tabMain;
    protected BaseSwitchActivity.TabSwitch tabDiscovery;
    protected BaseSwitchActivity.TabSwitch tabMy;

    private Subscription mIndicatorSubscription;

    // 新的好友: 联系人tab显示圆点
    private final BroadcastReceiver mNewFriendReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing or non-Boolean isNew extra hides the dot rather than throwing.
            tabContact.setIndicator(Boolean.TRUE.equals(intent.getSerializableExtra("isNew")));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // observeOn moves delivery to the main thread, since refreshIndicator updates views and
        // events may be posted from any thread.
        mIndicatorSubscription = RxBus.getInstance().toObservable(RefreshIndicatorEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RefreshIndicatorEvent>() {
                    @Override
                    public void call(RefreshIndicatorEvent event) {
                        refreshIndicator(event);
                    }
                });
        IntentFilter filter = new IntentFilter(ACTION_NEW_FRIEND_READ);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mNewFriendReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mNewFriendReceiver, filter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 主题或换肤时间可能已变
        refreshStyle();
    }

    @Override
    protected void onDestroy() {
        // Releases what onCreate registered, so neither the subscription nor the receiver calls
        // into the destroyed activity.
        mIndicatorSubscription.unsubscribe();
        unregisterReceiver(mNewFriendReceiver);
        super.onDestroy();
    }

    /**
     * The helper is created lazily with the application context, so it holds no reference to this
     * activity.
     */
    void ensureTabResHelper() {
        if (tabResHelper == null) {
            tabResHelper = new BottomTabResHelper(getApplicationContext());
        }
    }

    /**
     * 可在任意线程调用, 在主线程刷新tab
     */
    void showTabRes(final Drawable[] icons, final String[] texts, final ColorStateList textColors) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The order here must match the order of the arrays passed in. BottomTabResHelper
                // fills its arrays for keys m49 to m53 in this same tab order, and each array
                // needs five entries.
                BaseSwitchActivity.TabSwitch[] tabs = {tabNotification, tabContact, tabMain, tabDiscovery, tabMy};
                for (int i = 0; i < tabs.length; i++) {
                    tabs[i].getIconTextView().setText(texts[i]);
                    tabs[i].getIconTextView().setCompoundDrawablesWithIntrinsicBounds(null, icons[i], null, null);
                    tabs[i].getIconTextView().setTextColor(textColors);
                }
            }
        });
    }

    void refreshContactTab() {
        // The empty Reject ignores failures. Any result other than Boolean TRUE, null included,
        // hides the dot.
        Object isNew = AndroidRouter.open("toon", "relationshipProvider", "/hasUnReadNewFriend").getValue(new Reject() {
            @Override
            public void call(Exception e) {
            }
        });
        tabContact.setIndicator(Boolean.TRUE.equals(isNew));
    }

    /**
     * Called on every resume.
     */
    protected abstract void refreshStyle();

    public abstract void refreshIndicator(RefreshIndicatorEvent indicatorEvent);
}
