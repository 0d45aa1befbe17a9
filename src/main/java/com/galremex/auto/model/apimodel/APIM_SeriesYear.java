/*
 * Holds model years for a series as M_SeriesYear entries, each pairing a year with a seriesOID. In
 * the sample, all entries share one series and the years run from newest to oldest.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_SeriesYear;

import java.util.List;

public class APIM_SeriesYear extends M_AutoResult {

   /*
   "yearList":[
      {
        "year":"2016",
        "seriesOID":"B7E76FC7AB8540E5BD3A16603180EBE5"
      },
      {
        "year":"2014",
        "seriesOID":"B7E76FC7AB8540E5BD3A16603180EBE5"
      },
      {
        "year":"2013",
        "seriesOID":"B7E76FC7AB8540E5BD3A16603180EBE5"
      }
    ]
    */

    private List<M_SeriesYear> yearList;

    public List<M_SeriesYear> getYearList() {
        return yearList;
    }

    public void setYearList(List<M_SeriesYear> yearList) {
        this.yearList = yearList;
    }
}
