/*
 * Connects each view field of ProjectDetailsAdapter.ViewHolder to the matching child of an
 * inflated row, then releases them. The constructor runs when the holder's constructor calls
 * ButterKnife.bind, and it fills all thirteen fields from the source view. unbind undoes this
 * exactly once: it drops its own reference to the holder first and then nulls every field, so any
 * later call throws instead of clearing twice.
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

public class ProjectDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It becomes null after unbind, and that null is how a repeated unbind
   * is detected.
   */
  private ProjectDetailsAdapter.ViewHolder target;

  @UiThread
  public ProjectDetailsAdapter$ViewHolder_ViewBinding(ProjectDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row layout lacks the id or the view has another class,
    // and it names the field from the quoted text. A layout change that drops or retypes one of
    // these views therefore fails when the row is inflated rather than later.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.ivLogoAll = Utils.findRequiredViewAsType(source, R.id.iv_logo_all, "field 'ivLogoAll'", ImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvTitleOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_title_original_price, "field 'tvTitleOriginalPrice'", TextView.class);
    target.tvTitleDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_title_discount_price, "field 'tvTitleDiscountPrice'", TextView.class);
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rllDetails = Utils.findRequiredViewAsType(source, R.id.rll_details, "field 'rllDetails'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectDetailsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the holder no longer keeps the row's views reachable.
    target.ivLogo = null;
    target.ivLogoAll = null;
    target.llTitle = null;
    target.tvTitleName = null;
    target.tvTitleOriginalPrice = null;
    target.tvTitleDiscountPrice = null;
    target.tvBusinessName = null;
    target.tvOriginalPrice = null;
    target.tvDiscountPrice = null;
    target.ivSelected = null;
    target.tvContent = null;
    target.tvTime = null;
    target.rllDetails = null;
  }
}
