/*
 * Shows the signed-in member's own rights in a list, opens each right's web detail page and lets
 * the user link a right to one of their cars. init registers four broadcast actions, puts an
 * adapter over rightsList and starts two requests: one for the rights list and one for the rights
 * code shown in the header. A connect-car tap saves the right and its row, then opens
 * ChooseCarActivity. When a car comes back, onActivityResult puts its plate on that row at once
 * and sends the link request. On success the list is reloaded from the server; on failure the
 * earlier plate is put back. Purchase-success and CONNECT_CAR_SUCCESS broadcasts also reload the
 * list.
 */
package com.galremex.auto.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.auto.R2;
import com.galremex.auto.activity.H5Activity;
import com.galremex.auto.activity.serviceAppoint.maintain.ChooseCarActivity;
import com.galremex.auto.adapter.home.RightsAdapter;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.dao.MembersManageLogic;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Connection;
import com.galremex.auto.model.M_Rights;
import com.galremex.auto.model.apimodel.APIM_RightsList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.base.BaseWebViewActivity;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员中心(是会员)页面
 */

public class MemberMemberActivity extends BaseActivity {
    @BindView(R2.id.tv_left)
    TextView tvLeft;
    @BindView(R2.id.tv_right)
    TextView tvRight;
    @BindView(R2.id.ll_right)
    LinearLayout llRight;
    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R2.id.listView)
    ListView listView;
    @BindView(R2.id.rtv_button)
    RoundTextView rtvButton;
    @BindView(R2.id.iv_head)
    ImageView ivHead;
    @BindView(R2.id.tv_phone)
    TextView tvPhone;
    @BindView(R2.id.tv_rights_code)
    TextView tvRightsCode;

    /**
     * Replaced by each non-empty list response. onActivityResult indexes it with
     * selectRightsPosition, so that position only matches the clicked row if no reload has
     * happened since the click.
     */
    private List<M_Rights> rightsList = new ArrayList<>();
    private RightsAdapter rightsAdapter;
    /**
     * Row index saved when connect-car is tapped; onActivityResult uses it to pick which
     * rightsList entry gets the new plate.
     */
    private int selectRightsPosition;
    /**
     * Supplies the rightsID sent in the link request, while the row whose plate changes is read
     * from rightsList by position. The two are the same object only while rightsList has not been
     * replaced since the tap.
     */
    private M_Rights selectRights;
    /**
     * The rights whose plate was set locally while its link request runs, and its earlier plate.
     */
    private M_Rights linkingRights;
    private String linkingPreviousPlate;

    /**
     * Request code for the car chooser; onActivityResult acts only on this code.
     */
    public static final int REQ_CHOOSE_CAR = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through
        // MemberMemberActivity_ViewBinding, using this activity's window as the root.
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_member_member);
    }

    @Override
    public void init() {
        // initData must run before initListener, because initListener sets callbacks on
        // rightsAdapter, which is created in initData.
        initData();
        initView();
        initListener();
    }

    private void initData() {
        // Actions that handleReceiver reacts to; each one of them leads to a list reload.
        registerReceiver(new String[]{
                "BROADCAST_BUY_RIGHTS_SUCCESS",
                "BROADCAST_BUY_COMMON_RIGHTS_SUCCESS",
                "BROADCAST_BUY_SPECIAL_RIGHTS_SUCCESS",
                "CONNECT_CAR_SUCCESS"
        });

        // The adapter starts over the empty rightsList, so the list is blank until
        // rights_mine_list succeeds.
        rightsAdapter = new RightsAdapter(mContext, rightsList);
        listView.setAdapter(rightsAdapter);

        // 我的权益列表
        rights_mine_list();

        // 会员信息
        rights_member_info();
    }

    private void initView() {
        lhTvTitle.setText("会员中心");
        llRight.setVisibility(View.VISIBLE);
        tvRight.setText("购买记录");

        tvPhone.setText(LibraryHelper.userManager().getParkUserName());
        // Loads the user's head image as a circle, with the default head icon as placeholder.
        imageManager.loadCircleHead(LibraryHelper.userManager().getParkUserHead(), R.mipmap.auto_icon_default_head, ivHead);
    }

    private void initListener() {
        rightsAdapter.setOnConnectCarClick(new RightsAdapter.OnConnectCarClick() {
            @Override
            public void onConnectCarClick(M_Rights rights, int position) {
                selectRights = rights;
                selectRightsPosition = position;

                Intent intent = new Intent(mContext, ChooseCarActivity.class);
                // Opens the car chooser with INTENT_IS_RELATION set; the chosen car comes back in
                // onActivityResult under REQ_CHOOSE_CAR.
                intent.putExtra(ChooseCarActivity.INTENT_IS_RELATION, true);
                startActivityForResult(intent, REQ_CHOOSE_CAR);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                M_Rights rights = rightsAdapter.getItem(position);
                Intent intent = new Intent(mContext, H5Activity.class);
                // Rights type 0 opens the plus detail page with a title and type=2. Any other type
                // opens the general detail page with type=0 and no title extra. For rightsID R and
                // userID U the second case gives H5_RIGHTS_DETAIL + "?type=0&rightsID=R&userID=U".
                if(rights.getRightsType() == 0) {
                    intent.putExtra("INTENT_TITLE", "权益详情");
                    intent.putExtra("INTENT_URL", AutoUrls.H5_PLUS_RIGHTS_DETAIL +
                            "?type=" + 2 +
                            "&rightsID=" + rights.getRightsID() +
                            "&userID=" + LibraryHelper.userManager().getAutoUserID());
                }else {
                    intent.putExtra("INTENT_URL", AutoUrls.H5_RIGHTS_DETAIL +
                            "?type=0&rightsID=" + rights.getRightsID() + "&userID=" + LibraryHelper.userManager().getAutoUserID());
                }
                startActivity(intent);
            }
        });
    }

    // 我的权益列表
    private void rights_mine_list(){
        // If the response list is empty, setData is skipped and the adapter keeps showing the
        // previous rows, and rightsList keeps the previous list as well.
        MembersManageLogic.rights_mine_list(mContext, "", new HttpRequest.AutoCallback() {
            @Override
            public void onSucceed(Object data) {
                APIM_RightsList model = (APIM_RightsList)data;
                List<M_Rights> newList = model.getRightsList();

                if(!ListUtils.isEmpty(newList)) {
                    rightsList = newList;
                    rightsAdapter.setData(rightsList);

                    // Sets both listeners again; each setter replaces the callback set earlier on
                    // the same adapter and ListView.
                    initListener();
                }
            }

            @Override
            public void onFailed() {
                dismissPd();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                // This request never shows a dialog itself. After a successful car link, this
                // dismiss is what closes the non-cancelable dialog that rights_connect_car opened,
                // so that dialog stays up until the reloaded list arrives.
                dismissPd();
            }
        });
    }

    // 会员信息
    private void rights_member_info(){
        MembersManageLogic.rights_member_info(mContext, "00000000-0000-0000-0000-000000000000", new HttpRequest.AutoCallback() {
            @Override
            public void onSucceed(Object data) {
                M_AutoResult autoResult = (M_AutoResult)data;

                // Puts the member's rights code from the response into the header.
                tvRightsCode.setText(autoResult.getRightsCode());
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    // 权益与车辆关联
    private void rights_connect_car(List<M_Connection> connectionList){
        // Progress handling is split. onStart shows a dialog the user cannot cancel. Success
        // leaves it open and reloads the list, and that reload's onFinish closes it. Failure
        // closes it directly.
        MembersManageLogic.rights_connect_car(mContext, connectionList, new HttpRequest.AutoCallback() {
            @Override
            public void onSucceed(Object data) {
                // 我的权益列表
                rights_mine_list();
            }

            @Override
            public void onFailed() {
                // Rolls back the plate that onActivityResult set before sending this request, then
                // redraws so the row shows its earlier plate again.
                linkingRights.setPlateNumber(linkingPreviousPlate);
                rightsAdapter.notifyDataSetChanged();
                ToastUtil.showNetErrorMessage(mContext);
                dismissPd();
            }

            @Override
            public void onStart() {
                showNoCancelPd();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled car pick changes nothing. On OK, data is expected
        // to carry a serializable "car" extra.
        if(resultCode == RESULT_OK){
            switch (requestCode) {
                case REQ_CHOOSE_CAR:
                    M_Car car = (M_Car) data.getSerializableExtra("car");
                    // The row shows the chosen car before the server confirms the link. For
                    // example, a row showing plate A with car B chosen shows B at once. If the
                    // link fails it returns to A; if it succeeds the whole list is fetched again.
                    linkingRights = rightsList.get(selectRightsPosition);
                    linkingPreviousPlate = linkingRights.getPlateNumber();
                    linkingRights.setPlateNumber(car.getPlateNumber());
                    M_Connection connection = new M_Connection();
                    // The ID comes from selectRights rather than linkingRights; see selectRights.
                    connection.setRightsID(selectRights.getRightsID());
                    connection.setUserID(LibraryHelper.userManager().getAutoUserID());
                    connection.setCarID(car.getCarID());
                    List<M_Connection> connectionList = new ArrayList<>();
                    // The request takes a list, but one tap always sends exactly one right-car
                    // pair.
                    connectionList.add(connection);

                    rights_connect_car(connectionList);
                    break;
            }
        }
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        if (intent == null || StringUtils.isBlank(intent.getAction())) {
            return;
        }
        // Both branches do the same thing: reload the rights list so new purchases or links
        // appear.
        if ("CONNECT_CAR_SUCCESS".equals(intent.getAction())) {
            // 我的权益列表
            rights_mine_list();
        } else if ("BROADCAST_BUY_RIGHTS_SUCCESS".equals(intent.getAction()) ||
                "BROADCAST_BUY_COMMON_RIGHTS_SUCCESS".equals(intent.getAction())||
                "BROADCAST_BUY_SPECIAL_RIGHTS_SUCCESS".equals(intent.getAction())) {
            rights_mine_list();
        }
    }

    @OnClick({R2.id.ll_back, R2.id.ll_right, R2.id.rtv_button, R2.id.tv_more})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_back) {// 返回
            finish();
        } else if (id == R.id.ll_right) {// 购买记录
            Intent intent = new Intent(mContext, H5Activity.class);
            intent.putExtra("INTENT_TITLE", "购买记录");
            // Opens the purchase-records page for the current user through userID in the query.
            intent.putExtra("INTENT_URL", AutoUrls.H5_BUY_RECORDS +
                    "?userID=" + LibraryHelper.userManager().getAutoUserID());
            startActivity(intent);
        } else if (id == R.id.rtv_button) {// 全部权益
            Intent intent1 = new Intent(mContext, AllRightsActivity.class);
            // Opens the full rights screen with INTENT_IS_MEMBER set to true.
            intent1.putExtra("INTENT_IS_MEMBER", true);
            startActivity(intent1);
        } else if (id == R.id.tv_more) {// 查看更多权益
            // Uses the base web view instead of H5Activity, with the back text shown.
            Intent intent2 = new Intent(mContext, BaseWebViewActivity.class);
            intent2.putExtra("INTENT_TITLE", "查看权益");
            intent2.putExtra("INTENT_URL", AutoUrls.H5_LOOK_RIGHTS);
            intent2.putExtra("INTENT_SHOW_TV_BACK", true);
            startActivity(intent2);
        }
    }
}
