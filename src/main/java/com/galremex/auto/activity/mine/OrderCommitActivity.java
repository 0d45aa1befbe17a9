/*
 * Order confirmation screen: it reads an order ID from the intent, loads the order detail through
 * OrderLogic.order_apply and fills the totals, card label and the service, project and product
 * lists. Picking cards opens CardCouponsActivity; the returned cards are summed for display and
 * sent to appoint_repair_count_money, which replaces the payable amount with the server's figure.
 * Confirming calls appoint_repair_count_sure, which either starts H5 payment through
 * OrderPresenter with the returned settlement ID or just broadcasts a refresh, and then closes the
 * screen. orderInfo stays null until the first load succeeds, and both count methods return early
 * until then.
 */
package com.galremex.auto.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.adapter.mine.CommitBalanceAdapter;
import com.galremex.auto.adapter.mine.CommitBalanceProductAdapter;
import com.galremex.auto.adapter.mine.CommitBalanceProjectAdapter;
import com.galremex.auto.dao.OrderLogic;
import com.galremex.auto.model.M_AppointInfo;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Card;
import com.galremex.auto.model.M_Order;
import com.galremex.auto.model.M_Product;
import com.galremex.auto.model.M_Project;
import com.galremex.auto.model.M_Service;
import com.galremex.auto.model.M_User;
import com.galremex.auto.model.apimodel.APIM_OrderDetailAppoint;
import com.galremex.auto.mvp.presenter.OrderPresenter;
import com.galremex.auto.mvp.view.IOrderPayView;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.base.CommonAdapter;
import com.galremex.library.base.CommonViewHolder;
import com.galremex.library.util.Convert;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.FixedListView;
import com.galremex.park.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderCommitActivity extends BaseActivity implements IOrderPayView {

    /**
     * Request code for CardCouponsActivity, checked in onActivityResult.
     */
    private static final int REQ_CARD = 0x110;
    @BindView(R.mipmap.haoxiangzu)
    TextView lhTvTitle;
    @BindView(com.galremex.auto.R.mipmap.refresh_loading09)
    FixedListView lvProduct;
    @BindView(R.mipmap.rule)
    FixedListView lvService;
    @BindView(R.mipmap.sanchu_icon)
    FixedListView lvServiceNew;
    @BindView(R.id.tv_service_money)
    TextView tvServiceMoney;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(com.galremex.auto.R.mipmap.library_upload)
    LinearLayout llProduct;
    @BindView(R.mipmap.prompt)
    FixedListView lvCard;
    @BindView(R.mipmap.icon_lot)
    LinearLayout llCardSelected;
    @BindView(R.id.rl_special_money)
    RelativeLayout rlSpecialMoney;
    @BindView(R.id.tv_special_money)
    TextView tvSpecialMoney;
    @BindView(R.id.rtv_confirm)
    RoundTextView rtvConfirm;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(com.galremex.auto.R.mipmap.iv_img_add)
    LinearLayout llMaintainRepairBeauty;
    @BindView(R.id.tv_service_new)
    TextView tvServiceNew;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;

    CommitBalanceAdapter serviceAdapter;

    String orderID;

    M_User userInfo;
    List<M_Service> serviceList;
    List<M_Project> projectList;
    List<M_Product> productList;
    M_AppointInfo appointInfo;
    M_Order orderInfo;

    /**
     * Starts empty so the card picker and both count requests get a list before any cards are
     * chosen.
     */
    List<M_Card> cardList = new ArrayList<>();
    OrderPresenter orderPresenter;

    /**
     * Last payable amount computed by the server after a card change; zero until
     * appoint_repair_count_money succeeds.
     */
    double payMoney;

    @Override
    public void setContentView() {
        setContentView(com.galremex.auto.R.layout.auto_activity_order_commit);
    }

    @Override
    public void init() {

        initData();

        initView();
    }

    private void initData(){
        orderID = getIntent().getStringExtra("INTENT_ORDER_ID");

        orderPresenter = new OrderPresenter(mActivity, this);

        // Listens for the H5 payment success broadcast, which handleReceiver turns into
        // BROADCAST_ORDER_COMMIT_PAY before closing the screen.
        registerReceiver(
            new String[]{
                "BROADCAST_H5_PAY_SUCCESS"
            }
        );
        order_apply(orderID);

    }

    private void initView(){
        lhTvTitle.setText("订单确认");
    }

    private void updateView(){
        // With zero cards the label reads "no usable cards"; otherwise it shows the count, for
        // example 2 gives "2张卡券".
        tvCard.setText(orderInfo.getCardNum()==0?"无可用卡券":(orderInfo.getCardNum()+"张卡券"));

        String text = "共"+orderInfo.getServiceNum() + "项服务, 合计"
                + Convert.getMoneyString3(orderInfo.getMoney())
                + "(含运费" + Convert.getMoneyString3(orderInfo.getFreightMoney())+")";
        // text1, text2 and text3 must concatenate to exactly text, because the span ranges come
        // from their lengths; if text1 is 9 characters and text2 is 6, the red span covers 9 to 15
        // and the last span starts at 15. If the two builds drift apart, the styles land on the
        // wrong characters, or setSpan throws when an end passes the string length.
        String text1 = "共"+orderInfo.getServiceNum() + "项服务, 合计";
        String text2 = Convert.getMoneyString3(orderInfo.getMoney());
        String text3 = "(含运费" + Convert.getMoneyString3(orderInfo.getFreightMoney())+")";
        SpannableString spannableString = new SpannableString(text);
        TextAppearanceSpan span1 = new TextAppearanceSpan(mContext, com.galremex.auto.R.style.text_12_black_2f);
        spannableString.setSpan(span1, 0, text1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextAppearanceSpan span2 = new TextAppearanceSpan(mContext, com.galremex.auto.R.style.text_16_red);
        spannableString.setSpan(span2, text1.length(), text1.length()+text2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextAppearanceSpan span3 = new TextAppearanceSpan(mContext, com.galremex.auto.R.style.text_12_black_2f);
        spannableString.setSpan(span3, text1.length()+text2.length(), text1.length()+text2.length()+text3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvServiceMoney.setText(spannableString);

        // Each list is shown only when it has items; otherwise its views keep the visibility they
        // already have.
        if(serviceList!=null && !serviceList.isEmpty()){
            lvService.setVisibility(View.VISIBLE);
            serviceAdapter = new CommitBalanceAdapter(mContext, serviceList);
            lvService.setAdapter(serviceAdapter);
        }

        if(projectList!= null && !projectList.isEmpty()){
            tvServiceNew.setVisibility(View.VISIBLE);
            lvServiceNew.setVisibility(View.VISIBLE);
            CommitBalanceProjectAdapter adapter = new CommitBalanceProjectAdapter(mContext, projectList);
            lvServiceNew.setAdapter(adapter);
        }

        if(productList!=null && !productList.isEmpty()){
            llProduct.setVisibility(View.VISIBLE);
            lvProduct.setVisibility(View.VISIBLE);
            CommitBalanceProductAdapter adapter = new CommitBalanceProductAdapter(mContext, productList);
            lvProduct.setAdapter(adapter);
        }
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // A null intent or blank action is ignored, so only a real action string is compared.
        if(intent==null || StringUtils.isBlank(intent.getAction())){
            return;
        }

        if("BROADCAST_H5_PAY_SUCCESS".equals(intent.getAction())){
            sendBroadcast(new Intent("BROADCAST_ORDER_COMMIT_PAY"));
            finish();
        }
    }

    private void updatePayInfo(){
        // The discount row appears only when specialState is 2 and the amount is positive, and the
        // amount is shown with a leading minus.
        if(orderInfo.getSpecialState()==2 && orderInfo.getSpecialMoney()>0){
            rlSpecialMoney.setVisibility(View.VISIBLE);
            tvSpecialMoney.setText("-"+Convert.getMoneyString3(orderInfo.getSpecialMoney()));
        }
        // Shows the server's realMoney; a later card change overwrites this label with payMoney.
        tvPayMoney.setText(Convert.getMoneyString3(orderInfo.getRealMoney()));
    }

    @Override
    public void hideProgressDialog() {
        dismissPd();
    }

    @Override
    public void showProgressDialog() {
        showPd();
    }

    private void order_apply(final String orderId) {
        OrderLogic.order_apply(mContext, orderId, new HttpRequest.AutoCallback() {

            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object o) {
                APIM_OrderDetailAppoint response = (APIM_OrderDetailAppoint) o;
                // A null response leaves every field and view as it was; updateView runs before
                // updatePayInfo, and both read the orderInfo assigned here.
                if(response!=null){
                    userInfo = response.getUserInfo();
                    serviceList = response.getServiceList();
                    appointInfo = response.getAppointInfo();
                    orderInfo = response.getOrderInfo();
                    projectList = response.getProjectList_new();
                    productList = response.getProductList_new();

                    updateView();
                    updatePayInfo();
                }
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

    private void appoint_repair_count_money(){
        if(orderInfo==null){
            return;
        }
        // A blank special ID is sent as an empty string, so a null getSpecialID is never passed
        // on.
        String specialID = StringUtils.isBlank(orderInfo.getSpecialID())?"":orderInfo.getSpecialID();
        OrderLogic.appoint_repair_count_money(mContext, orderID, "", specialID, cardList, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object o) {
                M_AutoResult result = (M_AutoResult) o;
                // The server result replaces the payable label, so the card discount is computed
                // remotely rather than from the local sum.
                payMoney = result.getMoney();
                tvPayMoney.setText(Convert.getMoneyString3(payMoney));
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

    private void appoint_repair_count_sure(){
        if(orderInfo==null){
            return;
        }
        String specialID = StringUtils.isBlank(orderInfo.getSpecialID())?"":orderInfo.getSpecialID();
        // 先申请再支付
        OrderLogic.appoint_repair_count_sure(mContext, orderID, "", specialID, cardList, "", new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object o) {
                M_AutoResult result = (M_AutoResult)o;
                // A non-blank settlement ID means payment is still owed: other screens are told
                // the ID and H5 payment is started. A blank ID means nothing is left to pay, so
                // only the refresh broadcast is sent.
                if(!StringUtils.isBlank(result.getSettlementID())){
                    Intent intent = new Intent("BROADCAST_ORDER_APPLY");
                    intent.putExtra("INTENT_SETTLEMENT_ID", result.getSettlementID());
                    sendBroadcast(intent);
                    orderPresenter.order_pay_pre_h5(result.getSettlementID()); // 支付
                }else {
                    sendBroadcast(new Intent("BROADCAST_ORDER_COMMIT_PAY"));// 直接刷新
                }
                // The screen closes in both branches once the confirm request succeeds; on failure
                // it stays open with a toast.
                finish();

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

    @OnClick({R.id.ll_back, R.id.rtv_confirm, R.id.ll_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back: // 返回
                onBackPressed();
                break;
            case R.id.rtv_confirm: // 确认支付
                appoint_repair_count_sure();
                break;
            case R.id.ll_card: // 使用卡券
                Intent intent = new Intent(mContext, CardCouponsActivity.class);
                intent.putExtra("INTENT_ORDER_ID", orderID);
                // The current selection is passed along so the picker can show which cards were
                // chosen before.
                intent.putExtra("INTENT_SELECTED_CARDS", (Serializable) cardList);
                startActivityForResult(intent, REQ_CARD);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK && requestCode==REQ_CARD){
            // Replaces the whole selection with the returned list rather than merging with earlier
            // picks.
            cardList = (List<M_Card>)data.getSerializableExtra("cardList");
            double money = 0;
            // Adds up the face values for the label; for example, cards of 10 and 5 show "-"
            // followed by the formatted 15.
            for (M_Card card : cardList) {
                money = money + card.getMoney();
            }
            // This overwrites the card-count text set by updateView with the total discount.
            tvCard.setText("-" + Convert.getMoneyString3(money));
            llCardSelected.setVisibility(View.VISIBLE);

            CommonAdapter<M_Card> adapter = new CommonAdapter<M_Card>(mContext, com.galremex.auto.R.layout.auto_item_commit_balance_card_coupon, cardList) {
                @Override
                public void convert(CommonViewHolder helper, M_Card item, int position) {
                    helper.setText(com.galremex.auto.R.id.tv_money, "-"+Convert.getMoneyString3(item.getMoney()));
                    helper.setText(com.galremex.auto.R.id.tv_use_note, item.getCardName() + item.getUseNote());
                }
            };
            lvCard.setAdapter(adapter);

            // Asks the server for the new payable amount with the chosen cards, which updates
            // payMoney and the pay label.
            appoint_repair_count_money();
        }
    }
}
