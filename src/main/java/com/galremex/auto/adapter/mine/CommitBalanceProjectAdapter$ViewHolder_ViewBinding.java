/*
 * Attaches each field of CommitBalanceProjectAdapter.ViewHolder to a view in an inflated project
 * row, and later detaches them. The constructor runs when the holder calls ButterKnife.bind. It
 * fills the four TextViews and the FixedListView from the row. unbind drops those references and
 * may run only once per binding.
 */
package com.galremex.auto.adapter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.auto.R;
import com.galremex.library.view.FixedListView;

public class CommitBalanceProjectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommitBalanceProjectAdapter.ViewHolder target;

  @UiThread
  public CommitBalanceProjectAdapter$ViewHolder_ViewBinding(
      CommitBalanceProjectAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. A missing
    // view, or a view of another class, makes the lookup throw, and the quoted field name appears
    // in the message.
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
    target.tvProjectP1 = Utils.findRequiredViewAsType(source, R.id.tv_project_p1, "field 'tvProjectP1'", TextView.class);
    target.tvProjectP2 = Utils.findRequiredViewAsType(source, R.id.tv_project_p2, "field 'tvProjectP2'", TextView.class);
    target.tvProjectNum = Utils.findRequiredViewAsType(source, R.id.tv_project_num, "field 'tvProjectNum'", TextView.class);
    target.lvProduct = Utils.findRequiredViewAsType(source, R.id.lv_product, "field 'lvProduct'", FixedListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommitBalanceProjectAdapter.ViewHolder target = this.target;
    // target is read and cleared before any field is nulled, so a second unbind call throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProjectName = null;
    target.tvProjectP1 = null;
    target.tvProjectP2 = null;
    target.tvProjectNum = null;
    target.lvProduct = null;
  }
}
