/*
 * Shows the maintenance service kinds for one car as tabs, and each page is a
 * MaintainServiceFragment given a kind ID and the car. init reads the car from the intent, builds
 * the header and badge, and then fetches the kinds; on success a new adapter is attached to the
 * ViewPager and TabLayout. A badge counts the services stored as selected for the car and
 * refreshes on broadcasts. Switching cars fetches fresh car data: if stored mileage is at most 90
 * days old the tabs are rebuilt, otherwise the car is returned to the caller with RESULT_OK and
 * the screen closes.
 */
package com.galremex.auto.activity.serviceAppoint.maintain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.auto.dao.ServiceAppointLogic;
import com.galremex.auto.fragment.MaintainServiceFragment;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Service;
import com.galremex.auto.model.M_ServiceKind;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.model.apimodel.APIM_ServiceKindList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.auto.view.HeaderAutoBaseView;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.DateTimeUtil;
import com.galremex.library.util.DateUtil;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MaintainServiceAllActivity extends BaseActivity {

    /**
     * Extra key for the M_Car this screen starts with; carInfo must be present, because setNum and
     * the header read it right away.
     */
    public static final String INTENT_CAR_INFO = "INTENT_CAR_INFO";
    /**
     * Request code for ChooseCarActivity, matched in onActivityResult.
     */
    private static final int REQ_CHANGE_CAR = 0x0110;


    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(com.galremex.park.R.id.tab)
    TabLayout tab;
    @BindView(com.galremex.park.R.id.vp)
    ViewPager vp;
    @BindView(R.id.rtv_num)
    RoundTextView rtvNum;

    private HeaderAutoBaseView headerAutoBaseView;

    private M_Car carInfo;
    private List<M_ServiceKind> serviceKindList = new ArrayList<>();
    /**
     * Counts the adapters created so far. Each ServiceFragmentAdapter takes the next value so that
     * its item IDs differ from those of any earlier adapter.
     */
    private long adapterGeneration;

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_maintain_service_all);
    }

    @Override
    public void init() {
        // Order matters: initView reads carInfo set by initData, and initListener needs
        // headerAutoBaseView created by initView.
        initData();
        initView();
        initListener();

        search_serviceKind_list();
    }

    private void initData() {
        carInfo = (M_Car) getIntent().getSerializableExtra(INTENT_CAR_INFO);

        // These four actions are dispatched in handleReceiver.
        registerReceiver(new String[]{"BROADCAST_APPOINT_SUCCESS", "BROADCAST_DELETE_SELECTED_SUCCESS",
                "BROADCAST_TO_SELECTED", "BROADCAST_UPDATE_CAR_SUCCESS"});
    }

    private void initView() {
        lhTvTitle.setText("养护服务");

        headerAutoBaseView = new HeaderAutoBaseView(mActivity);
        headerAutoBaseView.fillView("", llHeader);
        headerAutoBaseView.setData(carInfo);
        headerAutoBaseView.showCurrentMileage(true);
        headerAutoBaseView.showRightArrow(true);

        setNum();
    }

    private void initListener() {
        headerAutoBaseView.setOnClickListener(new HeaderAutoBaseView.OnClickListener() {
            @Override
            public void onClick(M_Car car) {
                Intent intent = new Intent(mContext, ChooseCarActivity.class);
                intent.putExtra("carID", car.getCarID());
                intent.putExtra("changeToast", false);
                // The chosen car ID comes back in onActivityResult under REQ_CHANGE_CAR.
                startActivityForResult(intent, REQ_CHANGE_CAR);
            }
        });
        headerAutoBaseView.setOnCurrentMileageClickListener(new HeaderAutoBaseView.OnCurrentMileageClickListener() {
            @Override
            public void onCurrentMileageClick() {
                // Returns the current car to the caller with RESULT_OK, the same result shape used
                // when a newly chosen car has no recent mileage.
                Intent intent = new Intent();
                intent.putExtra("carInfo", carInfo);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action opens the search screen; returning false for other
                // actions leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(etSearch);
                    Intent intent = new Intent(mContext, MaintainServiceSearchActivity.class);
                    intent.putExtra("INTENT_CAR_INFO", carInfo);
                    // The query is passed as typed, so an empty field still opens the search
                    // screen.
                    intent.putExtra("INTENT_SEARCH", etSearch.getText().toString());
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * 隐藏键盘
     *
     * @param editText 输入框
     */
    public void hideKeyboard(View editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    // 查询维保类型
    private void search_serviceKind_list() {
        ServiceAppointLogic.search_serviceKind_list(mContext, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object obj) {
                APIM_ServiceKindList model = (APIM_ServiceKindList) obj;

                // The list is replaced as a whole, and the adapter reads it lazily, so pages and
                // titles come from this response.
                serviceKindList = model.getServiceKindList();
                // 设置选项卡
                ServiceFragmentAdapter serviceFragmentAdapter = new ServiceFragmentAdapter(getSupportFragmentManager());
                vp.setAdapter(serviceFragmentAdapter);
                tab.setupWithViewPager(vp);
            }

            @Override
            public void onFailed() {
                // On failure no adapter is set, so on a first load the tabs stay empty.
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    public void setNum() {
        // Selections are stored per car under the car ID plus "selected", e.g. car "123" reads key
        // "123selected". The JSON holds a "service" array string. With a parse failure the badge
        // keeps its current state; no stored JSON or an empty list hides it.
        JSONObject jsonObject = LibraryHelper.getJson(carInfo.getCarID() + "selected");
        if (jsonObject != null) {
            try {
                List<M_Service> serviceList = JsonUtil.jsonToObjectList(jsonObject
                        .getString("service"), M_Service.class);

                if (ListUtils.isEmpty(serviceList)) {
                    rtvNum.setVisibility(View.GONE);
                } else {
                    rtvNum.setVisibility(View.VISIBLE);
                    // The badge shows the list size; for example, three stored services display
                    // "3".
                    rtvNum.setText(String.valueOf(serviceList.size()));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            rtvNum.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled, and data is then expected to carry a "carID" extra.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CHANGE_CAR:
                    String carID = data.getStringExtra("carID");

                    // Picking the same car again skips the network call.
                    if (!carID.equals(carInfo.getCarID())) {
                        user_car_choose_info(carID);
                    }
                    break;
            }
        }
    }

    private void user_car_choose_info(String carID) {
        ServiceAppointLogic.user_car_choose_info(mContext, LibraryHelper.userManager().getAutoUserID(),
                carID, new HttpRequest.AutoCallback() {
                    @Override
                    public void onStart() {
                        showPd();
                    }

                    @Override
                    public void onSucceed(Object obj) {
                        APIM_Car model = (APIM_Car) obj;
                        // carInfo is replaced before the mileage check, so both branches below
                        // work with the newly chosen car.
                        carInfo = model.getCurrentCarInfo();
                        headerAutoBaseView.setData(carInfo);

                        String driverMileage = null;

                        // Mileage data is stored under the bare car ID with "date" and "mileage"
                        // keys, separate from the "selected" key used by setNum.
                        String key = carInfo.getCarID();
                        JSONObject jsonObjectCurrentCar = LibraryHelper.getJson(key);
                        if (jsonObjectCurrentCar != null) {
                            try {
                                String currentCarDate = jsonObjectCurrentCar.getString("date");

                                //超过90天则清除数据
                                long diff = DateTimeUtil.getDiffDay(DateUtil.now_yyyy_MM_dd_HH_mm(), currentCarDate);
                                // Records older than 90 days by getDiffDay are cleared; for
                                // example, a diff of 91 clears the record, while 90 keeps it and
                                // reads the mileage.
                                if (diff > 90) {
                                    LibraryHelper.clearData(carInfo.getCarID());
                                } else {
                                    // A missing "date" or "mileage" key throws JSONException,
                                    // which is caught, so driverMileage stays null and the caller
                                    // gets the car back.
                                    driverMileage = jsonObjectCurrentCar.getString("mileage");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // 没有里程数据则带车辆信息返回
                        if (StringUtils.isBlank(driverMileage)) {
                            Intent intent = new Intent();
                            intent.putExtra("carInfo", carInfo);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            // The same parsed mileage is written to both the car model and the
                            // header so that they agree.
                            carInfo.setDriverMileage(Double.parseDouble(driverMileage));
                            headerAutoBaseView.setDriverMileage(Double.parseDouble(driverMileage));
                            // Refreshes the badge from the new car's "selected" key.
                            setNum();
                            // 设置选项卡
                            ServiceFragmentAdapter serviceFragmentAdapter = new ServiceFragmentAdapter(getSupportFragmentManager());
                            vp.setAdapter(serviceFragmentAdapter);
                            tab.setupWithViewPager(vp);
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

    @OnClick({R.id.ll_back, R.id.iv_shopping})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // RESULT_FIRST_USER tells the caller the user backed out, as distinct from
                // RESULT_OK, which carries a car.
                setResult(RESULT_FIRST_USER);
                finish();
                break;
            case R.id.iv_shopping:
                Intent intent = new Intent(mContext, SelectedProjectActivity.class);
                intent.putExtra("INTENT_CAR_INFO", carInfo);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Broadcasts with a null intent or a blank action are ignored.
        if (intent == null || StringUtils.isBlank(intent.getAction())) {
            return;
        }

        if ("BROADCAST_APPOINT_SUCCESS".equals(intent.getAction())) {
            // A successful appointment closes this screen without setting a result.
            finish();
        } else if ("BROADCAST_DELETE_SELECTED_SUCCESS".equals(intent.getAction())) {
            // Deleting a selection and adding one both only change the stored "selected" list, so
            // both just recount the badge.
            setNum();
        } else if ("BROADCAST_TO_SELECTED".equals(intent.getAction())) {
            setNum();
        } else if ("BROADCAST_UPDATE_CAR_SUCCESS".equals(intent.getAction())) {
            String carID = intent.getStringExtra("carID");

            // Unlike onActivityResult, this refetches even when the ID equals the current car.
            user_car_choose_info(carID);
        }
    }

    /**
     * 选项卡适配器
     */
    class ServiceFragmentAdapter extends FragmentPagerAdapter {

        private Context context;
        /**
         * The initializer runs on each construction and increments the outer counter; for example,
         * the first adapter gets 1 and the second gets 2.
         */
        private final long generation = ++adapterGeneration;

        public ServiceFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        public ServiceFragmentAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public Fragment getItem(int position) {
            // Each call builds a fresh fragment whose arguments come from serviceKindList and
            // carInfo as they are at that moment.
            MaintainServiceFragment fragment = new MaintainServiceFragment();

            Bundle bundle = new Bundle();
            bundle.putString("serviceKindID",
                    serviceKindList.get(position).getServiceKindID());
            bundle.putSerializable("carInfo", carInfo);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return serviceKindList.size();
        }

        @Override
        public long getItemId(int position) {
            // The generation sits in the high 32 bits and the position in the low bits; for
            // example, generation 2 and position 3 give 8589934595, which never equals an ID from
            // generation 1.
            return (generation << 32) | position;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return serviceKindList.get(position).getServiceKindName();
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super so that it is in place when the activity finishes.
        setResult(RESULT_FIRST_USER);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields to this activity's layout once super.onCreate has run.
        ButterKnife.bind(this);
    }
}
