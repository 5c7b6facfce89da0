/*
 * Loads a paged news list for the view. getList fetches the first page, and loadMore fetches the
 * next one. Both share one HomeNewsInput whose news id is the paging cursor. getList sets the
 * cursor to "0", and loadMore sets it to the news id of the last row the view holds. Requests run
 * on the IO scheduler and report to the view on the main thread. onDestroyPresenter unsubscribes
 * every one of them. Each pull-down or pull-up ends with its matching refresh-complete call,
 * whether the request succeeds or fails.
 */
package com.syvero.business.home.presenter;

import android.text.TextUtils;

import com.syvero.business.home.bean.HomeActivityBean;
import com.syvero.business.home.bean.HomeNewsInput;
import com.syvero.business.home.contract.QLHomeNewsActivityContract;
import com.syvero.business.home.model.HomeNewsModel;

import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class HomeNewsPresenter implements QLHomeNewsActivityContract.Presenter {

    private QLHomeNewsActivityContract.View mView;
    private QLHomeNewsActivityContract.Model mModel;
    private CompositeSubscription mSubscription;
    /**
     * Query state shared by both loads. Its news id is overwritten before each request, except
     * when loadMore finds the view's list empty.
     */
    private HomeNewsInput mInput;

    public HomeNewsPresenter(QLHomeNewsActivityContract.View mView) {
        this.mView = mView;
        this.mModel = new HomeNewsModel();
        this.mInput = new HomeNewsInput();
        this.mSubscription = new CompositeSubscription();
    }

    @Override
    public void onDestroyPresenter() {
        if(mSubscription!=null) mSubscription.unsubscribe();
    }

    @Override
    public void loadMore() {
        if(mView.getList()!=null && !mView.getList().isEmpty()){
            // For example, if the last row has news id "n42", the cursor becomes "n42" and the
            // next request carries it.
            String lastId = mView.getList().get(mView.getList().size()-1).getNewsId();
            // An empty last id cannot serve as a cursor, so no request is made and only the
            // pull-up state is ended.
            if(TextUtils.isEmpty(lastId)){
                if(mView.getList()==null || mView.getList().isEmpty()) mView.updateList(null);
                mView.onPullUpRefreshComplete();
                return;
            }
            // When the view holds no rows, the cursor keeps its prior value: "0" after getList, or
            // the fresh input's own default if getList never ran.
            mInput.setNewsId(lastId);
        }
        Subscription subscription =
                mModel.getList(mInput).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HomeActivityBean>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mView.getList()==null || mView.getList().isEmpty()) mView.updateList(null);
                        mView.onPullUpRefreshComplete();
                        // Any failure while paging turns the has-more footer off, and the rows
                        // already shown are left as they are.
                        mView.changeHasMoreFooterView(false);
                    }

                    @Override
                    public void onNext(HomeActivityBean homeActivityBean) {
                        mView.dismissNoDataView();
                        // The page is appended even when it is null or empty. The footer check
                        // below runs after it.
                        mView.addDataList(homeActivityBean.getDataList());
                        mView.onPullUpRefreshComplete();
                        if(homeActivityBean.getDataList()==null || homeActivityBean.getDataList().isEmpty()){
                            mView.changeHasMoreFooterView(false);
                        }
                    }
                });
        mSubscription.add(subscription);
    }

    @Override
    public void getList() {
        // "0", not an empty string, marks the first page here, and it discards any cursor set by
        // loadMore.
        mInput.setNewsId("0");
        Subscription subscription = mModel.getList(mInput)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeActivityBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the list is cleared, and the no-data view shown, only if
                        // nothing is displayed yet. Existing rows survive a failed refresh.
                        if(mView.getList()==null || mView.getList().isEmpty()){
                            mView.updateList(null);
                            mView.showNoDataView(null);
                        }
                        mView.onPullDownRefreshComplete();
                    }

                    @Override
                    public void onNext(HomeActivityBean homeActivityBean) {
                        mView.dismissNoDataView();
                        // The no-data view is dismissed first and then handed the new list, so its
                        // final state comes from the view's handling of that list.
                        mView.showNoDataView(homeActivityBean.getDataList());
                        mView.updateList(homeActivityBean.getDataList());
                        mView.onPullDownRefreshComplete();
                    }
                });
        mSubscription.add(subscription);
    }
}
