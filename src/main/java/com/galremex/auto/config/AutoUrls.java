/*
 * Central table of server roots, remote method names and H5 page addresses for the auto module,
 * exposed as public static fields with no methods. Base addresses are built once, at class
 * initialization, by joining LibraryUrls roots with fixed service paths, and many end with a slash
 * so a bare method name from the later fields can be appended, for example HomePage +
 * First_advert_list. H5 page addresses are chained in three steps: BASIC_H5_AUTO_URL, then its
 * static/ and monView/ children, then each page file. Static initializers run in text order, so a
 * field must stay below every field it reads.
 */
package com.galremex.auto.config;

import com.galremex.library.config.LibraryUrls;

/**
 * Fields marked final with a literal value are compile-time constants that javac copies into every
 * class reading them, so changing one of those strings needs the reading classes rebuilt; the
 * non-final ones are read at run time instead.
 */
public class AutoUrls {
    /**
     * Not final, so it can be reassigned, but AutoURL, WxURL, HomePage and the other bases below
     * copy its value while the class initializes; a later reassignment leaves them pointing at the
     * old root.
     */
    public static String URL = LibraryUrls.AUTO_API_URL;//正式地址
    /**
     * Also not final; USER_MONEY_INFO copies it during class initialization, so reassigning it
     * afterwards does not change that field.
     */
    public static String PARK_API_URL = LibraryUrls.PARK_API_URL;
    public static final String H5_PAY_DOMAIN = LibraryUrls.AUTO_H5_PAY_DOMAIN;
    /**
     * Worked example: with a root R in URL this holds R + "/BPO_PubFunctionExport.asmx/", and the
     * trailing slash lets a name such as User_car_list be appended with no separator, giving R +
     * "/BPO_PubFunctionExport.asmx/user_car_list".
     */
    public static final String AutoURL = URL + "/BPO_PubFunctionExport.asmx/";
    public static final String WxURL = URL + "/BPO_WXFunctionExport.asmx/";
    /**
     * The three point-service bases share LibraryUrls.POINT_URL and differ only in path; each ends
     * with a slash so names such as IntegralCount or IntegralDetails can be appended.
     */
    public static final String ActivityUrl = LibraryUrls.POINT_URL + "/zy/point/activity/api/";
    public static final String PointsUrl = LibraryUrls.POINT_URL + "/zy/point/points/api/";
    public static final String RightsPointsUrl = LibraryUrls.POINT_URL + "/zy/point/rights/points/";
    /**
     * Built from a separate root, LibraryUrls.ACTIVITY_URL, so it does not follow changes to URL
     * or POINT_URL.
     */
    public static final String ActivityCenterUrl = LibraryUrls.ACTIVITY_URL + "/zy/activity/";
    /**
     * Each ASMX base from here to CommentManage uses the same URL root with a different service
     * file, all slash-terminated for appending a method name.
     */
    public static final String HomePage = URL + "/BPO_HomePage.asmx/";
    public static final String CarManage = URL + "/BPO_CarManage.asmx/";
    public static final String MembersManage = URL + "/BPO_MembersManage.asmx/";
    public static final String ServiceAppoint = URL + "/BPO_ServiceAppoint.asmx/";
    public static final String AccountManage = URL + "/BPO_AccountManage.asmx/";
    public static final String BillManage = URL + "/BPO_BillManage.asmx/";
    public static final String BusinessAgent = URL + "/BPO_BusinessAgent.asmx/";
    public static final String MyCard = URL + "/BPO_MyCard.asmx/";
    public static final String WorkCheck = URL + "/BPO_WorkCheck.asmx/";
    public static final String IntegralManage = URL + "/BPO_IntegralManage.asmx/";
    public static final String CommentManage = URL + "/BPO_Comment.asmx/"; // 评论
    /**
     * MallDomain must stay above the five mall fields that read it; moving it below them would not
     * compile, since they refer to it by simple name.
     */
    public static final String MallDomain = LibraryUrls.AUTO_MALL_DOMAIN; // 商城域名
    public static final String Mall = MallDomain + "/m"; // 商城地址
    /**
     * A complete page address, including a fragment route and a query string, rather than a base,
     * so nothing is meant to be appended to it.
     */
    public static final String MallOrder = MallDomain + "/m/#/orderlist?status=0"; // 商城订单
    public static final String MallNetURL = MallDomain + "/mob/account/";
    /**
     * Read by GetRecommendCategoryList and GetRecommendProductList near the end of the class,
     * which copy its value at initialization.
     */
    public static final String MALLMobileURL = MallDomain + "/mobileshopapi/Home/";
    public static final String PointIndex = MallDomain + "/mob/Point/PointIndex";

    // 共享域名
    public static final String Search_phone_trader = "search_phone_trader"; // 商家搜索
    /**
     * Bare names like this carry no base; the string is appended to whichever slash-terminated
     * base the caller picks.
     */
    public static final String share = "share"; // 分享


    //商家权益

    public static final String Rights_member_list = "rights_member_list";
    public static final String Rights_mine_list = "rights_mine_list";
    public static final String Rights_needConnect_list = "rights_needConnect_list";
    /**
     * Starts with an uppercase letter unlike its neighbours; the value, not the field name, is
     * what gets sent.
     */
    public static final String GetUsersInfo = "GetUsersInfo";  //获取用户积分
    public static final String MyCommission = "myCommission";  //我的佣金
    public static final String GetWithdrawalMoney = "getWithdrawalMoney";
    public static final String MyCommissionList = "myCommissionList";  //我的佣金列表
    public static final String MyRelationship = "myRelationship";  //我的关系
    public static final String WithdrawalAudit = "withdrawalAudit";  //取消申请

    //首页
    public static final String Common_city_list = "common_city_list";
    public static final String Location_area_list = "location_area_list";
    public static final String First_service_type_list = "first_service_type_list";
    public static final String First_service_entrance_list = "first_service_entrance_list";
    public static final String First_company_list = "first_company_list";
    public static final String Judge_car_isBand = "judge_car_isBand";
    public static final String AppActivity_receiveCard = "appActivity_receiveCard";
    public static final String Hot_company_list = "hot_company_list";
    public static final String search_serviceKind_list = "search_serviceKind_list";
    public static final String search_service_list = "search_service_list";
    /**
     * The field name and its value differ: the string carries an extra "New" suffix, and callers
     * receive that suffixed value.
     */
    public static final String service_business_List = "service_business_ListNew";
    public static final String First_advert_list = "first_advert_list";
    public static final String Recommend_service_list = "recommend_service_list";
    public static final String Recommend_package_list = "recommend_package_list";
    public static final String PushList = "pushList"; //推送消息列表
    public static final String Readed = "readed";
    /**
     * Unlike the single method names around it, this is a two-segment relative path; appended to
     * SMSURL it gives SMSURL + "api/Account/check", the slash coming from the end of SMSURL.
     */
    public static final String SMSCHECK = "api/Account/check"; // 校验验证码
    /**
     * Relative to SMSURL the same way, ending in checksend rather than check.
     */
    public static final String SMSCHECKSEND = "api/Account/checksend";//获取验证码
    public static final String SMSHeader = "jsdc";
    /**
     * An absolute root kept apart from LibraryUrls, so the LibraryUrls settings do not affect it.
     */
    public static final String SMSURL = "http://sms.vendor.example/";
    /**
     * The only int among these values; it is passed as a number, not appended to a path.
     */
    public static final int SMStype = 1;
    public static final String Recommend_package_refit_list = "recommend_package_refit_list";
    public static final String Scan_car_info = "scan_car_info";
    public static final String AllLifeRights_order_sure = "allLifeRights_order_sure";
    public static final String Buy_lifetimeRights = "buy_lifetimeRights";
    /**
     * Not final, so any code may reassign it, and readers see the current value at the moment they
     * read it.
     */
    public static String Update_auto_model = "update_auto_model";
    public static final String BankPreferentialList = "bankPreferentialList";
    public static final String CarPre = "carPre";

    /**
     * A slash-separated path with no leading slash, so the base it is joined to must itself end
     * with a slash.
     */
    public static final String GetPromotion = "homePage/promotion/get";

    //我的
    public static final String User_member_completion = "user_member_completion";
    public static final String User_car_list = "user_car_list";
    public static final String User_car_choose_info = "user_car_choose_info";
    public static final String User_car_add_auto = "user_car_add_auto";
    public static final String User_car_add_auto_app = "user_car_add_auto_app";
    public static final String User_car_add_hand = "user_car_add_hand";
    public static final String User_car_add_hand_app = "user_car_add_hand_app";
    public static final String User_car_add_mer_app = "user_car_add_mer_app";
    public static final String User_car_info = "user_car_info";
    public static final String User_car_del = "user_car_del";
    public static final String User_car_setDefault = "user_car_setDefault";
    public static final String User_member_upgrade = "user_member_upgrade";
    public static final String User_member_add = "user_member_add";
    public static final String User_member_activate = "user_member_activate";
    /**
     * The v2 names sit beside older payment names such as Order_pay_pre_h5; both strings stay
     * defined and are distinct.
     */
    public static final String User_member_add_pre_h5_v2 = "user_member_add_pre_h5_v2"; //跳转微信支付新接口
    public static final String User_member_upgrade_pre_h5_v2 = "user_member_upgrade_pre_h5_v2"; //跳转微信支付新接口
    public static final String User_ali_h5_pay_is_success = "user_ali_h5_pay_is_success";
    public static final String User_weixin_pay_is_success = "user_weixin_pay_is_success";
    /**
     * These two are non-final, unlike most of their neighbours, so their values are read at run
     * time rather than copied into callers by the compiler.
     */
    public static String Car_service_canUse = "car_service_canUse";
    public static String Car_company_canUse = "car_company_canUse";
    public static final String User_appoint_info = "user_appoint_info";
    public static final String User_appoint_add = "user_appoint_add";
    public static final String User_card_list = "user_card_list";
    public static final String User_cardTicket_info = "user_cardTicket_info";
    public static final String User_card_info = "user_card_info";
    public static final String User_card_receive_list = "user_card_receive_list";
    public static final String User_bill_list = "user_bill_list";
    public static final String User_order_list = "user_order_list";
    public static final String User_order_info_online = "user_order_info_online";
    public static final String User_order_info_offline = "user_order_info_offline";
    public static final String User_order_cancel = "user_order_cancel";
    public static final String Order_pay = "order_pay";
    /**
     * Differs from Order_pay_pre_h5_v2 below only by the suffix; each string names its own method.
     */
    public static final String Order_pay_pre_h5 = "order_pay_pre_h5";
    public static final String Order_pay_pre_h5_v2 = "order_pay_pre_h5_v2"; //跳转微信支付新接口
    public static final String Order_apply = "order_apply";
    public static final String Insurance_list = "insurance_list";
    public static final String Beauty_compony_list = "beauty_compony_list";
    public static final String Beauty_project_list = "beauty_project_list";
    public static final String Beauty_appoint_add = "beauty_appoint_add";
    public static final String Beauty_service_list = "beauty_service_list";
    public static final String User_package_list = "user_package_list";
    public static final String User_package_card_list = "user_package_card_list";
    public static final String User_package_info = "user_package_info";
    public static final String User_package_card_info = "user_package_card_info";
    public static final String User_money_info = "user_money_info";
    public static final String Pay_money = "pay_money";
    public static final String Pay_user_order = "pay_user_order";
    public static final String User_pay_alipay = "user_pay_alipay";
    public static final String User_pay_weixin = "user_pay_weixin";
    public static final String Update_user_info = "update_user_info";
    public static final String user_message_list = "user_message_list";   //获取消息接口
    public static final String Do_upload_pic = "do_upload_pic";
    public static final String UploadImagesFiles = "UploadImagesFiles";
    public static final String Get_evaluate_lable = "get_evaluate_lable";
    public static final String Add_user_evaluate = "add_user_evaluate";
    /**
     * Distinct from Order_repair_advance-like names elsewhere such as WorkCheck_advance; only the
     * exact string matters to the server.
     */
    public static final String Order_repair_advance = "order_repair_advance";
    public static final String User_default_car = "user_default_car";

    public static final String Custom_repair_project_sure = "custom_repair_project_sure";
    public static final String Custom_project_need_sure = "custom_project_need_sure";
    public static final String Custom_card_list = "custom_card_list";
    public static final String Compony_technician_list = "compony_technician_list";
    public static final String Compony_technician_info = "compony_technician_info";
    public static final String Compony_custom_list = "compony_custom_list";
    public static final String Compony_custom_info = "compony_custom_info";
    public static final String Compony_comment_list = "compony_comment_list";
    public static final String Appoint_vehicle_info = "appoint_vehicle_info";
    public static final String Appoint_time_edit = "appoint_time_edit";
    public static final String Appoint_technician_edit = "appoint_technician_edit";
    public static final String Appoint_compony_edit = "appoint_compony_edit";
    public static final String Appoint_custom_edit = "appoint_custom_edit";
    public static final String Appoint_repair_project_info = "appoint_repair_project_info";
    public static final String Appoint_repair_count_money = "appoint_repair_count_money";
    public static final String Appoint_repair_count_sure = "appoint_repair_count_sure";

    //会员类型
    public static final String Member_type_list = "member_type_list";
    public static final String Member_type_upgrade_list = "member_type_upgrade_list";

    //车型
    public static final String AutoModels_series_list = "autoModels_series_list";
    public static final String Series_type_list = "series_type_list";
    public static final String Series_year_list = "series_year_list";
    public static final String Series_displacement_list = "series_displacement_list";

    // 搜索
    public static final String Search_company_list = "search_company_list";
    public static final String Search_company_service_list = "search_company_service_list";
    public static final String Search_compony_refit_list = "search_compony_refit_list";
    public static final String Search_autoModels_list = "search_autoModels_list";
    public static final String Search_autoModels_list_hot = "search_autoModels_list_hot";
    public static final String Search_merCarPar_list = "search_merCarPar_list";

    //验证VIN码
    public static final String ValidateVin = "ValidateVin";

    //道路救援
    public static final String Auto_rescue_apply = "auto_rescue_apply";
    public static final String Auto_rescue_exist = "auto_rescue_exist";
    public static final String Auto_rescue_detail = "auto_rescue_detail";
    public static final String Auto_driver_type = "auto_driver_type";

    //企业预约流程
    public static final String Company_autoModels_list = "company_autoModels_list";
    public static final String Company_autoModels_list_hot = "company_autoModels_list_hot";
    public static final String Plate_type_list = "plate_type_list";
    public static final String Check_company_list = "check_company_list";
    public static final String Company_info = "company_info";
    public static final String Choose_business_list = "choose_business_list";
    public static final String Check_buy_lifetimeRights = "check_buy_lifetimeRights";
    public static final String Car_check_add = "car_check_add";
    /**
     * Non-final; read at run time, unlike the final names beside it.
     */
    public static String Pay_user_order_offline = "pay_user_order_offline";

    //企业年检
    public static final String Inquiry_carInfo = "inquiry_carInfo";
    public static final String Inquiry_getInquiryState = "inquiry_getInquiryState";
    public static final String Inquiry_offerInfo = "inquiry_offerInfo";
    public static final String Inquiry_offerConfirm = "inquiry_offerConfirm";
    public static final String Order_list_check = "order_list_check";
    public static final String Order_detail_check = "order_detail_check";
    public static final String Order_detail_appoint = "order_detail_appoint";
    public static final String Order_detail_pay = "order_detail_pay";
    public static final String Order_detail_repair = "order_detail_repair";

    //修改品牌型号预约
    public static final String Get_insuranceType = "get_insuranceType";

    // 在线年检获取权益卡
    public static final String Get_card_gift_package_info = "get_card_gift_package_info"; //获取权益卡礼包详情接口
    /**
     * The gift and card count names below come in pairs, a fetch and a matching count.
     */
    public static final String Get_gift_packages_info = "get_gift_packages_info"; // 根据电话获取礼包信息
    public static final String Get_cards_single = "get_cards_single";//单卡购买
    public static final String Get_cards_single_count = "get_cards_single_count";//单卡购买计数
    public static final String Get_gift_packages = "get_gift_packages";//获取礼包信息  根据年检流水号
    public static final String Get_gift_packages_count = "get_gift_packages_count";//获取礼包信息 计数
    public static final String Get_cards_gift_count = "get_cards_gift_count";//获取礼包
    /**
     * Holds the same string as Get_gift_packages_count, so the two fields name one method.
     */
    public static final String Get_cards_gift_package_count = "get_gift_packages_count";//获取礼包

    // 紧急求助
    public static final String Get_orderByIM = "get_orderByIM";
    public static final String WorkCheck_IM = "workCheck_IM";
    public static final String WorkCheck_advance = "workCheck_advance";

    // 在线预约推荐服务与套餐列表
    public static final String Get_card_recipient_info = "get_card_recipient_info";
    public static final String Get_cards_gift_package = "get_cards_gift_package";
    public static final String Get_card_single_info = "get_card_single_info";
    public static final String Get_card_goods = "get_card_goods";
    public static final String Get_card_projects = "get_card_projects";

    // 查询
    public static final String Query = "query";

    // 积分兑现
    public static final String IntegralConsumeQuery_interface = "IntegralConsumeQuery_interface";
    /**
     * A single word with no slash; appended after PointsUrl or a similar slash-terminated base it
     * becomes a one-segment method path.
     */
    public static final String IntegralCount = "count";
    /**
     * Ends with a slash so a further path segment can follow it, giving base + "detail/page/" +
     * segment.
     */
    public static final String IntegralDetails = "detail/page/";
    /**
     * Same shape as IntegralDetails: a two-segment prefix ending in a slash for a further segment.
     */
    public static final String mine_recommend = "mine/recommend/page/";

    // 车险预约
    public static final String Insurance_appoint_add = "insurance_appoint_add";
    public static final String Insurance_material = "insurance_material";

    // 业务员
    public static final String Business_member_list = "business_member_list"; //客户列表
    /**
     * The remaining salesperson names are non-final, so they can be reassigned and are not inlined
     * into callers.
     */
    public static String Business_cardTicket_info = "business_cardTicket_info";
    public static String Business_package_list = "business_package_list"; //业务员权益列表
    public static String Business_package_info = "business_package_info"; //业务员权益详细
    public static String Business_card_list = "business_card_list"; //业务员微信卡券列表
    public static String Business_card_info = "business_card_info"; //业务员微信卡券详情

    // 提前进入预约
    public static String ServiceOrder_card_check = "serviceOrder_card_check";
    public static String ServiceOrder_card_cancel = "serviceOrder_card_cancel";
    public static String Add_appoint_time = "add_appoint_time";
    public static String Change_appoint_time = "change_appoint_time";
    public static String Rights_card_info = "rights_card_info"; // 权益卡详细
    public static String Pay_user_order_online = "pay_user_order_online";

    // 表层活动
    public static final String AppActivity_activityState = "appActivity_activityState";
    public static final String AppActivityCard_list = "appActivityCard_list";
    public static final String AppActivityCard_info = "appActivityCard_info";
    public static final String AppActivity_ParticipateIn = "appActivity_ParticipateIn";

    // 自助换车公共接口
    public static final String Cancel_order_check = "cancel_order_check";//取消年检
    public static final String Change_order_check = "change_order_check";//更换车辆

    // 评论
    public static final String CommentAdd = "CommentAdd";
    public static final String CommentAll = "CommentAll";
    public static final String CommentList = "CommentList";

    // 认证
    public static final String IdentityCertificate = "IdentityCertificate";
    public static final String IsCertificate = "IsCertificate";
    public static final String SubCode = "subCode";

    // 违章查询
    public static final String ViolationURL = "http://v.juhe.cn/wz/";

    /**
     * Computed once at initialization as MALLMobileURL + "GetRecommendCategoryList", which is
     * MallDomain + "/mobileshopapi/Home/GetRecommendCategoryList"; not final, so it may be
     * reassigned later.
     */
    public static String GetRecommendCategoryList = MALLMobileURL + "GetRecommendCategoryList"; // 推荐积分兑换
    public static String GetRecommendProductList = MALLMobileURL + "GetRecommendProductList"; // 推荐积分兑换产品

    /**
     * Joined to the IM roots with no separator added, so each root is expected to end where the
     * method name can follow directly.
     */
    public static final String RegisterUser = LibraryUrls.IM_API_USER + "RegisterUser";
    public static final String SetDisturbStatus = LibraryUrls.IM_API_GROUP_USERS + "SetDisturbStatus";
    public static final String GetDisturbStatus = LibraryUrls.IM_API_GROUP_USERS + "GetDisturbStatus";
    // 配置 缓存地址
    public static final String Config = "config";
    /**
     * Not final; BASIC_H5_STATIC_URL, BASIC_H5_VEDIO_URL and every H5 page built from them copy it
     * during initialization, so reassigning it later does not move those pages.
     */
    public static String BASIC_H5_AUTO_URL = LibraryUrls.AUTO_URL + "/erp/client/";//正式

    /**
     * Must stay below BASIC_H5_AUTO_URL and above the page fields that read it, since
     * initialization runs in text order.
     */
    public static String BASIC_H5_STATIC_URL = BASIC_H5_AUTO_URL + "static/";
    public static String BASIC_H5_VEDIO_URL = BASIC_H5_AUTO_URL + "monView/";
    //H5
    public static String H5_HYXY = BASIC_H5_STATIC_URL + "agreement.html"; //会员协议
    public static String H5_GDTQ = BASIC_H5_STATIC_URL + "understand_more.html"; //了解更多
    public static String H5_JYSM = BASIC_H5_STATIC_URL + "rescue.html"; //救援说明
    public static String H5_LOOK_RIGHTS = BASIC_H5_STATIC_URL + "lookRights.html"; //查看权益
    public static String H5_LOOK_POINT = BASIC_H5_STATIC_URL + "lookPoint.html"; //查看积分
    public static String H5_RIGHTS_COMPARE = BASIC_H5_STATIC_URL + "rightsCompare.html"; //权益对比
    public static String H5_REFUND_INSTRUCTIONS = BASIC_H5_STATIC_URL + "refundInstructions.html"; //关于退款说明
    public static String H5_RIGHTS_SERVICE_PROTOCOL = BASIC_H5_STATIC_URL + "rightsServiceProtocol.html"; //权益服务协议
    public static String H5_COMMISSION_WITHDRAW_PROTOCOL = BASIC_H5_STATIC_URL + "commissionWithdrawProtocol.html"; //佣金提现合作协议
    public static String H5_CERTIFICATE_PROTOCOL = BASIC_H5_STATIC_URL + "certification.html"; // 审证协议
    /**
     * From here the pages sit directly under BASIC_H5_AUTO_URL, not under its static/ folder.
     */
    public static String H5_NOT_MEMBER_DETAIL = BASIC_H5_AUTO_URL + "notMemberDetail.html"; //不是会员
    public static String H5_SIGN = BASIC_H5_AUTO_URL + "sign.html"; //签到
    public static String H5_PAY = BASIC_H5_AUTO_URL + "choosePay.html"; //收银台
    public static String H5_PAY_SUCCESS = BASIC_H5_AUTO_URL + "paySuccess.html"; //收银成功 获取最新的积分和权益
    public static String H5_APPOINT_RECORD = BASIC_H5_AUTO_URL + "appointRecord.html"; //预约进场记录
    public static String H5_RIGHTS_DETAIL = BASIC_H5_AUTO_URL + "rightsDetail.html"; //搭电权益、救援权益
    public static String H5_PLUS_RIGHTS_DETAIL = BASIC_H5_AUTO_URL + "specialRightsDetail.html"; //特权权益
    public static String H5_BUY_RECORDS = BASIC_H5_AUTO_URL + "buyRecords.html"; //礼包记录
    public static String H5_BUY_DETAIL = BASIC_H5_AUTO_URL + "buyDetail.html"; //礼包详情
    public static String H5_ONLINE_ORDER_DETAIL = BASIC_H5_AUTO_URL + "onlineOrderDetail.html"; // 在线预约详情
    public static String H5_OFFLINE_ORDER_DETAIL = BASIC_H5_AUTO_URL + "offlineOrderDetail.html"; // 到店支付详情
    public static String H5_BILL_DETAIL = BASIC_H5_AUTO_URL + "billDetail.html"; //账单详情
    public static String H5_AUTO_MODELS = BASIC_H5_AUTO_URL + "autoModels.html"; //车型选择
    public static String H5_ACTIVITY_DETAIL = BASIC_H5_AUTO_URL + "activityDetail.html"; //立即领取启动页
    public static String H5_618ACTIVITY_DETAIL = BASIC_H5_AUTO_URL + "618activityDetail.html"; //618启动页
    public static String H5_ALLLIFE_RIGHTS_DETAIL = BASIC_H5_AUTO_URL + "allLifeRightsDetail.html"; //全生命权益详情
    public static String H5_ALLLIFE_RIGHTS_ACTIVITY_DETAIL = BASIC_H5_AUTO_URL + "allLifeRightsActivityDetail.html"; //全生命权益详情启动页
    public static String H5_REFUND_RIGHTS = BASIC_H5_AUTO_URL + "refundRights.html"; //权益搭电、救援退款说明
    /**
     * Built from BASIC_H5_VEDIO_URL, so the address is BASIC_H5_AUTO_URL + "monView/index.html".
     */
    public static String H5_VEDIO = BASIC_H5_VEDIO_URL + "index.html"; //小视频
    /**
     * These pages use LibraryUrls.PARK_URL as their root and do not follow BASIC_H5_AUTO_URL.
     */
    public static String H5_POINTS_NOTE = LibraryUrls.PARK_URL + "/htmls/pointsNote.html"; //积分明细
    public static String H5_RECOMMEND = LibraryUrls.PARK_URL + "/htmls/recommend.html"; //推荐
    public static String H5_SHARE = LibraryUrls.PARK_URL + "/htmls/share.html"; //分享有奖
    public static String H5_MEMBER_AGREEMENT = LibraryUrls.PARK_URL + "/htmls/memberProtocol.html"; //会员协议
    public static String H5_COMMENT = LibraryUrls.PARK_URL + "/htmls/discuss.html"; //评论
    public static String H5_SHARE_ALL_LIFE_RIGHTS = LibraryUrls.PARK_URL + "/htmls/shareAllLifeRights.html"; //全生命权益分享

    /**
     * Joins PARK_API_URL directly with the same string as User_money_info; no slash is inserted
     * between them.
     */
    public static String USER_MONEY_INFO = PARK_API_URL + "user_money_info";

    // 权益（新）
    public static String Buy_common_rights = "buy_common_rights"; // 普通权益购买接口
    public static String Buy_rights = "buy_rights"; // 特殊权益购买接口
    public static String Buy_special_rights = "buy_special_rights";
    public static String Rights_card_list = "rights_card_list"; //权益卡列表
    public static String Rights_more_list = "rights_more_list"; // 推荐权益
    public static String Rights_connect_car = "rights_connect_car";
    public static String Decorate_kind_list = "decorate_kind_list";
    public static String Decorate_service_list = "decorate_service_list";
    public static String Rights_contain_card = "rights_contain_card";//权益包含卡
    public static String Rights_member_info = "rights_member_info";//机构信息

    public static String rights_service_list = "rights_service_list";
    public static String rightsService_business_List = "rightsService_business_List";

    //验证券码信息
	public static String Get_rights_byPickUpCode = "get_rights_byPickUpCode";
    //使用电子券
    public static String Use_pickUpCode = "use_pickUpCode";

    /**
     * Non-final bare name, read at run time.
     */
    public static String User_order_add = "user_order_add";
    public static String Rights_mine_info = "rights_mine_info";

    public static String Appoint_usableCard_list = "appoint_usableCard_list";
    /**
     * These three are final and so compile-time constants, unlike the non-final names around them.
     */
    public static final String Common_service_list = "common_service_list";
    public static final String Common_service_info = "common_service_info";
    public static final String Common_insurance_list = "common_insurance_list";
    public static String Rights_recommend_list = "rights_recommend_list";
    public static String Service_recommend_list = "service_recommend_list";
    public static String AllLifeRights_service_info = "allLifeRights_service_info";

    public static String GetdistributionCode = "getdistributionCode";  //获取邀请码
    public static String SetDistributionRelationship = "setDistributionRelationship";  //绑定父级邀请人
    /**
     * Differs from Buy_lifetimeRights and Buy_lifetimeRights-style names only in case and
     * underscores; the server sees each as a separate string.
     */
    public static String Buy_lifeTime_rights = "buy_lifeTime_rights";
}
