/*
 * Connects BuyCoinActivity's fields to views found by id under a root view, and routes clicks on
 * button, tv_agreement and ll_back to onViewClicked. The one-argument constructor uses the
 * activity window's decor view as that root. Each click source is kept in a field so unbind can
 * detach its listener; unbind nulls the activity's fields and may run only once, a second call
 * throwing IllegalStateException.
 */
package com.galremex.park.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.library.view.FixedGridView;
import com.galremex.park.R;

public class BuyCoinActivity_ViewBinding implements Unbinder {
  private BuyCoinActivity target;

  /**
   * Holds the button view, assigned below, so unbind can clear its listener.
   */
  private View view2131296352;

  /**
   * Holds the ll_back view for unbind.
   */
  private View view2131296893;

  /**
   * Holds the tv_agreement view for unbind.
   */
  private View view2131297805;

  @UiThread
  public BuyCoinActivity_ViewBinding(BuyCoinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyCoinActivity_ViewBinding(final BuyCoinActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing from source or
    // has another type.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", FixedGridView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.rbWallet = Utils.findRequiredViewAsType(source, R.id.rb_wallet, "field 'rbWallet'", RadioButton.class);
    // viewWallet is declared as a plain View, so no cast is needed.
    target.viewWallet = Utils.findRequiredView(source, R.id.view_wallet, "field 'viewWallet'");
    target.rbZfb = Utils.findRequiredViewAsType(source, R.id.rb_zfb, "field 'rbZfb'", RadioButton.class);
    target.rbWx = Utils.findRequiredViewAsType(source, R.id.rb_wx, "field 'rbWx'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    // Fetched untyped, then cast, so one View both fills the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", RoundTextView.class);
    view2131296352 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view2131297805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_back has no field in BuyCoinActivity, only the click method, so the view is kept just
    // here.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131296893 = view;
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
    BuyCoinActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.gv = null;
    target.tvRule = null;
    target.rbWallet = null;
    target.viewWallet = null;
    target.rbZfb = null;
    target.rbWx = null;
    target.rg = null;
    target.button = null;
    target.checkbox = null;
    target.tvAgreement = null;

    // Listeners are removed so the views no longer call back into the activity.
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
    view2131297805.setOnClickListener(null);
    view2131297805 = null;
    view2131296893.setOnClickListener(null);
    view2131296893 = null;
  }
}
