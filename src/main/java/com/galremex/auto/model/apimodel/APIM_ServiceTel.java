/*
 * Carries the service telephone number inside data, with the reply's other fields inherited from
 * M_PointResult. data and telephone are null until they are set.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_PointResult;
import java.io.Serializable;

/**
 * 服务电话
 */
public class APIM_ServiceTel extends M_PointResult {

    private M_Data data;

    public static class M_Data implements Serializable {
        /**
         * Kept as text, so leading zeros and separators survive.
         */
        private String telephone;

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }
    }

    public M_Data getData() {
        return data;
    }

    public void setData(M_Data data) {
        this.data = data;
    }
}
