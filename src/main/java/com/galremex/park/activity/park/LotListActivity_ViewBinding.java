/*
 * Binds a LotListActivity's list, search field and no-data layout to its fields, and sends clicks
 * on the search field and the back button to its onViewClicked method. unbind later nulls those
 * fields and removes both listeners. A missing view throws during construction, and a second
 * unbind throws as well.
 */
package com.galremex.park.activity.park;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.park.R;
import com.galremex.park.view.SmoothListView.SmoothListView;

public class LotListActivity_ViewBinding implements Unbinder {
  private LotListActivity target;

  private View view2131296893;

  private View view2131297612;

  @UiThread
  public LotListActivity_ViewBinding(LotListActivity target) {
    // Looks views up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LotListActivity_ViewBinding(final LotListActivity target, View source) {
    this.target = target;

    View view;
    target.smoothListView = Utils.findRequiredViewAsType(source, R.id.smoothListView, "field 'smoothListView'", SmoothListView.class);
    // The search field is both a field and a click target, so the found view is cast and also kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.search_et_input, "field 'searchEtInput' and method 'onViewClicked'");
    target.searchEtInput = Utils.castView(view, R.id.search_et_input, "field 'searchEtInput'", TextView.class);
    view2131297612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    // The back button gets only a listener, with no activity field.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131296893 = view;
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
    LotListActivity target = this.target;
    // Only one unbind per binding is allowed; after this line target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smoothListView = null;
    target.searchEtInput = null;
    target.rlNoData = null;

    view2131297612.setOnClickListener(null);
    view2131297612 = null;
    view2131296893.setOnClickListener(null);
    view2131296893 = null;
  }
}
