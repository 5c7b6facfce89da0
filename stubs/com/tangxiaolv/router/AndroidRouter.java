// Stand-in for the router library (com.tangxiaolv.router): providers registered by scheme and host;
// open() hands a route to its provider when the returned Promise is called.
package com.tangxiaolv.router;

import java.util.HashMap;
import java.util.Map;

public class AndroidRouter {

    private static final Map<String, RouterProvider> PROVIDERS = new HashMap<>();

    public static void register(String scheme, String host, RouterProvider provider) {
        PROVIDERS.put(scheme + "://" + host, provider);
    }

    public static Promise open(String scheme, String host, String path) {
        return open(scheme, host, path, null);
    }

    public static Promise open(String scheme, String host, String path, Map params) {
        Map<String, Object> args = new HashMap<>();
        if (params != null) {
            args.putAll(params);
        }
        return new Promise(PROVIDERS.get(scheme + "://" + host), scheme + "://" + host + path, path, args);
    }
}
