/*
 * Serializable pair of an area configuration id and a name. Each is a string with a plain getter
 * and a setter that stores the value as given.
 */
package com.galremex.drive.model;

import java.io.Serializable;

public class M_Area implements Serializable {
    private String T_XTGM_AreaConfOID;

    private String Name;

    //机构
    public String getT_XTGM_AreaConfOID() {
        return T_XTGM_AreaConfOID;
    }

    //机构
    public void setT_XTGM_AreaConfOID(String t_XTGM_AreaConfOID) {
        T_XTGM_AreaConfOID = t_XTGM_AreaConfOID;
    }

    //名称
    public String getName() {
        return Name;
    }

    //名称
    public void setName(String name) {
        Name = name;
    }
}
