/*
 * Binds BeautyActivity's title, two grids, cart button, refresh layout and no-data view from a
 * root view. Clicks on the cart button and the back view are routed to onViewClicked with the
 * clicked view. unbind nulls those fields, detaches both click listeners and may run only once.
 */
package com.galremex.auto.activity.serviceAppoint.beauty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.galremex.auto.R;

public class BeautyActivity_ViewBinding implements Unbinder {
  private BeautyActivity target;

  private View view2131493746;

  private View view2131493343;

  @UiThread
  public BeautyActivity_ViewBinding(BeautyActivity target) {
    // Falls back to the window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeautyActivity_ViewBinding(final BeautyActivity target, View source) {
    this.target = target;

    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.gvBeauty = Utils.findRequiredViewAsType(source, R.id.gv_beauty, "field 'gvBeauty'", GridView.class);
    target.gvBeautyProject = Utils.findRequiredViewAsType(source, R.id.gv_beauty_project, "field 'gvBeautyProject'", GridView.class);
    // The cart button is looked up once and serves both as the rtvSelected field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.rtv_selected, "field 'rtvSelected' and method 'onViewClicked'");
    // The cast checks that the found view is a RoundTextView and fails with a message naming the
    // field otherwise.
    target.rtvSelected = Utils.castView(view, R.id.rtv_selected, "field 'rtvSelected'", RoundTextView.class);
    // Held so unbind can remove this listener.
    view2131493746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onViewClicked can tell the cart button from the back view by
        // ID.
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    // The back view is bound only for clicks, not to a field, and is held so unbind can detach its
    // listener.
    view2131493343 = view;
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
    BeautyActivity target = this.target;
    // Rejects a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.gvBeauty = null;
    target.gvBeautyProject = null;
    target.rtvSelected = null;
    target.refreshLayout = null;
    target.rlNoData = null;

    // Listeners are removed before the held views are dropped.
    view2131493746.setOnClickListener(null);
    view2131493746 = null;
    view2131493343.setOnClickListener(null);
    view2131493343 = null;
  }
}
