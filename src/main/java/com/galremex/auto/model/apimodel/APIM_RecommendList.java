/*
 * Holds one page of recommendation records under data, with the reply's other fields inherited
 * from M_PointResult. The class has only getters and setters with no checks, so data and records
 * stay null until they are set.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_PointResult;
import com.galremex.auto.model.M_Recommend;
import java.io.Serializable;
import java.util.List;

/**
 * 我的推荐 (one page of records in data).
 */
public class APIM_RecommendList extends M_PointResult {

    private M_Data data;

    public static class M_Data implements Serializable {
        /**
         * May be null or empty. Nothing here ties its size to total, pages or current.
         */
        private List<M_Recommend> records;
        /**
         * total, pages and current are kept exactly as they are set and are not checked against
         * each other.
         */
        private int total;
        private int pages;
        private int current;

        public List<M_Recommend> getRecords() {
            return records;
        }

        public void setRecords(List<M_Recommend> records) {
            this.records = records;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }
    }

    public M_Data getData() {
        return data;
    }

    public void setData(M_Data data) {
        this.data = data;
    }
}
