/*
 * Connects a MapFragment to the views of its inflated layout, including the map view, a sliding
 * bottom layout with a list, a radio group and several detail and no-data containers. The
 * constructor resolves each required view by id under source and stores it, type-checked, in the
 * fragment's field. Ten clickable views also get a debounced listener that calls the fragment's
 * one onViewClicked(View) handler. Those views are remembered in private fields so unbind can
 * detach their listeners and drop every reference; unbind clears the fragment fields and listeners
 * and may be called only once.
 */
package com.galremex.drive.fragment.rentCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.qingmei2.library.SlideBottomLayout;
import com.galremex.drive.R;
import com.galremex.library.view.SmoothListView.SmoothListView;

public class MapFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value to detect a repeated call.
   */
  private MapFragment target;

  /**
   * Views that carry listeners: rllAppoint and rtvApply also back fragment fields, while the
   * remaining eight are bound only for clicks and are reachable from here alone.
   */
  private View viewRllAppoint;
  private View viewRtvApply;
  private View viewIvSearch;
  private View viewIvScan;
  private View viewRtvFind;
  private View viewIvNetDetail;
  private View viewIvKefu;
  private View viewIvMypos;
  private View viewIvHome;
  private View viewIvCompany;

  @UiThread
  public MapFragment_ViewBinding(final MapFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines lookup and type check, so mapView must be an AMap MapView; a
    // missing or mistyped id throws IllegalStateException naming the field.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llFind = Utils.findRequiredViewAsType(source, R.id.ll_find, "field 'llFind'", LinearLayout.class);
    target.tvNetName = Utils.findRequiredViewAsType(source, R.id.tv_NetName, "field 'tvNetName'", TextView.class);
    target.tvNetAddress = Utils.findRequiredViewAsType(source, R.id.tv_NetAddress, "field 'tvNetAddress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_Distance, "field 'tvDistance'", TextView.class);
    // Views that are both fields and click targets use findRequiredView plus castView, so the same
    // View instance can be kept for listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.rll_appoint, "field 'rllAppoint' and method 'onViewClicked'");
    target.rllAppoint = Utils.castView(view, R.id.rll_appoint, "field 'rllAppoint'", RoundLinearLayout.class);
    viewRllAppoint = view;
    // Every listener forwards the clicked view unchanged, so onViewClicked branches on which view
    // it received; the debouncing base class swallows repeat clicks arriving in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // smoothListView, slideLayout and the no-data containers are only looked up here; filling them
    // and toggling their visibility is left to the fragment.
    target.smoothListView = Utils.findRequiredViewAsType(source, R.id.smoothListView, "field 'smoothListView'", SmoothListView.class);
    target.slideLayout = Utils.findRequiredViewAsType(source, R.id.slideLayout, "field 'slideLayout'", SlideBottomLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.tvBusinessHoursType = Utils.findRequiredViewAsType(source, R.id.tv_BusinessHoursType, "field 'tvBusinessHoursType'", TextView.class);
    target.llTipContainer = Utils.findRequiredViewAsType(source, R.id.ll_tip_container, "field 'llTipContainer'", LinearLayout.class);
    target.ivLoadingCars = Utils.findRequiredViewAsType(source, R.id.iv_loadingCars, "field 'ivLoadingCars'", ImageView.class);
    target.rlCompanyUseCar = Utils.findRequiredViewAsType(source, R.id.rl_company_use_car, "field 'rlCompanyUseCar'", RelativeLayout.class);
    // rbHour and rbDay are bound as separate fields next to rg; no checked-change listener is
    // registered here, so reacting to a selection belongs to the fragment.
    target.rbHour = Utils.findRequiredViewAsType(source, R.id.rb_hour, "field 'rbHour'", RadioButton.class);
    target.rbDay = Utils.findRequiredViewAsType(source, R.id.rb_day, "field 'rbDay'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.rtv_apply, "field 'rtvApply' and method 'onViewClicked'");
    target.rtvApply = Utils.castView(view, R.id.rtv_apply, "field 'rtvApply'", RoundTextView.class);
    viewRtvApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rtvExamine = Utils.findRequiredViewAsType(source, R.id.rtv_examine, "field 'rtvExamine'", RoundTextView.class);
    target.llCanNotUseCar = Utils.findRequiredViewAsType(source, R.id.ll_can_not_use_car, "field 'llCanNotUseCar'", LinearLayout.class);
    target.llSeek = Utils.findRequiredViewAsType(source, R.id.ll_seek, "field 'llSeek'", LinearLayout.class);
    target.llCarDetailContainer = Utils.findRequiredViewAsType(source, R.id.ll_car_detail_container, "field 'llCarDetailContainer'", LinearLayout.class);
    // From here on, views are bound only to the click handler. A layout missing any of these ids
    // still fails at bind time, even though the fragment holds no field for it.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    viewIvScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_find, "method 'onViewClicked'");
    viewRtvFind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_net_detail, "method 'onViewClicked'");
    viewIvNetDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_kefu, "method 'onViewClicked'");
    viewIvKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mypos, "method 'onViewClicked'");
    viewIvMypos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home, "method 'onViewClicked'");
    viewIvHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_company, "method 'onViewClicked'");
    viewIvCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapFragment target = this.target;
    // target is nulled immediately after this check, so a repeated unbind call always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling fields lets the fragment's views be collected once its view hierarchy is gone;
    // fragment code that reads these fields after unbind sees null.
    target.mapView = null;
    target.tvTitle = null;
    target.tvAddress = null;
    target.llFind = null;
    target.tvNetName = null;
    target.tvNetAddress = null;
    target.tvDistance = null;
    target.rllAppoint = null;
    target.smoothListView = null;
    target.slideLayout = null;
    target.rlNoData = null;
    target.rg = null;
    target.llNoData = null;
    target.tvBusinessHoursType = null;
    target.llTipContainer = null;
    target.ivLoadingCars = null;
    target.rlCompanyUseCar = null;
    target.rbHour = null;
    target.rbDay = null;
    target.rtvApply = null;
    target.rtvExamine = null;
    target.llCanNotUseCar = null;
    target.llSeek = null;
    target.llCarDetailContainer = null;

    // Each of the ten stored views has its listener removed before the reference is dropped, since
    // the anonymous listeners capture the fragment.
    viewRllAppoint.setOnClickListener(null);
    viewRllAppoint = null;
    viewRtvApply.setOnClickListener(null);
    viewRtvApply = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewIvScan.setOnClickListener(null);
    viewIvScan = null;
    viewRtvFind.setOnClickListener(null);
    viewRtvFind = null;
    viewIvNetDetail.setOnClickListener(null);
    viewIvNetDetail = null;
    viewIvKefu.setOnClickListener(null);
    viewIvKefu = null;
    viewIvMypos.setOnClickListener(null);
    viewIvMypos = null;
    viewIvHome.setOnClickListener(null);
    viewIvHome = null;
    // viewIvCompany is the last click target bound in the constructor; any clickable view added
    // there needs a matching removal pair here.
    viewIvCompany.setOnClickListener(null);
    viewIvCompany = null;
  }
}
