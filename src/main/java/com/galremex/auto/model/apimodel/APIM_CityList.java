/*
 * Response model adding a list of M_City entries to M_AutoResult. The setter keeps the given
 * reference without copying it.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_City;

import java.util.List;

public class APIM_CityList extends M_AutoResult {

    private List<M_City> cityList;

    public List<M_City> getCityList() {
        return cityList;
    }

    public void setCityList(List<M_City> cityList) {
        this.cityList = cityList;
    }
}
