/*
 * Binds the five text views of a points record row to MyIntegralRecordAdapter.ViewHolder and
 * clears them again. The constructor fills each field by id and throws if a view is missing or has
 * another type. unbind nulls the holder reference first and then every field, so a second unbind
 * throws IllegalStateException.
 */
package com.galremex.auto.adapter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.auto.R;

public class MyIntegralRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyIntegralRecordAdapter.ViewHolder target;

  /**
   * source is the row root, and every id must be found inside it.
   */
  @UiThread
  public MyIntegralRecordAdapter$ViewHolder_ViewBinding(MyIntegralRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvUserIntegral = Utils.findRequiredViewAsType(source, R.id.tv_userIntegral, "field 'tvUserIntegral'", TextView.class);
    target.tvIntegralType = Utils.findRequiredViewAsType(source, R.id.tv_integral_type, "field 'tvIntegralType'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIntegralRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvDate = null;
    target.tvUserIntegral = null;
    target.tvIntegralType = null;
    target.tvNum = null;
  }
}
