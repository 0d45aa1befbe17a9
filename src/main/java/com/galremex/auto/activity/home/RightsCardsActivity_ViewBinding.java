/*
 * Connects a RightsCardsActivity to its views. The two-argument constructor finds the title text,
 * the no-data container and the SmoothListView by id under the source view and stores them in the
 * activity's fields. It also sends clicks on the back container to onViewClicked through a
 * debouncing listener. A missing id or a wrong view type fails during construction. unbind
 * reverses all of this once; calling it again throws.
 */
package com.galremex.auto.activity.home;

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

public class RightsCardsActivity_ViewBinding implements Unbinder {
  private RightsCardsActivity target;

  private View view2131493343;

  @UiThread
  public RightsCardsActivity_ViewBinding(RightsCardsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RightsCardsActivity_ViewBinding(final RightsCardsActivity target, View source) {
    this.target = target;

    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.mSmoothListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mSmoothListView'", SmoothListView.class);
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
    RightsCardsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind hit the guard above.
    this.target = null;

    target.lhTvTitle = null;
    target.rlNoData = null;
    target.mSmoothListView = null;

    view2131493343.setOnClickListener(null);
    view2131493343 = null;
  }
}
