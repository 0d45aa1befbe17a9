/*
 * Holds four independent String state fields and, unlike the APIM_ classes, does not extend
 * CommonResult, so it carries none of the shared status or message fields. Each getter returns
 * null until its setter runs, and no value is parsed or checked.
 */
package com.galremex.park.model.apimodel;

import java.io.Serializable;

public class M_Result2  implements Serializable {
    private String state;
    private String cx1_state;
    private String cx2_state;
    private String cx3_state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCx1_state() {
        return cx1_state;
    }

    public void setCx1_state(String cx1_state) {
        this.cx1_state = cx1_state;
    }

    public String getCx2_state() {
        return cx2_state;
    }

    public void setCx2_state(String cx2_state) {
        this.cx2_state = cx2_state;
    }

    public String getCx3_state() {
        return cx3_state;
    }

    public void setCx3_state(String cx3_state) {
        this.cx3_state = cx3_state;
    }
}
