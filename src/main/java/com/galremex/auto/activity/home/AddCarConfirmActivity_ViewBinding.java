/*
 * Connects the annotated fields of AddCarConfirmActivity to views found by ID under a root view.
 * It routes clicks on the date field, the back area and the confirm button to onViewClicked. The
 * one-argument constructor uses the window's decor view as the root. unbind clears the fields and
 * listeners and may run only once; a second call throws IllegalStateException.
 */
package com.galremex.auto.activity.home;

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

import com.galremex.auto.R;
import com.galremex.auto.view.PMNumView;

public class AddCarConfirmActivity_ViewBinding implements Unbinder {
  private AddCarConfirmActivity target;

  private View tvDateView;

  private View llBackView;

  private View tvButtonView;

  @UiThread
  public AddCarConfirmActivity_ViewBinding(AddCarConfirmActivity target) {
    // Searches the whole window, so the content view must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCarConfirmActivity_ViewBinding(final AddCarConfirmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the ID is missing or the view has a different type, and
    // names the field in the message.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.ivBand = Utils.findRequiredViewAsType(source, R.id.iv_band, "field 'ivBand'", ImageView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.llAutoInfo = Utils.findRequiredViewAsType(source, R.id.ll_auto_info, "field 'llAutoInfo'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvPlateNum = Utils.findRequiredViewAsType(source, R.id.tv_plate_num, "field 'tvPlateNum'", TextView.class);
    // tv_date is both a field and a click target. It is found once, cast for the field and kept in
    // tvDateView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    tvDateView = view;
    // The debouncing listener ignores a second click that comes before the first is handled, so a
    // double tap is not delivered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pmnvNum = Utils.findRequiredViewAsType(source, R.id.pmnv_num, "field 'pmnvNum'", PMNumView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.switcher = Utils.findRequiredViewAsType(source, R.id.switcher, "field 'switcher'", Switch.class);
    // ll_back has no field; only its view is kept so its listener can be removed later.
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
    AddCarConfirmActivity target = this.target;
    // target is cleared right below, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.tvHint = null;
    target.ivBand = null;
    target.tvCarName = null;
    target.tvModel = null;
    target.llAutoInfo = null;
    target.tvName = null;
    target.tvCarType = null;
    target.tvPlateNum = null;
    target.tvDate = null;
    target.pmnvNum = null;
    target.tvUnit = null;
    target.switcher = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity as target.
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvButtonView.setOnClickListener(null);
    tvButtonView = null;
  }
}
