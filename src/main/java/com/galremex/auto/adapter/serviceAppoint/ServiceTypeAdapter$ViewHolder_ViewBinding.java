/*
 * Binds a ServiceTypeAdapter.ViewHolder to the views of one inflated service row and later
 * releases them. The constructor looks up thirteen views by resource ID in the row and writes each
 * one into the holder's package-private fields, which it can reach because both classes share this
 * package. unbind reverses this by dropping the holder reference and nulling the same fields.
 * Binding must happen before the holder is used, and unbind works only once per binding.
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
import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;

public class ServiceTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. The constructor sets it and unbind clears it, so null means the bindings
   * were already released.
   */
  private ServiceTypeAdapter.ViewHolder target;

  /**
   * Every lookup is required. If the row lacks an ID, or the view there is of another class,
   * binding fails at once with the quoted field name instead of leaving a null field.
   */
  @UiThread
  public ServiceTypeAdapter$ViewHolder_ViewBinding(ServiceTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.llOtherForRepair = Utils.findRequiredViewAsType(source, R.id.ll_other_for_repair, "field 'llOtherForRepair'", LinearLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUseNote = Utils.findRequiredViewAsType(source, R.id.tv_use_note, "field 'tvUseNote'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMoneyNew = Utils.findRequiredViewAsType(source, R.id.tv_money_new, "field 'tvMoneyNew'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
    target.llCommon = Utils.findRequiredViewAsType(source, R.id.ll_common, "field 'llCommon'", LinearLayout.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", RoundLinearLayout.class);
    target.rtvIsRecommend = Utils.findRequiredViewAsType(source, R.id.rtv_is_recommend, "field 'rtvIsRecommend'", RoundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceTypeAdapter.ViewHolder target = this.target;
    // Reading target and clearing it before the nulling makes a second unbind throw rather than
    // silently repeat the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llOtherForRepair = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvUseNote = null;
    target.tvContent = null;
    target.llMoney = null;
    target.tvMoney = null;
    target.tvMoneyNew = null;
    target.tvDetails = null;
    target.llCommon = null;
    target.ivSelect = null;
    target.llRoot = null;
    target.rtvIsRecommend = null;
  }
}
