/*
 * Serializable result of the filter-criteria query, holding two condition lists, activity types
 * and open types, as returned by the filtrate contract's getQueryCriteria.
 */
package com.syvero.business.home.bean;

import java.io.Serializable;
import java.util.List;

public class QueryCriteria implements Serializable {

    /**
     * These fields have no access modifier, so code in the same package can reach them without the
     * getters.
     */
    List<Condition> activityTypes;

    List<Condition> openTypes;


    public List<Condition> getActivityTypes() {
        return activityTypes;
    }

    public void setActivityTypes(List<Condition> activityTypes) {
        this.activityTypes = activityTypes;
    }

    public List<Condition> getOpenTypes() {
        return openTypes;
    }

    public void setOpenTypes(List<Condition> openTypes) {
        this.openTypes = openTypes;
    }
}
