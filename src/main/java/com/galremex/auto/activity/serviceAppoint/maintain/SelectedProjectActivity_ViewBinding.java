/*
 * Looks up the activity's views by resource ID and stores them in the activity's fields. Clicks on
 * the settlement text, the select button and the back container all go to the activity's single
 * onViewClicked handler through debouncing listeners. The three clickable views are also kept
 * here, so unbind can detach their listeners after it clears the activity's fields. Binding
 * happens in a constructor, and unbind may then be called only once.
 */
package com.galremex.auto.activity.serviceAppoint.maintain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.library.view.FixedListView;

public class SelectedProjectActivity_ViewBinding implements Unbinder {
  private SelectedProjectActivity target;

  /**
   * Kept only so unbind can remove the listener on the back container, which has no field on the
   * activity.
   */
  private View viewLlBack;

  private View viewTvSettlement;

  private View viewRtvSelect;

  @UiThread
  public SelectedProjectActivity_ViewBinding(SelectedProjectActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectedProjectActivity_ViewBinding(final SelectedProjectActivity target, View source) {
    this.target = target;

    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.flvSelectedProject = Utils.findRequiredViewAsType(source, R.id.flv_selected_project, "field 'flvSelectedProject'", FixedListView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.tvReductionPrice = Utils.findRequiredViewAsType(source, R.id.tv_reduction_price, "field 'tvReductionPrice'", TextView.class);
    // Looked up as a plain View first, so one reference serves both the typed field and the click
    // listener. The description string names both uses for the exception that the lookup raises
    // when the ID is missing.
    view = Utils.findRequiredView(source, R.id.tv_settlement, "field 'tvSettlement' and method 'onViewClicked'");
    target.tvSettlement = Utils.castView(view, R.id.tv_settlement, "field 'tvSettlement'", TextView.class);
    viewTvSettlement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rtv_select, "field 'rtvSelect' and method 'onViewClicked'");
    target.rtvSelect = Utils.castView(view, R.id.rtv_select, "field 'rtvSelect'", RoundTextView.class);
    viewRtvSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llSettlement = Utils.findRequiredViewAsType(source, R.id.ll_settlement, "field 'llSettlement'", LinearLayout.class);
    // The back container is bound for clicks only, so no field on the activity is set.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedProjectActivity target = this.target;
    // A second call throws, because the target is already null from the first release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.flvSelectedProject = null;
    target.tvDiscountPrice = null;
    target.tvReductionPrice = null;
    target.tvSettlement = null;
    target.tvNoData = null;
    target.rtvSelect = null;
    target.llSettlement = null;

    // Listeners are removed so the views stop referencing the anonymous handlers, which hold the
    // activity.
    viewTvSettlement.setOnClickListener(null);
    viewTvSettlement = null;
    viewRtvSelect.setOnClickListener(null);
    viewRtvSelect = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
