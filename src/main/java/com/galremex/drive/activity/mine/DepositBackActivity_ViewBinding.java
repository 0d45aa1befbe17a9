/*
 * Attaches the `DepositBackActivity` views to its fields and sends clicks on `ll_right`, `button`
 * and `ll_back` to `onViewClicked`. The constructor looks up each view and installs the listeners.
 * `unbind` nulls the fields and removes those listeners. The three view fields exist only so that
 * `unbind` can reach the clicked views again.
 */
package com.galremex.drive.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.drive.R;

public class DepositBackActivity_ViewBinding implements Unbinder {
    private DepositBackActivity target;

    private View view2131493139;
    private View view2131493167;
    private View view2131492954;

    @UiThread
    public DepositBackActivity_ViewBinding(DepositBackActivity target) {
        // Searches the whole window decor view, so the activity's content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DepositBackActivity_ViewBinding(final DepositBackActivity target, View source) {
        this.target = target;

        View view;
        // `findRequiredViewAsType` throws if the layout lacks the id or the view has another type,
        // so a layout change surfaces right away at bind time.
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
        target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        view2131493167 = view;
        // `DebouncingOnClickListener` ignores a click that comes right after another one. This
        // keeps a double tap from sending two pay broadcasts.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
        target.button = Utils.castView(view, R.id.button, "field 'button'", RoundTextView.class);
        view2131492954 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back view gets no field; only its listener is kept so it can be removed later.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        view2131493139 = view;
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
        DepositBackActivity target = this.target;
        // A second call to `unbind` throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRight = null;
        target.llRight = null;
        target.lhTvTitle = null;
        target.tvMoney = null;
        target.tvRemark = null;
        target.button = null;

        // Removing the listeners drops the views' references to the activity through the anonymous
        // classes.
        view2131493167.setOnClickListener(null);
        view2131493167 = null;
        view2131492954.setOnClickListener(null);
        view2131492954 = null;
        view2131493139.setOnClickListener(null);
        view2131493139 = null;
    }
}
