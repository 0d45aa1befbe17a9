/*
 * Attaches DepositTimeActivity's eleven view fields to views found by id: the title bar's left and
 * right parts, the title, the amount, the lock icon, the remark and the button. Clicks on the back
 * area, the right area and the button go to the activity's onViewClicked. Construct it after the
 * activity's layout is set and call unbind once. After that the fields are null and the three
 * views no longer call back.
 */
package com.galremex.drive.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.drive.R;

/**
 * Binds the fields of DepositTimeActivity to their views and routes its clickable views to their handlers;
 * unbind() undoes it.
 */
public class DepositTimeActivity_ViewBinding implements Unbinder {
  private DepositTimeActivity target;

  /**
   * Kept apart from the activity's own fields, so unbind can still detach their listeners after
   * those fields are nulled.
   */
  private View viewLlBack;
  private View viewLlRight;
  private View viewButton;

  /**
   * Looks ids up from the window's decor view, so the binding covers the whole window content.
   */
  @UiThread
  public DepositTimeActivity_ViewBinding(DepositTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositTimeActivity_ViewBinding(final DepositTimeActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    // Back, right and the button all go to one onViewClicked, which must branch on the view id;
    // the debouncing listener drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    viewLlRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", RoundTextView.class);
    viewButton = view;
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
    DepositTimeActivity target = this.target;
    // A second unbind throws, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvLeft = null;
    target.llBack = null;
    target.ivRight = null;
    target.tvRight = null;
    target.llRight = null;
    target.lhTvTitle = null;
    target.tvMoney = null;
    target.ivLock = null;
    target.tvRemark = null;
    target.button = null;

    // Detaching the listeners removes the last references from these views back to the activity.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewLlRight.setOnClickListener(null);
    viewLlRight = null;
    viewButton.setOnClickListener(null);
    viewButton = null;
  }
}
