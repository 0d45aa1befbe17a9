/*
 * Butter Knife binding for MyPackageCardActivity. The constructor looks up each required view in
 * the root, stores it in the activity's fields, and routes clicks on rtv_button and ll_back to
 * onViewClicked. unbind nulls the fields and detaches both listeners, and it may run only once.
 */
package com.galremex.auto.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.library.view.SmoothListView.SmoothListView;

public class MyPackageCardActivity_ViewBinding implements Unbinder {
  private MyPackageCardActivity target;

  private View rtvButtonView;

  private View llBackView;

  @UiThread
  public MyPackageCardActivity_ViewBinding(MyPackageCardActivity target) {
    // Uses the decor view as the root, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPackageCardActivity_ViewBinding(final MyPackageCardActivity target, View source) {
    this.target = target;

    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvCombo = Utils.findRequiredViewAsType(source, R.id.tv_combo, "field 'tvCombo'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.smoothListView = Utils.findRequiredViewAsType(source, R.id.smoothListView, "field 'smoothListView'", SmoothListView.class);
    // rtv_button is both a field and a click target, so it is looked up once and used for both.
    view = Utils.findRequiredView(source, R.id.rtv_button, "field 'rtvButton' and method 'onViewClicked'");
    // castView throws if the view found is not a RoundTextView; the quoted text names the field in
    // that error.
    target.rtvButton = Utils.castView(view, R.id.rtv_button, "field 'rtvButton'", RoundTextView.class);
    // Kept so unbind can remove this listener.
    rtvButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local view is reused for ll_back, which has a click handler but no field.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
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
    MyPackageCardActivity target = this.target;
    // A second unbind throws because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.tvCombo = null;
    target.rlNoData = null;
    target.smoothListView = null;
    target.rtvButton = null;

    // Detaching both listeners drops their references to the activity.
    rtvButtonView.setOnClickListener(null);
    rtvButtonView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
