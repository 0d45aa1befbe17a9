/*
 * Connects a TrueNameResultActivity to its layout: the constructor stores eight views in the
 * activity's fields and sends clicks on four of them, back, not-now, again and withdraw, to the
 * single method onViewClicked(View), which therefore has to tell them apart by view id. unbind()
 * reverses this, clearing the fields and detaching the four listeners. The clickable views are
 * also kept here so their listeners can still be removed after the activity's fields are nulled.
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

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;

/**
 * Binds the fields of TrueNameResultActivity to their views and routes its clickable views to their handlers;
 * unbind() undoes it.
 */
public class TrueNameResultActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run; that is how a repeated unbind() is detected.
   */
  private TrueNameResultActivity target;

  private View viewLlBack;
  private View viewTvNotNow;
  private View viewTvAgain;
  private View viewTvWithdraw;

  @UiThread
  public TrueNameResultActivity_ViewBinding(TrueNameResultActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; any required id that is missing makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrueNameResultActivity_ViewBinding(final TrueNameResultActivity target, View source) {
    this.target = target;

    View view;
    target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", ImageView.class);
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before passing the view to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_now, "field 'tvNotNow' and method 'onViewClicked'");
    target.tvNotNow = Utils.castView(view, R.id.tv_not_now, "field 'tvNotNow'", RoundTextView.class);
    viewTvNotNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_again, "field 'tvAgain' and method 'onViewClicked'");
    target.tvAgain = Utils.castView(view, R.id.tv_again, "field 'tvAgain'", RoundTextView.class);
    viewTvAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
    target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", RoundTextView.class);
    viewTvWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llNot is only stored, with no click handler.
    target.llNot = Utils.findRequiredViewAsType(source, R.id.ll_not, "field 'llNot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrueNameResultActivity target = this.target;
    // A second unbind() fails here rather than dereferencing the already-nulled view references
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivResult = null;
    target.lhTvTitle = null;
    target.llBack = null;
    target.tvNotNow = null;
    target.tvAgain = null;
    target.tvResult = null;
    target.tvWithdraw = null;
    target.llNot = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity, since each one
    // captured target.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewTvNotNow.setOnClickListener(null);
    viewTvNotNow = null;
    viewTvAgain.setOnClickListener(null);
    viewTvAgain = null;
    viewTvWithdraw.setOnClickListener(null);
    viewTvWithdraw = null;
  }
}
