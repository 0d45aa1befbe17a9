/*
 * Attaches the title, money, remark and button views of `DepositCompanyActivity` to its fields. It
 * also sends clicks on `button`, `ll_back` and `ll_right` to `onViewClicked`. The constructor
 * installs debouncing listeners and keeps each clicked view in a field. `unbind` clears the four
 * view fields and removes the three listeners.
 */
package com.galremex.drive.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.drive.R;

public class DepositCompanyActivity_ViewBinding implements Unbinder {
    private DepositCompanyActivity target;

    private View view2131493139;
    private View view2131493167;
    private View view2131492954;

    @UiThread
    public DepositCompanyActivity_ViewBinding(DepositCompanyActivity target) {
        // Binds against the window decor view, so this needs the activity content to be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DepositCompanyActivity_ViewBinding(final DepositCompanyActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has the wrong type.
        target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
        target.button = Utils.castView(view, R.id.button, "field 'button'", RoundTextView.class);
        view2131492954 = view;
        // Debouncing drops a second quick tap, so a single press cannot send two fetches or two
        // pay broadcasts.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        view2131493139 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Clicks on `ll_right` reach `onViewClicked`, but no field of the activity holds this
        // view.
        view = Utils.findRequiredView(source, R.id.ll_right, "method 'onViewClicked'");
        view2131493167 = view;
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
        DepositCompanyActivity target = this.target;
        // Calling `unbind` twice throws, because `target` was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lhTvTitle = null;
        target.tvMoney = null;
        target.tvRemark = null;
        target.button = null;

        // Removing the listeners stops the views from keeping the unbound activity alive.
        view2131492954.setOnClickListener(null);
        view2131492954 = null;
        view2131493139.setOnClickListener(null);
        view2131493139 = null;
        view2131493167.setOnClickListener(null);
        view2131493167 = null;
    }
}
