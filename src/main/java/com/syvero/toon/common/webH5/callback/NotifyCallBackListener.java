/*
 * Contract for the actions a WebToonNotify hands back through setNotifyCallBackListener; in the
 * implementations shown, only openMWap does anything.
 */
package com.syvero.toon.common.webH5.callback;

import com.syvero.toon.common.webH5.bean.NotifyCallback;

public interface NotifyCallBackListener {
    void handleNotify(final NotifyCallback callbackBean);

    void openMWap(final NotifyCallback callbackBean);

    void openMWap(String url);

    void openNative(String view);

    void openNewHousing();

    void openOfficeBuilding();

    void refreshMainPage(String code);
}
