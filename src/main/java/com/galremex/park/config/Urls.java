/*
 * Builds the app's page, image and server endpoint addresses as public static strings, all of them
 * except one absolute WeChat token address derived from two base values read from LibraryUrls when
 * this class initializes. Static fields initialize in textual order, so URL and BASIC_URL are set
 * first, then the page and image prefixes from URL, and then each endpoint by appending a relative
 * path. The fields are not final, and each one copies its base when it is built, so reassigning a
 * base later leaves every field built before it unchanged. The fields ending in "?score=" expect
 * callers to append a value.
 */
package com.galremex.park.config;

import com.galremex.library.config.LibraryUrls;

/**
 * Description：URL集合类
 */
public class Urls {

    //资源路径
    public static String URL = LibraryUrls.PARK_URL;

    //接口路径
    public static String BASIC_URL = LibraryUrls.PARK_API_URL;

    //网页URL
    public static String BASIC_NET_URL = URL + "/htmls/";

    //图片URL
    public static String BASIC_IMG_URL = URL + "/getfile/lot/";

    /**
     * 网页URL集合：
     */
    //关于我们
    public static String ABOUT_US = BASIC_NET_URL + "gywm.html";

    //联系我们
    public static String CONTACT_US = BASIC_NET_URL + "lxwm.html";

    //用户协议
    public static String USER_PROTOCOL = BASIC_NET_URL + "yhxy.html";

    //余额协议
    public static String USER_PAY_PROTOCOL = BASIC_NET_URL + "yejf.html";

    //了解积分
    public static String USER_KNOW_INTEGRAL = BASIC_NET_URL + "ljf.html?score=";

    //晒分
    public static String SHAI_FEN = BASIC_NET_URL + "ssf.html?score=";

    //转租协议
    public static String RENT_PROTOCOL = BASIC_NET_URL + "zlxy.html";

    //共享协议
    public static String SHARE_PROTOCOL = BASIC_NET_URL + "gxxy.html";

    //预约超时缴费规则
    public static String YUE_PAY_PROTOCOL = BASIC_NET_URL + "appointOuttimePay.html";

    //充值协议
    public static String H5_RECHARGE_PROTOCOL = BASIC_NET_URL + "rechargeProtocol.html";

    //会员协议
    public static String H5_MEMBER_PROTOCOL = BASIC_NET_URL + "memberProtocol.html";

    //首页横幅
    public static String H5_HOME_BANNER = BASIC_NET_URL + "homeBanner.html";

    //寻车说明
    public static String XCSM = BASIC_IMG_URL + "xcsm.png";

    /**
     * 接口URL集合：
     */
    //通用校验手机号唯一性接口
    public static String COMMON_CHECK_PHONE = BASIC_URL + "common_checkphone";

    //通用发送验证码接口_app
    public static String COMMON_SENDCODE_APP = BASIC_URL + "common_sendcode_app";

    //通用验证验证码接口
    public static String COMMON_CHECKCODE = BASIC_URL + "common_checkcode";

    //用户注册接口
    public static String USER_REGISTER = BASIC_URL + "user_register";

    //用户登录接口
    public static String USER_LOGIN = BASIC_URL + "user_login";

    //用户信息查看接口
    public static String USER_INFO = BASIC_URL + "user_info";

    //用户余额信息查看接口
    public static String USER_MONEY_INFO = BASIC_URL + "user_money_info";

    //用户信息编辑接口
    public static String USER_INFO_EDIT = BASIC_URL + "user_info_edit";

    //用户密码编辑接口
    public static String USER_PWD_EDIT = BASIC_URL + "user_password_edit";

    //锁接口
    public static String LOCK = BASIC_URL + "open/elock/lock.htm";

    //用户查看当前预约信息接口_使用
    public static String USER_APPOINTMENT_INFO_USE = BASIC_URL + "user_appointment_info_use";

    //用户查看当前预约信息接口_超时
    public static String USER_APPOINTMENT_INFO_OUTTIME = BASIC_URL + "user_appointment_info_outtime";

    //用户查看使用中的锁信息接口
    public static String USER_LOCK_INFO_USE = BASIC_URL + "user_lock_info_use";
    //取消预约
    public static String USER_APPOINTMENT_CANCEL = BASIC_URL + "user_appointment_cancel";

    //车棚列表接口
    public static String COMMON_LOT_LIST = BASIC_URL + "common_lot_list";

    //锁列表接口
    public static String COMMON_LOCK_LIST = BASIC_URL + "common_lock_list";

    //锁详情接口
    public static String COMMON_LOCK_INFO = BASIC_URL + "common_lock_info";

    //通用用户使用记录列表接口
    public static String USER_LOCK_RECODE_LIST = BASIC_URL + "user_lock_recode_list";

    //通用用户使用记录信息接口
    public static String USER_LOCK_RECODE_INFO = BASIC_URL + "user_lock_recode_info";

    //用户预约信息列表接口
    public static String USER_APPOINTMENT_LIST = BASIC_URL + "user_appointment_list";

    //用户预约信息查看接口
    public static String USER_APPOINTMENT_INFO = BASIC_URL + "user_appointment_info";

    //用户缴费记录列表接口
    public static String USER_PAY_LIST = BASIC_URL + "user_pay_list";

    //用户缴费记录查看接口
    public static String USER_PAY_INFO = BASIC_URL + "user_pay_info";

    //用户评论添加接口
    public static String USER_ASSESS_ADD = BASIC_URL + "user_assess_add";

    //用户预约停车接口
    public static String USER_APPOINTMENT_ADD = BASIC_URL + "user_appointment_add";

    //用户停车接口
    public static String USER_LOCK_CODE_ADDBYAPPOINTMENT = BASIC_URL + "user_lock_recode_addByAppointment";

    //用户扫码停车接口
    public static String USER_LOCK_RECODE_ADD = BASIC_URL + "user_lock_recode_add";

    //用户主动结束停车接口
    public static String USER_LOCK_RECODE_CHECK = BASIC_URL + "user_lock_recode_check";

    //用户支付钱接口
    public static String USER_PAY_ADD = BASIC_URL + "user_pay_add";

    //用户删除使用记录接口
    public static String USER_LOCK_RECODE_DEL = BASIC_URL + "user_lock_recode_del";

    //上传头像
    public static String DO_UPLOAD_HEAD = URL + "/Lock/uploadjs/do_upload_head.do";

    //充值签名获取
    public static String COMMON_SIGN_NUMBER = BASIC_URL + "common_sign_number";

    //微信充值签名获取
    public static String COMMON_SIGN_NUMBER_WX = BASIC_URL + "common_sign_number_wx";

    //计算两点距离获取公里数
    public static String COMMON_COUNT_DISTANCE = BASIC_URL + "common_count_distance";

    //计算金额接口
    public static String COMMON_COUNT_MONEY = BASIC_URL + "common_count_money";

    //用户闲置信息添加接口
    public static String USER_LOCK_DISABLE_ADD = BASIC_URL + "user_lock_disable_add";

    //获取用户待支付金额接口
    public static String USER_PAY_NUM_WAIT = BASIC_URL + "user_pay_num_wait";

    //通用获取可选评论字语
    public static String COMMON_ASSESS_CONTENTLIST = BASIC_URL + "common_assess_contentList";

    //用户评论添加1_1接口
    public static String USER_ASSESS_ADD_1_1 = BASIC_URL + "user_assess_add_1_1";

    //获取充值金额和优惠接口
    public static String COMMON_RECHARGE_MONEY_LIST = BASIC_URL + "common_rechargeMoney_list";

    //通用获取充值规则接口
    public static String COMMON_RECHARGE_RULE_LIST = BASIC_URL + "common_rule_list";

    //微信充值签名接口
    public static String COMMON_SIGN_NUM_WX_RECHARGE = BASIC_URL + "common_sign_number_wx_recharge";

    //支付宝充值签名接口
    public static String COMMON_SIGN_NUM_ZFB_RECHARGE = BASIC_URL + "common_sign_number_recharge";

    //用户充值添加接口
    public static String USER_RECHARGE_ADD = BASIC_URL + "user_recharge_add";

    //随机获取一把锁
    public static String COMMON_LOCK_RANDOM = BASIC_URL + "common_lock_random";

    //用户检测支付密码是否正确接口
    public static String USER_PAYPASSWORD_CHECK = BASIC_URL + "user_paypassword_check";

    //用户修改支付密码接口
    public static String USER_PAYPASSWORD_EDIT = BASIC_URL + "user_paypassword_edit";

    //用户修改默认支付方式接口
    public static String USER_ISONDEFAULTPAY_EDIT = BASIC_URL + "user_isOnDefaultPay_edit";

    //余额支付接口
    public static String USER_PAY_MONEY = BASIC_URL + "user_pay_money";

    //余额支付接口_hxj
    public static String User_pay_money_hxj = BASIC_URL + "user_pay_money_hxj";

    //用户资金记录接口
    public static String USER_INOUT_LIST = BASIC_URL + "user_inout_list";

    //用户积分记录接口
    public static String USER_INTEGRAL_LIST = BASIC_URL + "user_integral_list";

    //通用车棚详情接口
    public static String COMMON_LOT_ROLE_INFO = BASIC_URL + "common_lot_role_info";

    //检测用户是否有预约接口
    public static String USER_APPOINTMENT_CHECK = BASIC_URL + "user_appointment_check";

    //添加用户收藏锁接口
    public static String USER_FAVORITE_LOCK_ADD = BASIC_URL + "user_favorite_lock_add";

    //添加用户收藏车棚接口
    public static String USER_FAVORITE_LOT_ADD = BASIC_URL + "user_favorite_lot_add";

    //删除用户收藏锁接口
    public static String USER_FAVORITE_LOCK_DEL = BASIC_URL + "user_favorite_lock_del";

    //删除用户收藏车棚接口
    public static String USER_FAVORITE_LOT_DEL = BASIC_URL + "user_favorite_lot_del";

    //检测用户是否收藏锁接口
    public static String USER_FAVORITE_LOCK_CHECK = BASIC_URL + "user_favorite_lock_check";

    //检测用户是否收藏车棚接口
    public static String USER_FAVORITE_LOT_CHECK = BASIC_URL + "user_favorite_lot_check";

    //用户收藏锁列表接口
    public static String USER_FAVORITE_LOCK_LIST = BASIC_URL + "user_favorite_lock_list";

    //用户收藏车棚列表接口
    public static String USER_FAVORITE_LOT_LIST = BASIC_URL + "user_favorite_lot_list";

    //通用车棚详情接口
    public static String COMMON_LOT_INFO = BASIC_URL + "common_lot_info";

    //用户租赁使用中的锁接口
    public static String USER_LOCK_LIST_OWNER = BASIC_URL + "user_lock_list_owner";

    //用户租赁锁信息添加接口
    public static String USER_LOCK_OWNER_ADD = BASIC_URL + "user_lock_owner_add";

    //用户租赁锁删除接口
    public static String USER_LOCK_OWNER_DEL = BASIC_URL + "user_lock_owner_del";

    //用户租赁锁编辑接口
    public static String USER_LOCK_OWNER_EDIT = BASIC_URL + "user_lock_owner_edit";

    //通用根据分享码获取锁租赁者接口
    public static String USER_SHARE_INFO = BASIC_URL + "user_share_info";

    //通用根据分享者锁租赁分享记录
    public static String USER_SHARE_ADD = BASIC_URL + "user_share_add";

    //删除分享记录接口
    public static String USER_SHARE_DEL = BASIC_URL + "user_share_del";

    //通用获取租赁锁列表
    public static String COMMON_SHARE_LOCK_LIST = BASIC_URL + "common_share_lock_list";


    //通用获取租赁锁详情接口
    public static String COMMON_SHARE_LOCK_INFO = BASIC_URL + "common_share_lock_info";

    //根据黑马锁编号获取锁数据接口
    public static String COMMON_LOCK_ROLE_INFO = BASIC_URL + "common_lock_role_info";

    //租赁分享预约接口
    public static String SHARE_APPOINTMENT_ADD = BASIC_URL + "share_appointment_add";

    //租赁用户缴费保存接口
    public static String SHARE_APPOINTMENT_PAY_ADD = BASIC_URL + "share_appointment_pay_add";

    //租赁锁取消预约接口
    public static String SHARE_PAY_APPOINT_CANCEL = BASIC_URL + "share_pay_appoint_cancel";

    //租赁锁预约实时信息获取接口
    public static String SHARE_APPOINTMENT_INFO = BASIC_URL + "share_appointment_info";

    //租赁锁进出记录保存接口
    public static String SHARE_LOCK_RECODE_ADD = BASIC_URL + "share_lock_recode_add";

    //租赁锁进出记录实时信息获取接口
    public static String SHARE_LOCK_RECODE_INFO = BASIC_URL + "share_lock_recode_info";

    //用户取消预约缴费信息接口
    public static String SHARE_APPOINTMENT_PAY_CANCEL_ADD = BASIC_URL + "share_appointment_pay_chanel_add";

    //租赁锁用户缴费保存接口
    public static String SHARE_PAY_ADD = BASIC_URL + "share_pay_add";

    //租赁锁缴费详情接口
    public static String SHARE_RECORD_MONEY_INFO = BASIC_URL + "share_record_money_info";

    //用户租用的锁接口
    public static String USER_LOCK_LIST_LEASE = BASIC_URL + "user_lock_list_lease";

    //通用根据分享码获取租赁家锁租客信息接口
    public static String USER_LEASE_INFO = BASIC_URL + "user_lease_info";

    //租户解绑接口
    public static String USER_LEASE_DEL = BASIC_URL + "user_lease_del";

    //用户车牌号列表接口
    public static String USER_PLATENUMBER_LIST = BASIC_URL + "user_platenumber_list";

    //用户车牌号添加接口
    public static String USER_PLATENUMBER_ADD = BASIC_URL + "user_platenumber_add";

    //用户车牌号编辑接口
    public static String USER_PLATENUMBER_EDIT = BASIC_URL + "user_platenumber_edit";

    //用户车牌号删除接口
    public static String USER_PLATENUMBER_DEL = BASIC_URL + "user_platenumber_del";

    //用户车牌号设为默认接口
    public static String USER_PLATENUMBER_SETDEFAULT = BASIC_URL + "user_platenumber_setDefault";

    //通用校验锁分享码正确性接口
    public static String COMMON_LOCK_LEASE_CHECK = BASIC_URL + "common_lock_lease_check";

    //通用校验锁分享码出租总数接口
    public static String COMMON_LOCK_LEASE_COUNT = BASIC_URL + "common_lock_lease_count";

    //用户租赁锁接口
    public static String COMMON_LOCK_LEASE_ADD = BASIC_URL + "common_lock_lease_add";

    //用户管理者的锁接口
    public static String USER_LOCK_LIST_OPERATE = BASIC_URL + "user_lock_list_operate";

    //管理者锁信息查看接口
    public static String USER_LOCK_INFO_OPERATE = BASIC_URL + "user_lock_info_operate";

    //管理者提升闲置信息接口
    public static String USER_LOCK_OPERATE_UP = BASIC_URL + "user_lock_operate_up";

    //管理者撤销闲置信息接口
    public static String USER_LOCK_OPERATE_DOWN = BASIC_URL + "user_lock_operate_down";

    //管理者查看锁的使用记录接口
    public static String USER_OPERATE_RECORD_LIST = BASIC_URL + "user_operate_record_list";

    //用户最新未结束缴费记录接口
    public static String USER_PAY_LIST_1 = BASIC_URL + "user_pay_list_1";

    //用户缴费记录查看接口
    public static String USER_PAY_INFO_1 = BASIC_URL + "user_pay_info_1";

    //用户资金记录接口
    public static String USER_BILL_LIST = BASIC_URL + "user_bill_list";

    //用户资金记录接口
    public static String User_bill_list_hxj = BASIC_URL + "user_bill_list_hxj";

    //通过获取首页信息接口
    public static String COMMON_LABEL_SHARE_LIST = BASIC_URL + "common_label_share_list";

    //检测用户是否是车主接口
    public static String USER_LOCK_OWNER_CHECK = BASIC_URL + "user_lock_owner_check";

    //获取租赁车棚列表接口
    public static String COMMON_LOT_LIST_LEASE = BASIC_URL + "common_lot_list_lease";

    //租赁版锁列表接口
    public static String COMMON_LOCK_LIST_LEASE = BASIC_URL + "common_lock_list_lease";

    //通用获取当前时间接口
    public static String COMMON_NOW_TIME = BASIC_URL + "common_now_time";

    //租用者租赁信息编辑接口
    public static String USER_LEASE_EDIT = BASIC_URL + "user_lease_edit";

    //租用车棚详情接口
    public static String USER_LEASE_ROLE_INFO = BASIC_URL + "user_lease_role_info";

    //租用车棚详情接口_1
    public static String USER_LEASE_ROLE_INFO_1 = BASIC_URL + "user_lease_role_info_1";

    //获取微信acess_token的url
    public static String WX_ACCESS_TOKEN = "https://api.weixin.qq.com/sns/oauth2/access_token";

    //校验绑定手机号接口
    public static String USER_BAND_PHONE_CHECK = BASIC_URL + "user_band_phone_check";

    //用户绑定微信接口
    public static String USER_BAND_WX = BASIC_URL + "user_band_wx";

    //用户支付宝账号添加接口
    public static String USER_ALIACCOUNT_ADD = BASIC_URL + "user_aliAccount_add";

    //通用获取支付宝绑定信息接口
    public static String COMMON_GET_ALIINFO = BASIC_URL + "common_get_aliInfo";

    //通用微信绑定获取
    public static String USER_WX_BAND_INFO = BASIC_URL + "user_wx_band_info";

    //共享车棚锁列表接口
    public static String COMMON_SHARELOT_LOCK_LIST = BASIC_URL + "common_shareLot_lock_list";

    //车棚列表接口_1
    public static String COMMON_LOT_LIST_1 = BASIC_URL + "common_lot_list_1";

    //用户取消超时缴费接口
    public static String USER_PAY_CANCEL = BASIC_URL + "user_pay_cancel";

    //租赁锁评论添加接口
    public static String USER_ASSESS_LEASE_ADD = BASIC_URL + "user_assess_lease_add";

    //租赁锁归还接口
    public static String USER_LEASE_BACK = BASIC_URL + "user_lease_back";

    //用户实名认证信息添加接口
    public static String USER_REAL_INFO_ADD = BASIC_URL + "user_real_info_add";

    //用户实名认证信息删除接口
    public static String USER_REAL_INFO_DEL = BASIC_URL + "user_real_info_del";

    //用户最新支付记录列表_2
    public static String USER_PAY_LIST_2 = BASIC_URL + "user_pay_list_2";

    //用户提现申请接口
    public static String USER_WITHDRAW_ADD = BASIC_URL + "user_withdraw_add";

    //用户提现记录列表接口
    public static String USER_WITHDRAW_LIST = BASIC_URL + "user_withdraw_list";

    //用户提现记录详情接口
    public static String USER_WITHDRAW_INFO = BASIC_URL + "user_withdraw_info";

    //用户资金记录详情接口
    public static String USER_BILL_INFO = BASIC_URL + "user_bill_info";

    //用户今日提现接口
    public static String USER_WITHDRAW_TODAYMONEY = BASIC_URL + "user_withdraw_todayMoney";

    //车辆预约锁下降接口
    public static String COMMON_LOCK_DOWN = BASIC_URL + "common_lock_down";

    //车辆预约锁提升接口
    public static String COMMON_LOCK_UP = BASIC_URL + "common_lock_up";

    //A类锁校验接口
    public static String COMMON_LOCK_CHECKA = BASIC_URL + "common_lock_checkA";

    //B类锁校验接口
    public static String COMMON_LOCK_CHECKB = BASIC_URL + "common_lock_checkB";

    //已租赁锁的打开解锁接口
    public static String COMMON_LOCK_OPENLY = BASIC_URL + "common_lock_openLY";

    //已租赁锁的锁车接口
    public static String COMMON_LOCK_DOWNLY = BASIC_URL + "common_lock_downLY";

    //查找锁列表接口
    public static String COMMON_LOCK_FIND_LIST = BASIC_URL + "common_lock_find_list";

    //根据锁编号获取锁详情接口
    public static String COMMON_LOCK_FIND_INFO = BASIC_URL + "common_lock_find_info";

    //广告列表接口
    public static String COMMON_ADVERT_LIST = BASIC_URL + "common_advert_list";

    //根据mac地址判断存不存在此二维码地址接口
    public static String COMMON_MAC_LOCK = BASIC_URL + "common_mac_lock";

    //查寻锁功能
    public static String COMMON_LOCK_FM = BASIC_URL + "common_lock_fm";

    //查看当前锁上升接口
    public static String COMMON_LOCK_CKUP = BASIC_URL + "common_lock_ckup";

    //根据黑马锁编号获取锁电池代码和电池电量接口
    public static String COMMON_LOCK_PZDK = BASIC_URL + "common_lock_pzdk";

    /**
     * Like the other API fields, this joins BASIC_URL to the path with no separator, so the
     * address is well formed only if BASIC_URL already ends in one. It is fixed once, when the
     * class is initialized.
     */
    public static String COMMON_LOCK_TZJF = BASIC_URL + "common_lock_tzjf";

    //出入记录列表_使用接口
    public static String User_gate_record_use = BASIC_URL + "user_gate_record_use";

    //获取闸机出入记录详情接口
    public static String User_gate_record_info = BASIC_URL + "user_gate_record_info";

    //获取用户车辆出入历史抬杆信息列表接口
    public static String User_gate_car_history_list = BASIC_URL + "user_gate_car_history_list";

    //获取用户出入记录申诉接口
    public static String User_gate_record_claim = BASIC_URL + "user_gate_record_claim";

    //用户通过二维码出入接口
    public static String User_gate_record_user_out_1 = BASIC_URL + "user_gate_record_user_out_1";

    //添加用户出入申请接口
    public static String User_gate_record_user_app_add = BASIC_URL + "user_gate_record_user_app_add";

    //用户自助登录接口
    public static String User_login_sign = BASIC_URL + "user_login_sign";

    //根据订单Id获取设备状态和抬杆状态接口
    public static String User_gate_record_msg = BASIC_URL + "user_gate_record_msg";

    //根据锁编号获取锁的升降类型和状态
    public static String COMMON_LOCK_LIST_1 = BASIC_URL + "common_lock_list_1";

    //锁上升通知接口
    public static String COMMON_LOCK_UP_NOTICE = BASIC_URL + "common_lock_up_notice";

    //获取用户可用有效的计次优惠卡列表接口
    public static String USER_CARD_EFFECTIVE_LIST = BASIC_URL + "user_card_effective_list";

    //用户无效的计次优惠卡列表接口
    public static String USER_CARD_INVALID_LIST = BASIC_URL + "user_card_invalid_list";

    //用户有效的计次优惠卡列表接口
    public static String USER_CARD_USEFULL_LIST = BASIC_URL + "user_card_usefull_list";

    //计次优惠卡缴费金额计算接口
    public static String USER_PAY_CARD_COUNT = BASIC_URL + "user_pay_card_count";

    //计次优惠卡替您支付接口
    public static String USER_PAY_CARD_USE = BASIC_URL + "user_pay_card_use";

    //为他人代缴手机号添加接口
    public static String USER_PAY_REPLACE_PHONE_ADD = BASIC_URL + "user_pay_replace_phone_add";

    //为他人代缴车辆添加接口
    public static String USER_PAY_REPLACE_ADD = BASIC_URL + "user_pay_replace_add";

    //根据订单编号获取单个缴费的信息
    public static String USER_PAY_REPLACE_INFO = BASIC_URL + "user_pay_replace_info";

    //代付签名获取
    public static String COMMON_SIGN_NUMBER_REPLACE = BASIC_URL + "common_sign_number_replace";

    //微信签名代付获取
    public static String COMMON_SIGN_NUMBER_WX_REPLACE = BASIC_URL + "common_sign_number_wx_replace";

    //代付余额支付
    public static String USER_PAY_MONEY_REPLACE = BASIC_URL + "user_pay_money_replace";

    //用户默认车牌号详情接口
    public static String User_platenumber_info = BASIC_URL + "user_platenumber_info";

    //用户未缴费的车辆gateRecordId列表
    public static String User_gate_record_unpay = BASIC_URL + "user_gate_record_unpay";

    //用户车辆优惠出租总数查询接口
    public static String User_gate_lease_count = BASIC_URL + "user_gate_lease_count";

    //提交租赁地下车库申请接口
    public static String User_gate_lease_add = BASIC_URL + "user_gate_lease_add";

    //用户车辆优惠详情接口
    public static String Uer_gate_lease_info = BASIC_URL + "user_gate_lease_info";

    //用户车辆优惠删除接口
    public static String User_gate_lease_del = BASIC_URL + "user_gate_lease_del";

    //用户车辆优惠列表接口
    public static String Uer_gate_lease_list = BASIC_URL + "user_gate_lease_list";

    //闸机退租接口
    public static String User_gate_record_stop = BASIC_URL + "user_gate_record_stop";

    //闸机取消缴费接口
    public static String User_gate_pay_cancel = BASIC_URL + "user_gate_pay_cancel";

    //获取用户未缴费列表接口
    public static String Nbnode_record_unpay_list = BASIC_URL + "nbnode_record_unpay_list";

    //根据停车信息内部编号获取锁停车信息接口
    public static String Nbnode_record_info = BASIC_URL + "nbnode_record_info";

    //用户缴费接口
    public static String Nbnode_record_pay_user = BASIC_URL + "nbnode_record_pay_user";

    //用户取消缴费接口
    public static String Nbnode_record_pay_cancel = BASIC_URL + "nbnode_record_pay_cancel";

    //用户充值详情接口
    public static String User_recharge_info = BASIC_URL + "user_recharge_info";

    //用户提现详情接口
    public static String User_withdraw_info = BASIC_URL + "user_withdraw_info";

    //校验二维码与设备是否绑定接口
    public static String Common_macList_lock_lot = BASIC_URL + "common_macList_lock_lot";

}
