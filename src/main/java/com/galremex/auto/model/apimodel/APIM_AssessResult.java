/*
 * Reads a review submission reply: the success fields from M_CommentResult plus the nested
 * Data.Data int. @SerializedName accepts both Data and data at each level.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_CommentResult;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 评价提交结果: Data.Data is the points the review earned.
 */
public class APIM_AssessResult extends M_CommentResult {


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
         * An int, so a missing key leaves it at 0, which cannot be told apart from earning 0
         * points.
         */
        @SerializedName(value = "Data", alternate = {"data"})
        private int Data;

        public int getData() {
            return Data;
        }

        public void setData(int data) {
            this.Data = data;
        }
    }
}
