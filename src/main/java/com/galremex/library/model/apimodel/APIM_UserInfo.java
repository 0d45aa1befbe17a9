/*
 * Combined user reply: CommonResult's status and info plus three optional user records. The parser
 * fills whichever of them the response carries, and the others stay null, so callers must
 * null-check the one they read.
 */
package com.galremex.library.model.apimodel;

import com.galremex.library.model.M_AutoUserInfo;
import com.galremex.library.model.M_DriveUserInfo;
import com.galremex.library.model.M_ParkUserInfo;

public class APIM_UserInfo extends CommonResult{
    private M_ParkUserInfo parkUserInfo;
    private M_AutoUserInfo userInfo;
    private M_DriveUserInfo driveUserInfo;

    public M_ParkUserInfo getParkUserInfo() {
        return parkUserInfo;
    }

    public void setParkUserInfo(M_ParkUserInfo parkUserInfo) {
        this.parkUserInfo = parkUserInfo;
    }

    /**
     * The accessor is named getAutoUserInfo, but the field it returns is userInfo; field-based
     * JSON mapping would read the key userInfo.
     */
    public M_AutoUserInfo getAutoUserInfo() {
        return userInfo;
    }

    public void setAutoUserInfo(M_AutoUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public M_DriveUserInfo getDriveUserInfo() {
        return driveUserInfo;
    }

    public void setDriveUserInfo(M_DriveUserInfo driveUserInfo) {
        this.driveUserInfo = driveUserInfo;
    }
}
