/*
 * Looks up the four views of a location-search row and stores them in a
 * SearchLocateAdapter.ViewHolder, then nulls them on unbind. A second unbind throws
 * IllegalStateException because the first call clears the target reference.
 */
package com.galremex.drive.adapter.rentCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.drive.R;

public class SearchLocateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchLocateAdapter.ViewHolder target;

  @UiThread
  public SearchLocateAdapter$ViewHolder_ViewBinding(SearchLocateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each id must exist in source with the named type, or the lookup fails with the quoted field
    // name in its message.
    target.tvNow = Utils.findRequiredViewAsType(source, R.id.tv_now, "field 'tvNow'", TextView.class);
    target.tvPoi = Utils.findRequiredViewAsType(source, R.id.tv_poi, "field 'tvPoi'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llClear = Utils.findRequiredViewAsType(source, R.id.ll_clear, "field 'llClear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchLocateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNow = null;
    target.tvPoi = null;
    target.tvAddress = null;
    target.llClear = null;
  }
}
