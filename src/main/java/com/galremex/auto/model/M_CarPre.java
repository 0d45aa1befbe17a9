/*
 * Describes, per city, which vehicle details a violation query requires and how many digits of
 * each. All values are strings.
 */
package com.galremex.auto.model;

import java.io.Serializable;

/**
 * 违章查询条件: which fields the city needs (engine/classa "1" = required) and how many digits (engineno/classno, 0 = all).
 */
public class M_CarPre implements Serializable {

    private String city_code;
    /**
     * Compared as text: "1" means required. A caller must compare strings, not ints.
     */
    private String engine;
    /**
     * A digit count held as a string, where "0" means the whole number. For example, engine "1"
     * with engineno "0" asks for the full engine number.
     */
    private String engineno;
    /**
     * Uses the same rule as engine and engineno, for the second field.
     */
    private String classa;
    private String classno;

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getEngine() {
        return engine;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public String getEngineno() {
        return engineno;
    }

    public void setEngineno(String engineno) {
        this.engineno = engineno;
    }

    public String getClassa() {
        return classa;
    }

    public void setClassa(String classa) {
        this.classa = classa;
    }

    public String getClassno() {
        return classno;
    }

    public void setClassno(String classno) {
        this.classno = classno;
    }
}
