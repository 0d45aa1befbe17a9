/*
 * Connects ChangeConnectActivity's back layout, title, list and button to its fields, and routes
 * the back layout and button clicks to onViewClicked. The constructor stores each view into the
 * activity. For the two clickable views it also keeps a local reference and a forwarding listener.
 * unbind clears the fields and detaches those two listeners, and allows only a single call.
 */
package com.galremex.auto.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.library.view.FixedListView;

/**
 * Holds the target only until unbind, which sets it to null.
 */
public class ChangeConnectActivity_ViewBinding implements Unbinder {
  private ChangeConnectActivity target;

  private View llBackView;
  private View rtvButtonView;

  @UiThread
  public ChangeConnectActivity_ViewBinding(ChangeConnectActivity target) {
    // With no root given, the decor view is searched, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeConnectActivity_ViewBinding(final ChangeConnectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if ll_back is missing; the message text names what needed it.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Title and list are only stored, with no listener attached.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", FixedListView.class);
    // The button is both stored in the activity and kept locally, so unbind can reach it after the
    // field is cleared.
    view = Utils.findRequiredView(source, R.id.rtv_button, "field 'rtvButton' and method 'onViewClicked'");
    target.rtvButton = Utils.castView(view, R.id.rtv_button, "field 'rtvButton'", RoundTextView.class);
    rtvButtonView = view;
    // ButterKnife's debouncing listener ignores rapid repeat taps before forwarding to
    // onViewClicked.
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
    ChangeConnectActivity target = this.target;
    // A null target means unbind already ran, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.lhTvTitle = null;
    target.listView = null;
    target.rtvButton = null;

    // Removing the listeners frees the anonymous classes that capture the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    rtvButtonView.setOnClickListener(null);
    rtvButtonView = null;
  }
}
