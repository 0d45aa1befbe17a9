/*
 * Fills CreditIntegralActivity's four view fields with views looked up by id, failing if one is
 * missing or of the wrong type. Taps on the back layout go through a debouncing listener to
 * onViewClicked. unbind clears the fields and that listener.
 */
package com.galremex.park.activity.mine;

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

public class CreditIntegralActivity_ViewBinding implements Unbinder {
  private CreditIntegralActivity target;

  private View llBackView;

  @UiThread
  public CreditIntegralActivity_ViewBinding(CreditIntegralActivity target) {
    // With only the activity given, views are searched under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditIntegralActivity_ViewBinding(final CreditIntegralActivity target, View source) {
    this.target = target;

    View view;
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'rlHead'", RelativeLayout.class);
    // The back view serves as both a field and a click source, so it is also kept in llBackView
    // for unbind to detach its listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.smoothListView = Utils.findRequiredViewAsType(source, R.id.smoothListView, "field 'smoothListView'", SmoothListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditIntegralActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHead = null;
    target.llBack = null;
    target.lhTvTitle = null;
    target.smoothListView = null;

    // Detaching the listener stops later taps from reaching the released activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
