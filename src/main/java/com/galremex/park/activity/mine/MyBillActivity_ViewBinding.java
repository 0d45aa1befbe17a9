/*
 * Connects MyBillActivity to its layout: it finds each view by id, stores it in the activity's
 * fields, and sends clicks on the back button, title, date icon, category row and the three
 * category buttons to onViewClicked. The views with listeners are also kept here so unbind can
 * detach them. unbind clears the activity's fields and these listeners, and a second call throws.
 */
package com.galremex.park.activity.mine;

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
import com.galremex.park.R;
import com.galremex.park.view.SmoothListView.SmoothListView;

public class MyBillActivity_ViewBinding implements Unbinder {
  private MyBillActivity target;

  private View llBackView;
  private View lhTvTitleView;
  private View ivDateView;
  private View b1View;
  private View b2View;
  private View b3View;
  private View llCategoryView;

  /**
   * Searches for views from the window's decor view, so the activity's content must already be
   * set.
   */
  @UiThread
  public MyBillActivity_ViewBinding(MyBillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBillActivity_ViewBinding(final MyBillActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing or has the wrong class throws, and the error names the field given in
    // the text.
    target.mSmoothListView = Utils.findRequiredViewAsType(source, R.id.smoothListView, "field 'mSmoothListView'", SmoothListView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener filters out rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lh_tv_title, "field 'lhTvTitle' and method 'onViewClicked'");
    target.lhTvTitle = Utils.castView(view, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    lhTvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.llB = Utils.findRequiredViewAsType(source, R.id.ll_b, "field 'llB'", LinearLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_date, "field 'ivDate' and method 'onViewClicked'");
    target.ivDate = Utils.castView(view, R.id.iv_date, "field 'ivDate'", ImageView.class);
    ivDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b1, "field 'b1' and method 'onViewClicked'");
    target.b1 = Utils.castView(view, R.id.b1, "field 'b1'", RoundTextView.class);
    b1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b2, "field 'b2' and method 'onViewClicked'");
    target.b2 = Utils.castView(view, R.id.b2, "field 'b2'", RoundTextView.class);
    b2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.b3, "field 'b3' and method 'onViewClicked'");
    target.b3 = Utils.castView(view, R.id.b3, "field 'b3'", RoundTextView.class);
    b3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The category row has no field in the activity, only a click handler, so its view is kept
    // only in llCategoryView.
    view = Utils.findRequiredView(source, R.id.ll_category, "method 'onViewClicked'");
    llCategoryView = view;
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
    MyBillActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmoothListView = null;
    target.rlNoData = null;
    target.llBack = null;
    target.tvRight = null;
    target.llRight = null;
    target.lhTvTitle = null;
    target.tvCategory = null;
    target.ivArrow = null;
    target.llB = null;
    target.tvDate = null;
    target.ivDate = null;
    target.b1 = null;
    target.b2 = null;
    target.b3 = null;

    // Removes each listener so the views no longer call into the activity after unbinding.
    llBackView.setOnClickListener(null);
    llBackView = null;
    lhTvTitleView.setOnClickListener(null);
    lhTvTitleView = null;
    ivDateView.setOnClickListener(null);
    ivDateView = null;
    b1View.setOnClickListener(null);
    b1View = null;
    b2View.setOnClickListener(null);
    b2View = null;
    b3View.setOnClickListener(null);
    b3View = null;
    llCategoryView.setOnClickListener(null);
    llCategoryView = null;
  }
}
