/*
 * Wires the points header. It finds the total text view and the button, stores both in the view's
 * fields, and sends button taps to the view's onClick through a debouncing listener, which drops
 * taps that come too close together. The button is kept in viewGetIntegral so that unbind can
 * detach that listener.
 */
package com.galremex.auto.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;

public class HeadMyIntegralView_ViewBinding implements Unbinder {
  private HeadMyIntegralView target;

  private View viewGetIntegral;

  @UiThread
  public HeadMyIntegralView_ViewBinding(final HeadMyIntegralView target, View source) {
    this.target = target;

    View view;
    target.tvCurrentIntegral = Utils.findRequiredViewAsType(source, R.id.tv_current_integral, "field 'tvCurrentIntegral'", TextView.class);
    // The button is found once as a plain View, so the same reference can be cast into the field
    // and also be given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_get_integral, "field 'tvGetIntegral' and method 'onClick'");
    target.tvGetIntegral = Utils.castView(view, R.id.tv_get_integral, "field 'tvGetIntegral'", RoundTextView.class);
    viewGetIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadMyIntegralView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrentIntegral = null;
    target.tvGetIntegral = null;

    // Detaching the listener before dropping the reference stops later taps from reaching a view
    // whose fields are now null.
    viewGetIntegral.setOnClickListener(null);
    viewGetIntegral = null;
  }
}
