/*
 * Serializable holder of a single label name, with a plain getter and setter.
 */
package com.galremex.park.model;

import java.io.Serializable;

/**
 * 标签
 */
public class M_Label implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
