/*
 * Loads one page of the activity list. getList sends the given input as a GET string request,
 * decodes the payload into a single HomeActivityBean with Gson, and passes the meta and bean to
 * toObservable. Subscribers then get either the bean or an RxError.
 */
package com.syvero.business.home.model;

import android.support.v4.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvero.business.home.bean.ActivitiesInput;
import com.syvero.business.home.bean.HomeActivityBean;
import com.syvero.business.home.contract.HomeActivitiesListContract;
import com.syvero.network.common.ToonServiceRxWrapper;
import com.syvero.toon.common.exception.RxError;
import com.syvero.toon.common.toontnp.common.MetaBean;

import rx.Observable;
import rx.functions.Func1;

public class HomeActivitiesListModel implements HomeActivitiesListContract.Model {

    @Override
    public Observable<HomeActivityBean> getList(ActivitiesInput input) {

        return ToonServiceRxWrapper.getInstance()
                .addGetStringRequest("http://backend.example", "/app/getActivityList"
                        , input)
                .map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean,HomeActivityBean>>() {
                    @Override
                    public Pair<MetaBean,HomeActivityBean> call(Pair<MetaBean, Object> metaBeanObjectPair) {
                        // The payload is decoded from its string form into one bean, not a list; a
                        // null payload makes this throw, and the stream ends in onError.
                        HomeActivityBean bean = new Gson().fromJson(metaBeanObjectPair.second.toString(), new TypeToken<HomeActivityBean>(){}.getType());
                        return new Pair<>(metaBeanObjectPair.first,bean);
                    }
                })
                .flatMap(new Func1<Pair<MetaBean,HomeActivityBean>, Observable<HomeActivityBean>>() {
                    @Override
                    public Observable<HomeActivityBean> call(Pair<MetaBean,HomeActivityBean> metaBeanResultPair) {
                        return toObservable(metaBeanResultPair);
                    }
                });
    }

    /**
     * Missing meta yields RxError(-1, -1), code 0 emits the bean, and any other code is reported
     * with the server's code and message.
     */
    private <T> Observable<T> toObservable(Pair<MetaBean, T> pair) {
        if (pair.first == null) {
            return Observable.error(RxError.create(-1,-1));
        } else if (pair.first.getCode() == 0) {
            return Observable.just(pair.second);
        }
        return Observable.error(RxError.create(1,pair.first.getCode(),pair.first.getMessage()));
    }
}
