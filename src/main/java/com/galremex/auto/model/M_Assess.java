/*
 * Holds one review of an order as a mutable, serializable bean. It carries the rating, text,
 * reviewer and vehicle fields, the picked images and tags, and the follow-up review fields at the
 * end. Every field is private and is reached only through a plain getter and setter pair with no
 * checks, so any value, including null, is stored as given. Because it implements Serializable,
 * each non-null field object must itself be serializable for the whole instance to be written;
 * that includes the M_FatherDic reference, the ImageItem entries and the lists.
 */
package com.galremex.auto.model;

import com.lzy.imagepicker.bean.ImageItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * With no serialVersionUID declared, Java computes one from the class's members, so adding,
 * removing or retyping a field changes it and copies serialized earlier no longer read back.
 */
public class M_Assess implements Serializable{

    private String commentId;
    /**
     * Starts as an empty string rather than null, so a fresh instance can be read and its length
     * taken before any setter runs; setCommentContent(null) undoes that.
     */
    private String commentContent = "";
    /**
     * Kept as a float, so fractional ratings such as 4.5 are stored as given; no range is enforced
     * here and an unset value reads as 0.0.
     */
    private float commentLevel;
    private String commentName;
    private String commentPhone;
    private String orderNum;
    private int platform;
    private int project;
    /**
     * An int rather than a boolean; this class gives no meaning to particular values, and an unset
     * field reads as 0.
     */
    private int anonymous;
    /**
     * Also defaults to an empty string rather than null, so reading it before the setter runs
     * gives "" and not null.
     */
    private String commentMould = "";
    private String commentPicture;
    private int features;
    private int mouldType;

    private String recommentId;
    private String recommentName;
    private String userName;
    private String telephone;
    private String autoModelsName;
    private String plateNumber;
    private String UCML_CONTACTOID;
    private String PersonName;
    private String HeadPicUrl;
    private String LX;
    private M_FatherDic FatherDic;
    /**
     * Starts as an empty list so callers can add picked images without a null check.
     * getSelectImageList returns this same list object, so changes made through it change this
     * instance, and setSelectImageList replaces it, possibly with null.
     */
    private ArrayList<ImageItem> selectImageList = new ArrayList<>();
    //评价类型
    private String commentType;
    private int review;

    /**
     * Both tag lists start empty and are handed out and replaced by reference, the same way as
     * selectImageList; nothing here keeps selectTags a subset of tags.
     */
    private List<String> tags=new ArrayList<>();
    private List<String> selectTags=new ArrayList<>();

    //车型
    private String AutoModel;
    //车牌号码
    private String autoNo;

    /**
     * Returns commentAt, which is a String here while reCommentAt further down is an int; the
     * field is declared below its accessors, which Java allows.
     */
    public String getCommentAt() {
        return commentAt;
    }

    public void setCommentAt(String commentAt) {
        this.commentAt = commentAt;
    }

    private String commentAt;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public float getCommentLevel() {
        return commentLevel;
    }

    public void setCommentLevel(float commentLevel) {
        this.commentLevel = commentLevel;
    }

    public String getCommentName() {
        return commentName;
    }

    public void setCommentName(String commentName) {
        this.commentName = commentName;
    }

    public String getCommentPhone() {
        return commentPhone;
    }

    public void setCommentPhone(String commentPhone) {
        this.commentPhone = commentPhone;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getProject() {
        return project;
    }

    public void setProject(int project) {
        this.project = project;
    }

    public int getAnonymous() {
        return anonymous;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    public String getCommentMould() {
        return commentMould;
    }

    public void setCommentMould(String commentMould) {
        this.commentMould = commentMould;
    }

    public String getCommentPicture() {
        return commentPicture;
    }

    public void setCommentPicture(String commentPicture) {
        this.commentPicture = commentPicture;
    }

    public int getFeatures() {
        return features;
    }

    public void setFeatures(int features) {
        this.features = features;
    }

    public int getMouldType() {
        return mouldType;
    }

    public void setMouldType(int mouldType) {
        this.mouldType = mouldType;
    }

    public String getRecommentId() {
        return recommentId;
    }

    public void setRecommentId(String recommentId) {
        this.recommentId = recommentId;
    }

    public String getRecommentName() {
        return recommentName;
    }

    public void setRecommentName(String recommentName) {
        this.recommentName = recommentName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAutoModelsName() {
        return autoModelsName;
    }

    public void setAutoModelsName(String autoModelsName) {
        this.autoModelsName = autoModelsName;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getUCML_CONTACTOID() {
        return UCML_CONTACTOID;
    }

    public void setUCML_CONTACTOID(String UCML_CONTACTOID) {
        this.UCML_CONTACTOID = UCML_CONTACTOID;
    }

    public String getPersonName() {
        return PersonName;
    }

    /**
     * The parameter is spelled personName while the field is PersonName, so the assignment needs
     * no this qualifier; the bean property name taken from the accessors is personName.
     */
    public void setPersonName(String personName) {
        PersonName = personName;
    }

    public String getHeadPicUrl() {
        return HeadPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        HeadPicUrl = headPicUrl;
    }

    public String getLX() {
        return LX;
    }

    public void setLX(String LX) {
        this.LX = LX;
    }

    public M_FatherDic getFatherDic() {
        return FatherDic;
    }

    public void setFatherDic(M_FatherDic fatherDic) {
        FatherDic = fatherDic;
    }

    public ArrayList<ImageItem> getSelectImageList() {
        return selectImageList;
    }

    public void setSelectImageList(ArrayList<ImageItem> selectImageList) {
        this.selectImageList = selectImageList;
    }

    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public int getReview() {
        return review;
    }

    public void setReview(int review) {
        this.review = review;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<String> getSelectTags() {
        return selectTags;
    }

    public void setSelectTags(List<String> selectTags) {
        this.selectTags = selectTags;
    }

    public String getAutoModel() {
        return AutoModel;
    }

    /**
     * Writes the capitalized AutoModel field; its accessors make the bean property autoModel,
     * which is separate from autoModelsName.
     */
    public void setAutoModel(String autoModel) {
        AutoModel = autoModel;
    }

    public String getAutoNo() {
        return autoNo;
    }

    public void setAutoNo(String autoNo) {
        this.autoNo = autoNo;
    }
    /**
     * Starts at 0 explicitly, the same value an int field would get anyway.
     */
    private int appendDiff=0;

    public int getAppendDiff() {
        return appendDiff;
    }

    public void setAppendDiff(int appendDiff) {
        this.appendDiff = appendDiff;
    }

    //追评 回复　追加 字段
    private int reCommentAt=0;
    /**
     * Plain int flag defaulting to 0; nothing in this class ties it to reCommentContent or
     * reCommentPicture being set.
     */
    private int isReComment=0;
    private String commentHead;
    private String reCommentContent;
    private String reCommentPicture;

    public int getReCommentAt() {
        return reCommentAt;
    }

    public void setReCommentAt(int reCommentAt) {
        this.reCommentAt = reCommentAt;
    }

    public int getIsReComment() {
        return isReComment;
    }

    public void setIsReComment(int isReComment) {
        this.isReComment = isReComment;
    }

    public String getCommentHead() {
        return commentHead;
    }

    public void setCommentHead(String commentHead) {
        this.commentHead = commentHead;
    }

    public String getReCommentContent() {
        return reCommentContent;
    }

    public void setReCommentContent(String reCommentContent) {
        this.reCommentContent = reCommentContent;
    }

    public String getReCommentPicture() {
        return reCommentPicture;
    }

    public void setReCommentPicture(String reCommentPicture) {
        this.reCommentPicture = reCommentPicture;
    }
}
