/*
 * Looks up the views of a TypeNameActivity under a source view, stores them in the activity's
 * fields and sends clicks on ll_back to onViewClicked. The binding keeps the activity and the
 * clickable view so that unbind() can reach them later. unbind() can run only once.
 */
package com.galremex.park.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.park.R;
import com.galremex.park.view.SmoothListView.SmoothListView;

/**
 * Binds the fields of TypeNameActivity to their views and routes its clickable views to their handlers;
 * unbind() undoes it.
 */
public class TypeNameActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(); unbind() uses the null as its already-cleared flag, so a second call
   * throws.
   */
  private TypeNameActivity target;

  /**
   * Kept only so that unbind() can remove the click listener from the same view.
   */
  private View viewLlBack;

  @UiThread
  public TypeNameActivity_ViewBinding(TypeNameActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TypeNameActivity_ViewBinding(final TypeNameActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this view; it appears in the
    // error thrown when R.id.ll_back is absent.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one is posted
    // through, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.mSmoothListView = Utils.findRequiredViewAsType(source, R.id.smoothListView, "field 'mSmoothListView'", SmoothListView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeat call hits the check above.
    this.target = null;

    target.llBack = null;
    target.lhTvTitle = null;
    target.tvRight = null;
    target.llRight = null;
    target.mSmoothListView = null;
    target.tvLeft = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
