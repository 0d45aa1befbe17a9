/*
 * Extends CommonResult with two separate lists of M_AssessContent, filedAssessList and
 * useAssessList. Each starts null and is stored and returned by reference, so a missing list is
 * null rather than empty.
 */
package com.galremex.park.model.apimodel;

import com.galremex.park.model.M_AssessContent;
import java.util.List;

public class APIM_Assess_ContentList extends CommonResult {
    private List<M_AssessContent> filedAssessList;
    private List<M_AssessContent> useAssessList;

    public List<M_AssessContent> getFiledAssessList() {
        return filedAssessList;
    }

    public void setFiledAssessList(List<M_AssessContent> filedAssessList) {
        this.filedAssessList = filedAssessList;
    }

    public List<M_AssessContent> getUseAssessList() {
        return useAssessList;
    }

    public void setUseAssessList(List<M_AssessContent> useAssessList) {
        this.useAssessList = useAssessList;
    }
}
