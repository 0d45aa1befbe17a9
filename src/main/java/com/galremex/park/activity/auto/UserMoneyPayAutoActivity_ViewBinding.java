/*
 * Binds the views of UserMoneyPayAutoActivity from its layout and releases them again. The
 * constructor looks up each required view by id, stores it on the activity's fields and sends
 * back-row clicks to the activity's onViewClicked. unbind nulls those fields and detaches the
 * click listener, and it can succeed only once per binding.
 */
package com.galremex.park.activity.auto;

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

public class UserMoneyPayAutoActivity_ViewBinding implements Unbinder {
  private UserMoneyPayAutoActivity target;

  /**
   * Kept separately so unbind can still remove the click listener after the activity's llBack
   * field has been cleared.
   */
  private View llBackView;

  @UiThread
  public UserMoneyPayAutoActivity_ViewBinding(UserMoneyPayAutoActivity target) {
    // Searches from the window's decor view, so every bound id must exist somewhere in the
    // activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMoneyPayAutoActivity_ViewBinding(final UserMoneyPayAutoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description text if ll_back is absent, so a layout without
    // it breaks binding at construction time.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener filters out rapid repeated clicks, so a quick double tap does not
    // run onViewClicked twice.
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
    UserMoneyPayAutoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind call fail at the check above.
    this.target = null;

    target.llBack = null;
    target.lhTvTitle = null;
    target.tvMoney = null;
    target.tvText = null;
    target.gpv = null;

    // Removing the listener drops the view's reference to the activity held by the anonymous
    // listener.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
