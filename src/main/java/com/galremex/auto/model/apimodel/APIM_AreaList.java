/*
 * Response model extending CommonResult with a list of M_Area entries. setAreaList stores the
 * given list reference as it is, without copying.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_Area;
import com.galremex.library.model.apimodel.CommonResult;

import java.util.List;

public class APIM_AreaList extends CommonResult {

    private List<M_Area> areaList;

    public List<M_Area> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<M_Area> areaList) {
        this.areaList = areaList;
    }
}
