/*
 * Binds thirteen fields of ProjectConfirmActivity to views in its layout through ButterKnife and
 * sends clicks on the back and customer-confirm views to the activity's one onViewClicked method.
 * The constructor runs on the UI thread once the layout is set. unbind then nulls those fields and
 * detaches both listeners, and it may run only once.
 */
package com.galremex.auto.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;
import com.galremex.library.view.FixedListView;

public class ProjectConfirmActivity_ViewBinding implements Unbinder {
  private ProjectConfirmActivity target;

  /**
   * Kept only so unbind can remove their listeners; the activity has no fields for these two
   * views.
   */
  private View llBackView;
  private View rtvCustomerConfirmView;

  @UiThread
  public ProjectConfirmActivity_ViewBinding(ProjectConfirmActivity target) {
    // Searches from the window's decor view, so the content view must already be set or the
    // required lookups below throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectConfirmActivity_ViewBinding(final ProjectConfirmActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, throws IllegalStateException naming the quoted
    // field, so any layout change to these ids fails at bind time.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.llConfirm = Utils.findRequiredViewAsType(source, R.id.ll_confirm, "field 'llConfirm'", LinearLayout.class);
    target.tvCancelTip = Utils.findRequiredViewAsType(source, R.id.tv_cancel_tip, "field 'tvCancelTip'", TextView.class);
    target.lvOnlineProject = Utils.findRequiredViewAsType(source, R.id.lv_onlineProject, "field 'lvOnlineProject'", FixedListView.class);
    target.llOnlineProject = Utils.findRequiredViewAsType(source, R.id.ll_online_project, "field 'llOnlineProject'", LinearLayout.class);
    target.llOfflineProject = Utils.findRequiredViewAsType(source, R.id.ll_offline_project, "field 'llOfflineProject'", LinearLayout.class);
    target.lvOnlineProduct = Utils.findRequiredViewAsType(source, R.id.lv_online_product, "field 'lvOnlineProduct'", FixedListView.class);
    target.llOnlineProduct = Utils.findRequiredViewAsType(source, R.id.ll_online_product, "field 'llOnlineProduct'", LinearLayout.class);
    target.lvOfflineProduct = Utils.findRequiredViewAsType(source, R.id.lv_offline_product, "field 'lvOfflineProduct'", FixedListView.class);
    target.llOfflineProduct = Utils.findRequiredViewAsType(source, R.id.ll_offline_product, "field 'llOfflineProduct'", LinearLayout.class);
    target.lvOfflineProject = Utils.findRequiredViewAsType(source, R.id.lv_offline_project, "field 'lvOfflineProject'", FixedListView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending.
    // Both views share onViewClicked, which can only tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_customer_confirm, "method 'onViewClicked'");
    rtvCustomerConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated unbind reaches the check above and throws.
    this.target = null;

    target.lhTvTitle = null;
    target.llConfirm = null;
    target.tvCancelTip = null;
    target.lvOnlineProject = null;
    target.llOnlineProject = null;
    target.llOfflineProject = null;
    target.lvOnlineProduct = null;
    target.llOnlineProduct = null;
    target.lvOfflineProduct = null;
    target.llOfflineProduct = null;
    target.lvOfflineProject = null;
    target.tvTip = null;
    target.ivTip = null;

    // The anonymous listeners capture target, so detaching them stops these views from keeping the
    // activity reachable.
    llBackView.setOnClickListener(null);
    llBackView = null;
    rtvCustomerConfirmView.setOnClickListener(null);
    rtvCustomerConfirmView = null;
  }
}
