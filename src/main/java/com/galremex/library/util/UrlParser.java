package com.galremex.library.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the query parameters of a URL: UrlParser.fromURL(url).compile().getParameter("id").
 */
public class UrlParser {

    private final String url;
    private final Map<String, String> parameters = new LinkedHashMap<>();

    private UrlParser(String url) {
        this.url = url == null ? "" : url;
    }

    public static UrlParser fromURL(String url) throws UnsupportedEncodingException {
        return new UrlParser(url);
    }

    /** Splits the query (after "?", before "#") into decoded name/value pairs. */
    public UrlParser compile() throws UnsupportedEncodingException {
        parameters.clear();
        int start = url.indexOf('?');
        if (start < 0) {
            return this;
        }
        String query = url.substring(start + 1);
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            parameters.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return this;
    }

    /** The value of the parameter, or null when the URL has none by that name. */
    public String getParameter(String name) {
        return parameters.get(name);
    }
}
