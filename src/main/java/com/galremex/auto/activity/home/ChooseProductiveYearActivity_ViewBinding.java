/*
 * Connects the activity's annotated view fields to views found by id and routes clicks on the back
 * view and the complete view to onViewClicked. The constructor fills the fields and attaches
 * listeners, and unbind reverses both. Because views are looked up from the given root, the layout
 * must already be set when binding happens.
 */
package com.galremex.auto.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;

public class ChooseProductiveYearActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as cleared.
   */
  private ChooseProductiveYearActivity target;

  private View llBackView;
  private View rtvCompleteView;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run.
   */
  @UiThread
  public ChooseProductiveYearActivity_ViewBinding(ChooseProductiveYearActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseProductiveYearActivity_ViewBinding(final ChooseProductiveYearActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.ivCarPic = Utils.findRequiredViewAsType(source, R.id.iv_carPic, "field 'ivCarPic'", ImageView.class);
    target.tvAutoModelsName = Utils.findRequiredViewAsType(source, R.id.tv_autoModelsName, "field 'tvAutoModelsName'", TextView.class);
    // The complete view has no field in the activity, only a click handler, so it is kept here
    // just for unbind.
    view = Utils.findRequiredView(source, R.id.rtv_complete, "method 'onViewClicked'");
    rtvCompleteView = view;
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
    ChooseProductiveYearActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.llRight = null;
    target.lhTvTitle = null;
    target.mListView = null;
    target.ivCarPic = null;
    target.tvAutoModelsName = null;

    // Clearing the listeners stops the views from keeping references to the activity after
    // unbinding.
    llBackView.setOnClickListener(null);
    llBackView = null;
    rtvCompleteView.setOnClickListener(null);
    rtvCompleteView = null;
  }
}
