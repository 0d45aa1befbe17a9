/*
 * Bean for the province list; it has no setters or constructor, so its fields can only be filled
 * by reflection, as a JSON parser does.
 */
package com.galremex.library.model;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * One province of assets/province.json: {"name": "...", "city": [{"name": "...", "area": ["..."]}]}.
 */
public class M_Province implements IPickerViewData {

    private String name;
    private List<City> city;

    public String getName() {
        return name;
    }

    /**
     * Returns the field itself, not a copy, and null when "city" was never filled.
     */
    public List<City> getCityList() {
        return city;
    }

    /** The province name, shown in the picker. */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class City {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
