/*
 * Shows the projects and parts of one repair order, each split into an online list and an on-site
 * list, and lets the customer confirm them with a signature. init reads the intent extras, creates
 * one adapter per list, sets the title and type code, registers item clicks, and then loads the
 * order from the server. The response fills the four adapters and stores BusinessOID. Pressing
 * confirm opens SignActivity, and the signature it returns is sent by custom_repair_project_sure
 * together with the checked and unchecked items taken from the adapters. A successful submit sets
 * RESULT_OK, broadcasts BROADCAST_PROJECT_CONFIRM_SUCCESS and closes the screen.
 */
package com.galremex.auto.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.galremex.auto.adapter.mine.ProjectConfirmProductAdapter;
import com.galremex.auto.adapter.mine.ProjectConfirmProjectAdapter;
import com.galremex.auto.dao.AccountManageLogic;
import com.galremex.auto.model.M_Product;
import com.galremex.auto.model.M_Project;
import com.galremex.auto.model.apimodel.APIM_RepairInfo;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.FixedListView;
import com.galremex.park.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目确认
 */

public class ProjectConfirmActivity extends BaseActivity {
    /**
     * Request code for SignActivity; onActivityResult matches on it.
     */
    private static final int REQ_SIGN = 0x110;

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    // 在线预检项目
    @BindView(R.id.ll_online_project)
    LinearLayout llOnlineProject;
    @BindView(R.id.lv_onlineProject)
    FixedListView lvOnlineProject;
    // 现场预检项目
    @BindView(R.id.ll_offline_project)
    LinearLayout llOfflineProject;
    @BindView(R.id.lv_offline_project)
    FixedListView lvOfflineProject;
    // 在线预检配件
    @BindView(R.id.ll_online_product)
    LinearLayout llOnlineProduct;
    @BindView(R.id.lv_online_product)
    FixedListView lvOnlineProduct;
    // 现场预检配件
    @BindView(R.id.ll_offline_product)
    LinearLayout llOfflineProduct;
    @BindView(R.id.lv_offline_product)
    FixedListView lvOfflineProduct;

    /**
     * Whether the confirm bar shows is decided mainly by the loaded data, not only by
     * INTENT_IS_NEED_CONFIRM.
     */
    @BindView(R.id.ll_confirm) LinearLayout llConfirm;
    @BindView(R.id.iv_tip) ImageView ivTip;
    @BindView(R.id.tv_tip) TextView tvTip;
    @BindView(2131493966) TextView tvCancelTip;

    /**
     * Keys that callers put in the starting intent; INTENT_BUSINESS_ID and INTENT_ORDER_TYPE are
     * read further down as plain literals.
     */
    public static final String INTENT_REPAIR_ID = "INTENT_REPAIR_ID"; //进厂单ID
    public static final String INTENT_IS_NEED_CONFIRM = "INTENT_IS_NEED_CONFIRM"; //是否需要确认
    public static final String INTENT_TYPE = "INTENT_TYPE"; //类型

    // 0：预检 1：新增

    private ProjectConfirmProjectAdapter onlineProjectAdapter;
    private ProjectConfirmProjectAdapter offlineProjectAdapter;
    private ProjectConfirmProductAdapter onlineProductAdapter;
    private ProjectConfirmProductAdapter offlineProductAdapter;

    private int type;

    private boolean needConfirm;
    private String repairID;
    private String businessID;
    private int orderType;
    /**
     * Stays null until the first load succeeds, so an item click before then passes null, and so
     * would a submit.
     */
    private String BusinessOID;

    /**
     * "YJ" for type 0 and "XZ" for type 1; for any other type it stays null and is sent that way
     * in the load request.
     */
    private String typeStr;

    @Override
    public void setContentView() {
        setContentView(com.galremex.auto.R.layout.auto_activity_project_confirm);
    }

    @Override
    public void init() {
        initData();
        initView();
        initListener();
        custom_project_need_sure();
    }

    private void initData() {
        // Missing extras fall back to 0, false or null; the repair and business ids are sent to
        // the server as they are.
        type = getIntent().getIntExtra(INTENT_TYPE, 0);
        needConfirm = getIntent().getBooleanExtra(INTENT_IS_NEED_CONFIRM, false);
        repairID = getIntent().getStringExtra(INTENT_REPAIR_ID);
        businessID = getIntent().getStringExtra("INTENT_BUSINESS_ID");
        orderType = getIntent().getIntExtra("INTENT_ORDER_TYPE", 0);

        // 在线预检项目
        onlineProjectAdapter = new ProjectConfirmProjectAdapter(mContext, new ArrayList<M_Project>());
        onlineProjectAdapter.setType(type);
        lvOnlineProject.setAdapter(onlineProjectAdapter);
        // 现场预检项目
        offlineProjectAdapter = new ProjectConfirmProjectAdapter(mContext, new ArrayList<M_Project>());
        offlineProjectAdapter.setType(type);
        lvOfflineProject.setAdapter(offlineProjectAdapter);
        // 在线预检配件
        onlineProductAdapter = new ProjectConfirmProductAdapter(mContext, new ArrayList<M_Product>());
        onlineProductAdapter.setType(type);
        lvOnlineProduct.setAdapter(onlineProductAdapter);
        // 现场预检配件
        offlineProductAdapter = new ProjectConfirmProductAdapter(mContext, new ArrayList<M_Product>());
        offlineProductAdapter.setType(type);
        lvOfflineProduct.setAdapter(offlineProductAdapter);
    }

    private void initView() {
        // A type other than 0 or 1 matches neither case, so the title and typeStr are left unset.
        switch (type) {
            case 0:
                lhTvTitle.setText("预检项目");
                typeStr = "YJ";
                break;
            case 1:
                lhTvTitle.setText("服务新增");
                typeStr = "XZ";
                break;
        }

        // This only shows the bar; once the load succeeds, the checked-item test below sets the
        // visibility again either way.
        if (needConfirm) {
            llConfirm.setVisibility(View.VISIBLE);
        }
    }

    private void initListener() {
        onlineProjectAdapter.setItemClickListener(new ProjectConfirmProjectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(M_Project item) {
                // The online and on-site listeners are identical, so both kinds of project open
                // the same detail screen with the same extras.
                Intent intent = new Intent(mContext, CheckRepairProjectActivity.class);
                intent.putExtra("INTENT_REPAIR_ID", repairID);
                intent.putExtra("INTENT_BUSINESS_OID", BusinessOID);
                intent.putExtra("INTENT_PROJECT_GUID", item.getProjectGuid());
                intent.putExtra("INTENT_REPAIR_STATE", item.getRepairState());
                startActivity(intent);
            }
        });

        offlineProjectAdapter.setItemClickListener(new ProjectConfirmProjectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(M_Project item) {
                Intent intent = new Intent(mContext, CheckRepairProjectActivity.class);
                intent.putExtra("INTENT_REPAIR_ID", repairID);
                intent.putExtra("INTENT_BUSINESS_OID", BusinessOID);
                intent.putExtra("INTENT_PROJECT_GUID", item.getProjectGuid());
                intent.putExtra("INTENT_REPAIR_STATE", item.getRepairState());
                startActivity(intent);
            }
        });
    }

    /**
     * 服务确认
     */
    private void custom_project_need_sure() {
        // onStart and onFinish show and hide the progress dialog around the request, whether it
        // succeeds or fails.
        AccountManageLogic.custom_project_need_sure(mContext, repairID, typeStr, orderType, businessID, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object model) {
                // The cast assumes the load call always returns an APIM_RepairInfo.
                APIM_RepairInfo data = (APIM_RepairInfo) model;

                BusinessOID = data.getBusinessOID();

                // 在线预检项目
                if (ListUtils.isEmpty(data.getOnlineProjectList())) {
                    llOnlineProject.setVisibility(View.GONE);
                } else {
                    llOnlineProject.setVisibility(View.VISIBLE);
                    onlineProjectAdapter.setData(data.getOnlineProjectList());
                }
                // 现场预检项目
                if (ListUtils.isEmpty(data.getProjectList())) {
                    llOfflineProject.setVisibility(View.GONE);
                } else {
                    llOfflineProject.setVisibility(View.VISIBLE);
                    offlineProjectAdapter.setData(data.getProjectList());
                }
                // 在线预检配件
                if (ListUtils.isEmpty(data.getOnlineProductList())) {
                    llOnlineProduct.setVisibility(View.GONE);
                } else {
                    llOnlineProduct.setVisibility(View.VISIBLE);
                    onlineProductAdapter.setData(data.getOnlineProductList());
                }
                // 现场预检配件
                if (ListUtils.isEmpty(data.getProductList())) {
                    llOfflineProduct.setVisibility(View.GONE);
                } else {
                    llOfflineProduct.setVisibility(View.VISIBLE);
                    offlineProductAdapter.setData(data.getProductList());
                }

                // The bar shows when at least one of the four adapters reports a checked item, and
                // hides otherwise, even if needConfirm had shown it.
                if (!onlineProjectAdapter.getCheckedData().isEmpty()
                        || !offlineProjectAdapter.getCheckedData().isEmpty()
                        || !onlineProductAdapter.getCheckedData().isEmpty()
                        || !offlineProductAdapter.getCheckedData().isEmpty()) {
                    llConfirm.setVisibility(View.VISIBLE);
                } else {
                    llConfirm.setVisibility(View.GONE);
                }

                // The tip shows if any online product has repair state 3. For example, states [1,
                // 3] show it and [1, 2] hide it. When there are no online products, the tip's
                // visibility is left as it was.
                if (!ListUtils.isEmpty(onlineProductAdapter.getData())) {
                    boolean isNeed = false;
                    for (M_Product bean : onlineProductAdapter.getData()) {
                        if (bean.getRepairState() == 3) {
                            isNeed = true;
                            break;
                        }
                    }
                    if (isNeed) {
                        tvTip.setVisibility(View.VISIBLE);
                        ivTip.setVisibility(View.VISIBLE);
                    } else {
                        tvTip.setVisibility(View.GONE);
                        ivTip.setVisibility(View.GONE);
                    }
                    return;
                }
            }

            @Override
            public void onFailed() {
                // On failure only a toast appears; the sections keep whatever state they had.
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    /**
     * 服务确认接口
     */
    private void custom_repair_project_sure(String sign) {
        // Every item in all four adapters gets the repair id, checked or not, before the lists are
        // split.
        for (M_Project item : onlineProjectAdapter.getData()) {
            item.setRepairID(repairID);
        }
        for (M_Project item : offlineProjectAdapter.getData()) {
            item.setRepairID(repairID);
        }
        for (M_Product item : onlineProductAdapter.getData()) {
            item.setRepairID(repairID);
        }
        for (M_Product item : offlineProductAdapter.getData()) {
            item.setRepairID(repairID);
        }

        List<M_Project> projectList = new ArrayList<>();
        List<M_Project> failedProjectList = new ArrayList<>();
        List<M_Product> productList = new ArrayList<>();
        List<M_Product> failedProductList = new ArrayList<>();

        // Online items come before on-site items in each list; checked items go to projectList and
        // productList, unchecked items to the failed lists.
        projectList.addAll(onlineProjectAdapter.getCheckedData());
        projectList.addAll(offlineProjectAdapter.getCheckedData());
        failedProjectList.addAll(onlineProjectAdapter.getUnCheckedData());
        failedProjectList.addAll(offlineProjectAdapter.getUnCheckedData());
        productList.addAll(onlineProductAdapter.getCheckedData());
        productList.addAll(offlineProductAdapter.getCheckedData());
        failedProductList.addAll(onlineProductAdapter.getUnCheckedData());
        failedProductList.addAll(offlineProductAdapter.getUnCheckedData());

        AccountManageLogic.custom_repair_project_sure(mContext, BusinessOID, projectList,
                failedProjectList, productList, failedProductList, sign, new HttpRequest.AutoCallback() {
                    @Override
                    public void onStart() {
                        showPd();
                    }

                    @Override
                    public void onSucceed(Object model) {
                        // The result and the broadcast are set before finish, so the caller and
                        // any listeners learn of the success as the screen closes.
                        setResult(RESULT_OK);
                        sendBroadcast(new Intent("BROADCAST_PROJECT_CONFIRM_SUCCESS"));
                        finish();
                    }

                    @Override
                    public void onFailed() {
                        // The screen stays open after a failure, so the user can tap confirm and
                        // sign again.
                        ToastUtil.showNetErrorMessage(mContext);
                    }

                    @Override
                    public void onFinish() {
                        dismissPd();
                    }
                });
    }

    @OnClick({com.galremex.auto.R.id.ll_back, com.galremex.auto.R.id.rtv_customer_confirm})
    public void onViewClicked(View view) {
        // Both clickable ids share this handler and are told apart by the id.
        int id = view.getId();
        if (id == com.galremex.auto.R.id.ll_back) {
            finish();
        } else if (id == com.galremex.auto.R.id.rtv_customer_confirm) {
            // 点击确认按钮
            Intent intent = new Intent(mContext, SignActivity.class);
            // The signature comes back in onActivityResult, which starts the submit.
            startActivityForResult(intent, REQ_SIGN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If signing is cancelled the result is not RESULT_OK, so nothing is sent.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_SIGN:
                    // The RETURN_SIGN extra is passed on as the sign value of the submit request.
                    String imageUrl = data.getStringExtra("RETURN_SIGN");
                    custom_repair_project_sure(imageUrl);
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate returns; the @BindView fields are null until this
        // line.
        ButterKnife.bind(this);
    }
}
