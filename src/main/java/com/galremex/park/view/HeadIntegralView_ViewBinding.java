/*
 * ButterKnife binding for the integral header: it looks up the dial and the outer layout, and the
 * two buttons, each given a debouncing listener that calls the target's onClick. Both buttons are
 * kept in fields so unbind can detach their listeners after clearing the target's fields.
 */
package com.galremex.park.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.park.R;

public class HeadIntegralView_ViewBinding implements Unbinder {
  private HeadIntegralView target;

  /**
   * Holds the show button so unbind can remove its listener.
   */
  private View view7f09051f;

  /**
   * Holds the know button for the same reason.
   */
  private View view7f0904f8;

  @UiThread
  public HeadIntegralView_ViewBinding(final HeadIntegralView target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a DialView.
    target.dialView = Utils.findRequiredViewAsType(source, R.id.dial_view, "field 'dialView'", DialView.class);
    view = Utils.findRequiredView(source, R.id.rtv_show, "field 'rtvShow' and method 'onClick'");
    target.rtvShow = Utils.castView(view, R.id.rtv_show, "field 'rtvShow'", RoundTextView.class);
    view7f09051f = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_know, "field 'rtvKnow' and method 'onClick'");
    target.rtvKnow = Utils.castView(view, R.id.rtv_know, "field 'rtvKnow'", RoundTextView.class);
    view7f0904f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadIntegralView target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialView = null;
    target.rtvShow = null;
    target.rtvKnow = null;
    target.layoutHead = null;

    // Detaching the listeners drops their references to the target.
    view7f09051f.setOnClickListener(null);
    view7f09051f = null;
    view7f0904f8.setOnClickListener(null);
    view7f0904f8 = null;
  }
}
