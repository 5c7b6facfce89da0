package com.syvero.business.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Request body for HomeActivitiesListContract.Model.getList. activityId is the paging cursor ("" =
 * first page); the type lists and times (epoch seconds, 0 = unset) filter the list.
 */
public class ActivitiesInput implements Serializable {

    private String activityId;
    private String activityStatus;
    private List<String> activityTypes;
    private List<String> openTypes;
    private long startTime;
    private long endTime;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setActivityTypes(List<String> activityTypes) {
        this.activityTypes = activityTypes;
    }

    public void setOpenTypes(List<String> openTypes) {
        this.openTypes = openTypes;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
