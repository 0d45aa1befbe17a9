package com.galremex.auto.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;
import com.galremex.library.view.BounceScrollView;
import com.galremex.library.view.SmoothListView.SmoothListView;

/**
 * Binds the views and click handlers declared by annotations on LifelongRightsDetailsActivity.
 * Ids, field names and types here must match those declarations.
 */
public class LifelongRightsDetailsActivity_ViewBinding implements Unbinder {
    private LifelongRightsDetailsActivity target;

    private View view2131493343;
    private View view2131493380;
    private View view2131493437;

    @UiThread
    public LifelongRightsDetailsActivity_ViewBinding(LifelongRightsDetailsActivity target) {
        // With no explicit root, lookups search the window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LifelongRightsDetailsActivity_ViewBinding(final LifelongRightsDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws if the id is not found under the root, so every bound id
        // must exist in the inflated layout.
        target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
        target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
        target.viewDetails = Utils.findRequiredView(source, R.id.view_details, "field 'viewDetails'");
        target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
        target.viewPoint = Utils.findRequiredView(source, R.id.view_point, "field 'viewPoint'");
        target.ivDetails = Utils.findRequiredViewAsType(source, R.id.iv_details, "field 'ivDetails'", ImageView.class);
        target.bsv = Utils.findRequiredViewAsType(source, R.id.bsv, "field 'bsv'", BounceScrollView.class);
        target.smoothListView = Utils.findRequiredViewAsType(source, R.id.smoothListView, "field 'smoothListView'", SmoothListView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        view2131493343 = view;
        // DebouncingOnClickListener drops clicks that follow too closely, so a quick double tap
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_details, "method 'onViewClicked'");
        view2131493380 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_point, "method 'onViewClicked'");
        view2131493437 = view;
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
        LifelongRightsDetailsActivity target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lhTvTitle = null;
        target.tvDetails = null;
        target.viewDetails = null;
        target.tvPoint = null;
        target.viewPoint = null;
        target.ivDetails = null;
        target.bsv = null;
        target.smoothListView = null;
        target.rlNoData = null;

        // Listeners are cleared so the views no longer hold the activity through them.
        view2131493343.setOnClickListener(null);
        view2131493343 = null;
        view2131493380.setOnClickListener(null);
        view2131493380 = null;
        view2131493437.setOnClickListener(null);
        view2131493437 = null;
    }
}
