/*
 * Connects a LockDetailSharingActivity to its layout views through ButterKnife helpers, and later
 * releases those links. The constructor finds each required view by id and stores typed references
 * in the activity's fields. It also gives six views debouncing click listeners that all forward to
 * the activity's single onViewClicked method. Those six clickable views are kept in this object's
 * own fields so that unbind can detach their listeners. Binding needs the activity's views to
 * exist already, and unbind may run only once.
 */
package com.galremex.park.activity.park;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.library.view.TagFlowLayout;
import com.galremex.park.R;

public class LockDetailSharingActivity_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind and then marks that the bindings were already cleared.
   */
  private LockDetailSharingActivity target;

  /**
   * These view fields exist because four clickable views (ll_back, ll_shoufei, tv_appointment,
   * tv_daohang) have no activity field, so only this object can reach them to remove their
   * listeners.
   */
  private View llRightView;

  private View tvProtocolView;

  private View llBackView;

  private View llShoufeiView;

  private View tvAppointmentView;

  private View tvDaohangView;

  @UiThread
  public LockDetailSharingActivity_ViewBinding(LockDetailSharingActivity target) {
    // The window's decor view is the search root, so any view in the window's hierarchy can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockDetailSharingActivity_ViewBinding(final LockDetailSharingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvShareTime = Utils.findRequiredViewAsType(source, R.id.tv_share_time, "field 'tvShareTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tfl = Utils.findRequiredViewAsType(source, R.id.tfl, "field 'tfl'", TagFlowLayout.class);
    target.tvHourMoney = Utils.findRequiredViewAsType(source, R.id.tv_hour_money, "field 'tvHourMoney'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // The message names both the field and the method, so a missing view reports every binding
    // that depends on it.
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    llRightView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled
    // on the main thread, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the clicked view to the same method, so onViewClicked must tell
        // the six views apart from the view it receives.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view is bound only for its click, and the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shoufei, "method 'onViewClicked'");
    llShoufeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_appointment, "method 'onViewClicked'");
    tvAppointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_daohang, "method 'onViewClicked'");
    tvDaohangView = view;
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
    LockDetailSharingActivity target = this.target;
    // A second call to unbind fails here instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so the check above rejects any later call.
    this.target = null;

    target.lhTvTitle = null;
    target.tvAddress = null;
    target.tvNum = null;
    target.tvShareTime = null;
    target.tvContent = null;
    target.tfl = null;
    target.tvHourMoney = null;
    target.ivRight = null;
    target.tvRight = null;
    target.llRight = null;
    target.tvProtocol = null;

    // Each anonymous listener captures the activity through the final target parameter, so
    // removing the listeners stops the views from keeping the activity reachable.
    llRightView.setOnClickListener(null);
    llRightView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    llShoufeiView.setOnClickListener(null);
    llShoufeiView = null;
    tvAppointmentView.setOnClickListener(null);
    tvAppointmentView = null;
    tvDaohangView.setOnClickListener(null);
    tvDaohangView = null;
  }
}
