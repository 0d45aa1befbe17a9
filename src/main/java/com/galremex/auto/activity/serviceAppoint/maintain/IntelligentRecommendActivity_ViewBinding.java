/*
 * Attaches IntelligentRecommendActivity's annotated fields to its layout's views and sends clicks
 * on ll_back and tv_intelligentRecommend to onViewClicked. The one-argument constructor searches
 * from the window's decor view. The two-argument one looks up each id through Utils, which throws
 * when a required view is missing or has the wrong type. tv_intelligentRecommend has no field on
 * the activity. Its view is kept here only so its listener can be removed. unbind sets the ten
 * bound fields to null, removes both listeners and throws if it is called twice.
 */
package com.galremex.auto.activity.serviceAppoint.maintain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;

/**
 * 智能推荐
 */
public class IntelligentRecommendActivity_ViewBinding implements Unbinder {
    private IntelligentRecommendActivity target;

    /**
     * Kept so unbind can remove the click listener from ll_back.
     */
    private View view2131493343;
    /**
     * Holds tv_intelligentRecommend, which is looked up only to attach a click listener.
     */
    private View view2131494067;

    @UiThread
    public IntelligentRecommendActivity_ViewBinding(IntelligentRecommendActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntelligentRecommendActivity_ViewBinding(final IntelligentRecommendActivity target, View source) {
        this.target = target;

        View view;
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        view2131493343 = view;
        // Debouncing drops quick repeat clicks, so one tap on back runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
        target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
        target.llLast = Utils.findRequiredViewAsType(source, R.id.ll_last, "field 'llLast'", LinearLayout.class);
        target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_lastTime, "field 'tvLastTime'", TextView.class);
        target.tvLastMileage = Utils.findRequiredViewAsType(source, R.id.tv_lastMileage, "field 'tvLastMileage'", TextView.class);
        target.etDriverMileage = Utils.findRequiredViewAsType(source, R.id.et_driverMileage, "field 'etDriverMileage'", EditText.class);
        // The description names only the method because no field receives this view. A missing
        // view still throws here.
        view = Utils.findRequiredView(source, R.id.tv_intelligentRecommend, "method 'onViewClicked'");
        view2131494067 = view;
        // Without debouncing, a double tap on the recommend button could launch the maintenance
        // screen twice with the same request code.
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
        IntelligentRecommendActivity target = this.target;
        // Clearing target first makes a second unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLeft = null;
        target.llBack = null;
        target.tvRight = null;
        target.llRight = null;
        target.lhTvTitle = null;
        target.llHeader = null;
        target.llLast = null;
        target.tvLastTime = null;
        target.tvLastMileage = null;
        target.etDriverMileage = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        view2131493343.setOnClickListener(null);
        view2131493343 = null;
        view2131494067.setOnClickListener(null);
        view2131494067 = null;
    }
}
