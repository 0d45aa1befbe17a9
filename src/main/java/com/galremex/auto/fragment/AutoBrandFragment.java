/*
 * Shows a searchable, sidebar-indexed list of car brands with a hot-brand header above it; picking
 * a brand from either loads that brand's series into a right-hand drawer, and picking a series
 * starts ChooseProductiveYearActivity. Setup runs once from onActivityCreated through init, which
 * builds the adapter and header, binds them to the views, attaches listeners and fires the two
 * brand requests. selectedAutoModels carries the chosen brand from the click handlers to the
 * series request, while searchSeq lets only the newest search reply reach the adapter. The edit
 * flag, plate number and type name from the setters are read only when a series row is tapped.
 */
package com.galremex.auto.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.auto.R2;
import com.galremex.auto.activity.home.ChooseProductiveYearActivity;
import com.galremex.auto.adapter.home.AutoBrandAdapter;
import com.galremex.auto.dao.CarManageLogic;
import com.galremex.auto.model.M_AutoModels;
import com.galremex.auto.model.M_AutoModelsSeries;
import com.galremex.auto.model.apimodel.APIM_AutoModels;
import com.galremex.auto.model.apimodel.APIM_AutoModelsSeries;
import com.galremex.auto.util.HttpRequest;
import com.galremex.auto.view.HeaderAutoHotBrandView;
import com.galremex.auto.view.Sidebar;
import com.galremex.library.base.BaseFragment;
import com.galremex.library.base.CommonAdapter;
import com.galremex.library.base.CommonViewHolder;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.SearchView;
import com.galremex.library.view.swipelistview.SwipeListView;

import java.util.ArrayList;

public class AutoBrandFragment extends BaseFragment{
    @BindView(R2.id.listview)
    SwipeListView listview;
    @BindView(R2.id.sidebar)
    Sidebar sidebar;
    @BindView(R2.id.floating_header)
    RoundTextView floatingHeader;
    @BindView(R2.id.searchView)
    SearchView searchView;
    @BindView(R2.id.drawer)
    DrawerLayout drawer;
    @BindView(R2.id.lv_series)
    ListView lvSeries;
    @BindView(R2.id.tv_auto_name)
    TextView tvAutoName;
    @BindView(R2.id.iv_auto_pic)
    ImageView ivAutoPic;
    private AutoBrandAdapter mAdapter;
    private HeaderAutoHotBrandView headerAutoBrandView;//热门品牌头布局
    Unbinder unbinder;
    /**
     * Forwarded unchanged as INTENT_IS_EDIT; false unless setEdit is called.
     */
    private boolean isEdit;
    /**
     * Written by both the list click and the hot-brand header click, then read by
     * autoModels_series_list to choose which brand's series to fetch.
     */
    private M_AutoModels selectedAutoModels;
    private String plateNum;//车牌号
    private String carTypeName;//车型名称
    /**
     * Increments on every search request; a reply is applied only if its captured number still
     * equals this one.
     */
    private int searchSeq;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.auto_fragment_auto_brand,null);
        // The Unbinder is kept so onDestroyView can null the bound views.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so every @BindView field is already set when init touches it.
        init();
    }

    /**
     * Order matters: initView hands mAdapter to the list and sidebar, so initData must create it
     * first, and the listeners are attached before net starts loading.
     */
    private void init(){
        initData();
        initView();
        initListener();
        net();
    }

    private void initData(){
        // Starts empty; the first search reply fills it through setData.
        mAdapter = new AutoBrandAdapter(getActivity(), new ArrayList<M_AutoModels>());
        headerAutoBrandView = new HeaderAutoHotBrandView(mActivity);
        // The header is handed the brand list here, before initView sets the adapter.
        headerAutoBrandView.fillView("", listview);
    }

    private void initView(){
        listview.setAdapter(mAdapter);
        listview.setFooterDividersEnabled(false);
        sidebar.setHeader(floatingHeader);
        sidebar.setListView(listview);
        sidebar.setAutoBrandAdapter(mAdapter);

        searchView.setTvCancelVisible(View.GONE);
    }

    private void initListener(){
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are one ahead of adapter indices, so tapping position 1 reads
                // adapter item 0.
                selectedAutoModels = mAdapter.getItem(position-1);
                tvAutoName.setText(selectedAutoModels.getName());
                // The drawer header shows the brand's picture, or auto_default_img in its place.
                imageManager.loadUrlImage(selectedAutoModels.getPic(),ivAutoPic, R.mipmap.auto_default_img);
                autoModels_series_list();
            }
        });
        headerAutoBrandView.setOnItemClickListener(new HeaderAutoHotBrandView.OnItemClickListener() {
            @Override
            public void onItemClick(M_AutoModels m) {
                selectedAutoModels = m;
                imageManager.loadUrlImage(selectedAutoModels.getPic(),ivAutoPic, R.mipmap.auto_default_img);
                tvAutoName.setText(selectedAutoModels.getName());
                autoModels_series_list();
            }
        });
        searchView.setOnThinkingClickListener(new SearchView.OnThinkingClickListener() {
            @Override
            public void onThinkingClick(String strSearch) {
                // The text passed in is not used; the search method reads the current text from
                // searchView itself.
                search_autoModels_list();
            }
        });
    }

    public void setEdit(boolean isEdit){
        this.isEdit = isEdit;
    }

    /**
     * Like the other two setters, the value is read only when a series row is tapped, so it can be
     * set at any point before that.
     */
    public void setPlateNum(String plateNum){
        this.plateNum = plateNum;
    }

    public void setCarTypeName(String carTypeName){
        this.carTypeName = carTypeName;
    }

    private void net(){
        // Both requests start together; only the hot-brand request shows and dismisses the
        // progress dialog.
        search_autoModels_list_hot();
        search_autoModels_list();
    }

    /**
     * 模糊搜索车辆品牌信息接口
     */
    private void search_autoModels_list(){
        // Sends the search field's current text, including on the first load from net. Only the
        // reply to the latest request goes to mAdapter.setData.
        final int seq = ++searchSeq;
        CarManageLogic.search_autoModels_list(mContext, searchView.getStrSearch(), new HttpRequest.AutoCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object result) {
                // Example: text typed twice gives requests 1 and 2; if reply 1 arrives after
                // request 2 was sent, 1 != 2 and it is dropped.
                if (seq != searchSeq) return;
                APIM_AutoModels response = (APIM_AutoModels) result;
                mAdapter.setData(response.getAutoModelsList());
            }

            @Override
            public void onFailed() {
                // Failures are not checked against searchSeq, so an older request's failure still
                // shows the toast.
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取所有热门车辆品牌信息接口
     */
    private void search_autoModels_list_hot(){
        CarManageLogic.search_autoModels_list_hot(mContext, new HttpRequest.AutoCallback() {

            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object result) {
                APIM_AutoModels response = (APIM_AutoModels) result;
                // Hot brands fill the header only; the main list stays on the search results.
                headerAutoBrandView.setData(response.getAutoModelsList());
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
     * 根据品牌ID获取车辆车系信息接口
     */
    private void autoModels_series_list(){
        // Uses the brand selected at request time. The row click below uses that same brand.
        final M_AutoModels requestedAutoModels = selectedAutoModels;
        // Reads selectedAutoModels, so a brand must be chosen before this call; both click
        // handlers set it first.
        CarManageLogic.autoModels_series_list(mContext, selectedAutoModels.getAutoModelsOID(), new HttpRequest.AutoCallback() {

            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object result) {
                // unbind sets lvSeries to null in onDestroyView, so a reply that arrives after the
                // view is gone returns here.
                if (lvSeries == null) return;
                APIM_AutoModelsSeries response = (APIM_AutoModelsSeries) result;
                // A new adapter replaces the previous brand's series list each time.
                lvSeries.setAdapter(new CommonAdapter<M_AutoModelsSeries>(mContext, R.layout.auto_item_auto_series, response.getSeriesList()) {
                    @Override
                    public void convert(CommonViewHolder helper, final M_AutoModelsSeries item, int position) {
                        helper.setText(R.id.tv_name, item.getName());
                        helper.setOnclickListener(R.id.ll_root, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, ChooseProductiveYearActivity.class);
                                intent.putExtra("INTENT_CAR_SERIES_ID",item.getCarSeriesID());
                                intent.putExtra("INTENT_CAR_SERIES_NAME",item.getName());
                                // Brand fields come from requestedAutoModels, so a row always
                                // opens with the brand its series list was loaded for.
                                intent.putExtra("INTENT_AUTO_MODELS_OID",requestedAutoModels.getAutoModelsOID());
                                intent.putExtra("INTENT_AUTO_MODELS_NAME",requestedAutoModels.getName());
                                intent.putExtra("INTENT_AUTO_MODELS_PIC",requestedAutoModels.getPic());
                                intent.putExtra("INTENT_IS_EDIT",isEdit);
                                intent.putExtra("INTENT_PLATE_NUM",plateNum);
                                intent.putExtra("INTENT_PLATE_TYPE_NAME",carTypeName);
                                startActivity(intent);
                            }
                        });
                    }
                });
                // The drawer opens only after the list is filled, so it never shows the old
                // brand's series.
                drawer.openDrawer(Gravity.RIGHT);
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
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field; the async callbacks above rely on this for their lvSeries
        // check.
        unbinder.unbind();
    }
}
