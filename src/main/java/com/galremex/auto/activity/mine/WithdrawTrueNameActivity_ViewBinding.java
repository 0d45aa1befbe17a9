/*
 * Wires WithdrawTrueNameActivity's view fields and click handling. The constructor looks up each
 * required view under the given root and casts it into the activity's field. It gives the five
 * clickable views a debouncing listener that forwards to onViewClicked, and keeps those five views
 * so unbind can detach their listeners. Binding must come after the layout is set, because a
 * lookup throws for any id missing from it. unbind works once and throws on a second call.
 */
package com.galremex.auto.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;

public class WithdrawTrueNameActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private WithdrawTrueNameActivity target;

  /**
   * Held only so unbind can remove the listener set on this view.
   */
  private View view2131493242;

  private View view2131494218;

  private View view2131493929;

  private View view2131493708;

  private View view2131493343;

  @UiThread
  public WithdrawTrueNameActivity_ViewBinding(WithdrawTrueNameActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawTrueNameActivity_ViewBinding(final WithdrawTrueNameActivity target,
      View source) {
    this.target = target;

    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_card, "field 'ivCard' and method 'onViewClicked'");
    target.ivCard = Utils.castView(view, R.id.iv_card, "field 'ivCard'", ImageView.class);
    view2131493242 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to onViewClicked, so a
    // quick double tap does not start the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    view2131494218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAliAccount = Utils.findRequiredViewAsType(source, R.id.et_ali_account, "field 'etAliAccount'", EditText.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view2131493929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_button, "field 'rtvButton' and method 'onViewClicked'");
    target.rtvButton = Utils.castView(view, R.id.rtv_button, "field 'rtvButton'", RoundTextView.class);
    view2131493708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back area has no field in the activity; it is looked up only to attach the listener and
    // to be kept for unbind.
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
    WithdrawTrueNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to the views, and any later use
    // of them fails with a NullPointerException.
    target.lhTvTitle = null;
    target.ivCard = null;
    target.etName = null;
    target.etNumber = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvSend = null;
    target.etAliAccount = null;
    target.checkbox = null;
    target.tvAgreement = null;
    target.rtvButton = null;

    // Detaching each listener removes the view's hold on the activity through the anonymous
    // listener.
    view2131493242.setOnClickListener(null);
    view2131493242 = null;
    view2131494218.setOnClickListener(null);
    view2131494218 = null;
    view2131493929.setOnClickListener(null);
    view2131493929 = null;
    view2131493708.setOnClickListener(null);
    view2131493708 = null;
    view2131493343.setOnClickListener(null);
    view2131493343 = null;
  }
}
