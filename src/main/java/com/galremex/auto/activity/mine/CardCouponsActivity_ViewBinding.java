/*
 * Binds CardCouponsActivity's views from its layout and forwards clicks on ll_right, rtv_confirm
 * and ll_back to onViewClicked. The one-argument constructor looks up views under the activity's
 * decor view. ll_right and rtv_confirm are each stored as a field on the activity and also wired
 * for clicks, so one lookup serves both uses. unbind clears every bound field and removes the
 * three listeners, and it throws if called a second time.
 */
package com.galremex.auto.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.library.view.SmoothListView.SmoothListView;

public class CardCouponsActivity_ViewBinding implements Unbinder {
  private CardCouponsActivity target;

  private View view2131493451;

  private View view2131493718;

  private View view2131493343;

  @UiThread
  public CardCouponsActivity_ViewBinding(CardCouponsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardCouponsActivity_ViewBinding(final CardCouponsActivity target, View source) {
    this.target = target;

    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.smoothListView = Utils.findRequiredViewAsType(source, R.id.smoothListView, "field 'smoothListView'", SmoothListView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // castView checks the found view against LinearLayout and throws on a mismatch, so llRight's
    // declared type must match the view type used in the layout.
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    view2131493451 = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a double tap on confirm cannot call setResult and finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_confirm, "field 'rtvConfirm' and method 'onViewClicked'");
    target.rtvConfirm = Utils.castView(view, R.id.rtv_confirm, "field 'rtvConfirm'", RoundTextView.class);
    view2131493718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    CardCouponsActivity target = this.target;
    // Clearing target before anything else makes a later unbind fail at the null check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.smoothListView = null;
    target.rlNoData = null;
    target.tvRight = null;
    target.llRight = null;
    target.rtvConfirm = null;

    // Detaching the listeners releases their hold on the activity, because each anonymous listener
    // captures target.
    view2131493451.setOnClickListener(null);
    view2131493451 = null;
    view2131493718.setOnClickListener(null);
    view2131493718 = null;
    view2131493343.setOnClickListener(null);
    view2131493343 = null;
  }
}
