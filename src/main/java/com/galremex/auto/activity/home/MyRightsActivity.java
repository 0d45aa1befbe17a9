/*
 * Shows the user's purchased rights in a list and lets each one be opened, used or linked to a
 * car. Loading is chained: init fetches the user's default car, and only on success fetches the
 * rights list, which then replaces the adapter and attaches the click handlers. Linking goes
 * through ChooseCarActivity and onActivityResult, which sets the chosen plate on the row at once
 * and sends the link request, restoring the earlier plate if it fails. Using a rights either opens
 * a classification screen or asks the presenter for its service list, whose size comes back in
 * serviceListSize; purchase and link broadcasts reload the list.
 */
package com.galremex.auto.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.activity.H5Activity;
import com.galremex.auto.activity.serviceAppoint.applicable.ApplicablePackageActivity;
import com.galremex.auto.activity.serviceAppoint.applicable.ApplicablePackageDetailsActivity;
import com.galremex.auto.activity.serviceAppoint.applicable.ClassificationActivity;
import com.galremex.auto.activity.serviceAppoint.maintain.ChooseCarActivity;
import com.galremex.auto.adapter.home.RightsAdapter;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.dao.CarManageLogic;
import com.galremex.auto.dao.MembersManageLogic;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Connection;
import com.galremex.auto.model.M_Rights;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.model.apimodel.APIM_RightsList;
import com.galremex.auto.mvp.contract.UseRightsLimitContract;
import com.galremex.auto.mvp.presenter.UseRightsLimitPresenter;
import com.galremex.auto.util.HttpRequest;
import com.galremex.auto.view.AutoCommonDialog;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.park.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：我的权益
 */

public class MyRightsActivity extends BaseActivity implements UseRightsLimitContract.View{
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.rtv_button)
    RoundTextView rtvButton;

    @BindView(2131494204)
    TextView tvRight;

    /**
     * Record the row picked before ChooseCarActivity or the service-list request starts;
     * onActivityResult and serviceListSize read them back, so they must be set before those calls.
     */
    private M_Rights selectRights;
    private int selectRightsPosition;

    /**
     * Replaced rather than refilled on each non-empty load, so handlers set on an older adapter do
     * not carry over and initListener has to attach them again.
     */
    private RightsAdapter rightsAdapter;
    /**
     * Null until user_default_car succeeds; both use-rights paths return early while it is null.
     */
    private M_Car car;

    /**
     * Reassigned to the server's list object on each load; onActivityResult indexes into it with
     * selectRightsPosition.
     */
    private List<M_Rights> rightsList = new ArrayList<>();

    /**
     * The rights whose plate was set locally while its link request runs, and its earlier plate.
     */
    private M_Rights linkingRights;
    private String linkingPreviousPlate;

    /**
     * Request code that onActivityResult matches for the car chooser; both the connect-car click
     * and the set-car dialog start the chooser with it.
     */
    public static final int REQ_CHOOSE_CAR = 1;

    private UseRightsLimitPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks the views up in the window's decor view, so the content view must be set
        // by this point.
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView() {
        setContentView(com.galremex.auto.R.layout.auto_activity_my_rights);
    }

    @Override
    public void init() {
        initData();
        initView();
    }

    private void initData() {
        presenter = new UseRightsLimitPresenter(this, this);
        // handleReceiver reacts to exactly these actions, and each one leads to a reload of the
        // list.
        registerReceiver(new String[]{"BROADCAST_BUY_RIGHTS_SUCCESS", "BROADCAST_BUY_COMMON_RIGHTS_SUCCESS",
                "BROADCAST_BUY_SPECIAL_RIGHTS_SUCCESS", "CONNECT_CAR_SUCCESS"});

        // An empty adapter is set first so the list has one before the first load; it gets no
        // handlers until rights_mine_list returns rows.
        rightsAdapter = new RightsAdapter(mContext, rightsList);
        listView.setAdapter(rightsAdapter);

        // Starts the load chain; the rights list is requested only after the car arrives.
        user_default_car();
    }

    private void initView() {
        lhTvTitle.setText("已购权益");
        llRight.setVisibility(View.VISIBLE);
        tvRight.setText("购买记录");
    }

    /**
     * Attaches the connect-car, item and use-rights handlers to the current adapter and list; it
     * runs after each non-empty load because the adapter is new each time, and the item listener
     * is simply replaced.
     */
    private void initListener() {
        rightsAdapter.setOnConnectCarClick(new RightsAdapter.OnConnectCarClick() {
            @Override
            public void onConnectCarClick(M_Rights rights, int position) {
                selectRights = rights;
                selectRightsPosition = position;
                Intent intent = new Intent(mContext, ChooseCarActivity.class);
                intent.putExtra(ChooseCarActivity.INTENT_IS_RELATION, true);
                startActivityForResult(intent, REQ_CHOOSE_CAR);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                M_Rights rights = rightsAdapter.getItem(position);
                Intent intent = new Intent(mContext, H5Activity.class);
                // Type 0 opens the plus-rights detail page with type=2 and a title; any other type
                // opens the general detail page with type=0 and no title. Example: rightsID 15 of
                // type 0 gives H5_PLUS_RIGHTS_DETAIL?type=2&rightsID=15&userID= followed by the
                // current user id.
                if(rights.getRightsType() == 0) {
                    intent.putExtra("INTENT_TITLE", "权益详情");
                    intent.putExtra("INTENT_URL", AutoUrls.H5_PLUS_RIGHTS_DETAIL + "?type=2&rightsID=" + rights.getRightsID()
                            + "&userID=" + LibraryHelper.userManager().getAutoUserID());
                } else {
                    intent.putExtra("INTENT_URL", AutoUrls.H5_RIGHTS_DETAIL + "?type=0&rightsID=" + rights.getRightsID()
                            + "&userID=" + LibraryHelper.userManager().getAutoUserID());
                }

                startActivity(intent);
            }
        });

        rightsAdapter.setOnUseRightsClick(new RightsAdapter.OnUseRightsClick() {
            @Override
            public void onUseRightsClick(M_Rights rights, final int position) {
                // A rights with needConnect 1 and a blank plate must be linked first; the dialog's
                // button starts the same car chooser as the connect-car click.
                if (rights.getNeedConnect() == 1 && StringUtils.isBlank(rights.getPlateNumber())) {
                    final M_Rights r = rights;
                    AutoCommonDialog.showYesDialog(mContext, "", "当前权益需设置指定使用车辆", "去设置", new AutoCommonDialog.OnYesCallback() {
                        @Override
                        public void onYesClick() {
                            selectRights = r;
                            selectRightsPosition = position;
                            Intent intent = new Intent(mContext, ChooseCarActivity.class);
                            intent.putExtra(ChooseCarActivity.INTENT_IS_RELATION, true);
                            startActivityForResult(intent, REQ_CHOOSE_CAR);
                        }
                    });
                } else {
                    // A serviceLimit of "0" goes straight to ClassificationActivity; any other
                    // value asks the presenter for the service list and continues in
                    // serviceListSize. Without a default car, both branches do nothing.
                    if ("0".equals(rights.getServiceLimit())) {
                        if (null == car) return;
                        Intent intent = new Intent(mContext, ClassificationActivity.class);
                        intent.putExtra("INTENT_IS_BUY", 1);
                        intent.putExtra("INTENT_RIGHTS_ID", rights.getRightsID());
                        intent.putExtra("INTENT_CAR_INFO", car);
                        startActivity(intent);
                    } else {
                        if (null == car) return;
                        // serviceListSize reads the rights being used
                        selectRights = rights;
                        presenter.rights_service_list(rights.getRightsID(), car);
                    }
                }
            }
        });
    }

    private void user_default_car() {
        // The progress dialog shown here is dismissed on failure, or by the rights request's
        // onFinish after success, so the dialog stays up across both requests.
        CarManageLogic.user_default_car(mContext, LibraryHelper.userManager().getAutoUserID(), new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object o) {
                APIM_Car apim_car = (APIM_Car) o;
                car = apim_car.getMyCarInfo();
                rights_mine_list();
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
                dismissPd();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void rights_mine_list() {
        MembersManageLogic.rights_mine_list(mContext, "", new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object o) {
                APIM_RightsList apim_rightsList = (APIM_RightsList) o;
                List<M_Rights> loadedList = apim_rightsList.getRightsList();
                // A null or empty result leaves the previous list and adapter in place, so a
                // refresh that returns no rows keeps the old ones; onFinish dismisses the dialog
                // in every outcome.
                if (!ListUtils.isEmpty(loadedList)) {
                    rightsList = loadedList;
                    rightsAdapter = new RightsAdapter(mContext, rightsList);
                    listView.setAdapter(rightsAdapter);
                    initListener();
                }
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    private void rights_connect_car(List<M_Connection> detailedList) {
        MembersManageLogic.rights_connect_car(mContext, detailedList, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSucceed(Object o) {
                // Tells other screens the link succeeded, then reloads here so the row shows the
                // plate the server now holds.
                sendBroadcast(new Intent("CONNECT_CAR_SUCCESS"));
                rights_mine_list();
            }

            @Override
            public void onFailed() {
                // Undoes the plate set early in onActivityResult: a row that showed the newly
                // chosen plate goes back to its earlier value, which may be blank, and the list is
                // redrawn.
                if (linkingRights != null) {
                    linkingRights.setPlateNumber(linkingPreviousPlate);
                    rightsAdapter.notifyDataSetChanged();
                }
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so closing the chooser without a result leaves the row
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CHOOSE_CAR:
                    M_Car car = (M_Car) data.getSerializableExtra("car");
                    // The plate is written before the request so the row updates at once;
                    // linkingRights and linkingPreviousPlate let onFailed put it back.
                    linkingRights = rightsList.get(selectRightsPosition);
                    linkingPreviousPlate = linkingRights.getPlateNumber();
                    linkingRights.setPlateNumber(car.getPlateNumber());

                    // Each link request carries one connection record: the selected rights, the
                    // current user and the chosen car.
                    M_Connection connection = new M_Connection();
                    connection.setRightsID(selectRights.getRightsID());
                    connection.setUserID(LibraryHelper.userManager().getAutoUserID());
                    connection.setCarID(car.getCarID());
                    List<M_Connection> detailedList = new ArrayList<>();
                    detailedList.add(connection);
                    rights_connect_car(detailedList);
                    break;
            }
        }
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // A null intent or blank action is ignored; every listed action just reloads the list.
        if(intent == null || StringUtils.isBlank(intent.getAction())) return;
        //已绑定车辆
        if("CONNECT_CAR_SUCCESS".equals(intent.getAction())) {
            rights_mine_list();
        }
        //购买权益、增值服务成功
        else if("BROADCAST_BUY_RIGHTS_SUCCESS".equals(intent.getAction())
                || "BROADCAST_BUY_COMMON_RIGHTS_SUCCESS".equals(intent.getAction())
                || "BROADCAST_BUY_SPECIAL_RIGHTS_SUCCESS".equals(intent.getAction())) {
            rights_mine_list();
        }
    }


    /**
     * The handler branches on the clicked view's id against the auto module's R constants; the
     * binding class wires ll_right, rtv_button and ll_back to it.
     */
    @OnClick({2131493343, 2131493451, R.id.rtv_button})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.galremex.auto.R.id.ll_back) {
            finish();
        } else if (id == com.galremex.auto.R.id.ll_right) {
            Intent intent = new Intent(mContext, H5Activity.class);
            intent.putExtra("INTENT_TITLE", "购买记录");
            intent.putExtra("INTENT_URL", AutoUrls.H5_BUY_RECORDS + "?userID=" + LibraryHelper.userManager().getAutoUserID());
            startActivity(intent);
        } else if (id == com.galremex.auto.R.id.rtv_button) {
            //去购买权益 或者 增值服务
            Intent intent2 = new Intent(mContext, AllRightsActivity.class);
            intent2.putExtra("INTENT_IS_MEMBER", false);
            startActivity(intent2);
        }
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
    public void serviceListSize(int size, String id) {
        if (size > 1) {
            Intent intent = new Intent(mContext, ApplicablePackageActivity.class);
            intent.putExtra("INTENT_RIGHTS_ID", selectRights.getRightsID());
            intent.putExtra("INTENT_IS_BUY", 1);
            intent.putExtra("INTENT_CAR", car);
            startActivity(intent);
        } else if (size == 1) {
            Intent intent = new Intent(mContext, ApplicablePackageDetailsActivity.class);
            intent.putExtra("INTENT_SERVICE_ID", id);
            intent.putExtra("INTENT_CAR_INFO", car);
            intent.putExtra("INTENT_RIGHTS_ID", selectRights.getRightsID());
            intent.putExtra("INTENT_IS_BUY", 1);
            startActivity(intent);
        }
    }
}
