/*
 * Connects the views that ApplicablePackageDetailsActivity uses to its fields and sends clicks on
 * six views to its onViewClicked(View), passing the clicked view. The constructor finds each view
 * by id under a root view and stores 19 of them in activity fields. The six click targets are also
 * kept here so that unbind can remove their listeners. unbind nulls every field it set and throws
 * if it is called a second time.
 */
package com.galremex.auto.activity.serviceAppoint.applicable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;
import com.galremex.library.view.FixedListView;
import com.galremex.library.view.ProgressDWebView;

public class ApplicablePackageDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; checking it for null is the only guard against a second unbind.
   */
  private ApplicablePackageDetailsActivity target;

  /**
   * The six views given click listeners, held only so that unbind can detach them.
   */
  private View ivArrowView;
  private View llBackView;
  private View rlDetailsView;
  private View rlCarTypeView;
  private View rlOfferView;
  private View rtvBuyView;

  @UiThread
  public ApplicablePackageDetailsActivity_ViewBinding(ApplicablePackageDetailsActivity target) {
    // The root is the window's decor view, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplicablePackageDetailsActivity_ViewBinding(final ApplicablePackageDetailsActivity target,
      View source) {
    this.target = target;

    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvProjectMileage = Utils.findRequiredViewAsType(source, R.id.tv_project_mileage, "field 'tvProjectMileage'", TextView.class);
    target.tvProjectExplain = Utils.findRequiredViewAsType(source, R.id.tv_project_explain, "field 'tvProjectExplain'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.llProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
    // ivArrow is both a field and a click target: it is fetched untyped, then cast to ImageView,
    // and the same instance gets the listener.
    View view = Utils.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow' and method 'onViewClicked'");
    target.ivArrow = Utils.castView(view, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    ivArrowView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled in the same main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
    // viewDetails, viewCarType and viewOffer are stored as plain View, so no type check or cast
    // happens for them.
    target.viewDetails = Utils.findRequiredView(source, R.id.view_details, "field 'viewDetails'");
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.viewCarType = Utils.findRequiredView(source, R.id.view_car_type, "field 'viewCarType'");
    target.tvOffer = Utils.findRequiredViewAsType(source, R.id.tv_offer, "field 'tvOffer'", TextView.class);
    target.viewOffer = Utils.findRequiredView(source, R.id.view_offer, "field 'viewOffer'");
    target.ivDetails = Utils.findRequiredViewAsType(source, R.id.iv_details, "field 'ivDetails'", ImageView.class);
    // Throws at bind time if the view with this id is not a ProgressDWebView, instead of failing
    // later on first use.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressDWebView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", FixedListView.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    // ll_back, rl_details, rl_car_type, rl_offer and rtv_buy have no activity field. Only their
    // listeners and the local fields reference them.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method with the clicked view, so the activity must
        // branch on which view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_details, "method 'onViewClicked'");
    rlDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_car_type, "method 'onViewClicked'");
    rlCarTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_offer, "method 'onViewClicked'");
    rlOfferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_buy, "method 'onViewClicked'");
    rtvBuyView = view;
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
    ApplicablePackageDetailsActivity target = this.target;
    // A second call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's references to the view tree, and any use after
    // unbind sees null.
    target.lhTvTitle = null;
    target.tvProjectName = null;
    target.tvProjectMileage = null;
    target.tvProjectExplain = null;
    target.ivPic = null;
    target.tvProject = null;
    target.tvProduct = null;
    target.llProduct = null;
    target.ivArrow = null;
    target.tvDetails = null;
    target.viewDetails = null;
    target.tvCarType = null;
    target.viewCarType = null;
    target.tvOffer = null;
    target.viewOffer = null;
    target.ivDetails = null;
    target.webView = null;
    target.lv = null;
    target.llBtn = null;

    // Each anonymous listener captures target, so it must be detached or the views would keep the
    // activity reachable.
    ivArrowView.setOnClickListener(null);
    ivArrowView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    rlDetailsView.setOnClickListener(null);
    rlDetailsView = null;
    rlCarTypeView.setOnClickListener(null);
    rlCarTypeView = null;
    rlOfferView.setOnClickListener(null);
    rlOfferView = null;
    rtvBuyView.setOnClickListener(null);
    rtvBuyView = null;
  }
}
