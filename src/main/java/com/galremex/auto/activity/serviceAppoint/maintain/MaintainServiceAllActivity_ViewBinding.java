/*
 * Links MaintainServiceAllActivity's view fields to views found by ID, and sends clicks on the
 * back and shopping-cart views to target.onViewClicked. The constructor does every lookup and
 * listener setup at once, and unbind clears the fields and detaches the listeners.
 */
package com.galremex.auto.activity.serviceAppoint.maintain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;

public class MaintainServiceAllActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private MaintainServiceAllActivity target;

  /**
   * Kept only so that unbind can remove the back view's click listener.
   */
  private View llBackView;

  /**
   * Kept only so that unbind can remove the cart view's click listener.
   */
  private View ivShoppingView;

  @UiThread
  public MaintainServiceAllActivity_ViewBinding(MaintainServiceAllActivity target) {
    // Uses the window's decor view as the lookup root, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaintainServiceAllActivity_ViewBinding(final MaintainServiceAllActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its ID is missing or the view is not the given type, and the
    // description string names the field in that error.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.rtvNum = Utils.findRequiredViewAsType(source, R.id.rtv_num, "field 'rtvNum'", RoundTextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // Back and cart have click handlers but no fields, so their views are looked up without a
    // cast.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    // Debouncing suppresses rapid repeat taps, so one quick double tap does not call onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shopping, "method 'onViewClicked'");
    ivShoppingView = view;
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
    MaintainServiceAllActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.llHeader = null;
    target.tab = null;
    target.vp = null;
    target.rtvNum = null;
    target.etSearch = null;

    // Detaching the listeners releases the anonymous classes that hold the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    ivShoppingView.setOnClickListener(null);
    ivShoppingView = null;
  }
}
