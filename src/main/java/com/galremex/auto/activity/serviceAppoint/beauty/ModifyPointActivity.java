/*
 * Lets the user pick a service point (company) for one beauty service, then hands the choice on.
 * Startup is a chain: initData reads the intent and queries the projects. Its success picks
 * projectGuid and calls initLocation, which needs the location permission before getCenter can
 * run. A location fix sets center and loads page 1 of companies. The progress dialog shown in
 * initData stays up until that load ends or a step fails. The isAssistance flag is read once and
 * decides whether the project picker is locked and whether a chosen company goes to order
 * confirmation or back to the caller.
 */
package com.galremex.auto.activity.serviceAppoint.beauty;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.galremex.auto.activity.serviceAppoint.OrderConfirmActivity;
import com.galremex.auto.activity.store.ServicePointDetailActivity;
import com.galremex.auto.adapter.serviceAppoint.ServicePointAdapter;
import com.galremex.auto.dao.ComponyLogic;
import com.galremex.auto.dao.ServiceLogic;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Company;
import com.galremex.auto.model.M_CompanySearch;
import com.galremex.auto.model.M_FilterItem;
import com.galremex.auto.model.M_Project;
import com.galremex.auto.model.M_Service;
import com.galremex.auto.model.apimodel.APIM_Companys;
import com.galremex.auto.model.apimodel.APIM_ProjectList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.base.CommonAdapter;
import com.galremex.library.base.CommonViewHolder;
import com.galremex.library.util.AMapUtil;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.SmoothListView.SmoothListView;
import com.galremex.park.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ModifyPointActivity extends BaseActivity implements SmoothListView.ISmoothListViewListener {

    /**
     * Intent extra key for the M_Service that initData reads; the screen needs it present.
     */
    public static final String SERVICE = "SERVICE";
    /**
     * COMPONYID and ISASSISTANCE hold the same key strings that initData reads as literals, so the
     * two must stay equal.
     */
    public static final String COMPONYID = "INTENT_COMPANY_INFO";
    public static final String ISASSISTANCE = "INTENT_IS_ASSISTANCE";

     @BindView(R.id.lh_tv_title)
     TextView lhTvTitle;
     @BindView(R.id.tv_area)
     TextView tvArea;
     @BindView(R.id.tv_service)
     TextView tvService;
     @BindView(R.id.tv_sort)
     TextView tvSort;
     @BindView(R.id.smoothListView)
     SmoothListView smoothListView;
     @BindView(R.id.rl_no_data)
     RelativeLayout rlNoData;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;

    @BindView(R.id.iv_area)
    ImageView ivArea;
    @BindView(R.id.iv_service)
    ImageView ivService;
    @BindView(R.id.iv_sort)
    ImageView ivSort;

    private ServicePointAdapter mAdapter;

    /**
     * Last page requested from the company list; reset to 1 on refresh, raised by one on load-more
     * and stepped back if that load fails.
     */
    int page = 1;
    /**
     * Location as "longitude,latitude", set by getCenter; the company query sends it, so it is
     * null until a fix succeeds.
     */
    private String center;

    /**
     * Entries for the three filter drop-downs; area and sort hold only the defaults setData adds,
     * and serviceList is filled from the project query.
     */
    private List<M_FilterItem> areaList = new ArrayList<>();
    private List<M_FilterItem> serviceList = new ArrayList<>();
    private List<M_FilterItem> sortList = new ArrayList<>();
    /**
     * Reused on each non-assistance selection: cleared and refilled with the one service sent to
     * OrderConfirmActivity.
     */
    private List<M_Service> mServiceList = new ArrayList<>();
    /**
     * The service from the intent; onSelectClick rewrites its project lists in place.
     */
    private M_Service service;
    private List<M_Project> projectList = new ArrayList<>();
    private List<M_Project> businessProjectList = new ArrayList<>();//商家报价项目
    /**
     * Every company loaded so far, across pages and in order; sent whole with an assistance-mode
     * selection.
     */
    private List<M_Company> componyList = new ArrayList<>();
    /**
     * Project the company list is filtered by, and the one onSelectClick looks up in
     * businessProjectList.
     */
    private String projectGuid;
    private String serviceType;//服务类型
    private M_Car carInfo;
    /**
     * Locks the project picker and changes what selecting a company does.
     */
    private boolean isAssistance;
    /**
     * Selected company id given to the adapter; replaced when a selection broadcast arrives.
     */
    private String componyID;

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_modify_point);
    }

    @Override
    public void init() {
        // Order matters: initView reads service and isAssistance, and initListener attaches to the
        // adapter, all set up by initData.
        initData();
        initView();
        initListener();
    }

    private void initData() {
        serviceType = getIntent().getStringExtra("INTENT_SERVICE_TYPE_ID");
        carInfo = (M_Car) getIntent().getSerializableExtra("INTENT_CAR_INFO");
        isAssistance = getIntent().getBooleanExtra("INTENT_IS_ASSISTANCE",false);
        componyID = getIntent().getStringExtra("INTENT_COMPANY_INFO");

        // Precondition: the SERVICE extra must be present, since service is used below without a
        // null check.
        service = (M_Service) getIntent().getSerializableExtra(SERVICE);
        // The business member's own quote is kept whole here; onSelectClick narrows the member's
        // list to one project taken from it, so another project can still be chosen afterwards.
        if (service.getBusinessMember() != null){
            businessProjectList = service.getBusinessMember().getProjectList();
        }
        // Starts empty so the list view has an adapter before any company page arrives;
        // fillAdapter feeds it later.
        mAdapter = new ServicePointAdapter(mContext, new ArrayList<M_Company>(),componyID,serviceType,true);
        smoothListView.setAdapter(mAdapter);

        // Both actions are handled in handleReceiver: one closes this screen after a booking, the
        // other rebuilds the list from another screen's choice.
        registerReceiver(new String[]{"BROADCAST_APPOINT_SUCCESS"
                ,"BROADCAST_SELECT_POINT"});

        setData();

        // This dialog is closed only by a failure along the startup chain or by the company load's
        // onFinish.
        showPd();
        beauty_project_list();
    }

    private void setData() {
        // Each of these drop-downs gets only a default entry with key "0", so it offers one
        // choice.
        M_FilterItem area = new M_FilterItem("0","附近");
        areaList.add(area);

        M_FilterItem sort = new M_FilterItem("0","综合排序");
        sortList.add(sort);
    }

    /**
     * 查询美容项目
     */
    private void beauty_project_list() {
        ServiceLogic.beauty_project_list(mContext,service.getServiceID(), new HttpRequest.AutoCallback() {

            @Override
            public void onSucceed(Object object) {
                APIM_ProjectList model = (APIM_ProjectList)object;
                projectList = model.getProjectList();
                // Picks the starting project. In assistance mode it is the one whose guid equals
                // the incoming service's first project, so that list must not be empty. Otherwise
                // it is the first project returned. Every project becomes a filter entry either
                // way. If assistance mode finds no match, projectGuid stays null and the label is
                // left unchanged.
                if (isAssistance){
                    for (int i = 0; i < projectList.size(); i++) {
                        M_Project project = projectList.get(i);
                        if (project.getProjectGuid().equals(service.getProjectList().get(0).getProjectGuid())){
                            tvService.setText(project.getProjectName());
                            projectGuid = project.getProjectGuid();
                        }

                        M_FilterItem filterItem = new M_FilterItem(project.getProjectGuid(),project.getProjectName());
                        serviceList.add(filterItem);
                    }

                }else {
                    for (int i = 0; i < projectList.size(); i++) {
                        M_Project project = projectList.get(i);
                        if (i == 0){
                            tvService.setText(project.getProjectName());
                            projectGuid = project.getProjectGuid();
                        }

                        M_FilterItem filterItem = new M_FilterItem(project.getProjectGuid(),project.getProjectName());
                        serviceList.add(filterItem);
                    }

                }

                // Continues the startup chain with the dialog still up.
                initLocation();
            }

            @Override
            public void onFailed() {
                // The chain stops here, so no company list is loaded.
                dismissPd();
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void initView() {
        lhTvTitle.setText(service.getServiceName());

        // In assistance mode the project stays the incoming one, so the project drop-down is made
        // unclickable.
        if (isAssistance){
            llService.setClickable(false);
        }

    }

    private void initListener() {

        smoothListView.setSmoothListViewListener(this);
        // Pull-to-refresh reloads page 1; load-more starts off and fillAdapter turns it on only
        // while pages remain.
        smoothListView.setRefreshEnable(true);
        smoothListView.setLoadMoreEnable(false);
        smoothListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list view's position runs one ahead of the adapter index, so row position 1
                // opens adapter item 0.
                M_Company company = mAdapter.getItem(position - 1);
                Intent intent = new Intent(mContext, ServicePointDetailActivity.class);
                intent.putExtra(ServicePointDetailActivity.INTENT_COMPANY_ID,company.getCompanyID());
                startActivity(intent);
            }
        });

        // This listener belongs to the current adapter instance, which is why handleReceiver calls
        // initListener again after it replaces the adapter.
        mAdapter.setOnSelectClickListener(new ServicePointAdapter.OnSelectClickListener() {

            @Override
            public void onSelectClick(M_Company selectedCompany,int position) {
                // Replaces the project list of the shared service and of its business member (which
                // the order is built from) with only the project currently chosen, taken from the
                // member's own quote kept in initData, and sets the member's money to that quoted
                // project's. If projectGuid matches no quoted project, the lists are empty. The
                // service is sent on as a one-element list.
                if (!isAssistance){
                    mServiceList.clear();
                    List<M_Project> projects = new ArrayList<>();
                    for (int i = 0; i < businessProjectList.size(); i++) {
                        M_Project project = businessProjectList.get(i);
                        if (project.getProjectGuid().equals(projectGuid)){
                            projects.add(businessProjectList.get(i));
                            service.getBusinessMember().setServiceMoney(String.valueOf(project.getProjectMoney()));
                            service.getBusinessMember().setServiceMoney_real(String.valueOf(project.getProjectMoney_real()));
                            break;
                        }
                    }
                    service.setProjectList(projects);
                    if (service.getBusinessMember() != null){
                        service.getBusinessMember().setProjectList(projects);
                    }
                    mServiceList.add(service);

                    Intent intent = new Intent(mContext, OrderConfirmActivity.class);
                    intent.putExtra("INTENT_CAR_INFO",carInfo);
                    intent.putExtra("INTENT_SERVICE_TYPE_ID",serviceType);
                    intent.putExtra("INTENT_COMPANY_INFO",selectedCompany);
                    intent.putExtra("INTENT_SERVICE_LIST", (Serializable) mServiceList);
                    startActivity(intent);
                }else {
                    // Assistance mode sends the choice out with the full loaded list and the row,
                    // so registered receivers can show the same selection. It then returns the
                    // company to the caller as the result and closes.
                    Intent intent = new Intent("BROADCAST_SELECT_POINT");
                    intent.putExtra("INTENT_COMPANY_INFO",selectedCompany.getCompanyID());
                    intent.putExtra("componyList", (Serializable) componyList);
                    intent.putExtra("position",position);
                    sendBroadcast(intent);

                    Intent intent2 = new Intent();
                    intent2.putExtra("INTENT_COMPANY_INFO",selectedCompany);
                    setResult(RESULT_OK,intent2);
                    finish();

                }
            }
        });
    }

    /**
     * 收广播
     *
     * @param context
     * @param intent
     */
    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Broadcasts without an action are ignored.
        if (StringUtils.isBlank(intent.getAction())) {
            return;
        }

        if ("BROADCAST_APPOINT_SUCCESS".equals(intent.getAction())){//预约成功
            finish();

        }else if ("BROADCAST_SELECT_POINT".equals(intent.getAction())){//选择门店
            // Rebuilds the list from the broadcast's company list instead of reloading, marks the
            // chosen company and scrolls to its row. It then reattaches the listeners, because the
            // select listener belonged to the replaced adapter. A missing position extra scrolls
            // to the top.
            componyID = intent.getStringExtra("INTENT_COMPANY_INFO");
            int position = intent.getIntExtra("position",0);
            List<M_Company> mCompanyList = (List<M_Company>) intent.getSerializableExtra("componyList");
            mAdapter = new ServicePointAdapter(mContext, mCompanyList,componyID,serviceType,true);
            smoothListView.setAdapter(mAdapter);
            smoothListView.setSelection(position);

            initListener();
        }
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // Without the permission, the request's result arrives in getLocationYes or getLocationNo;
        // with it, locating starts at once.
        if (!AndPermission.hasPermission(mContext, Permission.LOCATION)) {
            requestLocationPermission();
        } else {
            getCenter();
        }
    }


    /**
     * 请求定位权限
     */
    private void requestLocationPermission() {
        // Request code 1001 ties this request to the two methods annotated with 1001, and
        // callback(this) sends the result to them.
        AndPermission.with(this)
                .requestCode(1001)
                .permission(Permission.LOCATION)
                .callback(this)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        // Shown when the system wants an explanation before asking again.
                        AndPermission.rationaleDialog(mContext, rationale).show();
                    }
                }).start();
    }

    /**
     * 获取位置权限
     *
     * @param grantedPermissions
     */
    @PermissionYes(1001)
    private void getLocationYes(@NonNull List<String> grantedPermissions) {
        // The granted branch of the startup chain goes on to locating.
        getCenter();
    }

    /**
     * 没有获取定位权限
     *
     * @param deniedPermissions
     */
    @PermissionNo(1001)
    private void getLocationNo(@NonNull List<String> deniedPermissions) {
        // The dialog from initData must be closed here, since the chain ends without a company
        // load.
        dismissPd();
        ToastUtil.showMessage(mContext,"为了app能正常使用，请打开定位权限");
    }



    /**
     * 获取中心区域
     */
    private void getCenter() {
        // Gets the current location; success sets center and loads page 1 of companies, and
        // failure closes the dialog with a message.
        AMapUtil.getInstence().init(this,true, new AMapUtil.GetAMapListener() {
            @Override
            public void onMapListener(String city, AMapLocation aMapLocation, boolean isSuccess) {
                if (isSuccess){
                    // Longitude comes first: longitude 1.5 and latitude 2.5 give "1.5,2.5".
                    center = aMapLocation.getLongitude()+","+aMapLocation.getLatitude();

                    showPd();
                    beauty_compony_list(false);
                }else {
                    dismissPd();
                    ToastUtil.showMessage(mContext,"定位失败");
                }
            }
        });
    }

    /**
     * 美容中心列表查询
     */
    private void beauty_compony_list(final boolean isLoadMore) {
        // Loads one page of companies for projectGuid near center, and hands the reply to
        // componyList and fillAdapter.
        M_CompanySearch search = new M_CompanySearch();
        search.setProjectGuid(projectGuid);
        search.setCenter(center);
        // A refresh always asks for page 1. A load-more after page 2 asks for page 3, and if that
        // fails, onFailed steps page back to 2 so the next try repeats it.
        page = isLoadMore ? page + 1 : 1;
        search.setPage(page);
        // Pages have 20 rows; the reply's maxpage decides whether load-more stays on.
        search.setRows(20);

        ComponyLogic.beauty_compony_list(mContext,search, new HttpRequest.AutoCallback() {

            @Override
            public void onSucceed(Object object) {
                APIM_Companys model = (APIM_Companys) object;
                // A refresh replaces the collected companies and a load-more appends to them, even
                // when the page is empty.
                if (!isLoadMore) {
                    componyList.clear();
                }
                componyList.addAll(model.getCompanyList());
                fillAdapter(model.getCompanyList(), model.getMaxpage(),isLoadMore);

            }

            @Override
            public void onFailed() {
                if (isLoadMore) {
                    page = page - 1;
                }
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                // Closes the progress dialog and both pull indicators for this request.
                dismissPd();
                smoothListView.stopRefresh();
                smoothListView.stopLoadMore();
            }
        });
    }

    /**
     * 填充列表
     */
    private void fillAdapter(List<M_Company> datas, int maxPage,boolean isLoadMore) {
        // A null or empty page that is not from load-more shows the no-data view and hides the
        // list, and the adapter data is left untouched.
        if ((datas == null || datas.isEmpty()) && !isLoadMore) {
            rlNoData.setVisibility(View.VISIBLE);
            smoothListView.setVisibility(View.GONE);
        } else {
            // An empty load-more page also lands here, keeping the list visible.
            rlNoData.setVisibility(View.GONE);
            smoothListView.setVisibility(View.VISIBLE);

            // Load-more stays on while pages remain: page 1 of maxPage 3 enables it, and page 3 of
            // 3 disables it.
            smoothListView.setLoadMoreEnable((page < maxPage) ? true : false);
            mAdapter.setData(datas,isLoadMore);
        }
    }

    /**
     * Each drop-down header turns itself orange with an up arrow and resets the other two. Area
     * and sort choices only change their label, while a project choice sets projectGuid and
     * reloads companies from page 1.
     */
    @OnClick({R.id.ll_back, R.id.ll_area, R.id.ll_service, R.id.ll_sort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.ll_area://地区
                tvArea.setTextColor(getResources().getColor(R.color.font_orange_ff9000));
                tvService.setTextColor(getResources().getColor(R.color.font_black_2f));
                tvSort.setTextColor(getResources().getColor(R.color.font_black_2f));
                ivArea.setImageResource(R.mipmap.auto_up_orange);
                ivService.setImageResource(R.mipmap.auto_down);
                ivSort.setImageResource(R.mipmap.auto_down);

                //显示下拉列表
                showPopupListView(mContext,llArea, areaList,ivArea, new PopClickListener() {

                    @Override
                    public void onClick(int position) {
                        M_FilterItem areaItem = areaList.get(position);
                        tvArea.setText(areaItem.getValue());
                        ivArea.setImageResource(R.mipmap.auto_down_orange);
                    }
                });
                break;
            case R.id.ll_service://服务项目
                tvService.setTextColor(getResources().getColor(R.color.font_orange_ff9000));
                tvArea.setTextColor(getResources().getColor(R.color.font_black_2f));
                tvSort.setTextColor(getResources().getColor(R.color.font_black_2f));
                ivService.setImageResource(R.mipmap.auto_up_orange);
                ivArea.setImageResource(R.mipmap.auto_down);
                ivSort.setImageResource(R.mipmap.auto_down);

                //显示下拉列表
                showPopupListView(mContext,llService, serviceList,ivService, new PopClickListener() {

                    @Override
                    public void onClick(int position) {
                        M_FilterItem serviceItem = serviceList.get(position);
                        tvService.setText(serviceItem.getValue());
                        ivService.setImageResource(R.mipmap.auto_down_orange);

                        // This also changes which quoted project onSelectClick will pick.
                        projectGuid = serviceItem.getKey();
                        showPd();
                        beauty_compony_list(false);
                    }
                });
                break;
            case R.id.ll_sort://综合排序
                tvSort.setTextColor(getResources().getColor(R.color.font_orange_ff9000));
                tvArea.setTextColor(getResources().getColor(R.color.font_black_2f));
                tvService.setTextColor(getResources().getColor(R.color.font_black_2f));
                ivSort.setImageResource(R.mipmap.auto_up_orange);
                ivArea.setImageResource(R.mipmap.auto_down);
                ivService.setImageResource(R.mipmap.auto_down);

                //显示下拉列表
                showPopupListView(mContext,llSort, sortList,ivSort, new PopClickListener() {

                    @Override
                    public void onClick(int position) {
                        M_FilterItem sortItem = sortList.get(position);
                        tvSort.setText(sortItem.getValue());
                        ivSort.setImageResource(R.mipmap.auto_down_orange);
                    }
                });
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Reloads page 1 with the current projectGuid and center.
        beauty_compony_list(false);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after page; fillAdapter allows this only while page is below maxPage.
        beauty_compony_list(true);
    }


    /**
     * 显示下拉list
     */
    public static void showPopupListView(Context mContext, View parent, List<M_FilterItem> list, final ImageView imageView ,final PopClickListener popClickListener) {
        // Builds a full-width popup listing each item's value and shows it 2 pixels below parent.
        // It is focusable, so it takes touch and key focus while open. Tapping a row dismisses it
        // first, then calls popClickListener with the row index into list; with a null listener it
        // just closes. The dismiss listener sets imageView to the orange down arrow however the
        // popup closes.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.auto_layout_pop_listview, null);

        final PopupWindow mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(contentView);
        // 设置整个PopupWindow的背景
        mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 点击PopupWindow其他地方使其消失
        mPopWindow.setOutsideTouchable(true);

        ListView listView = (ListView) contentView.findViewById(R.id.listView);

        // Rows show only each item's value; callers read the key from their own list at the
        // returned index.
        CommonAdapter<M_FilterItem> mAdapter = new CommonAdapter<M_FilterItem>(mContext, R.layout.auto_item_pop_listview, list) {
            @Override
            public void convert(CommonViewHolder holder, M_FilterItem item, int position) {
                holder.setText(R.id.tv_name, item.getValue());
            }
        };
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                imageView.setImageResource(R.mipmap.auto_down_orange);
            }
        });

        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPopWindow.dismiss();

                if (popClickListener != null){
                    popClickListener.onClick(position);
                }

            }
        });

        mPopWindow.showAsDropDown(parent, 0, 2);

    }

    /**
     * 接口
     */
    public interface PopClickListener {
        /**
         * Receives the tapped row's index, which callers use to index the same list they passed
         * in.
         */
        public void onClick(int position);
    }
}
