/*
 * Connects TestSuccessActivity's annotated fields and its onViewClicked handler to the inflated
 * views. The title, OK button and tip views are found by id and stored in the activity. The OK
 * button and the back container both get debouncing listeners that call onViewClicked. unbind
 * clears the fields and listeners, and a second call throws.
 */
package com.galremex.park.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.park.R;

public class TestSuccessActivity_ViewBinding implements Unbinder {
  private TestSuccessActivity target;

  private View viewTvOk;

  private View viewLlBack;

  @UiThread
  public TestSuccessActivity_ViewBinding(TestSuccessActivity target) {
    // Looks views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestSuccessActivity_ViewBinding(final TestSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", RoundTextView.class);
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // ll_back has no field in the activity, only a click handler, so it is found without a cast
    // and only its view is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestSuccessActivity target = this.target;
    // The nulled target marks the binding as cleared; calling unbind again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the three field-backed views are nulled; ll_back was never assigned to the activity.
    target.lhTvTitle = null;
    target.tvOk = null;
    target.tvTip = null;

    // Removing the listeners ends the views' references to the finished activity.
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
