/*
 * Connects a HomeFragment to the views of its inflated layout. The constructor looks up each view
 * by resource id under the source view and assigns it to the fragment field of matching type. For
 * clickable views it also attaches a debouncing listener that forwards to the fragment's single
 * onViewClicked handler. Each view given a listener is kept in a private field here, so unbind()
 * can detach the listeners later, even from views the fragment holds no field for. unbind() is
 * meant to be called once, after the constructor.
 */
package com.galremex.park.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.library.view.FixedGridView;
import com.galremex.library.view.FixedListView;
import com.galremex.park.R;

/**
 * Binds the fields of HomeFragment to their views and routes its clickable views to their handlers;
 * unbind() undoes it.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind() sets it to null and treats that null as a
   * marker, so a second call throws instead of clearing twice.
   */
  private HomeFragment target;

  /**
   * Views that received a click listener, kept so unbind() can remove exactly those listeners. The
   * last six, park through activity center, have no matching field on the fragment, so these are
   * the only references to them held anywhere in this binding.
   */
  private View viewLlMyCar;
  private View viewLlAddCar;
  private View viewTvTabMap;
  private View viewTvTabPay;
  private View viewTvTabLock;
  private View viewTvTabMsg;
  private View viewIvP;
  private View viewTvPark;
  private View viewTvDrive;
  private View viewTvAuto;
  private View viewTvRescue;
  private View viewTvCustomerService;
  private View viewTvActivityCenter;

  /**
   * Must run on the main thread because it touches views and sets listeners. Every lookup is
   * required: Utils throws if an id is absent under source or the view is not of the requested
   * class, and the quoted description names the field or method in that error. A layout change
   * that drops or retypes one of these ids therefore fails here at bind time rather than later
   * with a null field.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: looked up once, cast into the fragment field where one
    // exists, remembered in the matching private field, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_my_car, "field 'llMyCar' and method 'onViewClicked'");
    target.llMyCar = Utils.castView(view, R.id.ll_my_car, "field 'llMyCar'", LinearLayout.class);
    viewLlMyCar = view;
    // Every listener in this constructor forwards to the same onViewClicked with the clicked view,
    // so the fragment must tell all thirteen sources apart by that view. DebouncingOnClickListener
    // drops a click that arrives before the previous click's re-enable has run on the main thread,
    // so a double tap does not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final target parameter, so the view keeps a
        // reference to the fragment until unbind() removes the listener.
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and type-checked in one call, with no listener and no private
    // copy, so unbind() only has to null the fragment fields for them.
    target.ivCarPic = Utils.findRequiredViewAsType(source, R.id.iv_car_pic, "field 'ivCarPic'", ImageView.class);
    target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plate_number, "field 'tvPlateNumber'", TextView.class);
    target.tvCarNote = Utils.findRequiredViewAsType(source, R.id.tv_car_note, "field 'tvCarNote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_car, "field 'llAddCar' and method 'onViewClicked'");
    target.llAddCar = Utils.castView(view, R.id.ll_add_car, "field 'llAddCar'", LinearLayout.class);
    viewLlAddCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_map, "field 'tvTabMap' and method 'onViewClicked'");
    target.tvTabMap = Utils.castView(view, R.id.tv_tab_map, "field 'tvTabMap'", TextView.class);
    viewTvTabMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_pay, "field 'tvTabPay' and method 'onViewClicked'");
    target.tvTabPay = Utils.castView(view, R.id.tv_tab_pay, "field 'tvTabPay'", TextView.class);
    viewTvTabPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_lock, "field 'tvTabLock' and method 'onViewClicked'");
    target.tvTabLock = Utils.castView(view, R.id.tv_tab_lock, "field 'tvTabLock'", TextView.class);
    viewTvTabLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_msg, "field 'tvTabMsg' and method 'onViewClicked'");
    target.tvTabMsg = Utils.castView(view, R.id.tv_tab_msg, "field 'tvTabMsg'", TextView.class);
    viewTvTabMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_p, "field 'ivP' and method 'onViewClicked'");
    target.ivP = Utils.castView(view, R.id.iv_p, "field 'ivP'", ImageView.class);
    viewIvP = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here through the activity center, views are bound for clicks only: the description
    // mentions just the method, no fragment field is assigned, and the private field is the sole
    // handle used to detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_park, "method 'onViewClicked'");
    viewTvPark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_drive, "method 'onViewClicked'");
    viewTvDrive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auto, "method 'onViewClicked'");
    viewTvAuto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rescue, "method 'onViewClicked'");
    viewTvRescue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_service, "method 'onViewClicked'");
    viewTvCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activity_center, "method 'onViewClicked'");
    viewTvActivityCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are only assigned to fragment fields, with no listener, so they need
    // nothing beyond nulling in unbind().
    target.llAdContainer = Utils.findRequiredViewAsType(source, R.id.ll_ad_container, "field 'llAdContainer'", LinearLayout.class);
    target.llHotCompanyList = Utils.findRequiredViewAsType(source, R.id.ll_hot_company_list, "field 'llHotCompanyList'", LinearLayout.class);
    target.rvHotCompanyList = Utils.findRequiredViewAsType(source, R.id.rv_hot_company_list, "field 'rvHotCompanyList'", RecyclerView.class);
    target.llServiceRecommend = Utils.findRequiredViewAsType(source, R.id.ll_service_recommend, "field 'llServiceRecommend'", LinearLayout.class);
    target.gvServiceRecommend = Utils.findRequiredViewAsType(source, R.id.gv_service_recommend, "field 'gvServiceRecommend'", FixedGridView.class);
    target.llRightsRecommend = Utils.findRequiredViewAsType(source, R.id.ll_rights_recommend, "field 'llRightsRecommend'", LinearLayout.class);
    target.rvRightsRecommend = Utils.findRequiredViewAsType(source, R.id.rv_rights_recommend, "field 'rvRightsRecommend'", RecyclerView.class);
    target.llMallRecommend = Utils.findRequiredViewAsType(source, R.id.ll_mall_recommend, "field 'llMallRecommend'", LinearLayout.class);
    target.llMallCategory = Utils.findRequiredViewAsType(source, R.id.ll_mall_category, "field 'llMallCategory'", LinearLayout.class);
    target.gvMallProduct = Utils.findRequiredViewAsType(source, R.id.gv_mall_product, "field 'gvMallProduct'", FixedGridView.class);
    target.llActivity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
    target.lvActivity = Utils.findRequiredViewAsType(source, R.id.lv_activity, "field 'lvActivity'", FixedListView.class);
  }

  /**
   * Subclasses overriding this must call super, or these fields and listeners stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target null and throws before touching any field, so clearing never runs
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so even if a later step throws, a retry reports the bindings
    // as already cleared instead of repeating work.
    this.target = null;

    // Nulling the view fields stops the fragment from referencing the old views; fragment code
    // that reads these fields afterwards sees null.
    target.llMyCar = null;
    target.ivCarPic = null;
    target.tvPlateNumber = null;
    target.tvCarNote = null;
    target.llAddCar = null;
    target.tvTabMap = null;
    target.tvTabPay = null;
    target.tvTabLock = null;
    target.tvTabMsg = null;
    target.ivP = null;
    target.llAdContainer = null;
    target.llHotCompanyList = null;
    target.rvHotCompanyList = null;
    target.llServiceRecommend = null;
    target.gvServiceRecommend = null;
    target.llRightsRecommend = null;
    target.rvRightsRecommend = null;
    target.llMallRecommend = null;
    target.llMallCategory = null;
    target.gvMallProduct = null;
    target.llActivity = null;
    target.lvActivity = null;

    // Removing each listener drops the view's reference to the anonymous listener and, through it,
    // to the fragment. Each private field is nulled right after its listener is removed.
    viewLlMyCar.setOnClickListener(null);
    viewLlMyCar = null;
    viewLlAddCar.setOnClickListener(null);
    viewLlAddCar = null;
    viewTvTabMap.setOnClickListener(null);
    viewTvTabMap = null;
    viewTvTabPay.setOnClickListener(null);
    viewTvTabPay = null;
    viewTvTabLock.setOnClickListener(null);
    viewTvTabLock = null;
    viewTvTabMsg.setOnClickListener(null);
    viewTvTabMsg = null;
    viewIvP.setOnClickListener(null);
    viewIvP = null;
    viewTvPark.setOnClickListener(null);
    viewTvPark = null;
    viewTvDrive.setOnClickListener(null);
    viewTvDrive = null;
    viewTvAuto.setOnClickListener(null);
    viewTvAuto = null;
    viewTvRescue.setOnClickListener(null);
    viewTvRescue = null;
    viewTvCustomerService.setOnClickListener(null);
    viewTvCustomerService = null;
    // Last of the thirteen clickable views. Any clickable binding added to the constructor needs
    // its own pair of lines here, or its listener keeps the fragment reachable from the view.
    viewTvActivityCenter.setOnClickListener(null);
    viewTvActivityCenter = null;
  }
}
