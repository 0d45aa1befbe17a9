package com.galremex.library.model;

import java.io.Serializable;

/**
 * An advert or picture in a rotating header: picture, link and title.
 */
public class M_Ad implements Serializable {
    private String pic;//图片
    private String url;//链接
    private String name;//标题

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
