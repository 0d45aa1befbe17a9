/*
 * Binds MyRightsFragment's views: the constructor finds each required view in the source view by
 * its id and stores it in one of the fragment's fields. It also puts debounced click listeners on
 * two views, and both listeners call the fragment's onViewClicked. It keeps those two views in its
 * own fields so that unbind can detach the listeners later. unbind clears the target before
 * anything else, so it can run only once; a second call throws.
 */
package com.galremex.auto.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.galremex.auto.R;

/**
 * Binds the fields of MyRightsFragment to their views and routes its clickable views to their handlers;
 * unbind() undoes it.
 */
public class MyRightsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind uses null here to mean the bindings are
   * already cleared.
   */
  private MyRightsFragment target;

  /**
   * Held only so unbind can remove the click listener. The more view has no field in the fragment.
   */
  private View viewTvActivityContent;
  private View viewTvMore;

  @UiThread
  public MyRightsFragment_ViewBinding(final MyRightsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in the error message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_activity_content, "field 'tvActivityContent' and method 'onViewClicked'");
    target.tvActivityContent = Utils.castView(view, R.id.tv_activity_content, "field 'tvActivityContent'", TextView.class);
    viewTvActivityContent = view;
    // DebouncingOnClickListener drops a click that comes too soon after an earlier one, so a fast
    // double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so a single handler serves both views.
        target.onViewClicked(p0);
      }
    });
    target.ivActivity = Utils.findRequiredViewAsType(source, R.id.iv_activity, "field 'ivActivity'", ImageView.class);
    target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'tvActivityName'", TextView.class);
    target.rllInterestActivity = Utils.findRequiredViewAsType(source, R.id.rll_interest_activity, "field 'rllInterestActivity'", RoundLinearLayout.class);
    // This view is looked up for its click only and is never stored on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    viewTvMore = view;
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
    MyRightsFragment target = this.target;
    // A second unbind call fails here, before it touches any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.tvActivityContent = null;
    target.ivActivity = null;
    target.tvActivityName = null;
    target.rllInterestActivity = null;

    // Removing the listener drops the anonymous listener, which holds a reference to the fragment.
    viewTvActivityContent.setOnClickListener(null);
    viewTvActivityContent = null;
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
  }
}
