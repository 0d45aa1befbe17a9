/*
 * Binds MyBillActivity's annotated fields to views found under a root view and sends clicks on six
 * views to its onViewClicked. The one-argument constructor uses the activity window's decor view
 * as that root. Each required lookup fails when its id is absent or the view has the wrong type.
 * unbind later clears every field and listener, so the activity no longer holds the views.
 */
package com.galremex.auto.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.library.view.SmoothListView.SmoothListView;

public class MyBillActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; afterwards it is null, which is how a second unbind is detected.
   */
  private MyBillActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners.
   */
  private View viewLlBack;

  private View viewIvDate;

  private View viewB1;

  private View viewB2;

  private View viewB3;

  private View viewLlCategory;

  @UiThread
  public MyBillActivity_ViewBinding(MyBillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBillActivity_ViewBinding(final MyBillActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the cast fails, so a layout without these ids stops binding at once.
    target.mSmoothListView = Utils.findRequiredViewAsType(source, R.id.smoothListView, "field 'mSmoothListView'", SmoothListView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    // A view that is both a field and a click target is found once and then cast, and that same
    // view gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvArrow = Utils.findRequiredViewAsType(source, R.id.tv_arrow, "field 'tvArrow'", TextView.class);
    target.llB = Utils.findRequiredViewAsType(source, R.id.ll_b, "field 'llB'", LinearLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_date, "field 'ivDate' and method 'onViewClicked'");
    target.ivDate = Utils.castView(view, R.id.iv_date, "field 'ivDate'", ImageView.class);
    viewIvDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.b1, "field 'b1' and method 'onViewClicked'");
    target.b1 = Utils.castView(view, R.id.b1, "field 'b1'", RoundTextView.class);
    viewB1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.b2, "field 'b2' and method 'onViewClicked'");
    target.b2 = Utils.castView(view, R.id.b2, "field 'b2'", RoundTextView.class);
    viewB2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.b3, "field 'b3' and method 'onViewClicked'");
    target.b3 = Utils.castView(view, R.id.b3, "field 'b3'", RoundTextView.class);
    viewB3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_category has no field, only a click handler, so it is found but not cast or stored on the
    // target.
    view = Utils.findRequiredView(source, R.id.ll_category, "method 'onViewClicked'");
    viewLlCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBillActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmoothListView = null;
    target.rlNoData = null;
    target.llBack = null;
    target.tvRight = null;
    target.llRight = null;
    target.lhTvTitle = null;
    target.tvCategory = null;
    target.tvArrow = null;
    target.llB = null;
    target.tvDate = null;
    target.ivDate = null;
    target.b1 = null;
    target.b2 = null;
    target.b3 = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the activity.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewIvDate.setOnClickListener(null);
    viewIvDate = null;
    viewB1.setOnClickListener(null);
    viewB1 = null;
    viewB2.setOnClickListener(null);
    viewB2 = null;
    viewB3.setOnClickListener(null);
    viewB3 = null;
    viewLlCategory.setOnClickListener(null);
    viewLlCategory = null;
  }
}
