/*
 * Binds the three views of an activity-center row to ActivityCenterAdapter.ViewHolder and clears
 * them again on unbind; ButterKnife.bind in that holder's constructor creates this binding with
 * the row view as source.
 */
package com.galremex.drive.adapter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.drive.R;

public class ActivityCenterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActivityCenterAdapter.ViewHolder target;

  @UiThread
  public ActivityCenterAdapter$ViewHolder_ViewBinding(ActivityCenterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Required lookups: a missing id or a view of another type raises an exception that quotes the
    // field name.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_ActivityName, "field 'tvActivityName'", TextView.class);
    target.tvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_ActivityTime, "field 'tvActivityTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCenterAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvActivityName = null;
    target.tvActivityTime = null;
  }
}
