package com.galremex.auto.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;

/**
 * Binds the annotated fields and click handlers of MemberActiveActivity. Ids and types must match
 * those declarations, and every id must be found or binding throws.
 */
public class MemberActiveActivity_ViewBinding implements Unbinder {
    private MemberActiveActivity target;

    private View view2131493343;
    private View view2131493956;
    private View view2131494056;
    private View view2131493918;

    @UiThread
    public MemberActiveActivity_ViewBinding(MemberActiveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberActiveActivity_ViewBinding(final MemberActiveActivity target, View source) {
        this.target = target;

        View view;
        target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
        // tv_business_name is both a field and a click target, so the view is found once, cast for
        // the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.tv_business_name, "field 'tvBusinessName' and method 'onViewClicked'");
        target.tvBusinessName = Utils.castView(view, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
        view2131493956 = view;
        // Debounced, so a rapid double tap opens the picker only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        view2131493343 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ignore, "method 'onViewClicked'");
        view2131494056 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_active, "method 'onViewClicked'");
        view2131493918 = view;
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
        MemberActiveActivity target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lhTvTitle = null;
        target.tvBusinessName = null;
        target.tvCarNum = null;

        // Clearing listeners drops each view's reference back to the activity.
        view2131493956.setOnClickListener(null);
        view2131493956 = null;
        view2131493343.setOnClickListener(null);
        view2131493343 = null;
        view2131494056.setOnClickListener(null);
        view2131494056 = null;
        view2131493918.setOnClickListener(null);
        view2131493918 = null;
    }
}
