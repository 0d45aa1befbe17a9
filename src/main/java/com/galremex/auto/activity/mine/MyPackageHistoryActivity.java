/*
 * Lists the user's or a business's past package cards, requested with status "0". The screen
 * reuses the card screen's adapter and requests, but picks business mode whenever businessID is
 * non-blank. initData reads the extras, builds the adapter and fires one request. The callbacks
 * pass the result to fillAdapter, and initView sets the title and a hint that only the last year
 * is viewable. There is no no-data layout here: an empty result just hides the list.
 */
package com.galremex.auto.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

public class MyPackageHistoryActivity extends BaseActivity {


    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R2.id.smoothListView)
    SmoothListView smoothListView;
    @BindView(R2.id.tv_hint)
    TextView tvHint;

    private PackageCardAdapter packageCardAdapter;

    private List<M_PackageCard> packageCardList = new ArrayList<>();
    private String carID = "00000000-0000-0000-0000-000000000000";
    private String plateNumber = "00000000-0000-0000-0000-000000000000";
    /**
     * Comes from the card screen's extra. Its blankness alone chooses the mode, so any non-blank
     * value, all-zero included, uses business mode.
     */
    private String businessID="";


    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_my_package_history);
    }

    @Override
    public void init() {
        initData();
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind runs after super.onCreate returns and binds the annotated fields to
        // this activity's window.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void initData() {
        businessID=getIntent().getStringExtra("INTENT_BUSINESS_ID");
        carID = getIntent().getStringExtra("INTENT_CAR_ID");
        plateNumber = getIntent().getStringExtra("INTENT_PLATE_NUMBER");

        // One constructor serves both modes: the true flag and businessID are passed whether or
        // not businessID is blank.
        packageCardAdapter = new PackageCardAdapter(mContext, packageCardList, true,businessID);
        smoothListView.setAdapter(packageCardAdapter);
        // Only blank takes the user path; the card screen also sends the all-zero GUID there.
        if (StringUtils.isBlank(businessID)) {
            user_package_list();
        } else {
            business_package_list();
        }

    }

    private void initView() {
        if (StringUtils.isBlank(businessID)){
            lhTvTitle.setText("历史权益");
            tvHint.setText("- 仅可查看最近一年内的历史权益 -");
        }else {
            lhTvTitle.setText("历史套餐");
            tvHint.setText("- 仅可查看最近一年内的历史套餐 -");
        }
        smoothListView.setRefreshEnable(false);
        smoothListView.setLoadMoreEnable(false);
        smoothListView.setFooterDividersEnabled(false);

    }


    /**
     * 获取用户历史套餐、权益列表
     */

    private void user_package_list() {
        // Passes "0" as the status argument, where the card screen passes "1"; a progress dialog
        // covers the call from onStart to onFinish.
        MyCardLogic.user_package_list(mContext, LibraryHelper.userManager().getAutoUserID(), carID, plateNumber, "0", new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object data) {
                APIM_PackageCardList packageCardList1 = (APIM_PackageCardList) data;
                // The server list may be null; fillAdapter treats null as empty.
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
     * 获取商家历史套餐列表
     */
    private void business_package_list() {
        MembersManageLogic.business_package_list(mContext, LibraryHelper.userManager().getAutoUserID(), carID, plateNumber, businessID,"0", new HttpRequest.AutoCallback() {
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
        // A null or empty list hides the list view; no placeholder is shown.
        if (packageCardList == null || packageCardList.size() == 0) {
            smoothListView.setVisibility(View.GONE);
            smoothListView.setLoadMoreEnable(false);
        } else {
            smoothListView.setVisibility(View.VISIBLE);
            packageCardAdapter.setData(packageCardList, false);

        }
    }

    @OnClick(R2.id.ll_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_back) {
            finish();
        }
    }
}
