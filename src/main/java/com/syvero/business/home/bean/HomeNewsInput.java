package com.syvero.business.home.bean;

import java.io.Serializable;

/**
 * Request body for QLHomeNewsActivityContract.Model.getList: newsId is the paging cursor ("0" =
 * first page).
 */
public class HomeNewsInput implements Serializable {

    private String newsId;

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }
}
