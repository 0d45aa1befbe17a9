/*
 * Binds ScanChooseCarActivity's title text to its field and routes clicks on the back container to
 * onViewClicked through a debouncing listener. The one-argument constructor searches the window's
 * decor view. unbind clears the field and detaches the back listener, and it throws if called a
 * second time.
 */
package com.galremex.auto.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;

public class ScanChooseCarActivity_ViewBinding implements Unbinder {
  private ScanChooseCarActivity target;

  private View view2131493343;

  @UiThread
  public ScanChooseCarActivity_ViewBinding(ScanChooseCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanChooseCarActivity_ViewBinding(final ScanChooseCarActivity target, View source) {
    this.target = target;

    View view;
    // Fails at construction if the id is missing or the view is not a TextView.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131493343 = view;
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
    ScanChooseCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;

    view2131493343.setOnClickListener(null);
    view2131493343 = null;
  }
}
