/*
 * Butter Knife binding for MyPackageHistoryActivity. The constructor fills the title, hint and
 * list fields from the layout root and routes ll_back clicks to onViewClicked. unbind nulls those
 * fields and detaches the listener, and it may run only once.
 */
package com.galremex.auto.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;
import com.galremex.library.view.SmoothListView.SmoothListView;

public class MyPackageHistoryActivity_ViewBinding implements Unbinder {
  private MyPackageHistoryActivity target;

  private View llBackView;

  @UiThread
  public MyPackageHistoryActivity_ViewBinding(MyPackageHistoryActivity target) {
    // Uses the decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPackageHistoryActivity_ViewBinding(final MyPackageHistoryActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes findRequiredViewAsType throw; the quoted text names
    // the field.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.smoothListView = Utils.findRequiredViewAsType(source, R.id.smoothListView, "field 'smoothListView'", SmoothListView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    // Kept so unbind can detach the listener.
    llBackView = view;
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
    MyPackageHistoryActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.tvHint = null;
    target.smoothListView = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
