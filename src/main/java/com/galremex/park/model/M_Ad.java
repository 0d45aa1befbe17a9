/*
 * Plain serializable holder of an advertisement's name, picture and url strings, read and written
 * only through its getters and setters, with no checks on the values.
 */
package com.galremex.park.model;

import java.io.Serializable;

/**
 * 广告
 */
public class M_Ad implements Serializable {
    private String name;
    private String pic;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
