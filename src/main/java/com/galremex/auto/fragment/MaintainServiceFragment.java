/*
 * Shows a pull-to-refresh list of maintenance services for one car and service kind, loaded page
 * by page from the server. Setup reads car, service kind, rights ID and purchase flag from the
 * fragment arguments, then attaches an adapter and registers for the add-car broadcast. The first
 * fetch happens in lazyLoad only while the adapter is empty; refresh reloads page 1, and load-more
 * asks for the next page. Server results go through fillAdapter, which toggles between the list
 * and the no-data view and switches load-more on or off. Tapping a row opens one of two detail
 * screens, chosen by whether a rights ID was supplied.
 */
package com.galremex.auto.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galremex.auto.R;
import com.galremex.auto.activity.serviceAppoint.applicable.ApplicablePackageDetailsActivity;
import com.galremex.auto.activity.serviceAppoint.maintain.MaintainServiceAllActivity;
import com.galremex.auto.activity.serviceAppoint.maintain.ProjectDetailsActivity;
import com.galremex.auto.adapter.serviceAppoint.MaintainServiceAdapter;
import com.galremex.auto.dao.CarManageLogic;
import com.galremex.auto.dao.ServiceAppointLogic;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Service;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.model.apimodel.APIM_ServiceList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.LazyFragment;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own refresh and load-more listener, so onRefresh and onLoadMore below are the list's
 * entry points for paging.
 */
public class MaintainServiceFragment extends LazyFragment implements SmoothListView.ISmoothListViewListener {
    @BindView(R.id.smoothListView)
    SmoothListView smoothListView;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    // 进入项目详情的请求码
    public static final int REQ_MORE = 288;
    /**
     * Set in onCreateView and used in onDestroyView; after unbinding, the bound views become null,
     * which the request callbacks check for.
     */
    Unbinder unbinder;

    /**
     * May be null, in which case requests send an empty car ID and plate; it is replaced whenever
     * the add-car broadcast leads to a fresh default-car lookup.
     */
    private M_Car carInfo;

    private MaintainServiceAdapter adapter;
    /**
     * Holds the last page number requested, starting from 1; it is 0 until the first request, and
     * refresh always resets it to 1.
     */
    private int page = 0;

    /**
     * Sent as the search keyword on every request; the empty string means no filter.
     */
    private String search = "";
    // 服务类别Id
    private String serviceKindID;
    // 权益Id，非空时转至适用套餐详情
    private String rightsID;
    /**
     * Read with a default of 0 and forwarded only to the package details screen.
     */
    private int isBuy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View viewFragment = inflater.inflate(R.layout.auto_fragment_maintain_service, null);

        // Butter Knife fills smoothListView and rlNoData here, so init must not run before this.
        unbinder = ButterKnife.bind(this, viewFragment);
        return viewFragment;

    }

    @Override
    protected void init() {
        initData();
        initListener();
    }

    private void initData() {
        // getArguments() must be non-null here; the caller supplies all four keys, and any missing
        // string simply arrives as null.
        serviceKindID = getArguments().getString("serviceKindID");
        carInfo = (M_Car) getArguments().getSerializable("carInfo");
        rightsID = getArguments().getString("rightsID");
        isBuy = getArguments().getInt("isBuy", 0);

        smoothListView.setRefreshEnable(true);
        //加载更多不可用
        smoothListView.setLoadMoreEnable(false);
        smoothListView.setSmoothListViewListener(this);

        adapter = new MaintainServiceAdapter(mContext, new ArrayList<M_Service>());
        smoothListView.setAdapter(adapter);
        
        // Receiving this action later triggers handleReceiver, which refetches the default car and
        // reloads the list.
        String[] acts = {"BROADCAST_ADD_CAR"};
        registerReceiver(acts);
    }

    private void initListener() {
        // The click position runs one ahead of the adapter index, so a tap at position 1 opens
        // item 0.
        smoothListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 转至详情
                turnToMore(adapter.getItem(position - 1));
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // 加载数据
        if (adapter.getData().isEmpty()) {
            // The empty check skips refetching when the fragment becomes visible again after data
            // has already loaded.
            search_service_list(false);
        }
    }


    // 转至详情
    private void turnToMore(M_Service item) {
        // Only the project-details path uses startActivityForResult, so onActivityResult hears
        // back only from that screen.
        if (StringUtils.isBlank(rightsID)) {
            // 跳转到项目详情
            Intent intent = new Intent(mContext, ProjectDetailsActivity.class);
            intent.putExtra("INTENT_SERVICE_ID", item.getServiceID());
            intent.putExtra("INTENT_CAR_INFO", carInfo);
            startActivityForResult(intent, REQ_MORE);
        } else {
            // 跳转到适用套餐详情
            Intent intent = new Intent(mContext, ApplicablePackageDetailsActivity.class);
            intent.putExtra("INTENT_SERVICE_ID", item.getServiceID());
            intent.putExtra("INTENT_CAR_INFO", carInfo);
            intent.putExtra("INTENT_RIGHTS_ID", rightsID);
            intent.putExtra("INTENT_IS_BUY", isBuy);
            startActivity(intent);
        }
    }

    // 显示维修保养项目
    private void search_service_list(final boolean isLoadMore) {
        // A missing car sends empty strings rather than failing, so the list can still load
        // without a selected car.
        String carID = carInfo == null ? "" : carInfo.getCarID();
        String plateNumber = carInfo == null ? "" : carInfo.getPlateNumber();

        ServiceAppointLogic.search_service_list(mContext,
                carID,
                plateNumber,
                serviceKindID,
                search,
                isLoadMore ? ++page : (page = 1),
                20,
                new HttpRequest.AutoCallback() {
                    @Override
                    public void onStart() {
                        showPd();
                    }

                    @Override
                    public void onSucceed(Object data) {
                        // The view may have been destroyed and unbound while the request was in
                        // flight; in that case the result is dropped.
                        if (smoothListView == null) {
                            return;
                        }
                        APIM_ServiceList result = (APIM_ServiceList) data;
                        // 服务
                        List<M_Service> items = result.getServiceList();
                        // 最大页数
                        int maxPage = result.getMaxpage();
                        // 加载适配器
                        fillAdapter(items, maxPage, isLoadMore);
                    }

                    @Override
                    public void onFailed() {
                        if (isLoadMore) {
                            // Undoes the increment from the request so a retry asks for the same
                            // page again; for example, a failed load of page 3 leaves page back at
                            // 2.
                            page--;
                        }
                        ToastUtil.showNetErrorMessage(mContext);
                    }

                    @Override
                    public void onFinish() {
                        // The progress dialog is dismissed before the null check, so it closes
                        // even when the view is already gone.
                        dismissPd();
                        if (smoothListView == null) {
                            return;
                        }
                        smoothListView.stopRefresh();
                        smoothListView.stopLoadMore();
                    }
                });
    }

    // 加载适配器
    private void fillAdapter(List<M_Service> items, int maxPage, boolean isLoadMore) {
        // A null or empty result turns load-more off, and on refresh it also shows the no-data view.
        if (isLoadMore && (items == null || items.isEmpty())) {
            // An empty later page only stops paging and leaves the rows already shown in place.
            smoothListView.setLoadMoreEnable(false);
        } else if (items == null || items.isEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
            smoothListView.setVisibility(View.GONE);
            smoothListView.setLoadMoreEnable(false);
        } else {
            rlNoData.setVisibility(View.GONE);
            smoothListView.setVisibility(View.VISIBLE);
            // Paging stays on only while pages remain: with maxPage 3, page 1 or 2 enables
            // load-more, and page 3 disables it.
            smoothListView.setLoadMoreEnable(page >= maxPage ? false : true);
            // isLoadMore is passed through so the adapter can treat this page as a continuation
            // rather than a fresh first page.
            adapter.setData(items, isLoadMore);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful return from project details; the host activity must be a
        // MaintainServiceAllActivity, or the cast throws.
        if (Activity.RESULT_OK == resultCode) {
            if (REQ_MORE == requestCode) {
                if (getActivity() != null) {
                    ((MaintainServiceAllActivity) getActivity()).setNum();
                }
            }
        }
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // A null intent or blank action is ignored before the action is compared.
        if (intent == null || StringUtils.isBlank(intent.getAction()))
            return;
        if ("BROADCAST_ADD_CAR".equals(intent.getAction())) {
            // This lookup has empty start and finish hooks, so no progress dialog is shown for it.
            CarManageLogic.user_default_car(mContext,
                    new Object(),
                    LibraryHelper.userManager().getAutoUserID(),
                    new HttpRequest.AutoCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSucceed(Object data) {
                            APIM_Car result = (APIM_Car) data;
                            // The new default car replaces carInfo before the reload, so the
                            // refreshed list uses that car's ID and plate.
                            carInfo = result.getMyCarInfo();
                            search_service_list(false);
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This unbind nulls the bound views that the in-flight request callbacks test before
        // touching the list.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        search_service_list(false);
    }

    @Override
    public void onLoadMore() {
        search_service_list(true);
    }
}
