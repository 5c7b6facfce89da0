/*
 * Serializable request holder carrying a feedIds string, the input type of the model's
 * getHomeUsePermission call.
 */
package com.syvero.business.home.bean;

import java.io.Serializable;

public class HomeUsePermissionInput implements Serializable {
    private String feedIds;

    public String getFeedIds() {
        return feedIds;
    }

    public void setFeedIds(String feedIds) {
        this.feedIds = feedIds;
    }
}
