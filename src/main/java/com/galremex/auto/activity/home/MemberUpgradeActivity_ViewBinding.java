/*
 * Binds MemberUpgradeActivity's annotated fields to views found under a root view and wires three
 * clickable views to its onViewClicked method; unbind reverses both steps. The one-argument
 * constructor uses the activity window's decor view as that root. The binding keeps the target and
 * the three clicked views until unbind, which may run only once.
 */
package com.galremex.auto.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;

public class MemberUpgradeActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and also used there to detect a second unbind.
     */
    private MemberUpgradeActivity target;

    /**
     * The three clickable views are kept so that unbind can detach their listeners.
     */
    private View view2131493343;
    private View view2131494177;
    private View view2131493758;

    @UiThread
    public MemberUpgradeActivity_ViewBinding(MemberUpgradeActivity target) {
        // Searching from the decor view covers the activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberUpgradeActivity_ViewBinding(final MemberUpgradeActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when the id is missing or the view has another class; the quoted text
        // names the field in that error message.
        target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
        target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
        target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
        target.tvDriverNumber = Utils.findRequiredViewAsType(source, R.id.tv_driver_number, "field 'tvDriverNumber'", TextView.class);
        target.tvDriverType = Utils.findRequiredViewAsType(source, R.id.tv_driver_type, "field 'tvDriverType'", TextView.class);
        target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
        target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plate_number, "field 'tvPlateNumber'", TextView.class);
        target.tvAutoModelsName = Utils.findRequiredViewAsType(source, R.id.tv_autoModelsName, "field 'tvAutoModelsName'", TextView.class);
        target.tvCarNote = Utils.findRequiredViewAsType(source, R.id.tv_car_note, "field 'tvCarNote'", TextView.class);
        target.tvOwner = Utils.findRequiredViewAsType(source, R.id.tv_owner, "field 'tvOwner'", TextView.class);
        target.tvEngineNumber = Utils.findRequiredViewAsType(source, R.id.tv_engine_number, "field 'tvEngineNumber'", TextView.class);
        target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvPriceNote = Utils.findRequiredViewAsType(source, R.id.tv_price_note, "field 'tvPriceNote'", TextView.class);
        // The local view is reused for each clickable view, and each one is stored in its field
        // before its listener is attached.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        this.view2131493343 = view;
        // The debouncing listener ignores further clicks while one is being handled, then passes
        // the clicked view to onViewClicked, which picks the action by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
        this.view2131494177 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rtv_upgrade, "method 'onViewClicked'");
        this.view2131493758 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberUpgradeActivity target = this.target;
        // A second call throws because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the views.
        target.lhTvTitle = null;
        target.llHeader = null;
        target.tvRealName = null;
        target.tvDriverNumber = null;
        target.tvDriverType = null;
        target.tvTel = null;
        target.tvPlateNumber = null;
        target.tvAutoModelsName = null;
        target.tvCarNote = null;
        target.tvOwner = null;
        target.tvEngineNumber = null;
        target.tvVin = null;
        target.tvPrice = null;
        target.tvPriceNote = null;

        // The listeners are removed before the references are cleared, so the views stop calling
        // into the activity.
        view2131493343.setOnClickListener(null);
        view2131493343 = null;
        view2131494177.setOnClickListener(null);
        view2131494177 = null;
        view2131493758.setOnClickListener(null);
        view2131493758 = null;
    }
}
