/*
 * Loads the home page data and decides whether the user tab is shown. getHomeUsePermission drives
 * the flow. If a workbench feed id is already saved, it grants permission at once. Otherwise it
 * asks the model, using the user's card feed ids, and then saves the id it gets back or clears it.
 * Every branch ends by calling getHomePageData. That method checks the network first, then
 * requests the home data on the IO scheduler and hands the list to the view on the main thread.
 * Feed ids for the user's cards are read once at construction. All subscriptions share one
 * composite set, which onDestroyPresenter releases.
 */
package com.syvero.business.home.presenter;

import android.text.TextUtils;

import com.syvero.business.home.bean.HomeActivityBean;
import com.syvero.business.home.bean.HomeDataInput;
import com.syvero.business.home.bean.HomeUsePermissionInput;
import com.syvero.business.home.contract.QLHomeActivityContract;
import com.syvero.business.home.model.HomeActivityModel;
import com.syvero.business.home.utils.FeedIdUtils;
import com.syvero.business.home.utils.SpUtils;
import com.syvero.toon.R;
import com.syvero.toon.common.base.IBaseView;
import com.syvero.toon.common.utils.NetWorkUtils;

import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class QLHomePagePresenter implements QLHomeActivityContract.Presenter {

    private QLHomeActivityContract.View mView;
    private QLHomeActivityContract.Model mModel;
    private CompositeSubscription mSubscriptions;
    private HomeActivityBean homeBean;
    private boolean isOverLoad;
    /**
     * Becomes true when a saved workbench feed id exists or the model returns a non-empty one.
     * Nothing in this class sets it back to false, so once granted it lasts for the presenter's
     * lifetime.
     */
    private boolean mHasUsePermission;
    private String orgId;
    /**
     * Assigned only in the constructor, so cards added later are not sent until a new presenter is
     * built.
     */
    private String feedIds = "";

    @Override
    public boolean hasUsePermission() {
        return mHasUsePermission;
    }

    public QLHomePagePresenter(IBaseView view) {
        // The view is cast to the contract type, so passing an IBaseView that does not implement
        // QLHomeActivityContract.View throws ClassCastException here.
        this.mView = (QLHomeActivityContract.View) view;
        this.mModel = new HomeActivityModel();
        this.mSubscriptions = new CompositeSubscription();
        this.homeBean = new HomeActivityBean();
        feedIds = FeedIdUtils.getAllMyCards();
    }

    @Override
    public void getHomePageData() {
        // When offline, no request is made: the net-error view is shown and the pull-down refresh
        // is ended so it does not stay open.
        if(!NetWorkUtils.isNetworkAvailable(mView.getContext())){
            mView.showNoDataView(R.drawable.ql_net_error,"home_net_error",210,174);
            mView.onPullDownRefreshComplete();
        }else {
            HomeDataInput input = new HomeDataInput();
            // Feed ids are set only when non-empty; otherwise the input is sent without them.
            if(!TextUtils.isEmpty(feedIds)){
                input.setFeedIds(feedIds);
            }
            Subscription subscription =

                    mModel.obtainActivityDetail(input).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<HomeActivityBean>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only an empty list is cleared and replaced by the no-data view. Rows
                            // from an earlier load stay after a failure.
                            if(mView.getListData()==null || mView.getListData().isEmpty()){
                                mView.updateList(null);
                                mView.showNoDataView(null);
                            }
                            mView.onPullDownRefreshComplete();
                        }

                        @Override
                        public void onNext(List<HomeActivityBean> homeActivityBeens) {
                            // The view is updated and the refresh ended before showNoDataView
                            // receives the list. Its final empty state is therefore decided last,
                            // from the list itself.
                            mView.dismissNoDataView();
                            mView.updateList(homeActivityBeens);
                            mView.onPullDownRefreshComplete();
                            mView.showNoDataView(homeActivityBeens);
                        }
                    });
            mSubscriptions.add(subscription);
        }
    }

    @Deprecated
    private void getStaffInfo(final List<HomeActivityBean> homeActivityBeens) {
        Subscription subscription =
                mModel.createPermissionHomeData(homeActivityBeens).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<List<HomeActivityBean>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.updateList(homeActivityBeens);
                                mView.showNoDataView(homeActivityBeens);
                                mView.onPullDownRefreshComplete();
                            }

                            @Override
                            public void onNext(List<HomeActivityBean> homeActivityBeens) {
                                mView.updateList(homeActivityBeens);
                                mView.dismissNoDataView();
                                mView.onPullDownRefreshComplete();
                                mView.showNoDataView(homeActivityBeens);
                            }
                        });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getHomeUsePermission() {
        // A saved workbench feed id skips the request entirely. The same id also becomes the
        // default feed id, and the page loads at once.
        if(!TextUtils.isEmpty(SpUtils.getInstance().getWorkBenchCheckedFeedId())){
            SpUtils.getInstance().putDefaultFeedId(SpUtils.getInstance().getWorkBenchCheckedFeedId());
            mView.showUserTab(true);
            mHasUsePermission = true;
            getHomePageData();
        }else {
            HomeUsePermissionInput input = new HomeUsePermissionInput();
            if(!TextUtils.isEmpty(feedIds)){
                input.setFeedIds(feedIds);
            }
            Subscription subscription =
                    mModel.getHomeUsePermission(input).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<String>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A failed request is treated as no permission. The saved id
                                    // is cleared, the default falls back to the first feed id, and
                                    // the page still loads.
                                    mView.showUserTab(false);
                                    SpUtils.getInstance().putWorkBenchCheckedFeedId("");
                                    SpUtils.getInstance().putDefaultFeedId(FeedIdUtils.getFirstFeedId());
                                    getHomePageData();

                                }

                                @Override
                                public void onNext(String feedId) {
                                    // An empty id from the model takes the same fallback as a
                                    // failure, and mHasUsePermission is left unchanged.
                                    if (TextUtils.isEmpty(feedId)) {
                                        SpUtils.getInstance().putWorkBenchCheckedFeedId("");
                                        SpUtils.getInstance().putDefaultFeedId(FeedIdUtils.getFirstFeedId());
                                        mView.showUserTab(false);
                                    } else {
                                        // For example, if the model returns "f1", the flag becomes
                                        // true and "f1" is saved as both the workbench id and the
                                        // default. On the next call, the saved-id branch above
                                        // skips the request.
                                        mHasUsePermission = true;
                                        SpUtils.getInstance().putWorkBenchCheckedFeedId(feedId);
                                        SpUtils.getInstance().putDefaultFeedId(feedId);
                                        mView.showUserTab(true);
                                    }
                                    // Runs after both branches, so the home data loads whatever
                                    // the permission outcome.
                                    getHomePageData();
                                }
                            });
            mSubscriptions.add(subscription);
        }
    }

    @Override
    public void onDestroyPresenter() {
        if (mSubscriptions != null) {
            mSubscriptions.unsubscribe();
        }
    }
}
