/*
 * Shows a reserved car and its order, then turns the reservation into an active rental once photos
 * are reported. init reads an order id and a serialized car from the intent, fills the car fields
 * straight away, and fetches the order; the fetched order then supplies the network points, the
 * day count, the price and the data sent later. Photos arrive by broadcast: handleReceiver uploads
 * them one at a time and builds a comma-separated path list, and getCar then submits the order
 * edit and opens the in-use screen. Taps that need the order do nothing until the fetch has
 * succeeded.
 */
package com.galremex.drive.activity.rentCar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.flyco.roundview.RoundTextView;
import com.lzy.imagepicker.bean.ImageItem;
import com.galremex.auto.R;
import com.galremex.drive.config.DriveUrls;
import com.galremex.drive.dao.FileLogic;
import com.galremex.drive.dao.OrderLogic;
import com.galremex.drive.dao.UserLogic;
import com.galremex.drive.model.M_Car;
import com.galremex.drive.model.M_Order;
import com.galremex.drive.model.M_OrderEdit;
import com.galremex.drive.model.apiModel.APIM_ImgPath;
import com.galremex.drive.model.apiModel.APIM_OrderInfo;
import com.galremex.drive.util.HttpRequest;
import com.galremex.drive.view.ElectricQuantityView;
import com.galremex.library.activity.NavigationActivity;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.Convert;
import com.galremex.library.util.DateTimeUtil;
import com.galremex.library.util.DateUtil;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 预订详情
 */
public class ReserveCarDetailActivity extends BaseActivity {
    public static final String INTENT_ORDER_ID = "INTENT_ORDER_ID";
    public static final String INTENT_CAR_INFO = "INTENT_CAR_INFO";

    /**
     * Request code passed when tv_replace launches ReturnCarPointActivity for a result.
     */
    private static final int CARPOINT = 0x0110;

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.tv_now_time)
    TextView tvNowTime;
    @BindView(R.id.tv_endurance)
    TextView tvEndurance;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_plate_no)
    TextView tvPlateNo;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.eq)
    ElectricQuantityView eq;
    @BindView(R.id.tv_now_date)
    TextView tvNowDate;
    @BindView(R.id.iv_car)
    ImageView ivCar;
    @BindView(R.id.rtv_rent_date)
    RoundTextView rtvRentDate;
    @BindView(R.id.tv_future_date)
    TextView tvFutureDate;
    @BindView(R.id.tv_return_car_point)
    TextView tvReturnCarPoint;
    @BindView(R.id.tv_future_time)
    TextView tvFutureTime;
    @BindView(R.id.tv_get_car_point)
    TextView tvGetCarPoint;
    @BindView(R.id.tv_get_car_time)
    TextView tvGetCarTime;

    private String orderId;
    /**
     * Comma-joined paths of the uploaded images, sent as CarManPic in getCar; reset to "" at the
     * start of each photo round.
     */
    private String CarManPic = "";

    /**
     * Rental length in days, computed in getOrder and reused in getCar as UseDayTotal.
     */
    private int day;

    private M_Car carInfo;
    /**
     * Stays null until getOrder succeeds; onViewClicked and handleReceiver check it before using
     * it.
     */
    private M_Order order;

    /**
     * Replaced as a whole by the list in the photo broadcast; uploadImage walks it by index.
     */
    ArrayList<ImageItem> selectImageList = new ArrayList<>();

    @Override
    public void setContentView() {
        setContentView(com.galremex.drive.R.layout.drive_activity_reserve_car_detail);
    }

    @Override
    public void init() {
        initView();

        initData();
    }

    private void initData() {
        initImagePickerSingle(false);

        lhTvTitle.setText("预定详情");
        tvRight.setText("取消预定");
        llRight.setVisibility(View.VISIBLE);

        // Both extras are read before anything uses them. carInfo is dereferenced straight away,
        // so callers must always pass INTENT_CAR_INFO.
        orderId = getIntent().getStringExtra(INTENT_ORDER_ID);
        carInfo = (M_Car) getIntent().getSerializableExtra(INTENT_CAR_INFO);

        eq.setElectricQuantity(carInfo.getCarPercent());
        tvEndurance.setText("约续航" + carInfo.getEndurance() + "km [" + carInfo.getChargingModeName() + "]");

        tvPlateNo.setText(carInfo.getLicensePlateNo());
        tvCarType.setText(carInfo.getCarTypeName());

        // The car image is loaded only while the activity is still alive.
        if (!isDestroyed())
            imageManager.loadUrlImageWithDefaultImg(carInfo.getCarPicture(), ivCar, com.galremex.drive.R.mipmap.drive_car_sycl);

        getOrder();

        // Both actions are dispatched to handleReceiver.
        registerReceiver(new String[]{"BROADCAST_CANCEL_APPOINT_SUCCESS", "BROADCAST_RENT_CAR_PHOTO_SUCCESS"});
    }

    private void getOrder() {
        UserLogic.User_Order(mContext, orderId, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object obj) {
                APIM_OrderInfo apim_result = (APIM_OrderInfo) obj;
                order = apim_result.getResults();

                // Both order times are parsed from their seconds format and re-rendered at minute
                // precision, which is the form passed to getDiffDay.
                String getCarTime = DateUtil.dateToStr_yyyy_MM_dd_HH_mm(DateUtil.strToDateCN_yyyy_MM_dd_HH_mm_ss(order.getGetCarTime()));
                String endTime = DateUtil.dateToStr_yyyy_MM_dd_HH_mm(DateUtil.strToDateCN_yyyy_MM_dd_HH_mm_ss(order.getEndTime()));
                day = DateTimeUtil.getDiffDay(endTime, getCarTime);

                // The displayed pickup and future times start from the current time, not from the
                // order's own pickup time. With day = 3, future is the same clock time three days
                // from now; rtvRentDate then shows "3天" and tvPrice shows the order total followed
                // by "元/3天".
                String current = DateUtil.now_yyyy_MM_dd_HH_mm();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(DateUtil.strToDateCN_yyyy_MM_dd_HH_mm(current));
                calendar.add(Calendar.DAY_OF_MONTH, day);
                String future = DateUtil.dateToStr_yyyy_MM_dd_HH_mm(calendar.getTime());

                tvGetCarPoint.setText(order.getGetCarPoint().getNetName());
                tvReturnCarPoint.setText(order.getBackCarPoint().getNetName());

                // 取车时间
                tvGetCarTime.setText(current + "（" + DateTimeUtil.getChinaDayofWeek(current.substring(0, 10)) + "）");

                // 当前日期、时间
                String[] split = current.split(" ");
                // current has the form yyyy-MM-dd HH:mm, so split[0] is the date and split[1] is
                // the time; the pickup label above uses its first ten characters for the weekday.
                tvNowDate.setText(split[0]);
                tvNowTime.setText("（" + DateTimeUtil.getChinaDayofWeek(split[0]) + "）" + split[1]);

                // 未来日期、时间
                String[] next = future.split(" ");
                tvFutureDate.setText(next[0]);
                tvFutureTime.setText("（" + DateTimeUtil.getChinaDayofWeek(next[0]) + "）" + next[1]);

                // 租几天
                rtvRentDate.setText(day + "天");
                // 总计多少钱
                tvPrice.setText(Convert.getMoneyString(order.getTotal()) + "元/" + day + "天");

            }

            @Override
            public void onFailed() {
                // On failure order stays null, so taps that need it and the photo broadcast are
                // ignored or rejected.
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields and the @OnClick handler are not wired until this call.
        ButterKnife.bind(this);
    }

    // ll_back, ll_right, tv_get_car_point, tv_return_car_point, rtv_complete, tv_replace
    @OnClick({2131493139, 2131493167, 2131493518, 2131493565, 2131493309, 2131493564})
    public void onViewClicked(View view) {
        // Back and cancel work without an order; every branch after the null check reads order, so
        // those taps are ignored until getOrder succeeds.
        int id = view.getId();
        if (id == com.galremex.drive.R.id.ll_back) {
            finish();
        } else if (id == com.galremex.drive.R.id.ll_right) {
            Intent intent = new Intent(mContext, CancelAppointActivity.class);
            intent.putExtra("INTENT_ORDER_ID", orderId);
            startActivity(intent);
        } else if (order == null) {
            return;
        } else if (id == com.galremex.drive.R.id.tv_get_car_point) {
            Intent intent = new Intent(mContext, NavigationActivity.class);
            // The network point stores its coordinates as strings; they are parsed to doubles for
            // the navigation extras.
            intent.putExtra("INTENT_END_LAT", Double.parseDouble(order.getGetCarPoint().getNetLatitude()));
            intent.putExtra("INTENT_END_LON", Double.parseDouble(order.getGetCarPoint().getNetLongitude()));
            startActivity(intent);
        } else if (id == com.galremex.drive.R.id.tv_return_car_point) {
            Intent intent = new Intent(mContext, NavigationActivity.class);
            intent.putExtra("INTENT_END_LAT", Double.parseDouble(order.getBackCarPoint().getNetLatitude()));
            intent.putExtra("INTENT_END_LON", Double.parseDouble(order.getBackCarPoint().getNetLongitude()));
            startActivity(intent);
        } else if (id == com.galremex.drive.R.id.rtv_complete) {
            // No result is awaited here; this activity learns about photos only through the
            // broadcast handled in handleReceiver.
            Intent intent = new Intent(mContext, RentCarPhotoActivity.class);
            startActivity(intent);
        } else if (id == com.galremex.drive.R.id.tv_replace) {
            Intent intent = new Intent(mContext, ReturnCarPointActivity.class);
            // Passes the current return point's id and the whole order, and waits for a result
            // under CARPOINT.
            intent.putExtra("INTENT_NETCONFOID", order.getBackCarPoint().getNetConfOID());
            intent.putExtra("INTENT_REPLACE", order);
            startActivityForResult(intent, CARPOINT);
        }
    }

    /**
     * Uploads selectImageList one image at a time, so only one request is in flight at once. Each
     * success appends the returned path and a comma, then starts the next index; after the last
     * image the trailing comma is cut and getCar runs. With paths a and b: "a," then "a,b," then
     * "a,b". A failure ends the chain, hides the dialog and shows a toast, and getCar is not
     * called.
     */
    private void uploadImage(String path, final int position) {
        FileLogic.UploadImage(mContext, path, DriveUrls.UploadImagePCar, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSucceed(Object obj) {
                APIM_ImgPath apim_imgPath = (APIM_ImgPath) obj;
                String path = apim_imgPath.getResults();

                CarManPic += (path + ",");

                int nextPosition = position + 1;
                if (nextPosition < selectImageList.size()) {
                    uploadImage(selectImageList.get(nextPosition).path, nextPosition);
                } else {
                    // At least one path has been appended by now, so this removes only the
                    // trailing comma.
                    CarManPic = CarManPic.substring(0, CarManPic.length() - 1);

                    getCar();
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
     * 取车
     */
    private void getCar() {
        // The edit is built from the fetched order and carInfo, plus the day count and the photo
        // paths; UserGetType 1 and UseType 2 are fixed values sent as they are.
        M_OrderEdit editObj = new M_OrderEdit();
        editObj.setOrderID(orderId); // 订单id
        editObj.setBillingRulesID(order.getCalculateBillingResult().getBillingRulesOID());
        editObj.setCarManPic(CarManPic);
        editObj.setGetCarTime(order.getGetCarTime());
        editObj.setBackTime(order.getBackTime());
        editObj.setUserGetType(1);
        editObj.setPlateNumber(carInfo.getLicensePlateNo());
        editObj.setTotal(order.getTotal());
        editObj.setActualPayment(order.getActualPayment());
        editObj.setBackCarPoint(order.getBackCarPoint().getNetConfOID());
        editObj.setUseDayTotal(day);
        editObj.setUseType(2);

        OrderLogic.Order_Edit(mContext, editObj, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSucceed(Object obj) {
                // 刷新之前列表
                sendBroadcast(new Intent("BROADCAST_REFRESH_ORDER_LIST"));

                // After success the order list is told to refresh, the in-use screen is opened
                // with the car and order ids, and this screen closes with RESULT_OK.
                Intent intent = new Intent(mContext, RentUseingCarActivity.class);
                intent.putExtra("INTENT_CAR_ID", carInfo.getCarID());
                intent.putExtra("INTENT_ORDER_ID", orderId);
                startActivity(intent);

                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                // This closes the non-cancelable dialog opened in handleReceiver; the upload
                // callbacks close it only on failure.
                dismissPd();
            }
        });
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Intents with no action or a blank action are ignored.
        if (intent == null || StringUtils.isBlank(intent.getAction()))
            return;

        if ("BROADCAST_CANCEL_APPOINT_SUCCESS".equals(intent.getAction())) {
            finish();
        } else if ("BROADCAST_RENT_CAR_PHOTO_SUCCESS".equals(intent.getAction())) {
            // If photos arrive before the order has loaded, nothing is uploaded; the net error
            // message is shown instead.
            if (order == null) {
                ToastUtil.showNetErrorMessage(mContext);
                return;
            }
            selectImageList = (ArrayList<ImageItem>) intent.getSerializableExtra("selectImageList");
            CarManPic = "";

            // The dialog cannot be dismissed by the user until getCar finishes or an upload fails.
            // With no images, getCar runs straight away with an empty CarManPic.
            showNoCancelPd();
            if (ListUtils.isEmpty(selectImageList)) {
                getCar();
            } else {
                uploadImage(selectImageList.get(0).path, 0);
            }
        }
    }

    private void initView() {
    }
}
