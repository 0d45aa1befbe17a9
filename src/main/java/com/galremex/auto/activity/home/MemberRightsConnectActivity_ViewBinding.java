/*
 * Connects MemberRightsConnectActivity's title, list, back row and submit button to its layout,
 * and routes clicks on the back row and the button to the activity's onViewClicked. Those two
 * clickable views are kept here so that unbind can remove their listeners after clearing the
 * activity's fields. unbind throws if it is called a second time.
 */
package com.galremex.auto.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;

public class MemberRightsConnectActivity_ViewBinding implements Unbinder {
  private MemberRightsConnectActivity target;

  private View llBackView;
  private View rtvButtonView;

  @UiThread
  public MemberRightsConnectActivity_ViewBinding(MemberRightsConnectActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberRightsConnectActivity_ViewBinding(final MemberRightsConnectActivity target,
      View source) {
    this.target = target;

    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    View view;
    // The back row is both a field and a click source, so it is looked up once, cast, and kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.rtv_button, "field 'rtvButton' and method 'onViewClicked'");
    target.rtvButton = Utils.castView(view, R.id.rtv_button, "field 'rtvButton'", RoundTextView.class);
    rtvButtonView = view;
    // The debouncing listener drops a click that arrives while another bound click is still
    // pending, so a quick double tap on the button reaches onViewClicked once.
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
    MemberRightsConnectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later call fail the check above instead of touching released
    // views.
    this.target = null;

    target.tvLeft = null;
    target.llBack = null;
    target.lhTvTitle = null;
    target.listView = null;
    target.rtvButton = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    rtvButtonView.setOnClickListener(null);
    rtvButtonView = null;
  }
}
