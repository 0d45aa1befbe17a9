/*
 * Lets the user request a withdrawal of the share income to a bound account, either TYPE_WX or
 * TYPE_ZFB. init reads the limits and fee ratio from the system config, then showUserInfo fills in
 * the balance and the account rows. checkMoney runs again after every edit to redraw the fee and
 * the error. commit checks real name, then amount, then account choice, in that order, before
 * user_withdraw_add posts the request. WeChat binding is split in two steps: bindWx sets the
 * shared withdrawBind flag and sends the auth request, and the later BROADCAST_WX_LOGIN_SUCCESS
 * clears the flag and posts the result to USER_BAND_WX.
 */
package com.galremex.park.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.library.model.M_ParkUserInfo;
import com.galremex.park.R;
import com.galremex.park.app.AppApplication;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.model.M_Config;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.library.util.CallServer;
import com.galremex.park.util.Convert;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.CommonDialog;

/**
 * 申请提现
 * Withdraws the share income (money_share_now) to the bound WeChat or Alipay account. The amount
 * must lie within the system config's moneyMin / moneyMax (0: no upper limit); the fee is the
 * config's withdrawService share of it. An unbound WeChat account is bound here: WeChat login
 * with AppApplication.withdrawBind set, so LoginActivity ignores the reply and this screen sends
 * it to USER_BAND_WX. A real-name check is needed first.
 */
public class RequestWithdrawActivity extends BaseActivity {

    /**
     * 提现方式
     */
    private static final int TYPE_WX = 1;
    /**
     * These values go to the server as the "type" parameter of user_withdraw_add; 0 is kept free
     * to mean that no account is chosen.
     */
    private static final int TYPE_ZFB = 2;

    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_withdraw_all)
    TextView tvWithdrawAll;
    @BindView(R.id.tv_procedure_fee)
    TextView tvProcedureFee;
    @BindView(R.id.cb_wx)
    CheckBox cbWx;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.tv_wx_name)
    TextView tvWxName;
    @BindView(R.id.tv_wx_state)
    TextView tvWxState;
    @BindView(R.id.iv_wx_arrow)
    ImageView ivWxArrow;
    @BindView(R.id.cb_zfb)
    CheckBox cbZfb;
    @BindView(R.id.iv_zfb)
    ImageView ivZfb;
    @BindView(R.id.tv_zfb_name)
    TextView tvZfbName;
    @BindView(R.id.tv_zfb_state)
    TextView tvZfbState;
    @BindView(R.id.iv_zfb_arrow)
    ImageView ivZfbArrow;
    @BindView(R.id.rtv_commit)
    RoundTextView rtvCommit;

    private IWXAPI api;
    /**
     * 0 means no account is chosen. commit refuses to send while it is 0. showUserInfo only
     * auto-selects while it is 0, so a refresh never overrides a choice the user has made.
     */
    private int withdrawType = 0;

    /**
     * 可提现金额、单次最小/最大金额（最大为0不限制）、手续费比例
     */
    private double canWithdraw;
    private double moneyMin;
    private double moneyMax;
    /**
     * serviceRatio is a fraction, multiplied straight by the amount; the hint dialog shows it
     * times 100 as a percentage, so 0.006 appears as 0.6%.
     */
    private double serviceRatio;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_request_withdraw);
    }

    @Override
    public void init() {
        lhTvTitle.setText("申请提现");
        tvRight.setText("提现记录");
        // Used by bindWx for the auth request and by its installed-app check.
        api = WXAPIFactory.createWXAPI(this, AppApplication.WX_APP_ID);

        // When the config is null, all three values parse to 0, which means no minimum, no maximum
        // and no fee.
        M_Config config = ParkHelper.appManager().getSystemConfig();
        moneyMin = parse(config == null ? null : config.getMoneyMin());
        moneyMax = parse(config == null ? null : config.getMoneyMax());
        serviceRatio = parse(config == null ? null : config.getWithdrawService());

        // Both broadcasts arrive in handleReceiver.
        registerReceiver(new String[]{"BROADCAST_WX_LOGIN_SUCCESS", "BROADCAST_UPDATE_USER_INFO"});

        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Revalidating on every edit keeps the fee line and the error line in step with
                // the typed amount. This includes text set by the withdraw-all button.
                checkMoney();
            }
        });

        // showUserInfo must run before checkMoney because it sets canWithdraw; with canWithdraw
        // still 0, any amount typed would be flagged as over the available balance.
        showUserInfo();
        checkMoney();
    }

    /**
     * Never throws. Blank text gives 0 and unparsable text gives 0, so "12.5" gives 12.5, while ""
     * and "abc" both give 0.
     */
    private double parse(String value) {
        try {
            return StringUtils.isBlank(value) ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void showUserInfo() {
        M_ParkUserInfo userInfo = ParkHelper.userManager().getUserinfo();
        // With no cached user the rows keep their current content and canWithdraw keeps its old
        // value, which is 0 on first display.
        if (userInfo == null) {
            return;
        }
        canWithdraw = userInfo.getMoney_share_now();
        etMoney.setHint("可提现" + Convert.getMoneyString(canWithdraw) + "元");

        // An account counts as bound only when its id is non-blank. The arrow shows only on an
        // unbound row, where a tap starts binding instead of selecting.
        boolean wxBound = !StringUtils.isBlank(userInfo.getOpenID());
        tvWxName.setText(wxBound ? userInfo.getWeixinName() : "微信");
        tvWxState.setText(wxBound ? "" : "未绑定");
        ivWxArrow.setVisibility(wxBound ? View.GONE : View.VISIBLE);

        boolean zfbBound = !StringUtils.isBlank(userInfo.getAliUserId());
        tvZfbName.setText(zfbBound ? userInfo.getAliUserName() : "支付宝");
        tvZfbState.setText(zfbBound ? "" : "未绑定");
        ivZfbArrow.setVisibility(zfbBound ? View.GONE : View.VISIBLE);

        // 默认选中已绑定的账号
        if (withdrawType == 0) {
            // When both accounts are bound, WeChat wins the default.
            if (wxBound) {
                selectType(TYPE_WX);
            } else if (zfbBound) {
                selectType(TYPE_ZFB);
            }
        }
    }

    /**
     * Both checkboxes are set on every call, so only the matching one ends up checked. Both boxes
     * are set explicitly and their own clicks are not bound here.
     */
    private void selectType(int type) {
        withdrawType = type;
        cbWx.setChecked(type == TYPE_WX);
        cbZfb.setChecked(type == TYPE_ZFB);
    }

    /**
     * 校验金额，显示手续费和错误提示
     *
     * @return 金额是否可以提现
     */
    private boolean checkMoney() {
        // An empty field or non-numeric text counts as 0.
        double money = parse(etMoney.getText().toString());
        // The fee is the raw amount times the ratio: 200 with a ratio of 0.01 gives 2.
        tvProcedureFee.setText("手续费" + Convert.getMoneyString(money * serviceRatio) + "元");

        String error = null;
        // Only the first failing rule is shown. With canWithdraw 50, moneyMax 20 and an input of
        // 60, the message is the "exceeds available" one, not the maximum one.
        if (money > canWithdraw) {
            error = "输入金额超过可提现金额";
        } else if (moneyMax > 0 && money > moneyMax) {
            error = "单次提现金额不能超过" + Convert.getMoneyString(moneyMax) + "元";
        } else if (etMoney.length() > 0 && money < moneyMin) {
            error = "单次提现金额不能少于" + Convert.getMoneyString(moneyMin) + "元";
        }
        tvError.setText(error == null ? "" : error);
        tvError.setVisibility(error == null ? View.GONE : View.VISIBLE);
        // Requiring money > 0 rejects an empty or zero amount even though no error text is shown;
        // commit then falls back to its "enter an amount" toast.
        return error == null && money > 0;
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        if (intent == null || TextUtils.isEmpty(intent.getAction()))
            return;
        if ("BROADCAST_WX_LOGIN_SUCCESS".equals(intent.getAction())) {
            // A non-zero flag marks the login that bindWx started, so other WeChat logins are
            // ignored here. The flag is cleared before binding so a repeated broadcast does not
            // bind twice.
            if (AppApplication.getApp().withdrawBind != 0) {
                AppApplication.getApp().withdrawBind = 0;
                user_band_wx(intent.getStringExtra("commonOpenID"), intent.getStringExtra("openID"),
                        intent.getStringExtra("nickName"));
            }
        } else if ("BROADCAST_UPDATE_USER_INFO".equals(intent.getAction())) {
            // Repaints the balance and account rows after the user info is refreshed elsewhere.
            showUserInfo();
        }
    }

    @OnClick({R.id.ll_right, R.id.tv_withdraw_all, R.id.rtv_commit, R.id.ll_back, R.id.ll_wx,
            R.id.ll_zfb, R.id.tv_withdraw_hint})
    public void onViewClicked(View view) {
        // Read once per click; it is null when nobody is logged in, and each branch that needs it
        // checks for that.
        M_ParkUserInfo userInfo = ParkHelper.userManager().getUserinfo();
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_right: // 提现记录
                Intent walletIntent = new Intent(mContext, MyWalletActivity.class);
                // If MyWalletActivity is already in the back stack, the screens above it are
                // removed and that instance is reused; then this screen closes.
                walletIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(walletIntent);
                finish();
                break;
            case R.id.tv_withdraw_all:
                // Setting the text triggers the text watcher, so checkMoney runs on the full
                // balance at once.
                etMoney.setText(Convert.getMoneyString(canWithdraw));
                etMoney.setSelection(etMoney.length());
                break;
            case R.id.tv_withdraw_hint:
                CommonDialog.showTitleDialog(mContext, "提现说明",
                        "单次提现金额" + Convert.getMoneyString(moneyMin) + "元起"
                                + (moneyMax > 0 ? "，最多" + Convert.getMoneyString(moneyMax) + "元" : "")
                                + "；提现收取" + Convert.getMoneyString(serviceRatio * 100) + "%手续费；提现申请审核通过后到账。",
                        null, null);
                break;
            case R.id.ll_wx:
                // A bound WeChat account is selected; an unbound one starts binding.
                if (userInfo != null && !StringUtils.isBlank(userInfo.getOpenID())) {
                    selectType(TYPE_WX);
                } else {
                    bindWx();
                }
                break;
            case R.id.ll_zfb:
                // An unbound ZFB account cannot be bound from this screen; the user only gets a
                // toast.
                if (userInfo != null && !StringUtils.isBlank(userInfo.getAliUserId())) {
                    selectType(TYPE_ZFB);
                } else {
                    ToastUtil.showMessage("未绑定支付宝账号，请选择微信提现");
                }
                break;
            case R.id.rtv_commit:
                commit(userInfo);
                break;
        }
    }

    /**
     * 绑定微信：微信授权，回调在 BROADCAST_WX_LOGIN_SUCCESS
     */
    private void bindWx() {
        // Without the app the flag is never set, so no later login is taken for a bind.
        if (!api.isWXAppInstalled()) {
            ToastUtil.showMessage("您还未安装微信客户端");
            return;
        }
        // Must be set before sendReq so handleReceiver can tell that the resulting login broadcast
        // belongs to this binding.
        AppApplication.getApp().withdrawBind = 1;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "withdraw_bind";
        api.sendReq(req);
    }

    private void commit(M_ParkUserInfo userInfo) {
        // Without a cached user nothing happens at all.
        if (userInfo == null) {
            return;
        }
        // Any value other than 1 blocks the withdrawal. The dialog offers TrueNameAddActivity and
        // the method returns whatever the user picks.
        if (userInfo.getIsReal() != 1) {
            CommonDialog.showTrueNameDialog(mContext, new CommonDialog.OnYesCallback() {
                @Override
                public void onYesClick() {
                    startActivity(new Intent(mContext, TrueNameAddActivity.class));
                }
            }, null);
            return;
        }
        if (!checkMoney()) {
            // Reuses the visible error if there is one; otherwise the amount was empty or zero.
            ToastUtil.showMessage(tvError.getText().length() > 0 ? tvError.getText().toString() : "请输入提现金额");
            return;
        }
        if (withdrawType == 0) {
            ToastUtil.showMessage("请选择提现账号");
            return;
        }
        // The typed text is sent as it stands, not the parsed double, so "100.50" reaches the
        // server unchanged.
        user_withdraw_add(etMoney.getText().toString());
    }

    /**
     * Posts the WeChat ids, nickname and userID. The progress dialog opened here is closed in both
     * callbacks.
     */
    private void user_band_wx(String commonOpenID, final String openID, final String nickName) {
        showPd();
        StringRequest request = new StringRequest(Urls.USER_BAND_WX, RequestMethod.POST);
        request.add("commonOpenID", commonOpenID);
        request.add("openID", openID);
        request.add("name", nickName);
        request.add("userID", ParkHelper.userManager().getUserID());
        CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                dismissPd();
                // A status of 1 means success; any other status shows the server's info text.
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (result.getStatus() == 1) {
                    ToastUtil.showMessage("微信绑定成功");
                    // Updating and saving the cached user lets showUserInfo see the binding at
                    // once, without waiting for a server refresh.
                    M_ParkUserInfo userInfo = ParkHelper.userManager().getUserinfo();
                    if (userInfo != null) {
                        userInfo.setOpenID(openID);
                        userInfo.setWeixinName(nickName);
                        ParkHelper.userManager().saveUserinfo(userInfo);
                    }
                    // Selecting first is safe, because showUserInfo only picks a default while
                    // withdrawType is 0.
                    selectType(TYPE_WX);
                    showUserInfo();
                    // Asks the other screens to fetch the user info again from the server.
                    sendBroadcast(new Intent("BROADCAST_GET_PARK_USER_INFO"));
                } else {
                    ToastUtil.showMessage(result.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                dismissPd();
                ToastUtil.showNetErrorMessage();
            }
        });
    }

    /**
     * Posts userID, cashMoney and the chosen withdrawType.
     */
    private void user_withdraw_add(String money) {
        showPd();
        StringRequest request = new StringRequest(Urls.USER_WITHDRAW_ADD, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());
        request.add("cashMoney", money);
        request.add("type", withdrawType);
        CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                dismissPd();
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (result.getStatus() == 1) {
                    ToastUtil.showMessage("提现申请已提交");
                    // The broadcast makes the balance refresh elsewhere. The detail screen is
                    // opened with the returned withdrawID, the caller gets RESULT_OK, and this
                    // screen closes.
                    sendBroadcast(new Intent("BROADCAST_GET_PARK_USER_INFO"));
                    Intent intent = new Intent(mContext, WithdrawDetailActivity.class);
                    intent.putExtra("withdraw_id", result.getWithdrawID());
                    startActivity(intent);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.showMessage(result.getInfo());
                }
            }

            // On a network failure the screen stays open with its input intact, so the user can
            // retry.
            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                dismissPd();
                ToastUtil.showNetErrorMessage();
            }
        });
    }
}
