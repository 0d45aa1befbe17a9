/*
 * Drives one hourly order from loading to settlement. getOrder fetches the order, fills carId and
 * area when the intent left them blank, and draws the point names, the time and the amount. On the
 * first load that returns an order it also requests the car and the charging rules, and every
 * reply schedules the next getOrder through the handler 60 seconds later. The car buttons share
 * the clickAble flag. The return flow runs checkBackCarPoint, then BackCarPhotoActivity, whose
 * success broadcast calls commitBalance; a settlement or payment broadcast then finishes the
 * screen.
 */
package com.galremex.drive.activity.rentCar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galremex.drive.R;
import com.galremex.drive.config.DriveConstants;
import com.galremex.drive.dao.CarControlLogic;
import com.galremex.drive.dao.CarLogic;
import com.galremex.drive.dao.CarPointLogic;
import com.galremex.drive.dao.OrderLogic;
import com.galremex.drive.dao.ParkLogic;
import com.galremex.drive.dao.UserLogic;
import com.galremex.drive.model.M_BillingRule;
import com.galremex.drive.model.M_Car;
import com.galremex.drive.model.M_CarPoint;
import com.galremex.drive.model.M_Order;
import com.galremex.drive.model.apiModel.APIM_BillingRuleInfo;
import com.galremex.drive.model.apiModel.APIM_CarInfo;
import com.galremex.drive.model.apiModel.APIM_IsInNetPoint;
import com.galremex.drive.model.apiModel.APIM_LockList;
import com.galremex.drive.model.apiModel.APIM_OrderInfo;
import com.galremex.drive.util.HttpRequest;
import com.galremex.drive.view.DriveCommonDialog;
import com.galremex.drive.view.ElectricQuantityView;
import com.galremex.drive.view.GifDialog;
import com.galremex.library.activity.NavigationActivity;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.Convert;
import com.galremex.library.util.DateTimeUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.lzy.imagepicker.bean.ImageItem;

import cn.trinea.android.common.util.ListUtils;

import java.util.ArrayList;

/**
 * 分时租车 用车中的界面
 *
 * The in-use screen of an hourly (LeaseType 1) order: the car, the time used and the amount so
 * far (refreshed from the server every minute), the charging rules, the car controls (find,
 * unlock, lock), the return point (navigate or change it, park on a lock of its lot) and returning the car. Returning checks
 * that the car is inside a return point, takes the return photos in BackCarPhotoActivity and then
 * settles the order in CommitBalanceActivity.
 *
 * Extras: INTENT_ORDER_ID (required), INTENT_CAR_ID and INTENT_AREA (optional; the order's own
 * car and pick-up area are used when absent).
 */
public class UseingCarActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys; other screens start this one with them.
     */
    public static final String INTENT_ORDER_ID = "INTENT_ORDER_ID";
    public static final String INTENT_CAR_ID = "INTENT_CAR_ID";
    public static final String INTENT_AREA = "INTENT_AREA";

    /** Request code of the return point picker. */
    private static final int REQ_REPLACE_POINT = 100;
    /** Lease type of hourly rental. */
    private static final String LEASE_TYPE_HOUR = "1";

    /**
     * Looked up once in initView; the network callbacks write into them.
     */
    private TextView lhTvTitle;
    private ImageView ivCar;
    private TextView tvCarType;
    private TextView tvPlateNo;
    private ElectricQuantityView eq;
    private TextView tvEndurance;
    private TextView tvUseTime;
    private TextView tvMoney;
    private TextView tvPrice;
    private TextView tvGetCarPoint;
    private TextView tvReturnCarPoint;
    private TextView tvParkLock;

    /**
     * Read once from the intent. carId and area are only taken from the order when the intent left
     * them blank.
     */
    private String orderId;
    private String carId;
    private String area;
    /**
     * Replaced by each refresh; null until the first reply with an order arrives, and onClick
     * ignores everything but back while it is null.
     */
    private M_Order order;
    /**
     * Null until getCarInfo succeeds; command() does nothing while it is null, so the car buttons
     * are inert until then.
     */
    private M_Car carInfo;
    /** The return point confirmed by the return check; sent to the settlement screen. */
    private M_CarPoint backCarPoint;

    /**
     * One flag is shared by the find-car, unlock and lock buttons. A press on any of them blocks
     * all three for 3 seconds.
     */
    private boolean clickAble = true;

    @Override
    public void setContentView() {
        setContentView(R.layout.drive_activity_useing_car);
    }

    @Override
    public void init() {
        // The views must exist before initData, because getOrder's callback writes into them.
        initView();
        initData();
    }

    private void initView() {
        lhTvTitle = (TextView) findViewById(R.id.lh_tv_title);
        ivCar = (ImageView) findViewById(R.id.iv_car);
        tvCarType = (TextView) findViewById(R.id.tv_car_type);
        tvPlateNo = (TextView) findViewById(R.id.tv_plate_no);
        eq = (ElectricQuantityView) findViewById(R.id.eq);
        tvEndurance = (TextView) findViewById(R.id.tv_endurance);
        tvUseTime = (TextView) findViewById(R.id.tv_use_time);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvGetCarPoint = (TextView) findViewById(R.id.tv_get_car_point);
        tvReturnCarPoint = (TextView) findViewById(R.id.tv_return_car_point);
        tvParkLock = (TextView) findViewById(R.id.tv_park_lock);

        // All clickable views route to onClick, which tells them apart by id.
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.tv_get_car_point).setOnClickListener(this);
        findViewById(R.id.tv_return_car_point).setOnClickListener(this);
        findViewById(R.id.tv_replace).setOnClickListener(this);
        // Starts in whatever state the layout gives it; showParkLock sets its visibility after
        // each load and after each change of return point.
        tvParkLock.setOnClickListener(this);
        findViewById(R.id.rll_seek_car).setOnClickListener(this);
        findViewById(R.id.tv_unlock).setOnClickListener(this);
        findViewById(R.id.tv_lock).setOnClickListener(this);
        findViewById(R.id.rtv_complete).setOnClickListener(this);

        lhTvTitle.setText("用车中");
    }

    private void initData() {
        orderId = getIntent().getStringExtra(INTENT_ORDER_ID);
        carId = getIntent().getStringExtra(INTENT_CAR_ID);
        area = getIntent().getStringExtra(INTENT_AREA);

        // A non-cancellable progress dialog covers the first load; getOrder's onFinish dismisses
        // it only when first is true.
        showNoCancelPd();
        getOrder(true);

        // Registers the four actions that handleReceiver reacts to: the photo result starts
        // settlement, the other three close the screen.
        registerReceiver(new String[]{
                DriveConstants.BROADCAST_BACK_CAR_PHOTO_SUCCESS,
                DriveConstants.BROADCAST_COMMIT_BALANCE_SUCCESS,
                DriveConstants.BROADCAST_DRIVE_CHOOSE_PAY,
                DriveConstants.BROADCAST_DRIVE_PAY_ZERO
        });
    }

    /**
     * 获取订单详情。The first load also fetches the car and the charging rules and starts the
     * minute refresh; later loads only update the time used and the amount.
     */
    private void getOrder(final boolean first) {
        UserLogic.User_Order(mContext, orderId, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSucceed(Object result) {
                APIM_OrderInfo ret = (APIM_OrderInfo) result;
                M_Order newOrder = ret.getResults();
                // A reply without an order leaves the old order and the screen untouched; onFinish
                // still schedules the next refresh.
                if (newOrder == null) {
                    return;
                }
                // A return point changed on this screen is kept across refreshes.
                if (order != null && order.getBackCarPoint() != null) {
                    newOrder.setBackCarPoint(order.getBackCarPoint());
                }
                // Only now does the new order replace the old one, after the kept return point has
                // been copied into it.
                order = newOrder;

                // The intent's values win. For example, with INTENT_CAR_ID given, the order's
                // CarID is never used; with it absent, carId becomes the order's CarID on the
                // first reply and stays fixed after that.
                if (StringUtils.isBlank(carId))
                    carId = order.getCarID();
                if (StringUtils.isBlank(area) && order.getGetCarPoint() != null)
                    area = order.getGetCarPoint().getArea();

                showOrder();

                // Car and rules are fetched once. If the first reply had no order, order stays
                // null, the handler calls getOrder(true) again, and the fetch is retried a minute
                // later.
                if (first) {
                    getCarInfo();
                    Order_BillingRules();
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                // Only a first load showed the progress dialog.
                if (first)
                    dismissPd();
                // The next refresh is due a minute after this reply, whatever it was; none is
                // posted once the screen is closing.
                if (!isFinishing()) {
                    // Clearing any pending message keeps at most one refresh queued, whatever
                    // started this request.
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0, 60_000);
                }
            }
        });
    }

    private void showOrder() {
        // A missing point leaves the text the view already shows.
        if (order.getGetCarPoint() != null)
            tvGetCarPoint.setText(order.getGetCarPoint().getNetName());
        if (order.getBackCarPoint() != null)
            tvReturnCarPoint.setText(order.getBackCarPoint().getNetName());
        showParkLock();
        // The time used is rounded to a whole value before formatting, as on the map tip.
        tvUseTime.setText(DateTimeUtil.parkTimeInfo(Math.round(order.getTotalUsingTime())));
        // The server-computed total is formatted and suffixed with the yuan sign.
        tvMoney.setText(Convert.getMoneyString(order.getCalculateBillingResult().getTotal()) + "元");
    }

    /** A return point with a parking lot (ParkingGuid) offers its locks. */
    private void showParkLock() {
        M_CarPoint point = order.getBackCarPoint();
        // Re-evaluated whenever the order or its return point changes, so the lock button follows
        // the current return point.
        tvParkLock.setVisibility(point != null && !StringUtils.isBlank(point.getParkingGuid()) ? View.VISIBLE : View.GONE);
    }

    /**
     * 车位锁停车：when the return point's lot lists locks, the park module opens them
     * (BROADCAST_DRIVE_SHOW_LOCK_LIST) to lower one for this order.
     */
    private void showLockList() {
        // Reached only through tv_park_lock, which showParkLock hides unless a return point with a
        // non-blank ParkingGuid is set.
        final M_CarPoint point = order.getBackCarPoint();
        // The point is sent as "longitude,latitude" with the lot id, asking for page 1 with 20
        // entries per page.
        ParkLogic.common_lock_list(mContext, point.getNetLongitude() + "," + point.getNetLatitude(), point.getParkingGuid(),
                1, 20, new HttpRequest.HttpCallback() {
                    @Override
                    public void onStart() {
                        showPd();
                    }

                    @Override
                    public void onSucceed(Object result) {
                        // An empty page means the lot has no locks: the user gets a toast and no
                        // broadcast is sent.
                        if (ListUtils.isEmpty(((APIM_LockList) result).getLockList())) {
                            ToastUtil.showMessage(mContext, "该网点暂无车位锁");
                            return;
                        }
                        // The park module receives the lot id and this order id, so the lock it
                        // lowers is tied to this order.
                        Intent intent = new Intent(DriveConstants.BROADCAST_DRIVE_SHOW_LOCK_LIST);
                        intent.putExtra("lotID", point.getParkingGuid());
                        intent.putExtra("orderId", orderId);
                        sendBroadcast(intent);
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
        // An empty id is sent when the order has no pick-up point.
        String netConfOID = order.getGetCarPoint() == null ? "" : order.getGetCarPoint().getNetConfOID();
        // The car is requested by the park user's id, the area, the hourly lease type and carId,
        // which comes from the intent or the order.
        CarLogic.Car(mContext, netConfOID, LibraryHelper.userManager().getParkUserID(),
                area, LEASE_TYPE_HOUR, carId, new HttpRequest.HttpCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSucceed(Object result) {
                        APIM_CarInfo ret = (APIM_CarInfo) result;
                        carInfo = ret.getResults();
                        // A reply without a car leaves carInfo null, so the car buttons stay
                        // inert.
                        if (carInfo == null) {
                            return;
                        }
                        eq.setElectricQuantity(carInfo.getCarPercent());
                        tvEndurance.setText("约续航" + carInfo.getEndurance() + "km");
                        tvPlateNo.setText(carInfo.getLicensePlateNo());
                        tvCarType.setText(carInfo.getCarTypeName());
                        // Skips the image when the reply arrives after the screen has been
                        // destroyed.
                        if (!isDestroyed())
                            imageManager.loadUrlImageWithDefaultImg(carInfo.getCarPicture(), ivCar, R.mipmap.drive_car_sycl);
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
        String netConfOID = order.getGetCarPoint() == null ? "" : order.getGetCarPoint().getNetConfOID();
        // Rules depend on the pick-up point, the order's car type, the hourly lease type and the
        // area.
        OrderLogic.Order_BillingRules(mContext, netConfOID, order.getCarType(), LEASE_TYPE_HOUR, area,
                new HttpRequest.HttpCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSucceed(Object result) {
                        APIM_BillingRuleInfo ret = (APIM_BillingRuleInfo) result;
                        M_BillingRule rule = ret.getResults();
                        if (rule == null) {
                            return;
                        }
                        // Prices are per minute: parked and driving, plus the start price and the
                        // cap for 24 hours.
                        tvPrice.setText("起步价" + Convert.getMoneyString(rule.getStartPrice()) + "元，"
                                + "停车" + Convert.getMoneyString(rule.getStopPrice()) + "元/分钟，"
                                + "行驶" + Convert.getMoneyString(rule.getDrivingPrice()) + "元/分钟，"
                                + "24小时内" + Convert.getMoneyString(rule.getDayTop()) + "元封顶。");
                    }

                    // Failures are silent; tvPrice keeps its previous text.
                    @Override
                    public void onFailed() {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Back works even before the order has loaded.
        if (id == R.id.ll_back) {
            finish();
        } else if (order == null) {
            // Nothing below can work before the order has loaded.
            return;
        } else if (id == R.id.tv_get_car_point) {
            navigate(order.getGetCarPoint());
        } else if (id == R.id.tv_return_car_point) {
            navigate(order.getBackCarPoint());
        } else if (id == R.id.tv_replace) {
            // 改还车网点
            Intent intent = new Intent(mContext, ReturnCarPointActivity.class);
            // The picker receives the current point's id, when one is set, and the whole order.
            if (order.getBackCarPoint() != null)
                intent.putExtra("INTENT_NETCONFOID", order.getBackCarPoint().getNetConfOID());
            intent.putExtra("INTENT_REPLACE", order);
            // The chosen point comes back in onActivityResult under REQ_REPLACE_POINT.
            startActivityForResult(intent, REQ_REPLACE_POINT);
        } else if (id == R.id.tv_park_lock) {
            showLockList();
        } else if (id == R.id.rll_seek_car) {
            // 寻车
            command(DriveConstants.HORN, R.drawable.drive_whistle, null);
        } else if (id == R.id.tv_unlock) {
            // 解锁
            command(DriveConstants.OPENDOOR, R.drawable.drive_open_door, "开锁成功");
        } else if (id == R.id.tv_lock) {
            // 锁车
            command(DriveConstants.LOCKDOOR, R.drawable.drive_close_door, "锁车成功");
        } else if (id == R.id.rtv_complete) {
            // 还车
            DriveCommonDialog.showYesOrNoDialog(mContext, "确认还车", "是否确认还车？还车后将结束计费。", "否", "是",
                    new DriveCommonDialog.OnYesCallback() {
                        @Override
                        public void onYesClick() {
                            checkBackCarPoint();
                        }
                    }, null);
        }
    }

    private void navigate(M_CarPoint point) {
        // Points without coordinates are ignored. The coordinates arrive as strings and are parsed
        // below.
        if (point == null || StringUtils.isBlank(point.getNetLatitude()) || StringUtils.isBlank(point.getNetLongitude()))
            return;
        Intent intent = new Intent(mContext, NavigationActivity.class);
        intent.putExtra("INTENT_END_LAT", Double.parseDouble(point.getNetLatitude()));
        intent.putExtra("INTENT_END_LON", Double.parseDouble(point.getNetLongitude()));
        startActivity(intent);
    }

    /**
     * Sends one car command and shows its animation for 3 seconds.
     */
    private void command(String cmd, int gifRes, final String successMsg) {
        // Ignored until the car has loaded, and during the 3 seconds after any car command.
        if (carInfo == null || !clickAble)
            return;
        // The flag is cleared before the request, so a second tap during the animation is dropped
        // even if the request fails at once.
        clickAble = false;
        final GifDialog dialog = new GifDialog(mContext, gifRes);
        if (!dialog.isShowing())
            dialog.show();
        // The command addresses the car by its serial number (CarSN).
        CarControlLogic.Command(mContext, carInfo.getCarSN(), cmd, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSucceed(Object result) {
                if (successMsg != null)
                    ToastUtil.showMessage(mContext, successMsg);
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
            }
        });
        // The timer does not wait for the reply: 3000 ms after the tap the buttons are re-enabled
        // and the animation closes, whether or not the server has answered.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                clickAble = true;
                if (dialog.isShowing())
                    dialog.dismiss();
            }
        }, 3000);
    }

    /**
     * 判断能否还车：the car must be inside the chosen return point, or the server offers the point
     * it is in instead; with neither the return is refused.
     */
    private void checkBackCarPoint() {
        // Without a return point there is nothing to check against.
        if (order.getBackCarPoint() == null) {
            ToastUtil.showMessage(mContext, "请选择还车网点");
            return;
        }
        // The server checks carId against the chosen point's NetConfOID.
        CarPointLogic.IsInNetPoint(mContext, order.getBackCarPoint().getNetConfOID(), carId, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object result) {
                APIM_IsInNetPoint ret = (APIM_IsInNetPoint) result;
                final M_CarPoint carPoint = ret.getResults();
                // A reply without a point ends the check silently; onFinish still dismisses the
                // progress dialog.
                if (carPoint == null) {
                    return;
                }
                // isArea means the car is inside the chosen return point, so that point is used as
                // is.
                if (carPoint.isArea()) {
                    backCarPoint = order.getBackCarPoint();
                    backCar();
                } else if (StringUtils.isBlank(carPoint.getNetConfOID())) {
                    ToastUtil.showMessage(mContext, "请至还车网点范围内还车");
                } else {
                    // Otherwise the server names the point the car is in. Confirming makes it
                    // backCarPoint for settlement, while order's own return point stays unchanged.
                    DriveCommonDialog.showBackCarDialog(mContext, carPoint.getNetName(), new DriveCommonDialog.OnYesCallback() {
                        @Override
                        public void onYesClick() {
                            backCarPoint = carPoint;
                            backCar();
                        }
                    }, null);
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
     * 还车：take the return photos first; they come back by BROADCAST_BACK_CAR_PHOTO_SUCCESS.
     */
    private void backCar() {
        // The photo screen is started without a request code; its result comes back as
        // BROADCAST_BACK_CAR_PHOTO_SUCCESS.
        startActivity(new Intent(mContext, BackCarPhotoActivity.class));
    }

    /**
     * 提交结算：the settlement screen uploads the photos, prices the order and hands it to payment.
     */
    private void commitBalance(ArrayList<ImageItem> selectImageList) {
        Intent intent = new Intent(mContext, CommitBalanceActivity.class);
        intent.putExtra("INTENT_CAR_ID", carId);
        intent.putExtra("INTENT_AREA", area);
        intent.putExtra(CommitBalanceActivity.INTENT_ORDER, order);
        // Falls back to the order's return point when no return check has set backCarPoint.
        intent.putExtra(CommitBalanceActivity.INTENT_CARPOINT, backCarPoint != null ? backCarPoint : order.getBackCarPoint());
        // A missing photo list is sent as an empty list, so the extra is always present.
        intent.putExtra(CommitBalanceActivity.INTENT_SELECTIMAGE, selectImageList == null ? new ArrayList<ImageItem>() : selectImageList);
        startActivity(intent);
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Broadcasts without an action are ignored.
        if (intent == null || StringUtils.isBlank(intent.getAction()))
            return;
        String action = intent.getAction();
        if (DriveConstants.BROADCAST_BACK_CAR_PHOTO_SUCCESS.equals(action)) {
            // The photos come in the "selectImageList" extra; the broadcast is ignored before the
            // order has loaded.
            if (order != null)
                commitBalance((ArrayList<ImageItem>) intent.getSerializableExtra("selectImageList"));
        } else if (DriveConstants.BROADCAST_COMMIT_BALANCE_SUCCESS.equals(action)
                || DriveConstants.BROADCAST_DRIVE_CHOOSE_PAY.equals(action)
                || DriveConstants.BROADCAST_DRIVE_PAY_ZERO.equals(action)) {
            // 订单已结算，关闭此界面
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick from the return point picker carrying data changes anything.
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_REPLACE_POINT && data != null) {
            M_CarPoint carPoint = (M_CarPoint) data.getSerializableExtra("INTENT_REPLACE_POINT");
            if (carPoint != null && order != null) {
                // The change lives only in this in-memory order; getOrder copies it into each
                // refreshed order so the refresh does not lose it.
                order.setBackCarPoint(carPoint);
                tvReturnCarPoint.setText(carPoint.getNetName());
                showParkLock();
            }
        }
    }

    /**
     * 每分钟刷新用车时长和费用
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                // While no order has loaded, each tick counts as a first load, so the car and
                // rules are still fetched once an order arrives.
                getOrder(order == null);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Drops the queued refresh; a request still in flight checks isFinishing before scheduling
        // another.
        handler.removeMessages(0);
        super.onDestroy();
    }
}
