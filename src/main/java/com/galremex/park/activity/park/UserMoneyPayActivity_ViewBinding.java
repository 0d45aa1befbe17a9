/*
 * Wires the views of a UserMoneyPayActivity to its fields. The constructor looks up each required
 * view by id under the source view and stores it on the target. The back layout also gets a
 * debounced click listener that forwards to onViewClicked. unbind reverses this by nulling the
 * target's fields and detaching that listener; it may run once, and a second call throws
 * IllegalStateException.
 */
package com.galremex.park.activity.park;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.library.view.gridpasswordview.GridPasswordView;
import com.galremex.park.R;

public class UserMoneyPayActivity_ViewBinding implements Unbinder {
  private UserMoneyPayActivity target;

  private View view2131296893;

  @UiThread
  public UserMoneyPayActivity_ViewBinding(UserMoneyPayActivity target) {
    // Uses the activity window's decor view as the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMoneyPayActivity_ViewBinding(final UserMoneyPayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // Kept so unbind can detach the click listener after the target reference is gone.
    view2131296893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.gpv = Utils.findRequiredViewAsType(source, R.id.gpv, "field 'gpv'", GridPasswordView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMoneyPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.llBack = null;
    target.lhTvTitle = null;
    target.tvMoney = null;
    target.tvText = null;
    target.gpv = null;

    view2131296893.setOnClickListener(null);
    view2131296893 = null;
  }
}
