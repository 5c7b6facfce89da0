package com.syvero.toon.jump;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvero.toon.apps.view.CommonWebActivity;

/**
 * Opens an app link: toon://host/path?params={json} opens the page named by the json's "url",
 * http(s) links open as they are, both in CommonWebActivity.
 */
public class UriOpener {

    private static final String PARAMS = "params=";

    /**
     * Returns false when the link names no page.
     */
    public static boolean openUri(Activity activity, String uri) {
        String url = null;
        if (uri.startsWith("toon://")) {
            int index = uri.indexOf(PARAMS);
            if (index >= 0) {
                // The json is not url-encoded by every caller; its own "&" must stay in it.
                JsonObject params = JsonParser.parseString(Uri.decode(uri.substring(index + PARAMS.length()))).getAsJsonObject();
                if (params.has("url")) {
                    url = params.get("url").getAsString();
                }
            }
        } else if (uri.startsWith("http://") || uri.startsWith("https://")) {
            url = uri;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        activity.startActivity(new Intent(activity, CommonWebActivity.class).putExtra("uri", url));
        return true;
    }
}
