/*
 * Holds series choices as M_SeriesType entries, each pairing a series name with its seriesOID, in
 * the list exposed by getCarTypeList.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_SeriesType;

import java.util.List;

public class APIM_SeriesType extends M_AutoResult {

   /*
   "typeList":[
      {
        "seriesName":"新款欧陆",
        "seriesOID":"B7E76FC7AB8540E5BD3A16603180EBE5"
      },
      {
        "seriesName":"欧陆GT",
        "seriesOID":"11CBEC61BEFD4E0DA13CC69CAC970CA1"
      },
      {
        "seriesName":"飞驰",
        "seriesOID":"E3ACBBE67CCC40799125DBA876308042"
      }
    ]
    */

    private List<M_SeriesType> carTypeList;

    public List<M_SeriesType> getCarTypeList() {
        return carTypeList;
    }

    /**
     * Stores the caller's list itself, so changes made to that list afterwards are visible here.
     */
    public void setCarTypeList(List<M_SeriesType> carTypeList) {
        this.carTypeList = carTypeList;
    }
}
