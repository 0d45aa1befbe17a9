/*
 * Builds the server endpoint and web page addresses for the drive module by joining two base
 * addresses taken from LibraryUrls with fixed path segments. An API endpoint is the drive base,
 * then "/Api/", then a controller segment such as "User/", then an action name. All fields are
 * static and are initialised once, in textual order, when the class is first loaded, so every
 * derived value captures the base addresses as they were at that moment. Some fields are final and
 * some are not; only the non-final ones can be reassigned afterwards.
 */
package com.galremex.drive.config;

import com.galremex.library.config.LibraryUrls;

public class DriveUrls {

    /**
     * URL and PARK_URL are not final, but reassigning them later does not rebuild the addresses
     * below, because those were already concatenated during class initialisation and keep the old
     * base; pointing at another server means changing LibraryUrls before this class loads.
     */
    public static String URL = LibraryUrls.DRIVE_URL;
    public static String PARK_URL = LibraryUrls.PARK_API_URL;

    /*
     * API
     */
    public static final String API_URL = URL + "/Api/";
    /**
     * Java rejects a simple-name reference to a static field declared further down, so each
     * controller prefix must stay below the value it reads. Prefixes end with a slash so an action
     * can be appended directly: API_USER_URL becomes the drive base followed by "/Api/User/".
     */
    public static final String API_USER_URL = API_URL + "User/";
    public static final String API_ORDER_URL = API_URL + "Order/";
    public static final String API_CAR_POINT_URL = API_URL + "NetConfig/";
    public static final String API_CAR_URL = API_URL + "Car/";
    public static final String API_CARD_VOUCHER_URL = API_URL + "CardVoucher/";
    public static final String API_CAR_CONTROL_URL = API_URL + "CarControl/";
    public static final String API_ACTIVITY_URL = API_URL + "Activity/";
    public static final String API_MSG_URL = API_URL + "Message/";
    public static final String API_INVOICES_URL = API_URL + "Invoices/";
    public static final String API_ALI_PAY_URL = API_URL + "AliPay/";
    public static final String API_WX_PAY_URL = API_URL + "WechatPay/";
    public static final String API_FILE_URL = API_URL + "File/";
    public static final String API_AREA_URL = API_URL + "Area/";
    public static final String API_SYSCONF_URL = API_URL + "SysConf/";
    public static final String API_COMPANY_URL = API_URL + "Company/";
    public static final String API_ADVERTISING_URL = API_URL + "Advertising/";

    /*
     * H5
     */
    public static String H5_URL = URL + "/DriveH5/";
    /**
     * Web pages have two separate roots: H5_URL is the drive base plus "/DriveH5/", and this one
     * is the drive base plus "/Neth5/page/". Each page below is built on exactly one of them.
     */
    public static String H5_STATIC_URL = URL + "/Neth5/page/";

    public static String H5_INVOICES_DETAIL = H5_URL + "invoicesDetail.html"; // 发票详情
    public static String H5_BILL_DETAIL = H5_URL + "billDetail.html"; // 账单详情
    public static String H5_ORDER_DETAIL = H5_URL + "orderDetail.html"; // 订单详情
    public static String H5_ACTIVITY_DETAIL = H5_URL + "activityDetail.html"; // 活动详情
    public static String H5_ACTIVITY_REWARD_DETAIL = H5_URL + "activityRewardDetail.html"; // 活动福利详情
    public static String H5_USE_CAR_APPLY_DETAIL = H5_URL + "useCarApplyDetail.html"; // 大客户用车申请详情

    public static String H5_INVOICES_DESCRIPTION = H5_STATIC_URL + "ticketInstructions.html"; // 发票说明
    public static String H5_USER_PROTOCOL = H5_STATIC_URL + "gvrp.html"; // 用户协议
    public static String H5_NORMAL_QUESTION = H5_STATIC_URL + "helpHandbook.html"; // 常见问题
    public static String H5_HELP_CENTER = H5_STATIC_URL + "helpCore.html"; // 帮助中心
    public static String H5_PAY_PROTOCOL = H5_STATIC_URL + "vehicleGuidanceList.html"; // 充值协议

    /**
     * Built from LibraryUrls.PARK_URL, which is a different field from the PARK_API_URL copied
     * into DriveUrls.PARK_URL, and it supplies its own leading slash before "htmls".
     */
    public static String H5_VEHICLE_DAMAGE_AND_RESPONSIBILITY = LibraryUrls.PARK_URL + "/htmls/vehicleDamageAndResponsibility.html"; // 车损车责

    /**
     * 地图
     */
    public static final String CarPoints = API_CAR_POINT_URL + "NetConfigs"; // 网点查询
    /**
     * Traced: API_CAR_POINT_URL is URL + "/Api/" + "NetConfig/", so this resolves to the drive
     * base followed by "/Api/NetConfig/NetConfigsForSearch". IsInNetPoint just below is also built
     * on this NetConfig prefix, even though it is listed under cars.
     */
    public static final String NetConfigsForSearch = API_CAR_POINT_URL + "NetConfigsForSearch"; // 搜索查询

    /**
     * 车
     */
    public static final String IsInNetPoint = API_CAR_POINT_URL + "IsInNetPoint"; // 是否在网点
    public static final String CarTypes = API_CAR_URL + "CarTypes"; // 车型选择
    public static final String Cars = API_CAR_URL + "Cars"; // 车辆列表
    public static final String Car = API_CAR_URL + "Car"; // 车辆
    public static final String LicensePlateNoCar = API_CAR_URL + "LicensePlateNoCar"; // 输入车牌号
    public static final String Endorsement = API_CAR_URL + "Endorsement"; // 背书

    /**
     * 订单
     */
    public static final String Appointment_Order_add = API_ORDER_URL + "Appointment_Order_add"; // 添加预约订单
    public static final String Order_CalculateBillingRules = API_ORDER_URL + "Order_CalculateBillingRules"; // 计算价格
    public static final String Appointment_Orders = API_ORDER_URL + "Appointment_Orders"; // 预约订单
    public static final String Order_Edit = API_ORDER_URL + "Order_Edit"; // 编辑预约订单
    public static final String Order_InConsumption = API_ORDER_URL + "Order_InConsumption"; // 进行中的订单
    public static final String Order_add = API_ORDER_URL + "Order_add"; // 下单
    public static final String Order_BillingRules = API_ORDER_URL + "Order_BillingRules"; // 计价规则
    public static final String AssessStarts = API_ORDER_URL + "AssessStarts"; // 评论星星
    public static final String Assess_Order_add = API_ORDER_URL + "Assess_Order_add"; // 评论提交
    public static final String Order_Cancel_Info = API_ORDER_URL + "Order_Cancel_Info"; // 订单取消信息
    public static final String Order_Cancel = API_ORDER_URL + "Order_Cancel"; // 订单取消
    public static final String Renewal_Order = API_ORDER_URL + "Renewal_Order"; // 延时租用
    public static final String Order_Edit_BackCarPoint = API_ORDER_URL + "Order_Edit_BackCarPoint"; // 修改还车地点
    /**
     * These three order endpoints are not final, unlike the rest of the group, so they alone can
     * be pointed elsewhere at runtime.
     */
    public static String Company_Wallet_Pay = API_ORDER_URL + "Company_Wallet_Pay"; // 企业-余额支付
    public static String Company_Duration_Pay = API_ORDER_URL + "Company_Duration_Pay"; // 企业-月结支付
    public static String Order_SetReturnPic = API_ORDER_URL + "Order_SetReturnPic"; // 提交还车验车

    /**
     * 用户
     */
    public static final String User_Deposits = API_USER_URL + "User_Deposits"; // 充值金额
    public static final String IS_LeasefreeDeposit = API_USER_URL + "IS_LeasefreeDeposit"; // 是否是免租押金
    public static final String User_Deposit_Pay = API_USER_URL + "User_Deposit_Pay"; // 押金充值
    public static final String User_Deposit_Remove = API_USER_URL + "User_Deposit_Remove"; // 退押
    public static final String User_Deposit_Edit = API_USER_URL + "User_Deposit_Edit"; // 押金转余额
    public static final String User_Deposit_List = API_USER_URL + "User_Deposit_List"; // 押金流水
    public static final String IS_Certification = API_USER_URL + "IS_Certification"; // 是否认证
    public static final String DL_Overdue = API_USER_URL + "DL_Overdue"; // 驾证过期
    public static final String User_Order = API_USER_URL + "User_Order"; // 用户订单
    public static final String UserCertification = API_USER_URL + "UserCertification"; // 个人认证信息提交
    public static final String User_Orders = API_USER_URL + "User_Orders"; // 用户订单列表
    public static final String User_HaveDeposit = API_USER_URL + "User_HaveDeposit"; // 是否支付过押金
    public static final String User_OrderState = API_USER_URL + "User_OrderState"; // 当前有无进行中的订单
    /**
     * The path segment is the lowercase "user_bill_list", so the request goes to that exact string
     * and not to the constant's capitalised name.
     */
    public static final String User_bill_list = API_USER_URL + "user_bill_list"; // 账单流水
    public static String Is_Facerecognition = API_USER_URL + "Is_Facerecognition"; // 是否人脸识别
    public static String User_Facerecognition = API_USER_URL + "User_Facerecognition"; // 人脸识别

    /**
     * 文件上传
     */
    public static final String UploadImageIDCard = API_FILE_URL + "UploadImageIDCard"; // 身份证正面
    public static final String UploadImageHandheldIDCard = API_FILE_URL + "UploadImageHandheldIDCard"; // 手持身份证
    public static final String UploadImageDrivingLicense1 = API_FILE_URL + "UploadImageDrivingLicense1"; // 驾照正本
    public static final String UploadImageDrivingLicense2 = API_FILE_URL + "UploadImageDrivingLicense2"; // 驾照副本
    public static final String UploadImageEvaluate = API_FILE_URL + "UploadImageEvaluate"; // 评论上传图片
    public static final String UploadImagePCar = API_FILE_URL + "UploadImagePCar"; // 车辆验车图片上传接口
    public static final String BIDCard = API_FILE_URL + "BIDCard"; // 营业执照
    /**
     * The path segment here is "Blicense" with a lowercase l, which differs from the constant's
     * name.
     */
    public static final String BLicense = API_FILE_URL + "Blicense"; // 副营业执照

    /**
     * 代金劵
     */
    public static final String CardVouchers = API_CARD_VOUCHER_URL + "CardVouchers"; // 代金券列表
    public static final String CardVoucher = API_CARD_VOUCHER_URL + "CardVoucher"; // 代金券
    public static final String GetCardVoucher = API_CARD_VOUCHER_URL + "GetCardVoucher"; // 领取代金券

    /**
     * 发票
     */
    public static final String Invoicess = API_INVOICES_URL + "Invoicess"; // 发票抬头
    public static final String Invoices_add = API_INVOICES_URL + "Invoices_add"; // 发票申请

    /**
     * 停车
     */
    public static String USER_PAYPASSWORD_CHECK = PARK_URL + "user_paypassword_check"; // 检测支付密码
    /**
     * Park endpoints are appended straight onto PARK_URL with no slash added, so the base copied
     * from PARK_API_URL has to end with a separator. For a base ending in "/", this becomes that
     * base followed by "common_lock_list".
     */
    public static String COMMON_LOCK_LIST = PARK_URL + "common_lock_list"; // 车位锁列表
    public static String Common_lock_check_hxj_record = PARK_URL + "common_lock_check_hxj_record"; // 检测是否有未支付流水
    public static String Common_lock_recode_hxj_add_2 = PARK_URL + "common_lock_recode_hxj_add_2"; // 添加记录
    public static String USER_MONEY_INFO = PARK_URL + "user_money_info"; // 用户资金信息

    /**
     * 车控
     */
    public static String Command = API_CAR_CONTROL_URL + "Command"; // 车控-操作指令

    /**
     * 城市
     */
    public static String Citys = API_AREA_URL + "Citys"; // 城市列表

    /**
     * 活动
     */
    public static String Activitys = API_ACTIVITY_URL + "Activitys"; // 活动列表
    public static String Activity = API_ACTIVITY_URL + "Activity"; // 活动接口

    /**
     * 支付
     */
    public static String AliPay = API_ALI_PAY_URL + "AppPay"; // 支付宝
    /**
     * Shares the action name "AppPay" with AliPay above; only the controller prefix tells the two
     * providers apart.
     */
    public static String WxPay = API_WX_PAY_URL + "AppPay"; // 微信

    /**
     * Uses the same two controllers as the payments above but a different action, so each provider
     * has two distinct endpoints.
     */
    public static String MallAliPay = API_ALI_PAY_URL + "HXGAppPay"; // 停车联盟支付宝
    public static String MallWxPay = API_WX_PAY_URL + "HXGAppPay"; // 停车联盟微信

    /**
     * 配置
     */
    public static String SysConfs = API_SYSCONF_URL + "SysConfs"; // 系統配置

    /**
     * Listed after the configuration group, but built on the user controller prefix.
     */
    public static final String User_Single_Verification = API_USER_URL + "User_Single_Verification"; // 用户单次验证

    /**
     * 消息
     */
    public static String Messages = API_MSG_URL + "Messages"; // 消息列表
    public static String MessageSetRead = API_MSG_URL + "MessageSetRead"; // 设置消息已读

    /**
     * 企业
     */
    public static String Company_User_Invited = API_COMPANY_URL + "Company_User_Invited"; // 添加新成员
    public static String Company_User_Confirm_Invited = API_COMPANY_URL + "Company_User_Confirm_Invited"; // 同意邀请
    public static String Company_User_Cancel_Invited = API_COMPANY_URL + "Company_User_Cancel_Invited"; // 拒绝邀请
    public static String Company_User_Exit = API_COMPANY_URL + "Company_User_Exit"; // 退出企业
    /**
     * The identity and state endpoints in this block use the user controller prefix, while the
     * invitation, certification and customer endpoints around them use the company one.
     */
    public static String UserSIdentityChange = API_USER_URL + "UserSIdentityChange"; // 切换身份
    public static String UserSIdentityQuery = API_USER_URL + "UserSIdentityQuery"; // 当前身份查询
    public static String User_Company_State = API_USER_URL + "User_Company_State"; // 当前身份审核状态
    /**
     * The action segment is spelled exactly "Company_AuditSituatio", and the request goes to that
     * string as written.
     */
    public static String Company_AuditSituatio = API_COMPANY_URL + "Company_AuditSituatio"; // 企业认证审核追踪
    public static String Company_Certification = API_COMPANY_URL + "Company_Certification"; // 企业认证
    public static String Company_Deposit_Be_Paid = API_COMPANY_URL + "Company_Deposit_Be_Paid"; // 已缴纳
    public static String BigCustomerUseCarAuditAdd = API_COMPANY_URL + "BigCustomerUseCarAuditAdd"; // 大客户添加审核用车
    public static String BigCustomerUseCarAuditCancle = API_COMPANY_URL + "BigCustomerUseCarAuditCancle"; // 大客户取消审核用车
    public static String BigCustomerUseCarAuditList = API_COMPANY_URL + "BigCustomerUseCarAuditList"; // 大客户用车审核列表
    public static String GetVehicleType = API_COMPANY_URL + "GetVehicleType"; // 获取车辆类型

    /**
     * 广告
     */
    public static String AdvertisingConfigs = API_ADVERTISING_URL + "AdvertisingConfigs"; // 广告配置
}
