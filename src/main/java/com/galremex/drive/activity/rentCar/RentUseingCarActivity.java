/*
 * Shows a car rental order that is in progress, lets the user control and navigate to the car, and
 * runs the return flow. initData reads the order and car ids from the Intent and loads the order;
 * its success callback fills the screen, starts a one-minute countdown handler and then loads car
 * details and billing rules, which depend on the loaded order. Returning the car goes through a
 * confirm dialog, a network-point check and a photo screen. That screen's success broadcast starts
 * a chain of sequential image uploads that ends in an order edit and closes the screen. The shared
 * fields order, carInfo, time, NetConfOID and CarManPic carry state between these asynchronous
 * callbacks.
 */
package com.galremex.drive.activity.rentCar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.flyco.roundview.RoundTextView;
import com.lzy.imagepicker.bean.ImageItem;
import com.galremex.auto.R;
import com.galremex.drive.config.DriveUrls;
import com.galremex.drive.dao.CarControlLogic;
import com.galremex.drive.dao.CarLogic;
import com.galremex.drive.dao.CarPointLogic;
import com.galremex.drive.dao.FileLogic;
import com.galremex.drive.dao.OrderLogic;
import com.galremex.drive.dao.UserLogic;
import com.galremex.drive.model.M_BillingRule;
import com.galremex.drive.model.M_Car;
import com.galremex.drive.model.M_CarPoint;
import com.galremex.drive.model.M_Order;
import com.galremex.drive.model.M_OrderEdit;
import com.galremex.drive.model.apiModel.APIM_BillingRuleInfo;
import com.galremex.drive.model.apiModel.APIM_CarInfo;
import com.galremex.drive.model.apiModel.APIM_ImgPath;
import com.galremex.drive.model.apiModel.APIM_IsInNetPoint;
import com.galremex.drive.model.apiModel.APIM_OrderInfo;
import com.galremex.drive.util.HttpRequest;
import com.galremex.drive.view.DriveCommonDialog;
import com.galremex.drive.view.ElectricQuantityView;
import com.galremex.drive.view.GifDialog;
import com.galremex.library.activity.NavigationActivity;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.Convert;
import com.galremex.library.util.DateTimeUtil;
import com.galremex.library.util.DateUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;

import java.util.ArrayList;

/**
 * 用车中的界面
 */
public class RentUseingCarActivity extends BaseActivity {
    /**
     * Intent extra keys read in initData; the car id may be absent, in which case the id from the
     * loaded order is used.
     */
    public static final String INTENT_ORDER_ID = "INTENT_ORDER_ID";
    public static final String INTENT_CAR_ID = "INTENT_CAR_ID";    // 车Id

    private String carId;      // ** 车ID
    /**
     * Lease type of the order as a string, set from order.getLeaseType() in getOrder and passed to
     * the car-details request.
     */
    private String LeaseholdType;

    private String orderId;    // *订单ID
    /**
     * Stays null until getOrder succeeds; onViewClicked ignores every click except back while it
     * is null.
     */
    private M_Order order;     // *订单详情

    @BindView(R.id.tv_car_type)
    TextView tvCarType;     // *车型名称
    @BindView(R.id.tv_plate_no)
    TextView tvPlateNo;     // *车牌号
    @BindView(R.id.tv_endurance)
    TextView tvEndurance;   // *续航里程

    @BindView(R.id.eq)
    ElectricQuantityView eq;  // *电量

    @BindView(R.id.tv_price)
    TextView tvPrice;       // *价格
    @BindView(R.id.tv_message)
    TextView tvMessage;     // *价格说明信息

    @BindView(R.id.iv_car)
    ImageView ivCar;        // 车

    @BindView(R.id.rl_get_time)
    RelativeLayout rlGetTime;       // 预约取车的布局


    @BindView(R.id.rtv_complete)
    RoundTextView rtvComplete;      // 还车按钮
    @BindView(R.id.tv_return_car_point)
    TextView tvReturnCarPoint;     // 还车网点名称
    @BindView(R.id.rtv_relet)
    RoundTextView rtvRelet;         // 续租按钮
    @BindView(R.id.tv_replace)
    TextView tvReplace;             // 改路线按钮
    @BindView(R.id.rtv_rent_date)
    RoundTextView rtvRentDate;      // 租期
    @BindView(R.id.tv_now_date)
    TextView tvNowDate;             // 取车日期
    @BindView(R.id.tv_now_time)
    TextView tvNowTime;             // 取车时间
    @BindView(R.id.tv_future_date)
    TextView tvFutureDate;          // 还车日期
    @BindView(R.id.tv_future_time)
    TextView tvFutureTime;          // 还车时间
    @BindView(R.id.tv_get_car_point)
    TextView tvGetCarPoint;         // 取车网点名称
    @BindView(R.id.tv_get_car_time)
    TextView tvGetCarTime;         //取车时间
    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;

    /**
     * Minutes left before the order's return time, split into days, hours and minutes by getTime;
     * zero or less means the order is overdue, which blocks renewal and return.
     */
    private long time;
    /**
     * Shared by seek, unlock and lock, so only one car command can be started per three-second
     * window.
     */
    private boolean clickAble = true;
    private M_Car carInfo;      // ** 车详情

    /**
     * Comma-separated list of uploaded image paths, built up by uploadImage and sent with the
     * order edit; reset to empty on each photo broadcast.
     */
    private String CarManPic = "";

    @Override
    public void setContentView() {
        setContentView(com.galremex.drive.R.layout.drive_activity_rent_useing_car);
    }

    @Override
    public void init() {
        initView();
        initData();
    }

    private void initView() {
    }

    private void initData() {
        lhTvTitle.setText("用车中");

        // 获取传入的参数
        orderId = getIntent().getStringExtra(INTENT_ORDER_ID);
        carId = getIntent().getStringExtra(INTENT_CAR_ID);
        // Registered after the order request is issued; the listed actions are handled in
        // handleReceiver.
        getOrder();

        // 通知
        registerReceiver(new String[]{
                "BROADCAST_BACK_CAR_PHOTO_SUCCESS",
                "BROADCAST_DRIVE_CHOOSE_PAY",
                "BROADCAST_DRIVE_PAY_ZERO"
        });
    }

    /**
     * 获取订单详情
     */
    private void getOrder() {
        UserLogic.User_Order(mContext, orderId, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object result) {
                // Replaces any previously loaded order, so a later route change in
                // onActivityResult edits this object.
                APIM_OrderInfo ret = (APIM_OrderInfo) result;
                order = ret.getResults();

                // The Intent car id wins when present; otherwise the order's own car id is used by
                // getCarInfo and the return check.
                if (StringUtils.isBlank(carId))
                    carId = order.getCarID();

                LeaseholdType = String.valueOf(order.getLeaseType());
                // Both times are parsed from the server's full date-time form and reformatted
                // without seconds, so the later split on the space yields a date and an HH:mm
                // part.
                String getCarTime = DateUtil.dateToStr_yyyy_MM_dd_HH_mm(DateUtil.strToDateCN_yyyy_MM_dd_HH_mm_ss(order.getGetCarTime()));
                String backCarTime = DateUtil.dateToStr_yyyy_MM_dd_HH_mm(DateUtil.strToDateCN_yyyy_MM_dd_HH_mm_ss(order.getBackTime()));
                // Rental days, used both for the rent period label and for the per-days price
                // text.
                int days = DateTimeUtil.getDiffDay(backCarTime, getCarTime);        // 天数


                tvGetCarPoint.setText(order.getGetCarPoint().getNetName());         // 取车网点名称
                tvReturnCarPoint.setText(order.getBackCarPoint().getNetName());         // 还车网点名称

                // The pickup-time row is only made visible for use type 2; for other types it
                // keeps its layout visibility.
                if(order.getUseType() == 2){
                    rlGetTime.setVisibility(View.VISIBLE);
                }

                // Takes the first ten characters, the yyyy-MM-dd date part, to compute the
                // weekday.
                tvGetCarTime.setText(getCarTime + "（" + DateTimeUtil.getChinaDayofWeek(getCarTime.substring(0, 10)) + "）");


                // 取车时间
                String[] now1 = getCarTime.split(" ");
                tvNowDate.setText(now1[0]);
                tvNowTime.setText("（" + DateTimeUtil.getChinaDayofWeek(now1[0]) + "）" + now1[1]);

                // 还车时间
                String[] going = backCarTime.split(" ");
                tvFutureDate.setText(going[0]);
                tvFutureTime.setText("（" + DateTimeUtil.getChinaDayofWeek(going[0]) + "）" + going[1]);

                // 租期
                rtvRentDate.setText(days + "天");

                // 价格
                tvPrice.setText(Convert.getMoneyString(order.getTotal()) + "元/" + days + "天");

                // isLease 的订单隐藏还车、续租和改路线按钮
                if (order.isLease()) {
                    rtvComplete.setVisibility(View.GONE);
                    rtvRelet.setVisibility(View.GONE);
                    tvReplace.setVisibility(View.GONE);
                }

                // 没到取车时间的时候隐藏续租按钮
                long diff1 = DateTimeUtil.getDiff(order.getGetCarTime(), DateUtil.now_yyyy_MM_dd_HH_mm_ss());
                if (diff1 > 0) {
                    rtvRelet.setVisibility(View.GONE);
                }

                // 离超时的剩余时间
                long diff = DateTimeUtil.getDiff(order.getBackTime(), DateUtil.now_yyyy_MM_dd_HH_mm_ss());
                if (diff > 0) {

                    // Dividing by 60 brings the difference to minutes, the unit getTime and the
                    // handler work in.
                    time = diff / 60;
                    getTime(time);
                    // Starts the per-minute tick; no tick is scheduled when the order is already
                    // overdue, so car details are not refreshed in that case.
                    handler.sendEmptyMessageDelayed(0, 60_000);

                } else {

                    time = 0;
                    getTime(time);
                }

                // 获取车详情
                getCarInfo();
                // 获取计费规则
                Order_BillingRules();
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    /**
     * 获取车详情
     */
    private void getCarInfo() {
        // Looks up the car through the pickup point's config id and area, the current user's park
        // id, the lease type and carId, so it needs both order and carId set. It is also called
        // each minute from the handler.
        CarLogic.Car(mContext, order.getGetCarPoint().getNetConfOID(), LibraryHelper.userManager().getParkUserID(),
                order.getGetCarPoint().getArea(), LeaseholdType, carId, new HttpRequest.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSucceed(Object result) {
                        APIM_CarInfo ret = (APIM_CarInfo) result;
                        carInfo = ret.getResults();

                        // 车详情
                        eq.setElectricQuantity(carInfo.getCarPercent());
                        tvEndurance.setText("约续航" + carInfo.getEndurance() + "km [" + carInfo.getChargingModeName() + "]");
                        tvPlateNo.setText(carInfo.getLicensePlateNo());
                        tvCarType.setText(carInfo.getCarTypeName());

                        // The response can arrive after the screen has been closed, so the image
                        // is only loaded into a live activity.
                        if(!isDestroyed())
                            imageManager.loadUrlImageWithDefaultImg(carInfo.getCarPicture(), ivCar, com.galremex.drive.R.mipmap.drive_car_sycl);
                    }

                    @Override
                    public void onFailed() {
                        ToastUtil.showNetErrorMessage(mContext);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 获取计费规则信息
     */
    private void Order_BillingRules() {
        // Uses the pickup point and the order's car type; the third argument is passed as the
        // fixed string "1".
        OrderLogic.Order_BillingRules(mContext, order.getGetCarPoint().getNetConfOID(),
                order.getCarType(), "1", order.getGetCarPoint().getArea(), new HttpRequest.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSucceed(Object result) {
                        APIM_BillingRuleInfo ret = (APIM_BillingRuleInfo) result;
                        M_BillingRule billingRule = ret.getResults();
                        // getDrivingPrice is multiplied by 60 to show an hourly rate, so it is a
                        // per-minute price; for example 0.5 per minute is shown as 30 per hour.
                        // The 24-hour cap comes from getDayTop.
                        tvMessage.setText("超时按" + Convert.getMoneyString(billingRule.getDrivingPrice() * 60) + "元/小时计费，24小时内" + Convert.getMoneyString(billingRule.getDayTop()) + "元封顶。");
                    }

                    @Override
                    public void onFailed() {
                        ToastUtil.showNetErrorMessage(mContext);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * Receives every click target of the screen; the handler below dispatches on view.getId()
     * compared with R ids.
     */
    @OnClick({2131493139, 2131493518, 2131493565, 2131493292, 2131493591, 2131493530, 2131493309, 2131493325,
            2131493564})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Back works even before the order has loaded; every other action needs order and returns
        // early without it.
        if (id == com.galremex.drive.R.id.ll_back) {
            finish();
        } else if (order == null) {
            return;
        } else if (id == com.galremex.drive.R.id.tv_get_car_point) {
            // 进入导航页面
            Intent intent = new Intent(mContext, NavigationActivity.class);
            // The point's latitude and longitude are strings and must parse as doubles for the
            // navigation screen.
            intent.putExtra("INTENT_END_LAT", Double.parseDouble(order.getGetCarPoint().getNetLatitude()));
            intent.putExtra("INTENT_END_LON", Double.parseDouble(order.getGetCarPoint().getNetLongitude()));
            startActivity(intent);
        } else if (id == com.galremex.drive.R.id.tv_return_car_point) {
            // 进入导航页面
            Intent intent = new Intent(mContext, NavigationActivity.class);
            intent.putExtra("INTENT_END_LAT", Double.parseDouble(order.getBackCarPoint().getNetLatitude()));
            intent.putExtra("INTENT_END_LON", Double.parseDouble(order.getBackCarPoint().getNetLongitude()));
            startActivity(intent);
        } else if (id == com.galremex.drive.R.id.rll_seek_car) {
            // 寻车
            if (carInfo != null && clickAble) {
                clickAble = false;
                final GifDialog dialog = new GifDialog(mContext, com.galremex.drive.R.drawable.drive_whistle);
                if (!dialog.isShowing())
                    dialog.show();
                CarControlLogic.Command(mContext, carInfo.getCarSN(), "40010", new HttpRequest.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSucceed(Object result) {
                    }

                    @Override
                    public void onFailed() {
                        ToastUtil.showNetErrorMessage(mContext);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
                // The GIF dialog is closed by this timer, not by the request callbacks, so it
                // shows for three seconds even if the command fails sooner.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clickAble = true;
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                    }
                }, 3000);
            }
        } else if (id == com.galremex.drive.R.id.tv_unlock) {
            // 解锁
            if (carInfo != null && clickAble) {
                clickAble = false;
                final GifDialog dialog = new GifDialog(mContext, com.galremex.drive.R.drawable.drive_open_door);
                if (!dialog.isShowing())
                    dialog.show();
                // Same three-second guard and dialog pattern as seek, with its own command code
                // and a success toast.
                CarControlLogic.Command(mContext, carInfo.getCarSN(), "S101", new HttpRequest.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSucceed(Object result) {
                        ToastUtil.showMessage(mContext, "开锁成功");
                    }

                    @Override
                    public void onFailed() {
                        ToastUtil.showNetErrorMessage(mContext);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clickAble = true;
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                    }
                }, 3000);
            }
        } else if (id == com.galremex.drive.R.id.tv_lock) {
            // 锁车
            if (carInfo != null && clickAble) {
                clickAble = false;
                final GifDialog dialog = new GifDialog(mContext, com.galremex.drive.R.drawable.drive_close_door);
                if (!dialog.isShowing())
                    dialog.show();
                // Same guard and dialog pattern again, with the lock command code and a success
                // toast.
                CarControlLogic.Command(mContext, carInfo.getCarSN(), "501", new HttpRequest.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSucceed(Object result) {
                        ToastUtil.showMessage(mContext, "锁车成功");
                    }

                    @Override
                    public void onFailed() {
                        ToastUtil.showNetErrorMessage(mContext);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clickAble = true;
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();
                    }
                }, 3000);
            }
        } else if (id == com.galremex.drive.R.id.rtv_relet) {
            // 续租
            if (time <= 0) {
                DriveCommonDialog.showYesDialog(mContext, "提示", "当前订单已超时，无法续租，如需用车请重新下单", "确定", null);
            } else {
                Intent intent = new Intent(mContext, RentCarActivity.class);

                // Hands the car, pickup point and current order to RentCarActivity with use type
                // 1; carInfo is whatever has loaded by now.
                intent.putExtra("INTENT_CAR", carInfo);
                intent.putExtra("INTENT_CARPOINT", order.getGetCarPoint());
                intent.putExtra("INTENT_ORDER", order);
                intent.putExtra("INTENT_USETYPE", 1);

                startActivity(intent);
            }
        } else if (id == com.galremex.drive.R.id.tv_replace) {
            // 改路线
            Intent intent = new Intent(mContext, ReturnCarPointActivity.class);
            intent.putExtra("INTENT_NETCONFOID", order.getBackCarPoint().getNetConfOID());
            intent.putExtra("INTENT_REPLACE", order);
            // Request code 100 is handled in onActivityResult, which replaces the order's return
            // point with the one chosen.
            startActivityForResult(intent, 100);
        } else if (id == com.galremex.drive.R.id.rtv_complete) {
            // 还车
            if (time <= 0) {
                DriveCommonDialog.showYesDialog(mContext, "提示", "当前订单已超时，无法还车", "确定", null);
            } else {
                DriveCommonDialog.showYesOrNoDialog(mContext, "确认还车", "是否确认还车，剩余用车时间将自动清零，并结束订单。", "否", "是", new DriveCommonDialog.OnYesCallback() {
                    @Override
                    public void onYesClick() {
                        // 判断能否还车
                        CarPointLogic.IsInNetPoint(mContext, order.getBackCarPoint().getNetConfOID(), carId, new HttpRequest.HttpCallback() {
                            @Override
                            public void onStart() {
                                showPd();
                            }

                            @Override
                            public void onSucceed(Object result) {
                                APIM_IsInNetPoint ret = (APIM_IsInNetPoint) result;

                                M_CarPoint carPoint = ret.getResults();
                                // Three outcomes: inside the chosen point returns there; outside
                                // with no point id shows a toast and stops; outside but at another
                                // point asks whether to return at that point instead.
                                if (carPoint.isArea()) {
                                    // 返回true，在还车网点范围内，进入还车逻辑
                                    NetConfOID = carPoint.getNetConfOID();
                                    backCar();
                                } else {
                                    if(StringUtils.isBlank(carPoint.getNetConfOID())){
                                        ToastUtil.showMessage(mContext, "请至还车网点范围内还车");
                                    }else {
                                        // 否则弹框提示用户是否在该网点还车
                                        NetConfOID = carPoint.getNetConfOID();
                                        DriveCommonDialog.showBackCarDialog(mContext, carPoint.getNetName(), new DriveCommonDialog.OnYesCallback() {
                                            @Override
                                            public void onYesClick() {
                                                backCar();
                                            }
                                        }, null);
                                    }
                                }
                            }

                            @Override
                            public void onFailed() {
                                ToastUtil.showNetErrorMessage(mContext);
                            }

                            @Override
                            public void onFinish() {
                                dismissPd();
                            }
                        });
                    }
                }, null);
            }
        }
    }

    /**
     * Return point id used for the order edit; it stays null until the network-point check has
     * succeeded.
     */
    private String NetConfOID;     // ** 还车网点ID

    /**
     * 还车
     */
    private void backCar() {
        // 跳转到还车照片界面
        Intent intent = new Intent(mContext, BackCarPhotoActivity.class);
        startActivity(intent);
    }


    /**
     * Replaced by the list carried in the photo-success broadcast; uploadImage walks it by index.
     */
    ArrayList<ImageItem> selectImageList = new ArrayList<>();     // **当前选择的所有图片

    /**
     * 逐张上传图片，全部上传后编辑订单
     */
    private void uploadImage(String path, final int index) {
        FileLogic.UploadImage(mContext, path, DriveUrls.UploadImagePCar, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object result) {
                APIM_ImgPath ret = (APIM_ImgPath) result;
                CarManPic += ret.getResults() + ",";
                if (index + 1 < selectImageList.size()) {
                    uploadImage(selectImageList.get(index + 1).path, index + 1);
                } else {
                    // Only reached after at least one path was appended, so the string has a
                    // trailing comma to remove.
                    CarManPic = CarManPic.substring(0, CarManPic.length() - 1);
                    Order_Edit();
                }
            }

            @Override
            public void onFailed() {
                dismissPd();
                ToastUtil.showMessage(mContext, "上传失败");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 订单编辑
     */
    private void Order_Edit() {
        M_OrderEdit orderEdit = new M_OrderEdit();
        orderEdit.setOrderID(order.getOrderID());
        // Needs the order's calculated billing result to be present.
        orderEdit.setBillingRulesID(order.getCalculateBillingResult().getBillingRulesOID());
        orderEdit.setCarManPic(CarManPic);
        orderEdit.setGetCarTime(order.getGetCarTime());
        orderEdit.setBackTime(order.getBackTime());
        orderEdit.setUserGetType(2);
        orderEdit.setPlateNumber(order.getPlateNumber());
        orderEdit.setTotal(order.getTotal());
        orderEdit.setActualPayment(order.getActualPayment());
        orderEdit.setBackCarPoint(NetConfOID);
        OrderLogic.Order_Edit(mContext, orderEdit, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object result) {
                // 通知订单列表刷新
                sendBroadcast(new Intent("BROADCAST_REFRESH_ORDER_LIST"));
                ToastUtil.showMessage(mContext, "还车成功");

                finish();
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                // Closes the progress dialog opened in handleReceiver, on both success and
                // failure.
                dismissPd();
            }
        });
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        if (intent != null && !StringUtils.isBlank(intent.getAction())) {

            if ("BROADCAST_BACK_CAR_PHOTO_SUCCESS".equals(intent.getAction())) {
                // 携带图片上传
                selectImageList = (ArrayList<ImageItem>) intent.getSerializableExtra("selectImageList");
                CarManPic = "";
                // The non-cancellable dialog stays up through the whole upload chain until
                // Order_Edit finishes or an upload fails.
                showNoCancelPd();
                // With no photos, the order is edited straight away with an empty CarManPic.
                if (ListUtils.isEmpty(selectImageList)) {
                    // 没有拍照也可还车
                    Order_Edit();
                } else {
                    uploadImage(selectImageList.get(0).path, 0);
                }
            } else if ("BROADCAST_DRIVE_CHOOSE_PAY".equals(intent.getAction())) {
                // 关闭此界面
                finish();
            } else if ("BROADCAST_DRIVE_PAY_ZERO".equals(intent.getAction())) {
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    M_CarPoint carPoint = (M_CarPoint) data.getSerializableExtra("INTENT_REPLACE_POINT");
                    // Changes the in-memory order only; it is what the later return check reads.
                    order.setBackCarPoint(carPoint);
                    tvReturnCarPoint.setText(carPoint.getNetName());
                    break;
            }
        }
    }

    /**
     * 每分钟刷新剩余时间和车详情
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    handler.removeMessages(0);
                    // time keeps falling below zero, but the label freezes at zero; the car
                    // details refresh runs each minute either way.
                    time--;
                    if (time >= 0)
                        getTime(time);
                    getCarInfo();
                    handler.sendEmptyMessageDelayed(0, 60_000);
                    break;
                case 1:
                    handler.removeMessages(0);
                    break;
            }
        }
    };

    /**
     * Splits minutes into days, hours and minutes, then draws the three unit characters at 11dp.
     * For example, 1530 becomes 1 day, (1530 % 1440) / 60 = 1 hour and 90 % 60 = 30 minutes, shown
     * as 01天01时30分.
     */
    private void getTime(long time) {
        int timeInt = (int) time;
        // Days are not capped at two digits; %02d only pads, so 100 or more days prints three
        // digits.
        int day = timeInt / 1440;
        int hour = (timeInt % 1440) / 60;
        int minute = (timeInt % 1440) % 60;
        tvTime.setText(String.format("%02d天%02d时%02d分", day, hour, minute));
        SpannableString spanString = new SpannableString(tvTime.getText());
        //天的位置
        int indexDay = spanString.toString().indexOf("天");
        //设置大小
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(11, true);
        spanString.setSpan(sizeSpan, indexDay, indexDay + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int indexHour = spanString.toString().indexOf("时");
        //设置大小
        AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(11, true);
        spanString.setSpan(sizeSpan2, indexHour, indexHour + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int indexMinute = spanString.toString().indexOf("分");
        //设置大小
        AbsoluteSizeSpan sizeSpan3 = new AbsoluteSizeSpan(11, true);
        spanString.setSpan(sizeSpan3, indexMinute, indexMinute + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTime.setText(spanString);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so the handler does not keep calling getTime and getCarInfo after
        // the screen is gone.
        handler.sendEmptyMessage(1);
    }
}
