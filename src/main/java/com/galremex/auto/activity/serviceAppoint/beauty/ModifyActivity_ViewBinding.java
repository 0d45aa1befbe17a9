/*
 * Binds ModifyActivity's views and its back click. The constructor looks up each view by id in the
 * source view, which is the window's decor view by default, and stores it in the activity's
 * fields. It also wires ll_back to onViewClicked. unbind undoes this once.
 */
package com.galremex.auto.activity.serviceAppoint.beauty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;
import com.galremex.library.view.FixedGridView;

public class ModifyActivity_ViewBinding implements Unbinder {
    private ModifyActivity target;

    /**
     * Kept so that unbind can detach the click listener.
     */
    private View llBackView;

    @UiThread
    public ModifyActivity_ViewBinding(ModifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyActivity_ViewBinding(final ModifyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted string names the field in that error.
        target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
        target.gvModify = Utils.findRequiredViewAsType(source, R.id.gv_modify, "field 'gvModify'", FixedGridView.class);
        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        llBackView = view;
        // The debouncing listener ignores repeat clicks fired in quick succession, so a double tap
        // calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyActivity target = this.target;
        // A second call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lhTvTitle = null;
        target.gvModify = null;
        target.expandableListView = null;
        target.rlNoData = null;

        // Removing the listener drops its captured reference to the activity.
        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
