/*
 * Shows a QR code that another person can scan to pay the current user's parking bill, together
 * with the amount, two lines of parking details and a plea message. The pay record, amount and two
 * text lines arrive as intent extras, which ReplacePayActivity fills under the same keys. init
 * runs initData before initView, because the view step reads the fields that initData fills. The
 * QR payload carries the pay record's payID and the time of generation.
 */
package com.galremex.park.activity.mine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Layout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.galremex.library.util.QrImageUtil;
import com.galremex.library.util.RxTextTool;
import com.galremex.park.R;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.model.M_Pay;
import com.galremex.park.util.Convert;
import com.galremex.park.util.DateTimeUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.StringUtils;

/**
 * 帮我付款页面，可付款码支付
 */
public class ReplaceMePayActivity extends BaseActivity {
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rtv_name)
    RoundTextView rtvName;
    @BindView(R.id.tv_park)
    TextView tvPark;
    @BindView(R.id.tv_park_time)
    TextView tvParkTime;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.tv_valid_date)
    TextView tvValidDate;
    /**
     * Must be present in the intent, because initView reads its payID to build the QR code.
     */
    M_Pay m_pay;
    /**
     * Falls back to 0 when the extra is absent, so the screen then shows a zero amount and does
     * not fail.
     */
    double payMoney;
    /**
     * Shown exactly as received; they stay null when the extras are missing.
     */
    String textHint1, textHint2;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_replace_me_pay);
    }

    @Override
    public void init() {
        initData();
        initView();
        initListener();
    }

    private void initData() {
        m_pay = (M_Pay) getIntent().getSerializableExtra("INTENT_PAY");
        payMoney = getIntent().getDoubleExtra("INTENT_PAY_MONEY", 0);
        textHint1 = getIntent().getStringExtra("INTENT_TEXT_HINT_1");
        textHint2 = getIntent().getStringExtra("INTENT_TEXT_HINT_2");
    }

    private void initView() {
        lhTvTitle.setText("帮我付款");
        tvMoney.setText(Convert.getMoneyString(payMoney));

        // The parenthesised user name is added only when it is not blank. For example, a user
        // named "Li" gives "(Li)", while an empty name leaves userName2 as "" and the message
        // starts straight after the converted login name.
        String userName = ParkHelper.userManager().getUserinfo().getUserName();
        String userName2 = "";
        if(!StringUtils.isBlank(userName)){
            userName2 = "(" + userName + ")";
        }
        rtvName.setText(Convert.getStarPhone(ParkHelper.userManager().getUserinfo().getLoginName()) + userName2 + "：江湖救急，拜托帮我付下款，滴水之恩，定当涌泉相报！");

        tvPark.setText(textHint1);
        tvParkTime.setText(textHint2);

        //生成二维码
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        // The payload is a query-style string. For example, payID 88 gives
        // "?type=3&payID=88&time=" followed by the current time, so a code made later carries a
        // different time. The size argument works out to 420, and the logo is passed with a 0.25
        // ratio.
        Bitmap bitmap = QrImageUtil.createQRCodeBitmap("?type=3&payID=" + m_pay.getPayID() + "&time=" + DateTimeUtil.getCurrentTime(), 480 - 60, logo, 0.25f);
        // When generation returns null, the image view keeps whatever it showed before.
        if(bitmap != null) {
            ivCode.setImageBitmap(bitmap);
        }

        // Builds one styled span for the validity line, bold and centred, with only the appended
        // current-date part in the FB5563 colour.
        RxTextTool.getBuilder("", mContext).setBold()
                .setAlign(Layout.Alignment.ALIGN_CENTER)
                .append("该二维码")
                .append(DateTimeUtil.getCurrentDate()).setForegroundColor(getResources().getColor(R.color.FB5563))
                .append("前有效，超时需重新申请").into(tvValidDate);
    }

    /**
     * Empty; init still calls it as its third step.
     */
    private void initListener() {

    }

    @OnClick({R.id.ll_back})
    public void onViewClicked(View view) {
        // Only the back view is bound to this handler, so every other id falls to default.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate so it runs against the activity once the base setup
        // has returned.
        ButterKnife.bind(this);
    }
}
