/*
 * Reads the list of point pushes on top of the flag and error from M_PointResult. Its data is a
 * plain list, not a paged object.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_PointResult;
import java.io.Serializable;
import java.util.List;

/**
 * 积分活动推送: each entry names the rule (ruleId), the points earned and its id to mark read.
 */
public class APIM_PushList extends M_PointResult {

    /**
     * Null when the key is absent, so check it before iterating. An empty list simply means there
     * are no pushes.
     */
    private List<M_Data> data;

    public static class M_Data implements Serializable {
        private String id;
        private String ruleId;
        /**
         * An int that stays 0 when its key is absent.
         */
        private int pointsNum;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRuleId() {
            return ruleId;
        }

        public void setRuleId(String ruleId) {
            this.ruleId = ruleId;
        }

        public int getPointsNum() {
            return pointsNum;
        }

        public void setPointsNum(int pointsNum) {
            this.pointsNum = pointsNum;
        }
    }

    public List<M_Data> getData() {
        return data;
    }

    public void setData(List<M_Data> data) {
        this.data = data;
    }
}
