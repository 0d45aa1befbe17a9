/*
 * Connects ActivityCardDetailActivity's annotated fields to its layout and routes taps on the
 * claim button and the back bar to onViewClicked. Each view is looked up as required by id, so a
 * missing id fails binding with a message naming the field. The two clickable views are also kept
 * here so unbind can detach their listeners. After unbind every field and listener is cleared, and
 * a second unbind throws.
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

public class ActivityCardDetailActivity_ViewBinding implements Unbinder {

    private ActivityCardDetailActivity target;

    /**
     * Held only so unbind can remove the click listeners set in the constructor.
     */
    private View rtvGetView;
    private View llBackView;

    @UiThread
    public ActivityCardDetailActivity_ViewBinding(ActivityCardDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityCardDetailActivity_ViewBinding(final ActivityCardDetailActivity target, View source) {
        this.target = target;

        target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
        target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_cardName, "field 'tvCardName'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvEndAt = Utils.findRequiredViewAsType(source, R.id.tv_endAt, "field 'tvEndAt'", TextView.class);
        target.tvAvailableMoney = Utils.findRequiredViewAsType(source, R.id.tv_available_money, "field 'tvAvailableMoney'", TextView.class);
        target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
        // rtv_get is both a field and a click target, so it is found once as a plain View, cast
        // for the field, and reused for the listener.
        View view = Utils.findRequiredView(source, R.id.rtv_get, "field 'rtvGet' and method 'onViewClicked'");
        target.rtvGet = Utils.castView(view, R.id.rtv_get, "field 'rtvGet'", RoundTextView.class);
        rtvGetView = view;
        // The debouncing listener drops a tap that follows too closely on another before calling
        // doClick, and both targets end in the same onViewClicked, which tells them apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSourceName = Utils.findRequiredViewAsType(source, R.id.tv_source_name, "field 'tvSourceName'", TextView.class);
        // ll_back has no field; only its click listener is bound.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        llBackView = view;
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
        ActivityCardDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lhTvTitle = null;
        target.tvCardName = null;
        target.tvMoney = null;
        target.tvEndAt = null;
        target.tvAvailableMoney = null;
        target.tvRule = null;
        target.rtvGet = null;
        target.tvSourceName = null;

        // Detaching the listeners keeps a later tap from calling onViewClicked on the released
        // activity.
        rtvGetView.setOnClickListener(null);
        rtvGetView = null;
        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
