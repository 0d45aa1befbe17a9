/*
 * Binds CarLeftInfoActivity to its layout. It assigns the seven view fields and sends clicks on
 * the two round buttons and the back area to the activity's onViewClicked through debouncing
 * listeners. unbind reverses this once: it clears the fields and detaches the three listeners, and
 * a second call throws.
 */
package com.galremex.auto.activity.home;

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

public class CarLeftInfoActivity_ViewBinding implements Unbinder {
  private CarLeftInfoActivity target;

  /**
   * Clickable views kept so unbind can detach their listeners. The back area has no activity
   * field, so its field here is the only reference to it.
   */
  private View view2131492983;

  private View view2131493725;

  private View view2131493740;

  @UiThread
  public CarLeftInfoActivity_ViewBinding(CarLeftInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarLeftInfoActivity_ViewBinding(final CarLeftInfoActivity target, View source) {
    this.target = target;

    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rtv_left, "field 'rtvLeft' and method 'onViewClicked'");
    target.rtvLeft = Utils.castView(view, R.id.rtv_left, "field 'rtvLeft'", RoundTextView.class);
    view2131493725 = view;
    // Both round buttons share the activity's onViewClicked, which tells them apart by view id;
    // debouncing drops a second tap arriving before the first is released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_right, "field 'rtvRight' and method 'onViewClicked'");
    target.rtvRight = Utils.castView(view, R.id.rtv_right, "field 'rtvRight'", RoundTextView.class);
    view2131493740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // The back area is looked up only for its click. A layout without it still fails here, even
    // though no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131492983 = view;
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
    CarLeftInfoActivity target = this.target;
    // Guards against a second unbind: this.target is cleared next, so a repeated call throws
    // instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.tvHint = null;
    target.listView = null;
    target.tvNoData = null;
    target.rtvLeft = null;
    target.rtvRight = null;
    target.llBottom = null;

    view2131493725.setOnClickListener(null);
    view2131493725 = null;
    view2131493740.setOnClickListener(null);
    view2131493740 = null;
    view2131492983.setOnClickListener(null);
    view2131492983 = null;
  }
}
