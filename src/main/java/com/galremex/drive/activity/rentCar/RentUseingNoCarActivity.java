/*
 * Shows a rental order in progress and lets the user pick up its car. It loads the order by id,
 * fills in the pickup and return points, times, rent days and price, then requests the car's
 * details and the billing rule; both read the loaded order, so they are only issued after it
 * arrives. A handler ticks once a minute, counting down the minutes until the return time and
 * refreshing the car's battery data. Tapping complete opens the photo screen. When the
 * photo-success broadcast arrives, the images are uploaded one after another and the order is
 * edited with their paths. On success the screen hands over to RentUseingCarActivity.
 */
package com.galremex.drive.activity.rentCar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.galremex.drive.R;
import com.galremex.drive.R2;
import com.galremex.drive.config.DriveUrls;
import com.galremex.drive.dao.CarControlLogic;
import com.galremex.drive.dao.CarLogic;
import com.galremex.drive.dao.FileLogic;
import com.galremex.drive.dao.OrderLogic;
import com.galremex.drive.dao.UserLogic;
import com.galremex.drive.model.M_BillingRule;
import com.galremex.drive.model.M_Car;
import com.galremex.drive.model.M_Order;
import com.galremex.drive.model.M_OrderEdit;
import com.galremex.drive.model.apiModel.APIM_BillingRuleInfo;
import com.galremex.drive.model.apiModel.APIM_CarInfo;
import com.galremex.drive.model.apiModel.APIM_ImgPath;
import com.galremex.drive.model.apiModel.APIM_OrderInfo;
import com.galremex.library.util.HttpRequest.HttpCallback;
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

public class RentUseingNoCarActivity extends BaseActivity {

    @BindView(R2.id.tv_time)
    TextView tvTime;
    @BindView(R2.id.iv_car)
    ImageView ivCar;
    @BindView(R2.id.eq)
    ElectricQuantityView eq;
    @BindView(R2.id.tv_message)
    TextView tvMessage;
    @BindView(R2.id.tv_endurance)
    TextView tvEndurance;
    @BindView(R2.id.tv_plate_no)
    TextView tvPlateNo;
    @BindView(R2.id.tv_car_type)
    TextView tvCarType;
    @BindView(R2.id.tv_get_car_time)
    TextView tvGetCarTime;
    @BindView(R2.id.tv_get_car_point)
    TextView tvGetCarPoint;
    @BindView(R2.id.tv_return_car_point)
    TextView tvReturnCarPoint;
    @BindView(R2.id.rtv_rent_date)
    RoundTextView rtvRentDate;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R2.id.rl_get_time)
    RelativeLayout rlGetTime;


    private String orderId;
    /**
     * Taken from the intent; if it is blank, the car id of the loaded order is used instead.
     */
    private String carId;
    /**
     * Read from the intent, with -1 when the extra is missing; only the value 2 changes the
     * layout, by showing the pickup-time row.
     */
    private int useType;
    private M_Order order;
    private M_Car carInfo;
    /**
     * The order's lease type turned into a string, because the car query takes it in that form.
     */
    private String LeaseholdType;
    /**
     * Collects the uploaded image paths as a comma-separated list; handleReceiver resets it before
     * each new upload run.
     */
    private String CarManPic = "";
    ArrayList<ImageItem> selectImageList = new ArrayList<>();
    /**
     * One instance is reused, and Order_Edit overwrites all of its fields before every request.
     */
    private M_OrderEdit orderEdit = new M_OrderEdit();
    public static final String INTENT_USE_TYPE = "INTENT_USE_TYPE";
    @BindView(R2.id.tv_now_date)
    TextView tvNowDate;
    @BindView(R2.id.tv_now_time)
    TextView tvNowTime;
    @BindView(R2.id.tv_future_date)
    TextView tvFutureDate;
    @BindView(R2.id.tv_future_time)
    TextView tvFutureTime;

    //    用车还车时间
    private long time;
    /**
     * Each tick reschedules COUNT_DOWN itself, one minute ahead. STOP only cancels the pending
     * tick.
     */
    private static final int COUNT_DOWN = 0;
    private static final int STOP = 1;
    /**
     * The handler is created on the thread that builds the activity, so its messages run where the
     * views may be touched.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case STOP:
                    handler.removeMessages(COUNT_DOWN);
                    break;

                case COUNT_DOWN:
                    // Clearing any queued tick first keeps only one minute timer alive, even if
                    // COUNT_DOWN was also posted from elsewhere.
                    handler.removeMessages(COUNT_DOWN);
                    time -= 1;
                    // Once time goes negative the display stays at its last value, but the ticks
                    // and car refreshes go on. For example, 1 becomes 0 and shows 00天00时00分; the
                    // next tick gives -1 and the display does not change.
                    if (time >= 0) {
                        getTime(time);
                    }
                    // Reads order, which is already set because the first tick is only posted from
                    // getOrder's success callback.
                    getCarInfo();
                    handler.sendEmptyMessageDelayed(COUNT_DOWN, 1 * 60 * 1000);
                    break;

            }
        }
    };

    @Override
    public void setContentView() {
        setContentView(R.layout.drive_activity_rent_useing_no_car);
    }

    @Override
    public void init() {
        initView();
        initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Drops every pending tick so the handler cannot touch views or send requests after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initView() {
    }

    private void initData() {
        initImagePickerSingle(false);
        lhTvTitle.setText("用车中");
        orderId = getIntent().getStringExtra("INTENT_ORDER_ID");
        carId = getIntent().getStringExtra("INTENT_CAR_ID");
        useType = getIntent().getIntExtra(INTENT_USE_TYPE, -1);
        // Everything else on this screen depends on the order this call loads.
        getOrder();
        registerReceiver(new String[]{BROADCAST_RENT_CAR_PHOTO_SUCCESS});
    }

    private void getOrder() {
        UserLogic.User_Order(mContext, orderId, new HttpCallback() {
            @Override
            public void onStart() {
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object result) {
                APIM_OrderInfo ai = (APIM_OrderInfo) result;
                order = ai.getResults();

                // A car id passed in the intent takes precedence over the one stored on the order.
                if (StringUtils.isBlank(carId)) {
                    carId = order.getCarID();
                }
                LeaseholdType = String.valueOf(order.getLeaseType());

                // Reformats the server's date-time string to minute precision, so it splits into
                // exactly a date part and a time part further down.
                String getCarTime = DateUtil.dateToStr_yyyy_MM_dd_HH_mm(DateUtil
                        .strToDateCN_yyyy_MM_dd_HH_mm_ss(order.getGetCarTime()));

                String returnCarTime = DateUtil.dateToStr_yyyy_MM_dd_HH_mm(DateUtil
                        .strToDateCN_yyyy_MM_dd_HH_mm_ss(order.getBackTime()));

                int rentDay = DateTimeUtil.getDiffDay(returnCarTime, getCarTime);

                tvGetCarPoint.setText(order.getGetCarPoint().getNetName());
                tvReturnCarPoint.setText(order.getBackCarPoint().getNetName());

                if (useType == 2) {
                    rlGetTime.setVisibility(View.VISIBLE);
                }
                // The first 10 characters are the yyyy-MM-dd part, which the weekday lookup needs.
                tvGetCarTime.setText(getCarTime + "（" + DateTimeUtil.getChinaDayofWeek(getCarTime.substring(0, 10)) + "）");

                // Splitting on the single space gives the date and the time. For example,
                // "2020-01-02 08:30" gives "2020-01-02" and "08:30".
                String[] temp = getCarTime.split(" ");
                tvNowDate.setText(temp[0]);
                tvNowTime.setText("（" + DateTimeUtil.getChinaDayofWeek(temp[0]) + "）" + temp[1]);

                String[] temp1 = returnCarTime.split(" ");
                tvFutureDate.setText(temp1[0]);
                tvFutureTime.setText("（" + DateTimeUtil.getChinaDayofWeek(temp1[0]) + "）" + temp1[1]);

                rtvRentDate.setText(rentDay + "天");
                // The order total is shown as the price for the whole span of rentDay days.
                tvPrice.setText(Convert.getMoneyString(order.getTotal()) + "元/" + rentDay + "天");

                // The difference is divided by 60 and then reduced by one each minute, so it is
                // used as seconds. For example, 7265 gives 121 minutes.
                long total = DateTimeUtil.getDiff(order.getBackTime(),
                        DateUtil.now_yyyy_MM_dd_HH_mm_ss());

                if (total > 0) {
                    time = total / 60;
                    getTime(time);
                    handler.sendEmptyMessageDelayed(COUNT_DOWN, 1 * 60 * 1000);
                } else {
                    time = 0;
                    getTime(time);
                }

                getCarInfo();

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

    private void getCarInfo() {
        // The car is looked up by the pickup point's id and area, the park user id, the lease type
        // and carId. This call is repeated on every minute tick.
        CarLogic.Car(mContext, order.getGetCarPoint().getNetConfOID(),
                LibraryHelper.userManager().getParkUserID(),
                order.getGetCarPoint().getArea(), LeaseholdType, carId, new HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSucceed(Object result) {
                        APIM_CarInfo ai = (APIM_CarInfo) result;

                        carInfo = ai.getResults();

                        eq.setElectricQuantity(carInfo.getCarPercent());
                        tvEndurance.setText("约续航" + carInfo.getEndurance() +
                                "km [" + carInfo.getChargingModeName() + "]");

                        tvPlateNo.setText(carInfo.getLicensePlateNo());
                        tvCarType.setText(carInfo.getCarTypeName());

                        // The response can arrive after the activity is destroyed, and loading an
                        // image into a dead activity's view must then be skipped.
                        if (!isDestroyed()) {
                            imageManager.loadUrlImageWithDefaultImg(carInfo.getCarPicture(), ivCar,
                                    R.mipmap.drive_car_sycl);
                        }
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

    private void Order_BillingRules() {
        OrderLogic.Order_BillingRules(mContext, order.getGetCarPoint().getNetConfOID(),
                order.getCarType(), "1", order.getGetCarPoint().getArea(), new HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSucceed(Object result) {
                        APIM_BillingRuleInfo ai = (APIM_BillingRuleInfo) result;
                        M_BillingRule br = ai.getResults();

                        // getDrivingPrice is multiplied by 60 to show an hourly rate, so it is
                        // treated as a per-minute price. For example, 0.5 shows as 30 元/小时.
                        tvMessage.setText("超时按" + Convert.getMoneyString(br.getDrivingPrice() * 60)
                                + "元/小时计费，24小时内" + Convert.getMoneyString(br.getDayTop()) + "元封顶。");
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

    private void getTime(long downTime) {
        // Splits a minute count into days, hours and minutes. For example, 1530 gives 1 day; the
        // remainder 1530 % 1440 = 90 gives 1 hour and 30 minutes, shown as "01天01时30分".
        int time = (int) downTime;
        int day = 0;
        int hoour = 0;
        int minuter = 0;
        day = time / (24 * 60);
        hoour = (time % (24 * 60)) / 60;
        minuter = (time % (24 * 60)) % 60;

        tvTime.setText(String.format("%02d天%02d时%02d分", day, hoour, minuter));

        // The three unit characters are shrunk to 11dp. Each appears exactly once in the formatted
        // text, so indexOf finds the right position.
        SpannableString ss = new SpannableString(tvTime.getText());
        int s = ss.toString().indexOf("天");
        ss.setSpan(new AbsoluteSizeSpan(11, true), s, s + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int s1 = ss.toString().indexOf("时");
        ss.setSpan(new AbsoluteSizeSpan(11, true), s1, s1 + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int s2 = ss.toString().indexOf("分");
        ss.setSpan(new AbsoluteSizeSpan(11, true), s2, s2 + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTime.setText(ss);
    }

    @OnClick({R2.id.ll_back, R2.id.tv_get_car_point, R2.id.tv_return_car_point,
            R2.id.tv_replace, R2.id.rll_seek_car, R2.id.rtv_complete})
    public void onViewClicked(View view) {
        int i = view.getId();
        // Back works at all times; every other action needs the order, so taps are ignored until
        // getOrder has succeeded.
        if (i == R.id.ll_back) {
            finish();
        } else if (order == null) {
            return;
        } else if (i == R.id.tv_get_car_point) {
            Intent intent = new Intent(mContext, NavigationActivity.class);
            // The point's coordinates are stored as strings and parsed into the doubles that
            // NavigationActivity's extras take.
            intent.putExtra("INTENT_END_LAT", Double.parseDouble(order.getGetCarPoint().getNetLatitude()));
            intent.putExtra("INTENT_END_LON", Double.parseDouble(order.getGetCarPoint().getNetLongitude()));
            startActivity(intent);
        } else if (i == R.id.tv_return_car_point) {
            Intent intent = new Intent(mContext, NavigationActivity.class);
            intent.putExtra("INTENT_END_LAT", Double.parseDouble(order.getBackCarPoint().getNetLatitude()));
            intent.putExtra("INTENT_END_LON", Double.parseDouble(order.getBackCarPoint().getNetLongitude()));
            startActivity(intent);
        } else if (i == R.id.tv_replace) {
            Intent intent = new Intent(mContext, ReturnCarPointActivity.class);
            intent.putExtra("INTENT_NETCONFOID", order.getBackCarPoint().getNetConfOID());
            // The whole order is passed along with the current return point's id, using request
            // code 100.
            intent.putExtra("INTENT_REPLACE", order);
            startActivityForResult(intent, 100);
        } else if (i == R.id.rll_seek_car) {
            // Locating the car needs its serial number, so it does nothing until getCarInfo has
            // succeeded at least once.
            if (carInfo != null) {
                final GifDialog dialog = new GifDialog(mContext, R.drawable.drive_whistle);
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                CarControlLogic.Command(mContext, carInfo.getCarSN(), "40010",
                        new HttpCallback() {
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
                // The animation dialog is closed after 3 seconds whatever the command's outcome,
                // since none of the callbacks dismiss it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }, 3000);
            }
        } else if (i == R.id.rtv_complete) {
            // The photo outcome does not come back as a result: handleReceiver reacts to the
            // BROADCAST_RENT_CAR_PHOTO_SUCCESS action registered in initData.
            startActivity(new Intent(mContext, RentCarPhotoActivity.class));
        }
    }

    //    拍照
    private final String BROADCAST_RENT_CAR_PHOTO_SUCCESS = "BROADCAST_RENT_CAR_PHOTO_SUCCESS";

    @Override
    protected void handleReceiver(Context content, Intent intent) {
        // Broadcasts without an action cannot be matched, so they are ignored.
        if (intent == null || StringUtils.isBlank(intent.getAction())) {
            return;
        }
        if (BROADCAST_RENT_CAR_PHOTO_SUCCESS.equals(intent.getAction())) {
            selectImageList = (ArrayList<ImageItem>) intent.getSerializableExtra("selectImageList");
            CarManPic = "";
            // This progress dialog stays up through all the uploads. It is closed by an upload
            // failure or by Order_Edit's onFinish.
            showNoCancelPd();
            // With no photos the order is edited at once, with an empty CarManPic.
            if (ListUtils.isEmpty(selectImageList)) {
                Order_Edit();
                return;
            }
            // The upload chain starts at index 0; each success callback then moves on to the next
            // image.
            uploadImage(selectImageList.get(0).path, 0);
        }
    }

    /**
     * Images are uploaded one at a time, each success starting the next, so the paths keep the
     * selection order. For two images a and b, CarManPic grows to "pa,pb,".
     */
    private void uploadImage(String path, final int index) {
        FileLogic.UploadImage(mContext, path, DriveUrls.UploadImagePCar, new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object result) {
                APIM_ImgPath ai = (APIM_ImgPath) result;
                CarManPic += (ai.getResults() + ",");
                int nextIndex = index + 1;
                if (nextIndex < selectImageList.size()) {
                    uploadImage(selectImageList.get(nextIndex).path, nextIndex);
                } else {
                    // Removes the trailing comma, so "pa,pb," becomes "pa,pb". This is reached
                    // only after at least one upload, so the string is never empty here.
                    CarManPic = CarManPic.substring(0, CarManPic.length() - 1);
                    Order_Edit();
                }
            }

            @Override
            public void onFailed() {
                // A failure stops the chain. The order is not edited, and the paths uploaded so
                // far are discarded by the reset on the next broadcast.
                dismissPd();
                ToastUtil.showMessage(mContext, "上传失败");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Rebuilds the edit request from the loaded order, with the uploaded photo paths, an empty
     * area and fixed user-get and use types of 1. It requires order to be non-null.
     */
    private void Order_Edit() {
        orderEdit.setOrderID(orderId);
        orderEdit.setBillingRulesID(order.getCalculateBillingResult().getBillingRulesOID());
        orderEdit.setCarManPic(CarManPic);
        orderEdit.setGetCarTime(order.getGetCarTime());
        orderEdit.setBackTime(order.getBackTime());
        orderEdit.setUserGetType(1);
        orderEdit.setPlateNumber(order.getPlateNumber());
        orderEdit.setTotal(order.getTotal());
        orderEdit.setArea("");
        orderEdit.setActualPayment(order.getActualPayment());
        orderEdit.setBackCarPoint(order.getBackCarPoint().getNetConfOID());
        orderEdit.setUseType(1);
        OrderLogic.Order_Edit(mContext, orderEdit, new HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object result) {
                // Asks any order list listening for this action to refresh, then replaces this
                // screen with the in-use screen for the same order. Calling finish means back does
                // not return here.
                sendBroadcast(new Intent("BROADCAST_REFRESH_ORDER_LIST"));
                Intent intent = new Intent(mContext, RentUseingCarActivity.class);
                intent.putExtra("INTENT_ORDER_ID", orderId);
                intent.putExtra("INTENT_CAR_ID", order.getCarID());
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                // Closes the progress dialog opened in handleReceiver, whether the edit succeeded
                // or failed.
                dismissPd();
            }
        });
    }
}
