/*
 * Links the five views of a car-type row to ChooseCarTypeAdapter.ViewHolder and clears them on
 * unbind. The constructor fills each field from source by resource id. unbind nulls the same five
 * fields once and throws on any repeat call.
 */
package com.galremex.auto.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.auto.R;

public class ChooseCarTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseCarTypeAdapter.ViewHolder target;

  @UiThread
  public ChooseCarTypeAdapter$ViewHolder_ViewBinding(ChooseCarTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivBand = Utils.findRequiredViewAsType(source, R.id.iv_band, "field 'ivBand'", ImageView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.llAutoInfo = Utils.findRequiredViewAsType(source, R.id.ll_auto_info, "field 'llAutoInfo'", LinearLayout.class);
    // The checkBox field is filled from the view with id cb. A missing view, or one that is not a
    // CheckBox, makes the lookup throw.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy lets this.target be nulled before the fields are reset, so a second call
    // fails at the check below.
    ChooseCarTypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBand = null;
    target.tvCarName = null;
    target.tvModel = null;
    target.llAutoInfo = null;
    target.checkBox = null;
  }
}
