/*
 * Binds MyLockShareSetActivity's header, date and time pickers, price view and share button from a
 * root view by id. Eight clickable views, including the back button, get debouncing listeners that
 * all call the activity's onViewClicked. Here the back view is also stored as the activity field
 * llBack, while ll_right is stored but has no listener. unbind() releases everything once, and a
 * second call throws.
 */
package com.galremex.park.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.park.R;
import com.galremex.park.view.PMNumView;

/**
 * Binds the fields of MyLockShareSetActivity to their views and routes its clickable views to their handlers;
 * unbind() undoes it.
 */
public class MyLockShareSetActivity_ViewBinding implements Unbinder {
  /**
   * This reference is nulled by unbind() and is used to detect a repeated unbind.
   */
  private MyLockShareSetActivity target;

  /**
   * These keep the eight clicked views so their listeners can be removed in unbind(). Each one is
   * the same view as the matching activity field.
   */
  private View viewLlBack;
  private View viewTvBeginDate;
  private View viewTvEndDate;
  private View viewTvWeekend;
  private View viewTvBeginTime;
  private View viewTvEndTime;
  private View viewTvFreeTime;
  private View viewRtvShare;

  /**
   * Uses the decor view as root, so the activity's layout must already be set.
   */
  @UiThread
  public MyLockShareSetActivity_ViewBinding(MyLockShareSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Throws on the first id that is missing under source or whose view is not the expected class,
   * naming the field from the description.
   */
  @UiThread
  public MyLockShareSetActivity_ViewBinding(final MyLockShareSetActivity target, View source) {
    this.target = target;

    View view;
    // ll_back is both a field and a click target here, so it goes through findRequiredView,
    // castView and a listener rather than a click-only binding.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and the right-hand header views are stored with no listener, so taps on ll_right
    // are not routed by this binding.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // The two dates, the weekend, the two times and the free time are all stored and clickable,
    // and each forwards to the same handler.
    view = Utils.findRequiredView(source, R.id.tv_begin_date, "field 'tvBeginDate' and method 'onViewClicked'");
    target.tvBeginDate = Utils.castView(view, R.id.tv_begin_date, "field 'tvBeginDate'", TextView.class);
    viewTvBeginDate = view;
    // With one shared handler for eight views, the activity must branch on the view id to tell
    // them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onViewClicked'");
    target.tvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    viewTvEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weekend, "field 'tvWeekend' and method 'onViewClicked'");
    target.tvWeekend = Utils.castView(view, R.id.tv_weekend, "field 'tvWeekend'", TextView.class);
    viewTvWeekend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_begin_time, "field 'tvBeginTime' and method 'onViewClicked'");
    target.tvBeginTime = Utils.castView(view, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
    viewTvBeginTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    viewTvEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_free_time, "field 'tvFreeTime' and method 'onViewClicked'");
    target.tvFreeTime = Utils.castView(view, R.id.tv_free_time, "field 'tvFreeTime'", TextView.class);
    viewTvFreeTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The advice text and the PMNumView price input are stored only, and no click is bound on
    // them.
    target.tvMoneyAdvise = Utils.findRequiredViewAsType(source, R.id.tv_money_advise, "field 'tvMoneyAdvise'", TextView.class);
    target.pmnvPrice = Utils.findRequiredViewAsType(source, R.id.pmnv_price, "field 'pmnvPrice'", PMNumView.class);
    // The share button must be a RoundTextView in the layout, or the cast throws.
    view = Utils.findRequiredView(source, R.id.rtv_share, "field 'rtvShare' and method 'onViewClicked'");
    target.rtvShare = Utils.castView(view, R.id.rtv_share, "field 'rtvShare'", RoundTextView.class);
    viewRtvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the binding once and must not be called again.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyLockShareSetActivity target = this.target;
    // Since target is nulled on the next line, any later call stops here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every one of the thirteen activity fields set above is cleared, so the activity must not
    // read them after unbinding.
    target.llBack = null;
    target.lhTvTitle = null;
    target.llRight = null;
    target.tvRight = null;
    target.tvBeginDate = null;
    target.tvEndDate = null;
    target.tvWeekend = null;
    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.tvFreeTime = null;
    target.tvMoneyAdvise = null;
    target.pmnvPrice = null;
    target.rtvShare = null;

    // Listeners are removed view by view, and each saved reference is then dropped so nothing here
    // still points at the layout.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewTvBeginDate.setOnClickListener(null);
    viewTvBeginDate = null;
    viewTvEndDate.setOnClickListener(null);
    viewTvEndDate = null;
    viewTvWeekend.setOnClickListener(null);
    viewTvWeekend = null;
    viewTvBeginTime.setOnClickListener(null);
    viewTvBeginTime = null;
    viewTvEndTime.setOnClickListener(null);
    viewTvEndTime = null;
    viewTvFreeTime.setOnClickListener(null);
    viewTvFreeTime = null;
    viewRtvShare.setOnClickListener(null);
    viewRtvShare = null;
  }
}
