/*
 * Shows a pull-to-refresh list of service packages for a rights ID read from the launching intent,
 * and for the user's car when the intent carries one. init loads page 1 through
 * MembersManageLogic.rights_service_list, and the callback hands the result to fillAdapter, which
 * either shows the empty view or fills the adapter and turns on load-more while pages remain. page
 * is the shared paging state: refresh resets it to 1, load-more increments it before the request,
 * and a failed load-more rolls it back. Tapping a row opens ApplicablePackageDetailsActivity with
 * that row's service ID plus the same car, rights ID and buy flag. An add-car broadcast fetches
 * the user's default car and reloads the list from page 1.
 */
package com.galremex.auto.activity.serviceAppoint.applicable;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galremex.auto.adapter.serviceAppoint.MaintainServiceAdapter;
import com.galremex.auto.dao.CarManageLogic;
import com.galremex.auto.dao.MembersManageLogic;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Service;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.model.apimodel.APIM_ServiceList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.SmoothListView.SmoothListView;
import com.galremex.park.R;

import java.util.ArrayList;
import java.util.List;

public class ApplicablePackageActivity extends BaseActivity implements SmoothListView.ISmoothListViewListener {

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(2131493666)
    RelativeLayout rlNoData;
    @BindView(2131493824)
    SmoothListView smoothListView;

    public static final String INTENT_CAR = "INTENT_CAR";
    public static final String INTENT_IS_BUY = "INTENT_IS_BUY";
    public static final String INTENT_RIGHTS_ID = "INTENT_RIGHTS_ID";

    /**
     * Last page requested. It starts at 1, and fillAdapter compares it with the server's page
     * count to decide whether load-more stays on.
     */
    private int page = 1;
    private static final int REQ_ADD_CAR = 0x0110;
    private M_Car carInfo;
    private String rightsID;
    private int isBuy;

    private MaintainServiceAdapter mAdapter;
    /**
     * Passed to the default-car request in handleReceiver; a single instance lives for the whole
     * activity.
     */
    private Object cancelSign = new Object();

    @Override
    public void setContentView() {
        setContentView(com.galremex.auto.R.layout.auto_activity_applicable_package_list);
    }

    @Override
    public void init() {
        // initData must run first, because it sets up the adapter and carInfo that the first
        // request in initView and the click handling in initListener rely on.
        initData();
        initView();
        initListener();
    }

    private void initData() {
        // A car whose ID is blank or equals the fixed ID string below is replaced by null.
        // Requests and the details screen then receive no car instead of a car with an empty ID.
        carInfo = (M_Car) getIntent().getSerializableExtra(INTENT_CAR);
        if (carInfo != null && (StringUtils.isBlank(carInfo.getCarID()) ||
                "00000000-0000-0000-0000-000000000000".equals(carInfo.getCarID())))
            carInfo = null;

        rightsID = getIntent().getStringExtra(INTENT_RIGHTS_ID);
        // A missing extra defaults to 0.
        isBuy = getIntent().getIntExtra(INTENT_IS_BUY, 0);

        mAdapter = new MaintainServiceAdapter(mContext, new ArrayList<M_Service>());
        smoothListView.setAdapter(mAdapter);

        // Subscribes to the add-car action that handleReceiver handles.
        registerReceiver(new String[]{"BROADCAST_ADD_CAR"});
    }

    private void initView() {
        lhTvTitle.setText("适用套餐");

        smoothListView.setRefreshEnable(true);
        // Load-more starts off, and fillAdapter turns it on only after a page reports that more
        // pages exist.
        smoothListView.setLoadMoreEnable(false);
        smoothListView.setSmoothListViewListener(this);

        rights_service_list(false);
    }

    private void initListener() {
        smoothListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, ApplicablePackageDetailsActivity.class);
                // The list position is shifted down by one before indexing the adapter, so list
                // position 1 opens adapter item 0.
                intent.putExtra("INTENT_SERVICE_ID",
                        mAdapter.getItem(position - 1).getServiceID());
                intent.putExtra("INTENT_CAR_INFO", carInfo);
                intent.putExtra("INTENT_RIGHTS_ID", rightsID);
                intent.putExtra("INTENT_IS_BUY", isBuy);
                startActivity(intent);
            }
        });
    }

    private void rights_service_list(final boolean isLoadMore) {
        MembersManageLogic.rights_service_list(mContext, rightsID, carInfo,
                isLoadMore ? ++page : (page = 1), 20, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object result) {
                APIM_ServiceList list = (APIM_ServiceList) result;
                fillAdapter(list.getServiceList(), list.getMaxpage(), isLoadMore);
            }

            @Override
            public void onFailed() {
                // Undoes the earlier increment so the next load-more retries the same page. For
                // example, if page 3 fails, page drops back to 2 and the next attempt requests 3
                // again.
                if (isLoadMore)
                    page--;
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                // Runs after both success and failure, and stops both the refresh and load-more
                // indicators whichever one started the request.
                dismissPd();
                smoothListView.stopRefresh();
                smoothListView.stopLoadMore();
            }
        });
    }

    private void fillAdapter(List<M_Service> services, int maxPage, boolean isLoadMore) {
        // A null or empty page that is not from load-more hides the list and shows the no-data
        // view. The adapter is left untouched.
        if ((services == null || services.isEmpty()) && !isLoadMore) {
            rlNoData.setVisibility(View.VISIBLE);
            smoothListView.setVisibility(View.GONE);
            smoothListView.setLoadMoreEnable(false);
        } else {
            rlNoData.setVisibility(View.GONE);
            smoothListView.setVisibility(View.VISIBLE);
            // For example, page 2 with maxPage 3 keeps load-more on, while page 3 with maxPage 3
            // turns it off.
            smoothListView.setLoadMoreEnable(page < maxPage);
            mAdapter.setData(services, isLoadMore);
        }
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Intents without an action are ignored.
        if (intent == null || StringUtils.isBlank(intent.getAction()))
            return;

        if ("BROADCAST_ADD_CAR".equals(intent.getAction())) {
            // Only the add-car action is handled: the user's default car replaces carInfo and the
            // list reloads from page 1 with it. This lookup shows no progress dialog, and a
            // failure keeps the previous car.
            CarManageLogic.user_default_car(mContext, cancelSign,
                    LibraryHelper.userManager().getAutoUserID(), new HttpRequest.AutoCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSucceed(Object result) {
                    APIM_Car car = (APIM_Car) result;
                    carInfo = car.getMyCarInfo();
                    rights_service_list(false);
                }

                @Override
                public void onFailed() {
                    ToastUtil.showNetErrorMessage(mContext);
                }

                @Override
                public void onFinish() {

                }

            });
        }

    }

    @OnClick({2131493343})
    public void onViewClicked() {
        // Closes the screen. The view binding calls this method when ll_back is clicked.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills this activity's @BindView fields and wires its @OnClick handler
        // from the activity's window.
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the list from page 1.
        rights_service_list(false);
    }

    @Override
    public void onLoadMore() {
        // Requests the page after the current one.
        rights_service_list(true);
    }
}
