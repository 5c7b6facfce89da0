/*
 * Serializable request holder carrying a feedIds string, the input type of the model's
 * obtainActivityDetail call.
 */
package com.syvero.business.home.bean;

import java.io.Serializable;

public class HomeDataInput implements Serializable {

    private String feedIds;

    public String getFeedIds() {
        return feedIds;
    }

    public void setFeedIds(String feedIds) {
        this.feedIds = feedIds;
    }

}
