/*
 * Assigns LockAddressDetailActivity's title and address input from a root view, and sends taps on
 * the back and confirm rows to onViewClicked. The two row views are kept only so unbind() can
 * remove their listeners. After unbinding, the activity's bound fields are null and a second
 * unbind() throws.
 */
package com.galremex.park.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.park.R;

/**
 * Binds the fields of LockAddressDetailActivity to their views and routes its clickable views to their handlers;
 * unbind() undoes it.
 */
public class LockAddressDetailActivity_ViewBinding implements Unbinder {
  private LockAddressDetailActivity target;

  private View viewLlBack;
  private View viewLlRight;

  @UiThread
  public LockAddressDetailActivity_ViewBinding(LockAddressDetailActivity target) {
    // The decor view covers the full window, so this constructor works only once the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockAddressDetailActivity_ViewBinding(final LockAddressDetailActivity target, View source) {
    this.target = target;

    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_right has no field of its own; its tap submits the typed address through onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'onViewClicked'");
    viewLlRight = view;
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
    LockAddressDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.etAddress = null;

    // Listeners are cleared so the views no longer call back into the released activity.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewLlRight.setOnClickListener(null);
    viewLlRight = null;
  }
}
