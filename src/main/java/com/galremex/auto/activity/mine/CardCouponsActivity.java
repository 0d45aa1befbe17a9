/*
 * Lists the user's cards and coupons for an order: the usable ones (state 1, the default) or the
 * unusable ones (state 0), fetched through the paged customer_card_list request. initData picks
 * the adapter by state and starts the first request, and initView sets the title and buttons for
 * that state. The SmoothListView listener drives refresh (page 1) and load-more (the next page).
 * fillAdapter receives each page, marks cards selected earlier, and toggles the empty view and
 * load-more. On the usable screen, confirm returns the chosen cards with RESULT_OK, and the
 * right-hand link opens this same screen in state 0.
 */
package com.galremex.auto.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.yanzhenjie.nohttp.rest.Response;
import com.galremex.auto.adapter.mine.CardCouponAdapter;
import com.galremex.auto.adapter.mine.CardCouponUnableAdapter;
import com.galremex.auto.model.M_Card;
import com.galremex.auto.model.apimodel.APIM_CardList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.SmoothListView.SmoothListView;
import com.galremex.park.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Function: 卡券
 */
public class CardCouponsActivity extends BaseActivity implements SmoothListView.ISmoothListViewListener{
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.smoothListView)
    SmoothListView smoothListView;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.rtv_confirm)
    RoundTextView rtvConfirm;

    //INTENT_PARAM
    public static final String INTENT_STATE = "INTENT_STATE";
    public static final String INTENT_ORDER_ID = "INTENT_ORDER_ID";
    public static final String INTENT_SELECTED_CARDS = "INTENT_SELECTED_CARDS";

    /**
     * Only the adapter matching state is created; the other stays null.
     */
    private CardCouponAdapter cardCouponAdapter;
    private CardCouponUnableAdapter cardCouponUnableAdapter;
    /**
     * Page most recently requested: a refresh resets it to 1, a load-more advances it, and a
     * failed load-more moves it back.
     */
    private int page = 1;
    // 1: usable cards, 0: unusable cards
    private int state;
    private String orderID;
    /**
     * Cards selected before this screen opened, passed in through INTENT_SELECTED_CARDS; null when
     * the caller sends none, as the state-0 launch from ll_right does.
     */
    private List<M_Card> cardList;

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_card_coupons);
    }

    @Override
    public void init() {
        initData();
        initView();
        initListener();
    }

    public void initData() {
        state = getIntent().getIntExtra(INTENT_STATE, 1);
        orderID = getIntent().getStringExtra(INTENT_ORDER_ID);
        cardList = (List<M_Card>) getIntent().getSerializableExtra(INTENT_SELECTED_CARDS);

        if(state == 0) {
            cardCouponUnableAdapter = new CardCouponUnableAdapter(mContext, new ArrayList<M_Card>());
            smoothListView.setAdapter(cardCouponUnableAdapter);
        } else {
            cardCouponAdapter = new CardCouponAdapter(mContext, new ArrayList<M_Card>());
            smoothListView.setAdapter(cardCouponAdapter);
        }
        // The progress dialog shown here is dismissed in the request's onFinish callback.
        showPd();
        customer_card_list(false);
    }

    public void initView() {
        switch (state) {
            case 1:
                lhTvTitle.setText("可用卡券");
                llRight.setVisibility(View.VISIBLE);
                tvRight.setText("不可用卡券");
                break;
            case 0:
                lhTvTitle.setText("不可用卡券");
                rtvConfirm.setVisibility(View.GONE);
                break;
        }
    }

    public void initListener() {
        smoothListView.setSmoothListViewListener(this);
        smoothListView.setRefreshEnable(true);
        // Load-more starts off; fillAdapter switches it on only when the loaded page is below
        // maxpage.
        smoothListView.setLoadMoreEnable(false);
    }

    @OnClick({R.id.ll_back, R.id.ll_right, R.id.rtv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_right:
                // The unusable list is only for viewing: state 0 hides the confirm button, and
                // this launch passes no selected cards.
                Intent intent = new Intent(mContext, CardCouponsActivity.class);
                intent.putExtra(INTENT_STATE, 0);
                intent.putExtra(INTENT_ORDER_ID, orderID);
                startActivity(intent);
                break;
            case R.id.rtv_confirm:
                // This branch is reached only when state is not 0, because state 0 hides
                // rtvConfirm, so cardCouponAdapter exists here.
                List<M_Card> selectedCards = cardCouponAdapter.getSelectedCards();
                if(selectedCards.isEmpty()) {
                    ToastUtil.showMessage(mContext, "请选择卡券");
                } else {
                    Intent data = new Intent();
                    // The selection is returned under the extra key cardList, cast to Serializable
                    // so putExtra accepts the list.
                    data.putExtra("cardList", (Serializable)selectedCards);
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    private void customer_card_list(final boolean isLoadMore) {
        Map<String, Object> params = new HashMap<>();
        params.put("appointID", orderID);
        params.put("state", state);
        // Example: with page at 2, a load-more requests page 3 and a refresh requests page 1; rows
        // fixes the page size at 20.
        page = isLoadMore ? page + 1 : 1;
        params.put("page", page);
        params.put("rows", 20);

        HttpRequest.request("customer_card_list", params, new HttpRequest.HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                APIM_CardList apiData = JsonUtil.jsonToObject(response.get(), APIM_CardList.class);
                // An unparsable body returns here without touching the list or showing a message.
                if (apiData == null) {
                    return;
                }

                if (apiData.getStatus() == 1) {
                    fillAdapter(apiData.getCardList(), apiData.getMaxpage(), isLoadMore);
                } else {
                    // Undoing the increment keeps page at the last page actually loaded, so the
                    // next load-more asks for the same page again; e.g. a failed request for page
                    // 3 leaves page at 2.
                    if (isLoadMore) {
                        page--;
                    }
                    ToastUtil.showMessage(mContext, apiData.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                if (isLoadMore) {
                    page--;
                }
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish(int what) {
                // Both indicators are stopped because the request may have come from either a
                // refresh or a load-more.
                smoothListView.stopRefresh();
                smoothListView.stopLoadMore();
                dismissPd();
            }

            @Override
            public void onStart(int what) {

            }
        });
    }

    private void fillAdapter(List<M_Card> cardList, int maxpage, boolean isLoadMore) {
        // A null or empty page turns load-more off; on a refresh it also replaces the list with
        // the no-data view.
        if(cardList == null || cardList.isEmpty()) {
            if(!isLoadMore) {
                rlNoData.setVisibility(View.VISIBLE);
                smoothListView.setVisibility(View.GONE);
            }
            smoothListView.setLoadMoreEnable(false);
            return;
        }
        // mark the cards that were already selected
        if(this.cardList != null && !this.cardList.isEmpty()) {
            for(M_Card item : this.cardList) {
                for(M_Card selected : cardList) {
                    if(selected.getCardID().equals(item.getCardID())) {
                        selected.setChecked(true);
                    }
                }
            }
        }
        rlNoData.setVisibility(View.GONE);
        smoothListView.setVisibility(View.VISIBLE);
        // Example: after page 2 with maxpage 3, load-more stays on; after page 3 it turns off.
        smoothListView.setLoadMoreEnable(page < maxpage);

        if(state == 0) {
            cardCouponUnableAdapter.setData(cardList, isLoadMore);
        } else {
            cardCouponAdapter.setData(cardList, isLoadMore);
        }
    }

    @Override
    public void onRefresh() {
        customer_card_list(false);
    }

    @Override
    public void onLoadMore() {
        customer_card_list(true);
    }
}
