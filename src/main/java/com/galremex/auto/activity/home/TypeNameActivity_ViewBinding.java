/*
 * Binds TypeNameActivity's back view, left and right texts, right layout, title and list view to
 * its fields using Butter Knife lookups that throw if a view is missing or mistyped. The back view
 * is both stored in llBack and given a debounced click listener that passes the clicked view to
 * onViewClicked(View). The activity's id check then matches ll_back and finishes. unbind nulls
 * every field, detaches that listener and throws if called a second time.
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

import com.galremex.auto.R;

public class TypeNameActivity_ViewBinding implements Unbinder {
  private TypeNameActivity target;

  private View view2131493343;

  @UiThread
  public TypeNameActivity_ViewBinding(TypeNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TypeNameActivity_ViewBinding(final TypeNameActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once and then cast, so the same instance serves as the llBack field and as
    // the click target.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131493343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is forwarded because TypeNameActivity.onViewClicked branches on its id.
        target.onViewClicked(p0);
      }
    });
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeNameActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.llRight = null;
    target.lhTvTitle = null;
    target.mListView = null;

    view2131493343.setOnClickListener(null);
    view2131493343 = null;
  }
}
