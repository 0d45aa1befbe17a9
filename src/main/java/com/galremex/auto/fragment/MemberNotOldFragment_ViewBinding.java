/*
 * Binds seven views of the fragment's layout to its fields and sends clicks on ll_right and
 * tv_more to onViewClicked, which tells them apart by the clicked view's id. The two clickable
 * views are kept in private fields because unbind must remove their listeners. unbind nulls the
 * target first, so a repeated call throws.
 */
package com.galremex.auto.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;
import com.galremex.library.view.ProgressDWebView;

public class MemberNotOldFragment_ViewBinding implements Unbinder {
  private MemberNotOldFragment target;

  private View llRightView;

  private View tvMoreView;

  @UiThread
  public MemberNotOldFragment_ViewBinding(final MemberNotOldFragment target, View source) {
    this.target = target;

    View view;
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    // ll_right is found as a plain view before the cast so one object serves as the field, the
    // click source and the reference for unbind.
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    llRightView = view;
    // The debouncing listener ignores further clicks until the main thread has moved past the
    // current one, so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressDWebView.class);
    // tv_more has a click handler but no field on the fragment, so tvMoreView is its only
    // reference.
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    tvMoreView = view;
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
    MemberNotOldFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.lhTvTitle = null;
    target.llRight = null;
    target.tvRight = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    // webView is nulled here, which is why the fragment's onDestroyView destroys it before calling
    // unbind.
    target.webView = null;

    // Removing the listeners releases the anonymous classes that hold the target.
    llRightView.setOnClickListener(null);
    llRightView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
