/*
 * Shows service categories in one grid and the services of the selected category in a second,
 * paged grid inside a pull-to-refresh layout. Whenever the fragment is shown again, or resumes
 * with no rows loaded, it fetches the user's default car, then the category list, then the first
 * page of services for the first category. Each of these requests is started from the previous
 * one's success callback. The car, the selected category ID, the page counter and the accumulated
 * rows are fields shared by these callbacks and by the refresh, load-more and click listeners.
 * Services stored locally as selected for the car are read back and marked in the service grid
 * when the detail screen returns OK or a selection broadcast arrives.
 */
package com.galremex.auto.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.trinea.android.common.util.ListUtils;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.galremex.auto.R;
import com.galremex.auto.R2;
import com.galremex.auto.activity.home.ClassificationSearchActivity;
import com.galremex.auto.activity.serviceAppoint.maintain.ProjectDetailsActivity;
import com.galremex.auto.adapter.home.ClassificationAdapter;
import com.galremex.auto.adapter.serviceAppoint.BeautyItemAdapter;
import com.galremex.auto.dao.CarManageLogic;
import com.galremex.auto.dao.ServiceAppointLogic;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Service;
import com.galremex.auto.model.M_ServiceKind;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.model.apimodel.APIM_ServiceKindList;
import com.galremex.auto.model.apimodel.APIM_ServiceList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseFragment;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.SearchView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassificationFragment extends BaseFragment {
    @BindView(R2.id.searchView)
    SearchView searchView;
    @BindView(R2.id.gv_beauty)
    GridView gvBeauty;
    @BindView(R2.id.gv_beauty_project)
    GridView gvBeautyProject;
    @BindView(R2.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R2.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    /**
     * Default car from the last lookup, or null when the user has none; null makes service queries
     * run without car ID or plate and makes setNum return at once.
     */
    private M_Car carInfo;
    /**
     * Adapter of the service grid; created empty in initData and refilled by fillAdapter.
     */
    private BeautyItemAdapter adapter;
    /**
     * Categories from the last category query; positions clicked in the category grid index into
     * this list.
     */
    private List<M_ServiceKind> serviceKindList;

    /**
     * Category grid adapter, replaced on each successful category query; its selected position
     * marks the current category.
     */
    private ClassificationAdapter modifyAdapter;
    /**
     * Category sent with every service query; reset to the first category on each category load
     * and changed by category clicks.
     */
    private String serviceKindID;
    private String selectedServiceID;
    /**
     * Services stored as selected for the current car, loaded by setNum; fillAdapter marks each
     * one that also appears in a newly shown page.
     */
    private List<M_Service> serviceList = new ArrayList<>();
    /**
     * All service rows loaded since the last first-page request: cleared when page 1 is requested
     * and appended to on each success. onResume reloads only while it is empty.
     */
    private List<M_Service> list = new ArrayList<>();
    /**
     * Request code for the detail screen; onActivityResult reacts only to this code.
     */
    private static final int REQ_MORE = 288;
    /**
     * Number of the last requested service page, starting at 1.
     */
    private int page = 1;
    /**
     * Keyword sent with service queries; it stays empty here because the search box opens a
     * separate screen.
     */
    private String search = "";

    Unbinder unbinder;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.auto_fragment_classification, null);
        // Kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is set before the listeners are attached, so a refresh that reaches
        // fillAdapter always finds it.
        initData();
        initView();
        initListener();
    }

    private void initData() {
        adapter = new BeautyItemAdapter(mContext, new ArrayList<M_Service>(), false);
        gvBeautyProject.setAdapter(adapter);
        // Both actions are delivered to handleReceiver, which rereads the stored selections.
        registerReceiver(new String[]{"BROADCAST_DELETE_SELECTED_SUCCESS", "BROADCAST_TO_SELECTED"});
    }

    private void initView() {
        searchView.setMaxWordNum(50);
        searchView.setFilter();
        // Only the cancel text is hidden; the search itself is handled by the listener set in
        // initListener.
        searchView.setTvCancelVisible(View.GONE);
        // Pull-down reloads page 1 and pull-up asks for the next page; fillAdapter later turns
        // load-more off on the last page.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOverScrollBottomShow(false);
        refreshLayout.setEnableLoadmore(true);
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                showNoCancelPd();
                // Pull-down restarts from page 1 and clears the accumulated rows.
                search_service_list(false);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                showNoCancelPd();
                // Pull-up asks for page + 1; on failure the counter is rolled back.
                search_service_list(true);
            }
        });
        gvBeauty.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the category already selected does nothing. Any other category is
                // highlighted, becomes the query category and has its first page loaded.
                if (!serviceKindID.equals(serviceKindList.get(position).getServiceKindID())) {
                    modifyAdapter.setSelected(position);
                    serviceKindID = serviceKindList.get(position).getServiceKindID();
                    showNoCancelPd();
                    search_service_list(false);
                }
            }
        });

        gvBeautyProject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail screen for the tapped service with the current car, which may
                // be null; the result returns to onActivityResult under REQ_MORE.
                selectedServiceID = adapter.getItem(position).getServiceID();
                Intent intent = new Intent(mContext, ProjectDetailsActivity.class);
                intent.putExtra("INTENT_SERVICE_ID", selectedServiceID);
                intent.putExtra("INTENT_CAR_INFO", carInfo);
                startActivityForResult(intent, REQ_MORE);
            }
        });

        searchView.setSearchViewListener(new SearchView.SearchViewListener() {
            @Override
            public void onSearch(String content) {
                // Searching does not filter this grid; it opens the search screen with the typed
                // text and the current car.
                Intent intent = new Intent(mContext, ClassificationSearchActivity.class);
                intent.putExtra("INTENT_SEARCH", content);
                intent.putExtra("INTENT_CAR_INFO", carInfo);
                startActivity(intent);
            }

            @Override
            public void onClear() {

            }
        });
    }

    /**
     * 当这个fragment的隐藏状态改变时触发该方法，参数是Fragment是否被隐藏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each time the fragment becomes visible, the whole chain from the default car down to
        // page 1 runs again.
        if(!hidden){
            user_default_car();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only while visible and empty, so a resume after rows were loaded keeps the
        // current page and selection.
        if (isVisible() && ListUtils.isEmpty(list)) {
            user_default_car();
        }
    }
    /**
     * 查询默认车辆
     */
    private void user_default_car() {
        CarManageLogic.user_default_car(mContext, LibraryHelper.userManager().getAutoUserID(), new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object data) {
                APIM_Car apiM_car = (APIM_Car) data;
                // A missing car or a blank car ID both count as no default car.
                if (apiM_car.getMyCarInfo() == null || StringUtils.isBlank(apiM_car.getMyCarInfo().getCarID())) {
                    carInfo = null;
                } else {
                    carInfo = apiM_car.getMyCarInfo();
                }
                // The category query runs whether or not a car was found; if the car lookup fails,
                // the chain stops after the toast.
                search_serviceKind_list();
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

    /**
     * 查询项目分类列表
     */
    private void search_serviceKind_list() {
        ServiceAppointLogic.search_serviceKind_list(mContext, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                // The dialog opened here is closed in the empty branch, on failure, or by the
                // service query's onFinish.
                showPd();
            }

            @Override
            public void onSucceed(Object data) {
                // The view may have been unbound before the response arrived, which nulls the
                // bound fields, so the result is dropped.
                if (gvBeauty == null)
                    return;
                APIM_ServiceKindList apiM_serviceKindList = (APIM_ServiceKindList) data;
                serviceKindList = apiM_serviceKindList.getServiceKindList();
                if (!ListUtils.isEmpty(serviceKindList)) {
                    // Each category load resets the query category to the first entry.
                    serviceKindID = serviceKindList.get(0).getServiceKindID();
                    modifyAdapter = new ClassificationAdapter(mContext, serviceKindList);
                    gvBeauty.setAdapter(modifyAdapter);

                    search_service_list(false);
                } else {
                    // With no categories, an empty first page switches to the no-data view.
                    fillAdapter(new ArrayList<M_Service>(), 0, false);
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

    private void search_service_list(final boolean isLoadMore) {
        // A first-page request drops the accumulated rows before sending.
        if (!isLoadMore)
            list.clear();
        // 没有默认车辆时不带车辆信息查询
        String carID = carInfo == null ? null : carInfo.getCarID();
        String plateNumber = carInfo == null ? null : carInfo.getPlateNumber();
        // Load-more pre-increments the counter and refresh resets it: with page at 3, load-more
        // requests 4 and refresh requests 1. Pages hold 20 rows.
        ServiceAppointLogic.search_service_list(mContext, carID, plateNumber, serviceKindID, search, isLoadMore ? ++page : (page = 1), 20, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object data) {
                // Skips the update when the views were unbound while the request was running.
                if (refreshLayout == null)
                    return;
                APIM_ServiceList apiM_serviceList = (APIM_ServiceList) data;
                // This local list shadows the field; the page is appended to the field, and only
                // the new page is passed to fillAdapter together with the load-more flag.
                List<M_Service> list = apiM_serviceList.getServiceList();
                ClassificationFragment.this.list.addAll(list);
                fillAdapter(list, apiM_serviceList.getMaxpage(), isLoadMore);
            }

            @Override
            public void onFailed() {
                // Rolls back a failed next page so the next pull-up asks for the same page: page 2
                // becomes 3 for the request, then returns to 2 on failure.
                if (isLoadMore)
                    page--;
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                // Closes the dialog and ends both pull animations; the null check covers views
                // already unbound.
                dismissPd();
                if (refreshLayout == null)
                    return;
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
            }
        });
    }

    private void fillAdapter(List<M_Service> list, int maxPage, boolean isLoadMore) {
        // An empty first page switches to the no-data view and hides the whole refresh layout. An
        // empty load-more page keeps the rows already shown.
        if (ListUtils.isEmpty(list) && !isLoadMore) {
            rlNoData.setVisibility(View.VISIBLE);
            rlNoData.setBackgroundColor(getResources().getColor(R.color.bg_f5));
            gvBeautyProject.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            rlNoData.setVisibility(View.GONE);
            gvBeautyProject.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.VISIBLE);
            // Load-more stays enabled while page < maxPage: page 2 of 5 keeps it on, and page 5 of
            // 5 turns it off.
            refreshLayout.setEnableLoadmore(page >= maxPage ? false : true);
            adapter.setData(list, isLoadMore);
            // For each stored selected service, marks the first matching row of this page; the
            // inner loop stops at that match.
            for (M_Service service : serviceList) {
                for (M_Service service2 : list) {
                    if (service.getServiceID().equals(service2.getServiceID())) {
                        adapter.setSelectService(service.getServiceID());
                        break;
                    }
                }
            }
        }
    }

    /**
     * Rereads the stored selections for the current car into serviceList. With flag true it also
     * clears the adapter's selection and re-marks each stored service found among all loaded rows.
     * With flag false only serviceList changes, and the marks appear the next time fillAdapter
     * runs. With no car there is nothing to read.
     */
    private void setNum(boolean flag) {
        if (carInfo == null) {
            return;
        }
        try {
            // Selections are stored under the car ID followed by "selected"; a null result leaves
            // serviceList unchanged.
            JSONObject jsonObject = LibraryHelper.getJson(carInfo.getCarID() + "selected");
            if (jsonObject != null) {
                // The stored object keeps the selected services as a JSON string under "service".
                serviceList = JsonUtil.jsonToObjectList(jsonObject.getString("service"), M_Service.class);
                if (flag) {
                    adapter.getSelectData().clear();
                    adapter.notifyDataSetChanged();
                    for (M_Service service : serviceList) {
                        for (M_Service service2 : list) {
                            if (service.getServiceID().equals(service2.getServiceID())) {
                                adapter.setSelectService(service.getServiceID());
                                break;
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // A missing or unreadable "service" entry leaves serviceList as it was.
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the detail screen re-reads the selections.
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_MORE) {
            setNum(true);
        }
    }

    /**
     * 处理接收器
     */
    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Intents without an action are ignored. Delete success rebuilds the marks;
        // BROADCAST_TO_SELECTED only reloads serviceList.
        if (intent == null || StringUtils.isBlank(intent.getAction())) {
            return;
        }
        if ("BROADCAST_DELETE_SELECTED_SUCCESS".equals(intent.getAction())) {
            setNum(true);
        } else if ("BROADCAST_TO_SELECTED".equals(intent.getAction())) {
            setNum(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; callbacks that arrive later see the nulls and return.
        unbinder.unbind();
    }
}
