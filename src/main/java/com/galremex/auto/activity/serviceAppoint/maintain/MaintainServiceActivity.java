/*
 * Lists maintenance services for the current car in a paged grid with search by name,
 * pull-to-refresh and load-more, and marks the items already in the car's cart. A request builds a
 * search from the car, search text and page, then appends the result to the loaded list and hands
 * that page to the adapter. The cart is read from locally stored JSON for the car, and setNum
 * refreshes the cart count and marks after a details page returns or a cart broadcast arrives.
 * Changing the car re-fetches its info and stored mileage, and either reloads the list or returns
 * the car to the caller.
 */
package com.galremex.auto.activity.serviceAppoint.maintain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.flyco.roundview.RoundTextView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.galremex.auto.adapter.serviceAppoint.ServiceTypeAdapter;
import com.galremex.auto.dao.ServiceAppointLogic;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Service;
import com.galremex.auto.model.M_ServiceSearch;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.model.apimodel.APIM_ServiceList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.auto.view.HeaderAutoBaseView;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.DateTimeUtil;
import com.galremex.library.util.DateUtil;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.SearchView;
import com.galremex.park.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MaintainServiceActivity extends BaseActivity {

    @BindView(R.mipmap.haoxiangzu)
    TextView lhTvTitle;

    @BindView(2131493774)
    SearchView searchView;
    @BindView(R.mipmap.drive_examine_pass)
    GridView gvOther;
    @BindView(R.mipmap.identityicon)
    LinearLayout llHeader;
    private HeaderAutoBaseView headerAutoBaseView;
    @BindView(2131493633)
    TwinklingRefreshLayout refreshLayout;

    /**
     * Request codes that onActivityResult uses to tell the car chooser apart from the service
     * details page.
     */
    private static final int REQ_CHANGE_CAR = 0x110;
    private static final int REQ_MORE = 0x120;

    private M_Car carInfo;
    @BindView(2131493718)
    RoundTextView rtvConfirm;
    @BindView(2131493666)
    RelativeLayout rlNoData;

    private ServiceTypeAdapter otherAdapter;

    private String selectedServiceID;

    /**
     * Sent with every search; nothing in this class changes it.
     */
    private String serviceTypeID = "1";

    /**
     * Current page: reset to 1 for a fresh query, raised by one on load-more, and lowered again if
     * that load-more fails.
     */
    private int page = 1;

    /**
     * Cart items for the current car, replaced on each setNum call and used to mark grid cells.
     */
    private List<M_Service> serviceList = new ArrayList<>();//选择的项目

    /**
     * All items loaded for the current query across pages; setNum(true) matches the cart against
     * it.
     */
    private List<M_Service> list = new ArrayList<>();

    @Override
    public void setContentView() {
        setContentView(com.galremex.auto.R.layout.auto_activity_maintain_service);
    }

    @Override
    public void init() {
        // initView calls setNum, which needs carInfo and otherAdapter from initData; the first
        // page is requested only after the listeners are set.
        initData();
        initView();
        initListener();
        common_service_list(false);
    }

    private void initData() {
        // Later code dereferences carInfo without a null check, so the caller must supply this
        // extra.
        carInfo = (M_Car) getIntent().getSerializableExtra("car");

        otherAdapter = new ServiceTypeAdapter(mContext, new ArrayList<M_Service>(), false, true);
        gvOther.setAdapter(otherAdapter);

        // Each registered action is dispatched in handleReceiver below.
        registerReceiver(new String[]{
                "BROADCAST_APPOINT_SUCCESS",
                "BROADCAST_DELETE_SELECTED_SUCCESS",
                "BROADCAST_TO_SELECTED",
                "BROADCAST_UPDATE_CAR_SUCCESS"
        });
    }

    private void initView() {
        lhTvTitle.setText("保养服务");
        searchView.setTvCancelVisible(View.GONE);

        headerAutoBaseView = new HeaderAutoBaseView(mActivity);
        headerAutoBaseView.fillView("", llHeader);
        headerAutoBaseView.setData(carInfo);
        headerAutoBaseView.showCurrentMileage(true);
        headerAutoBaseView.showRightArrow(true);

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOverScrollBottomShow(false);
        refreshLayout.setEnableLoadmore(true);

        setNum(false);
    }

    private void initListener() {

        // Opens the car chooser with the current car ID; the choice comes back under
        // REQ_CHANGE_CAR.
        headerAutoBaseView.setOnClickListener(new HeaderAutoBaseView.OnClickListener() {
            @Override
            public void onClick(M_Car carInfo0) {
                Intent intent0 = new Intent(mContext, ChooseCarActivity.class);
                intent0.putExtra("carID", carInfo0.getCarID());
                startActivityForResult(intent0, REQ_CHANGE_CAR);
            }
        });
        // Tapping the mileage hands the current car back to the caller with RESULT_OK and closes
        // this screen.
        headerAutoBaseView.setOnCurrentMileageClickListener(new HeaderAutoBaseView.OnCurrentMileageClickListener() {
            @Override
            public void onCurrentMileageClick() {
                Intent intent0 = new Intent();
                intent0.putExtra("carInfo", carInfo);
                setResult(RESULT_OK, intent0);
                finish();
            }
        });

        // Searching and clearing both reload from page 1; the search text is read inside
        // common_service_list.
        searchView.setSearchViewListener(new SearchView.SearchViewListener() {
            @Override
            public void onSearch(String str) {
                common_service_list(false);
            }

            @Override
            public void onClear() {
                common_service_list(false);
            }
        });

        gvOther.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                turnToMore(otherAdapter.getItem(position));
            }
        });

        // Pull-down restarts at page 1; pull-up asks for the next page and keeps what is loaded.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                common_service_list(false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                common_service_list(true);
            }
        });
    }

    /**
     * 跳转到详情页
     */
    private void turnToMore(M_Service service) {
        selectedServiceID = service.getServiceID();
        Intent intent = new Intent(mContext, ProjectDetailsActivity.class);
        intent.putExtra("INTENT_SERVICE_ID", service.getServiceID());
        intent.putExtra("INTENT_CAR_INFO", carInfo);
        startActivityForResult(intent, REQ_MORE);
    }

    private void common_service_list(final boolean loadMore) {
        if (!loadMore) {
            // Cleared before the request, so a fresh query drops the old pages even if the request
            // then fails.
            list.clear();
        }

        M_ServiceSearch serviceSearch = new M_ServiceSearch();
        serviceSearch.setUserID(LibraryHelper.userManager().getAutoUserID());
        serviceSearch.setCarID(carInfo.getCarID());
        serviceSearch.setPlateNumber(carInfo.getPlateNumber());
        serviceSearch.setServiceTypeID(serviceTypeID);
        //服务名
        serviceSearch.setName(searchView.getStrSearch());
        //行驶里程
        serviceSearch.setDriverMileage(carInfo.getDriverMileage());

        // For example, a load-more on page 3 asks for page 4, while a refresh or search always
        // asks for page 1.
        page = loadMore ? page + 1 : 1;

        //分页
        serviceSearch.setPage(page);
        // Page size is fixed at 20 rows.
        serviceSearch.setRows(20);
        ServiceAppointLogic.common_service_list(mContext, serviceSearch, new HttpRequest.AutoCallback() {

            @Override
            public void onStart() {
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object data) {
                APIM_ServiceList result = (APIM_ServiceList) data;

                // The full loaded list grows here, while the adapter gets only this page along
                // with the load-more flag.
                list.addAll(result.getServiceList());
                fillAdapter(result.getServiceList(), result.getMaxpage(), loadMore);
            }

            @Override
            public void onFailed() {
                // Rolls back the increment so the next load-more asks for the same page again: a
                // failed request for page 4 leaves page at 3.
                if (loadMore) {
                    page--;
                }
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                // Both indicators are stopped here, so whichever gesture started the request ends.
                dismissPd();
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
            }
        });
    }

    private void fillAdapter(List<M_Service> datas, int maxPage, boolean loadMore) {
        // An empty result that is not from a load-more hides the grid and the refresh layout and
        // shows the no-data view.
        if (ListUtils.isEmpty(datas) && !loadMore) {
            rlNoData.setVisibility(View.VISIBLE);
            gvOther.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            rlNoData.setVisibility(View.GONE);
            gvOther.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.VISIBLE);
            // Load-more stays on only while pages remain: page 2 of 3 keeps it, page 3 of 3 turns
            // it off.
            refreshLayout.setEnableLoadmore(page < maxPage);

            otherAdapter.setData(datas, loadMore);

            // Marks cart items found in this page only; earlier pages keep their marks in the
            // adapter.
            for (M_Service localService : serviceList) {
                for (M_Service service : datas) {
                    if (localService.getServiceID().equals(service.getServiceID())) {
                        otherAdapter.setSelectService(localService.getServiceID());
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // A null intent or blank action is ignored before any comparison.
        if (intent == null || StringUtils.isBlank(intent.getAction())) {
            return;
        }
        if ("BROADCAST_APPOINT_SUCCESS".equals(intent.getAction())) {//预约成功
            finish();
        } else if ("BROADCAST_DELETE_SELECTED_SUCCESS".equals(intent.getAction())) {//选择项目界面删除之后
            setNum(true);
        } else if ("BROADCAST_TO_SELECTED".equals(intent.getAction())) {//添加之后
            setNum(false);
        } else if ("BROADCAST_UPDATE_CAR_SUCCESS".equals(intent.getAction())) {//车辆更新之后
            // The update broadcast carries the car ID, which is re-fetched just like a car chosen
            // on the chooser screen.
            user_car_choose_info(intent.getStringExtra("carID"));
        }
    }

    @OnClick({2131493343, 2131493718})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.galremex.auto.R.id.ll_back) {
            // RESULT_FIRST_USER on back, here and in onBackPressed, lets the caller tell a plain
            // exit from the RESULT_OK that carries a car.
            setResult(RESULT_FIRST_USER);
            finish();
        } else if (id == com.galremex.auto.R.id.rtv_confirm) {
            // The check uses the header's car, but the cart page is then given the carInfo field.
            if (headerAutoBaseView.getCarInfo() == null) {
                ToastUtil.showMessage(mContext, "请先添加车辆");
                return;
            }
            Intent intent = new Intent(mContext, SelectedProjectActivity.class);
            intent.putExtra("INTENT_CAR_INFO", carInfo);
            startActivity(intent);
        }
    }

    private void user_car_choose_info(String carID) {
        ServiceAppointLogic.user_car_choose_info(mContext, LibraryHelper.userManager().getAutoUserID(), carID, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object data) {
                APIM_Car carResult = (APIM_Car) data;
                // The fetched car replaces carInfo, so later searches and cart lookups use its ID
                // and plate.
                carInfo = carResult.getCurrentCarInfo();
                headerAutoBaseView.setData(carInfo);

                String mile = null;
                // Per-car stored JSON holds a "date" and a "mileage"; when getDiffDay between now
                // and the stored date exceeds 90, the entry is cleared and no mileage is used.
                JSONObject json = LibraryHelper.getJson(carInfo.getCarID());
                if (json != null) {
                    try {
                        String strDate = json.getString("date");
                        if (DateTimeUtil.getDiffDay(DateUtil.now_yyyy_MM_dd_HH_mm(), strDate) > 90) {
                            LibraryHelper.clearData(carInfo.getCarID());
                        } else {
                            mile = json.getString("mileage");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Without a usable mileage the car goes back to the caller with RESULT_OK;
                // otherwise the mileage is applied and the cart and page 1 reload.
                if (StringUtils.isBlank(mile)) {
                    Intent intent0 = new Intent();
                    intent0.putExtra("carInfo", carInfo);
                    setResult(RESULT_OK, intent0);
                    finish();
                } else {
                    // The stored mileage must parse as a number; a NumberFormatException is not
                    // caught here.
                    carInfo.setDriverMileage(Double.parseDouble(mile));
                    headerAutoBaseView.setDriverMileage(Double.parseDouble(mile));
                    setNum(false);
                    common_service_list(false);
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


    @Override
    public void onBackPressed() {
        setResult(RESULT_FIRST_USER);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CHANGE_CAR:
                    // data must carry "carID"; picking the same car again does no fetch.
                    String carID = data.getStringExtra("carID");
                    if (!carID.equals(carInfo.getCarID())) {
                        user_car_choose_info(carID);
                    }
                    break;
                case REQ_MORE:
                    // Returning from a details page re-reads the cart and rebuilds every mark,
                    // since items may have been added or removed there.
                    setNum(true);
                    break;
            }
        }
    }

    /**
     * With clear false only the cart count is refreshed; with clear true the adapter's marks are
     * wiped and rebuilt from the cart.
     */
    private void setNum(boolean clear) {
        // The cart is stored as JSON under the car ID plus "selected", with the items in its
        // "service" field. If nothing is stored, the cart is treated as empty and the marks are
        // cleared.
        JSONObject json = LibraryHelper.getJson(carInfo.getCarID() + "selected");

        if (json == null) {
            serviceList = new ArrayList<>();
            rtvConfirm.setText("查看购物车（" + serviceList.size() + "）");
            otherAdapter.getSelectData().clear();
            otherAdapter.notifyDataSetChanged();
            return;
        }

        try {
            // If the JSON lacks "service", the exception leaves the earlier cart list and button
            // text in place.
            serviceList = JsonUtil.jsonToObjectList(json.getString("service"), M_Service.class);
            //购物车数量
            rtvConfirm.setText("查看购物车（" + serviceList.size() + "）");
            //重新勾选已选项目
            if (clear) {
                otherAdapter.getSelectData().clear();
                otherAdapter.notifyDataSetChanged();

                // Unlike fillAdapter, this matches the cart against every loaded page, not just
                // the latest one.
                for (M_Service localService : serviceList) {
                    for (M_Service service : list) {
                        if (localService.getServiceID().equals(service.getServiceID())) {
                            otherAdapter.setSelectService(localService.getServiceID());
                            break;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the onViewClicked method to this activity's views.
        ButterKnife.bind(this);
    }
}
