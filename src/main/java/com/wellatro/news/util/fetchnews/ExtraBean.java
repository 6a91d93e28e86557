package com.wellatro.news.util.fetchnews;

/**
 * One extra of a partner service's start intent.
 */
public class ExtraBean {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
