/*
 * Binds the eleven views of a maintenance-and-repair service row to the fields of
 * MaintainRepaierDetailAdapter.ViewHolder, and clears them on unbind. The constructor looks each
 * id up in the inflated row and casts it to the field's type. That covers three nested
 * FixedListViews for projects, package products and self-chosen products, the two LinearLayout
 * containers the adapter shows or hides, and the text fields for names, change labels and amounts.
 * findRequiredViewAsType throws when an id is missing or has another type. unbind may run only
 * once, because it drops the target before nulling the fields.
 */
package com.galremex.auto.adapter.serviceAppoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.auto.R;
import com.galremex.library.view.FixedListView;

public class MaintainRepaierDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MaintainRepaierDetailAdapter.ViewHolder target;

  @UiThread
  public MaintainRepaierDetailAdapter$ViewHolder_ViewBinding(MaintainRepaierDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tvServiceName'", TextView.class);
    // The three nested lists must be FixedListView in the layout; the adapter sets a fresh inner
    // adapter on them per row.
    target.lvProject = Utils.findRequiredViewAsType(source, R.id.lv_project, "field 'lvProject'", FixedListView.class);
    target.tvPackageName = Utils.findRequiredViewAsType(source, R.id.tv_packageName, "field 'tvPackageName'", TextView.class);
    target.tvPackageChange = Utils.findRequiredViewAsType(source, R.id.tv_package_change, "field 'tvPackageChange'", TextView.class);
    target.tvPackageMoney = Utils.findRequiredViewAsType(source, R.id.tv_packageMoney, "field 'tvPackageMoney'", TextView.class);
    target.lvPackageProduct = Utils.findRequiredViewAsType(source, R.id.lv_package_product, "field 'lvPackageProduct'", FixedListView.class);
    // llPackage and llSelfChooseProduct are the containers whose visibility the adapter toggles to
    // show or hide a whole section.
    target.llPackage = Utils.findRequiredViewAsType(source, R.id.ll_package, "field 'llPackage'", LinearLayout.class);
    target.tvSelfChange = Utils.findRequiredViewAsType(source, R.id.tv_self_change, "field 'tvSelfChange'", TextView.class);
    target.tvSelfChooseProductMoney = Utils.findRequiredViewAsType(source, R.id.tv_self_choose_product_money, "field 'tvSelfChooseProductMoney'", TextView.class);
    target.lvSelfChooseProduct = Utils.findRequiredViewAsType(source, R.id.lv_self_choose_product, "field 'lvSelfChooseProduct'", FixedListView.class);
    target.llSelfChooseProduct = Utils.findRequiredViewAsType(source, R.id.ll_self_choose_product, "field 'llSelfChooseProduct'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintainRepaierDetailAdapter.ViewHolder target = this.target;
    // Throwing here makes a repeated unbind fail loudly instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view lets the row's views be collected even if the holder object stays
    // referenced.
    target.tvServiceName = null;
    target.lvProject = null;
    target.tvPackageName = null;
    target.tvPackageChange = null;
    target.tvPackageMoney = null;
    target.lvPackageProduct = null;
    target.llPackage = null;
    target.tvSelfChange = null;
    target.tvSelfChooseProductMoney = null;
    target.lvSelfChooseProduct = null;
    target.llSelfChooseProduct = null;
  }
}
