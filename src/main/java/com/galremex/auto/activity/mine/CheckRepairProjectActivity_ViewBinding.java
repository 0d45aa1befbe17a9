/*
 * Connects CheckRepairProjectActivity to its layout. The constructor looks up each annotated field
 * by id in a source view, defaulting to the window's decor view, and wires the back button to
 * onViewClicked; unbind reverses this by clearing the fields and the click listener. One instance
 * holds the activity until unbind runs, and unbind may succeed only once.
 */
package com.galremex.auto.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;
import com.galremex.library.view.FixedListView;

public class CheckRepairProjectActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private CheckRepairProjectActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View llBackView;

  @UiThread
  public CheckRepairProjectActivity_ViewBinding(CheckRepairProjectActivity target) {
    // Uses the whole window's decor view as the search root, so the activity's content view must
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckRepairProjectActivity_ViewBinding(final CheckRepairProjectActivity target,
                                                View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is absent from the layout or
    // the view has another type, so layout and fields must stay in step.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
    target.llSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    target.tvWorkhourMoney = Utils.findRequiredViewAsType(source, R.id.tv_workhour_money, "field 'tvWorkhourMoney'", TextView.class);
    target.tvWorkhourNum = Utils.findRequiredViewAsType(source, R.id.tv_workhour_num, "field 'tvWorkhourNum'", TextView.class);
    target.llWorkhour = Utils.findRequiredViewAsType(source, R.id.ll_workhour, "field 'llWorkhour'", LinearLayout.class);
    target.lvChange = Utils.findRequiredViewAsType(source, R.id.lv_change, "field 'lvChange'", FixedListView.class);
    target.tvWorkhourMoneyChange = Utils.findRequiredViewAsType(source, R.id.tv_workhour_money_change, "field 'tvWorkhourMoneyChange'", TextView.class);
    target.tvWorkhourNumChange = Utils.findRequiredViewAsType(source, R.id.tv_workhour_num_change, "field 'tvWorkhourNumChange'", TextView.class);
    target.llWorkhourChange = Utils.findRequiredViewAsType(source, R.id.ll_workhour_change, "field 'llWorkhourChange'", LinearLayout.class);
    target.llChange = Utils.findRequiredViewAsType(source, R.id.ll_change, "field 'llChange'", LinearLayout.class);
    target.lvRecommend = Utils.findRequiredViewAsType(source, R.id.lv_recommend, "field 'lvRecommend'", FixedListView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.tvCancelReason = Utils.findRequiredViewAsType(source, R.id.tv_cancel_reason, "field 'tvCancelReason'", TextView.class);
    target.llCancelReason = Utils.findRequiredViewAsType(source, R.id.ll_cancel_reason, "field 'llCancelReason'", LinearLayout.class);
    target.llRecommand = Utils.findRequiredViewAsType(source, R.id.ll_recommand, "field 'llRecommand'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    // DebouncingOnClickListener ignores taps that follow too quickly after one it has just
    // handled, so rapid taps on back reach onViewClicked once.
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
    CheckRepairProjectActivity target = this.target;
    // A second unbind throws instead of clearing already-null fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above rejects any later call.
    this.target = null;

    target.lhTvTitle = null;
    target.ivSign = null;
    target.llSign = null;
    target.tvWorkhourMoney = null;
    target.tvWorkhourNum = null;
    target.llWorkhour = null;
    target.lvChange = null;
    target.tvWorkhourMoneyChange = null;
    target.tvWorkhourNumChange = null;
    target.llWorkhourChange = null;
    target.llChange = null;
    target.lvRecommend = null;
    target.tvDate = null;
    target.llHeader = null;
    target.tvCancelReason = null;
    target.llCancelReason = null;
    target.llRecommand = null;

    // Detaching the listener stops the retained view from calling into the released activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
