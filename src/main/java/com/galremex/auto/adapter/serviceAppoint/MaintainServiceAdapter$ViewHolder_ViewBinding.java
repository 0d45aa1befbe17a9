/*
 * Fills a MaintainServiceAdapter.ViewHolder's view fields from an inflated row, and later clears
 * them. ButterKnife.bind in the holder's constructor runs this constructor. It looks up each field
 * by its resource id in the given row view. unbind nulls those same fields so the holder no longer
 * references the row's views, and it can succeed only once per binding.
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

import com.galremex.auto.R;
import com.galremex.library.view.FixedListView;

public class MaintainServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MaintainServiceAdapter.ViewHolder target;

  @UiThread
  public MaintainServiceAdapter$ViewHolder_ViewBinding(MaintainServiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row or the
    // view has another class, so the row layout must contain all nine ids.
    target.llService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUseNote = Utils.findRequiredViewAsType(source, R.id.tv_use_note, "field 'tvUseNote'", TextView.class);
    target.flvProject = Utils.findRequiredViewAsType(source, R.id.flv_project, "field 'flvProject'", FixedListView.class);
    target.flvProduct = Utils.findRequiredViewAsType(source, R.id.flv_product, "field 'flvProduct'", FixedListView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // The divider is taken as a plain View, so no class check applies to it.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintainServiceAdapter.ViewHolder target = this.target;
    // Because this.target is cleared first, a second unbind call throws here instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llService = null;
    target.iv = null;
    target.tvName = null;
    target.tvUseNote = null;
    target.flvProject = null;
    target.flvProduct = null;
    target.tvMore = null;
    target.tvMoney = null;
    target.divider = null;
  }
}
