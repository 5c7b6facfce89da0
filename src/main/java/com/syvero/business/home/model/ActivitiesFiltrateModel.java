/*
 * Fetches the filter criteria for the activities screen. The constructor reads the user's card
 * feed ids once, and getQueryCriteria sends them in a GET string request and parses the payload
 * with Gson. toObservable then uses the response meta to emit either the parsed criteria or an
 * RxError.
 */
package com.syvero.business.home.model;

import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvero.business.home.bean.HomeUsePermissionInput;
import com.syvero.business.home.bean.QueryCriteria;
import com.syvero.business.home.contract.HomeActivitiesFiltrateContract;
import com.syvero.business.home.utils.FeedIdUtils;
import com.syvero.network.common.ToonServiceRxWrapper;
import com.syvero.toon.common.exception.RxError;
import com.syvero.toon.common.toontnp.common.MetaBean;

import rx.Observable;
import rx.functions.Func1;

public class ActivitiesFiltrateModel implements HomeActivitiesFiltrateContract.Model {

    /**
     * Read only in the constructor, so cards added later are not seen until a new model is
     * created.
     */
    private String feedIds = "";

    public ActivitiesFiltrateModel() {
        feedIds = FeedIdUtils.getAllMyCards();
    }

    @Override
    public Observable<QueryCriteria> getQueryCriteria() {
        HomeUsePermissionInput input = new HomeUsePermissionInput();
        // An empty id string is left off the input rather than sent blank.
        if (!TextUtils.isEmpty(feedIds))
            input.setFeedIds(feedIds);
        return ToonServiceRxWrapper.getInstance()
                .addGetStringRequest("http://backend.example", "/app/getQueryCriteria"
                        , input)
                .map(new Func1<Pair<MetaBean, Object>, Pair<MetaBean, QueryCriteria>>() {
                    @Override
                    public Pair<MetaBean, QueryCriteria> call(Pair<MetaBean, Object> metaBeanObjectPair) {
                        // The payload is read back through its string form; a null payload throws
                        // here, and Rx delivers that as onError.
                        QueryCriteria criteria = new Gson().fromJson(metaBeanObjectPair.second.toString(), new TypeToken<QueryCriteria>() {
                        }.getType());
                        return new Pair<>(metaBeanObjectPair.first, criteria);
                    }
                })
                .flatMap(new Func1<Pair<MetaBean, QueryCriteria>, Observable<QueryCriteria>>() {
                    @Override
                    public Observable<QueryCriteria> call(Pair<MetaBean, QueryCriteria> metaBeanResultPair) {
                        return toObservable(metaBeanResultPair);
                    }
                });
    }

    /**
     * Null meta gives RxError(-1, -1), code 0 emits the value, and any other code becomes an error
     * carrying that code and the server message.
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
