/*
 * Connects TestPhoneActivity's annotated fields and click handler to its inflated views. The
 * constructor looks up each view by id under the source root and assigns it to the target's field.
 * It also attaches debouncing listeners to the send-code and verify buttons that forward to
 * onViewClicked. unbind reverses all of this and may run once per binding.
 */
package com.galremex.park.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.park.R;

public class TestPhoneActivity_ViewBinding implements Unbinder {
  private TestPhoneActivity target;

  private View viewRtvSendCode;

  private View viewRtvTest;

  @UiThread
  public TestPhoneActivity_ViewBinding(TestPhoneActivity target) {
    // Uses the window's decor view as the lookup root for an activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestPhoneActivity_ViewBinding(final TestPhoneActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the given field text if the id is missing from
    // the layout.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rtv_send_code, "field 'rtvSendCode' and method 'onViewClicked'");
    target.rtvSendCode = Utils.castView(view, R.id.rtv_send_code, "field 'rtvSendCode'", RoundTextView.class);
    // Keeps the view so unbind can detach its listener after the target field is nulled.
    viewRtvSendCode = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap triggers
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rtv_test, "field 'rtvTest' and method 'onViewClicked'");
    target.rtvTest = Utils.castView(view, R.id.rtv_test, "field 'rtvTest'", RoundTextView.class);
    viewRtvTest = view;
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
    TestPhoneActivity target = this.target;
    // target doubles as the bound flag; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.lhTvTitle = null;
    target.etPhone = null;
    target.rtvSendCode = null;
    target.etCode = null;
    target.rtvTest = null;

    // Detaching the listeners drops their references to the activity.
    viewRtvSendCode.setOnClickListener(null);
    viewRtvSendCode = null;
    viewRtvTest.setOnClickListener(null);
    viewRtvTest = null;
  }
}
