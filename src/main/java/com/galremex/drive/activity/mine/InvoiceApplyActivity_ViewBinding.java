/*
 * Connects InvoiceApplyActivity's view fields to the views in its layout and sends clicks on six
 * of those views to one handler, onViewClicked, which receives the tapped view. The two-argument
 * constructor does every lookup under the root view it is given. The one-argument form uses the
 * window's decor view, so it can only run once the activity's content view is set. The six
 * clickable views are also kept in this binder so that unbind can detach their listeners; a second
 * call to unbind throws.
 */
package com.galremex.drive.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.drive.R;

/**
 * Binds the fields of InvoiceApplyActivity to their views and routes its clickable views to their handlers;
 * unbind() undoes it.
 */
public class InvoiceApplyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and the null check there is what makes a second unbind throw.
   */
  private InvoiceApplyActivity target;

  /**
   * These references exist only so unbind can remove the listeners set in the constructor; the
   * activity has no field for the back view.
   */
  private View viewRbCompany;
  private View viewRbPerson;
  private View viewTvAddressArea;
  private View viewButton;
  private View viewTvRemark;
  private View viewLlBack;

  @UiThread
  public InvoiceApplyActivity_ViewBinding(InvoiceApplyActivity target) {
    // getDecorView holds the content set with setContentView, so binding before that finds none of
    // the ids and throws on the first required lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceApplyActivity_ViewBinding(final InvoiceApplyActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException, with the quoted text naming the field, when
    // the id is missing from source. The typed form also throws when the view has another class. A
    // layout edit that drops or retypes a view therefore fails here, at bind time.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    // Clickable views are looked up untyped first so that the same view can be cast into the field
    // and also given the listener.
    view = Utils.findRequiredView(source, R.id.rb_company, "field 'rbCompany' and method 'onViewClicked'");
    target.rbCompany = Utils.castView(view, R.id.rb_company, "field 'rbCompany'", RadioButton.class);
    viewRbCompany = view;
    // The debouncing listener drops a click that arrives before the main thread has got past the
    // previous one, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_person, "field 'rbPerson' and method 'onViewClicked'");
    target.rbPerson = Utils.castView(view, R.id.rb_person, "field 'rbPerson'", RadioButton.class);
    viewRbPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etApplyName = Utils.findRequiredViewAsType(source, R.id.et_apply_name, "field 'etApplyName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etInvoiceHead = Utils.findRequiredViewAsType(source, R.id.et_invoice_head, "field 'etInvoiceHead'", EditText.class);
    target.etInvoiceNo = Utils.findRequiredViewAsType(source, R.id.et_invoice_no, "field 'etInvoiceNo'", EditText.class);
    target.etInvoiceContent = Utils.findRequiredViewAsType(source, R.id.et_invoice_content, "field 'etInvoiceContent'", EditText.class);
    target.etInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.et_invoice_money, "field 'etInvoiceMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_address_area, "field 'tvAddressArea' and method 'onViewClicked'");
    target.tvAddressArea = Utils.castView(view, R.id.tv_address_area, "field 'tvAddressArea'", TextView.class);
    viewTvAddressArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddressDetail'", EditText.class);
    // The submit button is bound as a RoundTextView, so a change to its class in the layout must
    // be matched here and in the activity field's type.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", RoundTextView.class);
    viewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remark, "field 'tvRemark' and method 'onViewClicked'");
    target.tvRemark = Utils.castView(view, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    viewTvRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlInvoiceNo = Utils.findRequiredViewAsType(source, R.id.rl_invoice_no, "field 'rlInvoiceNo'", RelativeLayout.class);
    target.tvExpressFee = Utils.findRequiredViewAsType(source, R.id.tv_express_fee, "field 'tvExpressFee'", TextView.class);
    // This view gets only a listener: the description names just the method, no activity field is
    // assigned, and unbind therefore clears no field for it.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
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
    InvoiceApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes this binder unusable from here on, even if one of
    // the steps below throws.
    this.target = null;

    // Nulling these fields drops the activity's references to the view tree, so activity code that
    // runs after unbind sees null in all of them.
    target.lhTvTitle = null;
    target.rbCompany = null;
    target.rbPerson = null;
    target.etApplyName = null;
    target.etPhone = null;
    target.etInvoiceHead = null;
    target.etInvoiceNo = null;
    target.etInvoiceContent = null;
    target.etInvoiceMoney = null;
    target.tvAddressArea = null;
    target.etAddressDetail = null;
    target.button = null;
    target.tvRemark = null;
    target.rlInvoiceNo = null;
    target.tvExpressFee = null;

    // Each listener is an anonymous class that captures target, so a listener left on a view would
    // keep the activity reachable from that view.
    viewRbCompany.setOnClickListener(null);
    viewRbCompany = null;
    viewRbPerson.setOnClickListener(null);
    viewRbPerson = null;
    viewTvAddressArea.setOnClickListener(null);
    viewTvAddressArea = null;
    viewButton.setOnClickListener(null);
    viewButton = null;
    viewTvRemark.setOnClickListener(null);
    viewTvRemark = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
