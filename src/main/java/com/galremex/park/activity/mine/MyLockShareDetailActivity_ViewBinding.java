/*
 * Looks up each widget of MyLockShareDetailActivity by ID, casts it into the activity's fields and
 * routes the four click targets to onViewClicked. The lookups fail on missing views, so the
 * binding must be created after the layout is set. unbind reverses every field assignment and
 * listener.
 */
package com.galremex.park.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.park.R;
import com.galremex.park.view.PMNumView;

public class MyLockShareDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null target marks the binding as already cleared.
   */
  private MyLockShareDetailActivity target;

  /**
   * The click views are kept so unbind can detach their listeners; the back view has no field in
   * the activity, so this is its only reference.
   */
  private View viewShareCancel;

  private View viewDownLock;

  private View viewUpLock;

  private View viewBack;

  @UiThread
  public MyLockShareDetailActivity_ViewBinding(MyLockShareDetailActivity target) {
    // Searches from the window's decor view, so every ID must exist in the layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLockShareDetailActivity_ViewBinding(final MyLockShareDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws with the quoted description when the ID is absent or the view has another type, so
    // layout and field types must match.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvBeginDate = Utils.findRequiredViewAsType(source, R.id.tv_begin_date, "field 'tvBeginDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.tvWeekend = Utils.findRequiredViewAsType(source, R.id.tv_weekend, "field 'tvWeekend'", TextView.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvFreeTime = Utils.findRequiredViewAsType(source, R.id.tv_free_time, "field 'tvFreeTime'", TextView.class);
    target.pmnvPrice = Utils.findRequiredViewAsType(source, R.id.pmnv_price, "field 'pmnvPrice'", PMNumView.class);
    target.tvTextHourMoney = Utils.findRequiredViewAsType(source, R.id.tv_text_hour_money, "field 'tvTextHourMoney'", TextView.class);
    target.tvMoneyAdvise = Utils.findRequiredViewAsType(source, R.id.tv_money_advise, "field 'tvMoneyAdvise'", TextView.class);
    target.rtvState = Utils.findRequiredViewAsType(source, R.id.rtv_state, "field 'rtvState'", RoundTextView.class);
    view = Utils.findRequiredView(source, R.id.rtv_share_cancel, "field 'rtvShareCancel' and method 'onViewClicked'");
    target.rtvShareCancel = Utils.castView(view, R.id.rtv_share_cancel, "field 'rtvShareCancel'", RoundTextView.class);
    viewShareCancel = view;
    // DebouncingOnClickListener drops further clicks until its reset is posted back on the main
    // thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_down_lock, "field 'tvDownLock' and method 'onViewClicked'");
    target.tvDownLock = Utils.castView(view, R.id.tv_down_lock, "field 'tvDownLock'", RoundTextView.class);
    viewDownLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_up_lock, "field 'tvUpLock' and method 'onViewClicked'");
    target.tvUpLock = Utils.castView(view, R.id.tv_up_lock, "field 'tvUpLock'", RoundTextView.class);
    viewUpLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_back is bound only for its click and gets no field.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewBack = view;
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
    MyLockShareDetailActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.tvBeginDate = null;
    target.tvEndDate = null;
    target.tvWeekend = null;
    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.tvFreeTime = null;
    target.pmnvPrice = null;
    target.tvTextHourMoney = null;
    target.tvMoneyAdvise = null;
    target.rtvState = null;
    target.rtvShareCancel = null;
    target.tvDownLock = null;
    target.tvUpLock = null;

    // The listeners are removed so these views no longer reach the activity through the anonymous
    // classes.
    viewShareCancel.setOnClickListener(null);
    viewShareCancel = null;
    viewDownLock.setOnClickListener(null);
    viewDownLock = null;
    viewUpLock.setOnClickListener(null);
    viewUpLock = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
