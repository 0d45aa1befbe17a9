/*
 * Looks up the six views of a RightsTypeAdapter.ViewHolder in an inflated row, stores them in the
 * holder's fields, and sets them back to null on unbind. The constructor binds once. A second
 * unbind call finds target already null and throws.
 */
package com.galremex.auto.adapter.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.library.view.FixedListView;

public class RightsTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RightsTypeAdapter.ViewHolder target;

  @UiThread
  public RightsTypeAdapter$ViewHolder_ViewBinding(RightsTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view has a
    // different class. A layout change that drops or retypes one of these views therefore fails
    // here at binding, not later in getView.
    target.tvRightsType = Utils.findRequiredViewAsType(source, R.id.tv_rights_type, "field 'tvRightsType'", RoundTextView.class);
    target.tvExpand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tvExpand'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", RoundLinearLayout.class);
    target.lvRights = Utils.findRequiredViewAsType(source, R.id.lv_rights, "field 'lvRights'", FixedListView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", RoundLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RightsTypeAdapter.ViewHolder target = this.target;
    // The target field serves as the bound flag, which is why it is read into a local and nulled
    // before the holder's fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRightsType = null;
    target.tvExpand = null;
    target.ivArrow = null;
    target.llType = null;
    target.lvRights = null;
    target.llRoot = null;
  }
}
