/*
 * Binds the single name TextView of an engine-displacement row into
 * ChooseEngineDisplacementAdapter.ViewHolder and nulls it again on unbind. A second unbind throws
 * IllegalStateException.
 */
package com.galremex.auto.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.auto.R;

public class ChooseEngineDisplacementAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseEngineDisplacementAdapter.ViewHolder target;

  @UiThread
  public ChooseEngineDisplacementAdapter$ViewHolder_ViewBinding(
      ChooseEngineDisplacementAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup throws if tv_autoModelsName is missing from source or is not a TextView.
    target.tvAutoModelsName = Utils.findRequiredViewAsType(source, R.id.tv_autoModelsName, "field 'tvAutoModelsName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseEngineDisplacementAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the field is reset, so the check above catches any repeat call.
    this.target = null;

    target.tvAutoModelsName = null;
  }
}
