/*
 * Shows a rental order and lets the user photograph the car from four sides, then submits an order
 * edit and opens RentUseingCarActivity. init starts User_Order, which fills in the pickup and
 * return points, times and day count and then chains Car_Car for the assigned car's charge, range
 * and plate. sysConfs is started right after User_Order and sets isRequired from config item 13.
 * Picker results arrive in onActivityResult, which stores one image for the side chosen by type
 * and recolors the button. Tapping the button checks the photo count, uploads the photos one at a
 * time, joins the returned paths into CarManPic, and Order_Edit sends the edit.
 */
package com.galremex.drive.activity.rentCar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.flyco.roundview.RoundTextView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.galremex.drive.R;
import com.galremex.drive.R2;
import com.galremex.drive.activity.H5Activity;
import com.galremex.drive.config.DriveUrls;
import com.galremex.drive.dao.CarLogic;
import com.galremex.drive.dao.FileLogic;
import com.galremex.drive.dao.OrderLogic;
import com.galremex.drive.dao.SysConfLogic;
import com.galremex.drive.dao.UserLogic;
import com.galremex.drive.model.M_Car;
import com.galremex.drive.model.M_Order;
import com.galremex.drive.model.M_OrderEdit;
import com.galremex.drive.model.M_SysConf;
import com.galremex.drive.model.apiModel.APIM_CarInfo;
import com.galremex.drive.model.apiModel.APIM_ImgPath;
import com.galremex.drive.model.apiModel.APIM_OrderInfo;
import com.galremex.drive.model.apiModel.APIM_SysConfList;
import com.galremex.drive.util.HttpRequest;
import com.galremex.drive.view.ElectricQuantityView;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.DateTimeUtil;
import com.galremex.library.util.DateUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.ToastUtil;

import java.util.ArrayList;

public class RentCarOrderActivity extends BaseActivity {

    /**
     * Intent extra key whose string value initData reads as orderID; it is needed before any
     * request is made.
     */
    public static final String INTENT_ORDER_ID = "INTENT_ORDER_ID";

    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;

    @BindView(R2.id.tv_get_car_point)
    TextView tvGetCarPoint;
    @BindView(R2.id.tv_return_car_point)
    TextView tvReturnCarPoint;
    @BindView(R2.id.tv_now_date)
    TextView tvNowDate;
    @BindView(R2.id.tv_now_time)
    TextView tvNowTime;
    @BindView(R2.id.tv_future_date)
    TextView tvFutureDate;
    @BindView(R2.id.tv_future_time)
    TextView tvFutureTime;
    @BindView(R2.id.rtv_rent_date)
    RoundTextView rtvRentDate;

    @BindView(R2.id.eq)
    ElectricQuantityView eq;
    @BindView(R2.id.tv_endurance)
    TextView tvEndurance;
    @BindView(R2.id.tv_plate_no)
    TextView tvPlateNo;
    @BindView(R2.id.iv_car)
    ImageView ivCar;
    @BindView(R2.id.tv_car_type)
    TextView tvCarType;

    @BindView(R2.id.iv_car_front)
    ImageView ivCarFront;
    @BindView(R2.id.iv_car_behind)
    ImageView ivCarBehind;
    @BindView(R2.id.iv_car_left)
    ImageView ivCarLeft;
    @BindView(R2.id.iv_car_right)
    ImageView ivCarRight;

    @BindView(R2.id.tv_button)
    RoundTextView tvButton;

    private String orderID = "";
    /**
     * Set only by User_Order's success callback; Car_Car and Order_Edit both read from it, so they
     * rely on the order having loaded first.
     */
    private M_Order order;
    /**
     * Reused across taps; Order_Edit overwrites every field it sends before each submit.
     */
    private M_OrderEdit orderEdit = new M_OrderEdit();
    /**
     * Comma-joined server paths of the uploaded photos, built by uploadImage and reset to empty on
     * each button tap.
     */
    private String CarManPic = "";

    private ArrayList<ImageItem> images = null;

    /**
     * Photos queued for upload, in the order front, behind, left, right; uploadImage walks this
     * list by index.
     */
    ArrayList<ImageItem> selectImageList = new ArrayList<>();
    /**
     * Each side list is cleared before an add, so it holds at most one image; a total of 4 across
     * the four lists therefore means one photo per side.
     */
    ArrayList<ImageItem> frontImageList = new ArrayList<>();
    ArrayList<ImageItem> behindImageList = new ArrayList<>();
    ArrayList<ImageItem> leftImageList = new ArrayList<>();
    ArrayList<ImageItem> rightImageList = new ArrayList<>();
    /**
     * Stays false until sysConfs finds config item 13 with value "1", so photos are optional
     * before that request returns.
     */
    private boolean isRequired = false;//是否上传照片

    /**
     * Side picked last: 0 front, 1 behind, 2 left, 3 right. onViewClicked sets it before opening
     * the picker and onActivityResult reads it to decide where the result goes.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views; the fields
        // stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.drive_activity_rent_car_order);
    }

    @Override
    public void init() {
        initData();
        initView();
    }

    /**
     * Starts the order request and then the config request; sysConfs does not wait for the order
     * to load.
     */
    private void initData() {
        initImagePickerSingle(false);

        orderID = getIntent().getStringExtra(INTENT_ORDER_ID);

        User_Order();

        sysConfs();

    }

    private void initView() {
        lhTvTitle.setText("租车订单");
    }

    /**
     * Loads the order by orderID; the progress dialog shown in onStart is dismissed either in
     * onFailed here or in Car_Car's onFinish, since this callback's onFinish does nothing.
     */
    private void User_Order() {
        UserLogic.User_Order(mContext, orderID, new HttpRequest.HttpCallback() {

            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object result) {
                APIM_OrderInfo model = (APIM_OrderInfo)result;

                order = model.getResults();


                // The server time is parsed with the CN pattern and reformatted without seconds,
                // giving one space between date and time; the splits below rely on index 0 being
                // the date and index 1 the time.
                String getCarTime_s = DateUtil.dateToStr_yyyy_MM_dd_HH_mm(DateUtil.strToDateCN_yyyy_MM_dd_HH_mm_ss(order.getGetCarTime()));
                String backTime_s = DateUtil.dateToStr_yyyy_MM_dd_HH_mm(DateUtil.strToDateCN_yyyy_MM_dd_HH_mm_ss(order.getBackTime()));

                // Day count comes from DateTimeUtil.getDiffDay on the return and pickup strings,
                // in that argument order, and is shown followed by "天".
                int rentDay = DateTimeUtil.getDiffDay(backTime_s,getCarTime_s);

                tvGetCarPoint.setText(order.getGetCarPoint().getNetName());
                tvReturnCarPoint.setText(order.getBackCarPoint().getNetName());


                String[] getCarTimes = getCarTime_s.split(" ");
                tvNowDate.setText(getCarTimes[0]);
                // The Chinese weekday of the date part is put in full-width parentheses ahead of
                // the time.
                tvNowTime.setText("（"+ DateTimeUtil.getChinaDayofWeek(getCarTimes[0]) +"）" +getCarTimes[1]);

                String[] backTimes = backTime_s.split(" ");
                tvFutureDate.setText(backTimes[0]);
                tvFutureTime.setText("（"+ DateTimeUtil.getChinaDayofWeek(backTimes[0]) +"）" +backTimes[1]);

                rtvRentDate.setText(rentDay+"天");

                // Car type name and picture from the order are shown first; Car_Car later replaces
                // them with those of the actual car.
                tvCarType.setText(order.getCarTypeInfo().getCarTypeName());
                // The image load is skipped if the activity was destroyed while the request was in
                // flight.
                if (!isDestroyed())
                imageManager.loadUrlImageWithDefaultImg(order.getCarTypeInfo().getCarPicture(),ivCar,R.mipmap.drive_car_sycl);

                // Chained here because it needs the order's pickup point, lease type and car ID;
                // its onFinish closes the dialog opened above.
                Car_Car();

            }

            @Override
            public void onFailed() {
                // Car_Car never runs on failure, so the dialog has to be dismissed here.
                ToastUtil.showNetErrorMessage(mContext);
                dismissPd();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void sysConfs() {
        SysConfLogic.SysConfs(mContext, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object result) {
                APIM_SysConfList model = (APIM_SysConfList) result;
                // The loop stops at the first entry with key "13"; if none is present, isRequired
                // stays false and the button color is left untouched.
                for (M_SysConf item:model.getResults()
                     ) {
                    // 配置项 13 决定租车拍照是否必须
                    if ("13".equals(item.getParameterKey())){
                        if ("1".equals(item.getParameterValue())){
                            isRequired = true;
                        }else {
                            // When photos are optional the button turns theme green at once, since
                            // submitting with no photos is allowed.
                            tvButton.getDelegate().setBackgroundColor(getResources().getColor(R.color.drive_theme_green));                        }
                        break;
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

    private void Car_Car() {
        // Queries the car at the order's pickup point for the current park user, passing the lease
        // type as a string and the order's car ID.
        CarLogic.Car(mContext, order.getGetCarPoint().getNetConfOID(), LibraryHelper.userManager().getParkUserID(),
                "", String.valueOf(order.getLeaseType()), order.getCarID(), new HttpRequest.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSucceed(Object result) {
                        APIM_CarInfo model = (APIM_CarInfo) result;

                        M_Car car = model.getResults();

                        eq.setElectricQuantity(car.getCarPercent());
                        // Builds the text "约续航" + range + "km [" + charging mode name + "]".
                        tvEndurance.setText("约续航" + car.getEndurance() + "km" + " [" + car.getChargingModeName() + "]");

                        tvPlateNo.setText(car.getLicensePlateNo());
                        tvCarType.setText(car.getCarTypeName());
                        if (!isDestroyed())
                        imageManager.loadUrlImageWithDefaultImg(car.getCarPicture(),ivCar,R.mipmap.drive_car_sycl);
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results with RESULT_CODE_ITEMS are handled; the button color is recomputed
        // on each one, even when no image was stored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // Only the first returned item is used and replaces whatever the chosen side held
                // before.
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    if (type == 0){
                        frontImageList.clear();
                        frontImageList.add(images.get(0));
                        imageManager.loadLocalImageAll(images.get(0).path,ivCarFront);
                    }else if (type == 1){
                        behindImageList.clear();
                        behindImageList.add(images.get(0));
                        imageManager.loadLocalImageAll(images.get(0).path,ivCarBehind);
                    }else if (type == 2){
                        leftImageList.clear();
                        leftImageList.add(images.get(0));
                        imageManager.loadLocalImageAll(images.get(0).path,ivCarLeft);
                    }else if (type == 3){
                        rightImageList.clear();
                        rightImageList.add(images.get(0));
                        imageManager.loadLocalImageAll(images.get(0).path,ivCarRight);
                    }
                }
            }

            // With photos required, the button is green only once all four sides have a photo;
            // with three of four it stays the font_black_999 color.
            if (isRequired){
                if ((ListUtils.isEmpty(frontImageList) ||
                        ListUtils.isEmpty(behindImageList) ||
                        ListUtils.isEmpty(leftImageList) ||
                        ListUtils.isEmpty(rightImageList))){
                    tvButton.getDelegate().setBackgroundColor(getResources().getColor(R.color.font_black_999));
                }else {
                    tvButton.getDelegate().setBackgroundColor(getResources().getColor(R.color.drive_theme_green));
                }
            }else {
                // With photos optional, both all four and none give green; any count from 1 to 3
                // gives grey, matching the toast rule in onViewClicked.
                if ((!ListUtils.isEmpty(frontImageList) &&
                        !ListUtils.isEmpty(behindImageList) &&
                        !ListUtils.isEmpty(leftImageList) &&
                        !ListUtils.isEmpty(rightImageList)) ||
                        (ListUtils.isEmpty(frontImageList) &&
                               ListUtils.isEmpty(behindImageList) &&
                               ListUtils.isEmpty(leftImageList) &&
                               ListUtils.isEmpty(rightImageList))){
                    tvButton.getDelegate().setBackgroundColor(getResources().getColor(R.color.drive_theme_green));
                }else {
                    tvButton.getDelegate().setBackgroundColor(getResources().getColor(R.color.font_black_999));
                }
            }

        }
    }

    /**
     * Uploads selectImageList one item at a time: each success appends the returned path and
     * starts the next index, so photos go up strictly in order.
     */
    private void uploadImage(String imgPath, final int index) {
        FileLogic.UploadImage(mContext, imgPath, DriveUrls.UploadImagePCar, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object result) {
                APIM_ImgPath model = (APIM_ImgPath) result;
                CarManPic += model.getResults() + ",";
                int nextIndex = index + 1;
                if (nextIndex < selectImageList.size()) {
                    uploadImage(selectImageList.get(nextIndex).path, nextIndex);
                } else {
                    // Drops the trailing comma; for example, returned paths a, b, c build "a,b,c,"
                    // and become "a,b,c" before Order_Edit is called.
                    CarManPic = CarManPic.substring(0, CarManPic.length() - 1);
                    Order_Edit();
                }
            }

            @Override
            public void onFailed() {
                // A failure stops the chain, so the remaining photos are not sent and Order_Edit
                // is not called; the next tap resets CarManPic and uploads all of them again.
                dismissPd();
                ToastUtil.showMessage(mContext, "上传失败");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Copies times, plate, totals, billing rule and return point from the loaded order; CarManPic
     * is empty when no photos were taken.
     */
    private void Order_Edit() {
        orderEdit.setOrderID(orderID);
        orderEdit.setBillingRulesID(order.getCalculateBillingResult().getBillingRulesOID());
        orderEdit.setCarManPic(CarManPic);
        orderEdit.setGetCarTime(order.getGetCarTime());
        orderEdit.setBackTime(order.getBackTime());
        // Both UserGetType and UseType are always sent as 1 from this screen.
        orderEdit.setUserGetType(1);
        orderEdit.setPlateNumber(order.getPlateNumber());
        orderEdit.setTotal(order.getTotal());
        orderEdit.setArea("");
        orderEdit.setActualPayment(order.getActualPayment());
        orderEdit.setBackCarPoint(order.getBackCarPoint().getNetConfOID());
        orderEdit.setUseType(1);

        OrderLogic.Order_Edit(mContext, orderEdit, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object result) {
                // Broadcasts so that any order list listening for this action can reload before
                // this screen closes.
                sendBroadcast(new Intent("BROADCAST_REFRESH_ORDER_LIST"));

                Intent intent = new Intent(mContext,RentUseingCarActivity.class);
                intent.putExtra("INTENT_ORDER_ID",orderID);
                intent.putExtra("INTENT_CAR_ID",order.getCarID());

                startActivity(intent);

                // The activity closes after opening the in-use screen, so Back does not return to
                // this order page.
                finish();
            }

            // A network error message is shown on failure; the finish callback still dismisses the
            // dialog, and the user can tap again.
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

    @OnClick({R2.id.ll_back, R2.id.iv_car_front,R2.id.iv_car_behind,R2.id.iv_car_left,R2.id.iv_car_right,R2.id.tv_button,R2.id.tv_explain})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.iv_car_front) {
            // The side is recorded before opening the picker, because onActivityResult has only
            // type to decide which list and view the photo belongs to.
            type = 0;
            takePic(1,null);
        }else if (id == R.id.iv_car_behind) {
            type = 1;
            takePic(1,null);
        }else if (id == R.id.iv_car_left) {
            type = 2;
            takePic(1,null);
        }else if (id == R.id.iv_car_right) {
            type = 3;
            takePic(1,null);
        }else if (id == R.id.tv_explain) {
            Intent intent = new Intent(mContext,H5Activity.class);
            intent.putExtra("INTENT_TITLE","车损定责说明");
            intent.putExtra("INTENT_URL",DriveUrls.H5_VEHICLE_DAMAGE_AND_RESPONSIBILITY);
            startActivity(intent);
        }else if (id == R.id.tv_button) {
            // Each side list holds at most one image, so total runs from 0 to 4.
            int total = frontImageList.size() + behindImageList.size() + leftImageList.size() + rightImageList.size();
            // For example, with photos required and only three taken, or optional with two taken,
            // the toast is shown and nothing is sent.
            if (isRequired && total < 4){
                ToastUtil.showMessage(mContext,"请按照规定完成租车拍照");
                return;
            }else if (!isRequired && total > 0 && total < 4){
                ToastUtil.showMessage(mContext,"请按照规定完成租车拍照");
                return;
            }

            selectImageList.clear();
            CarManPic = "";
            // Photos are queued only when all four exist; with none taken, the queue stays empty.
            if (total == 4){
                selectImageList.add(frontImageList.get(0));
                selectImageList.add(behindImageList.get(0));
                selectImageList.add(leftImageList.get(0));
                selectImageList.add(rightImageList.get(0));
            }

            // The dialog is closed by Order_Edit's onFinish or by an upload failure.
            showNoCancelPd();
            // With no photos, the order edit is sent straight away and CarManPic stays empty.
            if(ListUtils.isEmpty(selectImageList)){
                Order_Edit();
            }else {
                uploadImage(selectImageList.get(0).path, 0);
            }
        }
    }
}
