/*
 * Shows a company's auto brands in an indexed list, with a header of hot brands above it. The
 * company id comes from the starting intent. initData builds the adapter and header, and initView
 * attaches the adapter to the list and hands list, adapter and floating header to the sidebar. net
 * then sends two independent requests: one fills the header and the other fills the list adapter.
 * Each request shows the progress dialog when it starts and dismisses it when it finishes, and a
 * failure shows the network error toast.
 */
package com.galremex.auto.activity.store;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.auto.R2;
import com.galremex.auto.adapter.home.AutoBrandAdapter;
import com.galremex.auto.dao.ServiceAppointLogic;
import com.galremex.auto.model.apimodel.APIM_AutoModels;
import com.galremex.auto.util.HttpRequest;
import com.galremex.auto.view.HeaderRepairHotBrandView;
import com.galremex.auto.view.Sidebar;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.swipelistview.SwipeListView;

import java.util.ArrayList;

public class RepairBrandActivity extends BaseActivity {

    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R2.id.listview)
    SwipeListView listview;
    @BindView(R2.id.sidebar)
    Sidebar sidebar;
    @BindView(R2.id.floating_header)
    RoundTextView floatingHeader;

    /**
     * The key's value is the same string as ServicePointActivity.INTENT_COMPANY_ID, so callers put
     * the company id under this key.
     */
    public static final String INTENT_COMPANY_ID = "INTENT_COMPANY_INFO";

    private AutoBrandAdapter mAdapter;
    private HeaderRepairHotBrandView headerRepairHotBrandView;
    private String companyID;

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_repair_brand);
    }

    @Override
    public void init() {
        // initData must run before initView, because initView attaches mAdapter and initData is
        // where it is created.
        initData();
        initView();
        net();
    }

    private void initData() {
        companyID = getIntent().getStringExtra(INTENT_COMPANY_ID);
        // The adapter starts with an empty list; company_autoModels_list supplies the brands once
        // its response arrives.
        mAdapter = new AutoBrandAdapter(mContext, new ArrayList(), true);

        headerRepairHotBrandView = new HeaderRepairHotBrandView(mActivity);
        headerRepairHotBrandView.fillView("", listview);
    }

    private void initView() {
        lhTvTitle.setText("专修品牌");

        listview.setAdapter(mAdapter);
        listview.setFooterDividersEnabled(false);//这行代码可以去掉分隔符

        // The sidebar gets the same adapter instance the list shows, so both work on one brand
        // list.
        sidebar.setHeader(floatingHeader);
        sidebar.setListView(listview);
        sidebar.setAutoBrandAdapter(mAdapter);
        //设置字母颜色
        sidebar.setColor(ColorUtil.getColor(mContext, R.color.auto_theme_orange));
    }

    private void net(){
        // The two requests start back to back and neither waits for the other, so the header and
        // the list fill in whichever order the responses arrive.
        company_autoModels_list_hot();
        company_autoModels_list();
    }

    private void company_autoModels_list_hot(){
        ServiceAppointLogic.company_autoModels_list_hot(mContext, companyID, new HttpRequest.AutoCallback() {
            @Override
            public void onSucceed(Object response) {
                APIM_AutoModels info = (APIM_AutoModels) response;
                // The response is cast to APIM_AutoModels; a different response type would throw
                // here.
                headerRepairHotBrandView.setData(info.getAutoModelsList());
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    private void company_autoModels_list(){
        ServiceAppointLogic.company_autoModels_list(mContext, companyID, new HttpRequest.AutoCallback() {
            @Override
            public void onSucceed(Object response) {
                APIM_AutoModels info = (APIM_AutoModels) response;
                // Hands the full brand list from the response to the shared adapter, which the
                // sidebar also references.
                mAdapter.setData(info.getAutoModelsList());
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onStart() {
                showPd();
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
        // The @BindView fields stay null until this bind call runs after super.onCreate.
        ButterKnife.bind(this);
    }

    /**
     * Bound to ll_back; it closes the screen without setting a result.
     */
    @OnClick(R2.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
