/*
 * Attaches ChooseCarActivity's annotated fields to the views in its layout and sends clicks on
 * ll_back and rtv_add to onViewClicked. The one-argument constructor searches from the window's
 * decor view. The two-argument one looks up each id through Utils, which throws when a view is
 * missing or has the wrong type. unbind sets every bound field to null, removes both click
 * listeners and throws if it is called a second time.
 */
package com.galremex.auto.activity.serviceAppoint.maintain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;

/**
 * Description:选择车辆
 */
public class ChooseCarActivity_ViewBinding implements Unbinder {
    private ChooseCarActivity target;

    /**
     * Kept so unbind can remove the click listener from ll_back.
     */
    private View view2131493343;
    /**
     * Kept so unbind can remove the click listener from rtv_add.
     */
    private View view2131493700;

    @UiThread
    public ChooseCarActivity_ViewBinding(ChooseCarActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseCarActivity_ViewBinding(final ChooseCarActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        view2131493343 = view;
        // Debouncing drops quick repeat clicks, so a double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rtv_add, "field 'rtvAdd' and method 'onViewClicked'");
        target.rtvAdd = Utils.castView(view, R.id.rtv_add, "field 'rtvAdd'", RoundTextView.class);
        view2131493700 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Looked up last, after both click views are wired. ChooseCarActivity.initView sets its
        // adapter later.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseCarActivity target = this.target;
        // Clearing target first makes any later unbind call fail here instead of touching views
        // that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.tvLeft = null;
        target.tvRight = null;
        target.llRight = null;
        target.lhTvTitle = null;
        target.rtvAdd = null;
        target.mListView = null;

        view2131493343.setOnClickListener(null);
        view2131493343 = null;
        view2131493700.setOnClickListener(null);
        view2131493700 = null;
    }
}
