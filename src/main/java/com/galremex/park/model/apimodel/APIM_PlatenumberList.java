/*
 * Extends CommonResult with two separate M_Plate lists, carList and platenumberList; each getter
 * returns only its own field, and setting one list leaves the other unchanged, so a response may
 * fill either, both or neither.
 */
package com.galremex.park.model.apimodel;

import com.galremex.park.model.M_Plate;
import java.util.List;

public class APIM_PlatenumberList extends CommonResult {
    private List<M_Plate> carList;
    private List<M_Plate> platenumberList;

    public List<M_Plate> getCarList() {
        return carList;
    }

    public void setCarList(List<M_Plate> carList) {
        this.carList = carList;
    }

    public List<M_Plate> getPlatenumberList() {
        return platenumberList;
    }

    public void setPlatenumberList(List<M_Plate> platenumberList) {
        this.platenumberList = platenumberList;
    }
}
