/*
 * A presenter for view type V with one teardown callback.
 */
package com.syvero.toon.common.base;

public interface IBasePresenter<V> {

    void onDestroyPresenter();
}
