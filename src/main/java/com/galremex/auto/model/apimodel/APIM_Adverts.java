/*
 * Response model that adds a list of M_Ad entries to the fields inherited from M_AutoResult. The
 * list is null until setAdvertList is called.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.library.model.M_Ad;

import java.util.List;

/**
 * Desc 广告列表
 */
public class APIM_Adverts extends M_AutoResult {

    private List<M_Ad> advertList;

    public List<M_Ad> getAdvertList() {
        return advertList;
    }

    public void setAdvertList(List<M_Ad> advertList) {
        this.advertList = advertList;
    }
}
