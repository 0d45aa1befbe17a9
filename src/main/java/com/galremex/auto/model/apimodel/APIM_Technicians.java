/*
 * List counterpart of APIM_Technician; setTechnicianList keeps the caller's list itself rather
 * than a copy, so later changes to it show through here.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Technician;

import java.util.List;

public class APIM_Technicians extends M_AutoResult {
    private List<M_Technician> technicianList;

    public List<M_Technician> getTechnicianList() {
        return technicianList;
    }

    public void setTechnicianList(List<M_Technician> technicianList) {
        this.technicianList = technicianList;
    }
}
