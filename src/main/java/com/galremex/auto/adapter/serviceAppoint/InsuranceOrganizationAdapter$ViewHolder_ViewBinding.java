/*
 * Binds the three views of an insurance-organization row to a ViewHolder's fields by resource id,
 * and clears them again on unbind. The constructor looks each id up in the row's source view, and
 * ButterKnife throws if a view is missing or has the wrong type.
 */
package com.galremex.auto.adapter.serviceAppoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.auto.R;

public class InsuranceOrganizationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InsuranceOrganizationAdapter.ViewHolder target;

  @UiThread
  public InsuranceOrganizationAdapter$ViewHolder_ViewBinding(InsuranceOrganizationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivInsurancePic = Utils.findRequiredViewAsType(source, R.id.iv_insurancePic, "field 'ivInsurancePic'", ImageView.class);
    target.tvInsuranceName = Utils.findRequiredViewAsType(source, R.id.tv_insuranceName, "field 'tvInsuranceName'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceOrganizationAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second call to unbind finds null here and
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivInsurancePic = null;
    target.tvInsuranceName = null;
    target.tvNote = null;
  }
}
