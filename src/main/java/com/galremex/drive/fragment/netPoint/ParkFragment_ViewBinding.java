/*
 * Connects a ParkFragment to the views of its inflated layout. The constructor looks up each
 * required view under source by id and assigns it to the matching fragment field. Each clickable
 * view also gets a debounced listener that forwards to the fragment's single onViewClicked(View)
 * handler. Those clickable views are kept in private fields here so unbind can detach their
 * listeners; unbind may run only once, and it leaves both the fragment fields and these references
 * null.
 */
package com.galremex.drive.fragment.netPoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.drive.R;
import com.galremex.library.view.SmoothListView.SmoothListView;

public class ParkFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks the binding as already
   * released.
   */
  private ParkFragment target;

  /**
   * Views that carry a click listener, held only so unbind can remove it; viewLlBack has no
   * matching fragment field at all.
   */
  private View viewLhTvTitle;
  private View viewTvSearch;
  private View viewIvClear;
  private View viewLlRight;
  private View viewLlBack;

  @UiThread
  public ParkFragment_ViewBinding(final ParkFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, if the id is absent
    // under source, and castView then checks the type. A layout change that drops or retypes the
    // view therefore fails here at bind time instead of later.
    view = Utils.findRequiredView(source, R.id.lh_tv_title, "field 'lhTvTitle' and method 'onViewClicked'");
    target.lhTvTitle = Utils.castView(view, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    viewLhTvTitle = view;
    // Every click in this file goes to the same target method, so onViewClicked must tell the
    // views apart itself; the debouncing base class discards repeated rapid clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mSmoothListView = Utils.findRequiredViewAsType(source, R.id.smoothListView, "field 'mSmoothListView'", SmoothListView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    viewIvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    viewLlRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back container is wired only for clicks, so no fragment field is assigned, but the view
    // is still required to exist in the layout.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkFragment target = this.target;
    // Because target is nulled right after this check, a second unbind call always lands here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.mSmoothListView = null;
    target.rlNoData = null;
    target.tvSearch = null;
    target.ivClear = null;
    target.ivLeft = null;
    target.tvRight = null;
    target.llRight = null;

    // Each anonymous listener captures the fragment, so removing it stops a view that outlives the
    // fragment from keeping the fragment reachable.
    viewLhTvTitle.setOnClickListener(null);
    viewLhTvTitle = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewLlRight.setOnClickListener(null);
    viewLlRight = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
