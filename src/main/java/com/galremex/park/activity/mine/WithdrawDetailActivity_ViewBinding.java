/*
 * Fills WithdrawDetailActivity's title, amount, state and time fields from a source view and
 * routes clicks on ll_back to onViewClicked through a debouncing listener. unbind() clears the
 * fields and the listener, and a second unbind() throws.
 */
package com.galremex.park.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.park.R;

/**
 * Binds the fields of WithdrawDetailActivity to their views and routes its clickable views to their handlers;
 * unbind() undoes it.
 */
public class WithdrawDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbound; that null is what makes a repeat unbind() throw.
   */
  private WithdrawDetailActivity target;

  /**
   * The activity has no field for ll_back, so this is the only reference unbind() can use to
   * detach the listener.
   */
  private View viewLlBack;

  @UiThread
  public WithdrawDetailActivity_ViewBinding(WithdrawDetailActivity target) {
    // Binds against the decor view, which needs the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawDetailActivity_ViewBinding(final WithdrawDetailActivity target, View source) {
    this.target = target;

    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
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
    WithdrawDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.tvMoney = null;
    target.tvState = null;
    target.tvTime = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
