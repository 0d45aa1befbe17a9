/*
 * Looks up the activity's back row, title text and zoomable image view in a given view tree,
 * stores them in the activity's fields and sends back-row clicks to onViewClicked. unbind() clears
 * the fields and the listener, and can run only once per binding.
 */
package com.galremex.park.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.galremex.park.R;

/**
 * Binds the fields of BaseImageActivity to their views and routes its clickable views to their handlers;
 * unbind() undoes it.
 */
public class BaseImageActivity_ViewBinding implements Unbinder {
  private BaseImageActivity target;

  private View viewLlBack;

  @UiThread
  public BaseImageActivity_ViewBinding(BaseImageActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseImageActivity_ViewBinding(final BaseImageActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw, naming the field, when the layout lacks the id or the view has
    // another type.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv, "field 'imageView'", SubsamplingScaleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseImageActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.lhTvTitle = null;
    target.imageView = null;

    // The listener is removed through the kept view, since the activity's llBack field was just
    // set to null.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
