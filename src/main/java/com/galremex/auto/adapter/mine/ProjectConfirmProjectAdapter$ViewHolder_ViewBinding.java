/*
 * Connects the ProjectConfirmProjectAdapter row holder to its views. The constructor looks up
 * eight views in an inflated row by id and stores them in the holder's fields, and unbind clears
 * them again. ButterKnife.bind in the holder's constructor finds this class by the holder's binary
 * name with _ViewBinding appended, and runs this constructor once per inflated row. The target
 * field is the only state; unbind reads and nulls it before touching the holder, so each binding
 * object can be unbound only once.
 */
package com.galremex.auto.adapter.mine;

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

public class ProjectConfirmProjectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProjectConfirmProjectAdapter.ViewHolder target;

  @UiThread
  public ProjectConfirmProjectAdapter$ViewHolder_ViewBinding(ProjectConfirmProjectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class, and the quoted field name goes into that error message.
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_projectName, "field 'tvProjectName'", TextView.class);
    target.tvProjectGroupName = Utils.findRequiredViewAsType(source, R.id.tv_projectGroupName, "field 'tvProjectGroupName'", TextView.class);
    target.tvRepairState = Utils.findRequiredViewAsType(source, R.id.tv_repairState, "field 'tvRepairState'", TextView.class);
    target.lvProjectProduct = Utils.findRequiredViewAsType(source, R.id.lv_project_product, "field 'lvProjectProduct'", FixedListView.class);
    target.tvProjectMoneyNew = Utils.findRequiredViewAsType(source, R.id.tv_projectMoney_new, "field 'tvProjectMoneyNew'", TextView.class);
    target.tvProjectNum = Utils.findRequiredViewAsType(source, R.id.tv_projectNum, "field 'tvProjectNum'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectConfirmProjectAdapter.ViewHolder target = this.target;
    // Because target is nulled on the first call, a second unbind fails here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCheck = null;
    target.tvProjectName = null;
    target.tvProjectGroupName = null;
    target.tvRepairState = null;
    target.lvProjectProduct = null;
    target.tvProjectMoneyNew = null;
    target.tvProjectNum = null;
    target.llRoot = null;
  }
}
