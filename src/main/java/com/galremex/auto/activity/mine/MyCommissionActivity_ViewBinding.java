/*
 * Wires MyCommissionActivity to its layout in the ButterKnife binding style. The constructor looks
 * up each required view in the source tree and assigns six of them into the activity's fields. It
 * attaches a debouncing click listener to seven views, and each listener forwards to the
 * activity's single onViewClicked. Those seven clickable views are also kept in private fields so
 * unbind can detach their listeners. Every lookup is required, so construction fails on a layout
 * missing any of these ids. unbind may succeed only once per binding.
 */
package com.galremex.auto.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;

/**
 * Binds the fields of MyCommissionActivity to their views and routes its clickable views to their handlers;
 * unbind() undoes it.
 */
public class MyCommissionActivity_ViewBinding implements Unbinder {
  private MyCommissionActivity target;

  private View viewLlRight;
  private View viewLlBack;
  private View viewRlToMoney;
  private View viewRlMyFriend;
  private View viewRlMoneyHelp;
  private View viewRlLookRights;
  private View viewTvShare;

  @UiThread
  public MyCommissionActivity_ViewBinding(MyCommissionActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCommissionActivity_ViewBinding(final MyCommissionActivity target, View source) {
    this.target = target;

    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvToMoney = Utils.findRequiredViewAsType(source, R.id.tv_to_money, "field 'tvToMoney'", TextView.class);
    // ll_right is both a bound field and a click source. It is looked up once as a plain View,
    // kept for unbind, then cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    viewLlRight = view;
    // The debouncing listener suppresses rapid repeat clicks. All seven listeners call the same
    // onViewClicked, which has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoneyMissioned = Utils.findRequiredViewAsType(source, R.id.tv_money_missioned, "field 'tvMoneyMissioned'", TextView.class);
    // From here on the views are only click sources: no activity field is set, only the private
    // reference that unbind needs.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_to_money, "method 'onViewClicked'");
    viewRlToMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_friend, "method 'onViewClicked'");
    viewRlMyFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_money_help, "method 'onViewClicked'");
    viewRlMoneyHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_look_rights, "method 'onViewClicked'");
    viewRlLookRights = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    viewTvShare = view;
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
    MyCommissionActivity target = this.target;
    // A second call throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes any later call fail fast at the check above.
    this.target = null;

    target.lhTvTitle = null;
    target.tvRight = null;
    target.tvMoney = null;
    target.tvToMoney = null;
    target.llRight = null;
    target.tvMoneyMissioned = null;

    // The anonymous listeners capture target, so detaching them and dropping the references stops
    // the views from holding on to the activity.
    viewLlRight.setOnClickListener(null);
    viewLlRight = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewRlToMoney.setOnClickListener(null);
    viewRlToMoney = null;
    viewRlMyFriend.setOnClickListener(null);
    viewRlMyFriend = null;
    viewRlMoneyHelp.setOnClickListener(null);
    viewRlMoneyHelp = null;
    viewRlLookRights.setOnClickListener(null);
    viewRlLookRights = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
  }
}
