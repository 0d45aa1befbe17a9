/*
 * Binds a vehicle detail screen's views to fields of the activity, sends clicks on four views to
 * its onViewClicked(View), and undoes both in unbind. The constructor finds each view by id under
 * a source view, casts it and stores it in the activity. It also keeps its own reference to every
 * clickable view so unbind can detach their listeners. Calls must run on the UI thread, and unbind
 * may run only once per binding.
 */
package com.galremex.auto.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;

public class VehicleDetailActivity_ViewBinding implements Unbinder {
  private VehicleDetailActivity target;

  private View ivLicenseView;
  private View tvRegisterDateView;
  private View llBackView;
  private View tvButtonView;

  @UiThread
  public VehicleDetailActivity_ViewBinding(VehicleDetailActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's whole layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleDetailActivity_ViewBinding(final VehicleDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    // Fetched as a plain View first because the same view serves both the field and the click
    // listener; the description string goes into the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_license, "field 'ivLicense' and method 'onViewClicked'");
    target.ivLicense = Utils.castView(view, R.id.iv_license, "field 'ivLicense'", ImageView.class);
    ivLicenseView = view;
    // DebouncingOnClickListener drops a click that arrives while another debounced click is still
    // pending, so a double tap does not run onViewClicked twice. The view is passed on so the
    // activity can tell the four clickable views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plate_number, "field 'tvPlateNumber'", TextView.class);
    // tv_car_type, tv_own, tv_vin and tv_engine_no are cast to EditText despite their tv prefix; a
    // different widget type at these ids makes the cast fail when binding.
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", EditText.class);
    target.tvOwn = Utils.findRequiredViewAsType(source, R.id.tv_own, "field 'tvOwn'", EditText.class);
    target.tvProperty = Utils.findRequiredViewAsType(source, R.id.tv_property, "field 'tvProperty'", TextView.class);
    target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", EditText.class);
    target.tvEngineNo = Utils.findRequiredViewAsType(source, R.id.tv_engine_no, "field 'tvEngineNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register_date, "field 'tvRegisterDate' and method 'onViewClicked'");
    target.tvRegisterDate = Utils.castView(view, R.id.tv_register_date, "field 'tvRegisterDate'", TextView.class);
    tvRegisterDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_button, "method 'onViewClicked'");
    tvButtonView = view;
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
    VehicleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.lhTvTitle = null;
    target.ivLicense = null;
    target.tvPlateNumber = null;
    target.tvCarType = null;
    target.tvOwn = null;
    target.tvProperty = null;
    target.tvVin = null;
    target.tvEngineNo = null;
    target.tvRegisterDate = null;

    ivLicenseView.setOnClickListener(null);
    ivLicenseView = null;
    tvRegisterDateView.setOnClickListener(null);
    tvRegisterDateView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvButtonView.setOnClickListener(null);
    tvButtonView = null;
  }
}
