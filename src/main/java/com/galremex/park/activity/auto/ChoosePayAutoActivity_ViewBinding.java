/*
 * Connects ChoosePayAutoActivity to its layout: one constructor finds each required view and
 * assigns it to the activity's fields, and unbind releases them. Clicks on the back row and the
 * pay button both go to the activity's onViewClicked, which tells them apart by view ID.
 */
package com.galremex.park.activity.auto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.library.view.FixedListView;
import com.galremex.park.R;

public class ChoosePayAutoActivity_ViewBinding implements Unbinder {
    private ChoosePayAutoActivity target;

    private View viewLlBack;
    private View viewRtvPay;

    @UiThread
    public ChoosePayAutoActivity_ViewBinding(ChoosePayAutoActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChoosePayAutoActivity_ViewBinding(final ChoosePayAutoActivity target, View source) {
        this.target = target;

        // Each findRequiredView call fails at bind time if the layout lacks the ID or the view has
        // the wrong type. The quoted field name is used in that error.
        target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
        target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
        target.rbWallet = Utils.findRequiredViewAsType(source, R.id.rb_wallet, "field 'rbWallet'", RadioButton.class);
        target.viewWallet = Utils.findRequiredView(source, R.id.view_wallet, "field 'viewWallet'");
        target.rbZfb = Utils.findRequiredViewAsType(source, R.id.rb_zfb, "field 'rbZfb'", RadioButton.class);
        target.rbWx = Utils.findRequiredViewAsType(source, R.id.rb_wx, "field 'rbWx'", RadioButton.class);
        target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
        target.lvBankPreferentialList = Utils.findRequiredViewAsType(source, R.id.lv_bankPreferentialList, "field 'lvBankPreferentialList'", FixedListView.class);
        target.llBankPreferentialList = Utils.findRequiredViewAsType(source, R.id.ll_bankPreferentialList, "field 'llBankPreferentialList'", LinearLayout.class);

        viewLlBack = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        // The debouncing listener drops rapid repeat taps, so the pay button cannot submit several
        // requests from a quick double tap.
        viewLlBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        viewRtvPay = Utils.findRequiredView(source, R.id.rtv_pay, "method 'onViewClicked'");
        viewRtvPay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ChoosePayAutoActivity target = this.target;
        // Unbind may run only once. A second call finds target cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields and listeners stops the views from keeping the activity reachable
        // after it is destroyed.
        target.lhTvTitle = null;
        target.tvPayMoney = null;
        target.rbWallet = null;
        target.viewWallet = null;
        target.rbZfb = null;
        target.rbWx = null;
        target.rg = null;
        target.lvBankPreferentialList = null;
        target.llBankPreferentialList = null;

        viewLlBack.setOnClickListener(null);
        viewLlBack = null;
        viewRtvPay.setOnClickListener(null);
        viewRtvPay = null;
    }
}
