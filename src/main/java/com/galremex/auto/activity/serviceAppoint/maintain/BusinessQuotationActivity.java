/*
 * Lists merchant quotes for one service, lets the user pick a merchant, and then either buys
 * through a store screen or adds the choice to a cart that is saved locally as JSON. `init` reads
 * the intent extras and registers receivers, then sets up the list and asks for location.
 * `getCenter` fills `lng`/`lat` and calls `service_business_List`, which passes each page to
 * `fillAdapter`. The fields `page`, `index` and `carInfo` are shared by the list loading, the
 * click handlers and `car_service_canUse`. If location is denied or fails, the list still loads,
 * using the default coordinates "0".
 */
package com.galremex.auto.activity.serviceAppoint.maintain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.amap.api.location.AMapLocation;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.galremex.auto.activity.home.CarDetailActivity;
import com.galremex.auto.activity.home.ScanDriveLicenseActivity;
import com.galremex.auto.activity.home.SelfChooseCarActivity;
import com.galremex.auto.activity.store.ServicePointActivity;
import com.galremex.auto.adapter.serviceAppoint.ServiceBusinessAdapter;
import com.galremex.auto.dao.CarManageLogic;
import com.galremex.auto.dao.ServiceAppointLogic;
import com.galremex.auto.model.M_BusinessMember;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Service;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.model.apimodel.APIM_ServiceBusinessList;
import com.galremex.auto.model.apimodel.APIM_ServiceList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.auto.view.AutoCommonDialog;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.AMapUtil;
import com.galremex.library.util.ActivityCollector;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.LibraryCommonDialog;
import com.galremex.library.view.SmoothListView.SmoothListView;
import com.galremex.park.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both refresh and load-more from the SmoothListView end in `service_business_List`; only the
 * `isLoadMore` flag differs between them.
 */
public class BusinessQuotationActivity extends BaseActivity implements SmoothListView.ISmoothListViewListener {


    /**
     * Extra keys read in `initData`. The car and the service arrive as Serializable objects and
     * the service ID arrives as a String.
     */
    public static final String INTENT_CAR_INFO = "INTENT_CAR_INFO";
    public static final String INTENT_SERVICE_ID = "INTENT_SERVICE_ID";
    public static final String INTENT_SERVICE = "INTENT_SERVICE";

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.mSmoothListView)
    SmoothListView mSmoothListView;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;

    private ServiceBusinessAdapter adapter;
    private M_Service service;

    private M_Car carInfo;
    private String serviceID;
    /**
     * Adapter row of the selected merchant, starting at 0 so the first row counts as chosen.
     * `car_service_canUse` reads `adapter.getItem(index)` as the merchant to buy from or add to
     * the cart.
     */
    private int index = 0;
    /**
     * Last page requested, 1-based. A refresh resets it to 1, a load-more increments it before
     * sending, and a failed load-more decrements it again.
     */
    int page = 1;

    /**
     * Coordinates are sent as text. "0" stays in place when permission is denied or location
     * fails.
     */
    private String lng = "0";
    private String lat = "0";


    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_business_quotation);
    }

    @Override
    public void init() {
        initData();
        initView();
        initListener();
        initLocation();
    }

    private void initData() {
        service = (M_Service) getIntent().getSerializableExtra(INTENT_SERVICE);
        // May be null when the user has no car yet. Every car-dependent action goes through
        // `hasCar()` first.
        carInfo = (M_Car) getIntent().getSerializableExtra(INTENT_CAR_INFO);
        serviceID = getIntent().getStringExtra(INTENT_SERVICE_ID);

        // These two actions are the only ones `handleReceiver` acts on.
        registerReceiver(new String[]{"BROADCAST_CHOOSE_AUTO_TYPE_SUCCESS", "BROADCAST_ADD_CAR"});
    }

    private void initView() {
        lhTvTitle.setText("商家报价");
        // The adapter starts empty and gets the current `index` so it can highlight that row.
        adapter = new ServiceBusinessAdapter(mContext, new ArrayList<M_BusinessMember>(), index);
        mSmoothListView.setAdapter(adapter);
        mSmoothListView.setSmoothListViewListener(this);
        mSmoothListView.setRefreshEnable(true);
        // Load-more stays off until `fillAdapter` finds that more pages exist.
        mSmoothListView.setLoadMoreEnable(false);
    }

    private void initListener() {
        mSmoothListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter index is taken as the list position minus one. The adapter is told
                // the new index and redrawn so the highlight moves.
                index = position - 1;
                adapter.setIndex(index);
                adapter.notifyDataSetChanged();
            }
        });

        adapter.setOnPointClickListener(new ServiceBusinessAdapter.OnPointClickListener() {
            @Override
            public void onPointClick(int position) {
                // Shows the gift packages of the tapped merchant, again using position minus one
                // as the adapter index.
                M_BusinessMember businessMember = adapter.getItem(position - 1);
                final List<com.galremex.auto.model.M_PackageGiving> packageGiving = businessMember.getPackageGiving();
                AutoCommonDialog.showGiveDialog(mContext, packageGiving);
            }
        });
        adapter.setOnStoreClickListener(new ServiceBusinessAdapter.OnStoreClickListener() {
            @Override
            public void onStoreClick(int position) {
                // Store click needs a car. It opens the merchant's service points in browse mode,
                // with `INTENT_IS_CHOOSE` set to false.
                if (!hasCar()) {
                    return;
                }
                Intent intent = new Intent(mContext, ServicePointActivity.class);
                intent.putExtra("INTENT_BUSINESS_ID", adapter.getItem(position).getBusinessID());
                intent.putExtra("INTENT_SERVICE_ID", serviceID);
                intent.putExtra("INTENT_CAR_INFO", carInfo);
                intent.putExtra("INTENT_IS_BUSINESS", true);
                intent.putExtra("INTENT_IS_CHOOSE", false);
                intent.putExtra("INTENT_TITLE", "服务门店");
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // Both branches end in a list load: straight through `getCenter`, or through the
        // permission callbacks below.
        if (!AndPermission.hasPermission(mContext, Permission.LOCATION)) {
            requestLocationPermission();
        } else {
            getCenter();
        }
    }

    /**
     * 请示权限
     */
    private void requestLocationPermission() {
        // `callback(this)` makes AndPermission look on this activity for the methods annotated
        // with request code 1001. `getLocationYes` and `getLocationNo` must keep that same code.
        AndPermission.with(this)
                .requestCode(1001)
                .permission(Permission.LOCATION)
                .callback(this)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                        AndPermission.rationaleDialog(mContext, rationale).show();
                    }
                })
                .start();
    }

    @PermissionYes(1001)
    private void getLocationYes(@NonNull List<String> grantedPermissions) {
        getCenter();
    }

    @PermissionNo(1001)
    private void getLocationNo(@NonNull List<String> deniedPermissions) {
        // On denial the user is warned and the list is loaded with the default coordinates.
        ToastUtil.showMessage(mContext, "为了app能正常使用，请打开定位权限");
        service_business_List(false);
    }

    private void getCenter() {
        // Both outcomes call `service_business_List(false)`. On failure the previous `lng`/`lat`
        // are kept.
        AMapUtil.getInstence().init(BusinessQuotationActivity.this, true, new AMapUtil.GetAMapListener() {
            @Override
            public void onMapListener(String receiverName, AMapLocation aMapLocation, boolean isOK) {
                if (isOK) {
                    lng = String.valueOf(aMapLocation.getLongitude());
                    lat = String.valueOf(aMapLocation.getLatitude());
                    service_business_List(false);
                } else {
                    ToastUtil.showMessage(mContext, "定位失败");
                    service_business_List(false);
                }
            }
        });
    }

    private void service_business_List(final boolean isLoadMore) {
        // The page argument is computed inline. A refresh assigns `page = 1` and sends 1; a
        // load-more pre-increments, so page 2 becomes 3 and 3 is sent. With no car, empty strings
        // are sent for the car ID and the plate. Pages hold 20 rows.
        ServiceAppointLogic.service_business_List(mContext, carInfo == null ? "" : carInfo.getCarID(),
                carInfo == null ? "" : carInfo.getPlateNumber(), serviceID, lng, lat,
                !isLoadMore ? (page = 1) : ++page, 20, new HttpRequest.AutoCallback() {
                    @Override
                    public void onStart() {
                        showPd();
                    }

                    @Override
                    public void onSucceed(Object result) {
                        APIM_ServiceBusinessList ret = (APIM_ServiceBusinessList) result;
                        fillAdapter(ret.getServiceBusinessList(), ret.getMaxpage(), isLoadMore);
                    }

                    @Override
                    public void onFailed() {
                        if (isLoadMore) {
                            // Undoes the pre-increment so the next load-more asks for the same
                            // page again. If page 3 fails, `page` goes back to 2 and the retry
                            // sends 3.
                            page--;
                        }
                        ToastUtil.showNetErrorMessage(mContext);
                    }

                    @Override
                    public void onFinish() {
                        // Stops both the refresh and the load-more indicators, since this callback
                        // does not know which one started the request.
                        dismissPd();
                        mSmoothListView.stopRefresh();
                        mSmoothListView.stopLoadMore();
                    }
                });
    }

    private void fillAdapter(List<M_BusinessMember> list, int maxPage, boolean isLoadMore) {
        // An empty or null list on a refresh hides the whole list and shows the no-data panel; on
        // a load-more it only turns load-more off, so pages already loaded stay visible.
        if (ListUtils.isEmpty(list)) {
            if (isLoadMore) {
                mSmoothListView.setLoadMoreEnable(false);
                return;
            }
            rlNoData.setVisibility(View.VISIBLE);
            mSmoothListView.setVisibility(View.GONE);
        } else {
            rlNoData.setVisibility(View.GONE);
            mSmoothListView.setVisibility(View.VISIBLE);
            // Load-more stays on only while more pages remain. On page 2 of 3 it stays enabled; on
            // page 3 of 3 it turns off.
            mSmoothListView.setLoadMoreEnable(page < maxPage);
            adapter.setData(list, isLoadMore);
            // The end footer shows only when `page` equals `maxPage` exactly.
            if (page == maxPage) {
                mSmoothListView.showFooter("已经到底部啦");
            }
        }
    }

    /**
     * Sends just the current service to the server to check it against the car. `isBuy` then picks
     * between opening the store in choose mode and saving to the local cart. Callers check
     * `hasCar()` and a non-empty adapter first, because this dereferences `carInfo` and
     * `adapter.getItem(index)`.
     */
    private void car_service_canUse(final boolean isBuy) {
        List<M_Service> serviceList = new ArrayList<>();
        serviceList.add(service);
        ServiceAppointLogic.car_service_canUse(mContext, carInfo.getCarID(), serviceList, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object result) {
                APIM_ServiceList ret = (APIM_ServiceList) result;
                List<M_Service> serviceList = ret.getServiceList();
                // Only the first returned entry is checked, matching the one-element list that was
                // sent. The flag is copied onto the field so later screens see it.
                if ("1".equals(serviceList.get(0).getCanUSE())) {
                    service.setCanUSE("1");
                    if (isBuy) {
                        // The chosen merchant is attached to the service before it is passed on as
                        // a one-element `INTENT_SERVICE_LIST` with `INTENT_IS_CHOOSE` true.
                        service.setBusinessMember(adapter.getItem(index));
                        List<M_Service> list = new ArrayList<>();
                        list.add(service);
                        Intent intent = new Intent(mContext, ServicePointActivity.class);
                        intent.putExtra("INTENT_BUSINESS_ID", adapter.getItem(index).getBusinessID());
                        intent.putExtra("INTENT_SERVICE_ID", serviceID);
                        intent.putExtra("INTENT_CAR_INFO", carInfo);
                        intent.putExtra("INTENT_IS_BUSINESS", true);
                        intent.putExtra("INTENT_IS_CHOOSE", true);
                        intent.putExtra("INTENT_SERVICE_LIST", (Serializable) list);
                        startActivity(intent);

                    } else {
                        // The cart lives in two saved JSON objects. Key `carID + "selected"` holds
                        // a "service" list for that car, and key "selected" holds the list of cars
                        // that have cart items.
                        JSONObject json = LibraryHelper.getJson(carInfo.getCarID() + "selected");
                        JSONObject jsonCar = LibraryHelper.getJson("selected");
                        try {
                            // If this car already has a cart, an entry with the same service ID
                            // and merchant ID blocks the add. A duplicate returns before the
                            // success toast and `setResult`.
                            if (json != null) {
                                boolean isExitence = true;
                                List<M_Service> serviceLists = JsonUtil.jsonToObjectList(json.getString("service"), M_Service.class);
                                for (M_Service service : serviceLists) {
                                    if (service.getServiceID().equals(serviceID) && service.getBusinessMember().getBusinessID()
                                            .equals(adapter.getItem(index).getBusinessID())) {
                                        ToastUtil.showMessage(mContext, "当前服务已存在，无法重复加入。");
                                        isExitence = false;
                                        break;
                                    }
                                }
                                if (!isExitence) {
                                    return;
                                }
                                service.setBusinessMember(adapter.getItem(index));
                                serviceLists.add(service);
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("service", JsonUtil.objectToJson(serviceLists));
                                LibraryHelper.saveJson(carInfo.getCarID() + "selected", jsonObject);
                            } else {
                                JSONObject jsonObject = new JSONObject();
                                service.setBusinessMember(adapter.getItem(index));
                                List<M_Service> serviceLists = new ArrayList<>();
                                serviceLists.add(service);
                                jsonObject.put("service", JsonUtil.objectToJson(serviceLists));
                                LibraryHelper.saveJson(carInfo.getCarID() + "selected", jsonObject);

                                JSONObject jsonArray = new JSONObject();
                                List<M_Car> cars = new ArrayList<>();
                                if (jsonCar != null) {
                                    cars = JsonUtil.jsonToObjectList(jsonCar.getString("selected"), M_Car.class);
                                }
                                cars.add(carInfo);
                                jsonArray.put("selected", JsonUtil.objectToJson(cars));
                                LibraryHelper.saveJson("selected", jsonArray);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ToastUtil.showMessage(mContext, "已成功加入购物车!");
                        Intent intent = new Intent();
                        // The result carries the service, and `isFinish` is set when the cart
                        // screen is already in the stack. This screen itself stays open.
                        intent.putExtra("service", service);
                        if (ActivityCollector.isActivityExist(mContext, SelectedProjectActivity.class)) {
                            intent.putExtra("isFinish", true);
                        }
                        setResult(RESULT_OK, intent);
                    }
                } else {
                    // The service does not fit the car. The second button opens the car editor
                    // with the plate number so the model can be completed.
                    AutoCommonDialog.showYesOrNoDialog(mContext, "抱歉", "当前套餐不适用您的爱车", "关闭", "完善车型", new AutoCommonDialog.OnYesCallback() {
                        @Override
                        public void onYesClick() {
                            Intent intent = new Intent(mContext, SelfChooseCarActivity.class);
                            intent.putExtra("INTENT_IS_EDIT", true);
                            intent.putExtra("INTENT_PLATE_NUM", carInfo.getPlateNumber());
                            startActivity(intent);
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

    @OnClick({R.id.ll_back, R.id.rll_shopping, R.id.rtv_shopping, R.id.rtv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rll_shopping:
                if (!hasCar()) {
                    return;
                }
                // When the cart screen is already in the stack, it gets `BROADCAST_TO_SELECTED`
                // and this screen finishes. The start below runs in either case.
                if (ActivityCollector.isActivityExist(mContext, SelectedProjectActivity.class)) {
                    sendBroadcast(new Intent("BROADCAST_TO_SELECTED"));
                    finish();
                }
                Intent intent = new Intent(mContext, SelectedProjectActivity.class);
                intent.putExtra("INTENT_CAR_INFO", carInfo);
                startActivity(intent);
                break;
            case R.id.rtv_shopping: //加入购物车
                if (!hasCar()) {
                    return;
                }
                // Adding to the cart needs a car and at least one loaded merchant, because
                // `car_service_canUse` reads the selected row.
                if (ListUtils.isEmpty(adapter.getData())) {
                    return;
                }
                car_service_canUse(false);
                break;
            case R.id.rtv_buy: //直接购买
                if (!hasCar()) {
                    return;
                }
                // Buying has the same two guards as adding to the cart.
                if (ListUtils.isEmpty(adapter.getData())) {
                    return;
                }
                car_service_canUse(true);
                break;
        }
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        if (intent == null || StringUtils.isBlank(intent.getAction())) {
            return;
        }
        if ("BROADCAST_CHOOSE_AUTO_TYPE_SUCCESS".equals(intent.getAction())) {
            // The model-change broadcast is ignored while `CarDetailActivity` is in the stack.
            if (ActivityCollector.isActivityExist(mContext, CarDetailActivity.class)) {
                return;
            }
            final M_Car car = (M_Car) intent.getSerializableExtra("car");
            // The incoming car takes this screen's car ID before the update, so `carInfo` must be
            // non-null here.
            car.setCarID(carInfo.getCarID());
            update_auto_model(car);
        } else if ("BROADCAST_ADD_CAR".equals(intent.getAction())) {
            // After a car is added, the user's default car replaces `carInfo` and the quotes
            // reload from page 1 for that car.
            CarManageLogic.user_default_car(mContext, new Object(), LibraryHelper.userManager().getAutoUserID(), new HttpRequest.AutoCallback() {
                @Override
                public void onSucceed(Object result) {
                    APIM_Car ret = (APIM_Car) result;
                    carInfo = ret.getMyCarInfo();

                    service_business_List(false);
                }

                @Override
                public void onFailed() {
                    ToastUtil.showNetErrorMessage(mContext);
                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onStart() {

                }
            });

        }

    }

    /**
     * Saves the new model to the server behind a progress dialog the user cannot cancel. On
     * success the model name is copied into `carInfo` and other screens get
     * `BROADCAST_UPDATE_CAR_SUCCESS` with the car ID.
     */
    private void update_auto_model(final M_Car car) {
        ServiceAppointLogic.update_auto_model(mContext, car, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object result) {
                ToastUtil.showMessage(mContext, "更新车辆款型成功");
                carInfo.setAutoModelsName(car.getAutoModelsName());
                Intent intent = new Intent("BROADCAST_UPDATE_CAR_SUCCESS");
                intent.putExtra("carID", car.getCarID());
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // `ButterKnife.bind` uses `BusinessQuotationActivity_ViewBinding` to fill the `@BindView`
        // fields and attach the `@OnClick` handler.
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always restarts from page 1.
        service_business_List(false);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after `page`.
        service_business_List(true);
    }

    /**
     * Gate for every car-dependent action. With no car it shows an add-car dialog, whose confirm
     * button opens license scanning, and it returns false.
     */
    public boolean hasCar() {
        if (carInfo == null) {
            LibraryCommonDialog.showYesOrNoDialog(mContext, "", "请先添加您的车辆后查看", "取消", "添加车辆", new LibraryCommonDialog.OnYesCallback() {
                @Override
                public void onYesClick() {
                    Intent intent = new Intent(mContext, ScanDriveLicenseActivity.class);
                    startActivity(intent);
                }
            }, null);
            return false;
        }
        return true;
    }
}
