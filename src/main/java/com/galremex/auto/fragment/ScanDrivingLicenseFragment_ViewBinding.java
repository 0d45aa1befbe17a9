/*
 * Connects a ScanDrivingLicenseFragment to its inflated layout. The constructor looks up twelve
 * views by id and casts each into the fragment's matching field. It attaches click listeners to
 * three of them, and all three forward to the fragment's onViewClicked. Those three views are also
 * kept here, so unbind, which may run only once after the constructor, can clear the fragment's
 * fields and detach the listeners.
 */
package com.galremex.auto.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;

public class ScanDrivingLicenseFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private ScanDrivingLicenseFragment target;

  /**
   * Kept only so unbind can remove the listener set on this view; the next two fields serve the
   * same purpose.
   */
  private View tvPlateNumberView;

  private View tvScanAgainView;

  private View rtvBtnBottomView;

  @UiThread
  public ScanDrivingLicenseFragment_ViewBinding(final ScanDrivingLicenseFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field if the id is missing or the
    // view has another type, so the layout and the fields must stay in step.
    target.llScan = Utils.findRequiredViewAsType(source, R.id.ll_scan, "field 'llScan'", LinearLayout.class);
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvCarOil = Utils.findRequiredViewAsType(source, R.id.tv_car_oil, "field 'tvCarOil'", TextView.class);
    target.etDriverName = Utils.findRequiredViewAsType(source, R.id.et_driver_name, "field 'etDriverName'", EditText.class);
    target.etCarBrandType = Utils.findRequiredViewAsType(source, R.id.et_car_brand_type, "field 'etCarBrandType'", EditText.class);
    // For clickable views the lookup and the cast are split, so the raw view can be saved and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_plate_number, "field 'tvPlateNumber' and method 'onViewClicked'");
    target.tvPlateNumber = Utils.castView(view, R.id.tv_plate_number, "field 'tvPlateNumber'", TextView.class);
    tvPlateNumberView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, and the
    // anonymous class captures the fragment, which is why unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same handler with the clicked view, so the handler can only
        // tell them apart by that view.
        target.onViewClicked(p0);
      }
    });
    target.switcher = Utils.findRequiredViewAsType(source, R.id.switcher, "field 'switcher'", Switch.class);
    view = Utils.findRequiredView(source, R.id.tv_scan_again, "field 'tvScanAgain' and method 'onViewClicked'");
    target.tvScanAgain = Utils.castView(view, R.id.tv_scan_again, "field 'tvScanAgain'", TextView.class);
    tvScanAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llScanResult = Utils.findRequiredViewAsType(source, R.id.ll_scan_result, "field 'llScanResult'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rtv_btn_bottom, "field 'rtvBtnBottom' and method 'onViewClicked'");
    target.rtvBtnBottom = Utils.castView(view, R.id.rtv_btn_bottom, "field 'rtvBtnBottom'", RoundTextView.class);
    rtvBtnBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAddCar = Utils.findRequiredViewAsType(source, R.id.ll_add_car, "field 'llAddCar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanDrivingLicenseFragment target = this.target;
    // Because target is cleared before anything else, a second unbind call hits this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llScan = null;
    target.ivCar = null;
    target.tvCarType = null;
    target.tvCarOil = null;
    target.etDriverName = null;
    target.etCarBrandType = null;
    target.tvPlateNumber = null;
    target.switcher = null;
    target.tvScanAgain = null;
    target.llScanResult = null;
    target.rtvBtnBottom = null;
    target.llAddCar = null;

    // Removing each listener drops the fragment reference captured by its anonymous class.
    tvPlateNumberView.setOnClickListener(null);
    tvPlateNumberView = null;
    tvScanAgainView.setOnClickListener(null);
    tvScanAgainView = null;
    rtvBtnBottomView.setOnClickListener(null);
    rtvBtnBottomView = null;
  }
}
