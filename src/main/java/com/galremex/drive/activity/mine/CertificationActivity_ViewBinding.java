/*
 * Connects CertificationActivity to its layout. The constructor looks up each required view by id
 * under a root view, assigns it to the activity's field, and gives the six clickable views a
 * DebouncingOnClickListener that forwards to onViewClicked. Each clickable view is also kept in a
 * field of its own so unbind can detach its listener. unbind nulls the activity's view fields and
 * listeners and can succeed only once.
 */
package com.galremex.drive.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.drive.R;

public class CertificationActivity_ViewBinding implements Unbinder {
  private CertificationActivity target;

  /**
   * This field and the five below each keep one clickable view until unbind removes its listener.
   */
  private View view2131493139;

  private View view2131493097;

  private View view2131493093;

  private View view2131493089;

  private View view2131493088;

  private View view2131493331;

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up in the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted field name goes into that error message.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.ivIdentityCard = Utils.findRequiredViewAsType(source, R.id.iv_identity_card, "field 'ivIdentityCard'", ImageView.class);
    target.ivHand = Utils.findRequiredViewAsType(source, R.id.iv_hand, "field 'ivHand'", ImageView.class);
    target.ivDrivingLicence = Utils.findRequiredViewAsType(source, R.id.iv_driving_licence, "field 'ivDrivingLicence'", ImageView.class);
    target.ivDrivingLicenceBack = Utils.findRequiredViewAsType(source, R.id.iv_driving_licence_back, "field 'ivDrivingLicenceBack'", ImageView.class);
    // The upload button is both a field and a click source, so it is found once, cast for the
    // field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.rtv_upload, "field 'rtvUpload' and method 'onViewClicked'");
    target.rtvUpload = Utils.castView(view, R.id.rtv_upload, "field 'rtvUpload'", RoundTextView.class);
    view2131493331 = view;
    // Repeated clicks within ButterKnife's debounce interval are dropped, so a double tap on
    // upload calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.llReason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'llReason'", LinearLayout.class);
    // The back view and the photo buttons below only get click handlers. No activity field is
    // assigned for them.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131493139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_identity_card_photo, "method 'onViewClicked'");
    view2131493097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hand_photo, "method 'onViewClicked'");
    view2131493093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_driving_licence_photo, "method 'onViewClicked'");
    view2131493089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_driving_licence_back_photo, "method 'onViewClicked'");
    view2131493088 = view;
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
    CertificationActivity target = this.target;
    // target is null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity release its views after unbinding.
    target.lhTvTitle = null;
    target.ivIdentityCard = null;
    target.ivHand = null;
    target.ivDrivingLicence = null;
    target.ivDrivingLicenceBack = null;
    target.rtvUpload = null;
    target.tvReason = null;
    target.llReason = null;

    // Detaching each listener removes the anonymous listener's reference to the activity from
    // these views.
    view2131493331.setOnClickListener(null);
    view2131493331 = null;
    view2131493139.setOnClickListener(null);
    view2131493139 = null;
    view2131493097.setOnClickListener(null);
    view2131493097 = null;
    view2131493093.setOnClickListener(null);
    view2131493093 = null;
    view2131493089.setOnClickListener(null);
    view2131493089 = null;
    view2131493088.setOnClickListener(null);
    view2131493088 = null;
  }
}
