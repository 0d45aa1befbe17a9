/*
 * Binds a CompanyCarActivity's view fields to views looked up under a root view and sends taps on
 * six of those views to the activity's single onViewClicked handler. The constructor does every
 * lookup and listener setup at once, and unbind reverses it by nulling each bound field on the
 * activity and removing each listener it set. The target field is shared by both and acts as the
 * bound/unbound flag, so unbind must run at most once per instance and only after construction.
 */
package com.galremex.drive.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.galremex.drive.R;

/**
 * 企事业用车
 */
public class CompanyCarActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields get filled; unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private CompanyCarActivity target;

    /**
     * The six views below are kept only so unbind can clear the click listeners set on them; each
     * listener holds the activity through the captured target.
     */
    private View view7f0c012f;
    private View view7f0c01ab;
    private View view7f0c01aa;
    private View view7f0c01c4;
    private View view7f0c01d0;
    private View view7f0c0113;

    @UiThread
    public CompanyCarActivity_ViewBinding(CompanyCarActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set; a missing required view makes the lookup throw rather than return null.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompanyCarActivity_ViewBinding(final CompanyCarActivity target, View source) {
        this.target = target;

        View view;
        target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
        // Looked up once as a plain View so the same reference serves three uses: it is cast into
        // the llRight field, stored for unbind, and given the click listener. The description
        // string names both the field and the method for error messages.
        view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
        target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        view7f0c012f = view;
        // ButterKnife's debouncing listener drops a click that arrives before the main thread has
        // run the re-enable step posted by the previous click, so a fast double tap calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every bound listener forwards to this same method with the tapped view, so the
                // activity has to tell the sources apart by view id.
                target.onViewClicked(p0);
            }
        });
        // tv_right fills tvTextRight, a plain TextView, while rtv_right further down fills tvRight
        // as a RoundTextView; these are two different views.
        target.tvTextRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvTextRight'", TextView.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        target.tvCompanyNo = Utils.findRequiredViewAsType(source, R.id.tv_company_no, "field 'tvCompanyNo'", TextView.class);
        target.tvCompanyAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_company_address_title, "field 'tvCompanyAddressTitle'", TextView.class);
        target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tvCompanyAddress'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.llManagerInfo = Utils.findRequiredViewAsType(source, R.id.ll_manager_info, "field 'llManagerInfo'", LinearLayout.class);
        target.tvCompanyWallet = Utils.findRequiredViewAsType(source, R.id.tv_company_wallet, "field 'tvCompanyWallet'", TextView.class);
        target.tvCompanyDeposit = Utils.findRequiredViewAsType(source, R.id.tv_company_deposit, "field 'tvCompanyDeposit'", TextView.class);
        target.tvCompanyLong = Utils.findRequiredViewAsType(source, R.id.tv_company_long, "field 'tvCompanyLong'", TextView.class);
        target.tvCompanyUsers = Utils.findRequiredViewAsType(source, R.id.tv_company_users, "field 'tvCompanyUsers'", TextView.class);
        target.rlCompanyCars = Utils.findRequiredViewAsType(source, R.id.rl_company_cars, "field 'rlCompanyCars'", RelativeLayout.class);
        target.tvCompanyCars = Utils.findRequiredViewAsType(source, R.id.tv_company_cars, "field 'tvCompanyCars'", TextView.class);
        target.llCompanyInfo = Utils.findRequiredViewAsType(source, R.id.ll_company_info, "field 'llCompanyInfo'", LinearLayout.class);
        // Same pattern as ll_right: the view becomes both a field, cast to RoundLinearLayout, and
        // a click source.
        view = Utils.findRequiredView(source, R.id.rll_recharge, "field 'rllRecharge' and method 'onViewClicked'");
        target.rllRecharge = Utils.castView(view, R.id.rll_recharge, "field 'rllRecharge'", RoundLinearLayout.class);
        view7f0c01ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rll_deposit, "field 'rllDeposit' and method 'onViewClicked'");
        target.rllDeposit = Utils.castView(view, R.id.rll_deposit, "field 'rllDeposit'", RoundLinearLayout.class);
        view7f0c01aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivDeposit = Utils.findRequiredViewAsType(source, R.id.iv_deposit, "field 'ivDeposit'", ImageView.class);
        target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
        target.llCompanyMoney = Utils.findRequiredViewAsType(source, R.id.ll_company_money, "field 'llCompanyMoney'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rtv_left, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.rtv_left, "field 'tvLeft'", RoundTextView.class);
        view7f0c01c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rtv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.rtv_right, "field 'tvRight'", RoundTextView.class);
        view7f0c01d0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_back is bound only for its click, with no activity field, so unbind clears just its
        // listener.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        view7f0c0113 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CompanyCarActivity target = this.target;
        // A second call finds target already null and throws, because the first call cleared it.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first marks this binding as spent; the local copy is used for the rest
        // of the method.
        this.target = null;

        // After these assignments the activity's view fields are null, so code that still touches
        // them after unbind gets a NullPointerException instead of a stale view.
        target.lhTvTitle = null;
        target.llRight = null;
        target.tvTextRight = null;
        target.tvCompanyName = null;
        target.tvCompanyNo = null;
        target.tvCompanyAddressTitle = null;
        target.tvCompanyAddress = null;
        target.tvName = null;
        target.tvPhone = null;
        target.llManagerInfo = null;
        target.tvCompanyWallet = null;
        target.tvCompanyDeposit = null;
        target.tvCompanyLong = null;
        target.tvCompanyUsers = null;
        target.rlCompanyCars = null;
        target.tvCompanyCars = null;
        target.llCompanyInfo = null;
        target.rllRecharge = null;
        target.rllDeposit = null;
        target.ivDeposit = null;
        target.tvDeposit = null;
        target.llCompanyMoney = null;
        target.tvLeft = null;
        target.tvRight = null;

        // Removing each listener detaches the anonymous listener objects, which captured target,
        // from the views before the view references themselves are dropped.
        view7f0c012f.setOnClickListener(null);
        view7f0c012f = null;
        view7f0c01ab.setOnClickListener(null);
        view7f0c01ab = null;
        view7f0c01aa.setOnClickListener(null);
        view7f0c01aa = null;
        view7f0c01c4.setOnClickListener(null);
        view7f0c01c4 = null;
        view7f0c01d0.setOnClickListener(null);
        view7f0c01d0 = null;
        view7f0c0113.setOnClickListener(null);
        view7f0c0113 = null;
    }
}
