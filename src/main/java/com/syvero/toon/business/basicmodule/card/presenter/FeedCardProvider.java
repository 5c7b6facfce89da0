package com.syvero.toon.business.basicmodule.card.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvero.toon.common.utils.AppContextUtils;
import com.syvero.toon.router.provider.feed.TNPFeed;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's cards, kept as one JSON list in the app's SharedPreferences.
 */
public class FeedCardProvider {

    private static final String PREFS = "feed_cards";
    private static final String KEY_CARDS = "my_cards";

    private static FeedCardProvider sInstance;

    public static synchronized FeedCardProvider getInstance() {
        if (sInstance == null) {
            sInstance = new FeedCardProvider();
        }
        return sInstance;
    }

    /**
     * Returns the cards of the given type ("0" person, "1" staff), or null when no cards are kept.
     */
    public List<TNPFeed> getMyCardsByType(String type) {
        String json = prefs().getString(KEY_CARDS, null);
        if (json == null) {
            return null;
        }
        List<TNPFeed> all = new Gson().fromJson(json, new TypeToken<List<TNPFeed>>() {
        }.getType());
        List<TNPFeed> cards = new ArrayList<>();
        for (TNPFeed feed : all) {
            if (type.equals(feed.getCardType())) {
                cards.add(feed);
            }
        }
        return cards;
    }

    /**
     * Replaces all kept cards.
     */
    public void saveMyCards(List<TNPFeed> cards) {
        prefs().edit().putString(KEY_CARDS, new Gson().toJson(cards)).apply();
    }

    private SharedPreferences prefs() {
        return AppContextUtils.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
