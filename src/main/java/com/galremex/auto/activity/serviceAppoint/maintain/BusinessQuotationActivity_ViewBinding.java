/*
 * Connects the activity's views by hand. The constructor looks up three required views into the
 * activity's fields and gives four clickable views debouncing listeners that all call
 * `onViewClicked`. `unbind` clears the fields and listeners and may run only once.
 */
package com.galremex.auto.activity.serviceAppoint.maintain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;
import com.galremex.library.view.SmoothListView.SmoothListView;

public class BusinessQuotationActivity_ViewBinding implements Unbinder {
    private BusinessQuotationActivity target;

    private View llBackView, rllShoppingView, rtvShoppingView, rtvBuyView;

    @UiThread
    public BusinessQuotationActivity_ViewBinding(BusinessQuotationActivity target) {
        // Uses the window's decor view as the root for all view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusinessQuotationActivity_ViewBinding(final BusinessQuotationActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has the wrong type, and the
        // field name is used in the message.
        target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
        target.mSmoothListView = Utils.findRequiredViewAsType(source, R.id.mSmoothListView, "field 'mSmoothListView'", SmoothListView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);

        llBackView = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        // `DebouncingOnClickListener` drops repeat clicks that arrive before the next frame, so a
        // double tap triggers `onViewClicked` once.
        llBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        rllShoppingView = Utils.findRequiredView(source, R.id.rll_shopping, "method 'onViewClicked'");
        rllShoppingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        rtvShoppingView = Utils.findRequiredView(source, R.id.rtv_shopping, "method 'onViewClicked'");
        rtvShoppingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        rtvBuyView = Utils.findRequiredView(source, R.id.rtv_buy, "method 'onViewClicked'");
        rtvBuyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

    }


    @Override
    @CallSuper
    public void unbind() {
        BusinessQuotationActivity target = this.target;
        if (target == null) {
            // A second call throws, because `target` is cleared on the first.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.lhTvTitle = null;
        target.mSmoothListView = null;
        target.rlNoData = null;

        // Listeners are removed before the references are dropped, so the views no longer point
        // back at the activity.
        llBackView.setOnClickListener(null);
        llBackView = null;

        rllShoppingView.setOnClickListener(null);
        rllShoppingView = null;

        rtvShoppingView.setOnClickListener(null);
        rtvShoppingView = null;

        rtvBuyView.setOnClickListener(null);
        rtvBuyView = null;
    }
}
