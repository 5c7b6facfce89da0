/*
 * A view that gives presenters its Context, as CreateCardNewPresenter uses it for resources.
 */
package com.syvero.toon.common.base;

import android.content.Context;

public interface IBaseView {

    Context getContext();
}
