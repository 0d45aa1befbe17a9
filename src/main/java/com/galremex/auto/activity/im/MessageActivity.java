/*
 * Shows a paged list of business messages with pull-to-refresh and load-more, and opens a detail
 * screen for a tapped message. init creates an empty adapter, sets the title and requests page 1.
 * Each request goes through HomePageLogic.user_message_list and shows a progress dialog while it
 * runs. On success it passes the page to fillAdapter, which switches between the list and the
 * no-data view and enables load-more only while pages remain. The page field is shared by the
 * request, its failure callback and fillAdapter.
 */
package com.galremex.auto.activity.im;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galremex.auto.activity.H5Activity;
import com.galremex.auto.activity.mine.RepairProgressActivity;
import com.galremex.auto.adapter.home.MessageAdapter;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.dao.HomePageLogic;
import com.galremex.auto.model.M_BusinessMessage;
import com.galremex.auto.model.apimodel.APIM_BussinessMessageList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.view.SmoothListView.SmoothListView;
import com.galremex.park.R;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements SmoothListView.ISmoothListViewListener {

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.smoothListView)
    SmoothListView smoothListView;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    
    MessageAdapter messageAdapter;

    /**
     * Last requested page, counted from 1; reset to 1 on refresh and moved forward before each
     * load-more request.
     */
    int page = 1;

    @Override
    public void setContentView() {
        setContentView(com.galremex.auto.R.layout.auto_activity_message);
    }

    @Override
    public void init() {
        // initData must run first: initView starts the first request and initListener registers on
        // the adapter, and both need the adapter to exist.
        initData();
        initView();
        initListener();
    }


    private void initData() {
        messageAdapter = new MessageAdapter(mContext, new ArrayList<M_BusinessMessage>());
        smoothListView.setAdapter(messageAdapter);
    }

    private void initView() {
        lhTvTitle.setText("业务消息");

        smoothListView.setSmoothListViewListener(this);
        smoothListView.setRefreshEnable(true);
        // Load-more stays off until fillAdapter learns from the first page that more pages exist.
        smoothListView.setLoadMoreEnable(false);

        user_message_list(false);
    }

    private void initListener() {
        messageAdapter.setOnItemClickListener(new MessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(M_BusinessMessage result) {
                // Types 1, 2, 3 and 8 open an order detail page in H5Activity; 5, 6 and 7 open the
                // repair progress screen; any other type does nothing.
                switch (result.getMessageType()) {
                    case 1:
                    case 2:
                    case 3:
                    case 8:
                        Intent orderIntent = new Intent(mActivity, H5Activity.class);
                        orderIntent.putExtra("INTENT_TITLE", "订单详情");

                        // Service type 11 uses the online order URL; every other type uses the
                        // offline one, which also carries serviceType. Both add the current user's
                        // id and telephone from the user manager.
                        if (result.getServiceType() == 11) {
                            orderIntent.putExtra("INTENT_URL", AutoUrls.H5_ONLINE_ORDER_DETAIL + "?orderID=" +
                                    result.getInfoID() + "&userID=" + LibraryHelper.userManager().getAutoUserID() +
                                    "&businessID=" + result.getBusinessID() + "&phone=" +
                                    LibraryHelper.userManager().getAutoUserInfo().getTelephone());
                        } else {
                            orderIntent.putExtra("INTENT_URL", AutoUrls.H5_OFFLINE_ORDER_DETAIL + "?orderID=" +
                                    result.getInfoID() + "&businessID=" + result.getBusinessID() +
                                    "&userID=" + LibraryHelper.userManager().getAutoUserID() + "&serviceType=" + result.getServiceType() +
                                    "&phone=" + LibraryHelper.userManager().getAutoUserInfo().getTelephone());
                        }
                        startActivity(orderIntent);
                        break;
                    case 5:
                    case 6:
                    case 7:
                        Intent intent = new Intent(mContext, RepairProgressActivity.class);
                        intent.putExtra("INTENT_REPAIR_ID", result.getInfoID());
                        intent.putExtra("INTENT_ORDER_TYPE", result.getOrderType());
                        intent.putExtra("INTENT_BUSINESS_ID", result.getBusinessID());
                        intent.putExtra("INTENT_SERVICE_TYPE", result.getServiceType());
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    //获取消息列表
    private void user_message_list(final boolean isLoadMore) {
        // Example: after pages 1 and 2 are shown, load-more sets page to 3, while a refresh sets
        // it back to 1.
        page = isLoadMore ? page + 1 : 1;
        HomePageLogic.user_message_list(mContext, page, 20, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object result) {
                APIM_BussinessMessageList apim_bussinessMessageList = (APIM_BussinessMessageList) result;
                fillAdapter(apim_bussinessMessageList.getMessageList(), apim_bussinessMessageList.getMaxpage(), isLoadMore);
            }

            @Override
            public void onFinish() {
                dismissPd();

                // Both indicators are stopped regardless of which one started the request.
                smoothListView.stopRefresh();
                smoothListView.stopLoadMore();
            }

            @Override
            public void onFailed() {
                // Undoes the increment so the next load-more asks for the same page again; for
                // example, a failed page 3 puts page back to 2. A failed refresh leaves page at 1.
                if (isLoadMore) {
                    page--;
                }
            }
        });
    }

    private void fillAdapter(List<M_BusinessMessage> messageList, int maxPage, boolean isLoadMore) {
        // An empty or missing list hides the list view and shows the no-data view. On
        // load-more, only load-more is turned off, so pages already loaded stay visible.
        if (messageList == null || messageList.size() == 0) {
            if (!isLoadMore) {
                rlNoData.setVisibility(View.VISIBLE);
                smoothListView.setVisibility(View.GONE);
            }
            smoothListView.setLoadMoreEnable(false);
        } else {
            rlNoData.setVisibility(View.GONE);
            smoothListView.setVisibility(View.VISIBLE);
            // With page 1 of maxPage 3, load-more stays on; once page reaches 3 it turns off.
            smoothListView.setLoadMoreEnable(page < maxPage);
            messageAdapter.setData(messageList, isLoadMore);
        }
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        user_message_list(false);
    }

    @Override
    public void onLoadMore() {
        user_message_list(true);
    }
}
