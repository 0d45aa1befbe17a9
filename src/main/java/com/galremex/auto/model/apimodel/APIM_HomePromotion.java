/*
 * Maps the reply for the home promotion: the flag and error from M_PointResult, plus one data
 * object with a title, two image strings and a content URL.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_PointResult;
import java.io.Serializable;

/**
 * 首页当前活动
 */
public class APIM_HomePromotion extends M_PointResult {

    /**
     * A single object, not a list, so the reply carries at most one promotion.
     */
    private M_Data data;

    public static class M_Data implements Serializable {
        /**
         * All four are plain strings with no checks, and each may be null when its key is absent.
         * Callers test each one before loading an image or a link.
         */
        private String title;
        private String backgroundImg;
        private String contentImg;
        private String contentUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBackgroundImg() {
            return backgroundImg;
        }

        public void setBackgroundImg(String backgroundImg) {
            this.backgroundImg = backgroundImg;
        }

        public String getContentImg() {
            return contentImg;
        }

        public void setContentImg(String contentImg) {
            this.contentImg = contentImg;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }
    }

    public M_Data getData() {
        return data;
    }

    public void setData(M_Data data) {
        this.data = data;
    }
}
