package com.syvero.toon.router.provider.feed;

/**
 * One of the user's cards: its feed id, title and card type ("0" person, "1" staff).
 */
public class TNPFeed {

    private String feedId;
    private String title;
    private String cardType;

    public TNPFeed() {
    }

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
}
