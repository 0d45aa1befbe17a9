/*
 * Takes the car's current driven mileage from the user and opens MaintainServiceAllActivity with
 * the car and that mileage. The car comes in as a serialized M_Car extra and is shown in a header
 * view. Tapping the header opens ChooseCarActivity, and the carID it returns starts a server fetch
 * of that car. Entered mileage is saved per car through LibraryHelper as JSON holding mileage and
 * date. When the screen opens or the car changes, a saved entry up to 90 days old is refilled and
 * the maintenance screen opens at once; an older entry is erased. A RESULT_FIRST_USER result or an
 * appointment-success broadcast closes this screen.
 */
package com.galremex.auto.activity.serviceAppoint.maintain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galremex.auto.R;
import com.galremex.auto.dao.ServiceAppointLogic;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.util.HttpRequest;
import com.galremex.auto.view.HeaderAutoBaseView;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.DateTimeUtil;
import com.galremex.library.util.DateUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 智能推荐
 */

public class IntelligentRecommendActivity extends BaseActivity {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.ll_last)
    LinearLayout llLast;
    @BindView(R.id.tv_lastTime)
    TextView tvLastTime;
    @BindView(R.id.tv_lastMileage)
    TextView tvLastMileage;
    @BindView(R.id.et_driverMileage)
    EditText etDriverMileage;

    /**
     * Created in initView. Read by the header click listener, the fetch callback and
     * onActivityResult.
     */
    private HeaderAutoBaseView headerAutoBaseView;

    public static final String INTENT_CAR = "INTENT_CAR";

    /**
     * The car being worked on. It is replaced by the fetch result and by the maintenance screen's
     * result. Its driverMileage is set before every launch of MaintainServiceAllActivity.
     */
    private M_Car carInfo;


    /**
     * Equals 272. Together with REQ_MAINTAIN (288), it tells the two child screens apart in
     * onActivityResult.
     */
    private final static int REQ_CHANGE_CAR = 17 * 16;   //更换车辆

    private final static int REQ_MAINTAIN = 18 * 16; //保养


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_intelligent_recommend);
    }

    @Override
    public void init() {
        // initView uses carInfo loaded by initData, and initListener needs the header view that
        // initView creates.
        initData();
        initView();
        initListener();
    }

    public void initData() {
        // The screen expects this extra to be present: initView calls methods on carInfo without a
        // null check.
        carInfo = (M_Car) getIntent().getSerializableExtra(INTENT_CAR);
        /******* 设置广播 服务 - Start *******/
        registerReceiver(new String[]{"BROADCAST_APPOINT_SUCCESS"});
        /******* 设置广播 服务 - End *******/
    }

    public void initView() {
        lhTvTitle.setText("智能推荐");

        //车辆信息
        headerAutoBaseView = new HeaderAutoBaseView(mActivity);
        headerAutoBaseView.fillView("", llHeader);
        headerAutoBaseView.setData(carInfo);
        headerAutoBaseView.showRightArrow(true);

        // A blank lastTime hides the whole last-maintenance row instead of showing empty text.
        if (StringUtils.isBlank(carInfo.getLastTime()))
            llLast.setVisibility(View.GONE);
        else {
            llLast.setVisibility(View.VISIBLE);
            tvLastTime.setText(carInfo.getLastTime());
            tvLastMileage.setText(carInfo.getLastMileage());
        }

        // Reuses a saved mileage. If getDiffDay reports 91 days, the entry is erased and the field
        // stays empty. At 90 or fewer, the field is filled and the maintenance screen opens
        // straight away. If the JSON lacks "date" or "mileage", the exception is printed and
        // nothing opens.
        JSONObject json = LibraryHelper.getJson(carInfo.getCarID());
        if (json != null) {
            try {
                String dateStr = json.getString("date");
                if (DateTimeUtil.getDiffDay(DateUtil.now_yyyy_MM_dd_HH_mm(), dateStr) > 90) {
                    LibraryHelper.clearData(carInfo.getCarID());
                } else {
                    etDriverMileage.setText(json.getString("mileage"));
                    carInfo.setDriverMileage(Double.parseDouble(json.getString("mileage")));

                    Intent intent = new Intent(mContext, MaintainServiceAllActivity.class);
                    intent.putExtra("INTENT_CAR_INFO", carInfo);
                    startActivityForResult(intent, REQ_MAINTAIN);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void initListener() {
        headerAutoBaseView.setOnClickListener(new HeaderAutoBaseView.OnClickListener() {
            @Override
            public void onClick(M_Car carInfo) {
                Intent intent = new Intent(mContext, ChooseCarActivity.class);
                intent.putExtra("carID", carInfo.getCarID());
                startActivityForResult(intent, REQ_CHANGE_CAR);
            }
        });
    }

    /**
     * 选择车辆
     */
    private void user_car_choose_info(String carID) {
        // Fetches the chosen car and replaces carInfo. It repeats initView's saved-mileage check,
        // but also clears the field when the entry is stale or missing, so the previous car's
        // mileage does not stay filled in.
        ServiceAppointLogic.user_car_choose_info(mContext, LibraryHelper.userManager().getAutoUserID(), carID, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object max) {
                APIM_Car apim_car = (APIM_Car) max;
                carInfo = apim_car.getCurrentCarInfo();
                headerAutoBaseView.setData(carInfo);

                JSONObject json = LibraryHelper.getJson(carInfo.getCarID());
                if (json != null) {
                    try {
                        String dateStr = json.getString("date");
                        if (DateTimeUtil.getDiffDay(DateUtil.now_yyyy_MM_dd_HH_mm(), dateStr) > 90) {
                            LibraryHelper.clearData(carInfo.getCarID());
                            etDriverMileage.setText("");
                        } else {
                            etDriverMileage.setText(json.getString("mileage"));
                            carInfo.setDriverMileage(Double.parseDouble(json.getString("mileage")));

                            Intent intent = new Intent(mContext, MaintainServiceAllActivity.class);
                            intent.putExtra("INTENT_CAR_INFO", carInfo);
                            startActivityForResult(intent, REQ_MAINTAIN);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    etDriverMileage.setText("");
                }

                if (StringUtils.isBlank(carInfo.getLastTime()))
                    llLast.setVisibility(View.GONE);
                else {
                    llLast.setVisibility(View.VISIBLE);
                    tvLastTime.setText(carInfo.getLastTime());
                    tvLastMileage.setText(carInfo.getLastMileage());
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

    /******* 设置广播 处理 - Start *******/
    @Override
    protected void handleReceiver(Context context, Intent intent) {
        if (intent == null || StringUtils.isBlank(intent.getAction()))
            return;

        // A successful appointment ends this flow, so the screen closes itself.
        if ("BROADCAST_APPOINT_SUCCESS".equals(intent.getAction()))
            finish();
    }
    /******* 设置广播 处理 - End *******/

    @OnClick({R.id.ll_back, R.id.tv_intelligentRecommend})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_back) {
            finish();
        } else if (view.getId() == R.id.tv_intelligentRecommend) {//智能推荐
            // Blank input and input that does not parse both get the same prompt. For example,
            // "12a" fails parseDouble and nothing is saved; "12.5" passes.
            if (StringUtils.isBlank(etDriverMileage.getText().toString())) {
                ToastUtil.showMessage(mContext, "请输入当前已行驶里程");
                return;
            }

            try {
                carInfo.setDriverMileage(Double.parseDouble(etDriverMileage.getText().toString()));
            } catch (NumberFormatException e) {
                ToastUtil.showMessage(mContext, "请输入当前已行驶里程");
                return;
            }

            // Writes only when there is no entry or the stored mileage differs. Re-entering the
            // same value keeps the first date. Example: 5000 saved on day 0 and 5000 entered again
            // on day 60 leaves the date at day 0, so the 90-day limit still counts from day 0. If
            // the entry has no "mileage", the exception is printed and nothing is saved.
            JSONObject json = LibraryHelper.getJson(carInfo.getCarID());
            try {
                if (json != null) {
                    double mileage = json.getDouble("mileage");
                    if (carInfo.getDriverMileage() != mileage) {
                        json = new JSONObject();
                        json.put("mileage", carInfo.getDriverMileage());
                        json.put("date", DateUtil.now_yyyy_MM_dd_HH_mm());
                        LibraryHelper.saveJson(carInfo.getCarID(), json);
                    }
                } else {
                    json = new JSONObject();
                    json.put("mileage", carInfo.getDriverMileage());
                    json.put("date", DateUtil.now_yyyy_MM_dd_HH_mm());
                    LibraryHelper.saveJson(carInfo.getCarID(), json);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // The maintenance screen opens even if saving the mileage failed.
            Intent intent = new Intent(mContext, MaintainServiceAllActivity.class);
            intent.putExtra("INTENT_CAR_INFO", carInfo);
            startActivityForResult(intent, REQ_MAINTAIN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK is handled per request code, and other request codes are ignored.
        // RESULT_FIRST_USER from either child closes this screen. A cancel changes nothing.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQ_CHANGE_CAR://更换车辆
                    String carID = data.getStringExtra("carID");
                    user_car_choose_info(carID);
                    break;
                case REQ_MAINTAIN:
                    carInfo = (M_Car) data.getSerializableExtra("carInfo");
                    headerAutoBaseView.setData(carInfo);
                    // Only the field is cleared. The saved entry stays, so choosing this car again
                    // can refill it and reopen the maintenance screen.
                    etDriverMileage.setText("");

                    if (StringUtils.isBlank(carInfo.getLastTime()))
                        llLast.setVisibility(View.GONE);
                    else {
                        llLast.setVisibility(View.VISIBLE);
                        tvLastTime.setText(carInfo.getLastTime());
                        tvLastMileage.setText(carInfo.getLastMileage());
                    }
                    break;
            }
        } else if (resultCode == RESULT_FIRST_USER) {
            finish();
        }
    }
}
