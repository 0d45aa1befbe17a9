/*
 * Binds BaseWebViewActivity's fields to six views found by id under a root view, and puts a
 * debounced click listener on the back row that calls onViewClicked. unbind reverses this by
 * nulling the six fields and removing the listener; it may run once, and a second call throws
 * IllegalStateException.
 */
package com.galremex.library.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.library.R;
import com.galremex.library.view.ProgressWebView;

public class BaseWebViewActivity_ViewBinding implements Unbinder {

    private BaseWebViewActivity target;

    private View llBackClickView;

    @UiThread
    public BaseWebViewActivity_ViewBinding(BaseWebViewActivity target) {
        // The one-argument form binds against the whole window, so it works only after the content
        // view is set; a missing id makes the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseWebViewActivity_ViewBinding(final BaseWebViewActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
        target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        llBackClickView = view;
        // The debouncing listener ignores clicks that arrive before the previous click's re-enable
        // has been posted back on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", RelativeLayout.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.tvH5 = Utils.findRequiredViewAsType(source, R.id.tv_h5, "field 'tvH5'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseWebViewActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.webView = null;
            target.lhTvTitle = null;
            target.llBack = null;
            target.layoutHead = null;
            target.tvLeft = null;
            target.tvH5 = null;
            // The listener is removed before the reference is dropped, so the back row no longer
            // holds the anonymous listener that captures target.
            this.llBackClickView.setOnClickListener(null);
            this.llBackClickView = null;
        }
    }
}
