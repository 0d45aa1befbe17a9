/*
 * This screen lets the user enter a vehicle plate on a custom keyboard, or pick a saved or
 * recently seen plate, and then looks up the parking record to pay for. init loads two server
 * lists: the user's saved plates go into myCarAdapter, and the history plates go into
 * historyPlateList. showHistoryList filters historyPlateList by the typed prefix on every key
 * change. Choosing a plate or tapping next calls user_gate_record_claim. If that returns a gate
 * record ID it opens CountTimeGateActivity; otherwise nbnode_record_unpay_list checks for unpaid
 * records before opening OverpayBillListActivity. Broadcasts either reload the saved list or close
 * the screen once payment succeeds.
 */
package com.galremex.park.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.flyco.roundview.RoundLinearLayout;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.view.FixedListView;
import com.galremex.library.view.XKeyboardView;
import com.galremex.library.view.gridpasswordview.GridPasswordView;
import com.galremex.park.R;
import com.galremex.park.activity.park.CountTimeGateActivity;
import com.galremex.park.activity.park.OverpayBillListActivity;
import com.galremex.park.adapter.mine.HistoryCarAdapter;
import com.galremex.park.adapter.mine.MyCarAdapter;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.dao.NbNodeLogic;
import com.galremex.park.model.M_Plate;
import com.galremex.park.model.apimodel.APIM_PlatenumberList;
import com.galremex.park.model.apimodel.APIM_RecordList;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.CommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc:智能缴费
 */
public class GatePayActivity extends BaseActivity {
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.gpvPlateNumber)
    GridPasswordView gpvPlateNumber;
    @BindView(R.id.lv_car)
    FixedListView lvCar;
    @BindView(R.id.view_keyboard)
    XKeyboardView viewKeyboard;
    @BindView(R.id.lv_history_car)
    FixedListView lvHistoryCar;
    @BindView(R.id.ll_history)
    RoundLinearLayout llHistory;

    /**
     * Holds the user's saved plates, refilled by user_platenumber_list; its data size is also the
     * count checked against the five-car limit in onViewClicked.
     */
    private MyCarAdapter myCarAdapter;

    private HistoryCarAdapter historyCarAdapter;
    /**
     * Replaced wholesale by each history response and can become null if the server sends no car
     * list, which is why showHistoryList checks for null before filtering.
     */
    private List<M_Plate> historyPlateList = new ArrayList<>();

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_intelligent_pay);
    }

    @Override
    public void init() {
        // initData must run before initListener, because initListener attaches a listener to
        // myCarAdapter, which initData creates; the two network loads then run in parallel with no
        // ordering between them.
        initData();
        initView();
        initListener();
        user_platenumber_list();
        user_gate_car_history_list();
    }

    private void initData() {
        myCarAdapter = new MyCarAdapter(mContext, new ArrayList<M_Plate>());
        lvCar.setAdapter(myCarAdapter);
        historyCarAdapter = new HistoryCarAdapter(mContext, new ArrayList<M_Plate>());
        lvHistoryCar.setAdapter(historyCarAdapter);
        // Subscribes to exactly the two actions that handleReceiver distinguishes.
        registerReceiver(new String[]{"BROADCAST_UPDATE_PLATENUMBER_LIST", "BROADCAST_PAY_SUCCESS"});
    }

    private void initView() {
        lhTvTitle.setText("临停缴费");
        // Starts on the province keyboard because input begins at cell 0, matching the pos == 0
        // branch of beforeInput.
        viewKeyboard.setKeyboard(new Keyboard(mContext, R.xml.provice));
    }

    private void initListener() {
        lvHistoryCar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A history pick both fills the grid with that plate and claims it at once,
                // without waiting for the next button.
                String plateNo = ((M_Plate) historyCarAdapter.getItem(position)).getCarNumber();
                gpvPlateNumber.setPassword(plateNo);
                user_gate_record_claim(plateNo);
            }
        });
        myCarAdapter.setOnItemClickListener(new MyCarAdapter.OnItemClickListener() {
            @Override
            public void del(final M_Plate plate) {
                CommonDialog.showYesOrNoTitleDialog(mContext, "提示", "删除后您将无法对该车牌使用自动缴费，是否确认删除？", "取消", "确认", new CommonDialog.OnYesCallback() {
                    @Override
                    public void onYesClick() {
                        // Deletion only runs after the user confirms; on success
                        // user_platenumber_del reloads the saved list.
                        user_platenumber_del(plate.getPlatenumberID());
                    }
                }, null);
            }

            @Override
            public void itemClick(M_Plate plate) {
                // Saved plates are claimed by getPlatenumber, while history entries use
                // getCarNumber.
                user_gate_record_claim(plate.getPlatenumber());
            }
        });
        viewKeyboard.setIOnKeyboardListener(new XKeyboardView.IOnKeyboardListener() {
            @Override
            public void onInsertKeyEvent(String primaryCode) {
                // Every key press edits the grid and refilters the history panel so the
                // suggestions track the current prefix.
                gpvPlateNumber.appendPassword(primaryCode);
                showHistoryList();
            }

            @Override
            public void onDeleteKeyEvent() {
                gpvPlateNumber.deletePassword();
                showHistoryList();
            }
        });
        // Flips the grid's visibility mode once at setup; calling it a second time would flip it
        // back.
        gpvPlateNumber.togglePasswordVisibility();
        gpvPlateNumber.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public boolean beforeInput(int pos) {
                showHistoryList();
                if (pos == 0) {
                    viewKeyboard.setKeyboard(new Keyboard(mContext, R.xml.provice));
                    viewKeyboard.setVisibility(View.VISIBLE);
                    return true;
                } else if (pos >= 1 && pos < 6 || pos == 7) {
                    viewKeyboard.setKeyboard(new Keyboard(mContext, R.xml.qwerty_without_chinese));
                    viewKeyboard.setVisibility(View.VISIBLE);
                    return true;
                } else if (pos == 6) {
                    viewKeyboard.setKeyboard(new Keyboard(mContext, R.xml.qwerty));
                    viewKeyboard.setVisibility(View.VISIBLE);
                    return true;
                } else {
                    viewKeyboard.setVisibility(View.GONE);
                    return false;
                }
            }

            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {

            }
        });
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Broadcasts with no action are ignored.
        if (intent == null || StringUtils.isBlank(intent.getAction())) return;
        if ("BROADCAST_UPDATE_PLATENUMBER_LIST".equals(intent.getAction())) {
            user_platenumber_list();
        } else if ("BROADCAST_PAY_SUCCESS".equals(intent.getAction())) {
            // A payment completed on a later screen closes this one.
            finish();
        }
    }

    /**
     * 用户临停识别车辆历史车牌号列表
     */
    private void user_gate_car_history_list() {
        // Loads the plates this user has used at gates before. Unlike the other requests it shows
        // no progress dialog, and an unparsable body is dropped silently.
        StringRequest request = new StringRequest(Urls.User_gate_car_history_list, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_PlatenumberList apimPlatenumberList = JsonUtil.jsonToObject(response.get(), APIM_PlatenumberList.class);
                if(apimPlatenumberList == null) return;
                if (apimPlatenumberList.getStatus() == 1) {
                    // Refiltering right after the list arrives shows suggestions for anything
                    // typed before the response came back.
                    historyPlateList = apimPlatenumberList.getCarList();
                    showHistoryList();
                } else {
                    ToastUtil.showMessage(apimPlatenumberList.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }

    private void showHistoryList() {
        // Spaces are stripped before matching, and blank input hides the panel.
        final String plateNo = gpvPlateNumber.getPassWord().replace(" ", "");
        if(historyPlateList == null || historyPlateList.isEmpty() || StringUtils.isBlank(plateNo)){
            llHistory.setVisibility(View.GONE);
            return;
        }
        List<M_Plate> temp = new ArrayList<>();
        // This keeps list order and uses a prefix match. For example, typing "AB" against [AB123,
        // AC1, AB9] yields [AB123, AB9].
        for (M_Plate m_plate : historyPlateList) {
            if(m_plate.getCarNumber().startsWith(plateNo)){
                // The size check comes before the add, so at most five matches are kept and the
                // loop stops at the sixth.
                if(temp.size() >= 5) break;//只显示5条记录
                temp.add(m_plate);
            }
        }

        if(!temp.isEmpty()){
            llHistory.setVisibility(View.VISIBLE);
            historyCarAdapter.setData(temp);
        } else {
            llHistory.setVisibility(View.GONE);
        }
    }

    /**
     * 用户车牌列表
     */
    private void user_platenumber_list() {
        // Only page 1 with up to 20 rows is requested, so saved plates beyond that are not loaded.
        StringRequest request = new StringRequest(Urls.USER_PLATENUMBER_LIST, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());
        request.add("page", 1);
        request.add("rows", 20);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                showPd();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Any exception while parsing or binding, including a null parse result, is
                // swallowed and the adapter keeps its previous data.
                try {
                    APIM_PlatenumberList apimPlatenumberList = JsonUtil.jsonToObject(response.get(), APIM_PlatenumberList.class);
                    if (apimPlatenumberList.getStatus() == 1) {
                        myCarAdapter.setData(apimPlatenumberList.getPlatenumberList());
                        if(apimPlatenumberList.getPlatenumberList() == null || apimPlatenumberList.getPlatenumberList().isEmpty()) {
                            return;
                        }
                    } else {
                        ToastUtil.showMessage(apimPlatenumberList.getInfo());
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                dismissPd();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }

    /**
     * 用户删除车牌
     */
    private void user_platenumber_del(String platenumberID) {
        // The dialog is shown before the request is queued and is closed in onFinish, whether the
        // request succeeds or fails.
        showPd();
        StringRequest request = new StringRequest(Urls.USER_PLATENUMBER_DEL, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserinfo().getUserID());
        request.add("platenumberID", platenumberID);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult commonResult = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if(commonResult == null) return;
                if (commonResult.getStatus() == 1) {
                    ToastUtil.showMessage("删除成功");
                    // On success the saved list is reloaded from the server rather than the
                    // deleted row being removed locally.
                    user_platenumber_list();
                } else {
                    ToastUtil.showMessage(commonResult.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                dismissPd();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }

    /**
     * 用户车辆认领明细
     */
    private void user_gate_record_claim(final String plateNo) {
        // The dialog opened here is closed in onSucceed and onFailed, not in onFinish. dismissPd
        // runs before parsing, so a null result still closes it.
        showPd();
        StringRequest request = new StringRequest(Urls.User_gate_record_claim, RequestMethod.POST);
        request.add("carNumber", plateNo);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                dismissPd();
                CommonResult commonResult = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if(commonResult == null) return;
                if (commonResult.getStatus() == 1) {
                    //gateRecordID为空 去调接口查询是否有入场记录  有记录才跳转
                    if(StringUtils.isBlank(commonResult.getGateRecordID())){
                        nbnode_record_unpay_list(plateNo);
                    } else {
                        Intent intent = new Intent(mContext, CountTimeGateActivity.class);
                        intent.putExtra("INTENT_GATE_RECORD_ID", commonResult.getGateRecordID());
                        intent.putExtra("INTENT_PLATENO", plateNo);
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.showMessage(commonResult.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                dismissPd();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }

    /**
     * 查询用户本地未支付订单列表
     */
    private void nbnode_record_unpay_list(final String plateNo){
        // Asks for page 1 of the plate's unpaid records; this callback drives its own dialog
        // through onStart and onFinish.
        NbNodeLogic.nbnode_record_unpay_list(plateNo, 1, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object object) {
                APIM_RecordList apim = (APIM_RecordList) object;
                // An empty or null record list means the plate has no entry, so the user is told
                // the car has not entered.
                if(ListUtils.isEmpty(apim.getNodeRecordList())){
                    ToastUtil.showMessage("此牌号车辆未进场");
                } else {
                    Intent intent = new Intent(mContext, OverpayBillListActivity.class);
                    intent.putExtra("INTENT_PLATENO", plateNo);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    /**
     * One handler serves seven views; ll_root and ll_content share a branch.
     */
    @OnClick({R.id.ll_back, R.id.rtv_next, R.id.tv_good, R.id.tv_add_car, R.id.ll_close, R.id.ll_root, R.id.ll_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_root:
            case R.id.ll_content:
                // Tapping the background or content area hides the custom keyboard.
                viewKeyboard.setVisibility(View.GONE);
                break;
            case R.id.rtv_next: {
                // The plate must be non-blank and at least 7 characters after spaces are removed.
                // For example, "AB1234" (6 characters) is rejected with a toast and never claimed.
                String plateNo = gpvPlateNumber.getPassWord().replace(" ", "");
                if (StringUtils.isBlank(plateNo)) {
                    ToastUtil.showMessage("请输入车牌号");
                    return;
                } else if (plateNo.length() < 7) {
                    ToastUtil.showMessage("车牌号不小于7位");
                    return;
                }
                user_gate_record_claim(plateNo);
                break;
            }
            case R.id.tv_good: {
                CommonDialog.showAddCarGoodDialog(mContext);
                break;
            }
            case R.id.tv_add_car: {
                // Only a count of exactly five saved plates blocks adding another.
                if (myCarAdapter.getData().size() == 5) {
                    ToastUtil.showMessage("最多添加五条车辆信息");
                } else {
                    startActivity(new Intent(mContext, AddPlateActivity.class));
                }
                break;
            }
            // Hides the suggestion panel only; it reappears on the next key change if there are
            // matches.
            case R.id.ll_close://关闭历史车牌
                llHistory.setVisibility(View.GONE);
                break;
        }
    }

}
