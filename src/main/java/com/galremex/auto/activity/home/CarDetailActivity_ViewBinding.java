/*
 * Binds a CarDetailActivity to its layout. The constructor looks up each required view in the
 * source tree, stores it in the activity field with the expected widget type, and gives eleven of
 * them a debouncing click listener that calls the activity's single onViewClicked. Each of those
 * clickable views is also kept in a field of this binding so that unbind can detach its listener
 * later. unbind can run once after construction: it nulls the activity fields, removes the
 * listeners and drops the kept views, and a second call throws.
 */
package com.galremex.auto.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;
import com.galremex.auto.view.PMNumView;

public class CarDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind sets it to null, which also marks the binding
   * as cleared.
   */
  private CarDetailActivity target;

  /**
   * Kept clickable views, one per listener installed in the constructor. unbind needs them because
   * by the time it removes the listeners, the matching activity fields have already been nulled.
   */
  private View view2131493118;

  private View view2131493740;

  private View view2131493597;

  private View view2131493590;

  private View view2131493027;

  private View view2131492988;

  private View view2131493119;

  private View view2131494046;

  private View view2131493150;

  private View view2131493178;

  private View view2131493143;

  @UiThread
  public CarDetailActivity_ViewBinding(CarDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarDetailActivity_ViewBinding(final CarDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into the activity field, saved
    // in its own field here, and then given a listener.
    View view;
    // A required lookup throws, naming the quoted field, if the id is missing from source or the
    // view is not the requested type. A layout change therefore fails at bind time rather than
    // showing up later as a null.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    // Fetched as a plain View first so the same instance can be cast for the activity field and
    // also kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131493118 = view;
    // The debouncing listener drops a tap that comes before the previous tap has been released on
    // the next frame, so a quick double tap runs onViewClicked only once. Every clickable view
    // reports to the same handler, which must tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    view2131493740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_scan, "field 'llScan' and method 'onViewClicked'");
    target.llScan = Utils.castView(view, R.id.ll_scan, "field 'llScan'", LinearLayout.class);
    view2131493597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scan2, "field 'llScan2' and method 'onViewClicked'");
    target.llScan2 = Utils.castView(view, R.id.ll_scan2, "field 'llScan2'", LinearLayout.class);
    view2131493590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_realName, "field 'tvRealName'", TextView.class);
    target.tvDriverNumber = Utils.findRequiredViewAsType(source, R.id.tv_driverNumber, "field 'tvDriverNumber'", TextView.class);
    target.tvDriverType = Utils.findRequiredViewAsType(source, R.id.tv_driverType, "field 'tvDriverType'", TextView.class);
    target.tvDriverTime = Utils.findRequiredViewAsType(source, R.id.tv_driverTime, "field 'tvDriverTime'", TextView.class);
    target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plateNumber, "field 'tvPlateNumber'", TextView.class);
    target.tvEngineNumber = Utils.findRequiredViewAsType(source, R.id.tv_engineNumber, "field 'tvEngineNumber'", TextView.class);
    target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", TextView.class);
    target.tvPlateTypeName = Utils.findRequiredViewAsType(source, R.id.tv_plateTypeName, "field 'tvPlateTypeName'", TextView.class);
    // The four insurance TextViews that follow are bound as click targets too, each with its own
    // kept view and listener.
    view = Utils.findRequiredView(source, R.id.tv_businessInsuranceCompany, "field 'tvBusinessInsuranceCompany' and method 'onViewClicked'");
    target.tvBusinessInsuranceCompany = Utils.castView(view, R.id.tv_businessInsuranceCompany, "field 'tvBusinessInsuranceCompany'", TextView.class);
    view2131493027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_businessInsuranceTime, "field 'tvBusinessInsuranceTime' and method 'onViewClicked'");
    target.tvBusinessInsuranceTime = Utils.castView(view, R.id.tv_businessInsuranceTime, "field 'tvBusinessInsuranceTime'", TextView.class);
    view2131492988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forceInsuranceCompany, "field 'tvForceInsuranceCompany' and method 'onViewClicked'");
    target.tvForceInsuranceCompany = Utils.castView(view, R.id.tv_forceInsuranceCompany, "field 'tvForceInsuranceCompany'", TextView.class);
    view2131493119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forceInsuranceTime, "field 'tvForceInsuranceTime' and method 'onViewClicked'");
    target.tvForceInsuranceTime = Utils.castView(view, R.id.tv_forceInsuranceTime, "field 'tvForceInsuranceTime'", TextView.class);
    view2131494046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Owner name and ID number are bound as EditText fields only; they get no listener.
    target.etOwnerName = Utils.findRequiredViewAsType(source, R.id.et_ownerName, "field 'etOwnerName'", EditText.class);
    target.etIDNumber = Utils.findRequiredViewAsType(source, R.id.et_IDNumber, "field 'etIDNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cityName, "field 'tvCityName' and method 'onViewClicked'");
    target.tvCityName = Utils.castView(view, R.id.tv_cityName, "field 'tvCityName'", TextView.class);
    view2131493150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_isTransfer, "field 'tvIsTransfer' and method 'onViewClicked'");
    target.tvIsTransfer = Utils.castView(view, R.id.tv_isTransfer, "field 'tvIsTransfer'", TextView.class);
    view2131493178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_date, "field 'tvRegisterDate' and method 'onViewClicked'");
    target.tvRegisterDate = Utils.castView(view, R.id.tv_register_date, "field 'tvRegisterDate'", TextView.class);
    view2131493143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The custom PMNumView is checked only for its type; it gets no listener.
    target.pmnvNum = Utils.findRequiredViewAsType(source, R.id.pmnv_num, "field 'pmnvNum'", PMNumView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Working on a local copy lets the method clear this.target first, so a repeated call sees
    // null and throws instead of clearing everything a second time.
    CarDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references into the view tree. Any later
    // activity code that reads these fields will find null.
    target.tvLeft = null;
    target.llBack = null;
    target.tvRight = null;
    target.llRight = null;
    target.lhTvTitle = null;
    target.llHeader = null;
    target.llScan = null;
    target.llScan2 = null;
    target.tvRealName = null;
    target.tvDriverNumber = null;
    target.tvDriverType = null;
    target.tvDriverTime = null;
    target.tvPlateNumber = null;
    target.tvEngineNumber = null;
    target.tvVin = null;
    target.tvPlateTypeName = null;
    target.tvBusinessInsuranceCompany = null;
    target.tvBusinessInsuranceTime = null;
    target.tvForceInsuranceCompany = null;
    target.tvForceInsuranceTime = null;
    target.etOwnerName = null;
    target.etIDNumber = null;
    target.tvCityName = null;
    target.tvIsTransfer = null;
    target.tvRegisterDate = null;
    target.pmnvNum = null;

    // Listeners are removed through the kept views because the activity fields were nulled above.
    // Removing each listener also releases the anonymous listener's captured reference to the
    // activity.
    view2131493118.setOnClickListener(null);
    view2131493118 = null;
    view2131493740.setOnClickListener(null);
    view2131493740 = null;
    view2131493597.setOnClickListener(null);
    view2131493597 = null;
    view2131493590.setOnClickListener(null);
    view2131493590 = null;
    view2131493027.setOnClickListener(null);
    view2131493027 = null;
    view2131492988.setOnClickListener(null);
    view2131492988 = null;
    view2131493119.setOnClickListener(null);
    view2131493119 = null;
    view2131494046.setOnClickListener(null);
    view2131494046 = null;
    view2131493150.setOnClickListener(null);
    view2131493150 = null;
    view2131493178.setOnClickListener(null);
    view2131493178 = null;
    view2131493143.setOnClickListener(null);
    view2131493143 = null;
  }
}
