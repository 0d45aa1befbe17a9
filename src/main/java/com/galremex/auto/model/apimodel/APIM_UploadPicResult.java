/*
 * Wraps the result of a comment picture upload on top of M_CommentResult. At both levels Gson
 * fills the field from the JSON key "Data" or its alternate "data", so either casing from the
 * server is read.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_CommentResult;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 评价图片上传结果: Data.Data is the stored picture path(s).
 */
public class APIM_UploadPicResult extends M_CommentResult {


    /**
     * If one object carries both "Data" and "data", Gson keeps whichever value it reads last.
     */
    @SerializedName(value = "Data", alternate = {"data"})
    private M_Data Data;

    public M_Data getData() {
        return Data;
    }

    public void setData(M_Data data) {
        this.Data = data;
    }

    public static class M_Data implements Serializable {
        @SerializedName(value = "Data", alternate = {"data"})
        private String Data;

        public String getData() {
            return Data;
        }

        public void setData(String data) {
            this.Data = data;
        }
    }
}
