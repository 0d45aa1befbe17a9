/*
 * Binds CompanyCarApplyActivity's title, four text inputs, four image views, audit-opinion text
 * and RoundTextView button to views found under a root view. Clicks on the four images, the button
 * and the back area all go to the activity's one onViewClicked handler. The constructor does every
 * lookup and attaches every listener at once, and keeps each clickable view in a private field.
 * unbind uses those fields to detach the listeners and clears the activity's view fields; a second
 * call throws.
 */
package com.galremex.drive.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.drive.R;

/**
 * Holds the activity and its clickable views from construction until unbind, so the owner can
 * release them through the Unbinder interface.
 */
public class CompanyCarApplyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the "already cleared"
   * marker.
   */
  private CompanyCarApplyActivity target;

  /**
   * Kept only so unbind can remove this view's listener, even after the activity's own field has
   * been set to null.
   */
  private View view2131493096;

  private View view2131493097;

  private View view2131493071;

  private View view2131493072;

  private View view2131493462;

  /**
   * The back area has no field on the activity, so this is the only reference the binding keeps to
   * it.
   */
  private View view2131493139;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set: each
   * lookup below throws if its id is missing.
   */
  @UiThread
  public CompanyCarApplyActivity_ViewBinding(CompanyCarApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in field order; a missing or wrongly typed view makes Utils throw with the quoted
   * description, which stops binding partway. The description strings are used only in those error
   * messages.
   */
  @UiThread
  public CompanyCarApplyActivity_ViewBinding(final CompanyCarApplyActivity target, View source) {
    this.target = target;

    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCompanyAddress = Utils.findRequiredViewAsType(source, R.id.et_company_address, "field 'etCompanyAddress'", EditText.class);
    // Finds the view once and then casts it, instead of calling findRequiredViewAsType, because
    // the same View is needed both as the typed field and as the listener host.
    view = Utils.findRequiredView(source, R.id.iv_identity_card, "field 'ivIdentityCard' and method 'onViewClicked'");
    target.ivIdentityCard = Utils.castView(view, R.id.iv_identity_card, "field 'ivIdentityCard'", ImageView.class);
    view2131493096 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap runs the handler once.
    // All six listeners call the same method, so the activity must tell the views apart by p0's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_identity_card_photo, "field 'ivIdentityCardPhoto' and method 'onViewClicked'");
    target.ivIdentityCardPhoto = Utils.castView(view, R.id.iv_identity_card_photo, "field 'ivIdentityCardPhoto'", ImageView.class);
    view2131493097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_business_license, "field 'ivBusinessLicense' and method 'onViewClicked'");
    target.ivBusinessLicense = Utils.castView(view, R.id.iv_business_license, "field 'ivBusinessLicense'", ImageView.class);
    view2131493071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_business_license_photo, "field 'ivBusinessLicensePhoto' and method 'onViewClicked'");
    target.ivBusinessLicensePhoto = Utils.castView(view, R.id.iv_business_license_photo, "field 'ivBusinessLicensePhoto'", ImageView.class);
    view2131493072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAuditOpinion = Utils.findRequiredViewAsType(source, R.id.tv_audit_opinion, "field 'tvAuditOpinion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onViewClicked'");
    target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", RoundTextView.class);
    view2131493462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back area is bound only for clicks; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131493139 = view;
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
    // Copies the target and sets the field to null before clearing anything else, so a repeated
    // call reaches the throw instead of clearing twice.
    CompanyCarApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.etCompanyName = null;
    target.etName = null;
    target.etPhone = null;
    target.etCompanyAddress = null;
    target.ivIdentityCard = null;
    target.ivIdentityCardPhoto = null;
    target.ivBusinessLicense = null;
    target.ivBusinessLicensePhoto = null;
    target.tvAuditOpinion = null;
    target.tvButton = null;

    // Removing the listeners stops these views from calling into the activity after unbind. This
    // relies on the constructor having finished, since each view field is read without a null
    // check.
    view2131493096.setOnClickListener(null);
    view2131493096 = null;
    view2131493097.setOnClickListener(null);
    view2131493097 = null;
    view2131493071.setOnClickListener(null);
    view2131493071 = null;
    view2131493072.setOnClickListener(null);
    view2131493072 = null;
    view2131493462.setOnClickListener(null);
    view2131493462 = null;
    view2131493139.setOnClickListener(null);
    view2131493139 = null;
  }
}
