/*
 * Lists beauty and modification services for one car: a grid of decoration kinds on top, and below
 * it a paged, refreshable grid of services for the chosen kind, with a button showing how many
 * services are in the stored cart. init reads the car, installs an empty service adapter,
 * registers two broadcasts, sets the cart count, wires the listeners and then loads the kinds.
 * When the kinds load, the first kind is picked and page 1 of its services is requested. Paging
 * state lives in page, the loaded services in list and the stored cart in serviceList; fillAdapter
 * and setNum use these to mark services already in the cart. Tapping a service opens its details
 * for a result, and a cart change from there or from a broadcast refreshes the count and the
 * marks.
 */
package com.galremex.auto.activity.serviceAppoint.beauty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.flyco.roundview.RoundTextView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.galremex.auto.R;
import com.galremex.auto.R2;
import com.galremex.auto.activity.serviceAppoint.maintain.ProjectDetailsActivity;
import com.galremex.auto.activity.serviceAppoint.maintain.SelectedProjectActivity;
import com.galremex.auto.adapter.serviceAppoint.BeautyAdapter;
import com.galremex.auto.adapter.serviceAppoint.BeautyItemAdapter;
import com.galremex.auto.dao.ServiceAppointLogic;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_DecorateKind;
import com.galremex.auto.model.M_Service;
import com.galremex.auto.model.apimodel.APIM_DecorateKindList;
import com.galremex.auto.model.apimodel.APIM_ServiceList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 美容改装
 */

public class BeautyActivity extends BaseActivity {

    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R2.id.gv_beauty)
    GridView gvBeauty;
    @BindView(R2.id.gv_beauty_project)
    GridView gvBeautyProject;
    @BindView(R2.id.rtv_selected)
    RoundTextView rtvSelected;
    @BindView(R2.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R2.id.rl_no_data)
    RelativeLayout rlNoData;

    /**
     * Kinds from the last kind response; set only when that request succeeds.
     */
    private List<M_DecorateKind> decorateKindList;
    private BeautyAdapter modifyAdapter;
    /**
     * Service grid adapter, created empty in initData so it exists before any service response or
     * setNum call.
     */
    private BeautyItemAdapter adapter;
    /**
     * Last requested service page, counting from 1; it is reset to 1 on refresh or kind change and
     * advanced on load more.
     */
    private int page = 1;
    /**
     * Services in the stored cart for this car, read by setNum; the per-response lists that reuse
     * this name are distinct from it.
     */
    private List<M_Service> serviceList = new ArrayList<>();
    private String selectedServiceID;
    private M_Car carInfo;
    /**
     * ID of the selected kind; null until the kind list loads.
     */
    private String decorateKindID;
    /**
     * All services loaded for the current kind across pages, used by setNum to re-mark cart
     * entries.
     */
    private List<M_Service> list = new ArrayList<>();

    public static final String INTENT_CAR = "INTENT_CAR";

    /**
     * Request code for the details screen; only a RESULT_OK returned with this code refreshes the
     * cart marks.
     */
    private static final int REQ_MORE = 288;

    @Override
    public void setContentView() {
        this.setContentView(R.layout.auto_activity_beauty);
    }

    @Override
    public void init() {

        initData();
        initView();
        initListener();

        // Runs after initData because the request reads carInfo, which must be non-null or
        // getCarID throws.
        decorate_kind_list();
    }

    private void initData() {

        carInfo = (M_Car) getIntent().getSerializableExtra(INTENT_CAR);

        adapter = new BeautyItemAdapter(mContext, new ArrayList<M_Service>(), false);
        gvBeautyProject.setAdapter(adapter);

        registerReceiver(new String[]{"BROADCAST_DELETE_SELECTED_SUCCESS", "BROADCAST_TO_SELECTED"});
    }

    private void initView() {

        lhTvTitle.setText("美容改装");

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOverScrollBottomShow(false);
        refreshLayout.setEnableLoadmore(true);

        // Updates the cart count only, since no services are loaded yet to mark.
        setNum(false);
    }

    private void initListener() {

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {

                showNoCancelPd();
                // Refresh restarts at page 1 of the current kind.
                decorate_service_list(false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

                showNoCancelPd();
                // Load more requests the next page and appends it.
                decorate_service_list(true);
            }
        });

        gvBeauty.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Tapping the kind that is already selected does nothing; otherwise the highlight
                // moves and page 1 of the new kind is loaded.
                if (!decorateKindID.equals(decorateKindList.get(position).getDecorateKindID())) {

                    modifyAdapter.setSelected(position);
                    decorateKindID = decorateKindList.get(position).getDecorateKindID();

                    showNoCancelPd();
                    decorate_service_list(false);
                }
            }
        });

        gvBeautyProject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Kept in a field, but the details screen receives it through the intent extra.
                selectedServiceID = adapter.getItem(position).getServiceID();


                Intent intent = new Intent(mContext, ProjectDetailsActivity.class);
                intent.putExtra("INTENT_SERVICE_ID", selectedServiceID);
                intent.putExtra("INTENT_CAR_INFO", carInfo);
                // The result returns through onActivityResult with REQ_MORE.
                startActivityForResult(intent, REQ_MORE);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void decorate_kind_list() {

        // When kinds exist, the dialog from onStart stays open into the service request, which
        // closes it in its own onFinish; the empty and failed branches close it here.
        ServiceAppointLogic.decorate_kind_list(mContext, carInfo.getCarID(), carInfo.getPlateNumber(), new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {

                showPd();
            }

            @Override
            public void onSucceed(Object response) {

                APIM_DecorateKindList model = (APIM_DecorateKindList) response;

                decorateKindList = model.getDecorateKindList();

                if (!ListUtils.isEmpty(decorateKindList)) {

                    // The first kind is selected by default.
                    decorateKindID = decorateKindList.get(0).getDecorateKindID();
                    modifyAdapter = new BeautyAdapter(mContext, decorateKindList);
                    gvBeauty.setAdapter(modifyAdapter);

                    decorate_service_list(false);
                }
                else {

                    List<M_Service> serviceList = new ArrayList<>();
                    // An empty batch that is not from load more makes fillAdapter show the no-data
                    // view.
                    fillAdapter(serviceList, 0, false);

                    dismissPd();
                }
            }

            @Override
            public void onFailed() {

                ToastUtil.showNetErrorMessage(mContext);

                dismissPd();

            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void decorate_service_list(final boolean isLoadMore) {

        if (!isLoadMore) {
            // A fresh load discards the accumulated services before the request; load more keeps
            // them.
            list.clear();
        }

        // For load more the page is pre-incremented, so page 3 requests page 4; otherwise page is
        // reset to 1 and 1 is sent. Each request asks for 20 services.
        ServiceAppointLogic.decorate_service_list(mContext, carInfo.getCarID(), carInfo.getPlateNumber(), decorateKindID,
                isLoadMore ? ++page : (page = 1), 20, new HttpRequest.AutoCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object response) {

                APIM_ServiceList model = (APIM_ServiceList) response;

                List<M_Service> serviceList = model.getServiceList();

                // Appending to list keeps every loaded page available for setNum's re-marking.
                list.addAll(serviceList);

                fillAdapter(serviceList, model.getMaxpage(), isLoadMore);
            }

            @Override
            public void onFailed() {

                if (isLoadMore) {
                    // Rolls back the earlier increment so the next load more retries the same
                    // page.
                    page--;
                }

                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {

                dismissPd();

                // Both refresh states are ended, whichever gesture started the request.
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
            }
        });
    }

    /**
     * Updates the service grid with one response batch; here serviceList is the batch, while
     * this.serviceList is the cart.
     */
    private void fillAdapter(List<M_Service> serviceList, int maxPage, boolean isLoadMore) {

        // An empty batch that is not from load more hides the grid and the refresh layout and shows
        // the no-data view.
        if (ListUtils.isEmpty(serviceList) && !isLoadMore) {

            rlNoData.setVisibility(View.VISIBLE);
            rlNoData.setBackgroundColor(getResources().getColor(com.galremex.auto.R.color.bg_f5));
            gvBeautyProject.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
        }
        else {

            // An empty batch from load more also lands here and leaves the grid visible.
            rlNoData.setVisibility(View.GONE);
            gvBeautyProject.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.VISIBLE);

            // Load more stays enabled only while pages remain: page 2 of a maxPage of 3 enables
            // it, and page 3 of 3 disables it.
            refreshLayout.setEnableLoadmore(page < maxPage);


            adapter.setData(serviceList, isLoadMore);

            // Marks each cart service that appears in this batch; the inner loop stops at the
            // first match for each cart entry.
            for(M_Service serviceSelected : this.serviceList){

                for(M_Service service : serviceList){

                    if(serviceSelected.getServiceID().equals(service.getServiceID())){

                        adapter.setSelectService(serviceSelected.getServiceID());
                        break;
                    }
                }
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK && requestCode == REQ_MORE){

            // Returning from details with RESULT_OK reloads the cart and re-marks the selections.
            setNum(true);
        }
    }

    @OnClick({R2.id.ll_back, R2.id.rtv_selected})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_back) {

            finish();
        } else if (id == R.id.rtv_selected) {

            // Opens the cart screen for the same car.
            Intent intent = new Intent(mContext, SelectedProjectActivity.class);
            intent.putExtra("INTENT_CAR_INFO", carInfo);
            startActivity(intent);
        }
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {

        if (intent != null && !StringUtils.isBlank(intent.getAction())) {

            switch (intent.getAction()) {

                case "BROADCAST_DELETE_SELECTED_SUCCESS":

                    // A deletion from the cart needs the marks rebuilt, so it reloads with isLoad
                    // true; the to-selected broadcast only updates the count.
                    setNum(true);
                    break;
                case "BROADCAST_TO_SELECTED":

                    setNum(false);
                    break;
            }
        }
    }

    private void setNum(boolean isLoad) {

        // Cart data is stored per car under the car ID followed by "selected"; when no JSON is
        // stored, nothing changes.
        JSONObject json = LibraryHelper.getJson(carInfo.getCarID() + "selected");

        if (json != null) {

            try {

                // Replaces the cart list from the "service" array; a JSONException is printed and
                // leaves the previous list and label in place.
                serviceList = JsonUtil.jsonToObjectList(json.getString("service"), M_Service.class);

                rtvSelected.setText("查看购物车（" + serviceList.size() + "）");

                // 设置已选服务
                if (isLoad) {

                    // Every mark is cleared first so services removed from the cart lose theirs,
                    // then cart services found among all loaded pages in list are marked again.
                    adapter.getSelectData().clear();
                    adapter.notifyDataSetChanged();
                    for(M_Service serviceSelected : this.serviceList){

                        for(M_Service service : this.list){

                            if(serviceSelected.getServiceID().equals(service.getServiceID())){

                                adapter.setSelectService(serviceSelected.getServiceID());
                                break;
                            }
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }
}
