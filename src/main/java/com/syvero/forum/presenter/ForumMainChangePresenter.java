package com.syvero.forum.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.syvero.forum.bean.ForumMainAppsItem;
import com.syvero.forum.view.ForumMainActivity;
import com.syvero.toon.business.basicmodule.card.presenter.FeedCardProvider;
import com.syvero.toon.common.base.IBaseView;
import com.syvero.toon.common.utils.SharedPreferencesUtil;
import com.syvero.toon.router.provider.feed.TNPFeed;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the forum main screen: the apps it shows.
 */
public class ForumMainChangePresenter {

    protected IBaseView mView;
    /**
     * 16 while the apps are built, 0x100 once mAppsInfo holds them.
     */
    protected int appsState;
    protected AppsInfo mAppsInfo = new AppsInfo();

    public ForumMainChangePresenter(IBaseView view) {
        mView = view;
    }

    public List<ForumMainAppsItem> getApps() {
        return mAppsInfo.getList();
    }

    public void initLocalAppData() {
        mAppsInfo.setList(new ArrayList<ForumMainAppsItem>());
        appsState = 0x100;
    }

    /**
     * The visitor is a member when a user is signed in and visits with one of that user's own
     * cards (person or staff).
     */
    public boolean isInGroup() {
        String visitFeedId = ((Activity) mView.getContext()).getIntent().getStringExtra(ForumMainActivity.VISIT_FEED_ID);
        if (TextUtils.isEmpty(SharedPreferencesUtil.getInstance().getUserId()) || TextUtils.isEmpty(visitFeedId)) {
            return false;
        }
        for (String type : new String[]{"0", "1"}) {
            List<TNPFeed> cards = FeedCardProvider.getInstance().getMyCardsByType(type);
            if (cards == null) {
                continue;
            }
            for (TNPFeed card : cards) {
                if (visitFeedId.equals(card.getFeedId())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static class AppsInfo {

        private List<ForumMainAppsItem> list = new ArrayList<>();

        public List<ForumMainAppsItem> getList() {
            return list;
        }

        public void setList(List<ForumMainAppsItem> list) {
            this.list = list;
        }
    }
}
