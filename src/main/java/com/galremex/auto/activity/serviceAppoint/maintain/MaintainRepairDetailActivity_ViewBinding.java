/*
 * Binds MaintainRepairDetailActivity to its layout: it finds each view by id under a source view,
 * stores it in the activity's package-visible fields, and routes clicks on the back area, the
 * cancel button and the next button to onViewClicked. The constructors do all the lookups at once,
 * so the layout must already be set when they run, and a missing or mistyped view fails there.
 * unbind reverses the work once, clearing the fields and click listeners so the views no longer
 * reach the activity.
 */
package com.galremex.auto.activity.serviceAppoint.maintain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.library.view.FixedListView;

public class MaintainRepairDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind then finds it null and throws.
     */
    private MaintainRepairDetailActivity target;

    /**
     * Kept so unbind can detach the click listeners they were given.
     */
    private View view2131493731;
    private View view2131493343;
    private View view2131493710;

    @UiThread
    public MaintainRepairDetailActivity_ViewBinding(MaintainRepairDetailActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must be
        // set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaintainRepairDetailActivity_ViewBinding(final MaintainRepairDetailActivity target, View source) {
        this.target = target;

        View view;
        target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
        target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
        // The cancel button is both a field and a click target, so it is found once as a plain
        // View, kept for unbind, then cast for the field.
        view = Utils.findRequiredView(source, R.id.rtv_cancel, "field 'rtvCancel' and method 'onViewClicked'");
        target.rtvCancel = Utils.castView(view, R.id.rtv_cancel, "field 'rtvCancel'", RoundTextView.class);
        view2131493710 = view;
        // ButterKnife's debouncing listener drops a click that comes too soon after another, so a
        // quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain fields need only a typed lookup; no listener or kept reference.
        target.tvProjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_project_title, "field 'tvProjectTitle'", TextView.class);
        target.lvService = Utils.findRequiredViewAsType(source, R.id.lv_service, "field 'lvService'", FixedListView.class);
        target.tvEstimateTime = Utils.findRequiredViewAsType(source, R.id.tv_estimateTime, "field 'tvEstimateTime'", TextView.class);
        target.tvNeedMoney = Utils.findRequiredViewAsType(source, R.id.tv_needMoney, "field 'tvNeedMoney'", TextView.class);
        target.llOtherRepairProject = Utils.findRequiredViewAsType(source, R.id.ll_other_repair_project, "field 'llOtherRepairProject'", LinearLayout.class);
        target.etOtherRepair = Utils.findRequiredViewAsType(source, R.id.et_other_repair, "field 'etOtherRepair'", EditText.class);
        // The back area and the next button have no fields; they are only looked up to attach the
        // click listener.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        view2131493343 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rtv_next, "method 'onViewClicked'");
        view2131493731 = view;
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
        MaintainRepairDetailActivity target = this.target;
        // Guards against a second unbind, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding its views after unbinding.
        target.lhTvTitle = null;
        target.llHeader = null;
        target.rtvCancel = null;
        target.tvProjectTitle = null;
        target.lvService = null;
        target.tvEstimateTime = null;
        target.tvNeedMoney = null;
        target.llOtherRepairProject = null;
        target.etOtherRepair = null;

        // The listeners capture the activity, so they are removed before the references are
        // dropped.
        view2131493710.setOnClickListener(null);
        view2131493710 = null;
        view2131493343.setOnClickListener(null);
        view2131493343 = null;
        view2131493731.setOnClickListener(null);
        view2131493731 = null;
    }
}
