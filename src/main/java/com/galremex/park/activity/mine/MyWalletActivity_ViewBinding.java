/*
 * Connects a MyWalletActivity to its layout. Each bound field is looked up by id and cast to its
 * declared type. The back, buy and withdraw views get click listeners that each pass the clicked
 * view to onViewClicked. Those three views are also kept in private fields so that unbind can
 * detach their listeners. The one-argument constructor searches the activity window's decor view,
 * so it has to run after the content view is set.
 */
package com.galremex.park.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.park.R;
import com.galremex.park.view.SmoothListView.SmoothListView;

/**
 * Binds the fields of MyWalletActivity to their views and routes its clickable views to their handlers;
 * unbind() undoes it.
 */
public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null to detect a repeated call.
   */
  private MyWalletActivity target;

  /**
   * These three fields are kept only so that unbind can remove the listeners.
   */
  private View viewLlBack;
  private View viewRtvBuy;
  private View viewRtvWithdraw;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the quoted field, if the id is missing or the view has
    // another type.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvShareMoney = Utils.findRequiredViewAsType(source, R.id.tv_share_money, "field 'tvShareMoney'", TextView.class);
    target.smoothListView = Utils.findRequiredViewAsType(source, R.id.smoothListView, "field 'smoothListView'", SmoothListView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a fast double tap does not open BuyCoinActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_buy, "method 'onViewClicked'");
    viewRtvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_withdraw, "method 'onViewClicked'");
    viewRtvWithdraw = view;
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
    MyWalletActivity target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the view fields so the activity stops holding the views; the listeners are removed
    // just below.
    target.lhTvTitle = null;
    target.tvMoney = null;
    target.tvShareMoney = null;
    target.smoothListView = null;
    target.rlNoData = null;

    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewRtvBuy.setOnClickListener(null);
    viewRtvBuy = null;
    viewRtvWithdraw.setOnClickListener(null);
    viewRtvWithdraw = null;
  }
}
