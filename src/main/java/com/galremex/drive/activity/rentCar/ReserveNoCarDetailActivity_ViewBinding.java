/*
 * Connects ReserveNoCarDetailActivity's view fields to views under a root view and sends clicks on
 * six of those views to the activity's one onViewClicked handler. The constructor finds each view
 * by id and stores it in the activity field. For each clickable view it also keeps its own
 * reference so the listener can be detached later. unbind undoes all of this by nulling the
 * activity's fields, removing every listener and dropping the kept references, and it can run only
 * once per binding.
 */
package com.galremex.drive.activity.rentCar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.drive.R;

public class ReserveNoCarDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled first thing in unbind, so a null value here means the
     * bindings were already cleared.
     */
    private ReserveNoCarDetailActivity target;

    /**
     * These six fields exist only so unbind can reach each view that got a click listener,
     * including the three that have no activity field, and call setOnClickListener(null) on it.
     */
    private View view7f0b01b0;
    private View view7f0b01b3;
    private View view7f0b00df;
    private View view7f0b01af;
    private View view7f0b00ef;
    private View view7f0b030a;

    @UiThread
    public ReserveNoCarDetailActivity_ViewBinding(ReserveNoCarDetailActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set; otherwise every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReserveNoCarDetailActivity_ViewBinding(final ReserveNoCarDetailActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's required lookups throw IllegalStateException naming the quoted field when
        // the id is not found, and castView throws when the view has a different type.
        target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
        // The view is found and cast in two steps because the same instance is needed both for the
        // field and for the click listener.
        view = Utils.findRequiredView(source, R.id.tv_get_car_point, "field 'tvGetCarPoint' and method 'onViewClicked'");
        target.tvGetCarPoint = Utils.castView(view, R.id.tv_get_car_point, "field 'tvGetCarPoint'", TextView.class);
        this.view7f0b01b0 = view;
        // Every listener forwards the clicked view to the same onViewClicked, which must tell the
        // sources apart itself; the debouncing base class drops a repeat click that comes before
        // the previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_return_car_point, "field 'tvReturnCarPoint' and method 'onViewClicked'");
        target.tvReturnCarPoint = Utils.castView(view, R.id.tv_return_car_point, "field 'tvReturnCarPoint'", TextView.class);
        this.view7f0b01b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
        target.tvNowDate = Utils.findRequiredViewAsType(source, R.id.tv_now_date, "field 'tvNowDate'", TextView.class);
        target.tvNowTime = Utils.findRequiredViewAsType(source, R.id.tv_now_time, "field 'tvNowTime'", TextView.class);
        target.rtvRentDate = Utils.findRequiredViewAsType(source, R.id.rtv_rent_date, "field 'rtvRentDate'", RoundTextView.class);
        target.tvFutureDate = Utils.findRequiredViewAsType(source, R.id.tv_future_date, "field 'tvFutureDate'", TextView.class);
        target.tvFutureTime = Utils.findRequiredViewAsType(source, R.id.tv_future_time, "field 'tvFutureTime'", TextView.class);
        target.tvGetCarTime = Utils.findRequiredViewAsType(source, R.id.tv_get_car_time, "field 'tvGetCarTime'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
        target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        this.view7f0b01af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back, complete and replace views are bound for clicks only, so the activity gets no
        // field for them.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        this.view7f0b00df = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rtv_complete, "method 'onViewClicked'");
        this.view7f0b00ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_replace, "method 'onViewClicked'");
        this.view7f0b030a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReserveNoCarDetailActivity target = this.target;
        if (target == null) {
            // A second unbind on the same binding ends here instead of touching views that were
            // already nulled.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.lhTvTitle = null;
        target.tvGetCarPoint = null;
        target.tvReturnCarPoint = null;
        target.tvCarType = null;
        target.tvPrice = null;
        target.ivCar = null;
        target.tvNowDate = null;
        target.tvNowTime = null;
        target.rtvRentDate = null;
        target.tvFutureDate = null;
        target.tvFutureTime = null;
        target.tvGetCarTime = null;
        target.tvRight = null;
        target.llRight = null;

        // Detaching each listener removes the view's reference to the anonymous listener, which
        // holds the activity through target.
        this.view7f0b01b0.setOnClickListener(null);
        this.view7f0b01b0 = null;
        this.view7f0b01b3.setOnClickListener(null);
        this.view7f0b01b3 = null;
        this.view7f0b01af.setOnClickListener(null);
        this.view7f0b01af = null;
        this.view7f0b00df.setOnClickListener(null);
        this.view7f0b00df = null;
        this.view7f0b00ef.setOnClickListener(null);
        this.view7f0b00ef = null;
        this.view7f0b030a.setOnClickListener(null);
        this.view7f0b030a = null;
    }
}
