/*
 * Maps the store review reply, which nests three levels: an outer Data, an inner Data holding
 * M_Counts, and inside that a CommentPage with the review records and their Total, next to
 * TotalNum, ReviewNum and PictureNum. Each field's @SerializedName takes the capitalised key and
 * accepts the lower-case key as an alternate, so either spelling in the JSON fills it. Success and
 * error come from M_CommentResult.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_Assess;
import com.galremex.auto.model.M_CommentResult;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * 门店评价: the page of reviews with the counts for the filter buttons.
 */
public class APIM_AssessPointList extends M_CommentResult {


    /**
     * Gson writes the capitalised name Data on output and reads either Data or data on input.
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
        /**
         * The inner level repeats the key Data, so a full read is
         * getData().getData().getCommentPage().getRecords(), and any step along that chain may be
         * null.
         */
        @SerializedName(value = "Data", alternate = {"data"})
        private M_Counts Data;

        public M_Counts getData() {
            return Data;
        }

        public void setData(M_Counts data) {
            this.Data = data;
        }
    }

    public static class M_Counts implements Serializable {
        @SerializedName(value = "CommentPage", alternate = {"commentPage"})
        private M_Page CommentPage;
        /**
         * These three counts are ints that stay 0 when their key is absent, so a missing count
         * looks the same as a real zero.
         */
        @SerializedName(value = "TotalNum", alternate = {"totalNum"})
        private int TotalNum;
        @SerializedName(value = "ReviewNum", alternate = {"reviewNum"})
        private int ReviewNum;
        @SerializedName(value = "PictureNum", alternate = {"pictureNum"})
        private int PictureNum;

        public M_Page getCommentPage() {
            return CommentPage;
        }

        public void setCommentPage(M_Page commentPage) {
            this.CommentPage = commentPage;
        }

        public int getTotalNum() {
            return TotalNum;
        }

        public void setTotalNum(int totalNum) {
            this.TotalNum = totalNum;
        }

        public int getReviewNum() {
            return ReviewNum;
        }

        public void setReviewNum(int reviewNum) {
            this.ReviewNum = reviewNum;
        }

        public int getPictureNum() {
            return PictureNum;
        }

        public void setPictureNum(int pictureNum) {
            this.PictureNum = pictureNum;
        }
    }

    public static class M_Page implements Serializable {
        @SerializedName(value = "Records", alternate = {"records"})
        private List<M_Assess> Records;
        /**
         * Total is read independently of Records, so it can exceed Records.size() when Records
         * holds only one page; for example, Total 45 alongside 10 records.
         */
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
