package com.galremex.park.model;

import java.io.Serializable;

/**
 * 评价内容 (content is a comma-separated list of options)
 */
public class M_AssessContent implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
