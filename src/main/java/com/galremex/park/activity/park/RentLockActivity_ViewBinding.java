/*
 * Connects RentLockActivity to its layout. The constructor looks up each view by ID in source,
 * stores it in the matching activity field, and attaches click listeners that forward to
 * onViewClicked for tv_next, ll_back and ll_shoufei. The one-argument constructor uses the
 * activity's window decor view, so the layout must already be set. unbind reverses this once,
 * clearing the fields and the listeners; the held views let it detach listeners from views that
 * have no activity field.
 */
package com.galremex.park.activity.park;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.park.R;
import com.galremex.library.view.FixedGridView;

public class RentLockActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null here marks the bindings as already cleared.
   */
  private RentLockActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for the two fields below.
   */
  private View view2131298126;

  private View view2131296893;

  private View view2131297107;

  @UiThread
  public RentLockActivity_ViewBinding(RentLockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentLockActivity_ViewBinding(final RentLockActivity target, View source) {
    this.target = target;

    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvLockNum = Utils.findRequiredViewAsType(source, R.id.tv_lock_num, "field 'tvLockNum'", TextView.class);
    target.tvLotName = Utils.findRequiredViewAsType(source, R.id.tv_lot_name, "field 'tvLotName'", TextView.class);
    target.tvLotAddress = Utils.findRequiredViewAsType(source, R.id.tv_lot_address, "field 'tvLotAddress'", TextView.class);
    target.tvShoufei = Utils.findRequiredViewAsType(source, R.id.tv_shoufei, "field 'tvShoufei'", TextView.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", FixedGridView.class);
    target.tvRentDate = Utils.findRequiredViewAsType(source, R.id.tv_rent_date, "field 'tvRentDate'", TextView.class);
    target.tvRentMoney = Utils.findRequiredViewAsType(source, R.id.tv_rent_money, "field 'tvRentMoney'", TextView.class);
    // tv_next is both a field and a click target, so it is looked up once as a plain View, cast
    // for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", RoundTextView.class);
    view2131298126 = view;
    // doClick hands the tapped view to onViewClicked, whose switch on the view ID picks the
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131296893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shoufei, "method 'onViewClicked'");
    view2131297107 = view;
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
    RentLockActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.tvLockNum = null;
    target.tvLotName = null;
    target.tvLotAddress = null;
    target.tvShoufei = null;
    target.gv = null;
    target.tvRentDate = null;
    target.tvRentMoney = null;
    target.tvNext = null;
    target.tvProtocol = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    view2131298126.setOnClickListener(null);
    view2131298126 = null;
    view2131296893.setOnClickListener(null);
    view2131296893 = null;
    view2131297107.setOnClickListener(null);
    view2131297107 = null;
  }
}
