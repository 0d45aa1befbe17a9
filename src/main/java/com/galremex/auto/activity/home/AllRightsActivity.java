/*
 * Shows the rights center screen: a list of rights types whose rows expand when their arrow is
 * tapped, plus header actions for purchased rights and for joining membership. Loading runs as a
 * chain of three requests: the default car, then the account info, and only after that succeeds,
 * the rights list for that car. The account step saves the user info and derives isMember from its
 * privilege flag, rebuilding the adapter with it before the list arrives. The adapter, list and
 * membership flag are shared state that each step replaces.
 */
package com.galremex.auto.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.adapter.home.RightsTypeAdapter;
import com.galremex.auto.dao.AccountManageLogic;
import com.galremex.auto.dao.CarManageLogic;
import com.galremex.auto.dao.MembersManageLogic;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_RightsType;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.model.apimodel.APIM_RightsTypeList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.model.apimodel.APIM_UserInfo;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.FixedListView;
import com.galremex.park.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 权益中心
 */

public class AllRightsActivity extends BaseActivity {
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_add_member)
    RoundTextView tvAddMember;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.listView)
    FixedListView listView;
    @BindView(R.id.ll_add_member)
    LinearLayout llAddMember;

    /**
     * Replaced wholesale whenever the expanded row or membership changes, so its arrow listener
     * must be set again each time.
     */
    private RightsTypeAdapter rightsTypeAdapter;
    /**
     * Starts empty so the adapter can be built before the list request returns; later replaced by
     * the server's list.
     */
    private List<M_RightsType> rightsTypeList = new ArrayList<>();
    /**
     * Filled by the first request; rights_more_list reads its car id, which is why that request
     * runs only after this one succeeds.
     */
    private M_Car defaultCar;//默认车辆
    public static final String INTENT_IS_MEMBER = "INTENT_IS_MEMBER";
    /**
     * Starts from the intent extra, false if absent, but is overwritten from the saved user info's
     * privilege flag once the account request succeeds.
     */
    private boolean isMember;//是否是会员

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView() {
        setContentView(com.galremex.auto.R.layout.auto_activity_all_rights);
    }

    @Override
    public void init() {
        initData();
        initView();
        initListener();
    }

    private void initData() {
        isMember = getIntent().getBooleanExtra(INTENT_IS_MEMBER, false);
        // An empty adapter is attached first so the list has an adapter before any data arrives.
        rightsTypeAdapter = new RightsTypeAdapter(mContext, rightsTypeList,false,"");
        listView.setAdapter(rightsTypeAdapter);
        // the rights list needs the default car, which then loads the user info
        user_default_car();
    }

    private void initView() {
        lhTvTitle.setText(" 权益中心");
        llRight.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("已购权益");
        // The join-membership row shows only when the saved member flag is exactly 0; any other
        // value hides it.
        if (LibraryHelper.userManager().getAutoUserInfo().getIsMember() == 0) {
            llAddMember.setVisibility(View.VISIBLE);
        } else {
            llAddMember.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        // Tapping a row's arrow flips that row's expanded flag, then builds a new adapter with the
        // row position and reattaches it; the old adapter held the listener, so initListener must
        // run again on the new one.
        rightsTypeAdapter.setOnArrowClick(new RightsTypeAdapter.OnArrowClick() {
            @Override
            public void onArrowClick(M_RightsType m_rightsType, int position) {
                rightsTypeList.get(position).setExpand(!m_rightsType.isExpand());
                rightsTypeAdapter = new RightsTypeAdapter(mContext, rightsTypeList, position,isMember,"");
                listView.setAdapter(rightsTypeAdapter);
                initListener();
            }
        });
    }


    /**
     * 获取用户车辆
     */
    private void user_default_car() {
        // Progress shown in onStart is dismissed in onFinish; on failure the chain stops here and
        // the later requests never run.
        CarManageLogic.user_default_car(mContext,
                LibraryHelper.userManager().getAutoUserID(),
                new HttpRequest.AutoCallback() {
                    @Override
                    public void onStart() {
                        showPd();
                    }

                    @Override
                    public void onSucceed(Object obj) {
                        APIM_Car result = (APIM_Car) obj;
                        defaultCar = result.getMyCarInfo();
                        // Started from success so the account request always follows a completed
                        // car lookup.
                        user_money_info();
                    }

                    @Override
                    public void onFailed() {
                        ToastUtil.showNetErrorMessage(mContext);
                        dismissPd();
                    }

                    @Override
                    public void onFinish() {
                        dismissPd();
                    }
                });
    }

    /**
     * 获取用户账户余额
     */
    private void user_money_info() {
        AccountManageLogic.user_money_info(mContext, LibraryHelper.userManager().getAutoUserID(),
                new HttpRequest.AutoCallback() {
                    @Override
                    public void onStart() {
                        showPd();
                    }

                    @Override
                    public void onSucceed(Object obj) {
                        APIM_UserInfo result = (APIM_UserInfo) obj;
                        // Status 1 means success; any other status shows the server's info text
                        // and ends the chain before the rights list is requested.
                        if (result.getStatus() == 1) {
                            LibraryHelper.userManager().saveAutoUserInfo(result.getAutoUserInfo());
                            // A privilege flag of 1 gives true; 0 or any other value gives false;
                            // the adapter is rebuilt so its rows reflect the new flag.
                            isMember = LibraryHelper.userManager().getAutoUserInfo().getIsPrivilege() == 1 ? true : false;
                            rightsTypeAdapter = new RightsTypeAdapter(mContext, rightsTypeList,isMember,"");
                            listView.setAdapter(rightsTypeAdapter);
                            initListener();
                            rights_more_list();
                        } else {
                            ToastUtil.showMessage(mContext, result.getInfo());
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

    /**
     * 权益列表
     */
    private void rights_more_list() {
        // Requests the rights list for the default car's id.
        MembersManageLogic.rights_more_list(mContext, defaultCar.getCarID(),
                new HttpRequest.AutoCallback() {
                    @Override
                    public void onStart() {
                        showPd();
                    }

                    @Override
                    public void onSucceed(Object obj) {
                        APIM_RightsTypeList result = (APIM_RightsTypeList) obj;
                        // An empty or null result leaves the adapter's rows as they were; a
                        // non-empty one replaces them through setData.
                        rightsTypeList = result.getRightsTypeList();
                        if (!ListUtils.isEmpty(rightsTypeList))
                            rightsTypeAdapter.setData(rightsTypeList);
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


    @OnClick({R.id.ll_back, R.id.ll_right, R.id.ll_add_member})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Back closes the screen; the right header opens the purchased-rights screen.
        if (id == com.galremex.auto.R.id.ll_back) {
            finish();
        } else if (id == com.galremex.auto.R.id.ll_right) {//已购权益
            startActivity(new Intent(mContext, MyRightsActivity.class));
        } else if (id == com.galremex.auto.R.id.ll_add_member) {//开通会员
            // Joining membership is handed off by broadcasting the BROADCAST_ADD_MEMBER action and
            // closing this screen; whatever receives that action handles the rest.
            sendBroadcast(new Intent("BROADCAST_ADD_MEMBER"));
            finish();
        }
    }
}
