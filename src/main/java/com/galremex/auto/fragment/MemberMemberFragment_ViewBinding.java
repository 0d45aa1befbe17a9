/*
 * Wires a fragment's views to its fields and routes clicks on three of them to its onViewClicked
 * method, then undoes both in unbind. The constructor looks up each id in the inflated source
 * view, casts it to the field's type and assigns it directly on the target. It keeps the clickable
 * views in private fields so unbind can detach their listeners later. The constructor runs on the
 * UI thread after inflation, and unbind may succeed only once.
 */
package com.galremex.auto.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;

public class MemberMemberFragment_ViewBinding implements Unbinder {
  private MemberMemberFragment target;

  private View llRightView;

  private View rtvButtonView;

  private View tvMoreView;

  @UiThread
  public MemberMemberFragment_ViewBinding(final MemberMemberFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // the quoted text names the field in that error message.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // An id that also carries a click handler is found first as a plain view and then cast, so one
    // object serves as the field, the click source and the reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    llRightView = view;
    // The debouncing listener ignores further clicks until the main thread has moved past the
    // current one, so a fast double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.rtv_button, "field 'rtvButton' and method 'onViewClicked'");
    target.rtvButton = Utils.castView(view, R.id.rtv_button, "field 'rtvButton'", RoundTextView.class);
    rtvButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvRightsCode = Utils.findRequiredViewAsType(source, R.id.tv_rights_code, "field 'tvRightsCode'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // tv_more has a click handler but no field on the fragment, so tvMoreView is the only
    // reference kept to it.
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    tvMoreView = view;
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
    MemberMemberFragment target = this.target;
    // Nulling the target first makes a second call fail here instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvRight = null;
    target.llRight = null;
    target.lhTvTitle = null;
    target.listView = null;
    target.rtvButton = null;
    target.ivHead = null;
    target.tvPhone = null;
    target.tvRightsCode = null;
    target.swipeRefreshLayout = null;

    // The listeners capture the final target, so removing them stops these views from keeping the
    // fragment reachable after unbinding.
    llRightView.setOnClickListener(null);
    llRightView = null;
    rtvButtonView.setOnClickListener(null);
    rtvButtonView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
