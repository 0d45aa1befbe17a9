/*
 * Holds one kind record's ID, name and picture string as a Serializable bean. All three fields
 * start null, and the setters store values without checks.
 */
package com.galremex.auto.model;

import java.io.Serializable;

public class M_DecorateKind implements Serializable {

    private String decorateKindID;
    private String decorateKindName;
    private String pic;

    public String getDecorateKindID() {
        return decorateKindID;
    }

    public void setDecorateKindID(String decorateKindID) {
        this.decorateKindID = decorateKindID;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getDecorateKindName() {
        return decorateKindName;
    }

    public void setDecorateKindName(String decorateKindName) {
        this.decorateKindName = decorateKindName;
    }
}
