/*
 * Keeps three user-info records and several plain string values in persistent settings under fixed
 * keys. The records are stored as JSON text and cached in fields of one shared instance. A getter
 * parses the stored text only while its field is null, and each save method writes the JSON and
 * then replaces the field, so cache and storage stay matched. The string values are never cached
 * and are read from storage on each call.
 */
package com.galremex.library.util;

import com.galremex.library.model.M_AutoUserInfo;
import com.galremex.library.model.M_DriveUserInfo;
import com.galremex.library.model.M_ParkUserInfo;

public class UserManager {
    /**
     * Created on the first call to instance() and reused after that.
     */
    private static UserManager instance;

    /**
     * These are cached records, null until first read or save. A null parse result leaves the
     * field null, so the next getter call reads the setting again.
     */
    M_ParkUserInfo parkUserInfo;
    M_AutoUserInfo autoUserInfo;
    M_DriveUserInfo driveUserInfo;

    public static UserManager instance() {
        if (instance == null)
            instance = new UserManager();

        return instance;
    }

    public M_ParkUserInfo getParkUserInfo() {
        if (parkUserInfo == null) {
            String json = LibraryHelper.getSettingString("PARK_USER_INFO", "");
            parkUserInfo = LibraryHelper.gson.fromJson(json, M_ParkUserInfo.class);
        }
        return parkUserInfo;
    }

    public void saveParkUserInfo(M_ParkUserInfo parkUserInfo) {
        // Storage is written before the cache, so an exception from serialization leaves the
        // cached record unchanged.
        LibraryHelper.setSettingString("PARK_USER_INFO", LibraryHelper.gson.toJson(parkUserInfo));
        this.parkUserInfo = parkUserInfo;
    }

    public M_AutoUserInfo getAutoUserInfo() {
        if (autoUserInfo == null) {
            String json = LibraryHelper.getSettingString("AUTO_USER_INFO", "");
            autoUserInfo = LibraryHelper.gson.fromJson(json, M_AutoUserInfo.class);
        }
        return autoUserInfo;
    }

    public void saveAutoUserInfo(M_AutoUserInfo autoUserInfo) {
        LibraryHelper.setSettingString("AUTO_USER_INFO", LibraryHelper.gson.toJson(autoUserInfo));
        this.autoUserInfo = autoUserInfo;
    }

    public M_DriveUserInfo getDriveUserInfo() {
        if (driveUserInfo == null) {
            String json = LibraryHelper.getSettingString("DRIVE_USER_INFO", "");
            driveUserInfo = LibraryHelper.gson.fromJson(json, M_DriveUserInfo.class);
        }
        return driveUserInfo;
    }

    public void saveDriveUserInfo(M_DriveUserInfo driveUserInfo) {
        LibraryHelper.setSettingString("DRIVE_USER_INFO", LibraryHelper.gson.toJson(driveUserInfo));
        this.driveUserInfo = driveUserInfo;
    }

    /**
     * The ID and name values are stored as given and read back from storage each time, giving an
     * empty string when nothing was saved.
     */
    public void saveAutoUserID(String id){
        LibraryHelper.setSettingString("AUTO_USER_ID", id);
    }
    public String getAutoUserID() {
        return LibraryHelper.getSettingString("AUTO_USER_ID", "");
    }

    public void saveParkUserID(String id){
        LibraryHelper.setSettingString("PARK_USER_ID", id);
    }
    public String getParkUserID() {
        return LibraryHelper.getSettingString("PARK_USER_ID", "");
    }
    public void saveParkUserHead(String head){
        LibraryHelper.setSettingString("PARK_USER_HEAD", head);
    }
    public String getParkUserHead() {
        return LibraryHelper.getSettingString("PARK_USER_HEAD", "");
    }

    public void saveParkUserName(String name){
        LibraryHelper.setSettingString("PARK_USER_NAME", name);
    }
    public String getParkUserName() {
        return LibraryHelper.getSettingString("PARK_USER_NAME", "");
    }

    public void savePwd(String pwd) {
        LibraryHelper.setSettingString("PARK_USER_PWD", pwd);
    }
    public String getPwd() {
        return LibraryHelper.getSettingString("PARK_USER_PWD", "");
    }
    public void saveCityName(String cityName){
        LibraryHelper.setSettingString("CITY_NAME", cityName);
    }
    public String getCityName() {
        // Unlike the other getters, this falls back to a fixed city name rather than an empty
        // string.
        return LibraryHelper.getSettingString("CITY_NAME", "常州");
    }
}
