/*
 * Connects MaintainServiceSearchActivity's annotated fields to the views with matching ids and
 * sends back-button clicks to onViewClicked. It keeps the activity and the back-button view so
 * that unbind can null the fields and detach the listener, and a second unbind throws.
 */
package com.galremex.auto.activity.serviceAppoint.maintain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;
import com.galremex.library.view.SmoothListView.SmoothListView;

/**
 * Description: 保养项目 - 搜索结果
 */

public class MaintainServiceSearchActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private MaintainServiceSearchActivity target;

    /**
     * Kept only so unbind can remove the click listener from the back button.
     */
    private View view2131493343;

    @UiThread
    public MaintainServiceSearchActivity_ViewBinding(MaintainServiceSearchActivity target) {
        // With no root given, the lookup searches the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaintainServiceSearchActivity_ViewBinding(final MaintainServiceSearchActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view has another type,
        // naming the field in the message.
        target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
        target.smoothListView = Utils.findRequiredViewAsType(source, R.id.smoothListView, "field 'smoothListView'", SmoothListView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        view2131493343 = view;
        // The debouncing listener drops a click that follows another one too closely, so a double
        // tap calls finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MaintainServiceSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lhTvTitle = null;
        target.tvSearch = null;
        target.rlNoData = null;
        target.smoothListView = null;

        view2131493343.setOnClickListener(null);
        view2131493343 = null;
    }
}
