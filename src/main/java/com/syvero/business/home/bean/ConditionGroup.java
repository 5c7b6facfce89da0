/*
 * Bean for one named group of condition lists that an expandable list shows as a parent row.
 * getChildList returns the same field as getConditions, so both getters see one list, and groups
 * start collapsed.
 */
package com.syvero.business.home.bean;

import com.syvero.business.home.expandable.Parent;

import java.util.List;

public class ConditionGroup implements Parent<ConditionList> {
    private String name;
    private List<ConditionList> conditions;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ConditionList> getConditions() {
        return conditions;
    }

    public void setConditions(List<ConditionList> conditions) {
        this.conditions = conditions;
    }


    @Override
    public List<ConditionList> getChildList() {
        return conditions;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }
}
