/*
 * Binds the withdraw screen's views and clicks. The two-argument constructor looks up each
 * required view under the source view and assigns it to the activity's field. The back,
 * header-right and submit views are wired to onViewClicked through debouncing listeners, and those
 * views are kept so unbind can detach the listeners. unbind clears the fields and listeners. A
 * second call throws, because target is nulled on the first.
 */
package com.galremex.auto.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;

public class CommissionWithdrawActivity_ViewBinding implements Unbinder {
  private CommissionWithdrawActivity target;

  /**
   * Held only so unbind can remove the click listeners set in the constructor.
   */
  private View viewLlRight;
  private View viewLlBack;
  private View viewRtvCommit;

  @UiThread
  public CommissionWithdrawActivity_ViewBinding(CommissionWithdrawActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommissionWithdrawActivity_ViewBinding(final CommissionWithdrawActivity target, View source) {
    this.target = target;
    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    // The header-right view is both an injected field and a click target, so it is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    viewLlRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvWithdrawHint = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_hint, "field 'tvWithdrawHint'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.etZfbAccount = Utils.findRequiredViewAsType(source, R.id.et_zfb_account, "field 'etZfbAccount'", TextView.class);
    // The back view gets a click listener only; it is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_commit, "method 'onViewClicked'");
    viewRtvCommit = view;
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
    CommissionWithdrawActivity target = this.target;
    // Guards against unbinding twice: target is nulled just below, so a repeated call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.llRight = null;
    target.ivRight = null;
    target.tvWithdrawHint = null;
    target.etMoney = null;
    target.etZfbAccount = null;

    // Listeners are cleared before the view references are dropped, so the views no longer call
    // into the activity.
    viewLlRight.setOnClickListener(null);
    viewLlRight = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewRtvCommit.setOnClickListener(null);
    viewRtvCommit = null;
  }
}
