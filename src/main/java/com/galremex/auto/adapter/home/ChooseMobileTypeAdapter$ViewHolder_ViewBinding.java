/*
 * Connects the name TextView of a ChooseMobileTypeAdapter.ViewHolder to its row view and lets it
 * be released later. ButterKnife.bind in the holder finds this class by the holder's class name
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

public class ChooseMobileTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseMobileTypeAdapter.ViewHolder target;

  @UiThread
  public ChooseMobileTypeAdapter$ViewHolder_ViewBinding(ChooseMobileTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the row has no tv_autoModelsName TextView.
    target.tvAutoModelsName = Utils.findRequiredViewAsType(source, R.id.tv_autoModelsName, "field 'tvAutoModelsName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseMobileTypeAdapter.ViewHolder target = this.target;
    // Unbinding twice fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAutoModelsName = null;
  }
}
