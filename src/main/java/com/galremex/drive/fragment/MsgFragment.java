/*
 * Shows the user's messages in a pull-to-refresh list, loads pages through MessageLogic, and sends
 * a tapped message to the screen that matches its child message type. A page loads when the
 * fragment becomes visible with an empty list, on pull-down, on load-more and on the refresh
 * broadcast. These paths share one page counter, which is rolled back when a load-more fails.
 * Tapping an unread message first marks it read on the server and only then navigates, while a
 * read message navigates at once. Some targets need a lookup first: order status, company-car
 * state or certification state decides which activity opens.
 */
package com.galremex.drive.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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

import cn.trinea.android.common.util.ListUtils;

import com.galremex.drive.activity.H5Activity;
import com.galremex.drive.activity.mine.ActivityDetailActivity;
import com.galremex.drive.activity.mine.CertificationActivity;
import com.galremex.drive.activity.mine.CompanyCarActivity;
import com.galremex.drive.activity.mine.CompanyCarApplyActivity;
import com.galremex.drive.activity.rentCar.RentUseingCarActivity;
import com.galremex.drive.activity.rentCar.ReserveNoCarDetailActivity;
import com.galremex.drive.adapter.message.MessageAdapter;
import com.galremex.drive.config.DriveUrls;
import com.galremex.drive.dao.MessageLogic;
import com.galremex.drive.dao.UserLogic;
import com.galremex.drive.model.M_Activity;
import com.galremex.drive.model.M_Message;
import com.galremex.drive.model.apiModel.APIM_CertificationInfo;
import com.galremex.drive.model.apiModel.APIM_CommonResult;
import com.galremex.drive.model.apiModel.APIM_MessageList;
import com.galremex.drive.model.apiModel.APIM_OrderInfo;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.base.BaseFragment;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.SmoothListView.SmoothListView;
import com.galremex.park.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 消息列表页面
 * <p/>
 */

public class MsgFragment extends BaseFragment implements SmoothListView.ISmoothListViewListener {


    /**
     * Argument key for a boolean. When it is true, the back button stays visible and the list is
     * fetched as soon as the view is ready.
     */
    public static final String INTENT_ISACTIVITY = "INTENT_ISACTIVITY";
    /**
     * 消息集合
     */
    private List<M_Message> messageList = new ArrayList<>();
    /**
     * 消息适配器
     */
    private MessageAdapter messageAdapter;

    /**
     * 是否为主页面
     */
    private boolean isActivity = false;
    /**
     * Last page number requested: it is 1 after a refresh and grows by one with each load-more.
     */
    private int page = 1;
    /**
     * Holds the ButterKnife binding made in onCreateView and released in onDestroyView, which
     * clears the bound view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.smoothListView)
    SmoothListView smoothListView;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    /**
     * 记录当前点击的item
     */
    private M_Message selectMessage;
    /**
     * The tapped row's adapter position, used together with selectMessage when a read-mark
     * succeeds.
     */
    private int selectPos;
    /**
     * Last company-car state returned by the server, passed to whichever activity opens for it.
     */
    private int companyState = 1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.galremex.drive.R.layout.drive_activity_list_common, null);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initData must run first, because it reads the arguments and creates the adapter that
        // initView may fill through getNetWorkInfo and that initListener attaches its click
        // listener to.
        initData();
        initView();
        initListener();

    }


    private void initData() {
        if (getArguments() != null) {
            isActivity = getArguments().getBoolean(INTENT_ISACTIVITY);
        }
        messageAdapter = new MessageAdapter(mContext, messageList);
        smoothListView.setAdapter(messageAdapter);
        // Subscribes to the refresh action that handleReceiver acts on.
        registerReceiver(new String[]{"BROADCAST_REFRESH_MESSAGE_LIST"});
    }

    private void initView() {

        // Outside activity mode the back button is hidden and no fetch happens here; the first
        // page is then loaded by setUserVisibleHint or onHiddenChanged.
        if (!isActivity) {
            llBack.setVisibility(View.GONE);
        } else {
            if (ListUtils.isEmpty(messageList)) {
                getNetWorkInfo();
            }
        }
        lhTvTitle.setText("消息");

        smoothListView.setSmoothListViewListener(this);
        // Load-more starts off; fillAdapter turns it on once the total page count is known.
        smoothListView.setRefreshEnable(true);
        smoothListView.setLoadMoreEnable(false);
    }

    private void initListener() {
        /**
         * 条目点击监听
         */
        messageAdapter.setOnItemClickListener(new MessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(M_Message message, int pos) {

                // The tapped message and position are saved before any request, so MessageSetRead
                // can update that row after the server replies.
                selectMessage = message;
                selectPos = pos;

                /**
                 * isState：true 已经读过的消息，false 未读消息
                 */
                if (message.isState()) {
                    //跳转界面判断
                    messageTurn(message);
                } else {
                    //信息已读
                    MessageSetRead(message.getMessagePushOID());
                }
            }
        });
    }

    /**
     * Function: 根据type进行消息打开
     *
     * @param message
     */
    private void messageTurn(M_Message message) {
        // Types not listed here do nothing. 202 and 203 go through an order-status lookup, 103
        // through a certification lookup and 401 through a company-state lookup. 301 and 403 open
        // a screen directly, using the message's order ID as the activity ID or as the audit OID
        // query value.
        switch (message.getMessageContent().getChildMessageType()) {
            case 103:
                //101：认证审核成功时推送 102：认证审核失败 103：认证审核驳回
                IS_Certification();
                break;
            case 202:
            case 203:
                User_Order(message.getMessageContent().getOrderID());
                break;
            case 301:
                //跳转活动详细
                M_Activity activity = new M_Activity();
                activity.setActivityMOID(message.getMessageContent().getOrderID());
                Intent intent = new Intent(mContext, ActivityDetailActivity.class);
                intent.putExtra("INTENT_ACTIVITY", message.getMessageContent().getOrderID());
                startActivity(intent);
                break;
            case 401:
                UserCompanyState(); //跳转企事业用车状态主页面
                break;
            case 403:
                //跳转H5页面
                intent = new Intent(mContext, H5Activity.class);
                // The audit record is chosen by appending the order ID as the
                // BigCustomerUseCarAuditOID query parameter to the H5 page URL.
                intent.
                        putExtra("INTENT_URL", DriveUrls.H5_USE_CAR_APPLY_DETAIL + "?BigCustomerUseCarAuditOID=" +
                        message.getMessageContent().getOrderID());
                intent.putExtra("INTENT_TITLE", "用车申请详情");
                startActivity(intent);
                break;
        }
    }


    private void UserCompanyState() {
        UserLogic.User_Company_State(mContext, new HttpRequest.HttpCallback() {
            @Override
            public void onSucceed(Object object) {
                APIM_CommonResult commonResult = (APIM_CommonResult) object;
                companyState = commonResult.getResults().getState();
                // The state is stored in companyState before the switch. Values not listed fall to
                // default and open nothing.
                switch (companyState) {
                    case 0://待初审(待查证)
                    case 4: //已审核(待填写信息)
                    case 5://驳回(待重填)
                        //跳转企事业用车申请主页面
                        Intent intent = new Intent(mContext, CompanyCarApplyActivity.class);
                        intent.putExtra("INTENT_COMPANY_STATE", companyState);
                        startActivity(intent);
                        break;
                    case 1://待审核
                    case 2://赔额度冻结
                    case 3://已释放
                        //跳转企事业用车状态主页面
                        intent = new Intent(mContext, CompanyCarActivity.class);
                        intent.putExtra("INTENT_COMPANY_STATE", companyState);
                        startActivity(intent);
                        break;
                    case 6://会员审核:审核驳回(未实名)
                        ToastUtil.showMessage(mContext, "您尚未通过实名认证，无法加入企事业用车。");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {

            }
        });
    }


    /**
     * Function: 查询订单状况，进行页面跳转
     *
     * @param orderID
     */
    private void User_Order(final String orderID) {
        UserLogic.User_Order(mContext, orderID, new HttpRequest.HttpCallback() {
            @Override
            public void onSucceed(Object object) {
                APIM_OrderInfo commonResult = (APIM_OrderInfo) object;
                int orderStatus = commonResult.getResults().getOrderStatus();
                // Status 3 and any value not listed open nothing. For example, status 6 builds the
                // H5 order-detail URL with both the current park user ID and the order ID as query
                // parameters.
                switch (orderStatus) {
                    case 1:
                        Intent intent = new Intent(mContext, ReserveNoCarDetailActivity.class);
                        intent.putExtra("INTENT_ORDER_ID", orderID);
                        startActivity(intent);
                        break;
                    case 2:
                    case 5:
                        //        跳转到租车使用页面。
                        intent = new Intent(mContext, RentUseingCarActivity.class);
                        intent.putExtra("INTENT_ORDER_ID", orderID);
                        startActivity(intent);
                        break;
                    case 4://已完成
                    case 6: //申请退款
                    case 7:
                        //                        跳转到H5
                        intent = new Intent(mActivity, H5Activity.class);
                        intent.putExtra("INTENT_TITLE", "订单详情");
                        intent.putExtra("INTENT_URL",
                                DriveUrls.H5_ORDER_DETAIL + "?CustomerInfoOID=" + LibraryHelper.userManager().getParkUserID() + "&OrderID=" + orderID);
                        startActivity(intent);
                        break;
                    case 3://已取消
                        break;
                }
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Function: 实名认证查询是否认证成功
     */
    private void IS_Certification() {

        UserLogic.IS_Certification(mContext, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                // A non-cancellable progress dialog covers the lookup and is dismissed in
                // onFinish.
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object object) {
                APIM_CertificationInfo certificationInfo = (APIM_CertificationInfo) object;
                //101:待认证；102：认证审核成功；103：认证审核失败；104：认证审核驳回；
                Intent intent = new Intent(mContext, CertificationActivity.class);
                // The audit state and message sent to CertificationActivity come from this fresh
                // lookup, not from the tapped message's content.
                intent.putExtra("INTENT_AUDIT_STATE", certificationInfo.getResults().getAuditState());
                intent.putExtra("INTENT_AUDITMSG", certificationInfo.getResults().getAuditMsg());
                startActivity(intent);
            }

            @Override
            public void onFinish() {
                dismissPd();
            }

            @Override
            public void onFailed() {

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 当消息页面可见并且未获取过数据时，进行获取数据
        if (isVisibleToUser) {
            if (ListUtils.isEmpty(messageList)) {
                getNetWorkInfo();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 当消息页面可见并且未获取过数据时，进行获取数据
        if (!hidden && isVisible()) {
            if (ListUtils.isEmpty(messageList)) {
                getNetWorkInfo();
            }
        }
    }

    /**
     * 刷新数据（获取第一页）
     */
    private void getNetWorkInfo() {
        Messages(false);
    }

    /**
     * 获取信息列表
     *
     * @param isLoadMore 是否加载更多
     */
    private void Messages(final boolean isLoadMore) {
        // For example, page 2 becomes 3 for a load-more, while any refresh resets it to 1. The
        // pre-increment updates the field before the request is built.
        page = isLoadMore ? ++page : 1;
        MessageLogic.Messages(mContext, page, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object object) {

                APIM_MessageList messageList = (APIM_MessageList) object;
                // Results are appended to the field even on a refresh, and before the view check,
                // so the emptiness test used for the first load stays false after any non-empty
                // page.
                MsgFragment.this.messageList.addAll(messageList.getResults());
                // ButterKnife's unbind clears smoothListView, so a reply arriving after
                // onDestroyView stops here instead of touching released views.
                if (smoothListView == null) return;
                fillAdapter(messageList.getResults(), messageList.getMaxPage(), isLoadMore);
            }

            @Override
            public void onFailed() {
                // Rolls back the increment so the next load-more asks for the same page again; a
                // refresh needs no rollback because it uses page 1.
                if (isLoadMore) page--;
            }

            @Override
            public void onFinish() {
                // Both indicators are stopped whichever action started the request; the null check
                // covers replies that arrive after the view is destroyed.
                if (smoothListView != null) {
                    smoothListView.stopRefresh();
                    smoothListView.stopLoadMore();
                }
                dismissPd();
            }

        });
    }

    private void MessageSetRead(String messagePushOID) {
        // Copies are taken now, so a second tap before this reply arrives cannot change which
        // message and row are updated.
        final M_Message message = selectMessage;
        final int pos = selectPos;
        MessageLogic.MessageSetRead(mContext, messagePushOID
                , new HttpRequest.HttpCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSucceed(Object object) {
                        // The local copy is marked read and redrawn before navigating, so the list
                        // shows it as read on return without a reload.
                        message.setState(true);
                        messageAdapter.refreshOneRecord(message, pos);
                        //跳转页面判断
                        messageTurn(message);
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
     * 填充适配器
     *
     * @param messageList 该页内的数据
     * @param pageTotal   列表总页数
     * @param isLoadMore  是否开启加载更多
     */
    private void fillAdapter(List<M_Message> messageList, int pageTotal, boolean isLoadMore) {
        // An empty refresh swaps the list for the no-data view, while an empty load-more keeps the
        // rows already shown; either way load-more is turned off.
        if (messageList == null || messageList.size() == 0) {
            //加载更多时没内容则保留已显示的消息
            if (!isLoadMore) {
                rlNoData.setVisibility(View.VISIBLE);
                smoothListView.setVisibility(View.GONE);
            }
            //刷新时没内容就不显示加载更多，否则显示加载更多
            smoothListView.setLoadMoreEnable(false);
        } else {
            // With data, load-more stays on only while page is below pageTotal: page 1 of 3
            // enables it, and page 3 of 3 disables it. setData receives only this page's rows
            // together with the isLoadMore flag.
            rlNoData.setVisibility(View.GONE);
            smoothListView.setVisibility(View.VISIBLE);
            //根据list总页数和当前页数的判断结果决定是否显示加载更多
            smoothListView.setLoadMoreEnable(page < pageTotal);
            //若为加载更多操作，isLoadMore为true
            messageAdapter.setData(messageList, isLoadMore);
        }
    }

    /**
     * 返回按钮的点击事件
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        // Reached only in activity mode, since the back button is hidden otherwise; it closes the
        // host activity.
        mActivity.finish();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding clears the view fields, and the null checks in the message callbacks rely on
        // that.
        unbinder.unbind();

    }


    /**
     * 消息接收处理
     *
     * @param context
     * @param intent
     */
    @Override
    protected void handleReceiver(Context context, Intent intent) {

        if (intent == null || TextUtils.isEmpty(intent.getAction())) return;

        /**
         * 刷新消息列表（第一页）
         */
        if ("BROADCAST_REFRESH_MESSAGE_LIST".equals(intent.getAction())) {
            // The refresh broadcast reloads page 1 whether or not the fragment is visible.
            Messages(false);
        }

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Pull-down restarts at page 1.
        Messages(false);

    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Requests page plus one; onFailed rolls the counter back if the request fails.
        Messages(true);

    }
}
