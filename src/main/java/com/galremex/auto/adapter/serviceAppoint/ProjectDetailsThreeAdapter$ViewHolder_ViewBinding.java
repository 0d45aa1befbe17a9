/*
 * Connects each view field of ProjectDetailsThreeAdapter.ViewHolder to the matching child of an
 * inflated row and releases them again. The constructor is reached through ButterKnife.bind in the
 * holder's constructor and fills all nine fields from the source view. unbind clears its own
 * reference before nulling the fields, so it works once and throws on any later call.
 */
package com.galremex.auto.adapter.serviceAppoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.auto.R;

public class ProjectDetailsThreeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProjectDetailsThreeAdapter.ViewHolder target;

  @UiThread
  public ProjectDetailsThreeAdapter$ViewHolder_ViewBinding(
      ProjectDetailsThreeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has another class; the quoted
    // text names the field in that error.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rllDetails = Utils.findRequiredViewAsType(source, R.id.rll_details, "field 'rllDetails'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectDetailsThreeAdapter.ViewHolder target = this.target;
    // A repeated unbind lands here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the holder no longer refers to the row's views.
    target.ivLogo = null;
    target.tvBusinessName = null;
    target.tvOriginalPrice = null;
    target.tvDiscountPrice = null;
    target.ivSelected = null;
    target.tvService = null;
    target.tvContent = null;
    target.tvTime = null;
    target.rllDetails = null;
  }
}
