/*
 * Serializable record of one activity: id, start and end times, type, description, name, an
 * already-used flag, a nested card model with a card count, an image and an application scope.
 * Every member is a plain accessor, and no field is validated or derived from another.
 */
package com.galremex.drive.model;

import java.io.Serializable;

public class M_Activity implements Serializable {
    private String ActivityMOID;

    /**
     * Both times are kept as the strings given. Nothing parses them or checks that the end comes
     * after the start.
     */
    private String ActivityStartTime;

    private String ActivityEndTime;

    /**
     * An unset type reads as 0, the int default.
     */
    private int ActivityType;

    private String ActivityDescribe;

    private String ActivityName;

    /**
     * Reads false until it is set.
     */
    private boolean AlreadyUsed;

    /**
     * Null until set. The getter returns this same object, so changes made through it show up in
     * this record.
     */
    private M_CardMode CardModel;

    /**
     * Stored apart from CardModel; nothing keeps the two in step.
     */
    private int CardNum;

    private String ActiveImg;

    private String ApplicationScope;

    public String getActivityMOID() {
        return ActivityMOID;
    }

    public void setActivityMOID(String activityMOID) {
        ActivityMOID = activityMOID;
    }

    public M_CardMode getCardModel() {
        return CardModel;
    }

    public void setCardModel(M_CardMode cardModel) {
        CardModel = cardModel;
    }

    public String getActivityStartTime() {
        return ActivityStartTime;
    }

    public void setActivityStartTime(String activityStartTime) {
        ActivityStartTime = activityStartTime;
    }

    public String getActivityEndTime() {
        return ActivityEndTime;
    }

    public void setActivityEndTime(String activityEndTime) {
        ActivityEndTime = activityEndTime;
    }

    public int getActivityType() {
        return ActivityType;
    }

    public void setActivityType(int activityType) {
        ActivityType = activityType;
    }

    public String getActivityDescribe() {
        return ActivityDescribe;
    }

    public void setActivityDescribe(String activityDescribe) {
        ActivityDescribe = activityDescribe;
    }

    public String getActivityName() {
        return ActivityName;
    }

    public void setActivityName(String activityName) {
        ActivityName = activityName;
    }

    public boolean isAlreadyUsed() {
        return AlreadyUsed;
    }

    public void setAlreadyUsed(boolean alreadyUsed) {
        AlreadyUsed = alreadyUsed;
    }

    public String getActiveImg() {
        return ActiveImg;
    }

    public void setActiveImg(String activeImg) {
        ActiveImg = activeImg;
    }

    public int getCardNum() {
        return CardNum;
    }

    public void setCardNum(int cardNum) {
        CardNum = cardNum;
    }

    public String getApplicationScope() {
        return ApplicationScope;
    }

    public void setApplicationScope(String applicationScope) {
        ApplicationScope = applicationScope;
    }
}
