/*
 * Lists the cards of one rights package page by page through MembersManageLogic.rights_card_list.
 * It stops offering load more once the server's reported page count is reached. init turns the
 * intent extras into rightsID, giftFlag and isBuy, configures the list and fetches page 1. Refresh
 * and load-more reuse rights_card_list, whose callback passes the cards and max page to
 * fillAdapter. The page field is shared by the request and fillAdapter, so it is set before each
 * request and rolled back on a failed load-more.
 */
package com.galremex.auto.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galremex.auto.R;
import com.galremex.auto.R2;
import com.galremex.auto.adapter.home.RightsCardAdapter;
import com.galremex.auto.dao.MembersManageLogic;
import com.galremex.auto.model.M_Card;
import com.galremex.auto.model.apimodel.APIM_CardList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.SmoothListView.SmoothListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 权益卡券: the cards a rights package holds (INTENT_RIGHTS_ID). With INTENT_RIGHTS_GIFT_FLAG 1 it
 * lists the package's gift cards instead; INTENT_RIGHTS_BUY "1" opens it for a package being
 * bought, so the cards show as not yet in effect.
 */
public class RightsCardsActivity extends BaseActivity implements SmoothListView.ISmoothListViewListener {

    public static final String INTENT_RIGHTS_ID = "INTENT_RIGHTS_ID";
    public static final String INTENT_RIGHTS_GIFT_FLAG = "INTENT_RIGHTS_GIFT_FLAG";
    public static final String INTENT_RIGHTS_BUY = "INTENT_RIGHTS_BUY";

    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R2.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R2.id.listView)
    SmoothListView mSmoothListView;

    private RightsCardAdapter adapter;
    private String rightsID;
    /**
     * "1" for the gift cards, "2" for the package's own cards (as MyCouponFragment asks).
     */
    private String giftFlag;
    private boolean isBuy;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_rights_cards);
    }

    @Override
    public void init() {
        rightsID = getIntent().getStringExtra(INTENT_RIGHTS_ID);
        // The flag arrives as an int extra but is sent as a string. Any value other than 1,
        // including a missing extra, selects "2".
        giftFlag = getIntent().getIntExtra(INTENT_RIGHTS_GIFT_FLAG, 0) == 1 ? "1" : "2";
        // Only the exact string "1" counts. A missing extra or any other text leaves isBuy false.
        isBuy = "1".equals(getIntent().getStringExtra(INTENT_RIGHTS_BUY));

        lhTvTitle.setText("1".equals(giftFlag) ? "赠送卡券" : "权益卡券");
        adapter = new RightsCardAdapter(mContext, new ArrayList<M_Card>(), "", isBuy);
        mSmoothListView.setAdapter(adapter);
        mSmoothListView.setRefreshEnable(true);
        mSmoothListView.setLoadMoreEnable(false);
        mSmoothListView.setSmoothListViewListener(this);

        rights_card_list(false);
    }

    /**
     * Usable cards (state 1), 20 a page.
     */
    private void rights_card_list(final boolean isLoadMore) {
        // Page is advanced before the request so fillAdapter can compare the page just loaded with
        // maxPage. A refresh starts over at 1.
        page = isLoadMore ? page + 1 : 1;
        // Arguments go in this order: the logged-in user's ID, the package ID, the resolved flag,
        // the card state and the page.
        MembersManageLogic.rights_card_list(mContext, LibraryHelper.userManager().getAutoUserID(), rightsID,
                giftFlag, 1, page, new HttpRequest.AutoCallback() {
                    @Override
                    public void onStart() {
                        showPd();
                    }

                    @Override
                    public void onSucceed(Object retObj) {
                        // The callback is untyped, so the result is cast here. Any other result
                        // type would throw ClassCastException.
                        APIM_CardList apimCardList = (APIM_CardList) retObj;
                        fillAdapter(apimCardList.getCardList(), apimCardList.getMaxpage(), isLoadMore);
                    }

                    @Override
                    public void onFailed() {
                        if (isLoadMore) {
                            // Rolling back lets the next load more retry the page that failed.
                            page--;
                        }
                        ToastUtil.showNetErrorMessage(mContext);
                    }

                    @Override
                    public void onFinish() {
                        dismissPd();
                        mSmoothListView.stopRefresh();
                        mSmoothListView.stopLoadMore();
                    }
                });
    }

    private void fillAdapter(List<M_Card> cardList, int maxPage, boolean isLoadMore) {
        // An empty first page shows the empty view. An empty load-more page still reaches the
        // page-count check below.
        if ((cardList == null || cardList.isEmpty()) && !isLoadMore) {
            rlNoData.setVisibility(View.VISIBLE);
            mSmoothListView.setVisibility(View.GONE);
            mSmoothListView.setLoadMoreEnable(false);
            return;
        }
        rlNoData.setVisibility(View.GONE);
        mSmoothListView.setVisibility(View.VISIBLE);
        // Load more stays on while the page just shown is below the server's max page. E.g. page 2
        // of 3 enables it and page 3 of 3 disables it; a maxpage of 0 or 1 disables it after the
        // first page.
        mSmoothListView.setLoadMoreEnable(page < maxPage);
        adapter.setData(cardList, isLoadMore);
    }

    @Override
    public void onRefresh() {
        rights_card_list(false);
    }

    @Override
    public void onLoadMore() {
        rights_card_list(true);
    }

    @OnClick({R2.id.ll_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_back) {
            finish();
        }
    }
}
