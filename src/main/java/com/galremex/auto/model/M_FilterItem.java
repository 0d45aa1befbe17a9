/*
 * Pairs a filter key with its display value as strings. Either constructor can build one.
 */
package com.galremex.auto.model;

import java.io.Serializable;

/**
 * 筛选项: key sent to the server, value shown.
 */
public class M_FilterItem implements Serializable {

    private String key;
    private String value;

    /**
     * Leaves key and value null until the setters are called.
     */
    public M_FilterItem() {
    }

    /**
     * The key comes first: for example, new M_FilterItem("1", "All") sends "1" and shows "All".
     */
    public M_FilterItem(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
