/*
 * Holds the display data for one giving record (mark, title, content, picture, a package key and a
 * merchant code) as a serializable bean with plain getters and setters.
 */
package com.galremex.auto.model;

import java.io.Serializable;

public class M_PackageGiving implements Serializable {
    /**
     * Fields use capitalized names. Each setter's parameter is the lowercase form, so the
     * unqualified assignment in the setter writes the field without needing this.
     */
    private String GivingMark;
    private String GivingTitle,GivingContent,PackageM_FK,GivingPic;

    private String MerchantCode;

    public String getMerchantCode() {
        return MerchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        MerchantCode = merchantCode;
    }

    public String getGivingMark() {
        return GivingMark;
    }

    public void setGivingMark(String givingMark) {
        GivingMark = givingMark;
    }

    public String getGivingTitle() {
        return GivingTitle;
    }

    public void setGivingTitle(String givingTitle) {
        GivingTitle = givingTitle;
    }

    public String getGivingContent() {
        return GivingContent;
    }

    public void setGivingContent(String givingContent) {
        GivingContent = givingContent;
    }

    public String getPackageM_FK() {
        return PackageM_FK;
    }

    public void setPackageM_FK(String packageM_FK) {
        PackageM_FK = packageM_FK;
    }

    public String getGivingPic() {
        return GivingPic;
    }

    public void setGivingPic(String givingPic) {
        GivingPic = givingPic;
    }
}
