/*
 * Connects SelfChooseCarActivity to its layout: it finds the title and right-hand text views and
 * the right-hand container, and sends clicks on the right container and the back button to
 * onViewClicked. unbind reverses this and may run only once per instance.
 */
package com.galremex.auto.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;

public class SelfChooseCarActivity_ViewBinding implements Unbinder {
  private SelfChooseCarActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners later.
   */
  private View view2131493343;

  private View view2131493451;

  @UiThread
  public SelfChooseCarActivity_ViewBinding(SelfChooseCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfChooseCarActivity_ViewBinding(final SelfChooseCarActivity target, View source) {
    this.target = target;

    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    view2131493451 = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a double tap does not start the scan screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    SelfChooseCarActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.tvRight = null;
    target.llRight = null;

    view2131493451.setOnClickListener(null);
    view2131493451 = null;
    view2131493343.setOnClickListener(null);
    view2131493343 = null;
  }
}
