/*
 * Models a three-level region tree for a picker: a province, its cities, and each city's list of
 * area names. The picker labels each province by its name through getPickerViewText.
 */
package com.galremex.auto.model;

import com.bigkoo.pickerview.model.IPickerViewData;
import java.io.Serializable;
import java.util.List;

/**
 * 省份 as in assets/province.json: name and its cities (each with name and areas).
 */
public class M_Province implements Serializable, IPickerViewData {

    private String name;
    /**
     * The field is named city while its accessors are getCityList and setCityList, so code that
     * goes by the field name and code that goes by the accessors see different names.
     */
    private List<M_ProvinceCity> city;

    /**
     * The text the picker shows.
     */
    public String getPickerViewText() {
        // Returns the same field as getName, so renaming a province also changes its picker label.
        return name;
    }

    public List<M_ProvinceCity> getCityList() {
        return city;
    }

    public void setCityList(List<M_ProvinceCity> city) {
        this.city = city;
    }

    /**
     * A city's areas are plain strings, so the tree stops at this level and an area has no
     * children.
     */
    public static class M_ProvinceCity implements Serializable {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
