/*
 * Connects TypeNameAdapter's row holder to its single text view. The constructor looks it up by id
 * in an inflated row and throws if it is absent or not a TextView. unbind clears it and throws if
 * called a second time.
 */
package com.galremex.auto.adapter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.auto.R;

public class TypeNameAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TypeNameAdapter.ViewHolder target;

  @UiThread
  public TypeNameAdapter$ViewHolder_ViewBinding(TypeNameAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_typeName, "field 'tvTypeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeNameAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTypeName = null;
  }
}
