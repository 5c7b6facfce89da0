/*
 * Process-wide event bus: send pushes any object to the current subscribers, and toObservable
 * narrows that stream to one class. A subscriber only sees events sent after it subscribes.
 */
package com.syvero.toon.common.rxevent;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 事件总线
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    /**
     * Serialized so send may be called from several threads at once.
     */
    private final Subject<Object, Object> mBus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void send(Object event) {
        mBus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        return mBus.ofType(type);
    }
}
