/*
 * MVP contract for the authorized home page. The model checks use permission for a feed-id input,
 * fetches activity details as HomeActivityBean lists, replaces list entries with permission data,
 * and loads and maps staff info. The view shows the list, the refresh state and an optional user
 * tab.
 */
package com.syvero.business.home.contract;

import com.syvero.business.home.bean.HomeActivityBean;
import com.syvero.business.home.bean.HomeDataInput;
import com.syvero.business.home.bean.HomeUsePermissionInput;
import com.syvero.toon.common.base.IBaseExtraView;
import com.syvero.toon.common.base.IBasePresenter;

import java.util.List;

import rx.Observable;

/**
 * 授权主页
 */

public interface QLHomeActivityContract {

    interface View extends IBaseExtraView<Presenter> {

        void updateList(List<HomeActivityBean> mList);

        void setCanLoadData(boolean canLoad);

        void showNoDataView(List mList);

        void onPullUpRefreshComplete();

        void onPullDownRefreshComplete();

        void showUserTab(boolean isShowTitle);

        List<HomeActivityBean> getListData();
    }

    interface Presenter extends IBasePresenter<View> {

        /**
         * hasUsePermission answers at once with a boolean, while getHomeUsePermission returns
         * nothing.
         */
        boolean hasUsePermission();

        void getHomeUsePermission();

        void getHomePageData();
    }

    /**
     * Of the model's methods only mapStaffInfo returns its result directly; all the others return
     * rx Observables.
     */
    interface Model {

        Observable<String> getHomeUsePermission(HomeUsePermissionInput entity);

        Observable<List<HomeActivityBean>> obtainActivityDetail(HomeDataInput homeDataInput);

        //把多条活动，其他项，群组信息列表数据替换成权限数据
        Observable<List<HomeActivityBean>> createPermissionHomeData(List<HomeActivityBean> beans);

        //查询/orginfo/getStaffInfoByDeptId
        Observable<List<HomeActivityBean.ExtrasData.ArrayData>> getStaffInfoByDeptId();

        //映射员工信息数据
        HomeActivityBean mapStaffInfo(List<HomeActivityBean.ExtrasData.ArrayData> bean);
    }
}
