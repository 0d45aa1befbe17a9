/*
 * Looks up the five views of ClassificationFragment by resource ID in the inflated layout and
 * assigns them to its fields; unbind nulls those fields again.
 */
package com.galremex.auto.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.galremex.auto.R;
import com.galremex.library.view.SearchView;

public class ClassificationFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private ClassificationFragment target;

  @UiThread
  public ClassificationFragment_ViewBinding(ClassificationFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the view is absent or has another type, rather than leaving a
    // null field.
    target.gvBeauty = Utils.findRequiredViewAsType(source, R.id.gv_beauty, "field 'gvBeauty'", GridView.class);
    target.gvBeautyProject = Utils.findRequiredViewAsType(source, R.id.gv_beauty_project, "field 'gvBeautyProject'", GridView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassificationFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, late callbacks in the fragment see null views and return early.
    target.gvBeauty = null;
    target.gvBeautyProject = null;
    target.refreshLayout = null;
    target.rlNoData = null;
    target.searchView = null;
  }
}
