// Stand-in for the sign-in service (not rebuilt): sends a 6-digit code (shown as a toast in place
// of the SMS), accepts an 11-digit phone with that code or with any non-empty password, and answers
// the user id and the user's staff and person cards.
package com.syvero.user.login;

import android.widget.Toast;

import com.syvero.toon.common.base.ToonApplication;
import com.syvero.toon.router.provider.feed.TNPFeed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class SignInStandIn {

    public static class Account {
        public final String userId;
        public final List<TNPFeed> cards;

        Account(String userId, List<TNPFeed> cards) {
            this.userId = userId;
            this.cards = cards;
        }
    }

    private static final Map<String, String> sentCodes = new HashMap<>();
    private static final Random random = new Random();

    /** Returns false when the phone number is not 11 digits. */
    public static boolean sendCode(String phone) {
        if (!isPhone(phone)) {
            return false;
        }
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        sentCodes.put(phone, code);
        Toast.makeText(ToonApplication.getInstance(), "短信验证码：" + code, Toast.LENGTH_LONG).show();
        return true;
    }

    /** Null when the phone or the code is wrong. */
    public static Account signInByCode(String phone, String code) {
        if (!isPhone(phone) || code == null || !code.matches("\\d{6}") || !code.equals(sentCodes.get(phone))) {
            return null;
        }
        sentCodes.remove(phone);
        return account(phone);
    }

    /** Null when the phone is wrong or the password empty. */
    public static Account signInByPassword(String phone, String password) {
        if (!isPhone(phone) || password == null || password.isEmpty()) {
            return null;
        }
        return account(phone);
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("\\d{11}");
    }

    private static Account account(String phone) {
        List<TNPFeed> cards = new ArrayList<>();
        cards.add(card("s" + phone, "员工 " + phone, "1"));
        cards.add(card("c" + phone, "个人 " + phone, "0"));
        return new Account("u" + phone, cards);
    }

    private static TNPFeed card(String feedId, String title, String cardType) {
        TNPFeed feed = new TNPFeed();
        feed.setFeedId(feedId);
        feed.setTitle(title);
        feed.setCardType(cardType);
        return feed;
    }
}
