/*
 * Shows a car chosen elsewhere, with its pickup point, and lets the user change the return point
 * before starting a rental. initData reads the car, pickup point, area code and free-order flag
 * from Intent extras. Tapping complete asks the server whether the deposit is paid. A paid state
 * opens face recognition, and a successful result there forwards every received extra, plus the
 * chosen return point, to ProblemFeedbackActivity. BackCarPoint and the return-point label are
 * shared state that the return-point picker's result updates and the final hand-off reads. An
 * appointment-order broadcast closes the screen.
 */
package com.galremex.drive.activity.rentCar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.galremex.drive.R;
import com.galremex.drive.R2;
import com.galremex.drive.activity.mine.DepositTimeActivity;
import com.galremex.drive.activity.mine.FaceRecognitionActivity;
import com.galremex.drive.dao.UserLogic;
import com.galremex.drive.model.M_Car;
import com.galremex.drive.model.M_CarPoint;
import com.galremex.drive.model.apiModel.APIM_AuditState;
import com.galremex.drive.util.HttpRequest;
import com.galremex.drive.view.DriveCommonDialog;
import com.galremex.drive.view.ElectricQuantityView;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.Convert;
import com.galremex.library.util.StringUtils;

public class UseCarActivity extends BaseActivity {


    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;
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
    @BindView(R2.id.rtv_complete)
    RoundTextView rtvComplete;
    @BindView(R2.id.iv_car)
    ImageView ivCar;

    private M_Car carInfo;
    private M_CarPoint carPoint;
    /**
     * Net config OID of the chosen return point. It starts as the pickup point's OID and is
     * replaced by the return-point picker's result.
     */
    private String BackCarPoint;
    /**
     * Kept as a string but parsed to an int for the deposit query, so it must stay numeric.
     * initData sets it to "1".
     */
    private String LeaseholdType;
    private String Area;
    /**
     * Free-order flag received from the caller and passed unchanged to the feedback screen.
     */
    private boolean IsNoPaySingle;
    public static final String INTENT_CAR = "INTENT_CAR";
    public static final String INTENT_NETNAME = "INTENT_NETNAME";
    public static final String INTENT_NETCONFOID = "INTENT_NETCONFOID";
    public static final String INTENT_CARPOINT = "INTENT_CARPOINT";
    public static final String INTENT_AREA = "INTENT_AREA";//区域码
    public static final String INTENT_ISNOPAYSINGLE = "INTENT_ISNOPAYSINGLE";//是否有免单
    public static final String INTENT_BACKPOINT = "INTENT_BACKPOINT";//归还网点
    /**
     * Request codes that onActivityResult uses to tell the return-point picker's result from face
     * recognition's result.
     */
    public static final int CARPOINT = 100;
    public static final int FACE = 101;

    @Override
    public void setContentView() {
        setContentView(R.layout.drive_activity_use_car);
    }

    @Override
    public void init() {
        initView();
        initData();
    }

    private void initView() {

    }

    private void initData() {
        lhTvTitle.setText("立即用车");
        carInfo = (M_Car) getIntent().getSerializableExtra(INTENT_CAR);
        carPoint = (M_CarPoint) getIntent().getSerializableExtra(INTENT_CARPOINT);
        Area = getIntent().getStringExtra(INTENT_AREA);
        // Defaults to true when the caller sent no flag.
        IsNoPaySingle = getIntent().getBooleanExtra(INTENT_ISNOPAYSINGLE, true);
        LeaseholdType = "1";

        // 取还车网点
        tvGetCarPoint.setText(carPoint.getNetName());
        // The return point starts out equal to the pickup point until the user picks another one.
        tvReturnCarPoint.setText(carPoint.getNetName());
        BackCarPoint = carPoint.getNetConfOID();

        eq.setElectricQuantity(carInfo.getCarPercent());
        // For example, an endurance of 120 and a mode name X give "约续航120km [X]".
        tvEndurance.setText("约续航" + carInfo.getEndurance() + "km [" +
                carInfo.getChargingModeName() + "]");
        tvPlateNo.setText(carInfo.getLicensePlateNo());
        tvCarType.setText(carInfo.getCarTypeName());
        tvPrice.setText(Convert.getMoneyString(carInfo.getDayTop()) + "元/日封顶");

        // Skips the image load for an activity that is already destroyed.
        if (!isDestroyed()) {
            imageManager.loadUrlImageWithDefaultImg(carInfo.getCarPicture(), ivCar, R.mipmap.drive_car_sycl);
        }

        // Subscribes to the order-added broadcast, which handleReceiver answers by closing this
        // screen.
        registerReceiver(new String[] {
                "BROADCAST_APPOINTMENT_ORDER_ADD"
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R2.id.tv_same, R2.id.rtv_complete, R2.id.ll_back})
    public void onViewClicked(View view) {
        int id = view.getId();
        // All three clickable ids share this handler and are told apart by id.
        if (id == R.id.tv_same) {
            Intent intent = new Intent(mContext, ReturnCarPointActivity.class);
            // Passes the current return point so the picker can start from it.
            intent.putExtra(INTENT_NETCONFOID, BackCarPoint);
            startActivityForResult(intent, CARPOINT);
        } else if (id == R.id.rtv_complete) {
            User_Deposits();
        } else if (id == R.id.ll_back) {
            finish();
        }
    }

    /**
     * 判断是否交了押金
     */
    private void User_Deposits() {
        // Asks the server for the deposit state of leasehold type 1. Only onSucceed acts on the
        // answer, and the other callbacks do nothing.
        UserLogic.User_HaveDeposit(mContext, Integer.parseInt(LeaseholdType), new HttpRequest.HttpCallback() {
            @Override
            public void onSucceed(Object response) {
                APIM_AuditState auditState = (APIM_AuditState) response;

                int state = auditState.getResults().getAuditState();
                // Audit state 0 shows the insufficient-deposit dialog, which offers to cancel or
                // to open the deposit page. No rental step follows on this path.
                if(state == 0){
                    DriveCommonDialog.showYesOrNoDialog(mContext, "押金不足", "分时租车押金不足，请及时缴纳", "取消用车",
                            "去缴纳", new DriveCommonDialog.OnYesCallback() {
                                @Override
                                public void onYesClick() {
                                    Intent intent = new Intent(mContext, DepositTimeActivity.class);
                                    startActivity(intent);
                                }
                            }, null);
                }
                else {
                    // Any state other than 0 goes on to face recognition, flagged as not a
                    // payment. Its result comes back under the FACE request code.
                    Intent intent = new Intent(mContext,FaceRecognitionActivity.class);

                    intent.putExtra("INTENT_IS_PAY", false);
                    startActivityForResult(intent, FACE);

                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Ignores null intents and blank actions before comparing.
        if (intent == null || StringUtils.isBlank(intent.getAction()))
            return;

        if ("BROADCAST_APPOINTMENT_ORDER_ADD".equals(intent.getAction())) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that is not RESULT_OK leaves the return point and the screen unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == CARPOINT) {
                // Replaces both the stored OID and the shown name, so both always come from the
                // same pick.
                BackCarPoint = data.getStringExtra(INTENT_NETCONFOID);
                tvReturnCarPoint.setText(data.getStringExtra(INTENT_NETNAME));
            } else if(requestCode == FACE){           //认证完成
                // Rebuilds the return point from the stored OID and the label text, because only
                // those two values are kept after a pick.
                M_CarPoint feedCarPoint = new M_CarPoint();
                feedCarPoint.setNetConfOID(BackCarPoint);
                feedCarPoint.setNetName(tvReturnCarPoint.getText().toString());
                Intent intent = new Intent(mContext, ProblemFeedbackActivity.class);
                // Reuses this screen's extra keys, so the next screen reads the values under the
                // same names.
                intent.putExtra(INTENT_CAR, carInfo);
                intent.putExtra(INTENT_CARPOINT, carPoint);
                intent.putExtra(INTENT_BACKPOINT, feedCarPoint);
                intent.putExtra(INTENT_AREA, Area);
                intent.putExtra(INTENT_ISNOPAYSINGLE, IsNoPaySingle);
                startActivity(intent);
            }

        }
    }
}
