/*
 * Binds RightsCenterActivity's header, tab and pager views to its fields. Clicks on the right
 * menu, both tabs and the back container go to onViewClicked, each through a debouncing listener.
 * Views that are both a field and a click target are looked up once, cast to LinearLayout and also
 * kept in a private view field so that unbind can detach their listener. unbind may run only once:
 * it nulls every field it set, then removes each of the four click listeners.
 */
package com.galremex.auto.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;

public class RightsCenterActivity_ViewBinding implements Unbinder {
  private RightsCenterActivity target;

  private View view2131493343;

  private View view2131493451;

  private View view2131493856;

  private View view2131493861;

  @UiThread
  public RightsCenterActivity_ViewBinding(RightsCenterActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RightsCenterActivity_ViewBinding(final RightsCenterActivity target, View source) {
    this.target = target;

    View view;
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // Looked up as a plain View first so that one reference serves the field, the listener and
    // view2131493451.
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    view2131493451 = view;
    // DebouncingOnClickListener drops clicks until the main thread has processed the previous one,
    // so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tabLeftText = Utils.findRequiredViewAsType(source, R.id.tab_left_text, "field 'tabLeftText'", TextView.class);
    target.tabLeftNum = Utils.findRequiredViewAsType(source, R.id.tab_left_num, "field 'tabLeftNum'", TextView.class);
    target.tabLeftArrow = Utils.findRequiredViewAsType(source, R.id.tab_left_arrow, "field 'tabLeftArrow'", ImageView.class);
    // The dividers are stored as plain Views, so no type cast is checked.
    target.tabLeftDivider = Utils.findRequiredView(source, R.id.tab_left_divider, "field 'tabLeftDivider'");
    view = Utils.findRequiredView(source, R.id.tab_left, "field 'tabLeft' and method 'onViewClicked'");
    target.tabLeft = Utils.castView(view, R.id.tab_left, "field 'tabLeft'", LinearLayout.class);
    view2131493856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabRightText = Utils.findRequiredViewAsType(source, R.id.tab_right_text, "field 'tabRightText'", TextView.class);
    target.tabRightNum = Utils.findRequiredViewAsType(source, R.id.tab_right_num, "field 'tabRightNum'", TextView.class);
    target.tabRightArrow = Utils.findRequiredViewAsType(source, R.id.tab_right_arrow, "field 'tabRightArrow'", ImageView.class);
    target.tabRightDivider = Utils.findRequiredView(source, R.id.tab_right_divider, "field 'tabRightDivider'");
    view = Utils.findRequiredView(source, R.id.tab_right, "field 'tabRight' and method 'onViewClicked'");
    target.tabRight = Utils.castView(view, R.id.tab_right, "field 'tabRight'", LinearLayout.class);
    view2131493861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The back container has no field in the activity; only its click is bound.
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
    RightsCenterActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.llRight = null;
    target.lhTvTitle = null;
    target.tabLeftText = null;
    target.tabLeftNum = null;
    target.tabLeftArrow = null;
    target.tabLeftDivider = null;
    target.tabLeft = null;
    target.tabRightText = null;
    target.tabRightNum = null;
    target.tabRightArrow = null;
    target.tabRightDivider = null;
    target.tabRight = null;
    target.viewPager = null;

    // The listeners are removed so the views no longer hold the activity captured by the anonymous
    // listeners.
    view2131493451.setOnClickListener(null);
    view2131493451 = null;
    view2131493856.setOnClickListener(null);
    view2131493856 = null;
    view2131493861.setOnClickListener(null);
    view2131493861 = null;
    view2131493343.setOnClickListener(null);
    view2131493343 = null;
  }
}
