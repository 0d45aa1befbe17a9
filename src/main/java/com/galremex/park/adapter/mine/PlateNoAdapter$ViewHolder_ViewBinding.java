/*
 * Connects a PlateNoAdapter.ViewHolder to the eight views of one inflated plate row, and later
 * releases them. The constructor stores each looked-up view in its holder field. unbind sets them
 * all back to null and drops the holder reference.
 */
package com.galremex.park.adapter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.park.R;

public class PlateNoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlateNoAdapter.ViewHolder target;

  @UiThread
  public PlateNoAdapter$ViewHolder_ViewBinding(PlateNoAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup throws if the row lacks that id or the view has another type, so item_plateno
    // must contain all eight.
    target.tvPlateno = Utils.findRequiredViewAsType(source, R.id.tv_plateno, "field 'tvPlateno'", TextView.class);
    target.tvCarowner = Utils.findRequiredViewAsType(source, R.id.tv_carowner, "field 'tvCarowner'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.imgDefault = Utils.findRequiredViewAsType(source, R.id.img_default, "field 'imgDefault'", ImageView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlateNoAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlateno = null;
    target.tvCarowner = null;
    target.tvPhone = null;
    target.imgDefault = null;
    target.tvDefault = null;
    target.tvEdit = null;
    target.tvDel = null;
    target.llRoot = null;
  }
}
