/*
 * Shows the shopping cart of service items saved for one car and lets the user pick one group of
 * items to check out. initView reads the saved list from local JSON storage and car_service_canUse
 * asks the server which items can be used. sort and getIndexList then order the items and split
 * them into groups that share usability, business name and company name. Selecting a group
 * (setMoney) fills selectedList and the price totals, and isSettlement colours the checkout
 * button. Choosing a store for a group, adding items from the detail screen and deleting items all
 * write the list back to storage, re-sort and regroup it, and broadcast the change.
 */
package com.galremex.auto.activity.serviceAppoint.maintain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.auto.R2;
import com.galremex.auto.activity.serviceAppoint.OrderConfirmActivity;
import com.galremex.auto.activity.store.ServicePointActivity;
import com.galremex.auto.adapter.serviceAppoint.SelectedProjectAdapter;
import com.galremex.auto.dao.ServiceAppointLogic;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Company;
import com.galremex.auto.model.M_Service;
import com.galremex.auto.model.apimodel.APIM_ServiceList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.Convert;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.FixedListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已选项目（购物车）页面
 */

public class SelectedProjectActivity extends BaseActivity {

    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R2.id.fl_selected_project)
    FixedListView flvSelectedProject;
    @BindView(R2.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R2.id.tv_reduction_price)
    TextView tvReductionPrice;
    @BindView(R2.id.tv_settlement)
    TextView tvSettlement;
    @BindView(R2.id.ll_settlement)
    LinearLayout llSettlement;
    @BindView(R2.id.tv_noData)
    TextView tvNoData;
    @BindView(R2.id.rtv_select)
    RoundTextView rtvSelect;

    /**
     * Extra key for the M_Car passed in; the same car is forwarded to the detail, store and
     * order-confirm screens.
     */
    public static final String INTENT_CAR_INFO = "INTENT_CAR_INFO";
    // 车辆信息
    private M_Car carInfo;
    // 已选服务列表
    private List<M_Service> serviceList = new ArrayList<>();
    // 结算的服务列表
    private List<M_Service> selectedList = new ArrayList<>();
    // 索引数组
    private List<Integer> indexList = new ArrayList<>();
    /**
     * Last index of each group, derived from indexList, which holds each group's start index plus
     * a final sentinel equal to serviceList.size().
     */
    private List<Integer> lastIndexList = new ArrayList<>();
    /**
     * Half-open range [start, end) of the group whose store is being chosen; set in
     * onSelectCompany and read back when REQ_POINT returns.
     */
    private int start;
    private int end;
    /**
     * Request codes that let onActivityResult tell a return from the project detail screen apart
     * from a return from the store picker.
     */
    private static final int REQ_MORE = 0x120;
    private static final int REQ_POINT = 0x130;
    private M_Company company;

    private SelectedProjectAdapter adapter;

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_selected_project);
    }

    @Override
    public void init() {
        initData();
        initView();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // initView dereferences carInfo right away, so this extra must be present.
        carInfo = (M_Car) getIntent().getSerializableExtra(INTENT_CAR_INFO);
        registerReceiver(new String[]{"BROADCAST_TO_SELECTED",
                "BROADCAST_CHANGE_SELECTED"});
    }

    /**
     * 初始化页面
     */
    private void initView() {
        lhTvTitle.setText("购物车");
        // Storage key is the car ID followed by "selected"; the delete handler and the
        // store-selection result write back under the same key.
        JSONObject jsonObject = LibraryHelper.getJson(carInfo.getCarID()+"selected");
        if(jsonObject != null) {
            flvSelectedProject.setVisibility(View.VISIBLE);
            llSettlement.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            rtvSelect.setVisibility(View.GONE);
            try {
                // If parsing throws, serviceList keeps its previous contents: empty on first load,
                // or the old list when reloaded through BROADCAST_CHANGE_SELECTED.
                serviceList = JsonUtil.jsonToObjectList(jsonObject.getString("service"), M_Service.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(serviceList.size() == 0 ){
                flvSelectedProject.setVisibility(View.GONE);
                llSettlement.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);
                rtvSelect.setVisibility(View.VISIBLE);
                return;
            }
            // The server check runs only for a non-empty list; grouping, the adapter and the
            // listeners are all set up in its success callback.
            car_service_canUse();
        } else {
            flvSelectedProject.setVisibility(View.GONE);
            llSettlement.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
            rtvSelect.setVisibility(View.VISIBLE);
        }
    }

    private void getIndexList() {
        indexList.clear();
        lastIndexList.clear();
        // For an empty serviceList neither list gets any entry, because the sentinel is only added
        // at the last element.
        for(int i = 0; i < serviceList.size(); i++) {
            M_Service m = serviceList.get(i);
            if(i == 0) {
                indexList.add(i);
            } else if(!m.getCanUSE().equals(serviceList.get(i-1).getCanUSE())) {
                indexList.add(i);
            } else if(!m.getBusinessMember().getBusinessName().equals(serviceList.get(i-1).getBusinessMember().getBusinessName())) {
                indexList.add(i);
            } else if(!m.getCompany().getName().equals(serviceList.get(i-1).getCompany().getName())) {
                indexList.add(i);
            }
            // The sentinel lets any group's end be read as indexList.get(group+1); for rows A,A,B,
            // indexList becomes [0,2,3].
            if(i == serviceList.size() - 1) {
                indexList.add(serviceList.size());
            }
        }
        // Each group's last index is the next start minus one, so [0,2,3] yields [1,2].
        for(int i=1; i<indexList.size(); i++) {
            lastIndexList.add(indexList.get(i)-1);
        }
    }


    /**
     * 查询服务列表可用可不用
     */
    private void car_service_canUse() {
        ServiceAppointLogic.car_service_canUse(mContext, carInfo.getCarID(), serviceList, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object object) {
                APIM_ServiceList apim = (APIM_ServiceList)object;
                boolean flag = false;
                for (int i=0; i<serviceList.size(); i++) {
                    // Usability is copied by position, so the response list must be in the same
                    // order as serviceList and at least as long.
                    serviceList.get(i).setCanUSE(apim.getServiceList().get(i).getCanUSE());
                    if("1".equals(apim.getServiceList().get(i).getCanUSE())) {
                        flag = true;
                    }
                }
                // Sorting must come before getIndexList, since groups are only formed from
                // adjacent items.
                sort();
                getIndexList();
                // Selection is passed as row 0 when any item is usable and -1 for none. Sorting
                // orders canUSE ascending as strings, so a "1" comes ahead of a "2".
                adapter = new SelectedProjectAdapter(mContext, serviceList, indexList, lastIndexList, flag ? 0 : -1);
                flvSelectedProject.setAdapter(adapter);
                if(flag){
                    setMoney(0);
                }
                // 判断是否已选门店
                isSettlement();
                // 设置监听
                initListener();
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
     * 监听
     */
    private void initListener() {
        // 项目详情
        adapter.setOnItemCilcikListener(new SelectedProjectAdapter.OnItemCilcikListener() {
            @Override
            public void onItemCilcik(String serviceId, String canUSE) {
                // Only items marked usable open the detail screen; the result comes back as
                // REQ_MORE.
                if("1".equals(canUSE)) {
                    Intent intent = new Intent(mContext, ProjectDetailsActivity.class);
                    intent.putExtra("INTENT_SERVICE_ID", serviceId);
                    intent.putExtra("INTENT_CAR_INFO", carInfo);
                    startActivityForResult(intent, REQ_MORE);                }
            }
        });

        // 删除服务项目
        adapter.setOnDeleteClickListener(new SelectedProjectAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(final M_Service service, int position) {
                JSONObject jsonObj = new JSONObject();
                try {
                    // serviceList is saved as it stands and the groups are rebuilt from it; the
                    // code here does not remove service from serviceList itself.
                    jsonObj.put("service", JsonUtil.objectToJson(serviceList));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LibraryHelper.saveJson(carInfo.getCarID() + "selected", jsonObj);
                getIndexList();
                // 判断选中的是否为删除的是否一致
                boolean isSelected = false;
                for(int i = 0; i < selectedList.size(); i++){
                    // The match uses equals; when the deleted item was part of the checkout
                    // selection, the totals below are recalculated.
                    if(service.equals(selectedList.get(i))) {
                        selectedList.remove(i);
                        isSelected = true;
                        break;
                    }
                }
                // 删除选中的，显示价格，默认选中第一个且可用的
                if(isSelected) {
                    if(ListUtils.isEmpty(selectedList)) {
                        if(!ListUtils.isEmpty(adapter.getData())){
                            // With nothing left selected, the first row is selected again only
                            // when it is usable; otherwise the totals and the selection are
                            // cleared.
                            if("1".equals(adapter.getData().get(0).getCanUSE())) {
                                // 选中第一个
                                adapter.setSelected(0);
                                adapter.notifyDataSetChanged();
                                setMoney(0);
                            } else {
                                // 不选
                                tvReductionPrice.setVisibility(View.GONE);
                                tvDiscountPrice.setVisibility(View.GONE);
                                adapter.setSelected(-1);
                                adapter.notifyDataSetChanged();
                                tvSettlement.setText("结算");
                            }
                        }
                    } else {
                        double price = 0, reducePrice = 0;
                        for(int i = 0; i < selectedList.size(); i++) {
                            // Totals are summed from the remaining selected items in the same way
                            // as in setMoney.
                            price += Convert.getRoundMoney(Double.parseDouble(selectedList.get(i).getBusinessMember().getServiceMoney_real()));
                            reducePrice += Convert.getRoundMoney(Double.parseDouble(selectedList.get(i).getBusinessMember().getServiceMoney())) - Convert.getRoundMoney(Double.parseDouble(selectedList.get(i).getBusinessMember().getServiceMoney_real()));
                        }
                        tvDiscountPrice.setText(Convert.getMoneyString3(price));
                        if(reducePrice > 0) {
                            tvReductionPrice.setText("会员已减" + Convert.getMoneyString3(reducePrice));
                        } else {
                            tvReductionPrice.setText("");
                        }
                        tvSettlement.setText(ListUtils.isEmpty(selectedList) ? "结算" : "结算（" + selectedList.size() + "）");
                    }
                }
                // Sent after every delete so other screens can refresh their view of the cart.
                sendBroadcast(new Intent("BROADCAST_DELETE_SELECTED_SUCCESS"));
                isSettlement();
                // When the last item has been deleted, the view switches to the empty state.
                if(ListUtils.isEmpty(serviceList)) {
                    flvSelectedProject.setVisibility(View.GONE);
                    llSettlement.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                    rtvSelect.setVisibility(View.VISIBLE);
                }
            }
        });

        // 选中服务项目
        adapter.setOnSelectClickListener(new SelectedProjectAdapter.OnSelectClickListener() {
            @Override
            public void onSelectClick(int position) {
                // A click selects a whole group: position is expected to be that group's start
                // index.
                setMoney(position);
                isSettlement();
            }

            @Override
            public void onDeleteClick() {
                // Deselecting clears the checkout selection and the totals, which turns the
                // checkout button grey.
                selectedList.clear();
                tvDiscountPrice.setText("");
                tvReductionPrice.setText("");
                tvSettlement.setText("结算");
                isSettlement();
            }
        });

        // 选择服务门店
        adapter.setOnSelectCompanyListener(new SelectedProjectAdapter.OnSelectCompanyListener() {
            @Override
            public void onSelectCompany(int position) {
                // Groups whose canUSE is "2" cannot have a store chosen.
                if("2".equals(adapter.getData().get(position).getCanUSE())) {
                    return;
                }
                // 判断点击的是哪个组
                int group = 0;
                // The loop keeps the last index whose start equals position; if none matches,
                // group stays 0.
                for(int i=0; i<indexList.size(); i++) {
                    if(indexList.get(i) == position) {
                        group = i;
                    }
                }
                start = position;
                // This reads the next group's start, so position must be a group start for the
                // range to cover exactly that group.
                end = indexList.get(group+1);

                // Each ID gets a leading comma and the first one is then removed, e.g. IDs 7 and 9
                // give ",7,9" and then "7,9"; the group always has at least one item.
                String ids = "";
                for(int i=position; i<end; i++) {
                    ids = ids + "," + serviceList.get(i).getServiceID();
                }
                String serviceIds = ids.substring(1);
                Intent intent = new Intent(mContext, ServicePointActivity.class);
                intent.putExtra("INTENT_BUSINESS_ID", serviceList.get(position).getBusinessMember().getBusinessID());
                intent.putExtra("INTENT_SERVICE_ID", serviceIds);
                intent.putExtra("INTENT_CAR_INFO", carInfo);
                // The group's current store is passed only when one has already been chosen.
                if (!StringUtils.isBlank(serviceList.get(position).getCompany().getCompanyID())) {
                    intent.putExtra("INTENT_COMPANY_INFO", serviceList.get(position).getCompany().getCompanyID());
                }
                startActivityForResult(intent, REQ_POINT);

            }
        });
    }

    /**
     * 显示价格
     * @param position 所选组的起始位置
     */
    private void setMoney( int position) {
        // selectedList is cleared and refilled, so only one group is ever selected at a time.
        selectedList.clear();
        int group = 0;
        // If position is not a group start, group stays 0 and the range below ends at the second
        // group's start.
        for( int i=0; i<indexList.size(); i++) {
            if(indexList.get(i) == position) {
                group = i;
            }
        }
        int lastPosition = indexList.get(group+1);
        double price = 0, reducePrice = 0;
        for(int i=position; i<lastPosition; i++) {
            // The real price is summed as the amount to pay, and each list price minus real price
            // as the member discount. For example, list "100" and real "80" add 80 to price and 20
            // to reducePrice.
            price += Convert.getRoundMoney(Double.parseDouble(serviceList.get(i).getBusinessMember().getServiceMoney_real()));
            reducePrice += Convert.getRoundMoney(Double.parseDouble(serviceList.get(i).getBusinessMember().getServiceMoney())) - Convert.getRoundMoney(Double.parseDouble(serviceList.get(i).getBusinessMember().getServiceMoney_real()));
            selectedList.add(serviceList.get(i));
        }
        tvDiscountPrice.setText(Convert.getMoneyString3(price));
        if(reducePrice > 0) {
            tvReductionPrice.setText("会员已减" + Convert.getMoneyString3(reducePrice));
        } else {
            tvReductionPrice.setText("");
        }
        // For example, a group of two items shows "结算（2）".
        tvSettlement.setText(ListUtils.isEmpty(selectedList) ? "结算" : "结算（" + selectedList.size() + "）");
    }

    /**
     * 判断是否选择门店
     */
    private void isSettlement() {
        // The button is grey when nothing is selected or the group has no store. Items in a group
        // share a company name, so the first item stands for the whole group.
        if(ListUtils.isEmpty(selectedList)) {
            tvSettlement.setBackgroundColor(getResources().getColor(R.color.font_black_999));
        } else if(StringUtils.isBlank(selectedList.get(0).getCompany().getCompanyID())) {
            tvSettlement.setBackgroundColor(getResources().getColor(R.color.font_black_999));
        } else {
            tvSettlement.setBackgroundColor(getResources().getColor(R.color.auto_theme_orange));
        }
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        if(StringUtils.isBlank(intent.getAction())){
            return;
        }
        // BROADCAST_TO_SELECTED closes this screen. BROADCAST_CHANGE_SELECTED reloads the cart
        // from storage and passes the change on.
        if("BROADCAST_TO_SELECTED".equals(intent.getAction())){
            finish();
        } else if("BROADCAST_CHANGE_SELECTED".equals(intent.getAction())){
            sendBroadcast(new Intent("BROADCAST_DELETE_SELECTED_SUCCESS"));
            // initView reruns the server check, which builds a new adapter and sets its listeners
            // again.
            initView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode != RESULT_OK) {return;}
        switch (requestCode) {
            // 项目详情返回列表
            case REQ_MORE:
                // The added item is sorted into place and the groups are rebuilt in place, so the
                // adapter is refreshed without being recreated.
                serviceList.add((M_Service) data.getSerializableExtra("service"));
                sort();
                getIndexList();
                adapter.notifyDataSetChanged();
                sendBroadcast(new Intent("BROADCAST_DELETE_SELECTED_SUCCESS"));
                break;
            // 服务门店返回列表
            case REQ_POINT:
                // The returned store is applied to the range [start, end) recorded when the picker
                // was opened, then saved, sorted and regrouped.
                company = (M_Company) data.getSerializableExtra("INTENT_COMPANY_INFO");
                // 为该组的服务设置所选门店
                for(int i=start; i<end; i++) {
                    serviceList.get(i).setCompany(company);
                }
                JSONObject jsonObj = new JSONObject();
                try {
                    jsonObj.put("service", JsonUtil.objectToJson(serviceList));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LibraryHelper.saveJson(carInfo.getCarID() + "selected", jsonObj);
                sort();
                getIndexList();
                if (!ListUtils.isEmpty(selectedList)) {
                    int position = 0;
                    // Because the selected items share objects with serviceList, the first selected
                    // item is found there and the group holding it is selected; if none matches,
                    // position stays 0.
                    M_Service firstSelected = selectedList.get(0);
                    for(int i = 0; i < serviceList.size(); i++) {
                        if (firstSelected == serviceList.get(i)) {
                            // The inner loop stops before the sentinel and keeps the last start at
                            // or before i. For example, with indexList [0,2,5] and i=3 it keeps 2.
                            for (int j = 0; j < indexList.size() - 1 && indexList.get(j) <= i; j++) {
                                position = indexList.get(j);
                            }
                            adapter.setSelected(position);
                            break;
                        }
                    }
                    // setMoney reselects the whole group, which may now hold more items after
                    // items with the same store were merged into it.
                    setMoney(position);
                    isSettlement();
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 按服务门店顺序排序
     */
    private void sort() {
        //ID排序
        Collections.sort(serviceList, new Comparator<M_Service>() {
            @Override
            public int compare(M_Service o1, M_Service o2) {
                // The first pass orders items by business ID.
                if (o1.getBusinessMember().getBusinessID().compareTo(o2.getBusinessMember().getBusinessID()) > 0) {
                    return 1;
                }
                if (o1.getBusinessMember().getBusinessID().compareTo(o2.getBusinessMember().getBusinessID()) < 0) {
                    return -1;
                }
                return 0;
            }
        });
        // id门店排序
        Collections.sort(serviceList, new Comparator<M_Service>() {
            @Override
            public int compare(M_Service o1, M_Service o2) {
                // The second pass only orders items within the same business, by company ID, and
                // treats items of different businesses as equal.
                if (o1.getBusinessMember().getBusinessID().compareTo(o2.getBusinessMember().getBusinessID()) == 0 ) {
                    if (o1.getCompany().getCompanyID().compareTo(o2.getCompany().getCompanyID()) > 0) {
                        return 1;
                    } else if (o1.getCompany().getCompanyID().compareTo(o2.getCompany().getCompanyID())<0) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
                return 0;
            }
        });
        // 可用排序
        Collections.sort(serviceList, new Comparator<M_Service>() {
            @Override
            public int compare(M_Service o1, M_Service o2) {
                // Collections.sort is stable, so this last pass by canUSE keeps the order from the
                // earlier passes among items with the same canUSE value.
                return o1.getCanUSE().compareTo(o2.getCanUSE());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R2.id.ll_back, R2.id.tv_settlement, R2.id.rtv_select})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.tv_settlement) {
            // Checkout needs a selected group with a store; both checks use the same conditions
            // that make isSettlement turn the button orange.
            if(ListUtils.isEmpty(selectedList)){
                ToastUtil.showMessage(mContext, "请选择需要结算的服务");
                return;
            }
            if(StringUtils.isBlank(selectedList.get(0).getCompany().getCompanyID())) {
                ToastUtil.showMessage(mContext, "请选择服务门店");
                return;
            }
            Intent intent = new Intent(mContext, OrderConfirmActivity.class);
            intent.putExtra("INTENT_CAR_INFO", carInfo);
            intent.putExtra("INTENT_COMPANY_INFO", selectedList.get(0).getCompany());
            // selectedList is only ever the ArrayList created at its declaration, so the cast to
            // Serializable holds.
            intent.putExtra("INTENT_SERVICE_LIST", (Serializable) selectedList);
            startActivity(intent);
        } else if (id == R.id.rtv_select) {
            finish();
        }
    }
}
