/*
 * Holds four int counters, wrapped in the nested M_Data object stored in data, on top of the
 * M_PointResult fields.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_PointResult;

import java.io.Serializable;

/**
 * Desc 积分统计
 */
public class APIM_IntegralCount extends M_PointResult{

    private M_Data data;

    public M_Data getData() {
        return data;
    }

    public void setData(M_Data data) {
        this.data = data;
    }

    /**
     * M_Data is a non-static inner class, so each instance keeps a reference to an enclosing
     * APIM_IntegralCount. It declares Serializable itself.
     */
    public class M_Data implements Serializable{

        /**
         * The counters are independent primitives that read 0 until set. No method here sums them
         * or checks one against another.
         */
        private int consumeNum;
        private int earnNum;
        private int expiredNum;
        private int useNum;

        public int getConsumeNum() {
            return consumeNum;
        }

        public void setConsumeNum(int consumeNum) {
            this.consumeNum = consumeNum;
        }

        public int getEarnNum() {
            return earnNum;
        }

        public void setEarnNum(int earnNum) {
            this.earnNum = earnNum;
        }

        public int getExpiredNum() {
            return expiredNum;
        }

        public void setExpiredNum(int expiredNum) {
            this.expiredNum = expiredNum;
        }

        public int getUseNum() {
            return useNum;
        }

        public void setUseNum(int useNum) {
            this.useNum = useNum;
        }
    }

}
