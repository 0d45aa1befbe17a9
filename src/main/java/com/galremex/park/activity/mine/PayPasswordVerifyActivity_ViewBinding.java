/*
 * Binds a PayPasswordVerifyActivity to the layout it shares with PayPasswordSetActivity. The
 * title, hint and grid are looked up as required views of their declared types. Clicks on the back
 * view are passed on to onViewClicked. unbind nulls those fields, detaches the back listener and
 * refuses to run twice.
 */
package com.galremex.park.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.library.view.gridpasswordview.GridPasswordView;
import com.galremex.park.R;

/**
 * Binds the fields of PayPasswordVerifyActivity to their views and routes its clickable views to their handlers;
 * unbind() undoes it.
 */
public class PayPasswordVerifyActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind clears it.
   */
  private PayPasswordVerifyActivity target;

  /**
   * Held only so that unbind can remove its listener.
   */
  private View viewLlBack;

  @UiThread
  public PayPasswordVerifyActivity_ViewBinding(PayPasswordVerifyActivity target) {
    // Searches the decor view, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPasswordVerifyActivity_ViewBinding(final PayPasswordVerifyActivity target, View source) {
    this.target = target;

    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.gpv = Utils.findRequiredViewAsType(source, R.id.gpv, "field 'gpv'", GridPasswordView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
    // The debouncing listener lets only one of several rapid clicks through.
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
    PayPasswordVerifyActivity target = this.target;
    // A null target means unbind already ran, so the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.tvHint = null;
    target.gpv = null;

    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
