/*
 * Connects a ProjectAdapter.ViewHolder to one inflated project row. The constructor finds five
 * text views by id in source and stores them in the holder, and unbind sets them back to null. An
 * instance is created by ButterKnife.bind in the holder's constructor.
 */
package com.galremex.auto.adapter.quote;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.auto.R;

public class ProjectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProjectAdapter.ViewHolder target;

  @UiThread
  public ProjectAdapter$ViewHolder_ViewBinding(ProjectAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, and the message names
    // the field.
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_projectName, "field 'tvProjectName'", TextView.class);
    target.tvProjectType = Utils.findRequiredViewAsType(source, R.id.tv_projectType, "field 'tvProjectType'", TextView.class);
    target.tvProjectMoney = Utils.findRequiredViewAsType(source, R.id.tv_projectMoney, "field 'tvProjectMoney'", TextView.class);
    target.tvProjectMoneyReal = Utils.findRequiredViewAsType(source, R.id.tv_projectMoney_real, "field 'tvProjectMoneyReal'", TextView.class);
    target.tvProjectNum = Utils.findRequiredViewAsType(source, R.id.tv_projectNum, "field 'tvProjectNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectAdapter.ViewHolder target = this.target;
    // Only the first unbind passes this check; later calls throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProjectName = null;
    target.tvProjectType = null;
    target.tvProjectMoney = null;
    target.tvProjectMoneyReal = null;
    target.tvProjectNum = null;
  }
}
