/*
 * Looks up the title TextView and ListView in a ReplaceProductActivity's view tree and stores them
 * in its fields; unbind() clears both and refuses a second call. Utils.findRequiredViewAsType
 * throws if an id is missing or has another view type, so the layout must contain lh_tv_title and
 * list_view.
 */
package com.galremex.auto.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.auto.R;

/**
 * Binds the fields of ReplaceProductActivity to their views;
 * unbind() undoes it.
 */
public class ReplaceProductActivity_ViewBinding implements Unbinder {
  private ReplaceProductActivity target;

  @UiThread
  public ReplaceProductActivity_ViewBinding(ReplaceProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplaceProductActivity_ViewBinding(ReplaceProductActivity target, View source) {
    this.target = target;

    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplaceProductActivity target = this.target;
    // Nulling target first makes any later unbind() fail here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.listView = null;
  }
}
