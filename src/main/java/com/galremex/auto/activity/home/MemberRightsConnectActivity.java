/*
 * Lets the user attach each pending right of an order to one of their cars, then submits all
 * attachments at once. On init it reads the order id from the intent and fetches the rights that
 * still need a car. Each returned right gets a connection entry carrying its rights id and the
 * current user id. Tapping a right's connect action opens ChooseCarActivity, and the car returned
 * there is written into both the right and its connection entry, after which the submit button's
 * colour is refreshed. Submitting proceeds only when every right has a plate number, and on server
 * success the screen broadcasts, sets RESULT_OK and closes.
 */
package com.galremex.auto.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R2;
import com.galremex.auto.activity.serviceAppoint.maintain.ChooseCarActivity;
import com.galremex.auto.adapter.home.RightsAdapter;
import com.galremex.auto.dao.MembersManageLogic;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Connection;
import com.galremex.auto.model.M_Rights;
import com.galremex.auto.model.apimodel.APIM_RightsList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.park.R;

import java.util.ArrayList;
import java.util.List;

public class MemberRightsConnectActivity extends BaseActivity {

    @BindView(R.mipmap.home_bg)
    ListView listView;
    @BindView(R.mipmap.haoxiangzu)
    TextView lhTvTitle;
    @BindView(com.galremex.auto.R.mipmap.ic_star_empty)
    LinearLayout llBack;
    @BindView(R2.id.tv_left)
    TextView tvLeft;
    @BindView(R2.id.rtv_button)
    RoundTextView rtvButton;

    /**
     * The adapter is rebuilt whenever rightsList changes rather than notified, so its listener
     * must be set again on each new instance.
     */
    private RightsAdapter rightsAdapter;
    private List<M_Rights> rightsList = new ArrayList<>();
    /**
     * Holds one entry per fetched right in the same order, matched later by rights id, and is the
     * list that gets submitted.
     */
    private List<M_Connection> connectionList = new ArrayList<>();
    private String orderID = "";
    /**
     * Intent extra key under which callers pass the order id.
     */
    public static final String INTENT_ORDER_ID = "INTENT_ORDER_ID";
    public static final int REQ_CHOOSE_CAR = 1;
    /**
     * The right whose connect action was tapped last: onActivityResult uses its position to update
     * the list and its rights id to update the matching connection.
     */
    private M_Rights selectRights;
    private int selectRightsPosition;

    @Override
    public void setContentView() {
        setContentView(com.galremex.auto.R.layout.auto_activity_member_rights_connect);
    }

    @Override
    public void init() {
        // initData runs first because it creates the adapter and starts the request that fills the
        // list.
        initData();
        initView();
    }

    private void initData() {
        // Null when the caller passed no extra, since getStringExtra returns null for a missing
        // key.
        orderID = getIntent().getStringExtra(INTENT_ORDER_ID);
        // Starts with an empty list so the ListView has an adapter before the request returns.
        rightsAdapter = new RightsAdapter(mContext, rightsList, true);
        listView.setAdapter(rightsAdapter);
        rights_needConnect_list();
    }

    private void initView() {
        lhTvTitle.setText("权益关联");
    }

    /**
     * Called only after an adapter is built from fetched or updated data, because each new
     * RightsAdapter needs its connect-car callback set again.
     */
    private void initListener() {
        rightsAdapter.setOnConnectCarClick(new RightsAdapter.OnConnectCarClick() {
            @Override
            public void onConnectCarClick(M_Rights rights, int position) {
                selectRights = rights;
                selectRightsPosition = position;
                Intent intent = new Intent(mContext, ChooseCarActivity.class);
                // Passes the right's existing car id to the picker only when it is not blank.
                if(!StringUtils.isBlank(selectRights.getCarID())) {
                    intent.putExtra("carID", selectRights.getCarID());
                }
                intent.putExtra(ChooseCarActivity.INTENT_IS_RELATION, true);
                startActivityForResult(intent, REQ_CHOOSE_CAR);
            }
        });
    }

    /**
     * 待挂靠权益列表
     */
    private void rights_needConnect_list() {
        MembersManageLogic.rights_needConnect_list(mContext, orderID, new HttpRequest.AutoCallback() {

            @Override
            public void onSucceed(Object result) {
                APIM_RightsList apimRightsList = (APIM_RightsList)result;
                // A null or empty response list leaves the current rightsList in place.
                if(!ListUtils.isEmpty(apimRightsList.getRightsList())) rightsList = apimRightsList.getRightsList();

                if(!ListUtils.isEmpty(rightsList)) {

                    // Every fetched right is marked as needing a connection, with state "1",
                    // before it is shown.
                    for (M_Rights item : rightsList){
                        item.setNeedConnect(1);
                        item.setState("1");
                    }

                    rightsAdapter = new RightsAdapter(mContext, rightsList, true);
                    listView.setAdapter(rightsAdapter);
                    initListener();

                    // For example, two fetched rights with ids A and B yield connections (A, user)
                    // and (B, user) with no car yet; the car ids are filled in by
                    // onActivityResult.
                    for(M_Rights rights : rightsList) {
                        M_Connection connection = new M_Connection();
                        connection.setRightsID(rights.getRightsID());
                        connection.setUserID(LibraryHelper.userManager().getAutoUserID());
                        connectionList.add(connection);
                    }
                }
            }

            // The failure and progress callbacks do nothing, so a failed fetch leaves the list
            // empty.
            @Override
            public void onFailed() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 权益挂靠车辆
     */
    private void rights_connect_car() {
        // Sends connectionList as it stands, including the car ids filled in from the picker
        // results.
        MembersManageLogic.rights_connect_car(mContext, connectionList, new HttpRequest.AutoCallback() {
            @Override
            public void onSucceed(Object result) {
                // Broadcasts CONNECT_CAR_SUCCESS before finishing so that listening screens can
                // react.
                sendBroadcast(new Intent("CONNECT_CAR_SUCCESS"));
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailed() {
                ToastUtil.showMessage(mContext, "关联失败，请重试");
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored, leaving the list unchanged.
        if(resultCode == RESULT_OK && requestCode == REQ_CHOOSE_CAR) {
            // The picker returns the chosen car as a Serializable extra under "car".
            M_Car car = (M_Car) data.getSerializableExtra("car");

            // For example, tapping the third right stores position 2, so rightsList.get(2)
            // receives the car's plate number and id and is marked as no longer needing a
            // connection.
            rightsList.get(selectRightsPosition).setPlateNumber(car.getPlateNumber());
            rightsList.get(selectRightsPosition).setCarID(car.getCarID());
            rightsList.get(selectRightsPosition).setNeedConnect(0);
            rightsAdapter = new RightsAdapter(mContext, rightsList, true);
            listView.setAdapter(rightsAdapter);
            initListener();

            //更新Connect的值
            for(M_Connection connection : connectionList) {
                if(connection.getRightsID().equals(selectRights.getRightsID()))
                    connection.setCarID(car.getCarID());
            }
            changeButton();
        }
    }

    /**
     * Returns true only when every right has a non-blank plate number, colouring the button orange
     * in that case and grey otherwise. For example, with three rights where the second has no
     * plate, the loop stops at the second, greys the button and returns false.
     */
    private boolean changeButton() {

        for (M_Rights rights : rightsList) {
            if(StringUtils.isBlank(rights.getPlateNumber())) {
                rtvButton.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, com.galremex.auto.R.color.font_black_999));
                return false;
            }
        }
        rtvButton.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, com.galremex.auto.R.color.auto_theme_orange));
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R2.id.ll_back, R2.id.rtv_button})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.galremex.auto.R.id.ll_back) {
            // Back also returns RESULT_OK, the same result as a successful submit.
            setResult(RESULT_OK);
            finish();
        } else if (id == com.galremex.auto.R.id.rtv_button) {
            // changeButton both checks completeness and refreshes the colour, and submission
            // happens only when every right has a plate.
            if(!changeButton()){
                ToastUtil.showMessage(mContext, "请先将权益关联车辆");
            }else{
                rights_connect_car();
            }
        }
    }

}
