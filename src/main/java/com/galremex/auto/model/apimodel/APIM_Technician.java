/*
 * Response wrapper for a single technician: the inherited M_AutoResult fields plus one
 * M_Technician, null until setTechnicianInfo is called.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Technician;

public class APIM_Technician extends M_AutoResult {
    private M_Technician technicianInfo;

    public M_Technician getTechnicianInfo() {
        return technicianInfo;
    }

    public void setTechnicianInfo(M_Technician technicianInfo) {
        this.technicianInfo = technicianInfo;
    }
}
