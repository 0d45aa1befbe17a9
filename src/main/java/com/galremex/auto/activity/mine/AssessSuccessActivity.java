/*
 * Shows the confirmation screen after an order is rated. It reads the order, service type,
 * business and earned points from the launching intent and shows the points, then offers three
 * exits. Back and the left button both send BROADCAST_ASSESS_SUCCESS before leaving. The left
 * button also opens H5Activity on an order-detail page built from the intent values and the
 * current user. The right button finishes the collected activities, keeping only the hub screens.
 * init runs initData before initView, so the point text uses the value read from the intent.
 */
package com.galremex.auto.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galremex.auto.activity.H5Activity;
import com.galremex.auto.activity.MainActivity;
import com.galremex.park.activity.HomeNewActivity;
import com.galremex.auto.config.AutoUrls;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.ActivityCollector;
import com.galremex.library.util.LibraryHelper;
import com.galremex.park.R;

/**
 * Function: 评价成功
 */
public class AssessSuccessActivity extends BaseActivity {
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.tv_point)
    TextView tvPoint;

    //INTENT_PARAM
    public static final String INTENT_ORDER_ID = "INTENT_ORDER_ID";
    public static final String INTENT_SERVICE_TYPE = "INTENT_SERVICE_TYPE";
    public static final String INTENT_BUSINESS_ID = "INTENT_BUSINESS_ID";
    public static final String INTENT_GET_POINT = "INTENT_GET_POINT";

    /**
     * Filled from the launching intent in initData; when an extra is absent, getStringExtra
     * returns null, which replaces the empty default.
     */
    private String orderID = "";
    private String serviceType = "";
    private String businessID = "";
    /**
     * Points earned for the rating; 0 when the intent carries no INTENT_GET_POINT, which renders
     * as +0积分, while for example 5 renders as +5积分.
     */
    private int point = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_assess_success);
    }

    @Override
    public void init() {
        initData();
        initView();
        initListener();
    }

    private void initData() {
        orderID = getIntent().getStringExtra(INTENT_ORDER_ID);
        serviceType = getIntent().getStringExtra(INTENT_SERVICE_TYPE);
        businessID = getIntent().getStringExtra(INTENT_BUSINESS_ID);
        point = getIntent().getIntExtra(INTENT_GET_POINT, 0);
    }

    private void initView() {
        lhTvTitle.setText("评价成功");
        tvPoint.setText("+" + point + "积分");
    }

    private void initListener() {

    }

    @OnClick({R.id.ll_back, R.id.rtv_left, R.id.rtv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                sendBroadcast(new Intent("BROADCAST_ASSESS_SUCCESS"));
                finish();
                break;
            case R.id.rtv_left:
                sendBroadcast(new Intent("BROADCAST_ASSESS_SUCCESS"));
                // The detail page is a web page: the URL passed as INTENT_URL carries orderID,
                // businessID, the auto user ID and the telephone from the current user info as
                // query parameters.
                Intent intent = new Intent(mActivity, H5Activity.class);
                intent.putExtra("INTENT_TITLE", "订单详情");
                // service type 11 is an online order
                if (Integer.valueOf(serviceType) == 11) {
                    intent.putExtra("INTENT_URL",
                            AutoUrls.H5_ONLINE_ORDER_DETAIL + "?orderID=" + orderID + "&userID=" + LibraryHelper.userManager().getAutoUserID() + "&businessID=" + businessID + "&phone=" + LibraryHelper.userManager().getAutoUserInfo().getTelephone());
                } else {
                    // Any service type other than 11 lands here and also appends serviceType, e.g.
                    // serviceType "3" adds &serviceType=3 to the offline detail URL.
                    intent.putExtra("INTENT_URL",
                            AutoUrls.H5_OFFLINE_ORDER_DETAIL + "?orderID=" + orderID + "&businessID=" + businessID + "&userID=" + LibraryHelper.userManager().getAutoUserID() + "&serviceType=" + serviceType + "&phone=" + LibraryHelper.userManager().getAutoUserInfo().getTelephone());
                }
                startActivity(intent);
                // Finishing right after startActivity removes this screen from the back stack, so
                // going back from the detail page does not return here.
                finish();
                break;
            // Unlike the other two buttons, this path sends no BROADCAST_ASSESS_SUCCESS and does
            // not finish this activity directly; it finishes every collected activity that is not
            // a hub.
            case R.id.rtv_right:
                // Every collected activity except the hubs (MainActivity, HomeNewActivity) is
                // finished. Those already finishing are skipped, so finish is not called twice.
                for (Activity activity : ActivityCollector.activities) {
                    if(activity instanceof MainActivity || activity instanceof HomeNewActivity) {
                        continue;
                    }
                    if (!activity.isFinishing()) {
                        activity.finish();
                    }
                }
                break;
            default:
                break;
        }
    }
}
