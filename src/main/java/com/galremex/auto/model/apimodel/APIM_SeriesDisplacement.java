/*
 * Holds the displacement choices for a car series as M_SeriesDisplacement entries, each pairing a
 * displacement with the seriesOID it belongs to.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_SeriesDisplacement;

import java.util.List;

public class APIM_SeriesDisplacement extends M_AutoResult {

    /*
    "displacementList":[
      {
        "displacement":"1.0",
        "seriesOID":"D21384BE7069422BB94A5B08CFBB212D"
      },
      {
        "displacement":"2.5",
        "seriesOID":"D21384BE7069422BB94A5B08CFBB212D"
      },
      {
        "displacement":"2.0T",
        "seriesOID":"D21384BE7069422BB94A5B08CFBB212D"
      }
    ]
     */

    private List<M_SeriesDisplacement> displacementList;

    public List<M_SeriesDisplacement> getDisplacementList() {
        return displacementList;
    }

    /**
     * In the sample, every entry shares one seriesOID, and values such as 2.0T carry a letter, so
     * they are not plain numbers.
     */
    public void setDisplacementList(List<M_SeriesDisplacement> displacementList) {
        this.displacementList = displacementList;
    }
}
