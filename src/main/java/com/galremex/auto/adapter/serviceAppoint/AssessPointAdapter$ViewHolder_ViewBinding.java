/*
 * Connects each view field of an AssessPointAdapter.ViewHolder to its widget inside one inflated
 * review row, and clears those fields again later. The constructor looks up every id under the
 * given source view and stores the cast result straight into the holder's package-visible fields.
 * unbind reverses this by nulling the same thirteen fields, and works only once per binding
 * object.
 */
package com.galremex.auto.adapter.serviceAppoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.hedgehog.ratingbar.RatingBar;
import com.galremex.auto.R;

public class AssessPointAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which is how a second unbind call is detected.
   */
  private AssessPointAdapter.ViewHolder target;

  @UiThread
  public AssessPointAdapter$ViewHolder_ViewBinding(AssessPointAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the source view's tree for the id and casts the result to the given
    // class; the quoted text names the field in the error raised when the view is missing or has
    // another type.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_assess_name, "field 'tvName'", TextView.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // The star widget is the hedgehog RatingBar, matching the type the holder declares, not
    // android.widget.RatingBar.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar_assess, "field 'ratingBar'", RatingBar.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    target.tvAssess = Utils.findRequiredViewAsType(source, R.id.tv_assess, "field 'tvAssess'", ExpandableTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvMerchant = Utils.findRequiredViewAsType(source, R.id.tv_merchant, "field 'tvMerchant'", TextView.class);
    target.tvAppendDate = Utils.findRequiredViewAsType(source, R.id.tv_append_date, "field 'tvAppendDate'", TextView.class);
    target.tvAssessAppend = Utils.findRequiredViewAsType(source, R.id.tv_assess_append, "field 'tvAssessAppend'", ExpandableTextView.class);
    target.recyclerViewAppend = Utils.findRequiredViewAsType(source, R.id.recyclerView_append, "field 'recyclerViewAppend'", RecyclerView.class);
    target.llAppend = Utils.findRequiredViewAsType(source, R.id.ll_append, "field 'llAppend'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessPointAdapter.ViewHolder target = this.target;
    // The target is read into a local before the field is cleared, so the widget fields can still
    // be nulled below; a repeated call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's widgets.
    target.ivHead = null;
    target.tvName = null;
    target.tvCar = null;
    target.tvDate = null;
    target.ratingBar = null;
    target.llUser = null;
    target.tvAssess = null;
    target.recyclerView = null;
    target.tvMerchant = null;
    target.tvAppendDate = null;
    target.tvAssessAppend = null;
    target.recyclerViewAppend = null;
    target.llAppend = null;
  }
}
