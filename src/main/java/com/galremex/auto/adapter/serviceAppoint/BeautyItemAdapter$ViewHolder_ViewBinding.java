/*
 * Connects the ten widget fields of a BeautyItemAdapter.ViewHolder to the views of one inflated
 * service row, covering the special "other" layout, the common layout, the selection tick and the
 * outlined root. unbind nulls each of the ten fields and throws if called a second time.
 */
package com.galremex.auto.adapter.serviceAppoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.galremex.auto.R;

public class BeautyItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BeautyItemAdapter.ViewHolder target;

  @UiThread
  public BeautyItemAdapter$ViewHolder_ViewBinding(BeautyItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the source view for the id and casts it; the quoted name labels the
    // error when the view is absent or of another type.
    target.llOtherForRepair = Utils.findRequiredViewAsType(source, R.id.ll_other_for_repair, "field 'llOtherForRepair'", LinearLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUseNote = Utils.findRequiredViewAsType(source, R.id.tv_use_note, "field 'tvUseNote'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
    target.llCommon = Utils.findRequiredViewAsType(source, R.id.ll_common, "field 'llCommon'", LinearLayout.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    // The root is a flyco RoundLinearLayout, whose stroke colour the adapter changes to show
    // selection.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", RoundLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeautyItemAdapter.ViewHolder target = this.target;
    // Seeing null here means the bindings were already cleared, so the call fails rather than
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llOtherForRepair = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvUseNote = null;
    target.tvContent = null;
    target.tvMoney = null;
    target.tvDetails = null;
    target.llCommon = null;
    target.ivSelect = null;
    target.llRoot = null;
  }
}
