/*
 * Gives AutoBrandFragment its eight views by looking up each id in the inflated layout and
 * assigning it to the matching field. ButterKnife.bind in the fragment's onCreateView creates it,
 * and the fragment's onDestroyView calls unbind, which clears those fields once.
 */
package com.galremex.auto.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.auto.view.Sidebar;
import com.galremex.library.view.SearchView;
import com.galremex.library.view.swipelistview.SwipeListView;

public class AutoBrandFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private AutoBrandFragment target;

  @UiThread
  public AutoBrandFragment_ViewBinding(AutoBrandFragment target, View source) {
    this.target = target;

    // Each lookup checks both that the id is present and that the view is of the requested type,
    // and stops with an error naming the field if either check fails.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", SwipeListView.class);
    target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", Sidebar.class);
    target.floatingHeader = Utils.findRequiredViewAsType(source, R.id.floating_header, "field 'floatingHeader'", RoundTextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
    target.lvSeries = Utils.findRequiredViewAsType(source, R.id.lv_series, "field 'lvSeries'", ListView.class);
    target.tvAutoName = Utils.findRequiredViewAsType(source, R.id.tv_auto_name, "field 'tvAutoName'", TextView.class);
    target.ivAutoPic = Utils.findRequiredViewAsType(source, R.id.iv_auto_pic, "field 'ivAutoPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoBrandFragment target = this.target;
    // A second unbind call throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled, not left set, so code that runs after unbind can test them, as the series
    // callback does with lvSeries.
    target.listview = null;
    target.sidebar = null;
    target.floatingHeader = null;
    target.searchView = null;
    target.drawer = null;
    target.lvSeries = null;
    target.tvAutoName = null;
    target.ivAutoPic = null;
  }
}
