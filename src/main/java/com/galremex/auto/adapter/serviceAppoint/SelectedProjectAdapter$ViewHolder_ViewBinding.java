/*
 * Connects each field of a SelectedProjectAdapter.ViewHolder to the view with the matching id
 * inside a row's layout, and clears those fields again in unbind. The constructor does all the
 * lookups at once when the row is created. unbind releases the holder and every field, so the
 * holder no longer keeps the row's views. The two methods must run in that order, and unbind works
 * only once per binding.
 */
package com.galremex.auto.adapter.serviceAppoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.galremex.auto.R;

public class SelectedProjectAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder being filled. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private SelectedProjectAdapter.ViewHolder target;

    /**
     * Looks up every required view under source and stores it in the holder. findRequiredView and
     * findRequiredViewAsType throw if an id is missing from the layout or the view has the wrong
     * class, so a layout change fails when the row is inflated rather than later.
     */
    @UiThread
    public SelectedProjectAdapter$ViewHolder_ViewBinding(SelectedProjectAdapter.ViewHolder target, View source) {
        this.target = target;

        target.llBusinessName = Utils.findRequiredViewAsType(source, R.id.ll_business_name, "field 'llBusinessName'", LinearLayout.class);
        target.llService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
        target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
        target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
        target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
        target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
        target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
        target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
        target.swipeMenuLayout = Utils.findRequiredViewAsType(source, R.id.swipeMenuLayout, "field 'swipeMenuLayout'", SwipeMenuLayout.class);
        // view and diver are kept as plain View because only their background and visibility are
        // changed.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.diver = Utils.findRequiredView(source, R.id.diver, "field 'diver'");
        target.tvCanUse = Utils.findRequiredViewAsType(source, R.id.tv_can_use, "field 'tvCanUse'", TextView.class);
    }

    /**
     * Nulls out the holder reference and then each bound field, so the views can be released with
     * the row.
     */
    @Override
    @CallSuper
    public void unbind() {
        SelectedProjectAdapter.ViewHolder target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBusinessName = null;
        target.llService = null;
        target.llSelect = null;
        target.ivSelect = null;
        target.ivSelected = null;
        target.tvBusinessName = null;
        target.tvStore = null;
        target.ivPic = null;
        target.tvProjectName = null;
        target.tvOriginalPrice = null;
        target.tvDiscountPrice = null;
        target.btnDelete = null;
        target.swipeMenuLayout = null;
        target.view = null;
        target.diver = null;
        target.tvCanUse = null;
    }
}
