/*
 * Pairs a displacement identifier with its display text. Both are strings that their getters and
 * setters pass through unchanged, and each starts null until set.
 */
package com.galremex.auto.model;

import java.io.Serializable;

/**
 * Describe:车系排量
 */

public class M_SeriesDisplacement implements Serializable {
    private String displacementID; //车系排量id
    private String displacement; //    车系排量

    public String getDisplacementID() {
        return displacementID;
    }

    public void setDisplacementID(String displacementID) {
        this.displacementID = displacementID;
    }

    public String getDisplacement() {
        return displacement;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }
}
