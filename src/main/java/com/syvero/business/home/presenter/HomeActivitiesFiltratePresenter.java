/*
 * Loads the filter criteria from the model and turns them into a flat list of rows for the view.
 * The request runs on an IO thread, and the result is handled on the Android main thread. Each
 * non-empty group of criteria becomes a title row followed by one content row that holds that
 * group's items. Activity types always come before open types. Each request's subscription goes
 * into one composite set, which onDestroyPresenter unsubscribes so that no callback reaches a view
 * that is gone. Build the presenter with its view, call initFiltrateDatas to load, and call
 * onDestroyPresenter at teardown.
 */
package com.syvero.business.home.presenter;

import com.syvero.business.home.common.HomeConst;
import com.syvero.business.home.bean.ConditionList;
import com.syvero.business.home.bean.QueryCriteria;
import com.syvero.business.home.contract.HomeActivitiesFiltrateContract;
import com.syvero.business.home.model.ActivitiesFiltrateModel;
import com.syvero.toon.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class HomeActivitiesFiltratePresenter implements HomeActivitiesFiltrateContract.Presenter {

    private HomeActivitiesFiltrateContract.View mView;
    private HomeActivitiesFiltrateContract.Model model;
    /**
     * Holds every load's subscription. After unsubscribe, a CompositeSubscription at once
     * unsubscribes anything added to it later, so a presenter cannot be reused after
     * onDestroyPresenter.
     */
    private CompositeSubscription mSubscriptions;

    public HomeActivitiesFiltratePresenter(HomeActivitiesFiltrateContract.View mView) {
        this.mView = mView;
        this.mSubscriptions = new CompositeSubscription();
        this.model = new ActivitiesFiltrateModel();
    }

    @Override
    public void onDestroyPresenter() {
        if(mSubscriptions!=null){
            mSubscriptions.unsubscribe();
        }
    }

    @Override
    public void initFiltrateDatas() {
        // The model call is subscribed on the IO scheduler and observed on the main thread,
        // because the callbacks below call view methods directly.
        Subscription subscription = model.getQueryCriteria().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<QueryCriteria>() {

                    @Override
                    public void onCompleted() {

                    }

                    // A failed load shows the net-error view; the next load's rows replace it.
                    @Override
                    public void onError(Throwable e) {
                        mView.showNoDataView(R.drawable.ql_net_error, "home_net_error", 210, 174);
                    }

                    @Override
                    public void onNext(QueryCriteria queryCriteria) {
                        // The list starts empty and is always passed to showConditions. A null
                        // criteria object, or two empty groups, therefore still reaches the view,
                        // as an empty list.
                        List<ConditionList> conditionLists = new ArrayList<>();
                        if(queryCriteria!=null){
                            // For example, 3 activity types and no open types give two rows: a
                            // title row, then one content row holding all 3 items. If both groups
                            // are non-empty, there are four rows in this fixed order.
                            if(queryCriteria.getActivityTypes()!=null && !queryCriteria.getActivityTypes().isEmpty()){

                                ConditionList mActivityTypesTitle = new ConditionList();
                                mActivityTypesTitle.setType(HomeConst.LAYOUT_TYPE_ACTIVITY_TYPE_TITLE);
                                conditionLists.add(mActivityTypesTitle);

                                ConditionList mActivityTypes = new ConditionList();
                                mActivityTypes.setType(HomeConst.LAYOUT_TYPE_ACTIVITY_TYPE_CONTENT);
                                // The whole group list goes into a single content row, not one row
                                // per item, so the view's layout for this type must draw every
                                // item itself.
                                mActivityTypes.setConditionList(queryCriteria.getActivityTypes());
                                conditionLists.add(mActivityTypes);
                            }

                            if(queryCriteria.getOpenTypes()!=null && !queryCriteria.getOpenTypes().isEmpty()){

                                ConditionList mOpenTypesTitle = new ConditionList();
                                mOpenTypesTitle.setType(HomeConst.LAYOUT_TYPE_OPEN_TYPE_TITLE);
                                conditionLists.add(mOpenTypesTitle);

                                ConditionList mOpenTypes = new ConditionList();
                                mOpenTypes.setType(HomeConst.LAYOUT_TYPE_OPEN_TYPE_CONTENT);
                                mOpenTypes.setConditionList(queryCriteria.getOpenTypes());
                                conditionLists.add(mOpenTypes);
                            }
                        }
                        mView.showConditions(conditionLists);
                    }
                });
        mSubscriptions.add(subscription);
    }
}
