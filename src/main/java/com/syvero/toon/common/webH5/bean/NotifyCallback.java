package com.syvero.toon.common.webH5.bean;

/**
 * What a page asks the app to do through the "getNotification" JS interface.
 */
public class NotifyCallback {

    private String url;

    public NotifyCallback(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
