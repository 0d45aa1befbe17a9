/*
 * Wires RoadAssistanceActivity's annotated fields and its click handler to views in the layout.
 * The constructor looks up each id under the given root, which is the decor view by default, and
 * stores the view in the activity's field. Each clickable view gets a DebouncingOnClickListener
 * that forwards to onViewClicked, and these views are also kept in fields of this class so unbind
 * can detach their listeners. unbind clears the activity's fields and this object's references,
 * and it may be called only once.
 */
package com.galremex.auto.activity.serviceAppoint.carAgency;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;

public class RoadAssistanceActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private RoadAssistanceActivity target;

  /**
   * This and the following view fields hold the click targets only so that unbind can remove their
   * listeners.
   */
  private View view2131493940;

  private View view2131493451;

  private View view2131493343;

  private View view2131493238;

  private View view2131494000;

  private View view2131493367;

  private View view2131493229;

  private View view2131493264;

  private View view2131493718;

  @UiThread
  public RoadAssistanceActivity_ViewBinding(RoadAssistanceActivity target) {
    // Binds against the whole window, so every id must be found somewhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoadAssistanceActivity_ViewBinding(final RoadAssistanceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // string names the field in that error.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvNearby = Utils.findRequiredViewAsType(source, R.id.tv_nearby, "field 'tvNearby'", TextView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    // A view that is both a field and a click target is looked up once, then cast to the field's
    // type and also given a listener.
    view = Utils.findRequiredView(source, R.id.ll_choose_service_point, "field 'llChooseServicePoint' and method 'onViewClicked'");
    target.llChooseServicePoint = Utils.castView(view, R.id.ll_choose_service_point, "field 'llChooseServicePoint'", LinearLayout.class);
    view2131493367 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, which
    // filters out double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    view2131493451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_confirm, "field 'rtvConfirm' and method 'onViewClicked'");
    target.rtvConfirm = Utils.castView(view, R.id.rtv_confirm, "field 'rtvConfirm'", RoundTextView.class);
    view2131493718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // This view and the others below are click targets only; no field of the activity holds them.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131493343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call, "method 'onViewClicked'");
    view2131493238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onViewClicked'");
    view2131493264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ask, "method 'onViewClicked'");
    view2131493229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ask, "method 'onViewClicked'");
    view2131493940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    view2131494000 = view;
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
    RoadAssistanceActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the view tree.
    target.lhTvTitle = null;
    target.llHeader = null;
    target.tvAddress = null;
    target.tvNearby = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rg = null;
    target.llChooseServicePoint = null;
    target.tvRight = null;
    target.llRight = null;
    target.rtvConfirm = null;
    target.llBottom = null;

    // Removing each listener breaks the link from the views back to the activity.
    view2131493367.setOnClickListener(null);
    view2131493367 = null;
    view2131493451.setOnClickListener(null);
    view2131493451 = null;
    view2131493718.setOnClickListener(null);
    view2131493718 = null;
    view2131493343.setOnClickListener(null);
    view2131493343 = null;
    view2131493238.setOnClickListener(null);
    view2131493238 = null;
    view2131493264.setOnClickListener(null);
    view2131493264 = null;
    view2131493229.setOnClickListener(null);
    view2131493229 = null;
    view2131493940.setOnClickListener(null);
    view2131493940 = null;
    view2131494000.setOnClickListener(null);
    view2131494000 = null;
  }
}
