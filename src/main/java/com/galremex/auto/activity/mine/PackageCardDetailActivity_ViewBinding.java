/*
 * Connects a PackageCardDetailActivity to the views of its layout. The constructor finds each
 * required view by id, casts it and stores it in the activity's fields, and gives five views
 * debounced click listeners that all call the activity's onViewClicked. The one-argument
 * constructor searches from the window's decor view. unbind may run only once: it clears the
 * activity's fields and removes the listeners, reaching the clickable views through the bound*
 * fields held here.
 */
package com.galremex.auto.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.avatarimageview.library.AvatarImageView;
import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.library.view.FixedListView;

public class PackageCardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which makes a second unbind call fail instead of quietly running
   * again.
   */
  private PackageCardDetailActivity target;

  /**
   * The five bound* fields keep the clickable views so unbind can remove their listeners;
   * boundLlBack is the only reference to the back view, because the activity has no field for it.
   */
  private View boundLlRight;

  private View boundTvMore;

  private View boundRllRelationCar;

  private View boundLlUseRights;

  private View boundLlBack;

  @UiThread
  public PackageCardDetailActivity_ViewBinding(PackageCardDetailActivity target) {
    // Searching from the decor view covers the whole window, so every id in the activity's layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PackageCardDetailActivity_ViewBinding(final PackageCardDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the message names the field; a layout change that drops a view fails here rather than later
    // with a null.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    // For clickable views the lookup and the cast are separate steps, so the raw View can be kept
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    boundLlRight = view;
    // The debouncing listener merges rapid repeat taps into one, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onViewClicked; the activity tells them apart by the
        // view passed in.
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", RoundLinearLayout.class);
    target.aivHead = Utils.findRequiredViewAsType(source, R.id.aiv_head, "field 'aivHead'", AvatarImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvValidityDate = Utils.findRequiredViewAsType(source, R.id.tv_validity_date, "field 'tvValidityDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    boundTvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rllCard = Utils.findRequiredViewAsType(source, R.id.rll_card, "field 'rllCard'", RoundLinearLayout.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", ExpandableTextView.class);
    target.lvPackageUnused = Utils.findRequiredViewAsType(source, R.id.lv_package_unused, "field 'lvPackageUnused'", FixedListView.class);
    target.llPackageUsed = Utils.findRequiredViewAsType(source, R.id.ll_package_used, "field 'llPackageUsed'", LinearLayout.class);
    target.lvPackageUsed = Utils.findRequiredViewAsType(source, R.id.lv_package_used, "field 'lvPackageUsed'", FixedListView.class);
    target.tvMerchant = Utils.findRequiredViewAsType(source, R.id.tv_merchant, "field 'tvMerchant'", TextView.class);
    target.llPlatform = Utils.findRequiredViewAsType(source, R.id.ll_platform, "field 'llPlatform'", RoundLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rll_relation_car, "field 'rllRelationCar' and method 'onViewClicked'");
    target.rllRelationCar = Utils.castView(view, R.id.rll_relation_car, "field 'rllRelationCar'", RoundLinearLayout.class);
    boundRllRelationCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rtvRelationCar = Utils.findRequiredViewAsType(source, R.id.rtv_relation_car, "field 'rtvRelationCar'", RoundTextView.class);
    target.llPlateNumber = Utils.findRequiredViewAsType(source, R.id.ll_plate_num, "field 'llPlateNumber'", LinearLayout.class);
    target.rtvPlateNumber = Utils.findRequiredViewAsType(source, R.id.rtv_plate_number, "field 'rtvPlateNumber'", RoundTextView.class);
    target.rllLeft = Utils.findRequiredViewAsType(source, R.id.rll_left, "field 'rllLeft'", RoundLinearLayout.class);
    // viewDivider is stored as a plain View, so no cast is needed.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    view = Utils.findRequiredView(source, R.id.ll_use_rights, "field 'llUseRights' and method 'onViewClicked'");
    target.llUseRights = Utils.castView(view, R.id.ll_use_rights, "field 'llUseRights'", RoundLinearLayout.class);
    boundLlUseRights = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rllRight = Utils.findRequiredViewAsType(source, R.id.rll_right, "field 'rllRight'", RoundLinearLayout.class);
    target.rllButton = Utils.findRequiredViewAsType(source, R.id.rll_button, "field 'rllButton'", RoundLinearLayout.class);
    // ll_back is looked up only for its click; its view goes into boundLlBack and never into an
    // activity field.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    boundLlBack = view;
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
    PackageCardDetailActivity target = this.target;
    // A second call lands here because the first call set the field to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so the guard above is already armed for any later call.
    this.target = null;

    // Nulling the activity's view fields lets the views be freed even if the activity object lives
    // on.
    target.lhTvTitle = null;
    target.llRight = null;
    target.tvRight = null;
    target.llRoot = null;
    target.aivHead = null;
    target.tvName = null;
    target.tvValidityDate = null;
    target.tvMore = null;
    target.rllCard = null;
    target.tvIntroduction = null;
    target.lvPackageUnused = null;
    target.llPackageUsed = null;
    target.lvPackageUsed = null;
    target.tvMerchant = null;
    target.llPlatform = null;
    target.rllRelationCar = null;
    target.rtvRelationCar = null;
    target.llPlateNumber = null;
    target.rtvPlateNumber = null;
    target.rllLeft = null;
    target.viewDivider = null;
    target.llUseRights = null;
    target.rllRight = null;
    target.rllButton = null;

    // Removing the listeners drops the views' references to the anonymous classes, and through
    // them to the activity.
    boundLlRight.setOnClickListener(null);
    boundLlRight = null;
    boundTvMore.setOnClickListener(null);
    boundTvMore = null;
    boundRllRelationCar.setOnClickListener(null);
    boundRllRelationCar = null;
    boundLlUseRights.setOnClickListener(null);
    boundLlUseRights = null;
    boundLlBack.setOnClickListener(null);
    boundLlBack = null;
  }
}
