/*
 * Binds nine views of a DepositListActivity to its fields and sends clicks on the back view to its
 * onViewClicked, then clears both in unbind. Every lookup is by id under the source root and
 * throws if the view is missing or of the wrong type. The back view is also held here so unbind
 * can remove its listener after the target's fields are nulled.
 */
package com.galremex.drive.activity.mine;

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

import com.galremex.drive.R;
import com.galremex.library.view.SmoothListView.SmoothListView;

public class DepositListActivity_ViewBinding implements Unbinder {
  private DepositListActivity target;

  /**
   * Kept so that unbind can detach the back view's click listener.
   */
  private View view2131427518;

  @UiThread
  public DepositListActivity_ViewBinding(DepositListActivity target) {
    // With the decor view as root the lookups cover the whole window, so the content view must be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositListActivity_ViewBinding(final DepositListActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131427518 = view;
    // Debounced, so rapid repeated taps on back reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    // The list field is bound from the listView id; the view under that id must be a
    // SmoothListView or the cast throws.
    target.smoothListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'smoothListView'", SmoothListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositListActivity target = this.target;
    // A repeat call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvLeft = null;
    target.llBack = null;
    target.ivRight = null;
    target.tvRight = null;
    target.lhTvTitle = null;
    target.tvNodata = null;
    target.rlNoData = null;
    target.smoothListView = null;

    view2131427518.setOnClickListener(null);
    view2131427518 = null;
  }
}
