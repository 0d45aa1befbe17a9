/*
 * Binds AllRightsActivity's title, header, member row and list views to its fields and sends
 * clicks on the back, right-header and add-member views to its onViewClicked, reversing this in
 * unbind. Views are looked up by id under the given root and cast to each field's type; a missing
 * id or wrong type throws at bind time. Clickable views are kept in fields so unbind can detach
 * their listeners. unbind works once and throws if target was already cleared.
 */
package com.galremex.auto.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.library.view.FixedListView;

public class AllRightsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its null value marks the bindings as already released.
   */
  private AllRightsActivity target;

  /**
   * These three fields hold the clickable views only so unbind can remove their listeners.
   */
  private View view2131493725;

  private View view2131493451;

  private View view2131493343;

  @UiThread
  public AllRightsActivity_ViewBinding(AllRightsActivity target) {
    // Searches from the decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllRightsActivity_ViewBinding(final AllRightsActivity target, View source) {
    this.target = target;

    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    // ll_right is both the llRight field and a click target, so it is fetched once, cast for the
    // field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    view2131493725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvAddMember = Utils.findRequiredViewAsType(source, R.id.tv_add_member, "field 'tvAddMember'", RoundTextView.class);
    // The add-member row is handled the same way: it is kept as a field and also wired to the
    // shared click handler.
    view = Utils.findRequiredView(source, R.id.ll_add_member, "field 'llAddMember' and method 'onViewClicked'");
    target.llAddMember = Utils.castView(view, R.id.ll_add_member, "field 'llAddMember'", LinearLayout.class);
    view2131493343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", FixedListView.class);
    // ll_back has no field in the activity, only a click handler.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131493451 = view;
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
    AllRightsActivity target = this.target;
    // A repeated unbind fails here rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.llRight = null;
    target.tvRight = null;
    target.tvAddMember = null;
    target.llAddMember = null;
    target.listView = null;

    // Detaching the listeners drops each view's reference to a listener that holds the activity.
    view2131493725.setOnClickListener(null);
    view2131493725 = null;
    view2131493451.setOnClickListener(null);
    view2131493451 = null;
    view2131493343.setOnClickListener(null);
    view2131493343 = null;
  }
}
