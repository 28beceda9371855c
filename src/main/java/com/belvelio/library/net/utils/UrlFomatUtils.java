package com.belvelio.library.net.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the address of a GET request.
 */
public class UrlFomatUtils {

    /**
     * Appends params to url as a query string, "k=v" pairs joined by '&' with keys and values
     * URL-encoded as UTF-8; after '?', or after '&' where url already has a query. The callers'
     * types "1" and "2" both send their parameters this way. No params leaves url as it is.
     */
    public static String attachHttpGetParams(String url, String type, HashMap<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        char separator = url.indexOf('?') < 0 ? '?' : '&';
        try {
            // Some callers fill a raw HashMap with numbers, so values are read as objects.
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) params).entrySet()) {
                builder.append(separator)
                        .append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8"))
                        .append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                separator = '&';
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return builder.toString();
    }
}
