package com.syvero.content.detail.bean;

import com.syvero.content.detail.IContentDetailItemBean;

/**
 * A voice item of a content detail page: its audio url and length in seconds, and the screen
 * that shows it.
 */
public class ContentDetailVoiceBean implements IContentDetailItemBean {
    private String screenIdentification;
    private String resUrl;
    private int duration;

    public ContentDetailVoiceBean(String screenIdentification, String resUrl, int duration) {
        this.screenIdentification = screenIdentification;
        this.resUrl = resUrl;
        this.duration = duration;
    }

    public String getScreenIdentification() {
        return screenIdentification;
    }

    public String getResUrl() {
        return resUrl;
    }

    public int getDuration() {
        return duration;
    }
}
