/*
 * Response model adding a list of M_Good entries to M_AutoResult. goods stays null until setGoods
 * is called.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Good;

import java.util.List;

public class APIM_Goods extends M_AutoResult {
    private List<M_Good> goods;

    public List<M_Good> getGoods() {
        return goods;
    }

    public void setGoods(List<M_Good> goods) {
        this.goods = goods;
    }
}
