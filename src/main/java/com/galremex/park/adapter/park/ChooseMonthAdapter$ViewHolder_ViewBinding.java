/*
 * Connects the single month label of ChooseMonthAdapter.ViewHolder to its view by id and clears it
 * on unbind. The lookup fails if the row layout lacks that id or uses another view type, and a
 * second unbind throws IllegalStateException.
 */
package com.galremex.park.adapter.park;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.park.R;

public class ChooseMonthAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseMonthAdapter.ViewHolder target;

  @UiThread
  public ChooseMonthAdapter$ViewHolder_ViewBinding(ChooseMonthAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", RoundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseMonthAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
