/*
 * Connects a MemberRightsAdapter.GalleryViewHolder to the views inside one inflated card: the
 * constructor looks up twelve views by id and stores them in the holder's fields, and unbind sets
 * every one of those fields back to null. The holder's constructor starts this through
 * ButterKnife.bind, so the fields are filled before onBindViewHolder first reads them.
 */
package com.galremex.auto.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.galremex.auto.R;

public class MemberRightsAdapter$GalleryViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private MemberRightsAdapter.GalleryViewHolder target;

  @UiThread
  public MemberRightsAdapter$GalleryViewHolder_ViewBinding(
      MemberRightsAdapter.GalleryViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing from the row or
    // the view has a different type, so the card layout must contain all twelve ids with these
    // types.
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.tvRightName = Utils.findRequiredViewAsType(source, R.id.tv_right_name, "field 'tvRightName'", TextView.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    target.llProject = Utils.findRequiredViewAsType(source, R.id.ll_project, "field 'llProject'", RoundLinearLayout.class);
    target.ivProjectIcon = Utils.findRequiredViewAsType(source, R.id.iv_project_icon, "field 'ivProjectIcon'", ImageView.class);
    target.tvCards = Utils.findRequiredViewAsType(source, R.id.tv_cards, "field 'tvCards'", TextView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPeriodTime = Utils.findRequiredViewAsType(source, R.id.tv_period_time, "field 'tvPeriodTime'", TextView.class);
    target.tvExpand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tvExpand'", TextView.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberRightsAdapter.GalleryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the fields are, any later unbind call hits the check above
    // and throws.
    this.target = null;

    target.tvProjectName = null;
    target.llRoot = null;
    target.tvRightName = null;
    target.llDetail = null;
    target.llProject = null;
    target.ivProjectIcon = null;
    target.tvCards = null;
    target.tvLimit = null;
    target.tvPrice = null;
    target.tvPeriodTime = null;
    target.tvExpand = null;
    target.ivExpand = null;
  }
}
