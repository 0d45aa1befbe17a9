/*
 * Connects the views of StoreProjectDetailsActivity's layout to the activity's fields and its
 * click handler, and later disconnects them. The two-argument constructor finds each required view
 * by id under the given root, casts it and stores it on the activity. It also wires seven views to
 * debouncing listeners that pass the clicked view to the activity's one onViewClicked method.
 * Views that only carry a listener are held in this object's own fields so unbind can reach them.
 * unbind may run once: it clears the activity's fields and detaches every listener, and a second
 * call throws.
 */
package com.galremex.auto.activity.store;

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
import com.galremex.library.view.ProgressDWebView;

/**
 * Binds the fields of StoreProjectDetailsActivity to their views and routes its clickable views to their handlers;
 * unbind() undoes it.
 */
public class StoreProjectDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private StoreProjectDetailsActivity target;

  /**
   * One field per clickable view, kept only so unbind can remove its listener; the views for
   * ll_back and the other listener-only ids have no field on the activity.
   */
  private View viewIvArrow;
  private View viewLlBack;
  private View viewRtvShopping;
  private View viewRtvBuy;
  private View viewRlDetails;
  private View viewRlCarType;
  private View viewRllShopping;

  @UiThread
  public StoreProjectDetailsActivity_ViewBinding(StoreProjectDetailsActivity target) {
    // Searches the whole window, so this must run after the activity has set its content view, or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreProjectDetailsActivity_ViewBinding(final StoreProjectDetailsActivity target, View source) {
    this.target = target;

    // Reused scratch reference for the views that need both a cast and a listener.
    View view;
    // ButterKnife's findRequiredViewAsType throws an IllegalStateException naming the quoted field
    // when the id is absent from the layout, so a renamed or removed id fails here at bind time
    // rather than later with a null.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvProjectMileage = Utils.findRequiredViewAsType(source, R.id.tv_project_mileage, "field 'tvProjectMileage'", TextView.class);
    target.tvProjectExplain = Utils.findRequiredViewAsType(source, R.id.tv_project_explain, "field 'tvProjectExplain'", TextView.class);
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    // iv_arrow is both a field and a click target, so it is looked up once and then cast, rather
    // than looked up twice.
    view = Utils.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow' and method 'onViewClicked'");
    target.ivArrow = Utils.castView(view, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    viewIvArrow = view;
    // DebouncingOnClickListener drops further clicks until the current one has been posted
    // through, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view, and the single handler can tell the seven ids
        // apart by that view.
        target.onViewClicked(p0);
      }
    });
    target.llProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
    target.viewDetails = Utils.findRequiredViewAsType(source, R.id.view_details, "field 'viewDetails'", View.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.viewCarType = Utils.findRequiredViewAsType(source, R.id.view_car_type, "field 'viewCarType'", View.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.ivDetails = Utils.findRequiredViewAsType(source, R.id.iv_details, "field 'ivDetails'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", ProgressDWebView.class);
    // The description mentions only the method, because this view is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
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
    view = Utils.findRequiredView(source, R.id.rll_shopping, "method 'onViewClicked'");
    viewRllShopping = view;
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
    // Local copy, because the field is cleared before the activity's fields are nulled.
    StoreProjectDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind takes the exception path above.
    this.target = null;

    // Nulling the activity's fields drops its references to the layout's views.
    target.lhTvTitle = null;
    target.tvProjectName = null;
    target.tvProjectMileage = null;
    target.tvProjectExplain = null;
    target.tvProject = null;
    target.ivArrow = null;
    target.llProduct = null;
    target.tvProduct = null;
    target.tvDetails = null;
    target.viewDetails = null;
    target.tvCarType = null;
    target.viewCarType = null;
    target.ivPic = null;
    target.ivDetails = null;
    target.webView = null;

    // Removing each listener drops the view's reference to the anonymous listener, and through it
    // to the activity.
    viewIvArrow.setOnClickListener(null);
    viewIvArrow = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewRtvShopping.setOnClickListener(null);
    viewRtvShopping = null;
    viewRtvBuy.setOnClickListener(null);
    viewRtvBuy = null;
    viewRlDetails.setOnClickListener(null);
    viewRlDetails = null;
    viewRlCarType.setOnClickListener(null);
    viewRlCarType = null;
    viewRllShopping.setOnClickListener(null);
    viewRllShopping = null;
  }
}
