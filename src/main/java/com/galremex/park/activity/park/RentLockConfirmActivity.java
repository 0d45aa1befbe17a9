/*
 * Shows a confirmation screen for a monthly rental and submits the order. The rental is either of
 * a single lock, when a lock extra is passed, or of a whole lot, when only a lot extra is passed.
 * init reads the rental details from the launching intent, registers for plate-change broadcasts
 * and fetches the user's first plate. The plate field holds the chosen plate, and three sources
 * overwrite it: the plate list request, the plate detail request and the result from the plate
 * picker. The confirm button checks that a plate is shown and complete, then posts a lock order or
 * a lot order. On server success it broadcasts the rent success, opens the order detail by pay ID
 * and closes.
 */
package com.galremex.park.activity.park;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.park.R;
import com.galremex.park.activity.mine.AddPlateActivity;
import com.galremex.park.activity.mine.OrderDetailActivity;
import com.galremex.park.activity.mine.SelectPlateNoActivity;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.model.M_Lock;
import com.galremex.park.model.M_Lot;
import com.galremex.park.model.M_Plate;
import com.galremex.park.model.apimodel.APIM_PlatenumberInfo;
import com.galremex.park.model.apimodel.APIM_PlatenumberList;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.library.util.CallServer;
import com.galremex.park.util.Convert;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.CommonDialog;

/**
 * 确认租车位
 */
public class RentLockConfirmActivity extends BaseActivity {

    /**
     * Extra keys read in init. The launching screen supplies either the lock or the lot, and which
     * of the two is non-null decides the mode of the whole screen.
     */
    public static final String INTENT_LOCK_INFO = "INTENT_LOCK_INFO";
    public static final String INTENT_LOT_INFO = "INTENT_LOT_INFO";
    public static final String INTENT_RENT_MONEY = "INTENT_RENT_MONEY";
    public static final String INTENT_RENT_DATE = "INTENT_RENT_DATE";
    public static final String INTENT_RENT_MONTHS = "INTENT_RENT_MONTHS";
    public static final String INTENT_BEGIN_DATE = "INTENT_BEGIN_DATE";
    /**
     * Request code for the plate picker; onActivityResult matches it to accept the chosen plate.
     */
    private static final int REQ_CAR = 272;

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_car_owner)
    TextView tvCarOwner;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_lot_name)
    TextView tvLotName;
    @BindView(R.id.tv_rent_date)
    TextView tvRentDate;
    @BindView(R.id.tv_rent_money)
    TextView tvRentMoney;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_car_tip)
    TextView tvCarTip;
    @BindView(R.id.ll_car_info)
    LinearLayout llCarInfo;
    @BindView(R.id.ll_lock_code)
    RelativeLayout llLockCode;

    /**
     * Lock being rented. When non-null, confirming posts a lock order; otherwise the lot order is
     * used.
     */
    private M_Lock lockInfo;
    private M_Lot lotInfo;
    /**
     * Currently selected plate. It is null until the plate list returns an entry, the picker
     * returns one or the detail request refreshes it, and its fields are copied into both order
     * requests.
     */
    private M_Plate plate;
    /**
     * Sent as text to the server, under "months" for lock orders and "monthNum" for lot orders.
     * beginDate is sent only with lot orders.
     */
    private String months;
    private String beginDate;
    /**
     * Starts as the price from the intent, or 0.00 if that extra is absent, and is replaced by the
     * server's amount after a successful order.
     */
    private double rentMoney;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_rent_lock_confirm);
    }

    @Override
    public void init() {
        lhTvTitle.setText("确认订单");

        lockInfo = (M_Lock) getIntent().getSerializableExtra(INTENT_LOCK_INFO);
        lotInfo = (M_Lot) getIntent().getSerializableExtra(INTENT_LOT_INFO);
        // The lock takes precedence, so if both extras are present the lot extra is unused here
        // and on confirm. Without a lock, the lock code row is hidden.
        if (lockInfo != null) {
            tvLotName.setText(lockInfo.getLotName());
            tvCode.setText(lockInfo.getCode());
        } else {
            tvLotName.setText(lotInfo.getName());
            llLockCode.setVisibility(View.GONE);
        }
        tvRentDate.setText(getIntent().getStringExtra(INTENT_RENT_DATE));
        months = getIntent().getStringExtra(INTENT_RENT_MONTHS);
        beginDate = getIntent().getStringExtra(INTENT_BEGIN_DATE);
        rentMoney = getIntent().getDoubleExtra(INTENT_RENT_MONEY, 0.00);
        // The price is formatted by Convert.getMoneyString and prefixed with the ￥ sign; the order
        // callbacks use the same format.
        tvRentMoney.setText("￥" + Convert.getMoneyString(rentMoney));

        // Listens for plate edits and deletions so handleReceiver can refresh the displayed plate.
        registerReceiver(new String[]{"BROADCAST_UPDATE_PLATENUMBER_LIST",
                "BROADCAST_DEL_CAR_SUCCESS"});

        // Loads the default plate for display. Until this returns, plate stays null.
        user_platenumber_list();
    }

    /**
     * 车位－－下单
     */
    private void common_lock_lease_add() {
        // The progress dialog is dismissed in both callbacks, on success and on network failure.
        showPd();
        // Posts the lock order. All seven plate fields are sent with the lock ID and month count,
        // which is why onViewClicked rejects blank plate fields first.
        StringRequest request = new StringRequest(Urls.COMMON_LOCK_LEASE_ADD, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());
        request.add("lockID", lockInfo.getLockID());
        request.add("months", months);

        request.add("platenumberID", plate.getPlatenumberID());
        request.add("platenumber", plate.getPlatenumber());
        request.add("name", plate.getName());
        request.add("telephone", plate.getTelephone());
        request.add("typeName", plate.getTypeName());
        request.add("number", plate.getNumber());
        request.add("pictures", plate.getPictures());
        SimpleResponseListener<String> response = new SimpleResponseListener<String>() {

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                // Status 1 means the order was created. The returned money replaces the shown
                // price, other screens are told via BROCAST_RENT_SUCCESS, and the order detail
                // screen opens with the pay ID before this screen finishes.
                if (result.getStatus() == 1) {
                    tvRentMoney.setText("￥" + Convert.getMoneyString(result.getMoney()));
                    rentMoney = result.getMoney();
                    sendBroadcast(new Intent("BROCAST_RENT_SUCCESS"));
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    intent.putExtra("INTENT_PAY_ID", result.getPayID());
                    startActivity(intent);
                    finish();
                } else {
                    // Any other status shows the server's info message and leaves the screen open
                    // so the user can confirm again.
                    ToastUtil.showMessage(result.getInfo());
                }
                dismissPd();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // A network failure only shows a generic error; no order state changes.
                ToastUtil.showNetErrorMessage();
                dismissPd();
            }
        };
        CallServer.getInstance().request(0, request, response);
    }

    /**
     * 停车场-下单
     */
    private void user_gate_lease_add() {
        showPd();
        // Same flow as the lock order, but keyed by lotID and sending beginDate, with the month
        // count under monthNum instead of months.
        StringRequest request = new StringRequest(Urls.User_gate_lease_add, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());
        request.add("lotID", lotInfo.getLotID());
        request.add("beginDate", beginDate);
        request.add("monthNum", months);

        request.add("platenumberID", plate.getPlatenumberID());
        request.add("platenumber", plate.getPlatenumber());
        request.add("name", plate.getName());
        request.add("telephone", plate.getTelephone());
        request.add("typeName", plate.getTypeName());
        request.add("number", plate.getNumber());
        request.add("pictures", plate.getPictures());
        SimpleResponseListener<String> response = new SimpleResponseListener<String>() {

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                // Success handling matches the lock order: update the price, broadcast, open the
                // order detail by pay ID and finish.
                if (result.getStatus() == 1) {
                    tvRentMoney.setText("￥" + Convert.getMoneyString(result.getMoney()));
                    rentMoney = result.getMoney();
                    sendBroadcast(new Intent("BROCAST_RENT_SUCCESS"));
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    intent.putExtra("INTENT_PAY_ID", result.getPayID());
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.showMessage(result.getInfo());
                }
                dismissPd();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                dismissPd();
            }
        };
        CallServer.getInstance().request(0, request, response);
    }

    /**
     * 车牌号列表
     */
    private void user_platenumber_list() {
        showPd();
        // Requests page 1 with 1 row, so at most the first plate of the user's list is fetched and
        // used as the default selection.
        StringRequest request = new StringRequest(Urls.USER_PLATENUMBER_LIST, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());
        request.add("page", 1);
        request.add("rows", 1);
        SimpleResponseListener<String> response = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_PlatenumberList result = JsonUtil.jsonToObject(response.get(), APIM_PlatenumberList.class);
                if (result.getStatus() == 1) {
                    // A missing or empty list shows the tip instead of the car info. onViewClicked
                    // uses the tip's visibility to block confirming without a plate.
                    if (result.getPlatenumberList() != null && !result.getPlatenumberList().isEmpty()) {
                        tvCarTip.setVisibility(View.GONE);
                        llCarInfo.setVisibility(View.VISIBLE);
                        plate = result.getPlatenumberList().get(0);
                        tvCarNum.setText(plate.getPlatenumber());
                        tvCarOwner.setText(plate.getName());
                        tvPhone.setText(plate.getTelephone());
                    } else {
                        tvCarTip.setVisibility(View.VISIBLE);
                        llCarInfo.setVisibility(View.GONE);
                    }
                } else {
                    // On a non-success status the current plate and the visible section are left
                    // as they were.
                    ToastUtil.showMessage(result.getInfo());
                }
                dismissPd();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                dismissPd();
            }
        };
        CallServer.getInstance().request(0, request, response);
    }

    /**
     * 车牌详情
     */
    private void user_platenumber_info(String platenumberID) {
        // Reloads one plate by ID after it was edited elsewhere, so the confirm check sees its
        // updated fields.
        showPd();
        StringRequest request = new StringRequest(Urls.User_platenumber_info, RequestMethod.POST);
        request.add("platenumberID", platenumberID);
        SimpleResponseListener<String> response = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_PlatenumberInfo result = JsonUtil.jsonToObject(response.get(), APIM_PlatenumberInfo.class);
                // A successful reload replaces the selected plate and redraws the car number,
                // owner and phone.
                if (result.getStatus() == 1) {
                    tvCarTip.setVisibility(View.GONE);
                    llCarInfo.setVisibility(View.VISIBLE);
                    plate = result.getPlatenumberInfo();
                    tvCarNum.setText(plate.getPlatenumber());
                    tvCarOwner.setText(plate.getName());
                    tvPhone.setText(plate.getTelephone());
                } else {
                    ToastUtil.showMessage(result.getInfo());
                }
                dismissPd();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                dismissPd();
            }
        };
        CallServer.getInstance().request(0, request, response);
    }

    @OnClick({R.id.ll_back, R.id.ll_choose_car, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_choose_car: {
                Intent intent = new Intent(mContext, SelectPlateNoActivity.class);
                // Opens the plate list in selection mode. The chosen plate comes back through
                // onActivityResult under REQ_CAR.
                intent.putExtra("INTENT_SELECT", true);
                startActivityForResult(intent, REQ_CAR);
                break;
            }
            case R.id.tv_ok: {
                // The tip is shown when the plate list came back empty; in that case the user is
                // asked to add a car and nothing is sent.
                if (tvCarTip.getVisibility() == View.VISIBLE) {
                    ToastUtil.showMessage("请添加订租包月的车辆信息");
                    return;
                }

                // Each field the order request sends must be non-blank. Otherwise a dialog offers
                // to open the plate editor prefilled with the current values instead of
                // submitting.
                if (StringUtils.isBlank(plate.getName()) || StringUtils.isBlank(plate.getTelephone())
                        || StringUtils.isBlank(plate.getTypeName()) || StringUtils.isBlank(plate.getPlatenumber())
                        || StringUtils.isBlank(plate.getNumber()) || StringUtils.isBlank(plate.getPictures())) {
                    CommonDialog.showYesOrNoTitleDialog(mContext, "发现所选车辆信息未填写完整",
                            "请您完整填写所选车辆的全部信息，包括发动机编号、及上传真实的行驶证照片等。谢谢！", "暂不完善", "立即去完善", new CommonDialog.OnYesCallback() {
                                @Override
                                public void onYesClick() {
                                    // The editor receives this plate's ID. A later update
                                    // broadcast carrying that ID makes handleReceiver reload the
                                    // plate.
                                    Intent intent = new Intent(mContext, AddPlateActivity.class);
                                    intent.putExtra("platenoID", plate.getPlatenumberID());
                                    intent.putExtra("plateno", plate.getPlatenumber());
                                    intent.putExtra("carowner", plate.getName());
                                    intent.putExtra("phone", plate.getTelephone());
                                    intent.putExtra("typeName", plate.getTypeName());
                                    intent.putExtra("number", plate.getNumber());
                                    intent.putExtra("pictures", plate.getPictures());
                                    intent.putExtra("isdefault", plate.getIsDefault());
                                    startActivity(intent);
                                }
                            }, null);
                    return;
                }

                // Lock mode wins over lot mode, matching init. With neither extra present, nothing
                // is sent.
                if (lockInfo != null) {
                    common_lock_lease_add();
                } else if (lotInfo != null) {
                    user_gate_lease_add();
                }
                break;
            }
        }
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Broadcasts without an action are ignored.
        if (intent == null || StringUtils.isBlank(intent.getAction())) {
            return;
        }

        // An edit to the selected plate reloads just that plate. Edits to other plates are
        // ignored.
        if ("BROADCAST_UPDATE_PLATENUMBER_LIST".equals(intent.getAction())) {
            String platenoID = intent.getStringExtra("platenoID");
            if (!StringUtils.isBlank(platenoID) && plate != null && platenoID.equals(plate.getPlatenumberID())) {
                user_platenumber_info(platenoID);
            }
        }

        // Deleting the selected plate falls back to reloading the first plate of the list, which
        // shows the tip again if the list is now empty.
        if ("BROADCAST_DEL_CAR_SUCCESS".equals(intent.getAction())) {
            String platenoID = intent.getStringExtra("platenoID");
            if (!StringUtils.isBlank(platenoID) && plate != null && platenoID.equals(plate.getPlatenumberID())) {
                user_platenumber_list();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick from the plate list is taken; a cancelled pick keeps the current
        // plate.
        if (resultCode == RESULT_OK && requestCode == REQ_CAR) {//车辆列表
            tvCarTip.setVisibility(View.GONE);
            llCarInfo.setVisibility(View.VISIBLE);
            // The picker returns the whole plate under "plate", so no detail request is needed.
            plate = (M_Plate) data.getSerializableExtra("plate");
            tvCarNum.setText(plate.getPlatenumber());
            tvCarOwner.setText(plate.getName());
            tvPhone.setText(plate.getTelephone());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and click handler of this activity via ButterKnife.
        ButterKnife.bind(this);
    }
}
