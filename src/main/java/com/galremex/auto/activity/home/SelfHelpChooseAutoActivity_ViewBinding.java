/*
 * Connects SelfHelpChooseAutoActivity to its layout: it finds the ViewPager and the segment
 * control and sends back-button clicks to the activity's no-argument onViewClicked. unbind clears
 * these references and may run only once per instance.
 */
package com.galremex.auto.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sevenheaven.segmentcontrol.SegmentControl;
import com.galremex.auto.R;

public class SelfHelpChooseAutoActivity_ViewBinding implements Unbinder {
  private SelfHelpChooseAutoActivity target;

  private View view2131493343;

  @UiThread
  public SelfHelpChooseAutoActivity_ViewBinding(SelfHelpChooseAutoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfHelpChooseAutoActivity_ViewBinding(final SelfHelpChooseAutoActivity target,
      View source) {
    this.target = target;

    View view;
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.segmentControl = Utils.findRequiredViewAsType(source, R.id.segment_control, "field 'segmentControl'", SegmentControl.class);
    // The back button is looked up only to attach a click handler; no field keeps it.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131493343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfHelpChooseAutoActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.segmentControl = null;

    view2131493343.setOnClickListener(null);
    view2131493343 = null;
  }
}
