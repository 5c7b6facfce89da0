/*
 * Answers router calls for a single route: "/openUri" casts the "activity" and "url" params and
 * returns what UriOpener.openUri gives, and any other path throws.
 */
package com.syvero.toon.mwap.router;

import android.app.Activity;

import com.syvero.toon.jump.UriOpener;
import com.tangxiaolv.router.RouterProvider;

import java.util.Map;

/**
 * Routes of toon://mwapProvider: "/openUri" (activity, url) opens a link with UriOpener.
 */
public class MwapProvider implements RouterProvider {

    @Override
    public Object invoke(String path, Map<String, Object> params) throws Exception {
        if ("/openUri".equals(path)) {
            return UriOpener.openUri((Activity) params.get("activity"), (String) params.get("url"));
        }
        throw new IllegalArgumentException("no route toon://mwapProvider" + path);
    }
}
