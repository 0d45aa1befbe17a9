/*
 * Connects CouponDetailActivity's annotated fields to views. The one-argument constructor searches
 * the window's decor view. The two-argument one looks up each ID, casts the view to the declared
 * type, stores it on the activity, and then attaches a debounced click listener to the back row
 * that calls onViewClicked. unbind reverses this by nulling every field and the listener, and it
 * can succeed only once.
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

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.library.view.FixedListView;

public class CouponDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here afterwards marks the binding as cleared.
   */
  private CouponDetailActivity target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View llBackView;

  @UiThread
  public CouponDetailActivity_ViewBinding(CouponDetailActivity target) {
    // Uses the whole window, so every bound ID must exist somewhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponDetailActivity_ViewBinding(final CouponDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing from source or the view has another type,
    // naming the quoted field in the message.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvSourceName = Utils.findRequiredViewAsType(source, R.id.tv_sourceName, "field 'tvSourceName'", RoundTextView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_cardName, "field 'tvCardName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvEndAt = Utils.findRequiredViewAsType(source, R.id.tv_endAt, "field 'tvEndAt'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.tvFactoryNames = Utils.findRequiredViewAsType(source, R.id.tv_factoryNames, "field 'tvFactoryNames'", TextView.class);
    target.lvCardProjects = Utils.findRequiredViewAsType(source, R.id.lv_card_projects, "field 'lvCardProjects'", FixedListView.class);
    target.lvCardGoods = Utils.findRequiredViewAsType(source, R.id.lv_card_goods, "field 'lvCardGoods'", FixedListView.class);
    target.ivIneffective = Utils.findRequiredViewAsType(source, R.id.iv_ineffective, "field 'ivIneffective'", ImageView.class);
    target.llCardProjects = Utils.findRequiredViewAsType(source, R.id.ll_card_projects, "field 'llCardProjects'", LinearLayout.class);
    target.llCardGoods = Utils.findRequiredViewAsType(source, R.id.ll_card_goods, "field 'llCardGoods'", LinearLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.lvCardUse = Utils.findRequiredViewAsType(source, R.id.lv_card_use, "field 'lvCardUse'", FixedListView.class);
    target.llCouponDetail = Utils.findRequiredViewAsType(source, R.id.ll_coupon_detail, "field 'llCouponDetail'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.llUseDetail = Utils.findRequiredViewAsType(source, R.id.ll_use_detail, "field 'llUseDetail'", LinearLayout.class);
    target.llCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'llCount'", LinearLayout.class);
    // The back row is found without a type cast because only its click is needed.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely, so rapid taps call
    // onViewClicked once rather than several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDetailActivity target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.lhTvTitle = null;
    target.tvSourceName = null;
    target.tvCardName = null;
    target.tvMoney = null;
    target.tvEndAt = null;
    target.tvRule = null;
    target.tvFactoryNames = null;
    target.lvCardProjects = null;
    target.lvCardGoods = null;
    target.ivIneffective = null;
    target.llCardProjects = null;
    target.llCardGoods = null;
    target.tvCount = null;
    target.lvCardUse = null;
    target.llCouponDetail = null;
    target.tvType = null;
    target.llUseDetail = null;
    target.llCount = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
