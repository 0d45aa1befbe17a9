/*
 * Standalone result that does not extend a shared base type. It carries its own State flag and
 * Data list.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_Assess;

import java.util.List;

/**
 * Desc 乐行险环评列表
 */
public class APIM_AssessList {

    /**
     * State reads false until setState is called, and Data stays null until setData is called.
     */
    private boolean State;
    private List<M_Assess> Data;

    public boolean isState() {
        return State;
    }

    public void setState(boolean State) {
        this.State = State;
    }

    public List<M_Assess> getData() {
        return Data;
    }

    public void setData(List<M_Assess> Data) {
        this.Data = Data;
    }

}
