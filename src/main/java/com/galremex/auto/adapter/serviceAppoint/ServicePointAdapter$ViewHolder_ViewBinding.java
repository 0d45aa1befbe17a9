/*
 * Binds the view fields of a ServicePointAdapter.ViewHolder to the children of one row view and
 * clears them later. The constructor stores the holder and fills fifteen fields by looking up
 * their ids in the source view, so each id must exist in the row layout with a compatible view
 * class. unbind nulls the same fields, and a second call throws instead of running again.
 */
package com.galremex.auto.adapter.serviceAppoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.hedgehog.ratingbar.RatingBar;
import com.galremex.auto.R;

public class ServicePointAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ServicePointAdapter.ViewHolder target;

  @UiThread
  public ServicePointAdapter$ViewHolder_ViewBinding(ServicePointAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the found view is not of the requested class.
    // The quoted text names the field in that error.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.rtvTag = Utils.findRequiredViewAsType(source, R.id.rtv_tag, "field 'rtvTag'", RoundTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvRecommendNum = Utils.findRequiredViewAsType(source, R.id.tv_recommendNum, "field 'tvRecommendNum'", TextView.class);
    target.tvWorkNum = Utils.findRequiredViewAsType(source, R.id.tv_workNum, "field 'tvWorkNum'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    // The field keeps the name relactivity while the layout id is rel_activity, so the error text
    // uses the field name.
    target.relactivity = Utils.findRequiredViewAsType(source, R.id.rel_activity, "field 'relactivity'", RelativeLayout.class);
    target.rtvActivityTag = Utils.findRequiredViewAsType(source, R.id.rtv_activityTag, "field 'rtvActivityTag'", RoundTextView.class);
    target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activityName, "field 'tvActivityName'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.rtvChoose = Utils.findRequiredViewAsType(source, R.id.rtv_choose, "field 'rtvChoose'", RoundTextView.class);
    target.rtvSelected = Utils.findRequiredViewAsType(source, R.id.rtv_selected, "field 'rtvSelected'", RoundTextView.class);
    target.rlSelect = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'rlSelect'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicePointAdapter.ViewHolder target = this.target;
    // target is null only after an earlier unbind, so that case ends with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means this binding no longer references the holder once
    // unbind returns.
    this.target = null;

    target.ivPic = null;
    target.rtvTag = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvRecommendNum = null;
    target.tvWorkNum = null;
    target.ratingBar = null;
    target.relactivity = null;
    target.rtvActivityTag = null;
    target.tvActivityName = null;
    target.tvDistance = null;
    target.tvMoney = null;
    target.rtvChoose = null;
    target.rtvSelected = null;
    target.rlSelect = null;
  }
}
