/*
 * Binds the screen's views to the activity's fields by ID and routes clicks on the back and
 * publish containers to onViewClicked, then undoes all of it in unbind. Each lookup is required
 * and fails if the view is missing or has the wrong type, with the field name in the message. Only
 * the two clickable views are kept in fields, so unbind can remove their listeners.
 */
package com.galremex.park.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hedgehog.ratingbar.RatingBar;
import com.galremex.library.view.TagFlowLayout;
import com.galremex.park.R;

public class AssessNewActivity_ViewBinding implements Unbinder {
  private AssessNewActivity target;

  private View llBackView;
  private View llRightView;

  @UiThread
  public AssessNewActivity_ViewBinding(AssessNewActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssessNewActivity_ViewBinding(final AssessNewActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the click method, because one view serves both.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener filters out rapid repeat clicks before target.onViewClicked is
    // called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    llRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.ratingBarUse = Utils.findRequiredViewAsType(source, R.id.rating_bar_use, "field 'ratingBarUse'", RatingBar.class);
    target.ratingBarField = Utils.findRequiredViewAsType(source, R.id.rating_bar_field, "field 'ratingBarField'", RatingBar.class);
    target.flowLayoutUse = Utils.findRequiredViewAsType(source, R.id.flow_layout_1, "field 'flowLayoutUse'", TagFlowLayout.class);
    target.flowLayoutField = Utils.findRequiredViewAsType(source, R.id.flow_layout_2, "field 'flowLayoutField'", TagFlowLayout.class);
    target.etAssess = Utils.findRequiredViewAsType(source, R.id.et_assess, "field 'etAssess'", EditText.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvUseCount = Utils.findRequiredViewAsType(source, R.id.tv_use_count, "field 'tvUseCount'", TextView.class);
    target.tvFieldCount = Utils.findRequiredViewAsType(source, R.id.tv_field_count, "field 'tvFieldCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessNewActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated call fails at the check above.
    this.target = null;

    target.llBack = null;
    target.tvRight = null;
    target.llRight = null;
    target.lhTvTitle = null;
    target.ratingBarUse = null;
    target.ratingBarField = null;
    target.flowLayoutUse = null;
    target.flowLayoutField = null;
    target.etAssess = null;
    target.tvNumber = null;
    target.tvUseCount = null;
    target.tvFieldCount = null;
    target.recyclerView = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llRightView.setOnClickListener(null);
    llRightView = null;
  }
}
