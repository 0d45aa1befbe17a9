/*
 * Binds the six view fields of SearchLocationActivity, found by id under the window's decor view
 * or a given root, and nulls them all in unbind. No click listeners are attached here; the
 * activity registers its own in code.
 */
package com.galremex.drive.activity.rentCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.drive.R;
import com.galremex.library.view.SearchView;
import com.galremex.library.view.SmoothListView.SmoothListView;

public class SearchLocationActivity_ViewBinding implements Unbinder {
    private SearchLocationActivity target;

    @UiThread
    public SearchLocationActivity_ViewBinding(SearchLocationActivity target) {
        // The decor view works as the root only after the activity's content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchLocationActivity_ViewBinding(SearchLocationActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if its id is missing or the
        // view has another type, so the layout must contain all six.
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
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call throw instead of nulling the fields
        // twice.
        this.target = null;

        target.searchView = null;
        target.listView = null;
        target.tvRoad = null;
        target.llCurrent = null;
        target.tvNodata = null;
        target.rlNoData = null;
    }
}
