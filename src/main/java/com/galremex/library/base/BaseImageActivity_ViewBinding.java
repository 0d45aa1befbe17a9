/*
 * Binds BaseImageActivity's fields to views found by id under a root view, and attaches a
 * debounced click listener to the back row that calls onViewClicked. unbind clears those fields
 * and the listener and may run only once; a second call throws IllegalStateException.
 */
package com.galremex.library.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.galremex.library.R;

public class BaseImageActivity_ViewBinding implements Unbinder {

    private BaseImageActivity target;

    private View llBackClickView;

    @UiThread
    public BaseImageActivity_ViewBinding(BaseImageActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseImageActivity_ViewBinding(final BaseImageActivity target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.iv, "field 'imageView'", SubsamplingScaleImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        // Kept so that unbind can detach the click listener.
        llBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseImageActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared first, so a repeated unbind reaches the exception above.
            this.target = null;
            target.imageView = null;
            target.llBack = null;
            target.lhTvTitle = null;
            this.llBackClickView.setOnClickListener(null);
            this.llBackClickView = null;
        }
    }
}
