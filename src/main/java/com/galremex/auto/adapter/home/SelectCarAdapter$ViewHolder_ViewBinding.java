/*
 * Copies the views of an inflated car row into the fields of a SelectCarAdapter.ViewHolder, and
 * unbind sets those fields back to null. Each id used here is the R.id matching the R2.id in the
 * field's @BindView annotation, so renaming a layout id means changing both. ButterKnife.bind in
 * the holder's constructor finds this class by the holder's binary name plus _ViewBinding, so the
 * class name must stay in step with the holder.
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

public class SelectCarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectCarAdapter.ViewHolder target;

  @UiThread
  public SelectCarAdapter$ViewHolder_ViewBinding(SelectCarAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the layout lacks
    // the id or the view has another class, so a broken row layout fails when the row is first
    // inflated.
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
    SelectCarAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call fail the check above and throw.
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
