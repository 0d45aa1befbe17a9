/*
 * Holds one M_Project as projectInfo; the sample lists its ID and name and the category, class and
 * classification codes and OIDs it belongs to.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Project;

public class APIM_ProjectInfo extends M_AutoResult {

    /*
    projectInfo{
        projectID,
        projectName,
        categoryName,
        categoryCode,
        classCode,
        classOID,
        classificationCode,
        classificationOID
    }
     */
    private M_Project projectInfo;

    public M_Project getProjectInfo() {
        return projectInfo;
    }

    public void setProjectInfo(M_Project projectInfo) {
        this.projectInfo = projectInfo;
    }
}
