/*
 * Binds the header view's widgets for ButterKnife. The constructor looks up each view in source by
 * id and assigns it to the matching field of target, failing if a view is missing or has the wrong
 * type. unbind sets those fields back to null so the widgets can be released.
 */
package com.galremex.drive.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.galremex.drive.R;

public class HeaderMapTipView_ViewBinding implements Unbinder {
    private HeaderMapTipView target;

    @UiThread
    public HeaderMapTipView_ViewBinding(HeaderMapTipView target, View source) {
        // Kept so that unbind can reach the same instance and clear its fields.
        this.target = target;

        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.rtvOver = Utils.findRequiredViewAsType(source, R.id.rtv_over, "field 'rtvOver'", RoundTextView.class);
        target.rtvUseCar = Utils.findRequiredViewAsType(source, R.id.rtv_use_car, "field 'rtvUseCar'", RoundTextView.class);
        target.rllTip = Utils.findRequiredViewAsType(source, R.id.rll_tip, "field 'rllTip'", RoundLinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeaderMapTipView target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv = null;
        target.tvLeft = null;
        target.tvCenter = null;
        target.tvRight = null;
        target.rtvOver = null;
        target.rtvUseCar = null;
        target.rllTip = null;
    }
}
