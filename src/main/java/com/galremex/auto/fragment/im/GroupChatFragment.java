/*
 * Hosts one group chat screen: it reads the group id and a boolean flag from the fragment
 * arguments, builds the chat panel, and then keeps the panel in step with server state. The
 * do-not-disturb flag is fetched once at creation, and the order bound to the group is re-queried
 * on every resume. Broadcasts registered in onCreateView drive the rest through handleReceiver:
 * toggling do-not-disturb, re-applying the chat id, opening the workstation video view, and
 * opening a quote after its state is checked. Each network call goes through a Logic helper with
 * an AutoCallback whose success branch casts the returned object to the type that call expects.
 */
package com.galremex.auto.fragment.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qcloud.uikit.business.chat.group.view.GroupChatPanel;
import com.tencent.qcloud.uikit.common.BaseFragment;
import com.tencent.qcloud.uikit.common.component.titlebar.PageTitleBar;
import com.galremex.auto.R;
import com.galremex.auto.activity.H5Activity;
import com.galremex.auto.activity.mine.RepairProgressActivity;
import com.galremex.auto.activity.quote.QuoteOrderActivity;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.dao.IMLogic;
import com.galremex.auto.dao.InquiryLogic;
import com.galremex.auto.dao.WorkCheckLogic;
import com.galremex.auto.model.M_Order;
import com.galremex.auto.model.apimodel.APIM_InquiryState;
import com.galremex.auto.model.apimodel.APIM_OrderDetailAppoint;
import com.galremex.auto.model.apimodel.IMResult;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群聊界面
 */
public class GroupChatFragment extends BaseFragment {

    /**
     * Argument key for the group id; it is read in onCreateView and is the id sent with every
     * server call here.
     */
    public static final String INTENT_GROUP_ID = "INTENT_GROUP_ID";
    /**
     * Argument key for the boolean that is handed to the panel through setSclience; it defaults to
     * false when absent.
     */
    public static final String INTENT_IS_SCLIENCE = "INTENT_IS_SCLIENCE";

    private View mBaseView;
    private GroupChatPanel chatPanel;
    private PageTitleBar chatTitleBar;

    private String groupChatId;
    private boolean isSclience;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mBaseView = inflater.inflate(R.layout.auto_fragment_chat_group, container, false);
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments Bundle holding at least the group id.
        Bundle bundle = getArguments();
        groupChatId = bundle.getString(INTENT_GROUP_ID);
        isSclience = bundle.getBoolean(INTENT_IS_SCLIENCE, false);
        // These four actions are exactly the ones handleReceiver branches on; an action added here
        // without a branch there is silently ignored.
        registerReceiver(new String[]{"BROADCAST_SET_DISTURB_STATUS", "BROADCAST_SET_TOP_STATUS_SUCCESS", "BROADCAST_LOOK_CAR", "BROADCAST_LOOK_QUOTE_ORDER"});
        // Called before initView, but its success callback writes to chatPanel, which only
        // initView assigns.
        GetDisturbStatus();
        initView();
        return mBaseView;
    }

    private void initView() {
        chatPanel = (GroupChatPanel) mBaseView.findViewById(R.id.chat_panel);
        // initDefault runs before the chat id is set, and the title bar is fetched from the
        // initialised panel afterwards.
        chatPanel.initDefault();
        chatPanel.setBaseChatId(groupChatId);
        chatTitleBar = chatPanel.getTitleBar();
        chatTitleBar.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title bar's back button closes the whole host activity, not just this
                // fragment.
                getActivity().finish();
            }
        });
        chatPanel.setSclience(isSclience);
    }

    /**
     * 获取免扰状态
     *
     */
    private void GetDisturbStatus() {
        // The result object is unboxed straight to boolean on success, so the server must return a
        // non-null boolean; failures leave the panel's current state unchanged.
        IMLogic.GetDisturbStatus(getActivity(), groupChatId, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSucceed(Object data) {
                IMResult result = (IMResult) data;
                boolean disturbStatus = (boolean) result.getResults();
                chatPanel.setDisturbStatus(disturbStatus);
            }

            @Override
            public void onFailed() {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 设置免扰状态
     *
     */
    private void SetDisturbStatus(boolean disturbStatus) {
        // Triggered by the BROADCAST_SET_DISTURB_STATUS action; the panel is updated only after
        // the server confirms, not optimistically.
        IMLogic.SetDisturbStatus(getActivity(), groupChatId, disturbStatus, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object data) {
                IMResult result = (IMResult) data;
                // The status shown and rebroadcast is the one the server returns, which may differ
                // from the value that was requested.
                boolean disturbStatus = (boolean) result.getResults();
                chatPanel.setDisturbStatus(disturbStatus);

                // 改变会话中群组免扰状态
                Intent intent = new Intent("BROADCAST_SET_DISTURB_STATUS_SUCCESS");
                intent.putExtra("DISTURB_STATUS", disturbStatus);
                getActivity().sendBroadcast(intent);
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 工位监控查看
     */
    private void workCheck_IM() {
        // Parses the raw string response itself; a response with no "result" key produces no
        // feedback at all, and codes outside 1 to 6 are also ignored.
        WorkCheckLogic.workCheck_IM(getActivity(), groupChatId, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object data) {
                String response = (String) data;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.has("result")) {
                        int result = jsonObject.getInt("result");
                        switch (result) {
                            case 1:
                                // The workCheckInfo object is serialised back to text and every
                                // backslash is stripped (the regex "\\\\" matches one literal
                                // backslash). For example, org.json writes "a/b" as "a\/b", which
                                // becomes "a/b" again before it is appended unencoded as the query
                                // value.
                                String vedioResult = jsonObject.getJSONObject("workCheckInfo").toString();
                                vedioResult = vedioResult.replaceAll("\\\\", "");
                                Intent intent1 = new Intent(getActivity(), H5Activity.class);

                                intent1.putExtra("INTENT_TITLE", "工位监控查看");
                                intent1.putExtra("INTENT_URL", AutoUrls.H5_VEDIO + "?workCheckInfo=" + vedioResult);
                                startActivity(intent1);
                                break;
                            // The wait in minutes comes from remindTime; without that key no
                            // message is shown.
                            case 5:
                                // 获取提醒分钟数
                                if (jsonObject.has("remindTime")) {
                                    String remindTime = jsonObject.getString("remindTime");
                                    ToastUtil.showMessage(getActivity(), remindTime + "分钟后可再次查看");
                                }
                                break;
                            case 3:
                                ToastUtil.showMessage(getActivity(), "当前服务门店不支持工位监控查看");
                                break;
                            // Codes 2 and 6 show the same "vehicle not yet in a workstation"
                            // message.
                            case 2:
                                ToastUtil.showMessage(getActivity(), "当前车辆未进入工位，请稍后再试");
                                break;
                            case 6:
                                ToastUtil.showMessage(getActivity(), "当前车辆未进入工位，请稍后再试");
                                break;
                            case 4:
                                ToastUtil.showMessage(getActivity(), "需授权");
                                break;
                        }
                    }
                } catch (JSONException e) {
                    // A malformed response is only logged, so the user sees nothing.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed() {
                // Only this call and the quote check report network failure to the user; the other
                // calls fail silently.
                ToastUtil.showNetErrorMessage(getActivity());
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // 更新车辆信息
        get_orderByIM();
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // A null intent or an empty action is ignored before any comparison.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        if ("BROADCAST_SET_DISTURB_STATUS".equals(intent.getAction())) {
            boolean disturbStatus = intent.getBooleanExtra("DISTURB_STATUS", false);
            SetDisturbStatus(disturbStatus);

        } else if ("BROADCAST_SET_TOP_STATUS_SUCCESS".equals(intent.getAction())) {
            // Re-applies the same group id to the panel after a pin-to-top change succeeds.
            chatPanel.setBaseChatId(groupChatId);
        } else if ("BROADCAST_LOOK_CAR".equals(intent.getAction())) {   //工位监控查看
            workCheck_IM();
        } else if ("BROADCAST_LOOK_QUOTE_ORDER".equals(intent.getAction())) {   //查看报价单
            // Declared final because the anonymous callback below captures them.
            final String inquiryID = intent.getStringExtra("inquiryID");
            final String merchantUrl = intent.getStringExtra("merchantUrl");
            // 验证报价单是否失效
            InquiryLogic.inquiry_getInquiryState(getActivity(), merchantUrl, inquiryID, new HttpRequest.AutoCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSucceed(Object data) {
                    APIM_InquiryState apim_inquiryState = (APIM_InquiryState) data;
                    String inquiryState = apim_inquiryState.getInquiryState();
                    // 2：失效
                    if ("2".equals(inquiryState)) {
                        ToastUtil.showMessage(getActivity(), "当前报价已失效");
                    } else {
                        // This local intent shadows the broadcast intent passed to handleReceiver.
                        Intent intent = new Intent(getActivity(), QuoteOrderActivity.class);
                        intent.putExtra("INTENT_INQUIRY_ID", inquiryID);
                        intent.putExtra("INTENT_MERCHANT_URL", merchantUrl);
                        startActivity(intent);
                    }
                }

                @Override
                public void onFailed() {
                    ToastUtil.showNetErrorMessage(getActivity());
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    /**
     * 查询当前群绑定的订单
     *
     */
    private void get_orderByIM() {
        // Looks up the order bound to this group; the service bar is shown only when that order
        // has a non-blank repair id.
        WorkCheckLogic.get_orderByIM(getActivity(), groupChatId, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object data) {
                APIM_OrderDetailAppoint apim_orderDetailAppoint = (APIM_OrderDetailAppoint) data;
                // Final so that the click listener can capture it. Each success installs a new
                // listener bound to the latest order.
                final M_Order order = apim_orderDetailAppoint.getIMOrderInfo();
                if (order == null || StringUtils.isBlank(order.getRepairID())) {
                    chatPanel.hideService();
                } else {
                    chatPanel.showService(order.getCarPic(), order.getPlateNumber());
                    chatPanel.setOnServiceClickListener(new GroupChatPanel.OnServiceClickListener() {
                        @Override
                        public void onServiceClick() {
                            // Passes repair id, order type, business id and service type;
                            // RepairProgressActivity reads them under these exact keys.
                            Intent intent = new Intent(getActivity(), RepairProgressActivity.class);
                            intent.putExtra("INTENT_REPAIR_ID", order.getRepairID());
                            intent.putExtra("INTENT_ORDER_TYPE", order.getOrderType());
                            intent.putExtra("INTENT_BUSINESS_ID", order.getBusinessID());
                            intent.putExtra("INTENT_SERVICE_TYPE", order.getServiceType());
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void onFailed() {
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
