/*
 * Response model that adds a list of M_AutoModelsSeries entries to M_AutoResult. seriesList is
 * null until setSeriesList is called.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoModelsSeries;
import com.galremex.auto.model.M_AutoResult;

import java.util.List;

public class APIM_AutoModelsSeries extends M_AutoResult {

    private List<M_AutoModelsSeries> seriesList;

    public List<M_AutoModelsSeries> getSeriesList() {
        return seriesList;
    }

    public void setSeriesList(List<M_AutoModelsSeries> seriesList) {
        this.seriesList = seriesList;
    }
}
