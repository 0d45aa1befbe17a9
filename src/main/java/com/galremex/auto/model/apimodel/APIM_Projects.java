/*
 * Holds a list of M_Good entries named projects; per the sample, each has an OID, name, type and
 * price and its own supplier list with prices.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Good;

import java.util.List;

public class APIM_Projects extends M_AutoResult {

    /*
    []projects[
        projectOID,projectName,projectType,projectPrice
        projectSupplierList[{linkman,supplierName,tell,supplierID,projectPrice}]
     ]

     */
    private List<M_Good> projects;

    public List<M_Good> getProjects() {
        return projects;
    }

    public void setProjects(List<M_Good> projects) {
        this.projects = projects;
    }
}
