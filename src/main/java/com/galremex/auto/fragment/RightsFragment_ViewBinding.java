/*
 * Connects RightsFragment's fields to views in its inflated root and later disconnects them. The
 * constructor looks up each required view by id, casts it to the field's type and attaches a
 * debounced click handler to the add-member row that forwards to onViewClicked. unbind nulls every
 * bound field and detaches that handler, and it can run only once per binding.
 */
package com.galremex.auto.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;

public class RightsFragment_ViewBinding implements Unbinder {
  private RightsFragment target;

  /**
   * Keeps the clicked view so unbind can remove the listener set on it.
   */
  private View view2131493333;

  @UiThread
  public RightsFragment_ViewBinding(final RightsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_add_member, "field 'llAddMember' and method 'onViewClicked'");
    target.llAddMember = Utils.castView(view, R.id.ll_add_member, "field 'llAddMember'", LinearLayout.class);
    view2131493333 = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RightsFragment target = this.target;
    // A second unbind throws, so each binding must be released exactly once; RightsFragment does
    // this in onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAddMember = null;
    target.listView = null;
    target.llBack = null;
    target.lhTvTitle = null;
    target.swipeRefreshLayout = null;

    // Detaching the listener drops its reference to the fragment held through the captured target.
    view2131493333.setOnClickListener(null);
    view2131493333 = null;
  }
}
