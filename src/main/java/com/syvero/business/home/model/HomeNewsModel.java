/*
 * Loads the news list. getList sends the input as a GET string request and decodes the payload
 * into one HomeActivityBean with Gson. toObservable then uses the response meta to decide whether
 * to emit that bean or fail with an RxError.
 */
package com.syvero.business.home.model;

import android.support.v4.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvero.business.home.bean.HomeActivityBean;
import com.syvero.business.home.bean.HomeNewsInput;
import com.syvero.business.home.contract.QLHomeNewsActivityContract;
import com.syvero.network.common.ToonServiceRxWrapper;
import com.syvero.toon.common.exception.RxError;
import com.syvero.toon.common.toontnp.common.MetaBean;

import rx.Observable;
import rx.functions.Func1;

public class HomeNewsModel implements QLHomeNewsActivityContract.Model {

    @Override
    public Observable<HomeActivityBean> getList(HomeNewsInput input) {

        return ToonServiceRxWrapper.getInstance()
                .addGetStringRequest("http://backend.example", "/app/getNewsList"
                        , input)
                .map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, HomeActivityBean>>() {
                    @Override
                    public Pair<MetaBean, HomeActivityBean> call(Pair<MetaBean, Object> metaBeanObjectPair) {
                        // Gson reads the payload's string form into a single bean; a null payload
                        // makes the map throw, so subscribers receive onError instead of a value.
                        HomeActivityBean bean = new Gson().fromJson(metaBeanObjectPair.second.toString(), new TypeToken<HomeActivityBean>() {
                        }.getType());
                        return new Pair<>(metaBeanObjectPair.first, bean);
                    }
                })
                .flatMap(new Func1<Pair<MetaBean, HomeActivityBean>, Observable<HomeActivityBean>>() {
                    @Override
                    public Observable<HomeActivityBean> call(Pair<MetaBean, HomeActivityBean> metaBeanHomeActivityBeanPair) {
                        return toObservable(metaBeanHomeActivityBeanPair);
                    }
                });
    }

    /**
     * Three outcomes: no meta gives RxError(-1, -1), code 0 emits pair.second, and any non-zero
     * code gives an RxError with that code and the server message.
     */
    private <T> Observable<T> toObservable(Pair<MetaBean, T> pair) {
        if (pair.first == null) {
            return Observable.error(RxError.create(-1, -1));
        } else if (pair.first.getCode() == 0) {
            return Observable.just(pair.second);
        }
        return Observable.error(RxError.create(1, pair.first.getCode(), pair.first.getMessage()));
    }
}
