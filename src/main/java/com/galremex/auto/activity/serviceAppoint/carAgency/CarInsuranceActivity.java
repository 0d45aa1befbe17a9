/*
 * Runs the car-insurance screen. On init it takes the car passed in the intent, fills the header
 * and an initially empty grid of insurance organizations, then requests the city list and the
 * organizations for the city shown in tvCity. Tapping an organization opens
 * CarInsuranceAppointActivity with the car and that organization. Tapping the header opens
 * ChooseCarActivity, and a successful result reloads the chosen car from the server. Choosing a
 * city re-runs the organization request, and a BROADCAST_APPOINT_SUCCESS broadcast closes the
 * screen. Every request shows the progress dialog in onStart and dismisses it in onFinish,
 * including after failures.
 */
package com.galremex.auto.activity.serviceAppoint.carAgency;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galremex.auto.activity.serviceAppoint.maintain.ChooseCarActivity;
import com.galremex.auto.adapter.serviceAppoint.InsuranceOrganizationAdapter;
import com.galremex.auto.config.AutoConstants;
import com.galremex.auto.dao.BusinessAgentLogic;
import com.galremex.auto.dao.ServiceAppointLogic;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_City;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.model.apimodel.APIM_CityList;
import com.galremex.auto.model.apimodel.APIM_InsuranceList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.auto.view.AutoCommonDialog;
import com.galremex.auto.view.HeaderAutoBaseView;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.FixedGridView;
import com.galremex.park.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 买车险
 */
public class CarInsuranceActivity extends BaseActivity {

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.gv)
    FixedGridView gv;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(2131494204)
    TextView tvRight;
    @BindView(2131493989)
    TextView tvCity;

    /**
     * Key for the M_Car extra the caller must pass in. The same literal is used when the car is
     * forwarded to CarInsuranceAppointActivity.
     */
    public static final String INTENT_CAR="INTENT_CAR";
    /**
     * Request code for ChooseCarActivity. onActivityResult acts only on this code combined with
     * RESULT_OK.
     */
    private static final int REQ_CHANGE_CAR = 0x110;
    /**
     * The car shown in the header and forwarded on grid taps. user_car_choose_info replaces it
     * after the user switches cars.
     */
    private M_Car carInfo;
    private InsuranceOrganizationAdapter mAdapetr;
    private HeaderAutoBaseView headerAutoBaseView;
    /**
     * cityList and cityShowList are parallel lists: entry i of cityShowList is the name of
     * cityList.get(i). Both stay empty until common_city_list succeeds.
     */
    private List<M_City> cityList = new ArrayList<>();
    private ArrayList<String> cityShowList = new ArrayList<>();

    @Override
    public void setContentView() {
        setContentView(com.galremex.auto.R.layout.auto_activity_car_insurance);
    }

    @Override
    public void init() {
        // The order matters. initData creates the adapter, and initView creates
        // headerAutoBaseView, before initListener registers on both. The two requests only start
        // here, and their results arrive later through callbacks.
        initData();
        initView();
        initListener();
        common_city_list();
        // The organization query runs with whatever text tvCity holds at this moment, because no
        // city has been picked yet.
        common_insurance_list();
    }

    private void initData() {
        // getSerializableExtra returns null when no extra exists under INTENT_CAR.
        carInfo= (M_Car) getIntent().getSerializableExtra(INTENT_CAR);
        // The adapter starts with an empty list, and common_insurance_list fills it through
        // setData.
        mAdapetr = new InsuranceOrganizationAdapter(mContext,new ArrayList<>());
        gv.setAdapter(mAdapetr);
        // Subscribes to the action that handleReceiver checks for.
        registerReceiver(new String[]{"BROADCAST_APPOINT_SUCCESS"});
    }

    private void initView(){
        lhTvTitle.setText("买车险");
        llRight.setVisibility(View.VISIBLE);
        tvRight.setText("预约记录");
        headerAutoBaseView = new HeaderAutoBaseView(mActivity);
        headerAutoBaseView.fillView("",llHeader);
        headerAutoBaseView.setData(carInfo);
        // Shows the arrow that signals the header can be tapped to switch cars.
        headerAutoBaseView.showRightArrow(true);
    }

    private void initListener(){
        headerAutoBaseView.setOnClickListener(new HeaderAutoBaseView.OnClickListener() {
            @Override
            public void onClick(M_Car m_car) {
                Intent intent=new Intent(mContext,ChooseCarActivity.class);
                intent.putExtra("carID",m_car.getCarID());
                // The chosen car comes back as the "carID" extra of the result, and
                // onActivityResult handles it.
                startActivityForResult(intent,REQ_CHANGE_CAR);
            }
        });
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(mContext,CarInsuranceAppointActivity.class);
                intent.putExtra("INTENT_CAR",carInfo);
                // The adapter item is cast to Serializable so it can go into the intent; a
                // non-Serializable item would throw ClassCastException here.
                intent.putExtra("INTENT_INSURANCE",(Serializable) mAdapetr.getItem(position));
                startActivity(intent);
            }
        });
    }

    /**
     * 换车
     */
    private void user_car_choose_info(String autoCarID) {
        // Fetches the chosen car's details for the logged-in user. On success it replaces carInfo,
        // so later grid taps pass the new car, and it refreshes the header; on failure the
        // previous car stays.
        ServiceAppointLogic.user_car_choose_info(mContext, LibraryHelper.userManager().getAutoUserID(), autoCarID, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object data) {
                APIM_Car apim_car = (APIM_Car) data;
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

    private void common_city_list() {
        BusinessAgentLogic.common_city_list(mContext, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object data) {
                APIM_CityList apim_cityList = (APIM_CityList) data;
                // The new list replaces cityList. Names are appended to cityShowList in the same
                // order, so an index from the picker matches the same position in cityList.
                cityList = apim_cityList.getCityList();
                for (M_City m_city : cityList) {
                    cityShowList.add(m_city.getName());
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

    private void common_insurance_list() {
        // The city name is read from tvCity on every call. After the picker writes a new name into
        // tvCity, the reload filters by that name.
        BusinessAgentLogic.common_insurance_list(mContext, tvCity.getText().toString(), new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object data) {
                APIM_InsuranceList apim_m_insuranceOrganizations = (APIM_InsuranceList) data;
                // setData swaps in the returned list, replacing any organizations shown for the
                // previous city.
                mAdapetr.setData(apim_m_insuranceOrganizations.getInsuranceList());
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
        // Intents that are null or carry no action are ignored.
        if (intent == null || StringUtils.isBlank(intent.getAction())) {
            return;
        }
        //预约成功
        if("BROADCAST_APPOINT_SUCCESS".equals(intent.getAction())){
            // An appointment was made on a screen opened from here, so this screen closes as well.
            finish();
        }
    }

    @OnClick({2131493343, 2131493989, 2131493355, 2131493419, 2131493451})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.galremex.auto.R.id.ll_back) {
            finish();
        } else if (id == com.galremex.auto.R.id.tv_city) {
            // The picker stays disabled until the city list has loaded. That covers the time
            // before the response arrives and the case where the request failed.
            if (cityList.isEmpty()){
                return;
            }
            // The picker is given tvCity so it can show the chosen name there. The callback
            // ignores index and reloads organizations from the updated text.
            AutoCommonDialog.showPickerView(mContext, cityShowList, tvCity, "请选择城市", new AutoCommonDialog.OnChooseCallback() {
                @Override
                public void onChooseCallback(int index) {
                    common_insurance_list();
                }
            });
        } else if (id == com.galremex.auto.R.id.ll_right) {
            startActivity(new Intent(mContext, OrderCheckListActivity.class));
        } else if (id == com.galremex.auto.R.id.ll_call) {
            // ACTION_DIAL only opens the dialer with the number filled in and places no call.
            // FLAG_ACTIVITY_NEW_TASK launches the dialer as a separate task.
            Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AutoConstants.ROAD_ASSISTANCE_PHONE));
            call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(call);
        } else if (id == com.galremex.auto.R.id.ll_online) {
            ToastUtil.showMessage(mContext,"敬请期待");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests, and cancelled picks such as the user pressing back, leave
        // the current car unchanged.
        if (!(resultCode == RESULT_OK && requestCode == REQ_CHANGE_CAR)) {
            return;
        }
        // The car id returned by ChooseCarActivity drives the server lookup that replaces carInfo.
        user_car_choose_info(data.getStringExtra("carID"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler for this activity.
        ButterKnife.bind(this);
    }
}
