/*
 * Connects HomeFragment's view fields to the views with matching IDs inside the given root view,
 * and wires nine of those views to the fragment's single onViewClicked handler. The constructor
 * does all lookups and listener setup in one pass, and unbind undoes both. Three views serve as
 * both a field and a click target, and six exist only as click targets. The binding keeps its own
 * reference to every clickable view so unbind can detach the listeners after the fragment's fields
 * are cleared. The constructor must run once, before the fragment touches its fields, and unbind
 * may run only once.
 */
package com.galremex.auto.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;
import com.galremex.library.view.FixedGridView;
import com.galremex.library.view.MyScrollView;
import com.galremex.library.view.ProgressDWebView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Acts as the bound/unbound flag: it is non-null from construction until unbind, and a null
   * value makes a second unbind throw.
   */
  private HomeFragment target;

  /**
   * Each clickable view is held here so unbind can remove its listener, even for the six views
   * that have no matching field on the fragment.
   */
  private View llAddCarView;
  private View llMyCarView;
  private View llMsgView;
  private View rllSearchView;
  private View llRecommendView;
  private View ivHomeView;
  private View llCustomerServiceView;
  private View llMaintainServiceView;
  private View llDiscountCenterView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    target.gvEntrance = Utils.findRequiredViewAsType(source, R.id.gv_entrance, "field 'gvEntrance'", FixedGridView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.tvAddCar = Utils.findRequiredViewAsType(source, R.id.tv_add_car, "field 'tvAddCar'", TextView.class);
    target.llAdContainer = Utils.findRequiredViewAsType(source, R.id.ll_ad_container, "field 'llAdContainer'", LinearLayout.class);
    // One lookup serves both the field and the click listener, so the description string names
    // both for the error message.
    view = Utils.findRequiredView(source, R.id.ll_add_car, "field 'llAddCar' and method 'onViewClicked'");
    target.llAddCar = Utils.castView(view, R.id.ll_add_car, "field 'llAddCar'", LinearLayout.class);
    // Stored before the listener is set so unbind can later detach the same view instance.
    llAddCarView = view;
    // Butter Knife's debouncing listener filters out rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to the same handler, so onViewClicked has to tell them apart
        // by the ID of the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.ivCarPic = Utils.findRequiredViewAsType(source, R.id.iv_car_pic, "field 'ivCarPic'", ImageView.class);
    target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plate_number, "field 'tvPlateNumber'", TextView.class);
    target.tvCarNote = Utils.findRequiredViewAsType(source, R.id.tv_car_note, "field 'tvCarNote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_car, "field 'llMyCar' and method 'onViewClicked'");
    target.llMyCar = Utils.castView(view, R.id.ll_my_car, "field 'llMyCar'", LinearLayout.class);
    llMyCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_msg, "field 'llMsg' and method 'onViewClicked'");
    target.llMsg = Utils.castView(view, R.id.ll_msg, "field 'llMsg'", LinearLayout.class);
    llMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webViewComment = Utils.findRequiredViewAsType(source, R.id.webView_comment, "field 'webViewComment'", ProgressDWebView.class);
    target.rvHotCompanyList = Utils.findRequiredViewAsType(source, R.id.rv_hot_company_list, "field 'rvHotCompanyList'", RecyclerView.class);
    target.llHotCompanyList = Utils.findRequiredViewAsType(source, R.id.ll_hot_company_list, "field 'llHotCompanyList'", LinearLayout.class);
    target.tvAutoModelsName = Utils.findRequiredViewAsType(source, R.id.tv_autoModelsName, "field 'tvAutoModelsName'", TextView.class);
    target.etKey = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'etKey'", EditText.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.rvHxgProductList = Utils.findRequiredViewAsType(source, R.id.rv_hxg_product_list, "field 'rvHxgProductList'", RecyclerView.class);
    target.llHxgProductList = Utils.findRequiredViewAsType(source, R.id.ll_hxg_product_list, "field 'llHxgProductList'", LinearLayout.class);
    // Only a listener is bound here; the fragment has no field for this view, so the binding's own
    // reference is the only one kept.
    view = Utils.findRequiredView(source, R.id.rll_search, "method 'onViewClicked'");
    rllSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recommend, "method 'onViewClicked'");
    llRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home, "method 'onViewClicked'");
    ivHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer_service, "method 'onViewClicked'");
    llCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_maintain_service, "method 'onViewClicked'");
    llMaintainServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discount_center, "method 'onViewClicked'");
    llDiscountCenterView = view;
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
    // The local copy lets the field be nulled first, so any later unbind call fails the null check
    // instead of clearing twice.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields keeps the fragment from holding views after its view hierarchy is
    // gone.
    target.ivMsg = null;
    target.gvEntrance = null;
    target.scrollView = null;
    target.tvAddCar = null;
    target.llAdContainer = null;
    target.llAddCar = null;
    target.ivCarPic = null;
    target.tvPlateNumber = null;
    target.tvCarNote = null;
    target.llMyCar = null;
    target.llMsg = null;
    target.webViewComment = null;
    target.rvHotCompanyList = null;
    target.llHotCompanyList = null;
    target.tvAutoModelsName = null;
    target.etKey = null;
    target.llHead = null;
    target.rvHxgProductList = null;
    target.llHxgProductList = null;

    // The anonymous listeners capture target, so each one is removed as well as dropped; otherwise
    // the views would keep the fragment reachable.
    llAddCarView.setOnClickListener(null);
    llAddCarView = null;
    llMyCarView.setOnClickListener(null);
    llMyCarView = null;
    llMsgView.setOnClickListener(null);
    llMsgView = null;
    rllSearchView.setOnClickListener(null);
    rllSearchView = null;
    llRecommendView.setOnClickListener(null);
    llRecommendView = null;
    ivHomeView.setOnClickListener(null);
    ivHomeView = null;
    llCustomerServiceView.setOnClickListener(null);
    llCustomerServiceView = null;
    llMaintainServiceView.setOnClickListener(null);
    llMaintainServiceView = null;
    llDiscountCenterView.setOnClickListener(null);
    llDiscountCenterView = null;
  }
}
