package com.syvero.relationship.bean;

/**
 * A row of the invite screen: its title and the share channel it uses.
 */
public class RelationshipItemBean {

    private String title;
    private String shareChannel;

    public RelationshipItemBean(String title, String shareChannel) {
        this.title = title;
        this.shareChannel = shareChannel;
    }

    public String getTitle() {
        return title;
    }

    public String getShareChannel() {
        return shareChannel;
    }
}
