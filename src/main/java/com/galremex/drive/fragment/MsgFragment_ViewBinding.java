/*
 * Connects MsgFragment's fields to views found under a source view, and disconnects them again.
 * The constructor looks up each required id, casts the view to the field's type and stores it on
 * the target. It also gives the back view a click listener that forwards to the fragment's
 * onViewClicked(). unbind() clears those fields and the listener, and can be called only once.
 */
package com.galremex.drive.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.drive.R;
import com.galremex.library.view.SmoothListView.SmoothListView;

public class MsgFragment_ViewBinding implements Unbinder {
  private MsgFragment target;

  /**
   * The back view is kept here so unbind() can remove the click listener from the same view it was
   * set on.
   */
  private View llBackView;

  @UiThread
  public MsgFragment_ViewBinding(final MsgFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and appears in the error raised if the id
    // is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener ignores repeat taps that arrive in quick succession, so
    // onViewClicked() runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.smoothListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'smoothListView'", SmoothListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgFragment target = this.target;
    // target is set to null on the first call, so any later call fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.lhTvTitle = null;
    target.tvNodata = null;
    target.rlNoData = null;
    target.smoothListView = null;

    // The anonymous listener captures the fragment, so removing it stops the view from holding a
    // reference to the fragment.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
