/*
 * Shows a purchase screen where the user picks or types an amount and pays with one of two payment
 * types. init creates the presenter, builds an empty amount grid, wires listeners, and then
 * requests the rule list. The IRechargeView callbacks setRules and setMoneys later fill the rule
 * banner and the grid. The grid and the amount field share one selection: tapping an item writes
 * its amount into the field and marks it, while any edit to the field clears the mark. A payment
 * tap passes the typed amount and the payment type to the presenter, and success is shown through
 * zfbPaySuccess or through a broadcast registered in initData.
 */
package com.galremex.park.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galremex.park.R;
import com.galremex.park.adapter.mine.RechargeAdapter;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.model.M_Money;
import com.galremex.park.model.M_Rule;
import com.galremex.park.mvp.presenter.RechargePresenter;
import com.galremex.park.mvp.view.IRechargeView;
import com.galremex.park.util.EditFilter;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;
import com.galremex.library.view.FixedGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值(购买中心)
 */
public class RechargeActivity extends BaseActivity implements IRechargeView {

    private static final String TAG = MyWalletActivity.class.getSimpleName();

    @BindView(R.id.gv)
    FixedGridView gv;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.ll_rule)
    LinearLayout llRule;
    @BindView(R.id.tv_rule)
    TextView tvRule;

    /**
     * Both fields hold this activity, typed separately for the adapter and the presenter.
     */
    private Context mContext;
    private Activity mActivity;

    private RechargePresenter rechargePresenter;

    private RechargeAdapter mAdapter;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_recharge);
    }

    @Override
    public void init() {
        // The order matters: initData sets mContext, which initView passes to the adapter, and
        // initView creates mAdapter, which the listeners use. The rule request comes last, so its
        // callbacks find the adapter ready.
        initData();
        initView();
        initListener();

        rechargePresenter.common_rule_list();
    }

    private void initData() {
        mContext = this;
        mActivity = this;

        rechargePresenter = new RechargePresenter(this, mActivity);

        // The action string must match the one handleReceiver checks for the success message.
        registerReceiver(new String[]{"BROADCAST_WX_PAY_SUCCESS"});
    }

    private void initView() {
        lhTvTitle.setText("购买中心");

        // The grid starts empty; setMoneys replaces its data once amounts arrive.
        mAdapter = new RechargeAdapter(mContext, new ArrayList<M_Money>());
        gv.setAdapter(mAdapter);
        EditFilter.CashFilter(etMoney, 100000.0);

    }

    private void initListener() {
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                etMoney.setText(((M_Money)mAdapter.getItem(position)).getMoney());
                // Places the cursor after the inserted amount, e.g. amount "50" puts it at index
                // 2.
                etMoney.setSelection(((M_Money)mAdapter.getItem(position)).getMoney().length());
                // Must follow setText: setText fires onTextChanged, which resets the selection to
                // -1, so marking the item first would be undone.
                mAdapter.setSelected(position);
            }
        });

        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text change, typed or set from the grid, clears the grid mark, so a
                // highlighted item never disagrees with a hand-edited amount.
                mAdapter.setSelected(-1);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Clicks on back and on the two payment rows arrive here through the view binding and are told
     * apart by id.
     */
    @OnClick({R.id.ll_back, R.id.rl_zfb, R.id.rl_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
               onBackPressed();
                break;
            case R.id.rl_zfb:
                rechargeAdd(PayType.ZFB);
                break;
            case R.id.rl_wx:
                rechargeAdd(PayType.WX);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The caller receives RESULT_OK on every back press, whether or not a purchase took place.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * 支付类型 WX-微信 ZFB-支付宝
     */
    public enum PayType {
        WX, ZFB
    }

    private void rechargeAdd(PayType payType) {
        // Only blank text stops the request; any other text goes to the presenter as typed.
        if(StringUtils.isBlank(etMoney.getText().toString())) {
            ToastUtil.showMessage("请输入正确的金额或者选择金额");
            return;
        }

        rechargePresenter.user_recharge_add(etMoney.getText().toString(), payType);
    }

    @Override
    public void zfbPaySuccess() {
        ToastUtil.showMessage("支付宝购买成功");
    }


    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Null intents and intents without an action are dropped before logging.
        if(null == intent || TextUtils.isEmpty(intent.getAction())) return;

        Log.d(getClass().getName(), "[onReceive] action:" +  intent.getAction());

        // Only the action registered in initData shows a message; any other action is logged and
        // then ignored.
        if("BROADCAST_WX_PAY_SUCCESS".equals(intent.getAction())) {
            ToastUtil.showMessage("微信购买成功");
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
    public void setRules(List<M_Rule> rules) {
        // Joins the rule texts after the prefix, with a separator between rules and a full stop
        // after the last, e.g. rules A and B give prefix + "A；B。".
        String activity = "活动：";
        if(rules != null && !rules.isEmpty()) {
            for(int i = 0; i < rules.size(); i++) {
                String ruleConent = rules.get(i).getRuleContent();
                activity += ruleConent;
                if(i == rules.size() - 1) {
                    activity += "。";
                } else {
                    activity += "；";
                }
            }
            llRule.setVisibility(View.VISIBLE);
            tvRule.setText(activity);
        } else {
            // A null or empty rule list hides the banner.
            llRule.setVisibility(View.GONE);
        }

    }

    @Override
    public void setMoneys(List<M_Money> moneys, List<M_Rule> rules) {
        // A null list leaves the grid's current data unchanged; the rules are passed to the
        // adapter along with the amounts.
        if(moneys != null) {
            mAdapter.setData(moneys, rules);
        }
    }
}
