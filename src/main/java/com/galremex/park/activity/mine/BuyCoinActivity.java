/*
 * Buy-coin screen: the user picks or types an amount in a grid and pays it through one of two
 * radio options, rbZfb or rbWx. init asks RechargePresenter for the rule list, and the presenter
 * callbacks setMoneys and setRules fill the grid and the rule line. A trailing "其他" cell opens an
 * input dialog for a custom amount. The shared field money holds the current amount: grid clicks
 * write it and the button handler reads it. When the INTENT_COMPANY_BUY extra is true the button
 * sends an M_Pay through PayDrivePresenter, otherwise the amount goes to user_recharge_add; on
 * success the screen sets RESULT_OK, broadcasts BROADCAST_PAY_SUCCESS and finishes.
 */
package com.galremex.park.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.flyco.roundview.RoundTextView;
import com.galremex.drive.activity.H5Activity;
import com.galremex.drive.model.M_Pay;
import com.galremex.library.view.FixedGridView;
import com.galremex.park.R;
import com.galremex.park.adapter.mine.BuyCoinAdapter;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.model.M_Money;
import com.galremex.park.model.M_Rule;
import com.galremex.park.mvp.presenter.RechargePresenter;
import com.galremex.park.mvp.presenter.drive.PayDrivePresenter;
import com.galremex.park.mvp.view.IRechargeView;
import com.galremex.park.mvp.view.drive.IPayDriveView;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class BuyCoinActivity extends BaseActivity implements IRechargeView, IPayDriveView {
    /**
     * Intent extra key; true sends the purchase button down the PayDrivePresenter path instead of
     * user_recharge_add.
     */
    public static final String INTENT_COMPANY_BUY = "INTENT_COMPANY_BUY";

    private Context mContext;
    private Activity mActivity;

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.gv)
    FixedGridView gv;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.rb_wallet)
    RadioButton rbWallet;
    @BindView(R.id.view_wallet)
    View viewWallet;
    @BindView(R.id.rb_zfb)
    RadioButton rbZfb;
    @BindView(R.id.rb_wx)
    RadioButton rbWx;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.button)
    RoundTextView button;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    private BuyCoinAdapter mAdapter;
    private RechargePresenter rechargePresenter;
    /**
     * Read from the INTENT_COMPANY_BUY extra in initData, defaulting to false when the extra is
     * absent.
     */
    private boolean isCompany = false;
    private PayDrivePresenter payDrivePresenter;
    /**
     * Created once in initData and reused; every company purchase resets all its fields before
     * sending.
     */
    private M_Pay payReq;

    /**
     * May also hold the "其他" label when that cell is selected first, a value the button handler
     * rejects.
     */
    private String money = "";//选择或输入的充值金额
    /**
     * Prefill for the input dialog: empty while the last cell still reads "其他", otherwise the
     * amount typed last time.
     */
    private String inputMoney = "";

    /**
     * Backing list shared with mAdapter; setMoneys appends the fetched amounts and then mOther, so
     * the custom cell is always last.
     */
    private List<M_Money> moneyList = new ArrayList<>();
    /**
     * The dialog callback edits this object in place, so after input its money text becomes the
     * typed amount instead of the label.
     */
    private M_Money mOther = new M_Money();//“其他”

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 设置界面layout
     */
    @Override
    public void setContentView() {
        setContentView(R.layout.drive_activity_buy_coin);
    }

    /**
     * 初始化
     */
    @Override
    public void init() {
        // Order matters: initView needs mContext from initData, initListener needs mAdapter from
        // initView, and the rule request needs rechargePresenter from initData.
        initData();
        initView();
        initListener();

        rechargePresenter.common_rule_list();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mContext = this;
        mActivity = this;

        // This label is matched by string comparison in the grid click and in both purchase paths.
        mOther.setMoney("其他");

        payReq = new M_Pay();

        isCompany = getIntent().getBooleanExtra(INTENT_COMPANY_BUY,false);

        payDrivePresenter = new PayDrivePresenter(this,mActivity);
        rechargePresenter = new RechargePresenter(this,mActivity);

        // handleReceiver below reacts to this same action string.
        registerReceiver(new String[]{"BROADCAST_WX_PAY_SUCCESS"});
    }

    private void initView() {
        lhTvTitle.setText("购买盈豆");
        // The wallet option and its divider are hidden, so only rbZfb and rbWx remain, with rbZfb
        // checked by default.
        rbWallet.setVisibility(View.GONE);
        viewWallet.setVisibility(View.GONE);

        rbZfb.setChecked(true);

        mAdapter = new BuyCoinAdapter(mContext,moneyList);
        gv.setAdapter(mAdapter);
    }

    private void initListener(){
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // The highlight moves before any branching, so cancelling the dialog leaves the
                // last cell highlighted while money keeps its earlier value.
                mAdapter.setSelected(i);

                // The last position is the custom cell because setMoneys always appends mOther
                // after the fetched amounts.
                if(i == moneyList.size() - 1){
                    if("其他".equals(mAdapter.getItem(i).getMoney())){
                        inputMoney = "";
                    }else{
                        inputMoney = moneyList.get(i).getMoney();
                    }

                    CommonDialog.showInputCoinDialog(mContext, inputMoney, new CommonDialog.OnNoCallback() {
                        @Override
                        public void onNoClick() {

                        }
                    }, new CommonDialog.OnInputCallback() {
                        @Override
                        public void onInput(String number) {
                            // The typed text becomes both the amount and the cell's label, e.g.
                            // typing 50 makes money "50" and the last cell show 50.
                            money = number;
                            moneyList.get(i).setMoney(number);
                            mAdapter.notifyDataSetChanged();
                            // Reselected after the refresh so the highlight stays on the edited
                            // cell.
                            mAdapter.setSelected(i);
                        }
                    });
                }else{
                    // Fixed cells supply their money string directly.
                    money = mAdapter.getItem(i).getMoney();
                }
            }
        });
    }

    @Override
    protected void handleReceiver(final Context context, Intent intent) {
        // A null intent or an empty action is ignored.
        if(intent == null || TextUtils.isEmpty(intent.getAction()))
            return;

        // Same finishing steps as zfbPaySuccess.
        if("BROADCAST_WX_PAY_SUCCESS".equals(intent.getAction())){
            setResult(RESULT_OK);
            ToastUtil.showMessage("购买盈豆成功");
            sendBroadcast(new Intent("BROADCAST_PAY_SUCCESS"));
            finish();
        }
    }

    @OnClick({R.id.button,R.id.ll_back,R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.button:
                // Checks run in order: agreement box, then payment method, then amount; the first
                // failure shows a toast and stops.
                if(!checkbox.isChecked()){
                    ToastUtil.showMessage("请同意购买协议");
                    return;
                }
                if(!rbZfb.isChecked() && !rbWx.isChecked()){
                    ToastUtil.showMessage("请选择支付方式");
                    return;
                }

                // The personal path checks the amount inside rechargeAdd.
                if(!isCompany){
                    if(rbZfb.isChecked()){
                        rechargeAdd(RechargeActivity.PayType.ZFB);
                    }else if(rbWx.isChecked()){
                        rechargeAdd(RechargeActivity.PayType.WX);
                    }
                }else{
                    // A blank value or the untouched "其他" label is refused here, before it reaches
                    // Double.valueOf.
                    if(StringUtils.isBlank(money) || money.equals("其他")){
                        ToastUtil.showMessage("请输入正确的金额或者选择金额");
                        return;
                    }
                    // Order id, order number and deposit type are sent empty with order type 4;
                    // only the amount changes between company purchases.
                    payReq.setOrderID("");
                    payReq.setOrderNo("");
                    payReq.setOrderType(4);
                    payReq.setDepositType("");
                    // money is a decimal string, e.g. "100" becomes 100.0.
                    payReq.setPayMoney(Double.valueOf(money));

                    if(rbZfb.isChecked()){
                        payDrivePresenter.signNumberZfb(payReq);
                    }else if(rbWx.isChecked()){
                        payDrivePresenter.signNumberWx(payReq);
                    }
                }
                break;
            case R.id.tv_agreement:
                // Opens the recharge protocol page in H5Activity, titled "购买协议".
                Intent intent = new Intent(mContext,H5Activity.class);
                intent.putExtra("INTENT_URL", Urls.H5_RECHARGE_PROTOCOL);
                intent.putExtra("INTENT_TITLE","购买协议");
                startActivity(intent);
                break;
        }
    }

    /**
     * 在线充值
     */
    private void rechargeAdd(final RechargeActivity.PayType payType){
        // Same amount rule as the company path: a blank value or the "其他" label gets a toast
        // instead of a request.
        if(!StringUtils.isBlank(money) && !money.equals("其他")){
            rechargePresenter.user_recharge_add(money,payType);
        }else{
            ToastUtil.showMessage("请输入正确的金额或者选择金额");
        }
    }

    @Override
    public void hideProgressDialog() {
        dismissPd();
    }

    @Override
    public void showProgressDialog() {
        showPd();
    }

    @Override
    public void setRules(List<M_Rule> lists) {
        // A null or empty list clears and hides the rule line.
        if(lists == null || lists.isEmpty()){
            tvRule.setText("");
            tvRule.setVisibility(View.GONE);
        }else{
            // Rules are joined after the "活动：" prefix, e.g. contents "A" and "B" give "活动：A；B。",
            // with "；" between items and "。" after the last.
            String rule = "活动：";

            for (int i = 0; i < lists.size(); i++) {
                rule +=lists.get(i).getRuleContent();

                if(i == lists.size() - 1){
                    rule +="。";
                }else{
                    rule +="；";
                }
            }

            tvRule.setText(rule);
            tvRule.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setMoneys(List<M_Money> lists, List<M_Rule> rules) {
        // Fetched amounts, if any, come first, then the "其他" cell, so the list handed to the
        // adapter is never empty.
        if(!ListUtils.isEmpty( lists)){
            moneyList.addAll(lists);
        }
        moneyList.add(mOther);

        mAdapter.setData(moneyList,rules);
        // The first cell is preselected; if no amounts came back that cell is "其他", so money
        // starts as the label and the button refuses until an amount is typed.
        mAdapter.setSelected(0);
        money = mAdapter.getItem(0).getMoney();
    }

    /**
     * This screen takes no action on this callback.
     */
    @Override
    public void userPayMoneySuccess() {
    }

    /**
     * The caller receives RESULT_OK, other receivers get BROADCAST_PAY_SUCCESS, and the screen
     * closes.
     */
    @Override
    public void zfbPaySuccess() {
        setResult(RESULT_OK);
        ToastUtil.showMessage("购买盈豆成功");
        sendBroadcast(new Intent("BROADCAST_PAY_SUCCESS"));
        finish();
    }

}
