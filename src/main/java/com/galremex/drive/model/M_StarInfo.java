package com.galremex.drive.model;

import java.io.Serializable;
import java.util.List;

/**
 * Groups two lists of M_Star options; the lists are stored and returned by reference, so changes
 * made through a getter's result alter this object.
 */
public class M_StarInfo implements Serializable {

    List<M_Star> AppExperienceList;
    List<M_Star> SiteExperienceList;

    public List<M_Star> getAppExperienceList() {
        return AppExperienceList;
    }

    public void setAppExperienceList(List<M_Star> appExperienceList) {
        AppExperienceList = appExperienceList;
    }

    public List<M_Star> getSiteExperienceList() {
        return SiteExperienceList;
    }

    public void setSiteExperienceList(List<M_Star> siteExperienceList) {
        SiteExperienceList = siteExperienceList;
    }
}
