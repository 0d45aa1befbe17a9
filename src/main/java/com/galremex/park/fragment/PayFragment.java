/*
 * Shows the parking-payment screen: a header with the user's current parking, appointment or gate
 * status above a pull-to-refresh list of payment records. Whenever the fragment resumes, is shown
 * again or is pulled to refresh, net() refreshes the header and starts two independent request
 * paths. One path is a chain of three status requests: lock use, then appointment, then gate
 * record, ending in compareCountingData on the header. The other path fetches the paged payment
 * list, whose page counter is shared between user_pay_list_2 and fillAdapter. init must run after
 * the views are bound, because every step reads bound fields.
 */
package com.galremex.park.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.park.R;
import com.galremex.park.activity.mine.GatePayActivity;
import com.galremex.park.activity.mine.OrderDetailActivity;
import com.galremex.park.adapter.mine.UserPayAdapter;
import com.galremex.park.app.BaseFragment;
import com.galremex.park.config.Urls;
import com.galremex.park.model.M_Pay;
import com.galremex.park.model.apimodel.APIM_AppointmentInfo;
import com.galremex.park.model.apimodel.APIM_PayList;
import com.galremex.park.model.apimodel.APIM_RecordInfo;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.HeaderPayView;
import com.galremex.park.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives SmoothListView's refresh and load-more callbacks: a refresh reloads the header chain
 * and page one, while load-more fetches only the next list page.
 */
public class PayFragment extends BaseFragment implements SmoothListView.ISmoothListViewListener {

    public static final String TAG = "PayFragment";

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.smoothListView)
    SmoothListView smoothListView;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;

    /**
     * Kept so that onDestroyView can release the bound view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_gate)
    LinearLayout llGate;
    private Context mContext;
    private Activity mActivity;

    private HeaderPayView headerPayView;
    /**
     * The last payment-list page requested; reset to 1 on every refresh, raised by load-more,
     * lowered again on a failed load-more, and compared with maxPage in fillAdapter.
     */
    private int page = 1;

    private UserPayAdapter userPayAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout parameters from the XML are not
        // applied against the container.
        View view = inflater.inflate(R.layout.activity_barrier_gate,null);
        // Binding has to finish here, because init in onActivityCreated reads lhTvTitle,
        // smoothListView and the other bound fields.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs once the activity exists, since initData takes both the context and the
        // activity from getActivity().
        init();
    }

    /**
     * The order matters: initData creates headerPayView and userPayAdapter, which initListener and
     * net() then use.
     */
    private void init(){
        initData();
        initView();
        initListener();
    }


    private void initData() {
        mContext = getActivity();
        mActivity = getActivity();
        headerPayView = new HeaderPayView(mActivity);
        headerPayView.fillView("",smoothListView);
        // The adapter starts empty; rows arrive later through setData in fillAdapter.
        userPayAdapter = new UserPayAdapter(mContext,new ArrayList<M_Pay>(),1);
        smoothListView.setAdapter(userPayAdapter);
    }

    private void initView() {
        lhTvTitle.setText("停车缴费");
    }

    private void initListener() {
        smoothListView.setSmoothListViewListener(this);
        smoothListView.setRefreshEnable(true);
        // Load-more stays off until fillAdapter sees that more pages exist.
        smoothListView.setLoadMoreEnable(false);
        userPayAdapter.setItemRootClickListener(new UserPayAdapter.ItemRootClickListener() {
            @Override
            public void onItemClick(M_Pay model) {
                Intent intent = new Intent(mActivity,OrderDetailActivity.class);
                // The detail screen receives the clicked payment's ID under the key
                // "INTENT_PAY_ID".
                intent.putExtra("INTENT_PAY_ID",model.getPayID());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are cleared, which is why every response callback checks
        // getView() before touching views.
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide transactions do not call onResume, so data is reloaded here when a hidden
        // fragment becomes visible again.
        if (!hidden){
            net();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from OrderDetailActivity or GatePayActivity resumes the fragment, so both the
        // header and the list reload.
        net();
    }

    /**
     * The header is reset first, and then the status chain and the list request run at the same
     * time without waiting for each other.
     */
    private void net(){
        headerPayView.refresh();
        user_lock_info_use();
        user_pay_list_2(false);
    }

    private void user_pay_list_2(final boolean isLoadMore) {
        StringRequest stringRequest = new StringRequest(Urls.USER_PAY_LIST_2, RequestMethod.GET);
        stringRequest.add("userID", ParkHelper.userManager().getUserID());
        stringRequest.add("state",1);
        stringRequest.add("type",-1);
        // Refresh always sends page 1. Load-more goes from page 2 to 3, for example. The counter
        // moves before the request, and a failed load-more moves it back.
        page = isLoadMore ? ++page : 1;
        // The page value sent is the one just computed above, so a refresh always asks for page 1.
        stringRequest.add("page", page);
        // Each page holds up to 20 records, and the server's maxpage tells fillAdapter when to
        // stop.
        stringRequest.add("rows", 20);

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // The view may be gone by the time the response arrives, and fillAdapter would
                // then touch cleared fields.
                if (getView() == null) return;
                APIM_PayList apim = JsonUtil.jsonToObject(response.get(), APIM_PayList.class);
                // A body that cannot be parsed changes nothing; onFinish still stops the refresh
                // indicators.
                if (apim == null){
                    return;
                }
                if (apim.getStatus() == 1){
                    //填充adapter
                    fillAdapter(apim.getPayList(),apim.getMaxpage(),isLoadMore);
                }else {
                    ToastUtil.showMessage(apim.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // Undoes the increment made before the request, so the next load-more asks for the
                // same page again.
                if (isLoadMore) page--;
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                // The progress dialog is dismissed even when the view is gone; only the list calls
                // below need the view.
                dismissPd();
                if (getView() == null) return;
                // Both indicators are stopped because either a refresh or a load-more may have
                // started this request.
                smoothListView.stopRefresh();
                smoothListView.stopLoadMore();
            }
        };

        CallServer.getInstance().request(0, stringRequest, simpleResponseListener);
    }

    /**
     * An empty or null page turns load-more off; on a refresh it also clears the list and shows the
     * no-data view, while after a load-more the payments already shown stay. Otherwise more pages
     * are allowed only while page < maxPage: page 2 of 3 enables it, page 3 of 3 disables it.
     */
    private void fillAdapter(List<M_Pay> list,int maxPage,boolean isLoadMore){
        if (list == null || list.size() == 0){
            smoothListView.setLoadMoreEnable(false);
            if (!isLoadMore) {
                userPayAdapter.setData(new ArrayList<M_Pay>(),false);
                rlNoData.setVisibility(View.VISIBLE);
            }
        }else {
            if (page < maxPage){
                smoothListView.setLoadMoreEnable(true);
            }else {
                smoothListView.setLoadMoreEnable(false);
            }
            userPayAdapter.setData(list,isLoadMore);
            rlNoData.setVisibility(View.GONE);
        }
    }

    /**
     * Second step of the status chain: if an appointment exists, type 0 shows a lot appointment
     * and type 1 a shared one, and any other type shows nothing. Both an unparsable body and an
     * error status still move on to user_gate_record_use. onFailed only shows a toast, so the gate
     * step runs only after a success response.
     */
    private void user_appointment_info_use() {
        StringRequest stringRequest = new StringRequest(Urls.USER_APPOINTMENT_INFO_USE, RequestMethod.POST);
        stringRequest.add("userID", ParkHelper.userManager().getUserID());
        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                if (getView() == null) return;
                APIM_AppointmentInfo apim = JsonUtil.jsonToObject(response.get(), APIM_AppointmentInfo.class);
                if (apim == null) {
                    user_gate_record_use();
                    return;
                }
                if (apim.getStatus() == 1) {
                    if (apim.getIsExist() == 1) {
                        switch (apim.getType()) {
                            case 0:
                                headerPayView.showLotAppointOuttime(apim.getAppointmentInfo());
                                break;
                            case 1:
                                headerPayView.showShareAppoint(apim.getAppointmentShareInfo());
                                break;
                        }
                    }
                } else {
                    ToastUtil.showMessage(apim.getInfo());
                }
                // 接着查询道闸停车记录
                user_gate_record_use();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
            }
        };

        CallServer.getInstance().request(0,
                stringRequest, simpleResponseListener);
    }

    /**
     * 查询用户是否正在使用车位
     */
    public void user_lock_info_use() {

        StringRequest stringRequest = new StringRequest(Urls.USER_LOCK_INFO_USE, RequestMethod.POST);
        stringRequest.add("userID", ParkHelper.userManager().getUserID());
        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                if (getView() == null) return;
                APIM_RecordInfo apim = JsonUtil.jsonToObject(response.get(), APIM_RecordInfo.class);
                // An unparsable body skips the header update but keeps the chain going.
                if (apim == null) {
                    user_appointment_info_use();
                    return;
                }
                if (apim.getStatus() == 1) {
                    if (apim.getIsExist() == 1) {
                        switch (apim.getType()) {
                            case 0://车位使用数据
                                headerPayView.showLotPark(apim.getRecordInfo());
                                break;
                            case 1://共享车位
                                headerPayView.showSharePark(apim.getRecordShareInfo());
                                break;
                        }
                    }
                } else {
                    ToastUtil.showMessage(apim.getInfo());
                }
                // 接着查询预约信息
                user_appointment_info_use();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
            }
        };
        CallServer.getInstance().request(0,
                stringRequest, simpleResponseListener);
    }

    /**
     * 查询道闸停车记录，有未结束的记录时显示并隐藏道闸缴费入口
     */
    private void user_gate_record_use() {
        StringRequest stringRequest = new StringRequest(Urls.User_gate_record_use, RequestMethod.POST);
        stringRequest.add("userID", ParkHelper.userManager().getUserID());
        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                if (getView() == null) return;
                APIM_RecordInfo apim = JsonUtil.jsonToObject(response.get(), APIM_RecordInfo.class);
                if (apim == null) {
                    // compareCountingData runs at the end of every success response, parsable or
                    // not, so the header finishes after the whole chain.
                    headerPayView.compareCountingData();
                    return;
                }
                if (apim.getStatus() == 1){
                    // getGateRecordInfo() is read only after the ID is known to be non-blank; the
                    // && stops evaluation before it is reached.
                    if (!StringUtils.isBlank(apim.getGateRecordID()) && apim.getGateRecordInfo().getState() == 0){
                        headerPayView.showGatePark(apim.getGateRecordInfo());
                        llGate.setVisibility(View.GONE);
                    }else {
                        llGate.setVisibility(View.VISIBLE);
                    }
                }else {
                    ToastUtil.showMessage(apim.getInfo());
                }
                headerPayView.compareCountingData();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
            }
        };

        CallServer.getInstance().request(0,stringRequest,simpleResponseListener);
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // A refresh goes through net() rather than only the list request, so the header status is
        // rebuilt as well.
        net();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Load-more fetches only the next list page; the header is left as it is.
        user_pay_list_2(true);
    }

    @OnClick(R.id.ll_gate)
    public void onViewClicked() {
        // Opens the gate-payment screen; onResume reloads everything when the user comes back.
        startActivity(new Intent(mContext,GatePayActivity.class));
    }
}
