/*
 * Binds MyCarActivity's layout views to its fields and routes clicks on six views to its
 * onViewClicked method, then undoes both in unbind. The constructor finds each view by id under
 * the given root and casts it to the field's type. It also keeps each clickable view in a private
 * field so unbind can later detach its listener. An instance serves one binding: create it after
 * the layout is set, and call unbind at most once, since a second call throws.
 */
package com.galremex.auto.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.library.view.FixedListView;

/**
 * Holds the activity until unbind and the six click-target views whose listeners must be removed;
 * a null target marks the binding as already cleared.
 */
public class MyCarActivity_ViewBinding implements Unbinder {
  private MyCarActivity target;

  private View llRightClickView;
  private View tvJoinClickView;
  private View tvActiveClickView;
  private View ivPlatformClickView;
  private View ivBusinessClickView;
  private View llBackClickView;

  @UiThread
  public MyCarActivity_ViewBinding(MyCarActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCarActivity_ViewBinding(final MyCarActivity target, View source) {
    // Each findRequiredView call throws IllegalStateException naming the field when the id is
    // absent under source, so a missing view fails here rather than later as a
    // NullPointerException; the description strings only feed that message.
    this.target = target;

    View view;
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    llRightClickView = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier one is still
    // pending in the same frame, so a double tap reaches onViewClicked once; every listener passes
    // the clicked view so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.llMember = Utils.findRequiredViewAsType(source, R.id.ll_member, "field 'llMember'", LinearLayout.class);
    target.tvMemberNumber = Utils.findRequiredViewAsType(source, R.id.tv_memberNumber, "field 'tvMemberNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_join, "field 'tvJoin' and method 'onViewClicked'");
    target.tvJoin = Utils.castView(view, R.id.tv_join, "field 'tvJoin'", RoundTextView.class);
    tvJoinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_active, "field 'tvActive' and method 'onViewClicked'");
    target.tvActive = Utils.castView(view, R.id.tv_active, "field 'tvActive'", RoundTextView.class);
    tvActiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flvMember = Utils.findRequiredViewAsType(source, R.id.flv_member, "field 'flvMember'", FixedListView.class);
    target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tvCardNum'", TextView.class);
    target.flvRights = Utils.findRequiredViewAsType(source, R.id.flv_rights, "field 'flvRights'", FixedListView.class);
    target.rllNoData = Utils.findRequiredViewAsType(source, R.id.rll_no_data, "field 'rllNoData'", RoundLinearLayout.class);
    target.llCardNum = Utils.findRequiredViewAsType(source, R.id.ll_card_num, "field 'llCardNum'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_platform, "field 'ivPlatform' and method 'onViewClicked'");
    target.ivPlatform = Utils.castView(view, R.id.iv_platform, "field 'ivPlatform'", ImageView.class);
    ivPlatformClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_business, "field 'ivBusiness' and method 'onViewClicked'");
    target.ivBusiness = Utils.castView(view, R.id.iv_business, "field 'ivBusiness'", ImageView.class);
    ivBusinessClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_back has no field on the activity; only its click is bound, so the view is kept here
    // solely so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackClickView = view;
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
    MyCarActivity target = this.target;
    // A second unbind throws instead of clearing twice, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view references means no view is reached through these fields after
    // unbind.
    target.tvRight = null;
    target.llRight = null;
    target.lhTvTitle = null;
    target.llHeader = null;
    target.llMember = null;
    target.tvMemberNumber = null;
    target.tvJoin = null;
    target.tvActive = null;
    target.flvMember = null;
    target.tvCardNum = null;
    target.flvRights = null;
    target.rllNoData = null;
    target.llCardNum = null;
    target.ivPlatform = null;
    target.ivBusiness = null;

    // Each anonymous listener captures the activity, so the listeners are cleared to release it
    // along with the kept views.
    llRightClickView.setOnClickListener(null);
    llRightClickView = null;
    tvJoinClickView.setOnClickListener(null);
    tvJoinClickView = null;
    tvActiveClickView.setOnClickListener(null);
    tvActiveClickView = null;
    ivPlatformClickView.setOnClickListener(null);
    ivPlatformClickView = null;
    ivBusinessClickView.setOnClickListener(null);
    ivBusinessClickView = null;
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
  }
}
