/*
 * Binds MyRightsActivity's title, right-side label, list and button to its fields and sends clicks
 * on ll_right, rtv_button and ll_back to its onViewClicked, which branches on the view id.
 * Clickable views are kept in private fields so unbind can remove their listeners; unbind clears
 * the activity's fields and throws if called a second time.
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

public class MyRightsActivity_ViewBinding implements Unbinder {
  private MyRightsActivity target;

  private View llRightClickView;
  private View rtvButtonClickView;
  private View llBackClickView;

  @UiThread
  public MyRightsActivity_ViewBinding(MyRightsActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRightsActivity_ViewBinding(final MyRightsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException with the field description when its id is
    // missing, so the layout must hold all five field views plus ll_back.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    llRightClickView = view;
    // The debouncing listener lets only one click through per frame, so a double tap opens one
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.rtv_button, "field 'rtvButton' and method 'onViewClicked'");
    target.rtvButton = Utils.castView(view, R.id.rtv_button, "field 'rtvButton'", RoundTextView.class);
    rtvButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_back has no field on the activity; the view is kept only so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackClickView = view;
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
    MyRightsActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.llRight = null;
    target.lhTvTitle = null;
    target.listView = null;
    target.rtvButton = null;

    // The anonymous listeners capture the activity, so they are removed to release it.
    llRightClickView.setOnClickListener(null);
    llRightClickView = null;
    rtvButtonClickView.setOnClickListener(null);
    rtvButtonClickView = null;
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
  }
}
