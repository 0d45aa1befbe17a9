package com.galremex.park.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.park.R;

/**
 * Binds the fields of HomeFragment to their views and routes its clickable views to their handlers;
 * unbind() undoes it.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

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
  private View viewTvCustomerService;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_my_car, "field 'llMyCar' and method 'onViewClicked'");
    target.llMyCar = Utils.castView(view, R.id.ll_my_car, "field 'llMyCar'", LinearLayout.class);
    viewLlMyCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.tv_customer_service, "method 'onViewClicked'");
    viewTvCustomerService = view;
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
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    viewTvCustomerService.setOnClickListener(null);
    viewTvCustomerService = null;
  }
}
