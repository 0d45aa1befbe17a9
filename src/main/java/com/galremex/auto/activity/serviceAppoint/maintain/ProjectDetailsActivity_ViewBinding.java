/*
 * Connects a ProjectDetailsActivity to its layout: eighteen views are stored in activity fields,
 * and eight views are wired to the single onViewClicked(View), which tells them apart by id. Only
 * iv_arrow is both a field and a click target; ll_back, rll_shopping, the details, car type and
 * offer rows, rtv_shopping and rtv_buy are bound for clicks only. unbind() nulls the fields, then
 * removes the eight listeners through the references kept here.
 */
package com.galremex.auto.activity.serviceAppoint.maintain;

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

/**
 * Binds the fields of ProjectDetailsActivity to their views and routes its clickable views to their handlers;
 * unbind() undoes it.
 */
public class ProjectDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); a null here marks the bindings as cleared.
   */
  private ProjectDetailsActivity target;

  /**
   * Eight kept click targets; seven of them have no activity field, so these references are the
   * only way unbind() can reach them.
   */
  private View viewIvArrow;
  private View viewLlBack;
  private View viewRllShopping;
  private View viewRlDetails;
  private View viewRlCarType;
  private View viewRlOffer;
  private View viewRtvShopping;
  private View viewRtvBuy;

  @UiThread
  public ProjectDetailsActivity_ViewBinding(ProjectDetailsActivity target) {
    // Uses the activity's decor view as root, so the layout must already be set and contain every
    // required id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectDetailsActivity_ViewBinding(final ProjectDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw IllegalStateException with the quoted description when an id is
    // missing or the view has the wrong class.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
    // view_details, view_car_type and view_offer are bound as plain View, so any view class in the
    // layout passes the type check.
    target.viewDetails = Utils.findRequiredViewAsType(source, R.id.view_details, "field 'viewDetails'", View.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.viewCarType = Utils.findRequiredViewAsType(source, R.id.view_car_type, "field 'viewCarType'", View.class);
    target.tvOffer = Utils.findRequiredViewAsType(source, R.id.tv_offer, "field 'tvOffer'", TextView.class);
    target.viewOffer = Utils.findRequiredViewAsType(source, R.id.view_offer, "field 'viewOffer'", View.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvProjectMileage = Utils.findRequiredViewAsType(source, R.id.tv_project_mileage, "field 'tvProjectMileage'", TextView.class);
    target.tvProjectExplain = Utils.findRequiredViewAsType(source, R.id.tv_project_explain, "field 'tvProjectExplain'", TextView.class);
    target.ivDetails = Utils.findRequiredViewAsType(source, R.id.iv_details, "field 'ivDetails'", ImageView.class);
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.llProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
    // iv_arrow needs findRequiredView plus castView because the same view is both stored and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow' and method 'onViewClicked'");
    target.ivArrow = Utils.castView(view, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    viewIvArrow = view;
    // Each listener captures the final target; DebouncingOnClickListener filters out rapid repeat
    // clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The type check requires exactly these classes, or subclasses of them, for lv and webView.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", FixedListView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressDWebView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    // From here on every click target is bound without a field, so onViewClicked only learns which
    // one fired from the view passed in.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rll_shopping, "method 'onViewClicked'");
    viewRllShopping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_details, rl_car_type and rl_offer share the handler with the rest, so a new click target
    // here also needs its id handled in onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_details, "method 'onViewClicked'");
    viewRlDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_car_type, "method 'onViewClicked'");
    viewRlCarType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_offer, "method 'onViewClicked'");
    viewRlOffer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_shopping, "method 'onViewClicked'");
    viewRtvShopping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_buy, "method 'onViewClicked'");
    viewRtvBuy = view;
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
    ProjectDetailsActivity target = this.target;
    // Fails on a second call instead of reaching the already-nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The field list must mirror the constructor; a field left out would keep its view after
    // unbinding.
    target.lhTvTitle = null;
    target.tvDetails = null;
    target.viewDetails = null;
    target.tvCarType = null;
    target.viewCarType = null;
    target.tvOffer = null;
    target.viewOffer = null;
    target.tvProjectName = null;
    target.tvProjectMileage = null;
    target.tvProjectExplain = null;
    target.ivDetails = null;
    target.tvProject = null;
    target.tvProduct = null;
    target.llProduct = null;
    target.ivArrow = null;
    target.lv = null;
    target.webView = null;
    target.ivPic = null;

    // Removing listeners releases the anonymous classes that hold the activity; kept references
    // are used because most click targets have no field.
    viewIvArrow.setOnClickListener(null);
    viewIvArrow = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewRllShopping.setOnClickListener(null);
    viewRllShopping = null;
    viewRlDetails.setOnClickListener(null);
    viewRlDetails = null;
    viewRlCarType.setOnClickListener(null);
    viewRlCarType = null;
    viewRlOffer.setOnClickListener(null);
    viewRlOffer = null;
    viewRtvShopping.setOnClickListener(null);
    viewRtvShopping = null;
    viewRtvBuy.setOnClickListener(null);
    viewRtvBuy = null;
  }
}
