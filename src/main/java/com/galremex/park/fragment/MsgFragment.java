/*
 * Shows the current chat user's recent messages, read from the local message database into the
 * shared MessageConstants.recently list. The adapter reads that list directly and keeps no copy of
 * its own. Init attaches the adapter and then runs onHiddenChanged(false). From then on, the first
 * showing and every later one reload the list, delete the user's new-message records and broadcast
 * the remaining count as "SHOW_MSG_NUM". A "ChatNewMsg" broadcast only reloads the list. Each row
 * parses its stored text into M_MsgContent, a tap opens a detail screen chosen by the child type
 * code, and the fragment records its visibility in AppApplication's cFragment.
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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.park.R;
import com.galremex.park.activity.mine.IncomeDetailActivity;
import com.galremex.park.activity.mine.OrderDetailActivity;
import com.galremex.park.activity.mine.PaymentActivity;
import com.galremex.park.activity.mine.RentDetailActivity;
import com.galremex.park.activity.mine.WithdrawDetailActivity;
import com.galremex.park.app.AppApplication;
import com.galremex.park.app.BaseFragment;
import com.galremex.park.config.Constants;
import com.galremex.park.config.Urls;
import com.galremex.park.dao.MsgDbHelper;
import com.galremex.park.dao.NewMsgDbHelper;
import com.galremex.park.model.ChatItem;
import com.galremex.park.model.M_Config;
import com.galremex.park.model.M_MsgContent;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.MessageConstants;
import com.galremex.park.util.ParkHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息界面
 */
public class MsgFragment extends BaseFragment {

    public static final String TAG = MsgFragment.class.getSimpleName();

    /**
     * Bound by ButterKnife in onCreateView; init reads listView and lhTvTitle, so it runs from
     * onActivityCreated, which the lifecycle calls after onCreateView.
     */
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;

    @BindView(R.id.listview)
    ListView listView;

    /**
     * Both are set to the hosting activity in initData, and the row click handlers build their
     * intents from them.
     */
    private Context mContext;
    private Activity mActivity;

    MyRecentlyAdapter myRecentlyAdapter;
    /**
     * Holds the last database query result; rows are drawn from MessageConstants.recently, which
     * is refilled from this list only when the query returns something.
     */
    List<ChatItem> moreChatItems = new ArrayList<>();
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout params from the container are not applied to the root
        // view.
        View v = inflater.inflate(R.layout.fr_msg, null);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init() {
        // initData must come before the onHiddenChanged(false) call below, because updateMsgList
        // calls notifyDataSetChanged on the adapter created there.
        initData();
        initView();
        initListener();
        onHiddenChanged(false); // the first showing, as each later one
    }

    /**
     * The adapter is attached before anything is loaded; init then loads the list as each showing
     * of the fragment does.
     */
    private void initData() {
        mContext = getActivity();
        mActivity = getActivity();
        myRecentlyAdapter = new MyRecentlyAdapter();
        listView.setAdapter(myRecentlyAdapter);

    }

    private void initView() {
        lhTvTitle.setText("消息");
    }

    /**
     * Reads recent chats for Constants.XMPP_USERNAME. An empty result returns early and the shared
     * list keeps whatever it held before. Otherwise the list is cleared and refilled in query
     * order, so a query with 3 items leaves exactly those 3 in recently.
     */
    private void getRecentlyList() {
        moreChatItems = MsgDbHelper.getInstance(getActivity()).getrecentlyMsg(
                Constants.XMPP_USERNAME);
        if(moreChatItems.size() == 0) {
            return;
        }
        MessageConstants.recently.clear();
        for (int i = 0; i < moreChatItems.size(); i++) {
            MessageConstants.recently.add(moreChatItems.get(i));
        }
    }

    /**
     * Runs on every showing and on each "ChatNewMsg" broadcast; the adapter takes its count from
     * the shared list, so notifying after the reload is what makes the ListView pick up the new
     * size.
     */
    public void updateMsgList(){
        getRecentlyList();
        myRecentlyAdapter.notifyDataSetChanged();
    }


    /**
     * Deletes this user's new-message records first and only then reads the count, so receivers of
     * "SHOW_MSG_NUM" get the number left after the delete, under the extra "INTENT_MSG_COUNT".
     */
    private void clearNewMsg() {

        NewMsgDbHelper.getInstance(getActivity()).delNewMsg(Constants.XMPP_USERNAME);
        int msg_num = NewMsgDbHelper.getInstance(AppApplication.instance().getApplicationContext())
                .getMsgCount() ;
        Intent intent = new Intent("SHOW_MSG_NUM");
        intent.putExtra("INTENT_MSG_COUNT", msg_num);
        // Needs an attached activity; clearNewMsg is reached only from onHiddenChanged(false).
        getActivity().sendBroadcast(intent);
    }

    /**
     * Called when the hidden state changes through show/hide transactions, and by init for the
     * first showing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {// 显示
            // Each time the fragment becomes visible, the recent list is reloaded and this user's
            // new messages are cleared; messages that come while it shows are not counted.
            updateMsgList();
            clearNewMsg();
            // cFragment holds 0 while this fragment shows and 1 while it is hidden, for other code
            // to read from the application instance.
            AppApplication.instance().cFragment = 0;
        } else {
            AppApplication.instance().cFragment = 1;
        }
    }

    /**
     * Requests the server's current time and settings. On status 1, the values are copied into a
     * fresh M_Config, with the three minute fields passed through Integer.valueOf, and the config
     * is saved; any other status saves nothing. On a request failure, a config with fixed default
     * values is saved instead.
     */
    private void commonGetTime() {
        StringRequest request = new StringRequest(Urls.COMMON_NOW_TIME, RequestMethod.GET);
        SimpleResponseListener listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                M_Config mConfig = JsonUtil.jsonToObject(response.get(), M_Config.class);
                if (mConfig.getStatus() == 1) {
                    M_Config config = new M_Config();
                    config.setNowTime(mConfig.getNowTime());
                    config.setAppointEffectiveMin(Integer.valueOf(mConfig.getAppointEffectiveMin()));
                    config.setAppointPayMin(Integer.valueOf(mConfig.getAppointPayMin()));
                    config.setLeasePayMin(Integer.valueOf(mConfig.getLeasePayMin()));
                    config.setShareHourMoney(mConfig.getShareHourMoney());
                    config.setMoneyMin(mConfig.getMoneyMin());
                    config.setMoneyMax(mConfig.getMoneyMax());
                    config.setShareDivided(mConfig.getShareDivided());
                    config.setWithdrawService(mConfig.getWithdrawService());
                    ParkHelper.appManager().saveSystemConfig(config);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                //默认值
                M_Config config = new M_Config();
                config.setAppointEffectiveMin(30);
                config.setAppointPayMin(30);
                config.setLeasePayMin(120);
                config.setShareHourMoney("10");

                config.setMoneyMin("1");
                config.setMoneyMax("10");
                config.setShareDivided("0.7");
                config.setWithdrawService("0.001");
                ParkHelper.appManager().saveSystemConfig(config);
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
            }
        };

        CallServer.getInstance().request(0, request, listener);
    }

    private void initListener() {
        // Subscribes to "ChatNewMsg" through BaseFragment, which hands matching intents to
        // handleReceiver below.
        registerReceiver(new String[]{"ChatNewMsg"});
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        super.handleReceiver(context, intent);
        // Only reloads the list; unlike a showing, it neither deletes new-message records nor
        // sends the count.
        if ("ChatNewMsg".equals(intent.getAction())) {
            updateMsgList();
        }
    }

    /**
     * Holds no data of its own: count, items and rows all read MessageConstants.recently, so every
     * change to that list has to be followed by notifyDataSetChanged, as updateMsgList does.
     */
    public class MyRecentlyAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        @Override
        public int getCount() {
            return MessageConstants.recently.size();
        }

        @Override
        public ChatItem getItem(int position) {
            return MessageConstants.recently.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids do not follow an item when the list is
            // reloaded in a different order.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is not reused, so nothing set
            // on an earlier row carries into this one.
            inflater=(LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View view=inflater.inflate(R.layout.message_recently, null);

            LinearLayout root = (LinearLayout) view.findViewById(R.id.ll_root);
            ImageView icon = (ImageView) view.findViewById(R.id.iv_icon);
            TextView content = (TextView) view.findViewById(R.id.tv_content);
            TextView time = (TextView) view.findViewById(R.id.tv_time);
            ImageView image_right = (ImageView) view.findViewById(R.id.iv_right);

            ChatItem item = MessageConstants.recently.get(position);

            final String msg = item.msg;
            final String sendDate = item.sendDate;

            // Parsing and filling share one try block: if building M_MsgContent throws, the row is
            // returned with empty fields and no click listener.
            try {
                final M_MsgContent msgContent = new M_MsgContent(msg);
                icon.setImageResource(msgContent.getPicID());
                content.setText(msgContent.getContent());

                // The right arrow shows when isChange is true; INVISIBLE rather than GONE keeps
                // its space so the row layout stays the same either way.
                image_right.setVisibility(msgContent.isChange() ? View.VISIBLE : View.INVISIBLE);

                time.setText(sendDate);

                root.setClickable(msgContent.isChange());
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The child type code picks the screen and the extra name, and each case
                        // passes getInfoID as the record id; for example, "52" opens
                        // IncomeDetailActivity with INTENT_BILL_ID. Codes not listed do nothing on
                        // a tap.
                        switch (msgContent.getTypeChild()) {
                            case "14":
                            case "31":
                            case "32":
                            case "502":
                                //消费单
                                Intent intent = new Intent(mActivity, OrderDetailActivity.class);
                                intent.putExtra("INTENT_PAY_ID", msgContent.getInfoID());
                                intent.putExtra("INTENT_TITLE", "消费详情");
                                startActivity(intent);
                                break;
                            case "52":
                                //分账单据id
                                Intent intent2 = new Intent(mContext, IncomeDetailActivity.class);
                                intent2.putExtra("INTENT_BILL_ID", msgContent.getInfoID());
                                startActivity(intent2);
                                break;

                            case "82":
                                //提现申请单id
                                Intent intent3 = new Intent(mActivity, WithdrawDetailActivity.class);
                                intent3.putExtra("withdraw_id", msgContent.getInfoID());
                                startActivity(intent3);
                                break;
                            case "601":
                                //租赁单id
                                Intent intent4 = new Intent(mActivity, RentDetailActivity.class);
                                intent4.putExtra("INTENT_ID", msgContent.getInfoID());
                                startActivity(intent4);
                                break;
                            case "33":
                                Intent intent5 = new Intent(mActivity, PaymentActivity.class);
                                intent5.putExtra("payReplaceID", msgContent.getInfoID());
                                startActivity(intent5);
                                break;
                        }
                    }
                });
            } catch (Exception e) {

            }

            return view;
        }
    }
}
