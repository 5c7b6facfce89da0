/*
 * Reads the user's staff cards and personal cards from FeedCardProvider and reduces them to feed
 * ids, always listing staff cards before personal ones. getFirstFeedId returns a single id and
 * getAllMyCards a comma-joined list. Both return an empty string when the user has no cards, and a
 * null list of either type counts as empty.
 */
package com.syvero.business.home.utils;

import android.text.TextUtils;

import com.syvero.toon.business.basicmodule.card.presenter.FeedCardProvider;
import com.syvero.toon.router.provider.feed.TNPFeed;

import java.util.ArrayList;
import java.util.List;

public class FeedIdUtils {

    private static final String CARD_TYPE_PERSON = "0";
    private static final String CARD_TYPE_STAFF = "1";

    interface onFeedIdsCallback {
        void callback(String feedIds);
    }

    /**
     * 获取第一个卡片的id（员工卡片优先于个人卡片）
     */
    public static String getFirstFeedId() {
        List<TNPFeed> personCards = FeedCardProvider.getInstance().getMyCardsByType(CARD_TYPE_PERSON);
        List<TNPFeed> staffCards = FeedCardProvider.getInstance().getMyCardsByType(CARD_TYPE_STAFF);
        List<TNPFeed> allList = new ArrayList<>();
        if (staffCards != null) {
            allList.addAll(staffCards);
        }
        if (personCards != null) {
            allList.addAll(personCards);
        }
        return (allList.isEmpty() ? "" : allList.get(0).getFeedId());
    }

    /**
     * Joins every card's feed id with commas, staff cards first: staff [a] and personal [b, c]
     * give "a,b,c". The substring then cuts off the trailing comma that the loop leaves after the
     * last id.
     */
    public static String getAllMyCards() {
        List<TNPFeed> personCards = FeedCardProvider.getInstance().getMyCardsByType(CARD_TYPE_PERSON);
        List<TNPFeed> staffCards = FeedCardProvider.getInstance().getMyCardsByType(CARD_TYPE_STAFF);
        List<TNPFeed> allList = new ArrayList<>();
        if (staffCards != null) {
            allList.addAll(staffCards);
        }
        if (personCards != null) {
            allList.addAll(personCards);
        }
        String feedIds = "";
        if (allList.isEmpty()) {
            return "";
        }
        for (TNPFeed tnpFeed : allList) {
            feedIds += tnpFeed.getFeedId() + ",";
        }
        if (!TextUtils.isEmpty(feedIds)) {
            feedIds = feedIds.substring(0, feedIds.length() - 1);
        } else {
            feedIds = "";
        }
        return feedIds;
    }

}
