package com.galremex.park.model.apimodel;

import com.galremex.library.model.M_ParkUserInfo;

/**
 * *用户登陆
 */

public class APIM_UserLogin extends CommonResult {

   /**
    * M_ParkUserInfo comes from com.galremex.library.model, not from this app's model package.
    */
   private M_ParkUserInfo userInfo;

    public M_ParkUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(M_ParkUserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
