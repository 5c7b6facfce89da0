/*
 * MVP contract for the full activity list. The model returns a HomeActivityBean Observable for an
 * ActivitiesInput, the presenter exposes list loading with a filter flag, paging and input
 * setters, and the view handles rows, pull-refresh completion and the has-more footer.
 */
package com.syvero.business.home.contract;

import com.syvero.business.home.bean.ActivitiesInput;
import com.syvero.business.home.bean.HomeActivityBean;
import com.syvero.toon.common.base.IBaseExtraView;
import com.syvero.toon.common.base.IBasePresenter;

import java.util.List;

import rx.Observable;

/**
 * 全部活动界面
 */

public interface HomeActivitiesListContract {

    interface View extends IBaseExtraView<Presenter> {

        void addList(List<HomeActivityBean.ExtrasData> mList);

        void updateList(List<HomeActivityBean.ExtrasData> mList);

        void setCanLoadData(boolean canLoad);

        /**
         * showNoDataView takes a raw List, so a list of any element type is accepted.
         */
        void showNoDataView(List mList);

        void updateFiltrateList(List<HomeActivityBean.ExtrasData> mList);

        void onPullDownRefreshComplete();

        void onPullUpRefreshComplete();

        void changeHasMoreFooterView(boolean isHasMore);

        List<HomeActivityBean.ExtrasData> getListData();

    }

    interface Presenter extends IBasePresenter<View> {

        void getList(boolean isFiltrate);

        void loadMore();

        void setInput(ActivitiesInput input);

        void setActivityStatus(String activityStatus);
    }

    interface Model {

        Observable<HomeActivityBean> getList(ActivitiesInput input);
    }
}
