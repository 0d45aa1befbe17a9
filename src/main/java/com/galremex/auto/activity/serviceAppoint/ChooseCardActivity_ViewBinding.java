/*
 * Connects ChooseCardActivity's view fields to the layout and routes clicks on the right-hand
 * area, the confirm button and the back area to onViewClicked; unbind undoes both. Views are
 * looked up with ButterKnife's required-view helpers, which throw if an id is missing from the
 * layout. The three clickable views are held in fields so their listeners can be removed later.
 */
package com.galremex.auto.activity.serviceAppoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.library.view.FixedListView;

/**
 * Description: 选择优惠券 绑定类
 */

public class ChooseCardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is what makes a second unbind throw.
   */
  private ChooseCardActivity target;

  /**
   * The three views that got click listeners, kept only so unbind can detach them.
   */
  private View view2131493451;
  private View view2131493708;
  private View view2131493343;

  @UiThread
  public ChooseCardActivity_ViewBinding(ChooseCardActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCardActivity_ViewBinding(final ChooseCardActivity target, View source) {
    this.target = target;

    View view;
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    view2131493451 = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'checkBox'", CheckBox.class);
    target.rlNoUseCoupon = Utils.findRequiredViewAsType(source, R.id.rl_no_use_coupon, "field 'rlNoUseCoupon'", RoundRelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", FixedListView.class);
    view = Utils.findRequiredView(source, R.id.rtv_button, "field 'rtvButton' and method 'onViewClicked'");
    target.rtvButton = Utils.castView(view, R.id.rtv_button, "field 'rtvButton'", RoundTextView.class);
    view2131493708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back area has no field; only its click is bound.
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
    ChooseCardActivity target = this.target;
    // Guards against a second call after the bindings are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.llRight = null;
    target.lhTvTitle = null;
    target.checkBox = null;
    target.rlNoUseCoupon = null;
    target.listView = null;
    target.rtvButton = null;

    // Listeners are cleared so the views no longer hold a reference to the activity.
    view2131493451.setOnClickListener(null);
    view2131493451 = null;
    view2131493708.setOnClickListener(null);
    view2131493708 = null;
    view2131493343.setOnClickListener(null);
    view2131493343 = null;
  }
}
