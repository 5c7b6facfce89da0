/*
 * Loads a paged list of activities. getList fetches the first page, and loadMore fetches the next
 * one. Both share one ActivitiesInput, whose activity id acts as the paging cursor. getList clears
 * the cursor, and loadMore sets it to the id of the last row the view holds. Status and filter
 * values are written into the same input, so they apply to every later request. Requests run on
 * the IO scheduler and report to the view on the main thread. onDestroyPresenter drops all of
 * them.
 */
package com.syvero.business.home.presenter;

import android.text.TextUtils;

import com.syvero.business.home.bean.ActivitiesInput;
import com.syvero.business.home.bean.HomeActivityBean;
import com.syvero.business.home.contract.HomeActivitiesListContract;
import com.syvero.business.home.model.HomeActivitiesListModel;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class HomeActivitiesListPresenter implements HomeActivitiesListContract.Presenter {

    private HomeActivitiesListContract.View mView;
    private HomeActivitiesListContract.Model mModel;
    /**
     * Shared query state. getList, loadMore and setActivityStatus change it, and setInput replaces
     * it, so each request sends whatever values it holds at that moment.
     */
    private ActivitiesInput input;
    private CompositeSubscription mSubscription;

    public HomeActivitiesListPresenter(HomeActivitiesListContract.View mView) {
        this.mView = mView;
        this.mModel = new HomeActivitiesListModel();
        this.input = new ActivitiesInput();
        this.mSubscription = new CompositeSubscription();
    }

    @Override
    public void setInput(ActivitiesInput input) {
        // The reference is stored as is, so later changes made through the caller's object affect
        // the requests this presenter sends.
        this.input = input;
        // true selects filter mode: results go to updateFiltrateList, and on failure the no-data
        // view is dismissed instead of shown.
        getList(true);
    }

    @Override
    public void onDestroyPresenter() {
        if(mSubscription!=null) mSubscription.unsubscribe();
    }

    @Override
    public void getList(final boolean isFiltrate) {
        // An empty id resets the cursor, so that a value left by loadMore does not make a refresh
        // start mid-list.
        input.setActivityId("");
        Subscription sub = mModel.getList(input).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeActivityBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rows are cleared only when the view's list is already empty. Rows
                        // already shown stay in place after a failed refresh.
                        if(mView.getListData()==null || mView.getListData().isEmpty()){
                            mView.updateList(null);
                            if(!isFiltrate)mView.showNoDataView(null);
                            else mView.dismissNoDataView();
                        }
                        mView.onPullDownRefreshComplete();
                    }

                    @Override
                    public void onNext(HomeActivityBean rootData) {
                        mView.dismissNoDataView();
                        // In normal mode the new page replaces the list through updateList. In
                        // filter mode it goes to updateFiltrateList, and showNoDataView is not
                        // called.
                        if(!isFiltrate){
                            mView.showNoDataView(rootData.getDataList());
                            mView.updateList(rootData.getDataList());
                        }else {
                            mView.updateFiltrateList(rootData.getDataList());
                        }
                        mView.onPullDownRefreshComplete();
                    }
                });
        mSubscription.add(sub);
    }

    @Override
    public void loadMore() {
        // With no rows yet, the cursor keeps its current value, which is empty after getList, so
        // this request asks for the same page as getList.
        if(mView.getListData()!=null && !mView.getListData().isEmpty()){
            String bottomId = mView.getListData().get(mView.getListData().size()-1).getActivityId();
            // A last row without an id cannot serve as a cursor, so paging stops here with no
            // request; only the pull-up state is ended.
            if(TextUtils.isEmpty(bottomId)){
                if(mView.getListData()==null || mView.getListData().isEmpty()) mView.updateList(null);
                mView.onPullUpRefreshComplete();
                return;
            }
            // For example, if the last row's id is "a7", the next request carries "a7" as its
            // activity id.
            input.setActivityId(bottomId);
        }
        Subscription sub = mModel.getList(input)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeActivityBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mView.getListData()==null || mView.getListData().isEmpty()) mView.updateList(null);
                        mView.onPullUpRefreshComplete();
                        // A failed page turns the has-more footer off, so paging stays off until
                        // the view's footer state is changed again.
                        mView.changeHasMoreFooterView(false);
                    }

                    @Override
                    public void onNext(HomeActivityBean rootData) {
                        mView.dismissNoDataView();
                        mView.addList(rootData.getDataList());
                        mView.onPullUpRefreshComplete();
                        // A null or empty page is taken as the end of the list and turns the
                        // has-more footer off. The page is still handed to addList first.
                        if(rootData.getDataList()==null || rootData.getDataList().isEmpty()){
                            mView.changeHasMoreFooterView(false);
                        }
                    }
                });
        mSubscription.add(sub);
    }

    @Override
    public void setActivityStatus(String mActivityStatus) {
        // Only stores the status. No request is made, and the value is sent with the next getList
        // or loadMore.
        input.setActivityStatus(mActivityStatus);
    }
}
