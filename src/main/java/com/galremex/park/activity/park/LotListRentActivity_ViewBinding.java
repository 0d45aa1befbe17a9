/*
 * Attaches the views of a LotListRentActivity layout to the activity's fields and sends clicks on
 * the search input, the right-hand layout and the back layout to the activity's onViewClicked. The
 * constructor looks up each view by id and fails if a view is missing or has the wrong type. It
 * keeps the three clickable views in its own fields and gives each a debounced click listener.
 * unbind is then meant to be called once: it clears the activity's fields and removes those
 * listeners.
 */
package com.galremex.park.activity.park;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.park.R;
import com.galremex.park.view.SmoothListView.SmoothListView;

public class LotListRentActivity_ViewBinding implements Unbinder {
    private LotListRentActivity target;

    private View view7f09054c;
    private View view7f09033c;
    private View view7f09027d;

    @UiThread
    public LotListRentActivity_ViewBinding(LotListRentActivity target) {
        // The window's decor view is used as the search root, so a view anywhere in the activity's
        // window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LotListRentActivity_ViewBinding(final LotListRentActivity target, View source) {
        this.target = target;

        View view;
        target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
        target.smoothListView = Utils.findRequiredViewAsType(source, R.id.smoothListView, "field 'smoothListView'", SmoothListView.class);
        // The lookup and the type cast are done as two steps so the same View can also receive a
        // listener. The description string names the field and method for the exception raised
        // when the view is missing.
        view = Utils.findRequiredView(source, R.id.search_et_input, "field 'searchEtInput' and method 'onViewClicked'");
        target.searchEtInput = Utils.castView(view, R.id.search_et_input, "field 'searchEtInput'", TextView.class);
        view7f09054c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
        target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        view7f09033c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_back has no field on the target, so only its listener is set, and view7f09027d is its
        // only reference for unbind.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        view7f09027d = view;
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
        LotListRentActivity target = this.target;
        // target is nulled right after this check, so a second unbind call fails here instead of
        // touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lhTvTitle = null;
        target.smoothListView = null;
        target.searchEtInput = null;
        target.rlNoData = null;
        target.tvRight = null;
        target.llRight = null;

        // The listeners are removed because each anonymous listener holds the activity through
        // target.
        view7f09054c.setOnClickListener(null);
        view7f09054c = null;
        view7f09033c.setOnClickListener(null);
        view7f09033c = null;
        view7f09027d.setOnClickListener(null);
        view7f09027d = null;
    }
}
