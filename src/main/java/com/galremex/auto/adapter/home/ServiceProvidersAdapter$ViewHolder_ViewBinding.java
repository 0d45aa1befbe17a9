/*
 * Copies the fifteen views of an inflated service-point row into the fields of a
 * ServiceProvidersAdapter.ViewHolder, and unbind sets them back to null. Each id here is the R.id
 * matching the R2.id in the field's @BindView annotation, so a layout id rename must change both.
 * ButterKnife.bind, called from the holder's constructor, finds this class by the holder's binary
 * name plus _ViewBinding.
 */
package com.galremex.auto.adapter.home;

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

public class ServiceProvidersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ServiceProvidersAdapter.ViewHolder target;

  @UiThread
  public ServiceProvidersAdapter$ViewHolder_ViewBinding(ServiceProvidersAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required. If the row layout lacks one of these ids, or the view there has
    // another class, an IllegalStateException naming the field is thrown, so the layout must
    // define all fifteen views.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.rtvTag = Utils.findRequiredViewAsType(source, R.id.rtv_tag, "field 'rtvTag'", RoundTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvRecommendNum = Utils.findRequiredViewAsType(source, R.id.tv_recommendNum, "field 'tvRecommendNum'", TextView.class);
    target.tvWorkNum = Utils.findRequiredViewAsType(source, R.id.tv_workNum, "field 'tvWorkNum'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    // The field is spelled relactivity while the id is rel_activity; the quoted string only feeds
    // the error message and must match the field name, not the id.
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
    // Copying to a local and nulling the field before clearing the views makes a repeated unbind
    // throw.
    ServiceProvidersAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
