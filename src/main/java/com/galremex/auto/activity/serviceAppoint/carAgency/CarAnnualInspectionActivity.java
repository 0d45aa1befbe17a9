/*
 * Shows the car annual inspection screen for one car, which arrives in the intent under
 * "INTENT_CAR". A header view shows the car, and the screen has a link to the appointment records,
 * a dial button and a bottom button that starts booking. init runs initData before initView so
 * carInfo is set before the header is filled, and initView before initListener because the
 * listener is attached to the header built there. Tapping the header opens ChooseCarActivity for a
 * result; the returned carID goes to ServiceAppointLogic.user_car_choose_info, whose current car
 * replaces carInfo and refreshes the header. The screen closes itself when the
 * BROADCAST_APPOINT_SUCCESS broadcast arrives.
 */
package com.galremex.auto.activity.serviceAppoint.carAgency;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.activity.serviceAppoint.maintain.ChooseCarActivity;
import com.galremex.auto.config.AutoConstants;
import com.galremex.auto.dao.ServiceAppointLogic;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.util.HttpRequest;
import com.galremex.auto.view.HeaderAutoBaseView;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.park.R;

/**
 * 描述：车年检
 */
public class CarAnnualInspectionActivity extends BaseActivity {


    /**
     * The car shown in the header and passed on to the booking screen; it is replaced only after a
     * successful car change.
     */
    private M_Car carInfo;
    @BindView(R.mipmap.haoxiangzu)
    TextView lhTvTitle;
    @BindView(R.mipmap.identityicon)
    LinearLayout llHeader;
    private HeaderAutoBaseView headerAutoBaseView;
    /**
     * Request code checked in onActivityResult so that only car-choice results trigger a reload.
     */
    private static final int REQ_CHANGE_CAR = 0x110;
    @BindView(R.mipmap.icon_coupon_left)
    LinearLayout llCall;
    @BindView(R.mipmap.library_icon_share_point)
    LinearLayout llOnline;
    @BindView(R.mipmap.loading_09)
    LinearLayout llRight;
    @BindView(2131494204)
    TextView tvRight;
    @BindView(2131493707)
    RoundTextView rtvBtnBottom;

    @Override
    public void setContentView() {
        setContentView(com.galremex.auto.R.layout.auto_activity_car_annual_inspection);
    }

    @Override
    public void init() {
        initData();
        initView();
        initListener();
    }

    private void initData() {
        // getSerializableExtra returns null when the extra is absent, and that null then reaches
        // the header.
        carInfo = (M_Car) getIntent().getSerializableExtra("INTENT_CAR");

        // Registering here lets handleReceiver close this screen once an appointment has been
        // booked.
        registerReceiver(new String[]{"BROADCAST_APPOINT_SUCCESS"});
    }

    private void initView() {
        lhTvTitle.setText("车年检");

        llRight.setVisibility(View.VISIBLE);
        tvRight.setText("预约记录");

        // The header is created here, and initListener depends on it already existing.
        headerAutoBaseView = new HeaderAutoBaseView(mActivity);
        headerAutoBaseView.fillView("", llHeader);
        headerAutoBaseView.setData(carInfo);
        headerAutoBaseView.showRightArrow(true);
    }

    private void initListener() {
        headerAutoBaseView.setOnClickListener(new HeaderAutoBaseView.OnClickListener() {
            @Override
            public void onClick(M_Car carInfo) {
                // Sends the header's current car id under "carID", the same key read back in
                // onActivityResult.
                Intent intent = new Intent(mContext, ChooseCarActivity.class);
                intent.putExtra("carID", carInfo.getCarID());
                startActivityForResult(intent, REQ_CHANGE_CAR);
            }
        });
    }

    /**
     * Shows the progress dialog on start and hides it on finish. On success the APIM_Car's current
     * car replaces carInfo and the header; on failure a network error toast appears and the
     * previous car stays.
     */
    private void user_car_choose_info(String carID) {
        ServiceAppointLogic.user_car_choose_info(mContext, LibraryHelper.userManager().getAutoUserID(), carID, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object object) {
                APIM_Car apim_car = (APIM_Car) object;
                carInfo = apim_car.getCurrentCarInfo();
                headerAutoBaseView.setData(carInfo);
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
    protected void handleReceiver(Context context, Intent intent) {
        // Broadcasts with no action or a blank action are ignored.
        if (intent == null || StringUtils.isBlank(intent.getAction())) {
            return;
        }

        if ("BROADCAST_APPOINT_SUCCESS".equals(intent.getAction())) {
            finish();
        }
    }

    @OnClick({2131493343, 2131493355, 2131493419, 2131493707, 2131493451})
    public void onViewClicked(View view) {
        // Branches on the clicked view's id, and an id matching no branch does nothing.
        int i = view.getId();
        if (i == com.galremex.auto.R.id.ll_back) {
            finish();
        } else if (i == com.galremex.auto.R.id.ll_call) {
            // ACTION_DIAL only opens the dialer with the road assistance number filled in and does
            // not place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AutoConstants.ROAD_ASSISTANCE_PHONE));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (i == com.galremex.auto.R.id.ll_online) {
            ToastUtil.showMessage(mContext, "敬请期待");
        } else if (i == com.galremex.auto.R.id.rtv_btn_bottom) {
            Intent intent = new Intent(mContext, CarAnnualInspectionAppointActivity.class);
            // Uses the same "INTENT_CAR" key this screen reads, so the booking screen receives the
            // car currently shown, including one changed by the chooser.
            intent.putExtra("INTENT_CAR", carInfo);
            startActivity(intent);
        } else if (i == com.galremex.auto.R.id.ll_right) {
            startActivity(new Intent(mContext, OrderCheckListActivity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled chooser returns a different result code, so the current car stays unchanged.
        if (resultCode == RESULT_OK && requestCode == REQ_CHANGE_CAR) {
            user_car_choose_info(intent.getStringExtra("carID"));
        }
    }
}
