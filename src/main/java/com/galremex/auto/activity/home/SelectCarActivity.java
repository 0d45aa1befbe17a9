/*
 * Shows the cars that apply to a rights item and routes the chosen car into the service booking
 * flow. The M_Rights from the intent drives both steps: its car ID decides whether the user's
 * whole car list or just one car is loaded, and its service limit decides whether selecting a car
 * opens classification directly or first queries the rights' services. With exactly one service
 * the package detail opens, otherwise the package list. Broadcasts for an added or edited car
 * reload the list, and adding a car is refused once 10 are shown.
 */
package com.galremex.auto.activity.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.galremex.auto.activity.serviceAppoint.applicable.ApplicablePackageActivity;
import com.galremex.auto.activity.serviceAppoint.applicable.ApplicablePackageDetailsActivity;
import com.galremex.auto.activity.serviceAppoint.applicable.ClassificationActivity;
import com.galremex.auto.adapter.home.SelectCarAdapter;
import com.galremex.auto.dao.CarManageLogic;
import com.galremex.auto.dao.MembersManageLogic;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Rights;
import com.galremex.auto.model.M_Service;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.model.apimodel.APIM_CarList;
import com.galremex.auto.model.apimodel.APIM_ServiceList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.auto.view.AutoCommonDialog;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.park.R;

import java.util.ArrayList;
import java.util.List;

public class SelectCarActivity extends BaseActivity {
    /**
     * Key under which the M_Rights object is read; its value is "INTENT_RIGHTS_ID", the same key
     * later used downstream for the plain rights ID.
     */
    public static String INTENT_RIGHTS_INFO = "INTENT_RIGHTS_ID";

    @BindView(com.galremex.auto.R.mipmap.library_icon_back)
    LinearLayout llNoCar;
    @BindView(R.mipmap.plusicon)
    ListView lvCar;
    @BindView(R.mipmap.haoxiangzu)
    TextView lhTvTitle;
    private SelectCarAdapter adapter;
    /**
     * Every path reads it without a null check, so the launching intent must carry it.
     */
    private M_Rights rightsInfo;

    @Override
    public void setContentView() {
        setContentView(com.galremex.auto.R.layout.auto_activity_select_car);
    }

    @Override
    public void init() {
        initData();
        initView();
        initListener();
    }

    private void initData() {
        rightsInfo = (M_Rights) getIntent().getSerializableExtra(INTENT_RIGHTS_INFO);
        // The list starts with an empty adapter; setData fills it once the car request returns.
        adapter = new SelectCarAdapter(mContext, new ArrayList<M_Car>());
        lvCar.setAdapter(adapter);
        // Registered here so handleReceiver can reload the cars after they are added or edited on
        // other screens.
        registerReceiver(new String[]{"BROADCAST_ADD_CAR", "BROADCAST_EDIT_CAR_SUCCESS"});
    }

    private void initView() {
        lhTvTitle.setText("选择车辆");

        user_car_list();
    }

    private void initListener() {
        // Tapping a row only opens the car's details; booking starts from the adapter's separate
        // select callback below.
        lvCar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                M_Car car = adapter.getItem(i);
                Intent intent = new Intent(mContext, CarDetailActivity.class);
                intent.putExtra("car", car);
                startActivity(intent);
            }
        });

        adapter.setItemSelectClickListener(new SelectCarAdapter.ItemSelectClickListener() {
            @Override
            public void onItemSelectClick(final M_Car car) {
                // A service limit of "0" skips the service lookup and goes straight to
                // classification with the chosen car.
                if ("0".equals(rightsInfo.getServiceLimit())) {
                    Intent intent = new Intent(mContext, ClassificationActivity.class);
                    intent.putExtra("INTENT_IS_BUY", 1);
                    intent.putExtra("INTENT_RIGHTS_ID", rightsInfo.getRightsID());
                    //把选择的车辆信息传入
                    intent.putExtra("INTENT_CAR_INFO", car);
                    startActivity(intent);
                } else {
                    // Requests page 1 with a page size of 20 services for this rights item and
                    // car.
                    MembersManageLogic.rights_service_list(mContext,
                            rightsInfo.getRightsID(), car, 1, 20, new HttpRequest.AutoCallback() {
                                @Override
                                public void onStart() {
                                    showPd();
                                }

                                @Override
                                public void onSucceed(Object obj) {
                                    APIM_ServiceList apimServiceList = (APIM_ServiceList) obj;
                                    List<M_Service> serviceList = apimServiceList.getServiceList();
                                    // Zero or several services, e.g. 3, open the package list;
                                    // exactly one opens its detail with that service ID. The list
                                    // screen gets the car under "INTENT_CAR", while the other two
                                    // screens use "INTENT_CAR_INFO".
                                    if (ListUtils.isEmpty(serviceList) || serviceList.size() != 1) {
                                        Intent intent = new Intent(mContext, ApplicablePackageActivity.class);
                                        intent.putExtra("INTENT_RIGHTS_ID", rightsInfo.getRightsID());
                                        intent.putExtra("INTENT_IS_BUY", 1);
                                        //把选择的车辆信息传入
                                        intent.putExtra("INTENT_CAR", car);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(mContext, ApplicablePackageDetailsActivity.class);
                                        intent.putExtra("INTENT_SERVICE_ID", serviceList.get(0).getServiceID());
                                        //把选择的车辆信息传入
                                        intent.putExtra("INTENT_CAR_INFO", car);
                                        //把权益ID传入
                                        intent.putExtra("INTENT_RIGHTS_ID", rightsInfo.getRightsID());
                                        intent.putExtra("INTENT_IS_BUY", 1);
                                        startActivity(intent);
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

            }
        });
    }


    /**
     * 车辆列表
     */
    private void user_car_list() {
        // A blank car ID or this fixed all-zero ID loads every car of the user; any other ID loads
        // only that one car.
        if (StringUtils.isBlank(rightsInfo.getCarID()) || "00000000-0000-0000-0000-000000000000".equals(rightsInfo.getCarID())) {
            CarManageLogic.user_car_list(mContext, LibraryHelper.userManager().getAutoUserID(), new HttpRequest.AutoCallback() {

                @Override
                public void onStart() {
                    showPd();
                }

                @Override
                public void onSucceed(Object obj) {
                    APIM_CarList apim = (APIM_CarList) obj;
                    // An empty list swaps the ListView for the no-car layout; otherwise the list
                    // is shown and refilled.
                    if (ListUtils.isEmpty(apim.getCarList())) {
                        lvCar.setVisibility(View.GONE);
                        llNoCar.setVisibility(View.VISIBLE);
                    } else {
                        lvCar.setVisibility(View.VISIBLE);
                        llNoCar.setVisibility(View.GONE);
                        adapter.setData(apim.getCarList());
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
        } else {
            CarManageLogic.user_car_info(mContext, LibraryHelper.userManager().getAutoUserID(), rightsInfo.getCarID(),
                    new HttpRequest.AutoCallback() {
                        @Override
                        public void onStart() {
                            showPd();
                        }

                        @Override
                        public void onSucceed(Object obj) {
                            APIM_Car apimCar = (APIM_Car) obj;
                            // The single car is wrapped in a list so the adapter is filled the
                            // same way as for the full list, and the list is always shown.
                            List<M_Car> carList = new ArrayList<>();
                            carList.add(apimCar.getCarInfo());
                            lvCar.setVisibility(View.VISIBLE);
                            llNoCar.setVisibility(View.GONE);
                            adapter.setData(carList);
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
    }

    @OnClick({com.galremex.auto.R.id.ll_back, com.galremex.auto.R.id.rtv_cancel,com.galremex.auto.R.id.rtv_add_car})
    public void onViewClicked(View view) {
        if (view.getId() == com.galremex.auto.R.id.ll_back) {
            // Back and cancel both ask for confirmation, then finish with RESULT_OK; declining
            // leaves the screen open.
            AutoCommonDialog.showCancelYesOrNoDialog(mContext, new AutoCommonDialog.OnYesCallback() {
                @Override
                public void onYesClick() {
                    setResult(RESULT_OK);
                    finish();
                }
            }, null);
        } else if(view.getId()==com.galremex.auto.R.id.rtv_cancel){
            AutoCommonDialog.showCancelYesOrNoDialog(mContext, new AutoCommonDialog.OnYesCallback() {
                @Override
                public void onYesClick() {
                    setResult(RESULT_OK);
                    finish();
                }
            }, null);
        }else if (view.getId() == com.galremex.auto.R.id.rtv_add_car) {
            // The limit counts the cars currently in the adapter, so when only one rights-bound
            // car is shown the count is 1 and adding is allowed.
            if(adapter.getCount()>=10){
                ToastUtil.showMessage(mContext,"最多添加10辆车");
                return;
            }
            Intent intent = new Intent(mContext, ScanDriveLicenseActivity.class);
            startActivity(intent);
        }
    }


    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Intents without an action are ignored.
        if (intent == null || StringUtils.isBlank(intent.getAction())) {
            return;
        }
        // Both broadcasts reload through user_car_list, which again picks the full list or the
        // single car from rightsInfo.
        if ("BROADCAST_ADD_CAR".equals(intent.getAction())||"BROADCAST_EDIT_CAR_SUCCESS".equals(intent.getAction())) {
            user_car_list();
        }
    }
}
