/*
 * Binds the fragment's list, join-member row and label from an inflated view, routes row clicks to
 * onViewClicked, and clears those references again on unbind.
 */
package com.galremex.auto.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;

public class AllRightsFragment_ViewBinding implements Unbinder {
  private AllRightsFragment target;

  /**
   * Keeps the clickable row so unbind can remove its listener.
   */
  private View view2131493333;

  @UiThread
  public AllRightsFragment_ViewBinding(final AllRightsFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the layout lacks the view, so the layout must contain all
    // three IDs.
    target.tvAddMember = Utils.findRequiredViewAsType(source, R.id.tv_add_member, "field 'tvAddMember'", RoundTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_member, "field 'llAddMember' and method 'onViewClicked'");
    target.llAddMember = Utils.castView(view, R.id.ll_add_member, "field 'llAddMember'", LinearLayout.class);
    view2131493333 = view;
    // Row clicks go through ButterKnife's debouncing listener before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllRightsFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddMember = null;
    target.llAddMember = null;
    target.listView = null;

    view2131493333.setOnClickListener(null);
    view2131493333 = null;
  }
}
