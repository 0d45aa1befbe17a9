/*
 * Connects InquiryViolationActivity's annotated fields and back click to views in a layout, and
 * undoes that on unbind. The one-argument constructor searches the activity's window decor view.
 * The two-argument constructor looks up each required view by id, casts it to the field's type and
 * assigns it. It then attaches a click listener to the back row that calls onViewClicked. unbind
 * clears the fields and the listener and may be called only once.
 */
package com.galremex.drive.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.drive.R;

public class InquiryViolationActivity_ViewBinding implements Unbinder {
    private InquiryViolationActivity target;

    /**
     * Kept so unbind can remove the click listener from the back row later.
     */
    private View view2131493139;

    @UiThread
    public InquiryViolationActivity_ViewBinding(InquiryViolationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InquiryViolationActivity_ViewBinding(final InquiryViolationActivity target, View source) {
        this.target = target;

        View view;
        // Fails when the id is absent from source or the view has another type; the quoted text
        // names the field in that error.
        target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        view2131493139 = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap does not call
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InquiryViolationActivity target = this.target;
        // A second call finds target already null and throws instead of touching the cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lhTvTitle = null;
        target.tab = null;
        target.vp = null;

        view2131493139.setOnClickListener(null);
        view2131493139 = null;
    }
}
