/*
 * Shows a chosen rental car with its pickup and return points, lets the user attach one photo of
 * each of the four sides, and then creates the appointment order. init reads the intent extras and
 * requests the system config, where parameter key "13" decides whether all four photos are
 * required. onActivityResult puts each picked photo into the list for the current `type` and
 * recolors the complete button. onViewClicked checks the photo count before it submits.
 * uploadImage sends the photos one at a time and then calls Appointment_Order_add, which on
 * success opens UseingCarActivity and closes this screen.
 */
package com.galremex.drive.activity.rentCar;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.flyco.roundview.RoundTextView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.galremex.drive.R;
import com.galremex.drive.R2;
import com.galremex.drive.activity.H5Activity;
import com.galremex.drive.config.DriveUrls;
import com.galremex.drive.dao.FileLogic;
import com.galremex.drive.dao.OrderLogic;
import com.galremex.drive.dao.SysConfLogic;
import com.galremex.drive.model.M_Car;
import com.galremex.drive.model.M_CarPoint;
import com.galremex.drive.model.M_Order;
import com.galremex.drive.model.M_SysConf;
import com.galremex.drive.model.apiModel.APIM_ImgPath;
import com.galremex.drive.model.apiModel.APIM_OrderInfo;
import com.galremex.drive.model.apiModel.APIM_SysConfList;
import com.galremex.drive.util.HttpRequest;
import com.galremex.drive.view.ElectricQuantityView;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.Convert;
import com.galremex.library.util.ToastUtil;

import java.util.ArrayList;

/**
 * 问题反馈
 */
public class ProblemFeedbackActivity extends BaseActivity {

    @BindView(R2.id.eq)
    ElectricQuantityView eq;
    @BindView(R2.id.tv_get_car_point)
    TextView tvGetCarPoint;
    @BindView(R2.id.tv_return_car_point)
    TextView tvReturnCarPoint;
    @BindView(R2.id.tv_endurance)
    TextView tvEndurance;
    @BindView(R2.id.tv_plate_no)
    TextView tvPlateNo;
    @BindView(R2.id.tv_car_type)
    TextView tvCarType;
    @BindView(R2.id.tv_price)
    TextView tvPrice;
    @BindView(R2.id.iv_car)
    ImageView ivCar;
    @BindView(R2.id.rtv_complete)
    RoundTextView rtvComplete;

    @BindView(R2.id.iv_car_front)
    ImageView ivCarFront;
    @BindView(R2.id.iv_car_behind)
    ImageView ivCarBehind;
    @BindView(R2.id.iv_car_left)
    ImageView ivCarLeft;
    @BindView(R2.id.iv_car_right)
    ImageView ivCarRight;

    /**
     * Car shown on screen. Its plate number goes into the order and its id goes to the next
     * screen.
     */
    private M_Car carInfo;
    /**
     * Pickup point. Its name is displayed and its NetConfOID is sent with the order.
     */
    private M_CarPoint carPoint;
    /**
     * Return point, used the same way as carPoint.
     */
    private M_CarPoint backPoint;
    /**
     * Read from the intent and passed to the order request unchanged.
     */
    private String Area;
    /**
     * Always set to "1" in initData before any order is sent.
     */
    private String LeaseholdType;
    /**
     * Defaults to true when the intent carries no such extra.
     */
    private boolean IsNoPaySingle;
    /**
     * Set by a photo-view click just before takePic, and read in onActivityResult to pick which
     * list and ImageView receive the result.
     */
    private int type; //0 1 2 3 -> 前 后 左 右

    @Override
    public void setContentView() {
        setContentView(R.layout.drive_activity_problem_feedback);
    }

    /**
     * initData must run before initView because initView reads carInfo, carPoint and backPoint.
     * Those three serializable extras are required.
     */
    @Override
    public void init() {
        initData();
        initView();
    }

    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;

    private void initData() {
        initImagePickerSingle(false);
        lhTvTitle.setText("租车订单");
        carInfo = (M_Car) getIntent().getSerializableExtra("INTENT_CAR");
        carPoint = (M_CarPoint) getIntent().getSerializableExtra("INTENT_CARPOINT");
        backPoint = (M_CarPoint) getIntent().getSerializableExtra("INTENT_BACKPOINT");
        Area = getIntent().getStringExtra("INTENT_AREA");
        // The default of true applies only when "INTENT_ISNOPAYSINGLE" is absent from the intent.
        IsNoPaySingle = getIntent().getBooleanExtra("INTENT_ISNOPAYSINGLE", true);
        LeaseholdType = "1";

        // The config request is asynchronous, so isRequired stays false until it succeeds.
        sysConfs();
    }

    private void initView() {
        tvGetCarPoint.setText(carPoint.getNetName());
        tvReturnCarPoint.setText(backPoint.getNetName());
        eq.setElectricQuantity(carInfo.getCarPercent());
        // With endurance 120 and charging mode name X, this reads "约续航120km [X]".
        tvEndurance.setText("约续航" + carInfo.getEndurance() + "km [" + carInfo.getChargingModeName() + "]");
        tvPlateNo.setText(carInfo.getLicensePlateNo());
        tvCarType.setText(carInfo.getCarTypeName());
        tvPrice.setText(Convert.getMoneyString(carInfo.getDayTop()) + "元/日封顶");
        // Skips loading the car picture if the activity has already been destroyed.
        if (!isDestroyed())
            imageManager.loadUrlImageWithDefaultImg(carInfo.getCarPicture(), ivCar, R.mipmap.drive_car_sycl);
    }

    /**
     * 开关
     */
    private boolean isRequired = false;

    /**
     * Shows the progress dialog while the request runs and dismisses it in onFinish, whether the
     * request succeeds or fails.
     */
    private void sysConfs() {
        SysConfLogic.SysConfs(mContext, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object o) {
                APIM_SysConfList apiM = (APIM_SysConfList) o;

                // Stops at the first entry whose key is "13". If no such entry exists, isRequired
                // stays false and the button color is left unchanged.
                for (M_SysConf m : apiM.getResults()) {
                    if ("13".equals(m.getParameterKey())) {
                        // A value of "1" makes all four photos mandatory. Any other value turns
                        // the button green at once, because with optional photos an empty set is
                        // allowed.
                        if ("1".equals(m.getParameterValue())) {
                            isRequired = true;
                        } else {
                            rtvComplete.getDelegate().setBackgroundColor(getResources().getColor(R.color.drive_theme_green));
                        }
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

    /**
     * 图片选择器
     */
    private ArrayList<ImageItem> images = null;
    /**
     * Filled only at submit time, in the fixed order front, behind, left, right. The upload index
     * points into this list.
     */
    ArrayList<ImageItem> selectImageList = new ArrayList<>();
    /**
     * Each side list holds at most one item, because it is cleared before every add.
     */
    ArrayList<ImageItem> frontImageList = new ArrayList<>();
    ArrayList<ImageItem> behindImageList = new ArrayList<>();
    ArrayList<ImageItem> leftImageList = new ArrayList<>();
    ArrayList<ImageItem> rightImageList = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the image picker are handled. The button recolor below runs for any
        // such result, even when no image came back.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {//添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    // Only the first returned image is used for the current side.
                    if (type == 0) {
                        frontImageList.clear();
                        frontImageList.add(images.get(0));
                        imageManager.loadLocalImageAll(images.get(0).path, ivCarFront);
                    } else if(type == 1){
                        behindImageList.clear();
                        behindImageList.add(images.get(0));
                        imageManager.loadLocalImageAll(images.get(0).path, ivCarBehind);
                    } else if(type == 2){
                        leftImageList.clear();
                        leftImageList.add(images.get(0));
                        imageManager.loadLocalImageAll(images.get(0).path, ivCarLeft);
                    } else if(type == 3){
                        rightImageList.clear();
                        rightImageList.add(images.get(0));
                        imageManager.loadLocalImageAll(images.get(0).path, ivCarRight);
                    }
                }

            }

            // The button color mirrors the check in onViewClicked. When photos are required, it
            // stays gray until all four sides have a photo.
            if (isRequired) {
                if (ListUtils.isEmpty(frontImageList) || ListUtils.isEmpty(behindImageList) || ListUtils.isEmpty(leftImageList) || ListUtils.isEmpty(rightImageList)) {
                    rtvComplete.getDelegate().setBackgroundColor(getResources().getColor(R.color.font_black_999));
                } else {
                    rtvComplete.getDelegate().setBackgroundColor(getResources().getColor(R.color.drive_theme_green));
                }
            } else {
                // When photos are optional, the button is gray only for a partial set. With 2
                // photos, the first clause is true and the second is also true, so gray. With 0 or
                // 4 photos, the second or first clause is false, so green.
                if ((ListUtils.isEmpty(frontImageList) || ListUtils.isEmpty(behindImageList) || ListUtils.isEmpty(leftImageList) || ListUtils.isEmpty(rightImageList)) &&
                        !(ListUtils.isEmpty(frontImageList) && ListUtils.isEmpty(behindImageList) && ListUtils.isEmpty(leftImageList) && ListUtils.isEmpty(rightImageList))) {
                    rtvComplete.getDelegate().setBackgroundColor(getResources().getColor(R.color.font_black_999));
                } else {
                    rtvComplete.getDelegate().setBackgroundColor(getResources().getColor(R.color.drive_theme_green));
                }
            }
        }
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R2.id.rtv_complete, R2.id.ll_back, R2.id.iv_car_front, R2.id.iv_car_behind, R2.id.iv_car_left, R2.id.iv_car_right, R2.id.tv_explain})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rtv_complete) {
            // Each side list has size 0 or 1, so imageNum ranges from 0 to 4.
            int imageNum = frontImageList.size() + behindImageList.size() + leftImageList.size() + rightImageList.size();
            if (isRequired) {
                if (imageNum < 4) {
                    ToastUtil.showMessage(mContext, "请按照规定完成租车拍照");
                    return;
                }
            } else {
                // When photos are optional, only 0 or 4 photos pass.
                if (imageNum > 0 && imageNum < 4) {
                    ToastUtil.showMessage(mContext, "请按照规定完成租车拍照");
                    return;
                }
            }

            // 重新提交时丢弃上一次的图片和上传结果
            selectImageList.clear();
            CarManPic = "";
            // With zero photos, selectImageList stays empty and no upload happens.
            if(imageNum == 4){
                selectImageList.add(frontImageList.get(0));
                selectImageList.add(behindImageList.get(0));
                selectImageList.add(leftImageList.get(0));
                selectImageList.add(rightImageList.get(0));
            }

            // The dialog is dismissed by the upload failure handler or by the order request's
            // onFinish.
            showNoCancelPd();
            // With no photos, the order is sent at once with CarManPic left as "".
            if (ListUtils.isEmpty(selectImageList)) {
                Appointment_Order_add();
                return;
            }
            // Starts the chain of sequential uploads at index 0.
            uploadImage(selectImageList.get(0).path, 0);
        } else if (view.getId() == R.id.ll_back) {
            finish();
        } else if (view.getId() == R.id.iv_car_front) {
            // Remembers which side the next picker result belongs to. Index 0 is front, 1 behind,
            // 2 left and 3 right.
            type = 0;
            takePic(1, null);
        } else if (view.getId() == R.id.iv_car_behind) {
            type = 1;
            takePic(1, null);
        } else if (view.getId() == R.id.iv_car_left) {
            type = 2;
            takePic(1, null);
        } else if (view.getId() == R.id.iv_car_right) {
            type = 3;
            takePic(1, null);
        } else if (view.getId() == R.id.tv_explain) {
            // Opens H5Activity with a title and a URL to show an explanatory page.
            Intent intent = new Intent(mContext, H5Activity.class);
            intent.putExtra("INTENT_TITLE", "车损定责说明");
            intent.putExtra("INTENT_URL", DriveUrls.H5_VEHICLE_DAMAGE_AND_RESPONSIBILITY);
            startActivity(intent);
        }
    }

    /**
     * Server paths of the uploaded photos, joined with commas. It stays "" when no photos are
     * sent.
     */
    private String CarManPic = "";

    /**
     * 上传图片
     *
     * @param fileName
     */
    private void uploadImage(final String fileName, final int index) {
        // Uploads one file. On success it appends the returned path and a comma, then calls itself
        // with index + 1, so uploads run one after another and the paths keep the list order.
        FileLogic.UploadImage(mContext, fileName, DriveUrls.UploadImagePCar, new HttpRequest.HttpCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object o) {
                APIM_ImgPath results = (APIM_ImgPath) o;
                CarManPic += results.getResults() + ",";
                if (index + 1 < selectImageList.size()) {
                    uploadImage(selectImageList.get(index + 1).path, index + 1);
                } else {
                    // Removes the trailing comma after the last upload, so "a,b,c,d," becomes
                    // "a,b,c,d". The order is then submitted.
                    CarManPic = CarManPic.substring(0, CarManPic.length() - 1);
                    Appointment_Order_add();
                }
            }

            @Override
            public void onFailed() {
                // A failed upload ends the chain, and no order is sent. The paths already
                // collected stay in CarManPic until the next submit resets it.
                dismissPd();
                ToastUtil.showMessage(mContext, "上传失败");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 提交预约订单
     */
    private void Appointment_Order_add() {
        // Sends the pickup and return NetConfOID, the plate number, Area, LeaseholdType, the
        // literal "Android", IsNoPaySingle and CarManPic.
        OrderLogic.Appointment_Order_add(mContext, carPoint.getNetConfOID(), backPoint.getNetConfOID(), carInfo.getLicensePlateNo(),
                Area, LeaseholdType, "Android", IsNoPaySingle, CarManPic, new HttpRequest.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSucceed(Object o) {
                        // Broadcasts that an order was added before moving to the in-use car
                        // screen.
                        sendBroadcast(new Intent("BROADCAST_APPOINTMENT_ORDER_ADD"));
                        APIM_OrderInfo apiM = (APIM_OrderInfo) o;
                        M_Order mO = apiM.getResults();
                        // Passes the new order id and the car id to UseingCarActivity. finish()
                        // then removes this screen from the back stack.
                        Intent intent = new Intent(mContext, UseingCarActivity.class);
                        intent.putExtra("INTENT_ORDER_ID", mO.getOrderID());
                        intent.putExtra("INTENT_CAR_ID", carInfo.getCarID());
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailed() {
                        ToastUtil.showNetErrorMessage(mContext);
                    }

                    @Override
                    public void onFinish() {
                        // Dismisses the dialog that was opened in onViewClicked, whether the
                        // request succeeds or fails.
                        dismissPd();
                    }
                });
    }

}
