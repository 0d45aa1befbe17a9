/*
 * Holds fixed strings and numbers shared across the drive module: broadcast action names, a
 * merchant number, an order-source label, car-control command codes, a page size and a preferences
 * key. Every member is static, so callers read the values straight from the class without creating
 * an instance.
 */
package com.galremex.drive.config;

public class DriveConstants {
    public static final String MERCHANT_NUM = "00001";

    /**
     * Each broadcast constant's value is identical to its own name, so the action strings stay
     * unique as long as the names do; a new action that follows the same pattern cannot
     * accidentally share a value with another.
     */
    public static final String BROADCAST_LOCATION_SUCCESS = "BROADCAST_LOCATION_SUCCESS"; // 定位成功广播
    public static final String BROADCAST_ASSESS_SUCCESS = "BROADCAST_ASSESS_SUCCESS"; // 评论成功广播
    public static final String BROADCAST_BACK_CAR_PHOTO_SUCCESS = "BROADCAST_BACK_CAR_PHOTO_SUCCESS"; // 提交还车验车广播
    public static final String BROADCAST_RENT_CAR_PHOTO_SUCCESS = "BROADCAST_RENT_CAR_PHOTO_SUCCESS"; // 提交用车验车广播
    public static final String BROADCAST_PAY_SUCCESS = "BROADCAST_PAY_SUCCESS"; // 支付成功广播
    public static final String BROADCAST_COMMIT_BALANCE_SUCCESS = "BROADCAST_COMMIT_BALANCE_SUCCESS"; // 提交余额广播
    public static final String BROADCAST_DEPOSIT_REMOVE_SUCCESS= "BROADCAST_DEPOSIT_REMOVE_SUCCESS"; // 退押成功广播
    /**
     * A fixed order-source label; unlike the broadcast names, its value is plain text rather than
     * a copy of the constant's own name.
     */
    public static final String ORDERSOURCE = "Android";
    public static final String BROADCAST_DOWNLOCK_SUCCESS = "BROADCAST_DOWNLOCK_SUCCESS"; // 降锁成功广播
    public static final String BROADCAST_POINT_USE_CAR = "BROADCAST_POINT_USE_CAR"; // 网点预约用车
    public static final String BROADCAST_APPOINTMENT_ORDER_ADD = "BROADCAST_APPOINTMENT_ORDER_ADD"; // 预约订单广播
    public static final String BROADCAST_DRIVE_INFO_EDIT = "BROADCAST_DRIVE_INFO_EDIT"; // 用车信息修改广播
    public static final String BROADCAST_CANCEL_APPOINT_SUCCESS = "BROADCAST_CANCEL_APPOINT_SUCCESS"; // 取消预约用车成功广播
    public static final String BROADCAST_DRIVE_RECHARGE = "BROADCAST_DRIVE_RECHARGE"; // 租车-充值
    public static final String BROADCAST_DRIVE_CHOOSE_PAY = "BROADCAST_DRIVE_CHOOSE_PAY";
    public static final String BROADCAST_DRIVE_LOOK_MY_BILL = "BROADCAST_DRIVE_LOOK_MY_BILL";
    public static final String BROADCAST_DRIVE_CREDIT_SCORE = "BROADCAST_DRIVE_CREDIT_SCORE";
    public static final String BROADCAST_DRIVE_SET = "BROADCAST_DRIVE_SET";
    public static final String BROADCAST_DRIVE_PAY_ZERO = "BROADCAST_DRIVE_PAY_ZERO";
    public static final String BROADCAST_DRIVE_SHOW_LOCK_LIST = "BROADCAST_DRIVE_SHOW_LOCK_LIST";
    public static final String BROADCAST_GO_TO_SET_PASSWORD = "BROADCAST_GO_TO_SET_PASSWORD";
    public static final String BROADCAST_GO_TO_UPDATE_PASSWORD = "BROADCAST_GO_TO_UPDATE_PASSWORD";
    public static final String BROADCAST_CANCEL_USE_CAR = "BROADCAST_CANCEL_USE_CAR";
    public static final String BROADCAST_REFRESH_ORDER_LIST = "BROADCAST_REFRESH_ORDER_LIST";
    public static final String BROADCAST_REFRESH_MESSAGE_LIST = "BROADCAST_REFRESH_MESSAGE_LIST";

    /**
     * The command codes are opaque strings in mixed formats: OPENDOOR carries a letter prefix
     * while the others are digits only, so they have to be handled as strings, since parsing
     * OPENDOOR as a number would throw.
     */
    public static final String OPENDOOR = "S101"; // 开锁
    public static final String LAMP = "40001"; // 车辆寻车:40001 /喇叭:40010
    public static final String LOCKDOOR = "501"; // 锁门
    public static final String HORN = "40010"; // 车辆寻车:40001 /喇叭:40010
    /**
     * Not final, unlike its neighbours, so it can be replaced at runtime, and any code that reads
     * it sees whatever value was assigned last.
     */
    public static String SERVICE_PHONE = "4000000000";

    /**
     * With 20 rows per page, a list of 45 items spans three pages, the last holding 5.
     */
    public static final int ROWS = 20; // 每页条数

    public static final String SP_SEARCH_HISTORY = "SP_SEARCH_HISTORY"; // 搜索记录
}
