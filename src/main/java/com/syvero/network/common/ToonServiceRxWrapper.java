package com.syvero.network.common;

import android.support.v4.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syvero.toon.common.toontnp.common.MetaBean;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * The app's network layer. A request is an HTTP GET of domain + path with the body's fields as
 * query parameters; the answer {"meta":{...},"data":...} becomes a pair of the meta and the data
 * (a String for string data, else the JSON element, whose toString() is its JSON).
 */
public class ToonServiceRxWrapper {

    /**
     * The backend's domain; the system property "toon.backend", when set, replaces it.
     */
    private static final String BACKEND_DOMAIN = "http://backend.example";
    private static final int TIMEOUT_MS = 15000;

    private static ToonServiceRxWrapper sInstance;

    private final Gson mGson = new Gson();

    public static synchronized ToonServiceRxWrapper getInstance() {
        if (sInstance == null) {
            sInstance = new ToonServiceRxWrapper();
        }
        return sInstance;
    }

    /**
     * A cold observable: the request runs on the subscribing thread each time it is subscribed.
     * A failed connection or an answer that is not the expected JSON reaches onError.
     */
    public Observable<Pair<MetaBean, Object>> addGetStringRequest(final String domain, final String path, final Object body) {
        return Observable.fromCallable(new Callable<Pair<MetaBean, Object>>() {
            @Override
            public Pair<MetaBean, Object> call() throws Exception {
                String backend = System.getProperty("toon.backend");
                String host = BACKEND_DOMAIN.equals(domain) && backend != null && !backend.isEmpty() ? backend : domain;
                HttpURLConnection connection = (HttpURLConnection) new URL(host + path + toQuery(body)).openConnection();
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                try {
                    Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8");
                    JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
                    MetaBean meta = mGson.fromJson(root.get("meta"), MetaBean.class);
                    JsonElement data = root.get("data");
                    Object second;
                    if (data == null || data.isJsonNull()) {
                        second = null;
                    } else if (data.isJsonPrimitive()) {
                        second = data.getAsString();
                    } else {
                        second = data;
                    }
                    return new Pair<>(meta, second);
                } finally {
                    connection.disconnect();
                }
            }
        });
    }

    /**
     * "?name=value&..." from a Map's entries or the body's fields; null values are left out, a
     * list is sent comma-separated.
     */
    private static String toQuery(Object body) throws Exception {
        StringBuilder query = new StringBuilder();
        if (body instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) body).entrySet()) {
                appendParam(query, String.valueOf(entry.getKey()), entry.getValue());
            }
        } else if (body != null) {
            for (Field field : body.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                appendParam(query, field.getName(), field.get(body));
            }
        }
        return query.toString();
    }

    private static void appendParam(StringBuilder query, String name, Object value) throws Exception {
        if (value == null) {
            return;
        }
        String text;
        if (value instanceof Collection) {
            StringBuilder joined = new StringBuilder();
            for (Object item : (Collection<?>) value) {
                if (joined.length() > 0) {
                    joined.append(',');
                }
                joined.append(item);
            }
            text = joined.toString();
        } else {
            text = String.valueOf(value);
        }
        query.append(query.length() == 0 ? '?' : '&')
                .append(URLEncoder.encode(name, "UTF-8")).append('=').append(URLEncoder.encode(text, "UTF-8"));
    }
}
