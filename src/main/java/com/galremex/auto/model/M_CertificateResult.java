/*
 * Extends M_AutoResult with the fields of one identity certification record: a name, an ID-card
 * number and photo reference, a verification status, a phone number and a payment account, each
 * with a plain getter and setter.
 */
package com.galremex.auto.model;

public class M_CertificateResult extends M_AutoResult {

    private String name;
    // 身份证
    private String identityCard;
    // 身份证照片
    private String identityCardUrl;
    // 是否验证通过
    private String certificationStatus;

    // 手机号
    private String tel;

    // 支付宝账号
    private String aliAccount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getIdentityCardUrl() {
        return identityCardUrl;
    }

    public void setIdentityCardUrl(String identityCardUrl) {
        this.identityCardUrl = identityCardUrl;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAliAccount() {
        return aliAccount;
    }

    public void setAliAccount(String aliAccount) {
        this.aliAccount = aliAccount;
    }

    /**
     * Returns a String, not a boolean, so callers compare the status text themselves; unset it is
     * null.
     */
    public String getCertificationStatus() {
        return certificationStatus;
    }

    public void setCertificationStatus(String certificationStatus) {
        this.certificationStatus = certificationStatus;
    }

}
