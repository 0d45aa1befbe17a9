/*
 * Connects ActivityCardListActivity's annotated fields to views in its window and wires the back
 * control to onViewClicked; unbind reverses both. The one-argument constructor looks views up from
 * the activity's decor view, so the layout must already be set when it runs.
 */
package com.galremex.auto.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;

public class ActivityCardListActivity_ViewBinding implements Unbinder {
  private ActivityCardListActivity target;

  private View view2131493343;

  @UiThread
  public ActivityCardListActivity_ViewBinding(ActivityCardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCardListActivity_ViewBinding(final ActivityCardListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, and the quoted
    // text names the field in that message.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131493343 = view;
    // DebouncingOnClickListener filters repeated rapid clicks before calling doClick.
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
    ActivityCardListActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.lv = null;
    target.rlNoData = null;

    // Detaching the listener drops its reference to target, so the activity is not held after
    // unbinding.
    view2131493343.setOnClickListener(null);
    view2131493343 = null;
  }
}
