/*
 * Shows the details of one coupon. The card passed in the intent sets the status stamp and the
 * coloured type badge straight away. One of four detail requests is then chosen from the intent
 * flags, and its reply fills the text fields and the project, product and usage lists. The flags
 * read in initData decide both which request is sent and, in setData, how the validity period is
 * shown, so initData has to run before initView. Each request shows a progress dialog when it
 * starts and dismisses it when it finishes; a failure only shows the network error toast.
 */
package com.galremex.auto.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.auto.R2;
import com.galremex.auto.adapter.mine.CardProductAdapter;
import com.galremex.auto.adapter.mine.CardProjectAdapter;
import com.galremex.auto.adapter.mine.CardUseAdapter;
import com.galremex.auto.dao.IntegralManageLogic;
import com.galremex.auto.dao.MembersManageLogic;
import com.galremex.auto.dao.MyCardLogic;
import com.galremex.auto.model.M_Card;
import com.galremex.auto.model.M_Product;
import com.galremex.auto.model.M_Project;
import com.galremex.auto.model.M_Use;
import com.galremex.auto.model.apimodel.APIM_CardInfo;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.Convert;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.FixedListView;

import java.util.List;

public class CouponDetailActivity extends BaseActivity {

    /**
     * Intent extra keys read in initData. Callers must put the card under INTENT_CARD_INFO as a
     * Serializable M_Card, because initView reads its state and type right away.
     */
    public static String INTENT_CARD_INFO = "INTENT_CARD_INFO";
    public static String INTENT_IS_BUY = "INTENT_IS_BUY";
    public static String INTENT_IS_BUSINESS = "INTENT_IS_BUSINESS";
    public static String INTENT_BUSINESS_ID = "INTENT_BUSINESS_ID";
    public static String INTENT_IS_ACTIVITY = "INTENT_IS_ACTIVITY";


    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R2.id.tv_sourceName)
    RoundTextView tvSourceName;
    @BindView(R2.id.tv_cardName)
    TextView tvCardName;
    @BindView(R2.id.tv_money)
    TextView tvMoney;
    @BindView(R2.id.tv_endAt)
    TextView tvEndAt;
    @BindView(R2.id.tv_rule)
    TextView tvRule;
    @BindView(R2.id.tv_factoryNames)
    TextView tvFactoryNames;
    @BindView(R2.id.lv_card_projects)
    FixedListView lvCardProjects;
    @BindView(R2.id.lv_card_goods)
    FixedListView lvCardGoods;
    @BindView(R2.id.iv_ineffective)
    ImageView ivIneffective;
    @BindView(R2.id.ll_card_projects)
    LinearLayout llCardProjects;
    @BindView(R2.id.ll_card_goods)
    LinearLayout llCardGoods;
    @BindView(R2.id.tv_count)
    TextView tvCount;
    @BindView(R2.id.lv_card_use)
    FixedListView lvCardUse;
    @BindView(R2.id.ll_coupon_detail)
    LinearLayout llCouponDetail;
    @BindView(R2.id.tv_type)
    TextView tvType;
    @BindView(R2.id.ll_use_detail)
    LinearLayout llUseDetail;
    @BindView(R2.id.ll_count)
    LinearLayout llCount;
    /**
     * Card from the intent. It supplies the IDs for the detail request, and its type ID also picks
     * the count label in setData. The fetched card is used only for display.
     */
    private M_Card cardInfo;
    private boolean isBuy;
    private boolean isBusiness;
    private boolean isActivity;
    private String businessID;

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_coupon_detail);
    }

    @Override
    public void init() {
        initData();
        initView();
        initListener();
    }

    public void initData() {
        cardInfo = (M_Card) getIntent().getSerializableExtra(INTENT_CARD_INFO);
        isBusiness = getIntent().getBooleanExtra(INTENT_IS_BUSINESS, false);
        // isBuy defaults to true, so a caller that sets no flags gets the purchased-card request.
        // The other two flags default to false.
        isBuy = getIntent().getBooleanExtra(INTENT_IS_BUY, true);
        isActivity = getIntent().getBooleanExtra(INTENT_IS_ACTIVITY, false);
        // Null when the extra is absent; only business_card_info sends it.
        businessID = getIntent().getStringExtra(INTENT_BUSINESS_ID);
    }

    public void initView() {
        lhTvTitle.setText("详情");
        // State codes 0 to 3 choose the stamp image, and state 1 hides it. Any other value leaves
        // the image as the layout declares it.
        switch (cardInfo.getState()) {
            case 0:
                //未生效
                ivIneffective.setVisibility(View.VISIBLE);
                ivIneffective.setImageResource(R.mipmap.auto_ineffective);
                break;
            case 1:
                //已生效
                ivIneffective.setVisibility(View.GONE);
                break;
            case 2:
                //使用完毕
                ivIneffective.setVisibility(View.VISIBLE);
                ivIneffective.setImageResource(R.mipmap.auto_used);
                break;
            case 3:
                //已过期
                ivIneffective.setVisibility(View.VISIBLE);
                ivIneffective.setImageResource(R.mipmap.auto_expired);
                break;
        }

        // Type IDs 6 to 10 choose the badge text and colour, and type 10 also hides the count row.
        // Other IDs leave the badge untouched.
        switch (cardInfo.getCardTypeID()) {
            case 6:
                tvSourceName.setText("现金券");
                tvSourceName.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.btn_card_cash));
                break;
            case 7:
                tvSourceName.setText("满减券");
                tvSourceName.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.btn_card_full_cut));
                break;
            case 8:
                tvSourceName.setText("折扣券");
                tvSourceName.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.btn_card_discount));
                break;
            case 9:
                tvSourceName.setText("项目券");
                tvSourceName.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.btn_card_project));

                break;
            case 10:
                tvSourceName.setText("商品券");
                tvSourceName.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.btn_card_product));
                llCount.setVisibility(View.GONE);
                break;
        }

        // Flags are checked in priority order: activity, then business, then bought, and otherwise
        // a usable rights card. For example, with isActivity and isBusiness both true the activity
        // request runs and the businessID extra is never sent.
        if (isActivity) {
            appActivityCard_info();
        } else if (isBusiness) {
            business_card_info();
        } else if (isBuy) {
            //我买的卡券
            user_card_info();
        } else {
            //可用卡券
            ivIneffective.setVisibility(View.GONE);
            // Usable cards never show the status stamp, so it is hidden just before this request,
            // overriding the state switch above.
            rights_card_info();
        }
    }

    /**
     * Asks for the detail of a card the user bought, passing the card ID and the type ID as a
     * string. The card in the reply goes to setData.
     */
    private void user_card_info() {
        MyCardLogic.user_card_info(mContext, cardInfo.getCardID(), String.valueOf(cardInfo.getCardTypeID()), new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object o) {
                // This local cardInfo shadows the field, so the field keeps the intent's card and
                // setData still reads its type ID.
                APIM_CardInfo data = (APIM_CardInfo) o;
                M_Card cardInfo = data.getCardInfo();
                setData(cardInfo);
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
     * Same shape as user_card_info but sent through MembersManageLogic.rights_card_info.
     */
    private void rights_card_info() {
        //用户用卡券
        MembersManageLogic.rights_card_info(mContext, cardInfo.getCardID(), String.valueOf(cardInfo.getCardTypeID()), new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object o) {
                APIM_CardInfo data = (APIM_CardInfo) o;
                M_Card cardInfo = data.getCardInfo();
                setData(cardInfo);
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
     * Adds the businessID intent extra to the card and type IDs.
     */
    private void business_card_info() {
        //商户里使用卡券
        MembersManageLogic.business_card_info(mContext, cardInfo.getCardID(), String.valueOf(cardInfo.getCardTypeID()), businessID, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object o) {
                APIM_CardInfo data = (APIM_CardInfo) o;
                M_Card cardInfo = data.getCardInfo();
                setData(cardInfo);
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
     * Unlike the other three, this passes the type ID as a number and takes the business ID from
     * the card itself rather than the intent. It starts with showNoCancelPd instead of showPd.
     */
    private void appActivityCard_info() {
        IntegralManageLogic.appActivityCard_info(mContext, cardInfo.getCardID(), cardInfo.getCardTypeID(), cardInfo.getBusinessID(),new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object o) {
                APIM_CardInfo data = (APIM_CardInfo) o;
                M_Card cardInfo = data.getCardInfo();
                setData(cardInfo);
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
     * Fills the view from the fetched card. Bought or activity cards show the period as start and
     * end joined; the others show the expiration date. The count label and its format follow the
     * intent card's type, not the fetched card's.
     */
    private void setData(M_Card card) {

        tvCardName.setText(card.getCardName());
        tvMoney.setText(card.getCardNote());
        if (isBuy || isActivity) {
            tvEndAt.setText(card.getStartAt() + "至" + card.getEndAt());
        } else {
            tvEndAt.setText(card.getExpirationDate());
        }
        // Types 6 and 7 show the count as money through getMoneyString3. Every other type shows it
        // through getDouble with a times suffix.
        if (cardInfo.getCardTypeID() == 6 || cardInfo.getCardTypeID() == 7) {
            tvType.setText("可用金额");
            tvCount.setText(Convert.getMoneyString3(card.getCount()));
        } else {
            tvType.setText("可用次数");
            tvCount.setText(Convert.getDouble(card.getCount()) + "次");
        }
        tvRule.setText(card.getUseNote());
        tvFactoryNames.setText(card.getFactoryNames());

        List<M_Project> cardProjectList = card.getCardProjectList();
        List<M_Product> cardProductList = card.getCardProductList();
        List<M_Use> useList = card.getUseList();

        // Sections are only ever made visible here and never hidden. A null or empty list
        // therefore leaves its section as the layout sets it. llCouponDetail turns visible if
        // either projects or products exist.
        if (cardProjectList != null && !cardProjectList.isEmpty()) {
            llCouponDetail.setVisibility(View.VISIBLE);
            llCardProjects.setVisibility(View.VISIBLE);
            lvCardProjects.setVisibility(View.VISIBLE);
            CardProjectAdapter adapter = new CardProjectAdapter(mContext, cardProjectList);
            lvCardProjects.setAdapter(adapter);
        }

        if (cardProductList != null && !cardProductList.isEmpty()) {
            llCouponDetail.setVisibility(View.VISIBLE);
            llCardGoods.setVisibility(View.VISIBLE);
            lvCardGoods.setVisibility(View.VISIBLE);
            CardProductAdapter adapter = new CardProductAdapter(mContext, cardProductList);
            lvCardGoods.setAdapter(adapter);
        }

        // Usage records show their section and get a fresh adapter; each reply builds new adapters
        // rather than updating old ones.
        if (useList != null && !useList.isEmpty()) {
            llUseDetail.setVisibility(View.VISIBLE);
            CardUseAdapter adapter = new CardUseAdapter(mContext, useList);
            lvCardUse.setAdapter(adapter);
        }
    }

    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the back row to onViewClicked through
        // CouponDetailActivity_ViewBinding.
        ButterKnife.bind(this);
    }


    /**
     * The back row closes the screen; no result is set.
     */
    @OnClick(R2.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
