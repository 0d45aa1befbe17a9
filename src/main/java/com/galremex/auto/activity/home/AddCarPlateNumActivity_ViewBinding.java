/*
 * Wires the plate-entry activity's fields and click handlers to views by id, and undoes that
 * wiring on unbind. The constructor looks up four required views into the activity's fields. It
 * attaches a debouncing listener to five clickable views, each forwarding to onViewClicked, which
 * then branches on the id. References to those clickable views are kept so unbind can detach their
 * listeners after clearing the activity's fields.
 */
package com.galremex.auto.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;
import com.galremex.library.view.XKeyboardView;
import com.galremex.library.view.gridpasswordview.GridPasswordView;

public class AddCarPlateNumActivity_ViewBinding implements Unbinder {
    private AddCarPlateNumActivity target;
    private View viewLlBack;
    private View viewRtvButton;
    private View viewTvCarType;
    private View viewTvScan;
    private View viewView;

    @UiThread
    public AddCarPlateNumActivity_ViewBinding(AddCarPlateNumActivity target) {
        // Without an explicit root, lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddCarPlateNumActivity_ViewBinding(final AddCarPlateNumActivity target, View source) {
        this.target = target;

        View view;
        // The findRequiredView calls throw when an id is absent from source, so a layout missing
        // any of these views fails at bind time rather than later.
        target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_car_type, "field 'tvCarType' and method 'onViewClicked'");
        target.tvCarType = Utils.castView(view, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
        viewTvCarType = view;
        // DebouncingOnClickListener drops clicks fired in quick succession, so a double tap cannot
        // start two requests or open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.gpvPlateNumber = Utils.findRequiredViewAsType(source, R.id.gpvPlateNumber, "field 'gpvPlateNumber'", GridPasswordView.class);
        target.viewKeyboard = Utils.findRequiredViewAsType(source, R.id.view_keyboard, "field 'viewKeyboard'", XKeyboardView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        viewLlBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_scan, "method 'onViewClicked'");
        viewTvScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view, "method 'onViewClicked'");
        viewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rtv_button, "method 'onViewClicked'");
        viewRtvButton = view;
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
        AddCarPlateNumActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of touching fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lhTvTitle = null;
        target.tvCarType = null;
        target.gpvPlateNumber = null;
        target.viewKeyboard = null;

        // Detaching listeners releases the anonymous classes that reference the activity, so the
        // activity no longer stays reachable through its views.
        viewTvCarType.setOnClickListener(null);
        viewTvCarType = null;
        viewLlBack.setOnClickListener(null);
        viewLlBack = null;
        viewTvScan.setOnClickListener(null);
        viewTvScan = null;
        viewView.setOnClickListener(null);
        viewView = null;
        viewRtvButton.setOnClickListener(null);
        viewRtvButton = null;
    }
}
