/*
 * Binds the views of a RepairServiceActivity by looking each one up under a root view, checking
 * its type and storing it in the activity's fields. It also routes clicks on the confirm view and
 * the back view to the activity's onViewClicked through debounced listeners. unbind undoes all of
 * this and may run only once, because the second call finds target already null and throws. The
 * two view fields keep the clickable views so that their listeners can be detached later.
 */
package com.galremex.auto.activity.serviceAppoint.repair;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.galremex.auto.R;
import com.galremex.library.view.SearchView;

public class RepairServiceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings have already been released.
   */
  private RepairServiceActivity target;

  /**
   * Keeps the rtv_confirm view only so that unbind can remove its click listener.
   */
  private View view2131492956;
  /**
   * Keeps the ll_back view only so that unbind can remove its click listener.
   */
  private View view2131493343;

  /**
   * Uses the window's decor view as the search root, so every lookup covers the whole activity
   * layout.
   */
  @UiThread
  public RepairServiceActivity_ViewBinding(RepairServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairServiceActivity_ViewBinding(final RepairServiceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has a different type; the quoted
    // text names the field in that error.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    // The view is fetched once as a plain View because it serves both as a field and as a click
    // source; castView then checks its type for the field.
    view = Utils.findRequiredView(source, R.id.rtv_confirm, "field 'rtvConfirm' and method 'onViewClicked'");
    target.rtvConfirm = Utils.castView(view, R.id.rtv_confirm, "field 'rtvConfirm'", RoundTextView.class);
    view2131492956 = view;
    // The debouncing listener suppresses rapid repeat clicks before the activity's handler is
    // reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views call the same handler and pass the clicked view, so the activity tells them
        // apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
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
    RepairServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the guard above.
    this.target = null;

    target.lhTvTitle = null;
    target.searchView = null;
    target.gv = null;
    target.llHeader = null;
    target.refreshLayout = null;
    target.rlNoData = null;
    target.rtvConfirm = null;

    // Detaching the listeners releases the anonymous classes, which capture the activity.
    view2131492956.setOnClickListener(null);
    view2131492956 = null;
    view2131493343.setOnClickListener(null);
    view2131493343 = null;
  }
}
