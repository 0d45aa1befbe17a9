/*
 * Shows one appointment's lot name, address, lock code and start time, and lets the user leave by
 * cancelling it. init takes the appointment from the launching intent. If only an ID was passed,
 * init asks AppointmentPresenter for the details and fills the view when the IAppointmentView
 * callback setAppointmentInfo is called. Back and the OK button both request a cancel through the
 * presenter, and the screen finishes only in cancelAppointmentSuccess. The lot row opens the lot
 * picture, and the fee row asks the presenter for fee data; a web page opens when showShouFeiH5 is
 * called.
 */
package com.galremex.park.activity.park;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galremex.park.R;
import com.galremex.park.app.BaseActivity;
import com.galremex.library.base.BaseWebViewActivity;
import com.galremex.park.model.M_Appointment;
import com.galremex.park.model.M_Lock;
import com.galremex.park.model.M_Lot;
import com.galremex.park.mvp.presenter.AppointmentPresenter;
import com.galremex.park.mvp.view.IAppointmentView;
import com.galremex.park.util.ImageUtil;
import com.galremex.park.util.StringUtils;

/**
 * 预约超时页面
 */

public class AppointmentOuttimeActivity extends BaseActivity implements IAppointmentView{


	private static final String TAG = "AppointmentOuttimeActivity";

	@BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
	@BindView(R.id.tv_lock_num)
	TextView tvLockNum;
	@BindView(R.id.tv_lot_name)
	TextView tvLotName;
	@BindView(R.id.tv_lot_address)
	TextView tvLotAddress;

    @BindView(R.id.tv_appointment_time)
    TextView tvAppointmentTime;
    @BindView(R.id.ll_appointment_time)
    LinearLayout llAppointmentTime;

    @BindView(R.id.tv_effective_time)
    TextView tvEffectiveTime;
    @BindView(R.id.ll_appointment_effective_time)
    LinearLayout llAppointmentEffectiveTime;

    @BindView(R.id.tv_park_start_time)
    TextView tvParkStartTime;
    @BindView(R.id.ll_park_start_time)
    LinearLayout llParkStartTime;

    /**
     * Intent extra keys: INTENT_DATA carries a serialized M_Appointment and INTENT_ID only its ID
     * string. initView uses the object when present and falls back to the ID otherwise.
     */
    public static final String INTENT_DATA = "INTENT_DATA";
    public static final String INTENT_ID = "INTENT_ID";
    /**
     * Either field may be null on entry; setAppointmentInfo later fills both, keeping the ID in
     * step with the loaded object.
     */
    private M_Appointment appointmentInfo;
    private String appointmentID;

    private Context mContext;

    private AppointmentPresenter appointmentPresenter;

    public AppointmentOuttimeActivity() {
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_appointment_outtime);
    }

    @Override
    public void init() {
        // initData must run first, because initView reads the presenter and the intent extras that
        // initData sets up.
        initData();
        initView();
    }

    private void initData() {
        mContext = this;
        appointmentPresenter = new AppointmentPresenter( this);

        this.appointmentInfo = (M_Appointment) getIntent().getSerializableExtra(INTENT_DATA);
        this.appointmentID = getIntent().getStringExtra(INTENT_ID);

    }

    private void initView() {
        lhTvTitle.setText("预约详情");

        // The effective-time row stays hidden, although setInfo still writes its text.
        llAppointmentEffectiveTime.setVisibility(View.GONE);

        // With a full object from the intent the view is filled at once; otherwise the appointment
        // is fetched by ID and shown once setAppointmentInfo arrives.
        if (appointmentInfo != null){
            setInfo(appointmentInfo);
        }else {
            appointmentPresenter.user_appointment_info(appointmentID);
        }
    }

    private void setInfo(M_Appointment appointmentInfo) {
        tvLotName.setText(appointmentInfo.getLotName());
        tvLotAddress.setText(appointmentInfo.getLotAddress());
        tvLockNum.setText(appointmentInfo.getLockCode());
        tvAppointmentTime.setText(appointmentInfo.getBeginTime());
        // Appends the suffix " 之前" ("before"), so an effective time of 10:30 reads "10:30 之前".
        tvEffectiveTime.setText(appointmentInfo.getEffectiveTime() + " 之前");
    }

    @OnClick({R.id.ll_back, R.id.tv_ok, R.id.ll_lock_address, R.id.ll_shoufei})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        	case R.id.ll_back:
            // Both the back row and the OK button go through onBackPressed, so either one cancels
            // the appointment rather than just closing the screen.
            case R.id.tv_ok:
                onBackPressed();
                break;
            case R.id.ll_lock_address:
                if (appointmentInfo != null){
                    // Opens the picture viewer only when the appointment is loaded and its picture
                    // is not blank; otherwise the tap does nothing.
                    if (!StringUtils.isBlank(appointmentInfo.getLotPicture()))
                        ImageUtil.browserPics(appointmentInfo.getLotPicture(),
                                mContext);
                }
                break;
            case R.id.ll_shoufei:
                // Does nothing until the appointment is loaded, since the lot ID comes from it.
                if (appointmentInfo != null){
                    appointmentPresenter.common_lot_role_info(appointmentInfo.getLotID());
                }
                break;
        	default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Cancels instead of closing, using the loaded appointment's ID or, while details are
        // still being fetched, the ID from the intent. Because finish is called only in
        // cancelAppointmentSuccess, a cancel that does not succeed leaves the screen open.
        appointmentPresenter.user_appointment_cancel(appointmentInfo != null
                ? appointmentInfo.getAppointmentID() : appointmentID);
    }


    @Override
    public void hideProgressDialog() {
        dismissPd();
    }

    @Override
    public void showProgressDialog() {
        showPd();
    }

    @Override
    public void setAppointmentInfo(M_Appointment appointmentInfo) {
        // Stores even a null result; the screen then stays blank, and onBackPressed falls back to
        // the ID from the intent.
        this.appointmentInfo = appointmentInfo;
        if (appointmentInfo != null){
            this.appointmentID = this.appointmentInfo.getAppointmentID();
            setInfo(appointmentInfo);
        }
    }

    @Override
    public void cancelAppointmentSuccess() {
        finish();
    }

    @Override
    public void setLockInfo(M_Lock lockInfo) {

    }

    @Override
    public void setLotInfo(M_Lot lotInfo) {

    }

    @Override
    public void showShouFeiH5(String url) {
        // Opens the given URL in a web view titled "收费标准" (fee standard).
        Intent intent2 = new Intent(mContext,
                BaseWebViewActivity.class);
        intent2.putExtra("INTENT_TITLE", "收费标准");
        intent2.putExtra("INTENT_URL", url);
        startActivity(intent2);
    }
}
