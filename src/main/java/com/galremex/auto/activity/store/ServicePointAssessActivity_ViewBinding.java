/*
 * Connects ServicePointAssessActivity's title, three filter radio buttons, radio group, list and
 * empty-state layout fields to views in its layout. It sends clicks on the three buttons and on
 * the back view to the activity's onViewClicked. Four views are stored so that unbind, which may
 * run only once, can detach their click listeners after clearing the activity's fields.
 */
package com.galremex.auto.activity.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;
import com.galremex.library.view.SmoothListView.SmoothListView;

public class ServicePointAssessActivity_ViewBinding implements Unbinder {
  private ServicePointAssessActivity target;

  /**
   * Each stored view is one that received a click listener, kept so unbind can remove that
   * listener.
   */
  private View view2131493343;

  private View view2131493617;

  private View view2131493618;

  private View view2131493620;

  @UiThread
  public ServicePointAssessActivity_ViewBinding(ServicePointAssessActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's window can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServicePointAssessActivity_ViewBinding(final ServicePointAssessActivity target,
      View source) {
    this.target = target;

    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    // The same view both fills the field and gets a listener, so it is found once and then cast.
    // The description names both uses so a lookup failure points at either.
    view = Utils.findRequiredView(source, R.id.rb_all, "field 'rbAll' and method 'onViewClicked'");
    target.rbAll = Utils.castView(view, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    view2131493617 = view;
    // The debouncing listener filters rapid repeat taps, and onViewClicked then picks the action
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_append, "field 'rbAppend' and method 'onViewClicked'");
    target.rbAppend = Utils.castView(view, R.id.rb_append, "field 'rbAppend'", RadioButton.class);
    view2131493618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_image, "field 'rbImage' and method 'onViewClicked'");
    target.rbImage = Utils.castView(view, R.id.rb_image, "field 'rbImage'", RadioButton.class);
    view2131493620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rgType is only bound and gets no listener; the activity's chooseItem sets which button is
    // checked.
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.mSmoothListView = Utils.findRequiredViewAsType(source, R.id.smoothListView, "field 'mSmoothListView'", SmoothListView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    // The back view has no field on the activity, so this stored reference is its only holder.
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
    ServicePointAssessActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.rbAll = null;
    target.rbAppend = null;
    target.rbImage = null;
    target.rgType = null;
    target.mSmoothListView = null;
    target.rlNoData = null;

    // Removing each listener drops the anonymous class's reference to the activity before the view
    // reference is cleared.
    view2131493617.setOnClickListener(null);
    view2131493617 = null;
    view2131493618.setOnClickListener(null);
    view2131493618 = null;
    view2131493620.setOnClickListener(null);
    view2131493620 = null;
    view2131493343.setOnClickListener(null);
    view2131493343 = null;
  }
}
