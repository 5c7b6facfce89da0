package com.syvero.business.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One filter choice: its name and the list of type ids it stands for, and whether it is chosen.
 */
public class Condition implements Serializable {

    private String name;
    private List<String> type;
    private boolean selected;

    public String getName() {
        return name;
    }

    public List<String> getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
