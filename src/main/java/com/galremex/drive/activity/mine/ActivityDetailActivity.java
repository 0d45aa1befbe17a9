/*
 * Shows one activity as a web page of details and, when the activity carries a card model, a card
 * voucher panel that opens the claim screen. init takes the M_Activity from the intent, requests
 * the full activity from the server and loads the web page. A successful response replaces the
 * activity field, so later taps pass the fresh copy to ActivityCardDetailActivity. When that
 * screen returns RESULT_OK for REQ_CARD_DETAIL, the activity is requested again so the quantity
 * and grey style show the claim.
 */
package com.galremex.drive.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galremex.auto.R;
import com.galremex.drive.config.DriveUrls;
import com.galremex.drive.dao.ActivityLogic;
import com.galremex.drive.model.M_Activity;
import com.galremex.drive.model.M_CardMode;
import com.galremex.drive.model.apiModel.APIM_ActivityInfo;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.Convert;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.RxTextTool;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.ProgressDWebView;

public class ActivityDetailActivity extends BaseActivity {
    public static final String INTENT_ACTIVITY = "INTENT_ACTIVITY";
    /**
     * Request code that onActivityResult matches to know the card detail screen has returned.
     */
    private static final int REQ_CARD_DETAIL = 272;

    @BindView(R.mipmap.auto_package_by)
    ImageView ivBack;
    @BindView(com.galremex.park.R.mipmap.bg_home)
    LinearLayout llRoot;
    @BindView(com.galremex.park.R.mipmap.logo)
    TextView tvCardType;
    @BindView(R.mipmap.auto_qianbao)
    ImageView ivCorner;
    @BindView(R.mipmap.log)
    TextView tvCardNote;
    @BindView(com.galremex.park.R.mipmap.locknoicon)
    TextView tvCardName;
    @BindView(2131493595)
    TextView tvValidDate;
    @BindView(com.galremex.park.R.mipmap.setting)
    TextView tvMoney;
    @BindView(R.mipmap.log2)
    TextView tvCardRemark;
    @BindView(2131493615)
    ProgressDWebView webView;
    @BindView(com.galremex.park.R.mipmap.time)
    TextView tvNum;

    private M_Activity activity;
    private M_CardMode mCardMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView() {
        setContentView(com.galremex.drive.R.layout.drive_activity_detail);
    }

    @Override
    public void init() {
        //初始化数据
        activity = (M_Activity) getIntent().getSerializableExtra(INTENT_ACTIVITY);
        // Needs activity set on the line above, because both the request and the web page URL use
        // its MOID.
        Activity_Detail();
        initWebView();
    }

    private void initWebView() {
        // Clearing the cache and turning it off makes the page load from the network each time.
        webView.clearCache(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The URL carries the activity MOID and the current user's park id as query parameters.
        webView.loadUrl(DriveUrls.H5_ACTIVITY_DETAIL +
                "?ActivityMOID=" + activity.getActivityMOID() +
                "&CustomerInfoOID=" + LibraryHelper.userManager().getParkUserID());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    private void Activity_Detail() {
        ActivityLogic.Activity(mContext, activity.getActivityMOID(), new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object result) {
                APIM_ActivityInfo data = (APIM_ActivityInfo) result;
                // Replaces the intent's copy with the server's, so the card panel and the claim
                // screen use current data.
                activity = data.getResults();
                mCardMode = activity.getCardModel();
                // Without a card model the whole card panel is hidden and initCardView is skipped,
                // since it reads mCardMode.
                if (mCardMode != null) {
                    llRoot.setVisibility(View.VISIBLE);
                    initCardView();
                } else {
                    llRoot.setVisibility(View.GONE);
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


    private void initCardView() {
        tvCardName.setText(mCardMode.getCardName());
        // Unlike the claim screen, this shows the full end time string, not just the part before
        // the space.
        tvValidDate.setText("有效期至" + mCardMode.getValidityEndTime());
        tvMoney.setText(Convert.getMoneyString3(mCardMode.getPreferentialResults()));
        tvCardNote.setText("");

        // Uses the same mapping as the claim screen: 1 to 3 name one rental mode, and 4 or any
        // other value means no restriction.
        switch (mCardMode.getUseConditions()) {
            case 1:
                tvCardRemark.setText("在线支付专享，仅限分时租车使用。");
                break;
            case 2:
                tvCardRemark.setText("在线支付专享，仅限短日租使用。");
                break;
            case 3:
                tvCardRemark.setText("在线支付专享，仅限长日租使用。");
                break;
            case 4:
                tvCardRemark.setText("不限制");
                break;
            default:
                tvCardRemark.setText("不限制");
                break;
        }

        // Shows the remaining quantity with its unit, so a quantity of 5 reads "5张", with the 0.7
        // proportion set after the unit is appended.
        RxTextTool.getBuilder("", mContext).append(mCardMode.getQuantity() + "").append("张").setProportion(0.7f).into(tvNum);

        // A card with no quantity left is drawn in grey: the type background, all five texts and
        // the corner image.
        if (mCardMode.getQuantity() == 0) {
            tvCardType.setBackgroundColor(ColorUtil.getColor(mContext, com.galremex.drive.R.color.font_black_999));
            setTextsColor(tvCardNote, tvCardName, tvValidDate, tvCardRemark, tvMoney);
            ivCorner.setBackgroundResource(com.galremex.drive.R.mipmap.drive_activity_corner_gray);
        }
    }

    /**
     * Applies the same grey font color to each view given.
     */
    private void setTextsColor(TextView... views) {
        for (TextView view : views) {
            view.setTextColor(ColorUtil.getColor(mContext, com.galremex.drive.R.color.font_black_999));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the card detail screen reports success for this request, which happens
        // after a claim.
        if (resultCode == RESULT_OK && requestCode == REQ_CARD_DETAIL) {
            Activity_Detail();
        }
    }

    @OnClick({2131493069, 2131493295})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.galremex.drive.R.id.iv_back) {
            finish();
        } else if (id == com.galremex.drive.R.id.root) {
            Intent intent = new Intent(mContext, ActivityCardDetailActivity.class);
            intent.putExtra(ActivityCardDetailActivity.INTENT_ACTIVITY, activity);
            startActivityForResult(intent, REQ_CARD_DETAIL);
        }
    }
}
