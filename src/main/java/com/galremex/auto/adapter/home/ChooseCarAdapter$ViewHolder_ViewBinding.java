/*
 * Attaches the nine views of a choose-car row to the fields of ChooseCarAdapter.ViewHolder and
 * detaches them again. The constructor resolves each child of source by resource id into the
 * holder. unbind nulls the same nine fields so the holder no longer points at the row's views.
 * Unbinding is one-shot: the target reference is dropped first, and any later unbind throws.
 */
package com.galremex.auto.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;

public class ChooseCarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseCarAdapter.ViewHolder target;

  @UiThread
  public ChooseCarAdapter$ViewHolder_ViewBinding(ChooseCarAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the quoted field name,
    // so a layout change surfaces as soon as the row is first bound.
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.ivCarPic = Utils.findRequiredViewAsType(source, R.id.iv_carPic, "field 'ivCarPic'", ImageView.class);
    target.tvAutoModelsName = Utils.findRequiredViewAsType(source, R.id.tv_autoModelsName, "field 'tvAutoModelsName'", TextView.class);
    target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plateNumber, "field 'tvPlateNumber'", TextView.class);
    target.rtvIsDefault = Utils.findRequiredViewAsType(source, R.id.rtv_isDefault, "field 'rtvIsDefault'", RoundTextView.class);
    target.tvVin = Utils.findRequiredViewAsType(source, R.id.tv_vin, "field 'tvVin'", TextView.class);
    target.tvCarNote = Utils.findRequiredViewAsType(source, R.id.tv_carNote, "field 'tvCarNote'", TextView.class);
    target.ivAutoRight = Utils.findRequiredViewAsType(source, R.id.iv_auto_right, "field 'ivAutoRight'", ImageView.class);
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", RoundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Working on a local copy lets this.target be cleared before the fields are reset, which arms
    // the check for a repeat call.
    ChooseCarAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHeader = null;
    target.ivCarPic = null;
    target.tvAutoModelsName = null;
    target.tvPlateNumber = null;
    target.rtvIsDefault = null;
    target.tvVin = null;
    target.tvCarNote = null;
    target.ivAutoRight = null;
    target.tvChoose = null;
  }
}
