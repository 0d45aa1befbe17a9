/*
 * Extends CommonResult with one list of M_Label entries, labelList, which stays null until the
 * setter stores a list.
 */
package com.galremex.park.model.apimodel;

import com.galremex.park.model.M_Label;
import java.util.List;

public class APIM_LabelList extends CommonResult {
    private List<M_Label> labelList;

    public List<M_Label> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<M_Label> labelList) {
        this.labelList = labelList;
    }
}
