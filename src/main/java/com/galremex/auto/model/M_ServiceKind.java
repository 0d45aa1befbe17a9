package com.galremex.auto.model;

import java.io.Serializable;

/**
 * Describe: 服务类别
 */

public class M_ServiceKind implements Serializable {
    /**
     * Only an ID, a name and a picture are kept. All three are strings and start null.
     */
    private String serviceKindID;
    private String serviceKindName;
    private String pic;

    public String getServiceKindID() {
        return serviceKindID;
    }

    public void setServiceKindID(String serviceKindID) {
        this.serviceKindID = serviceKindID;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getServiceKindName() {
        return serviceKindName;
    }

    public void setServiceKindName(String serviceKindName) {
        this.serviceKindName = serviceKindName;
    }
}
