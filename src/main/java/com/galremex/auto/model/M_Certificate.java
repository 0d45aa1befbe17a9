/*
 * Holds a user's identity details for verification (name, ID number, phone, payment account and an
 * image URL), all as strings.
 */
package com.galremex.auto.model;

import java.io.Serializable;

/**
 * 实名认证信息
 */
public class M_Certificate implements Serializable {

    private String name;
    /**
     * Kept as a string, so leading zeros and letters survive.
     */
    private String identitycard;
    private String tel;
    private String aliaccount;
    /**
     * A URL kept as text; nothing here fetches or validates it.
     */
    private String identitycardUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentitycard() {
        return identitycard;
    }

    public void setIdentitycard(String identitycard) {
        this.identitycard = identitycard;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAliaccount() {
        return aliaccount;
    }

    public void setAliaccount(String aliaccount) {
        this.aliaccount = aliaccount;
    }

    public String getIdentitycardUrl() {
        return identitycardUrl;
    }

    public void setIdentitycardUrl(String identitycardUrl) {
        this.identitycardUrl = identitycardUrl;
    }
}
