/*
 * Lists the active package cards, either for one business or for the user. The mode depends on
 * businessID: a blank value or the all-zero GUID means user mode, anything else means business
 * mode. initData reads the intent extras, builds the adapter and fires one of two requests. Both
 * callbacks replace packageCardList and hand it to fillAdapter, which shows either the list or the
 * no-data layout. A refund-success broadcast reruns the same request. The bottom button opens
 * MyPackageHistoryActivity with the same three extras.
 */
package com.galremex.auto.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.auto.R2;
import com.galremex.auto.adapter.mine.PackageCardAdapter;
import com.galremex.auto.dao.MembersManageLogic;
import com.galremex.auto.dao.MyCardLogic;
import com.galremex.auto.model.M_PackageCard;
import com.galremex.auto.model.apimodel.APIM_PackageCardList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

public class MyPackageCardActivity extends BaseActivity {

    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R2.id.tv_combo)
    TextView tvCombo;
    @BindView(R2.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R2.id.smoothListView)
    SmoothListView smoothListView;
    @BindView(R2.id.rtv_button)
    RoundTextView rtvButton;

    private PackageCardAdapter packageCardAdapter;

    private List<M_PackageCard> packageCardList = new ArrayList<>();
    /**
     * These GUID defaults are overwritten in initData by the intent extras, which are null when
     * the extra is absent.
     */
    private String carID = "00000000-0000-0000-0000-000000000000";
    private String plateNumber = "00000000-0000-0000-0000-000000000000";
    /**
     * initData, initView and handleReceiver all choose the mode with the same blank-or-all-zero
     * test on this value; a change to one must be matched in the others.
     */
    private String businessID = "";
    private boolean isFromMine;

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_package_card_list);
    }

    @Override
    public void init() {
        // initData must run first, because initView reads the businessID that initData sets.
        initData();
        initView();

    }


    private void initData() {
        // The broadcast goes through BaseActivity's receiver and is handled in handleReceiver
        // below.
        registerReceiver(new String[]{"BROADCAST_REFUND_RIGHTS_SUCCESS"});
        businessID = getIntent().getStringExtra("INTENT_BUSINESS_ID");
        carID = getIntent().getStringExtra("INTENT_CAR_ID");
        plateNumber = getIntent().getStringExtra("INTENT_PLATE_NUMBER");
        isFromMine = getIntent().getBooleanExtra("INTENT_IS_ALL", false);
        // Business mode passes businessID to the adapter; user mode uses the two-argument
        // constructor.
        if (!StringUtils.isBlank(businessID) && !"00000000-0000-0000-0000-000000000000".equals(businessID)) {
            packageCardAdapter = new PackageCardAdapter(mContext, packageCardList, businessID);
            smoothListView.setAdapter(packageCardAdapter);
            // The request is sent only after the adapter is attached, so fillAdapter always has an
            // adapter to fill.
            business_package_list();
        } else {
            packageCardAdapter = new PackageCardAdapter(mContext, packageCardList);
            smoothListView.setAdapter(packageCardAdapter);
            user_package_list();
        }
    }

    private void initView() {
        // This is the same test as in initData with the branches swapped: user mode gets the "权益"
        // texts, business mode the "套餐" texts.
        if (StringUtils.isBlank(businessID) || "00000000-0000-0000-0000-000000000000".equals(businessID)) {
            lhTvTitle.setText("全部权益");
            rtvButton.setText("查看历史权益");
            tvCombo.setText("我的权益");
        } else {
            lhTvTitle.setText("全部套餐");
            rtvButton.setText("查看历史套餐");
            tvCombo.setText("我的套餐");
        }

        // Pull-to-refresh and load-more are off because each request returns the whole list at
        // once.
        smoothListView.setRefreshEnable(false);
        smoothListView.setLoadMoreEnable(false);
        smoothListView.setFooterDividersEnabled(false);

    }


    /**
     * 获取用户套餐、权益列表
     */

    private void user_package_list() {
        // Passes "1" as the status argument; the history screen makes the same call with "0". A
        // progress dialog shows from onStart until onFinish.
        MyCardLogic.user_package_list(mContext, LibraryHelper.userManager().getAutoUserID(), carID, plateNumber, "1", new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object data) {
                APIM_PackageCardList packageCardList1 = (APIM_PackageCardList) data;
                // The field is replaced by the list from the server, which may be null;
                // fillAdapter treats null as empty.
                packageCardList = packageCardList1.getCardPackageList();
                fillAdapter(packageCardList);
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
     * 获取商家套餐列表
     */
    private void business_package_list() {
        MembersManageLogic.business_package_list(mContext, LibraryHelper.userManager().getAutoUserID(), carID, plateNumber, businessID, "1", new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object data) {
                APIM_PackageCardList packageCardList1 = (APIM_PackageCardList) data;
                packageCardList = packageCardList1.getCardPackageList();
                fillAdapter(packageCardList);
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


    /***
     * 填充数据
     */
    private void fillAdapter(List<M_PackageCard> packageCardList) {
        // A null or empty list shows rlNoData and hides the list.
        if (packageCardList == null || packageCardList.size() == 0) {
            rlNoData.setVisibility(View.VISIBLE);
            smoothListView.setVisibility(View.GONE);
            smoothListView.setLoadMoreEnable(false);
        } else {
            rlNoData.setVisibility(View.GONE);
            smoothListView.setVisibility(View.VISIBLE);
            packageCardAdapter.setData(packageCardList, false);

        }
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Ignores a null intent or a missing action.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        if ("BROADCAST_REFUND_RIGHTS_SUCCESS".equals(intent.getAction())) {//退款成功后刷新列表
            // Reruns whichever request initData chose, using the same mode test.
            if (StringUtils.isBlank(businessID) || "00000000-0000-0000-0000-000000000000".equals(businessID)) {
                user_package_list();
            } else {
                business_package_list();
            }
        }

    }

    @OnClick({R2.id.ll_back, R2.id.rtv_button})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_back) {
            finish();
        } else if (view.getId() == R.id.rtv_button) {
            // Forwards all three extras so the history screen queries the same car and business.
            // The history screen decides its mode by isBlank alone.
            Intent intent = new Intent(mContext, MyPackageHistoryActivity.class);
            intent.putExtra("INTENT_BUSINESS_ID", businessID);
            intent.putExtra("INTENT_CAR_ID", carID);
            intent.putExtra("INTENT_PLATE_NUMBER", plateNumber);
            mContext.startActivity(intent);
        }
    }
}
