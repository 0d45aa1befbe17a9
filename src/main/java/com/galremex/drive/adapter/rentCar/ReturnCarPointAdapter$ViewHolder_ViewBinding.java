/*
 * Wires the eleven views of a return-point list row into the fields of a
 * ReturnCarPointAdapter.ViewHolder by resource id, and clears them again on unbind. The
 * constructor fills the target, and unbind may run only once per instance, because the first call
 * drops the held target.
 */
package com.galremex.drive.adapter.rentCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.galremex.drive.R;

public class ReturnCarPointAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. The constructor sets it and unbind nulls it, which is how a second unbind
   * is detected.
   */
  private ReturnCarPointAdapter.ViewHolder target;

  @UiThread
  public ReturnCarPointAdapter$ViewHolder_ViewBinding(ReturnCarPointAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. The quoted
    // field name only appears in the error text when the view is absent or of another type.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.tvFreeNum = Utils.findRequiredViewAsType(source, R.id.tv_free_num, "field 'tvFreeNum'", TextView.class);
    target.llActivity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
    target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activityName, "field 'tvActivityName'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.rrlPoint = Utils.findRequiredViewAsType(source, R.id.rrl_point, "field 'rrlPoint'", RoundRelativeLayout.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    target.rtvPointDetail = Utils.findRequiredViewAsType(source, R.id.rtv_point_detail, "field 'rtvPointDetail'", RoundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnCarPointAdapter.ViewHolder target = this.target;
    // A second call finds target already null and fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the holder outlive the row without keeping its views reachable
    // through these references.
    target.ivPic = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvTotalNum = null;
    target.tvFreeNum = null;
    target.llActivity = null;
    target.tvActivityName = null;
    target.tvDistance = null;
    target.rrlPoint = null;
    target.ivSelected = null;
    target.rtvPointDetail = null;
  }
}
