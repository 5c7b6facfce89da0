/*
 * MVP contract for the activity filter screen. The model fetches QueryCriteria as an rx
 * Observable, the view shows condition lists, and the presenter's initFiltrateDatas is the entry
 * point for loading filter data.
 */
package com.syvero.business.home.contract;

import com.syvero.business.home.bean.ConditionList;
import com.syvero.business.home.bean.QueryCriteria;
import com.syvero.toon.common.base.IBaseExtraView;
import com.syvero.toon.common.base.IBasePresenter;

import java.util.List;

import rx.Observable;

public interface HomeActivitiesFiltrateContract {

    interface Model {

        Observable<QueryCriteria> getQueryCriteria();
    }

    interface View extends IBaseExtraView<Presenter> {

        void showConditions(List<ConditionList> conditionList);

    }

    interface Presenter extends IBasePresenter<View> {

        void initFiltrateDatas();
    }
}
