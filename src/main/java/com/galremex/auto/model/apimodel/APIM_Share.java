/*
 * Carries the share text inside data, with the reply's other fields inherited from M_PointResult.
 * data and content are null until they are set.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_PointResult;
import java.io.Serializable;

/**
 * 分享文案
 */
public class APIM_Share extends M_PointResult {

    private M_Data data;

    public static class M_Data implements Serializable {
        /**
         * Stored as given, with no length or emptiness check.
         */
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    public M_Data getData() {
        return data;
    }

    public void setData(M_Data data) {
        this.data = data;
    }
}
