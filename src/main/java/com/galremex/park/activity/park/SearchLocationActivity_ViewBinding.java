/*
 * Fills SearchLocationActivity's six annotated view fields by looking up each id under a root
 * view, and sets them to null again on unbind. The one-argument constructor uses the window's
 * decor view as that root.
 */
package com.galremex.park.activity.park;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.park.R;
import com.galremex.park.view.SearchView;
import com.galremex.park.view.SmoothListView.SmoothListView;

public class SearchLocationActivity_ViewBinding implements Unbinder {
  private SearchLocationActivity target;

  @UiThread
  public SearchLocationActivity_ViewBinding(SearchLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchLocationActivity_ViewBinding(SearchLocationActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws, naming the field, when the id is missing or the
    // view has a different type.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", SmoothListView.class);
    target.tvRoad = Utils.findRequiredViewAsType(source, R.id.tv_road, "field 'tvRoad'", TextView.class);
    target.llCurrent = Utils.findRequiredViewAsType(source, R.id.ll_current, "field 'llCurrent'", LinearLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a second unbind finds null and throws instead of
    // silently repeating.
    this.target = null;

    target.searchView = null;
    target.listView = null;
    target.tvRoad = null;
    target.llCurrent = null;
    target.tvNodata = null;
    target.rlNoData = null;
  }
}
