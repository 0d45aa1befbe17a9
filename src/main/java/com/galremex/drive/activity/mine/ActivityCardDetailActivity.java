/*
 * Shows the details of one card voucher attached to an activity and lets the user claim it. The
 * M_Activity arrives as a serializable intent extra, and init reads it and its card model and
 * fills the labels from that model. Tapping the claim button sends the claim through
 * CardVoucherLogic. On success the screen returns result -1 and closes, which
 * ActivityDetailActivity uses to reload its card.
 */
package com.galremex.drive.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.galremex.drive.dao.CardVoucherLogic;
import com.galremex.drive.model.M_Activity;
import com.galremex.drive.model.M_CardMode;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.Convert;
import com.galremex.library.util.ToastUtil;
import com.galremex.park.R;

public class ActivityCardDetailActivity extends BaseActivity {
    public static final String INTENT_ACTIVITY = "INTENT_ACTIVITY";
    @BindView(R.mipmap.bill)
    TextView lhTvTitle;
    @BindView(R.mipmap.lock_share_select)
    TextView tvCardName;
    @BindView(R.mipmap.setting)
    TextView tvMoney;
    @BindView(R.mipmap.plus)
    TextView tvEndAt;
    @BindView(R.mipmap.lock60)
    TextView tvAvailableMoney;
    @BindView(R.mipmap.wx_un_bind)
    TextView tvRule;
    @BindView(R.mipmap.guide6)
    RoundTextView rtvGet;
    @BindView(R.mipmap.zfb_un_bind)
    TextView tvSourceName;

    private M_Activity activity;
    private M_CardMode cardMode;

    @Override
    public void setContentView() {
        setContentView(com.galremex.drive.R.layout.drive_activity_card_detail);
    }

    @Override
    public void init() {
        initData();
        initView();
    }

    private void initData() {
        // The caller must put an M_Activity with a non-null card model under INTENT_ACTIVITY,
        // because initView dereferences both.
        activity = (M_Activity) getIntent().getSerializableExtra(INTENT_ACTIVITY);
        cardMode = activity.getCardModel();
    }

    private void initView() {
        lhTvTitle.setText("详情");
        // Only card type "1" sets the source label; any other type keeps the layout's text.
        if ("1".equals(cardMode.getCardType()))
            tvSourceName.setText("现金券");
        tvCardName.setText(cardMode.getCardName());
        tvMoney.setText(Convert.getMoneyString3(cardMode.getPreferentialResults()));
        // Keeps the text before the first space of each validity time, so a date-time value shows
        // as its date alone, and joins start and end with a tilde.
        tvEndAt.setText(cardMode.getValidityStartTime().split(" ")[0] + "~" + cardMode.getValidityEndTime().split(" ")[0]);
        tvAvailableMoney.setText(Convert.getMoneyString3(cardMode.getPreferentialResults()));
        // Use conditions 1 to 3 each name the one rental mode the voucher applies to; 4 and any
        // other value show the unrestricted text.
        switch (cardMode.getUseConditions()) {
            case 1:
                tvRule.setText("在线支付专享，仅限分时租车使用。");
                break;
            case 2:
                tvRule.setText("在线支付专享，仅限短日租使用。");
                break;
            case 3:
                tvRule.setText("在线支付专享，仅限长日租使用。");
                break;
            case 4:
                tvRule.setText("不限制");
                break;
            default:
                tvRule.setText("不限制");
                break;
        }
        // The claim button shows only while the activity is not yet used and the card still has a
        // positive quantity, so a quantity of 0 hides it.
        if (!activity.isAlreadyUsed() && cardMode.getQuantity() > 0) {
            rtvGet.setVisibility(View.VISIBLE);
        } else {
            rtvGet.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the click handler against the window's content, which
        // must already be set at this point.
        ButterKnife.bind(this);
    }

    @OnClick({2131493139, 2131493314})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.galremex.drive.R.id.ll_back) {
            finish();
        } else if (id == com.galremex.drive.R.id.rtv_get) {
            //领取
            CardVoucherLogic.GetCardVoucher(mContext, cardMode.getCardModelOID(),String.valueOf(activity.getActivityType()), new HttpRequest.HttpCallback() {
                @Override
                public void onStart() {
                    showPd();
                }

                @Override
                public void onSucceed(Object object) {
                    ToastUtil.showMessage(mContext, "领取成功");
                    // -1 equals RESULT_OK, which ActivityDetailActivity checks before requesting
                    // the activity again after a claim.
                    setResult(-1);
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
    }
}
