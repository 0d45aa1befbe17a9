/*
 * Reads the user's own reviews: the success fields from M_CommentResult plus a two-level Data
 * wrapper whose inner Data is an M_Page of Records and Total. Each key is matched by its
 * capitalised name or its lower-case alternate, so either casing in the JSON fills the same field.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_Assess;
import com.galremex.auto.model.M_CommentResult;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * 我的评价: Data.Data is one page of reviews.
 */
public class APIM_MyAssessList extends M_CommentResult {


    @SerializedName(value = "Data", alternate = {"data"})
    private M_Data Data;

    public M_Data getData() {
        return Data;
    }

    public void setData(M_Data data) {
        this.Data = data;
    }

    public static class M_Data implements Serializable {
        /**
         * Here the inner Data is a page, whereas in APIM_AssessPointList the same key holds
         * counts. The two M_Data classes are separate nested types and cannot be swapped for each
         * other.
         */
        @SerializedName(value = "Data", alternate = {"data"})
        private M_Page Data;

        public M_Page getData() {
            return Data;
        }

        public void setData(M_Page data) {
            this.Data = data;
        }
    }

    /**
     * This M_Page is a nested class of its own, distinct from the same-named one in
     * APIM_AssessPointList, even though both hold Records and Total.
     */
    public static class M_Page implements Serializable {
        @SerializedName(value = "Records", alternate = {"records"})
        private List<M_Assess> Records;
        @SerializedName(value = "Total", alternate = {"total"})
        private int Total;

        public List<M_Assess> getRecords() {
            return Records;
        }

        public void setRecords(List<M_Assess> records) {
            this.Records = records;
        }

        public int getTotal() {
            return Total;
        }

        public void setTotal(int total) {
            this.Total = total;
        }
    }
}
