package com.syvero.business.home.bean;

import java.util.List;

/**
 * One row of the filter list: its layout type and, for a tag row, its conditions.
 */
public class ConditionList {

    private String type;
    private List<Condition> conditionList;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<Condition> getConditionList() {
        return conditionList;
    }

    public void setConditionList(List<Condition> conditionList) {
        this.conditionList = conditionList;
    }

    /**
     * Clears the selection of every condition of this row.
     */
    public void reset() {
        if (conditionList != null) {
            for (Condition condition : conditionList) {
                condition.setSelected(false);
            }
        }
    }
}
