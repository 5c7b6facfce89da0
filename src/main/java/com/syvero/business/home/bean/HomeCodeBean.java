package com.syvero.business.home.bean;

/**
 * The activity page's return tag: which activity and from which entry it was opened.
 */
public class HomeCodeBean {

    private String activity_id;
    private String entry;

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public void setEntry(String entry) {
        this.entry = entry;
    }
}
