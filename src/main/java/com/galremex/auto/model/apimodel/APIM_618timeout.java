/*
 * Holds a response that adds one nested M_Data object, stored in data, to the fields inherited
 * from M_PointResult. The flag and the three strings are read and written through M_Data.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_PointResult;

import java.io.Serializable;

/**
 * Desc 6.18
 */
public class APIM_618timeout extends M_PointResult {

    private M_Data data;

    public M_Data getData() {
        return data;
    }

    public void setData(M_Data data) {
        this.data = data;
    }

    /**
     * M_Data is a non-static inner class, so each instance keeps a reference to an enclosing
     * APIM_618timeout. It declares Serializable itself.
     */
    public class M_Data implements Serializable {

        private boolean isTimeOut;
        private String promotionDate;
        private String popUrl;
        private String popImg;

        public boolean isTimeOut() {
            return isTimeOut;
        }

        /**
         * Under bean naming the property is timeOut (isTimeOut and setTimeOut), not isTimeOut. The
         * flag stays false until it is set.
         */
        public void setTimeOut(boolean timeOut) {
            isTimeOut = timeOut;
        }

        public String getPromotionDate() {
            return promotionDate;
        }

        public void setPromotionDate(String promotionDate) {
            this.promotionDate = promotionDate;
        }

        public String getPopUrl() {
            return popUrl;
        }

        public void setPopUrl(String popUrl) {
            this.popUrl = popUrl;
        }

        public String getPopImg() {
            return popImg;
        }

        public void setPopImg(String popImg) {
            this.popImg = popImg;
        }
    }
}
