/*
 * Connects a MyRecommendNewAdapter.ViewHolder to one row's phone and name text views and its
 * divider, then nulls them on unbind.
 */
package com.galremex.auto.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.auto.R;

public class MyRecommendNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyRecommendNewAdapter.ViewHolder target;

  @UiThread
  public MyRecommendNewAdapter$ViewHolder_ViewBinding(MyRecommendNewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The divider is taken as a plain View, so a view of any type with that id satisfies the
    // lookup.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRecommendNewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    target.tvPhone = null;
    target.tvName = null;
    target.divider = null;
  }
}
