/*
 * Binds the views of MemberNotMemberActivity by looking each one up by id under a source view,
 * storing it in the activity's field, and attaching debounced click listeners that all call the
 * activity's single onViewClicked, which tells them apart by view. Five clickable views are also
 * kept in private fields so that unbind can detach their listeners later. unbind clears the
 * activity's view fields and the listeners and may run only once, because it uses the target field
 * as its "still bound" flag.
 */
package com.galremex.auto.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;

public class MemberNotMemberActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings were already cleared.
   */
  private MemberNotMemberActivity target;

  /**
   * Kept only so unbind can remove their click listeners; ll_back and tv_more have no matching
   * field on the activity, so these references are the only handle to them.
   */
  private View llRightView;
  private View tvAgreementView;
  private View rtvConfirmView;
  private View llBackView;
  private View tvMoreView;

  @UiThread
  public MemberNotMemberActivity_ViewBinding(MemberNotMemberActivity target) {
    // The decor view is the root of the whole window, so every id below is searched across the
    // full activity layout; the content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberNotMemberActivity_ViewBinding(final MemberNotMemberActivity target, View source) {
    this.target = target;

    // The required lookup fails with an error that includes the quoted description if the id is
    // absent or the view has another type, so a layout change surfaces here at bind time.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    View view;
    // Looked up untyped first because the same view both fills the typed field and receives a
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    llRightView = view;
    // The debouncing listener drops repeated clicks in quick succession, so one tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rtv_confirm, "field 'rtvConfirm' and method 'onViewClicked'");
    target.rtvConfirm = Utils.castView(view, R.id.rtv_confirm, "field 'rtvConfirm'", RoundTextView.class);
    rtvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRightsCount = Utils.findRequiredViewAsType(source, R.id.tv_rights_count, "field 'tvRightsCount'", TextView.class);
    // Only a listener is bound here; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    tvMoreView = view;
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
    MemberNotMemberActivity target = this.target;
    // A second unbind call lands here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so a repeated call is rejected even if a later step
    // throws.
    this.target = null;

    target.tvLeft = null;
    target.lhTvTitle = null;
    target.llRight = null;
    target.tvRight = null;
    target.recyclerView = null;
    target.checkbox = null;
    target.ivHead = null;
    target.tvPhone = null;
    target.tvAgreement = null;
    target.tvPayMoney = null;
    target.rtvConfirm = null;
    target.tvRightsCount = null;

    // Removing the listeners drops the anonymous listener objects, which hold a reference to the
    // activity.
    llRightView.setOnClickListener(null);
    llRightView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    rtvConfirmView.setOnClickListener(null);
    rtvConfirmView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
