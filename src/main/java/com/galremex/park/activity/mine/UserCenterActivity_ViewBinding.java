/*
 * Fills UserCenterActivity's five view fields from a source view and attaches one debouncing
 * listener to each of the nine row ids named in the activity's @OnClick. Each listener calls
 * onViewClicked with the clicked view, so the activity tells the rows apart by id. Each clickable
 * view is kept in its own field because the activity holds no field for it, and unbind() needs it
 * to detach the listener. unbind() can run only once; it nulls the activity's fields and every
 * listener.
 */
package com.galremex.park.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.park.R;

/**
 * Binds the fields of UserCenterActivity to their views and routes its clickable views to their handlers;
 * unbind() undoes it.
 */
public class UserCenterActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); doubles as the guard against a second unbind.
   */
  private UserCenterActivity target;

  /**
   * One field per clickable row: the activity does not keep these views, so this binding is the
   * only place where unbind() can find them.
   */
  private View viewLlBack;
  private View viewLlUser;
  private View viewLlWallet;
  private View viewLlBill;
  private View viewLlMyLock;
  private View viewLlMark;
  private View viewLlIntegral;
  private View viewLlMyCar;
  private View viewLlSet;

  @UiThread
  public UserCenterActivity_ViewBinding(UserCenterActivity target) {
    // The decor view is the lookup root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
    this.target = target;

    View view;
    // Field lookups come first; each throws if its id is missing or the view is not of the asked
    // type, which stops the binding before any listener is set.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // The description names only the method, as the activity has no field for this view; it is
    // used in the error when the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
    // Every row shares onViewClicked; passing p0 lets the activity switch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user, "method 'onViewClicked'");
    viewLlUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wallet, "method 'onViewClicked'");
    viewLlWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bill, "method 'onViewClicked'");
    viewLlBill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_lock, "method 'onViewClicked'");
    viewLlMyLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mark, "method 'onViewClicked'");
    viewLlMark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_integral, "method 'onViewClicked'");
    viewLlIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_car, "method 'onViewClicked'");
    viewLlMyCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set, "method 'onViewClicked'");
    viewLlSet = view;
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
    UserCenterActivity target = this.target;
    // A second unbind() throws instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvMoney = null;

    // Each listener holds the activity, so removing all nine lets the activity be collected even
    // if a view outlives it.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewLlUser.setOnClickListener(null);
    viewLlUser = null;
    viewLlWallet.setOnClickListener(null);
    viewLlWallet = null;
    viewLlBill.setOnClickListener(null);
    viewLlBill = null;
    viewLlMyLock.setOnClickListener(null);
    viewLlMyLock = null;
    viewLlMark.setOnClickListener(null);
    viewLlMark = null;
    viewLlIntegral.setOnClickListener(null);
    viewLlIntegral = null;
    viewLlMyCar.setOnClickListener(null);
    viewLlMyCar = null;
    viewLlSet.setOnClickListener(null);
    viewLlSet = null;
  }
}
