/*
 * Connects RightsCodeActivity's annotated fields and click handler to the views in its layout, and
 * undoes that wiring on unbind. The one-argument constructor searches the Activity's decor view;
 * the two-argument one fills ivCode and rllCode and sends clicks on rtv_share, ryv_save and
 * ll_code to onViewClicked through debouncing listeners. The three clickable views are kept so
 * unbind can detach them.
 */
package com.galremex.auto.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.galremex.auto.R;

public class RightsCodeActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null afterwards marks the binding as released.
     */
    private RightsCodeActivity target;

    private View viewRtvShare;
    private View viewRyvSave;
    private View viewLlCode;

    @UiThread
    public RightsCodeActivity_ViewBinding(RightsCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RightsCodeActivity_ViewBinding(final RightsCodeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, quoting the field name, if the id is missing or the view
        // has another type, so a layout change fails at bind time rather than later with a null.
        target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
        target.rllCode = Utils.findRequiredViewAsType(source, R.id.rll_code, "field 'rllCode'", RoundLinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rtv_share, "method 'onViewClicked'");
        viewRtvShare = view;
        // DebouncingOnClickListener drops a click that arrives before its re-enable runs on the
        // main thread, so a quick double tap does not open two share dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ryv_save, "method 'onViewClicked'");
        viewRyvSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_code, "method 'onViewClicked'");
        viewLlCode = view;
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
        RightsCodeActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCode = null;
        target.rllCode = null;

        // Detaching the listeners drops their references to the Activity.
        viewRtvShare.setOnClickListener(null);
        viewRtvShare = null;
        viewRyvSave.setOnClickListener(null);
        viewRyvSave = null;
        viewLlCode.setOnClickListener(null);
        viewLlCode = null;
    }
}
