/*
 * Connects the TextView of a ChooseProductiveYearAdapter.ViewHolder to its row view and lets it be
 * released later. ButterKnife.bind in the holder looks up this class by the holder's class name
 * plus _ViewBinding.
 */
package com.galremex.auto.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.auto.R;

public class ChooseProductiveYearAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseProductiveYearAdapter.ViewHolder target;

  @UiThread
  public ChooseProductiveYearAdapter$ViewHolder_ViewBinding(ChooseProductiveYearAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException naming the field when tv_autoModelsName is missing or is not a
    // TextView.
    target.tvAutoModelsName = Utils.findRequiredViewAsType(source, R.id.tv_autoModelsName, "field 'tvAutoModelsName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseProductiveYearAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAutoModelsName = null;
  }
}
