/*
 * Connects MyLockJustLookActivity's @BindView fields and its single onViewClicked handler to views
 * in a layout, and later disconnects them. The constructor looks up each id under a root view and
 * casts it to the field's type. For the eight clickable ids it also installs a listener that
 * forwards to onViewClicked. Those eight views are kept in fields here, because ll_back,
 * tv_up_lock and tv_down_lock have no field in the activity and must still be reachable when
 * unbinding. unbind reverses all of this and may run only once.
 */
package com.galremex.park.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.library.view.TagFlowLayout;
import com.galremex.park.R;

public class MyLockJustLookActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, and its null value marks the binding as already released.
   */
  private MyLockJustLookActivity target;

  /**
   * Each clickable view is kept here so that unbind can detach its listener.
   */
  private View tvWaitView;
  private View tvEditView;
  private View llRightView;
  private View tvShareView;
  private View tvShareDetailView;
  private View llBackView;
  private View tvUpLockView;
  private View tvDownLockView;

  @UiThread
  public MyLockJustLookActivity_ViewBinding(MyLockJustLookActivity target) {
    // With no explicit root, the activity's decor view is searched, which covers the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLockJustLookActivity_ViewBinding(final MyLockJustLookActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException if the id is missing or has the wrong type.
    // The quoted text names the field for that error message.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvTelephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tvTelephone'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Views that are both a field and a click target are found once, cast for the field, then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_wait, "field 'tvWait' and method 'onViewClicked'");
    target.tvWait = Utils.castView(view, R.id.tv_wait, "field 'tvWait'", RoundTextView.class);
    tvWaitView = view;
    // DebouncingOnClickListener ignores further clicks until the next frame, so a double tap
    // cannot run onViewClicked twice, for example starting two child activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", RoundTextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llYuanyin = Utils.findRequiredViewAsType(source, R.id.ll_yuanyin, "field 'llYuanyin'", LinearLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    llRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", RoundTextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_detail, "field 'tvShareDetail' and method 'onViewClicked'");
    target.tvShareDetail = Utils.castView(view, R.id.tv_share_detail, "field 'tvShareDetail'", RoundTextView.class);
    tvShareDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLock = Utils.findRequiredViewAsType(source, R.id.ll_lock, "field 'llLock'", LinearLayout.class);
    target.tvYuanyin = Utils.findRequiredViewAsType(source, R.id.tv_yuanyin, "field 'tvYuanyin'", TextView.class);
    target.tfl = Utils.findRequiredViewAsType(source, R.id.tfl, "field 'tfl'", TagFlowLayout.class);
    // ll_back, tv_up_lock and tv_down_lock get only a listener. The activity has no field for
    // them.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_up_lock, "method 'onViewClicked'");
    tvUpLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_down_lock, "method 'onViewClicked'");
    tvDownLockView = view;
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
    MyLockJustLookActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout views after unbind.
    target.lhTvTitle = null;
    target.tvAddress = null;
    target.tvCode = null;
    target.tvSign = null;
    target.tvTelephone = null;
    target.tvInfo = null;
    target.recyclerView = null;
    target.tvWait = null;
    target.tvEdit = null;
    target.llYuanyin = null;
    target.tvRight = null;
    target.llRight = null;
    target.tvShare = null;
    target.tvShareDetail = null;
    target.llLock = null;
    target.tvYuanyin = null;
    target.tfl = null;

    // Each stored view has its listener removed and is then released. This relies on the
    // constructor having set all eight views, otherwise these calls would hit null.
    tvWaitView.setOnClickListener(null);
    tvWaitView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    llRightView.setOnClickListener(null);
    llRightView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvShareDetailView.setOnClickListener(null);
    tvShareDetailView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvUpLockView.setOnClickListener(null);
    tvUpLockView = null;
    tvDownLockView.setOnClickListener(null);
    tvDownLockView = null;
  }
}
