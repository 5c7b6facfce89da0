package com.syvero.toon.common.webH5.bean;

import android.webkit.JavascriptInterface;

import com.syvero.toon.common.webH5.callback.NotifyCallBackListener;

/**
 * Object registered as the "getNotification" JS interface of a web page.
 */
public class WebToonNotify {

    private NotifyCallBackListener mListener;

    public void setNotifyCallBackListener(NotifyCallBackListener listener) {
        mListener = listener;
    }

    /**
     * getNotification.openMWap(url) from the page opens url in a new web page.
     */
    @JavascriptInterface
    public void openMWap(String url) {
        if (mListener != null) {
            mListener.openMWap(new NotifyCallback(url));
        }
    }
}
