/*
 * Shows a reserved order that is waiting for pickup and drives the steps from it: cancelling,
 * navigating to the pickup or return point, changing the return point, and scanning a car to pick
 * it up. initData reads the order id from the intent, loads the order and fills the views, and
 * registers for the cancel-success broadcast. Clicks other than back and cancel do nothing until
 * the order has loaded. A camera scan leads to getCarInfo, which opens ReserveCarDetailActivity
 * only when the scanned car's type matches the reservation. An OK result from that screen, or the
 * cancel broadcast, closes this one.
 */
package com.galremex.drive.activity.rentCar;

import android.Manifest;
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

import com.flyco.roundview.RoundTextView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.galremex.auto.R;
import com.galremex.drive.dao.CarLogic;
import com.galremex.drive.dao.UserLogic;
import com.galremex.drive.model.M_Car;
import com.galremex.drive.model.M_CarPoint;
import com.galremex.drive.model.M_Order;
import com.galremex.drive.model.apiModel.APIM_CarInfo;
import com.galremex.drive.model.apiModel.APIM_OrderInfo;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.activity.NavigationActivity;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.Convert;
import com.galremex.library.util.DateTimeUtil;
import com.galremex.library.util.DateUtil;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;

import java.util.List;

/**
 * 待取车订单详情
 */
public class ReserveNoCarDetailActivity extends BaseActivity {

  @BindView(com.galremex.park.R.mipmap.lock_share)
  TextView tvCarType;
  @BindView(com.galremex.park.R.mipmap.home_drive)
  RoundTextView rtvRentDate;
  @BindView(com.galremex.park.R.mipmap.usehistory)
  TextView tvPrice;
  @BindView(R.mipmap.auto_package_star)
  ImageView ivCar;
  @BindView(com.galremex.drive.R.mipmap.refresh_loading07)
  TextView tvGetCarPoint;
  @BindView(com.galremex.park.R.mipmap.sym_keyboard_delete)
  TextView tvNowDate;
  @BindView(com.galremex.drive.R.mipmap.text_indicator)
  TextView tvNowTime;
  @BindView(com.galremex.drive.R.mipmap.refresh_loading05)
  TextView tvFutureDate;
  @BindView(com.galremex.drive.R.mipmap.refresh_loading06)
  TextView tvFutureTime;
  @BindView(com.galremex.drive.R.mipmap.refresh_loading08)
  TextView tvGetCarTime;
  @BindView(com.galremex.park.R.mipmap.wei_xing_icon)
  TextView tvReturnCarPoint;
  @BindView(com.galremex.park.R.mipmap.weizhi_icon)
  TextView tvRight;
  @BindView(com.galremex.drive.R.mipmap.drive_bg_company_apply)
  LinearLayout llRight;
  @BindView(com.galremex.park.R.mipmap.bill)
  TextView lhTvTitle;
  /**
   * Null until getOrder succeeds; onViewClicked returns early while it is null, so handlers below
   * that check can use it freely.
   */
  private M_Order order;
  private String orderId;
  /**
   * The three request codes differ, which is what lets onActivityResult tell a scan, a pickup and
   * a return-point change apart.
   */
  private static final int REQ_SACN = 0x120;
  public static final String INTENT_ORDER_ID = "INTENT_ORDER_ID";
  private long time;
  private static final int INTENT_GETCAR = 0x130;
  private static final int CARPOINT = 0x110;

  @Override
  public void setContentView() {
    setContentView(com.galremex.drive.R.layout.drive_activity_reserve_detail);
  }

  @Override
  public void init() {
    initView();
    initData();
  }

  /**
   * Title and right-hand button are set before the request starts, so they show while the order is
   * still loading.
   */
  private void initData() {
    lhTvTitle.setText("预定详情");
    tvRight.setText("取消预定");
    llRight.setVisibility(View.VISIBLE);
    orderId = getIntent().getStringExtra(INTENT_ORDER_ID);
    getOrder();
    // Listens for the broadcast handled in handleReceiver, so a cancel finished on another screen
    // closes this one.
    registerReceiver(new String[]{"BROADCAST_CANCEL_APPOINT_SUCCESS"});
  }

  private void getOrder() {
    UserLogic.User_Order(mContext, orderId, new HttpRequest.HttpCallback() {
      @Override
      public void onStart() {

      }

      @Override
      public void onSucceed(Object object) {
        APIM_OrderInfo apiM_orderInfo = (APIM_OrderInfo) object;
        order = apiM_orderInfo.getResults();
        // The server times are parsed and reformatted to "yyyy-MM-dd HH:mm", the shape every later
        // split and substring relies on.
        String getcarTime = DateUtil.dateToStr_yyyy_MM_dd_HH_mm(DateUtil.strToDateCN_yyyy_MM_dd_HH_mm_ss(order.getGetCarTime()));
        String backTime = DateUtil.dateToStr_yyyy_MM_dd_HH_mm(DateUtil.strToDateCN_yyyy_MM_dd_HH_mm_ss(order.getBackTime()));
        // The back time is passed first; the resulting day count feeds both the rental-length
        // badge and the price text.
        int day = DateTimeUtil.getDiffDay(backTime, getcarTime);
        tvGetCarPoint.setText(order.getGetCarPoint().getNetName());
        tvReturnCarPoint.setText(order.getBackCarPoint().getNetName());

        // substring(0, 10) takes exactly the "yyyy-MM-dd" part of the formatted time, which is the
        // form getChinaDayofWeek is given here.
        tvGetCarTime.setText(getcarTime + "（" + DateTimeUtil.getChinaDayofWeek(getcarTime.substring(0, 10)) + "）");
        // Splitting on the single space yields [date, time], so index 0 is the date and index 1 is
        // "HH:mm".
        String[] getCar = getcarTime.split(" ");
        tvNowDate.setText(getCar[0]);
        tvNowTime.setText("（" + DateTimeUtil.getChinaDayofWeek(getCar[0]) + "）" + getCar[1]);

        String[] back = backTime.split(" ");
        tvFutureDate.setText(back[0]);
        tvFutureTime.setText("（" + DateTimeUtil.getChinaDayofWeek(back[0]) + "）" + back[1]);
        rtvRentDate.setText(day + "天");

        // Price reads as the order total, then "元/", then the day count and "天", so the total is
        // shown per whole rental period, not per day.
        tvPrice.setText(Convert.getMoneyString(order.getTotal()) + "元/" + day + "天");

        tvCarType.setText(order.getCarTypeInfo().getCarTypeName());
        // The response may arrive after the activity is destroyed, and the image load is skipped
        // in that case.
        if (!isDestroyed()) {
          imageManager.loadUrlImageWithDefaultImg(order.getCarTypeInfo().getCarPicture(), ivCar, com.galremex.drive.R.mipmap.drive_car_sycl);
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

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);//绑定ButterKnife
  }

  private void initView() {

  }

  /**
   * 点击事件
   * @param v
   */
  @OnClick({2131493139, 2131493167, 2131493518, 2131493565, 2131493309, 2131493564})
  public void onViewClicked(View v) {
    // Back and cancel come before the null-order check so they still work while the order is
    // loading or after the load has failed.
    int id = v.getId();
    if (id == com.galremex.drive.R.id.ll_back) {
      finish();
    } else if (id == com.galremex.drive.R.id.ll_right) {//取消预定
      Intent intent = new Intent(mContext, CancelAppointActivity.class);
      intent.putExtra("INTENT_ORDER_ID", orderId);
      startActivity(intent);
    } else if (order == null) {
      return;
    } else if (id == com.galremex.drive.R.id.tv_get_car_point) {//取车点
      Intent intent = new Intent(mContext, NavigationActivity.class);
      // Coordinates are stored as strings on the point and parsed here; a non-numeric value would
      // throw a NumberFormatException on click.
      intent.putExtra("INTENT_END_LAT", Double.parseDouble(order.getGetCarPoint().getNetLatitude()));
      intent.putExtra("INTENT_END_LON", Double.parseDouble(order.getGetCarPoint().getNetLongitude()));
      startActivity(intent);
    } else if (id == com.galremex.drive.R.id.tv_return_car_point) {//还车点
      Intent intent = new Intent(mContext, NavigationActivity.class);
      intent.putExtra("INTENT_END_LAT", Double.parseDouble(order.getBackCarPoint().getNetLatitude()));
      intent.putExtra("INTENT_END_LON", Double.parseDouble(order.getBackCarPoint().getNetLongitude()));
      startActivity(intent);
    } else if (id == com.galremex.drive.R.id.rtv_complete) { //扫码取车
      // With camera permission the scanner opens at once; otherwise the request goes through
      // requestCameraPermission, and getPermissionYes opens the scanner once access is granted.
      if (AndPermission.hasPermission(mContext, Manifest.permission.CAMERA)) {
        Intent intent = new Intent(mContext, DriveCaptureActivity.class);
        intent.putExtra("autoEnlarged", true);
        startActivityForResult(intent, REQ_SACN);
      } else {
        requestCameraPermission();
      }
    } else if (id == com.galremex.drive.R.id.tv_replace) {//更换地点
      Intent intent = new Intent(mContext, ReturnCarPointActivity.class);
      // Sends the current return point's id and the whole order so the chooser can show them; the
      // chosen point comes back under CARPOINT.
      intent.putExtra("INTENT_NETCONFOID", order.getBackCarPoint().getNetConfOID());
      intent.putExtra("INTENT_REPLACE", order);
      startActivityForResult(intent, CARPOINT);
    }

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled or failed results are ignored for every request code.
    if (resultCode == RESULT_OK) {
      if (requestCode == REQ_SACN) {
        getCarInfo(data.getStringExtra("INTENT_SCAN_RESULT"));
      } else if (requestCode == INTENT_GETCAR) {
        // The pickup screen returned OK, so this pending-pickup view is no longer needed.
        finish();
      } else if (requestCode == CARPOINT) {//更换地点
        M_CarPoint point = (M_CarPoint) data.getSerializableExtra("INTENT_REPLACE_POINT");
        // Only the local order and label are updated here; nothing in this method saves the new
        // point to the server.
        order.setBackCarPoint(point);
        tvReturnCarPoint.setText(point.getNetName());
      }
    }
  }

  private void getCarInfo(String str) {
    // Looks up the scanned plate using the order's lease type and pickup area; a progress dialog
    // shows from onStart until onFinish.
    CarLogic.LicensePlateNoCar(mContext, str, order.getLeaseType(), order.getGetCarPoint().getArea(), new HttpRequest.HttpCallback() {
      @Override
      public void onStart() {
        showPd();
      }

      @Override
      public void onSucceed(Object object) {
        APIM_CarInfo apiM_carInfo = (APIM_CarInfo) object;
        M_Car mCar = apiM_carInfo.getResults();
        // Compares the reserved car type with the scanned car's type key; on a mismatch the user
        // stays here and is asked to scan again.
        if (order.getCarType().equals(mCar.getT_CLGL_CarType_FK())) {
          Intent intent = new Intent(mContext, ReserveCarDetailActivity.class);
          intent.putExtra("INTENT_ORDER_ID", orderId);
          // The car from the scan is passed on so the pickup screen can show it, and its result is
          // handled under INTENT_GETCAR.
          intent.putExtra("INTENT_CAR_INFO", mCar);
          startActivityForResult(intent, INTENT_GETCAR);
        } else {
          ToastUtil.showMessage(mContext, "该车类型与预定的车辆类型不符，请重新扫描");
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
   * 请求摄像头
   */
  private void requestCameraPermission() {
    // Code 102 must match the @PermissionYes and @PermissionNo annotations below, which receive
    // the result through callback(this).
    AndPermission.with(this)
            .requestCode(102)//请求码;
            .permission(Manifest.permission.CAMERA)
            .callback(this) // 接收权限请求结果的回调方法上添加注解
            .start();
  }

  /**
   * 用来标记请求权限成功
   */
  @PermissionYes(102)
  private void getPermissionYes(List<String> grantedPermissions) {
    Intent intent = new Intent(mContext, DriveCaptureActivity.class);
    startActivityForResult(intent, REQ_SACN);
  }

  /**
   * 用来标记请求权限失败
   */
  @PermissionNo(102)
  private void getPermissionNo(List<String> deniedPermissions) {
    ToastUtil.showMessage(mContext, "无摄像头权限, 请前往设置中心开启摄像头权限");
  }


  @Override
  protected void handleReceiver(Context context, Intent intent) {
    // A null intent or blank action is ignored, so only a broadcast with a matching action
    // finishes the screen.
    if (intent != null && !StringUtils.isBlank(intent.getAction())) {
      if ("BROADCAST_CANCEL_APPOINT_SUCCESS".equals(intent.getAction())) {
        finish();
      }
    }
  }

}
