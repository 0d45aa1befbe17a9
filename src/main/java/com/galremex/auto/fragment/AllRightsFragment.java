/*
 * Shows the rights (benefits) available for the user's current car, grouped by type, and lets the
 * user switch cars or become a member. Loading runs as a chain of three requests. user_default_car
 * fills the header and restores a recent locally stored mileage. user_money_info refreshes the
 * stored user info, rebuilds the adapter with the member flag and calls rights_more_list.
 * rights_more_list regroups the response into a fixed display order. Choosing a car and the
 * registered broadcasts re-enter this chain at different steps, and all steps share carID,
 * defaultCar and rightsTypeList.
 */
package com.galremex.auto.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.trinea.android.common.util.ListUtils;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.activity.MainActivity;
import com.galremex.auto.activity.home.CarDetailActivity;
import com.galremex.auto.activity.serviceAppoint.maintain.BusinessQuotationActivity;
import com.galremex.auto.activity.serviceAppoint.maintain.ChooseCarActivity;
import com.galremex.auto.adapter.home.RightsTypeAdapter;
import com.galremex.auto.dao.AccountManageLogic;
import com.galremex.auto.dao.CarManageLogic;
import com.galremex.auto.dao.MembersManageLogic;
import com.galremex.auto.dao.ServiceAppointLogic;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Rights;
import com.galremex.auto.model.M_RightsType;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.model.apimodel.APIM_RightsTypeList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.auto.view.HeaderAutoBaseView;
import com.galremex.library.base.LazyFragment;
import com.galremex.library.model.apimodel.APIM_UserInfo;
import com.galremex.library.util.ActivityCollector;
import com.galremex.library.util.DateTimeUtil;
import com.galremex.library.util.DateUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.park.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全部权益的Fragment
 */
public class AllRightsFragment extends LazyFragment {
    @BindView(com.galremex.auto.R.id.listView)
    ListView listView;
    /**
     * Set in onCreateView and released in onDestroyView; after release the bound view fields are
     * null, which the response callbacks check through listView.
     */
    Unbinder unbinder;
    @BindView(com.galremex.auto.R.id.ll_add_member)
    LinearLayout llAddMember;
    @BindView(com.galremex.auto.R.id.tv_add_member)
    RoundTextView tvAddMember;

    /**
     * Comes from the server's default car or from the car chosen in ChooseCarActivity. It stays
     * null when the user has no default car, and then handleReceiver ignores model changes.
     */
    private M_Car defaultCar;
    /**
     * Read from the fragment arguments in onCreate, then overwritten in user_money_info with
     * whether getIsPrivilege() is 1. The first adapter in initData is built with false rather than
     * this value, until user_money_info replaces it.
     */
    private boolean isMember;
    /**
     * Each holds the group of that type from the latest rights_more_list response. All are reset
     * to null before every regrouping.
     */
    private M_RightsType rightsType0, rightsType1, rightsType2, rightsType3;//各个类型的权益列表
    /**
     * Shared with the adapter and replaced by the response list in rights_more_list. While it is
     * empty, lazyLoad treats the data as not yet loaded.
     */
    private List<M_RightsType> rightsTypeList = new ArrayList<>();
    private RightsTypeAdapter rightsTypeAdapter;

    private HeaderAutoBaseView headerAutoBaseView;

    /**
     * Request code sent to ChooseCarActivity and matched in onActivityResult.
     */
    public static final int REQ_CHOOSE_CAR = 1;

    /**
     * Empty until a car is known. Passed to each new adapter and to rights_more_list.
     */
    private String carID = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments containing "isMember"; a fragment created without an arguments Bundle
        // fails here.
        isMember = getArguments().getBoolean("isMember");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.galremex.auto.R.layout.auto_fragment_all_rights, null);

        // listView, llAddMember and tvAddMember stay null until this bind runs, and the init steps
        // depend on them.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void lazyLoad() {
        // After one successful load the list is non-empty, so becoming visible again does not
        // refetch; later refreshes come only from broadcasts and car selection.
        if(ListUtils.isEmpty(rightsTypeList)){//第一次加载时，rightsTypeList为空，需要重新请求，否则直接不必更新了
            user_default_car();
        }
    }

    @Override
    protected void init() {
        // initData must run first because it creates rightsTypeAdapter, which initListener
        // attaches the arrow listener to.
        initData();
        initView();
        initListener();
    }

    private void initData() {
        // These four actions are the ones dispatched in handleReceiver.
        registerReceiver(new String[]{"BROADCAST_EDIT_CAR_SUCCESS",
                "BROADCAST_BUY_ALL_LIFE_RIGHTS_SUCCESS",
                "BROADCAST_CHOOSE_AUTO_TYPE_SUCCESS",
                "BROADCAST_SET_DISTRIBUTION_RELATIONSHIP_SUCCESS"});

        //设置adapter
        rightsTypeAdapter = new RightsTypeAdapter(mContext, rightsTypeList, false, carID);
        listView.setAdapter(rightsTypeAdapter);
    }

    private void initView() {
        // The join-member row depends on getIsMember() of the stored user info, while isMember is
        // derived from getIsPrivilege().
        if(LibraryHelper.userManager().getAutoUserInfo().getIsMember() == 0){
            llAddMember.setVisibility(View.VISIBLE);
        }else {
            llAddMember.setVisibility(View.GONE);
        }

        headerAutoBaseView = new HeaderAutoBaseView(mActivity);
        // Attaches the car header to listView, so header data set later shows above the rights
        // groups.
        headerAutoBaseView.fillView("", listView);
    }

    private void initListener() {
        // Also called again from user_money_info after the adapter is replaced, so the new adapter
        // gets this listener and the header listener is set again.
        rightsTypeAdapter.setOnArrowClick(new RightsTypeAdapter.OnArrowClick() {
            @Override
            public void onArrowClick(M_RightsType rightsType, int position) {
                // Flips the expanded state of the group at the clicked position;
                // notifyDataSetChanged redraws the list with the new state.
                rightsTypeList.get(position).setExpand(!rightsType.isExpand());
                rightsTypeAdapter.notifyDataSetChanged();
            }
        });

        headerAutoBaseView.setOnClickListener(new HeaderAutoBaseView.OnClickListener() {
            @Override
            public void onClick(M_Car car) {
                Intent intent = new Intent(mContext, ChooseCarActivity.class);
                intent.putExtra("carID", car.getCarID());
                intent.putExtra("changeToast", true);
                // The chosen car comes back in onActivityResult under REQ_CHOOSE_CAR.
                startActivityForResult(intent, REQ_CHOOSE_CAR);
            }
        });
    }

    /**
     * 查询用户余额，判断是否为会员，请求权益列表
     */
    private void user_money_info() {
        // Second step of the chain, run after user_default_car or after choosing a car; it leads
        // into rights_more_list only on success.
        AccountManageLogic.user_money_info(mContext,LibraryHelper.userManager().getAutoUserID(),
                new HttpRequest.AutoCallback() {
                    @Override
                    public void onStart() {
                        showNoCancelPd();
                    }

                    @Override
                    public void onSucceed(Object object) {
                        APIM_UserInfo userInfo = (APIM_UserInfo)object;
                        // Only status 1 continues the chain; any other status shows the server
                        // message and no rights are requested.
                        if(userInfo.getStatus() == 1){
                            LibraryHelper.userManager().saveAutoUserInfo(userInfo.getAutoUserInfo());
                            isMember = LibraryHelper.userManager().getAutoUserInfo().getIsPrivilege() == 1;
                            // The view may have been destroyed while the request was running, and
                            // unbind sets listView to null.
                            if (listView == null)
                                return;

                            // The adapter is rebuilt because isMember and carID are only given
                            // through its constructor.
                            rightsTypeAdapter = new RightsTypeAdapter(mContext, rightsTypeList, isMember, carID);
                            listView.setAdapter(rightsTypeAdapter);
                            initListener();

                            rights_more_list();
                        }else {
                            ToastUtil.showMessage(mContext, userInfo.getInfo());
                        }
                    }

                    @Override
                    public void onFailed() {
                        // On network failure the chain stops here and the rights list keeps its
                        // previous content.
                        ToastUtil.showNetErrorMessage(mContext);
                    }

                    @Override
                    public void onFinish() {
                        dismissPd();
                    }
                });
    }

    /**
     * 获取用户默认车辆
     *
     */
    private void user_default_car() {
        // First step of the chain, also rerun when a car is edited.
        CarManageLogic.user_default_car(mContext,LibraryHelper.userManager().getAutoUserID(),
                new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object object) {
                APIM_Car apim = (APIM_Car) object;
                defaultCar = apim.getMyCarInfo();
                // Without a default car, carID, defaultCar's previous header data and any earlier
                // carID stay as they were, and the rights are still requested.
                if (defaultCar == null) {
                    user_money_info();
                    return;
                }
                carID = defaultCar.getCarID();

                //赋值头部车辆信息
                headerAutoBaseView.setData(defaultCar);
                headerAutoBaseView.showCurrentMileage(true);
                headerAutoBaseView.showRightArrow(true);

                //查找当前车辆行驶公里数的日期，如果大于足够时间则清除
                String driverMileage = null;
                // Locally stored per-car JSON with "date" and "mileage" keys, looked up by car ID.
                JSONObject jsonObject = LibraryHelper.getJson(defaultCar.getCarID());
                if (jsonObject != null){
                    try {
                        String lastTime = jsonObject.getString("date");
                        int inte = DateTimeUtil.getDiffDay(DateUtil.now_yyyy_MM_dd_HH_mm(), lastTime);
                        // For example, a stored date 91 days back clears the entry, while 90 days
                        // keeps it and uses its mileage.
                        if(inte > 90){ // 超过90天，需要用户重新输入公里数
                            LibraryHelper.clearData(defaultCar.getCarID());
                        }else {
                            driverMileage = jsonObject.getString("mileage");
                        }
                    } catch (JSONException e) {
                        // A missing key leaves driverMileage null, so the header keeps the mileage
                        // from the server's car data.
                        e.printStackTrace();
                    }
                }

                //读取行驶公里数
                if (!StringUtils.isBlank(driverMileage)){
                    defaultCar.setDriverMileage(Double.parseDouble(driverMileage));
                    headerAutoBaseView.setDriverMileage(Double.parseDouble(driverMileage));
                }

                // Continues the chain whether or not a stored mileage was found.
                user_money_info();
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
                // The dialog is also dismissed in onFinish.
                dismissPd();
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    /**
     * 获取当前车型的更多全部权益
     */
    private void rights_more_list() {
        // Fetches the rights for carID, and is rerun after a model update, a lifetime rights
        // purchase or a binding.
        MembersManageLogic.rights_more_list(mContext,carID,
                new HttpRequest.AutoCallback() {
                    @Override
                    public void onStart() {
                        showNoCancelPd();
                    }

                    @Override
                    public void onSucceed(Object object) {
                        // The view may be gone by the time the response arrives.
                        if (listView == null)
                            return;
                        APIM_RightsTypeList apim = (APIM_RightsTypeList) object;

                        List<M_RightsType> newRightsTypeList = apim.getRightsTypeList();
                        // On an empty response, rightsTypeList and the adapter keep their old
                        // data. The progress dialog is still dismissed in onFinish.
                        if (ListUtils.isEmpty(newRightsTypeList)) //暂时为空
                            return;
                        // The adapter still holds the old list object until setData below.
                        rightsTypeList = newRightsTypeList;

                        //加载数据
                        M_RightsType allRight = new M_RightsType();
                        // Type 4 from the server is split into two synthetic groups: 41 for rights
                        // that can be bought and 42 for the rest.
                        allRight.setRightsType(41);
                        M_Rights rights;
                        List<M_Rights> allRightsList = new ArrayList<>();

                        M_RightsType migrationAppraisalRightsType = new M_RightsType();
                        migrationAppraisalRightsType.setRightsType(42);
                        List<M_Rights> migrationAppraisalList = new ArrayList<>();

                        // Without this reset, a type missing from this response would keep the
                        // group from an earlier response.
                        rightsType0 = rightsType1 = rightsType2 = rightsType3 = null;
                        for (M_RightsType rightsType : rightsTypeList){
                            if(rightsType.getRightsType() == 0){
                                rightsType0 = rightsType;
                                // The expand arrow appears only above 5 rights: 6 rights show it,
                                // 5 do not.
                                rightsType0.setShowArrow(rightsType0.getRightsList().size() > 5);
                            }else if(rightsType.getRightsType() == 1){
                                rightsType1 = rightsType;
                                rightsType1.setShowArrow(rightsType1.getRightsList().size() > 5);
                            }else if(rightsType.getRightsType() == 2){
                                rightsType2 = rightsType;
                                rightsType2.setShowArrow(rightsType2.getRightsList().size() > 5);
                            }else if(rightsType.getRightsType() == 3){
                                rightsType3 = rightsType;
                                rightsType3.setShowArrow(rightsType3.getRightsList().size() > 5);
                            }else if(rightsType.getRightsType() == 4){ //按是否可购买拆分为41、42两类
                                for (int j = 0;j < rightsType.getRightsList().size();j++){
                                    rights = rightsType.getRightsList().get(j);

                                    // Only the string "1" counts as buyable; any other value puts
                                    // the right into group 42.
                                    if (rights.getCanBuy().equals("1")){
                                        rights.setRightsType("41");
                                        allRightsList.add(rights);
                                    }else {
                                        rights.setRightsType("42");
                                        migrationAppraisalList.add(rights);
                                    }
                                }
                            }
                        }

                        if (!ListUtils.isEmpty(allRightsList)){
                            allRight.setRightsList(allRightsList);
                            // The synthetic groups use a lower threshold than types 0 to 3: 5
                            // rights already show the arrow.
                            allRight.setShowArrow(allRight.getRightsList().size() > 4);
                        }
                        if (!ListUtils.isEmpty(migrationAppraisalList)) {
                            migrationAppraisalRightsType.setRightsList(migrationAppraisalList);
                            migrationAppraisalRightsType.setShowArrow(migrationAppraisalRightsType.getRightsList().size() > 4);
                        }

                        if (!ListUtils.isEmpty(rightsTypeList)) {
                            // The list is rebuilt in the fixed display order 0, 41, 42, 1, 2, 3,
                            // and groups with empty rights lists are left out. The rightsType0 to
                            // rightsType3 fields are reset for each response, so only types present
                            // now are added.
                            rightsTypeList.clear();
                            if(rightsType0 != null && !ListUtils.isEmpty(rightsType0.getRightsList()))
                                rightsTypeList.add(rightsType0);
                            if (!ListUtils.isEmpty(allRight.getRightsList()))
                                rightsTypeList.add(allRight);
                            if (!ListUtils.isEmpty(migrationAppraisalRightsType.getRightsList()))
                                rightsTypeList.add(migrationAppraisalRightsType);
                            if(rightsType1 != null && !ListUtils.isEmpty(rightsType1.getRightsList()))
                                rightsTypeList.add(rightsType1);
                            if(rightsType2 != null && !ListUtils.isEmpty(rightsType2.getRightsList()))
                                rightsTypeList.add(rightsType2);
                            if(rightsType3 != null && !ListUtils.isEmpty(rightsType3.getRightsList()))
                                rightsTypeList.add(rightsType3);
                        }

                        // If every group ended up empty, the adapter keeps showing its previous
                        // data.
                        if (!ListUtils.isEmpty(rightsTypeList))
                            rightsTypeAdapter.setData(rightsTypeList);
                        //回到顶部
                        listView.setSelection(0);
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
     * 更新用户车辆信息
     */
    private void updateCarInfo() {
        // Sends defaultCar with the model fields copied in handleReceiver. The rights depend on
        // the model, so they are fetched again on success.
        ServiceAppointLogic.update_auto_model(mContext,defaultCar,
                new HttpRequest.AutoCallback() {
                    @Override
                    public void onStart() {
                        showNoCancelPd();
                    }

                    @Override
                    public void onSucceed(Object object) {
                        ToastUtil.showMessage(mContext, "更新车辆款型成功");
                        rights_more_list();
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results change nothing.
        if (Activity.RESULT_OK == resultCode){
            switch (requestCode){
                case REQ_CHOOSE_CAR:
                    // Expects data with a serializable "car" extra.
                    M_Car car = (M_Car) data.getSerializableExtra("car");

                    // Picking the car already shown triggers no reload.
                    if (car.getCarID().equals(carID))
                        return;

                    // carID, defaultCar and the header follow the chosen car, and model changes
                    // from broadcasts are applied to it.
                    carID = car.getCarID();//设置当前车辆id
                    defaultCar = car;

                    //设置车辆头部信息
                    headerAutoBaseView.setData(car);
                    headerAutoBaseView.showCurrentMileage(true);
                    headerAutoBaseView.showRightArrow(true);

                    String driverMileage = null;
                    // Same 90-day mileage rule as in user_default_car, applied to the chosen car.
                    JSONObject jsonObject = LibraryHelper.getJson(carID);
                    if (jsonObject != null){
                        try {
                            String lastTime = jsonObject.getString("date");
                            int inte = DateTimeUtil.getDiffDay(DateUtil.now_yyyy_MM_dd_HH_mm(), lastTime);
                            if(inte > 90){
                                LibraryHelper.clearData(carID);
                            }else {
                                driverMileage = jsonObject.getString("mileage");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    //读取行驶公里数
                    if (!StringUtils.isBlank(driverMileage)){
                        car.setDriverMileage(Double.parseDouble(driverMileage));
                        headerAutoBaseView.setDriverMileage(Double.parseDouble(driverMileage));
                    }

                    // Restarts the chain at user_money_info rather than user_default_car, so the
                    // server's default car does not replace the chosen one.
                    user_money_info();

                    break;
            }
        }
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        if (intent == null || StringUtils.isBlank(intent.getAction())) {
            return;
        }

        if ("BROADCAST_EDIT_CAR_SUCCESS".equals(intent.getAction())) { //重新获取车辆
            // Fetches the default car again, which replaces a car chosen through
            // ChooseCarActivity.
            user_default_car();
        }else if ("BROADCAST_BUY_ALL_LIFE_RIGHTS_SUCCESS".equals(intent.getAction())) { //开通全生命周期权益成功
            rights_more_list();
        }else if ("BROADCAST_CHOOSE_AUTO_TYPE_SUCCESS".equals(intent.getAction())) { //选择车辆车型成功
            // While either screen exists the model choice belongs to it, so this fragment's car is
            // left unchanged.
            if (ActivityCollector.isActivityExist(mContext, BusinessQuotationActivity.class) //有保养、维修业务报价界面
                    || ActivityCollector.isActivityExist(mContext, CarDetailActivity.class)) // 车辆详情也不要变了
                return;

            M_Car carType = (M_Car) intent.getSerializableExtra("car");

            // Without a current car there is nothing to apply the model to.
            if (carType == null || defaultCar == null)
                return;

            //修改车辆款型
            defaultCar.setAutoModelsOID(carType.getAutoModelsOID());
            defaultCar.setCarSeriesID(carType.getCarSeriesID());
            defaultCar.setCarTypeID(carType.getCarTypeID());
            // The model picture is stored as the car picture.
            defaultCar.setCarPic(carType.getAutoModelsPic());
            defaultCar.setAutoModelsName(carType.getAutoModelsName());

            //更新车辆
            headerAutoBaseView.setData(defaultCar);
            updateCarInfo();
        }else if ("BROADCAST_SET_DISTRIBUTION_RELATIONSHIP_SUCCESS".equals(intent.getAction())){//绑定成功
            rights_more_list();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the bound view fields, after which the response callbacks return early.
        unbinder.unbind();
    }

    @OnClick({com.galremex.auto.R.id.ll_add_member})
    public void onViewClicked(View view) {
        if (view.getId() == com.galremex.auto.R.id.ll_add_member) { //立即成为会员
            // Broadcasts the join request, then finishes every tracked activity except
            // MainActivity instances. The host activity is finished last, even when it is a
            // MainActivity.
            mContext.sendBroadcast(new Intent("BROADCAST_ADD_MEMBER"));
            for (Activity activity : ActivityCollector.activities) {
                if (activity instanceof MainActivity)
                    continue;
                activity.finish();
            }
            mActivity.finish();
        }
    }
}
