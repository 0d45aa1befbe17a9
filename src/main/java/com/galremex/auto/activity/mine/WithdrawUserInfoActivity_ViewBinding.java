/*
 * Wires WithdrawUserInfoActivity's five labels and two clickable views. The constructor finds each
 * required view under the given root and assigns the labels to the activity's fields. The back
 * area and the button get a debouncing listener that calls onViewClicked. Those two views are held
 * here so unbind can detach their listeners, and unbind throws if called a second time.
 */
package com.galremex.auto.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;

public class WithdrawUserInfoActivity_ViewBinding implements Unbinder {
  private WithdrawUserInfoActivity target;

  private View view2131493343;

  private View view2131493708;

  @UiThread
  public WithdrawUserInfoActivity_ViewBinding(WithdrawUserInfoActivity target) {
    // Searches under the window's decor view, so this must run after the activity has set its
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawUserInfoActivity_ViewBinding(final WithdrawUserInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    // Neither clickable view has a field in the activity; each is fetched only to attach the
    // listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131493343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_button, "method 'onViewClicked'");
    view2131493708 = view;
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
    WithdrawUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.tvName = null;
    target.tvCard = null;
    target.tvPhone = null;
    target.tvAccount = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity along with the
    // stored view references.
    view2131493343.setOnClickListener(null);
    view2131493343 = null;
    view2131493708.setOnClickListener(null);
    view2131493708 = null;
  }
}
