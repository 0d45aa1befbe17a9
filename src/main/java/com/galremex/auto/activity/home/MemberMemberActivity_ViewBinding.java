/*
 * Connects the views of MemberMemberActivity to its fields and sends clicks on ll_right,
 * rtv_button, ll_back and tv_more to its onViewClicked. The constructor looks up each required
 * view in the given root, casts it and stores it in the activity. It keeps the four clickable
 * views so that unbind can remove their listeners. unbind clears every view field in the activity
 * and can run only once per binding.
 */
package com.galremex.auto.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class MemberMemberActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws IllegalStateException.
   */
  private MemberMemberActivity target;

  /**
   * Holds the ll_back view so unbind can remove its click listener.
   */
  private View view2131493343;

  /**
   * Holds the ll_right view, for the same listener removal.
   */
  private View view2131493451;

  /**
   * Holds the rtv_button view, for the same listener removal.
   */
  private View view2131493708;

  /**
   * Holds the tv_more view, for the same listener removal.
   */
  private View view2131494089;

  @UiThread
  public MemberMemberActivity_ViewBinding(MemberMemberActivity target) {
    // With no root given, views are looked up in the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberMemberActivity_ViewBinding(final MemberMemberActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once if the id is missing from the layout or the view is of
    // another type. The quoted text names the field in that error.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // ll_right is both a field and a click source, so it is found once, cast for the field and
    // kept for the listener.
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    view2131493451 = view;
    // Debounced listeners drop a click that comes right after another, so a fast double tap does
    // not run onViewClicked twice.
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
    view2131493708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvRightsCode = Utils.findRequiredViewAsType(source, R.id.tv_rights_code, "field 'tvRightsCode'", TextView.class);
    // ll_back and tv_more have no field in the activity; they are looked up only to get a click
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131493343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    view2131494089 = view;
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
    MemberMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the guard above rejects any later unbind.
    this.target = null;

    target.tvLeft = null;
    target.tvRight = null;
    target.llRight = null;
    target.lhTvTitle = null;
    target.listView = null;
    target.rtvButton = null;
    target.ivHead = null;
    target.tvPhone = null;
    target.tvRightsCode = null;

    // Removing the listeners drops the views' references to target through the anonymous click
    // classes.
    view2131493451.setOnClickListener(null);
    view2131493451 = null;
    view2131493708.setOnClickListener(null);
    view2131493708 = null;
    view2131493343.setOnClickListener(null);
    view2131493343 = null;
    view2131494089.setOnClickListener(null);
    view2131494089 = null;
  }
}
