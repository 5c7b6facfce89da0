package com.syvero.forum.bean;

/**
 * An app of a forum's main screen. icon is a drawable resource id as a string.
 */
public class ForumMainAppsItem {

    private String icon;
    private String name;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
