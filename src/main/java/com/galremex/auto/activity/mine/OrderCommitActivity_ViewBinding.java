/*
 * Connects the activity's views and click handlers to a root view, and later releases them. The
 * constructor finds each required view by resource id, checks its type and stores it in a field of
 * the target activity. Three views also get debounced click listeners, and each listener forwards
 * to the same target.onViewClicked. Those three views are kept in fields so that unbind can detach
 * their listeners. unbind may run only once; a second call throws.
 */
package com.galremex.auto.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.library.view.FixedListView;

public class OrderCommitActivity_ViewBinding implements Unbinder {
  private OrderCommitActivity target;

  private View view7f0c0356;

  private View view7f0c01df;

  private View view7f0c01f0;

  @UiThread
  public OrderCommitActivity_ViewBinding(OrderCommitActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCommitActivity_ViewBinding(final OrderCommitActivity target, View source) {
    this.target = target;

    // Holds, in turn, each view that also receives a click listener.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.lvService = Utils.findRequiredViewAsType(source, R.id.lv_service, "field 'lvService'", FixedListView.class);
    target.tvServiceNew = Utils.findRequiredViewAsType(source, R.id.tv_service_new, "field 'tvServiceNew'", TextView.class);
    target.lvServiceNew = Utils.findRequiredViewAsType(source, R.id.lv_service_new, "field 'lvServiceNew'", FixedListView.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.lvProduct = Utils.findRequiredViewAsType(source, R.id.lv_product, "field 'lvProduct'", FixedListView.class);
    target.tvServiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_service_money, "field 'tvServiceMoney'", TextView.class);
    target.tvSpecialMoney = Utils.findRequiredViewAsType(source, R.id.tv_specialMoney, "field 'tvSpecialMoney'", TextView.class);
    target.rlSpecialMoney = Utils.findRequiredViewAsType(source, R.id.rl_specialMoney, "field 'rlSpecialMoney'", RelativeLayout.class);
    target.llMaintainRepairBeauty = Utils.findRequiredViewAsType(source, R.id.ll_maintain_repair_beauty, "field 'llMaintainRepairBeauty'", LinearLayout.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    // This view backs both a field and a click handler, so it is found first and then cast, and
    // the message names both uses.
    view = Utils.findRequiredView(source, R.id.rtv_confirm, "field 'rtvConfirm' and method 'onViewClicked'");
    target.rtvConfirm = Utils.castView(view, R.id.rtv_confirm, "field 'rtvConfirm'", RoundTextView.class);
    // Kept so that unbind can remove this listener later.
    view7f0c0356 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    target.lvCard = Utils.findRequiredViewAsType(source, R.id.lv_card, "field 'lvCard'", FixedListView.class);
    target.llCardSelected = Utils.findRequiredViewAsType(source, R.id.ll_card_selected, "field 'llCardSelected'", LinearLayout.class);
    target.llProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
    // ll_back and ll_card get handlers but no field, so onViewClicked must tell the three views
    // apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view7f0c01df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_card, "method 'onViewClicked'");
    view7f0c01f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCommitActivity target = this.target;
    // Makes unbind single-use: a second call throws instead of touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the view references so the target no longer holds views once bindings are released.
    target.lhTvTitle = null;
    target.lvService = null;
    target.tvServiceNew = null;
    target.lvServiceNew = null;
    target.tvProduct = null;
    target.lvProduct = null;
    target.tvServiceMoney = null;
    target.tvSpecialMoney = null;
    target.rlSpecialMoney = null;
    target.llMaintainRepairBeauty = null;
    target.tvPayMoney = null;
    target.rtvConfirm = null;
    target.tvCard = null;
    target.lvCard = null;
    target.llCardSelected = null;
    target.llProduct = null;

    // Removes the listeners, which capture target, so the views no longer keep the activity
    // reachable.
    view7f0c0356.setOnClickListener(null);
    view7f0c0356 = null;
    view7f0c01df.setOnClickListener(null);
    view7f0c01df = null;
    view7f0c01f0.setOnClickListener(null);
    view7f0c01f0 = null;
  }
}
