/*
 * MVP contract for the news list. The model returns a HomeActivityBean Observable for a
 * HomeNewsInput, the presenter exposes getList and loadMore, and the view takes ExtrasData rows,
 * ends pull refreshes and toggles the has-more footer.
 */
package com.syvero.business.home.contract;

import com.syvero.business.home.bean.HomeActivityBean;
import com.syvero.business.home.bean.HomeNewsInput;
import com.syvero.toon.common.base.IBaseExtraView;
import com.syvero.toon.common.base.IBasePresenter;

import java.util.List;

import rx.Observable;

/**
 * 新闻列表
 */

public interface QLHomeNewsActivityContract {
    interface View extends IBaseExtraView<Presenter> {

        void onPullDownRefreshComplete();

        void onPullUpRefreshComplete();

        void addDataList(List<HomeActivityBean.ExtrasData> datas);

        void updateList(List<HomeActivityBean.ExtrasData> mList);

        void changeHasMoreFooterView(boolean isHasMore);

        void showNoDataView(List mList);

        /**
         * Shares only its name with the presenter's getList; this one returns the rows the view
         * holds.
         */
        List<HomeActivityBean.ExtrasData> getList();
    }

    interface Presenter extends IBasePresenter<View> {

        void loadMore();

        void getList();
    }

    interface Model {

        Observable<HomeActivityBean> getList(HomeNewsInput entity);
    }
}
