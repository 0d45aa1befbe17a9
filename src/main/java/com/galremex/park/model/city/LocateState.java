package com.galremex.park.model.city;

/**  
 * @Description: 定位服务的状态    
 */  
public class LocateState {
    /**
     * Plain int codes rather than an enum, so callers must compare against these constants.
     */
    public static final int INIT = 999;  //初始状态
    public static final int LOCATING = 111;  //定位中
    public static final int SUCCESS = 888;  //定位成功
    public static final int FAILED = 666;  //定位失败
}
