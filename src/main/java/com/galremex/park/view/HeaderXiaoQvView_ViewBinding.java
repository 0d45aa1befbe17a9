/*
 * Connects HeaderXiaoQvView's fifteen annotated fields to views found by ID in an inflated header,
 * and releases them on unbind(). The constructor writes each found view straight into the target's
 * package-visible fields. unbind() sets the same fields back to null and succeeds only once per
 * binding.
 */
package com.galremex.park.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.hedgehog.ratingbar.RatingBar;
import com.galremex.park.R;

public class HeaderXiaoQvView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); its nullness is the only record of whether the
   * binding is still live.
   */
  private HeaderXiaoQvView target;

  @UiThread
  public HeaderXiaoQvView_ViewBinding(HeaderXiaoQvView target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the ID is missing from source or the view is of
    // another type; the RoundTextView and RatingBar fields need views of those library types in
    // the layout.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", RoundTextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.ivLotPic = Utils.findRequiredViewAsType(source, R.id.iv_lot_pic, "field 'ivLotPic'", ImageView.class);
    target.rb = Utils.findRequiredViewAsType(source, R.id.rb, "field 'rb'", RatingBar.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvOpenTime = Utils.findRequiredViewAsType(source, R.id.tv_open_time, "field 'tvOpenTime'", TextView.class);
    target.tvHuanjing = Utils.findRequiredViewAsType(source, R.id.tv_huanjing, "field 'tvHuanjing'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rtvDaohang = Utils.findRequiredViewAsType(source, R.id.rtv_daohang, "field 'rtvDaohang'", RoundTextView.class);
    target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tvAllNum'", TextView.class);
    target.tvEmptyNum = Utils.findRequiredViewAsType(source, R.id.tv_empty_num, "field 'tvEmptyNum'", TextView.class);
    target.llLockList = Utils.findRequiredViewAsType(source, R.id.ll_lock_list, "field 'llLockList'", LinearLayout.class);
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", LinearLayout.class);
    target.llAdContainer = Utils.findRequiredViewAsType(source, R.id.ll_ad_container, "field 'llAdContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderXiaoQvView target = this.target;
    // Calling unbind() twice fails here rather than clearing already-null fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as released before its fields are nulled.
    this.target = null;

    // Nulling the fields lets the views be collected while the header object lives on; calling
    // setData or setAd after this would dereference null.
    target.tvName = null;
    target.tvType = null;
    target.tvDistance = null;
    target.ivLotPic = null;
    target.rb = null;
    target.tvScore = null;
    target.tvOpenTime = null;
    target.tvHuanjing = null;
    target.tvAddress = null;
    target.rtvDaohang = null;
    target.tvAllNum = null;
    target.tvEmptyNum = null;
    target.llLockList = null;
    target.layoutHead = null;
    target.llAdContainer = null;
  }
}
