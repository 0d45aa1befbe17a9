/*
 * Carries evaluation text for one object as a Serializable bean of five String fields. Each field
 * starts null and changes only through its own plain setter.
 */
package com.galremex.auto.model;

import java.io.Serializable;

public class M_Evaluate implements Serializable {
    private String evaluateObjectID;
    private String evaluateObject;
    /**
     * The field and its accessors are spelled evaluateLable. Renaming any of them changes the
     * serialized form and the accessor names that callers use.
     */
    private String evaluateLable;
    /**
     * serviceEvaluate and serviceEvaluateAbstract are separate fields, so setting one neither
     * derives nor updates the other.
     */
    private String serviceEvaluate;
    private String serviceEvaluateAbstract;

    public String getServiceEvaluate() {
        return serviceEvaluate;
    }

    public void setServiceEvaluate(String serviceEvaluate) {
        this.serviceEvaluate = serviceEvaluate;
    }

    public String getServiceEvaluateAbstract() {
        return serviceEvaluateAbstract;
    }

    public void setServiceEvaluateAbstract(String serviceEvaluateAbstract) {
        this.serviceEvaluateAbstract = serviceEvaluateAbstract;
    }

    public String getEvaluateObject() {
        return evaluateObject;
    }

    public void setEvaluateObject(String evaluateObject) {
        this.evaluateObject = evaluateObject;
    }

    public String getEvaluateObjectID() {
        return evaluateObjectID;
    }

    public void setEvaluateObjectID(String evaluateObjectID) {
        this.evaluateObjectID = evaluateObjectID;
    }

    public String getEvaluateLable() {
        return evaluateLable;
    }

    public void setEvaluateLable(String evaluateLable) {
        this.evaluateLable = evaluateLable;
    }
}
