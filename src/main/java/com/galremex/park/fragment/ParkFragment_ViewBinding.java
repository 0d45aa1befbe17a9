/*
 * Binds ParkFragment's map, round text labels, image views and list from an inflated root view,
 * and gives each of nine clickable views a click listener. Every listener forwards to the
 * fragment's single onViewClicked(View), which must tell the clicks apart by the view it is
 * passed. Each clickable view is also kept in a field of this binding, because seven of them have
 * no field on the fragment, so unbind() can detach every listener. The constructor runs on the UI
 * thread after inflation, and unbind() runs once, clearing the fragment's fields and removing all
 * nine listeners.
 */
package com.galremex.park.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.flyco.roundview.RoundTextView;
import com.galremex.park.R;

/**
 * Binds the fields of ParkFragment to their views and routes its clickable views to their handlers;
 * unbind() undoes it.
 */
public class ParkFragment_ViewBinding implements Unbinder {
  private ParkFragment target;

  /**
   * These nine fields hold the clickable views so unbind() can set each listener back to null; two
   * of them are also stored on the fragment, and the other seven only here.
   */
  private View viewTvAppointmentOuttime;
  private View viewIvDangqianLocate;
  private View viewIvHome;
  private View viewIvHanbao;
  private View viewIvScan;
  private View viewIvRent;
  private View viewIvFavorite;
  private View viewIvAuto;
  private View viewRllSearch;

  @UiThread
  public ParkFragment_ViewBinding(final ParkFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is missing from the layout or the view has another type; the
    // quoted text names the field in that error message.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.tvMyAppointment = Utils.findRequiredViewAsType(source, R.id.tv_my_appointment, "field 'tvMyAppointment'", RoundTextView.class);
    // The view is looked up once as a plain View so that the same instance is both cast into the
    // fragment's field and given the listener; the description names both uses for the error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_appointment_outtime, "field 'tvAppointmentOuttime' and method 'onViewClicked'");
    target.tvAppointmentOuttime = Utils.castView(view, R.id.tv_appointment_outtime, "field 'tvAppointmentOuttime'", RoundTextView.class);
    viewTvAppointmentOuttime = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run the re-enable
    // it posts after each accepted click, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so the shared onViewClicked can branch on its ID.
        target.onViewClicked(p0);
      }
    });
    target.tvParking = Utils.findRequiredViewAsType(source, R.id.tv_parking, "field 'tvParking'", RoundTextView.class);
    target.tvDaozha = Utils.findRequiredViewAsType(source, R.id.tv_daozha, "field 'tvDaozha'", RoundTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_dangqian_locate, "field 'ivDangqianLocate' and method 'onViewClicked'");
    target.ivDangqianLocate = Utils.castView(view, R.id.iv_dangqian_locate, "field 'ivDangqianLocate'", ImageView.class);
    viewIvDangqianLocate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    // From here on only the listener is needed, so the view is kept in this binding alone and the
    // fragment has no field for it; a missing ID throws with a message naming only the method.
    view = Utils.findRequiredView(source, R.id.iv_home, "method 'onViewClicked'");
    viewIvHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hanbao, "method 'onViewClicked'");
    viewIvHanbao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    viewIvScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rent, "method 'onViewClicked'");
    viewIvRent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_favorite, "method 'onViewClicked'");
    viewIvFavorite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_auto, "method 'onViewClicked'");
    viewIvAuto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rll_search, "method 'onViewClicked'");
    viewRllSearch = view;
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
    // target is copied to a local before this.target is cleared, so the fields can still be nulled
    // here while any later unbind() throws.
    ParkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the views be collected while the fragment instance
    // lives on, and makes any stale use fail with a NullPointerException.
    target.mapView = null;
    target.tvMyAppointment = null;
    target.tvAppointmentOuttime = null;
    target.tvParking = null;
    target.tvDaozha = null;
    target.ivDangqianLocate = null;
    target.lv = null;

    // Each listener is removed before its reference is dropped, because every anonymous listener
    // holds the fragment and would otherwise keep it reachable from the view.
    viewTvAppointmentOuttime.setOnClickListener(null);
    viewTvAppointmentOuttime = null;
    viewIvDangqianLocate.setOnClickListener(null);
    viewIvDangqianLocate = null;
    viewIvHome.setOnClickListener(null);
    viewIvHome = null;
    viewIvHanbao.setOnClickListener(null);
    viewIvHanbao = null;
    viewIvScan.setOnClickListener(null);
    viewIvScan = null;
    viewIvRent.setOnClickListener(null);
    viewIvRent = null;
    viewIvFavorite.setOnClickListener(null);
    viewIvFavorite = null;
    viewIvAuto.setOnClickListener(null);
    viewIvAuto = null;
    viewRllSearch.setOnClickListener(null);
    viewRllSearch = null;
  }
}
