/*
 * Binds OperateRecordDetailActivity's views by id and connects the back row to its no-argument
 * onViewClicked. The constructor fills sixteen fields of the activity with required views: most
 * are cast to TextView or LinearLayout, and the three dividers stay plain Views. unbind nulls
 * those same fields and detaches the click listener, and it throws if it is called a second time.
 */
package com.galremex.park.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.park.R;

public class OperateRecordDetailActivity_ViewBinding implements Unbinder {
  private OperateRecordDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener; there is no field for this view in the
   * activity.
   */
  private View llBackView;

  @UiThread
  public OperateRecordDetailActivity_ViewBinding(OperateRecordDetailActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperateRecordDetailActivity_ViewBinding(final OperateRecordDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // the wrong type.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvLockID = Utils.findRequiredViewAsType(source, R.id.tv_lockID, "field 'tvLockID'", TextView.class);
    target.tvLotName = Utils.findRequiredViewAsType(source, R.id.tv_lotName, "field 'tvLotName'", TextView.class);
    target.tvLotAddress = Utils.findRequiredViewAsType(source, R.id.tv_lotAddress, "field 'tvLotAddress'", TextView.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_beginTime, "field 'tvBeginTime'", TextView.class);
    target.tvRecordMin = Utils.findRequiredViewAsType(source, R.id.tv_recordMin, "field 'tvRecordMin'", TextView.class);
    target.tvMoneyType = Utils.findRequiredViewAsType(source, R.id.tv_moneyType, "field 'tvMoneyType'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'tvCreateTime'", TextView.class);
    target.tvUserLoginName = Utils.findRequiredViewAsType(source, R.id.tv_userLoginName, "field 'tvUserLoginName'", TextView.class);
    target.llBeginTime = Utils.findRequiredViewAsType(source, R.id.ll_beginTime, "field 'llBeginTime'", LinearLayout.class);
    target.llRecordMin = Utils.findRequiredViewAsType(source, R.id.ll_recordMin, "field 'llRecordMin'", LinearLayout.class);
    target.llMoneyType = Utils.findRequiredViewAsType(source, R.id.ll_moneyType, "field 'llMoneyType'", LinearLayout.class);
    // The dividers are typed only as View, so they are found without a cast.
    target.divBeginTime = Utils.findRequiredView(source, R.id.div_beginTime, "field 'divBeginTime'");
    target.divRecordMin = Utils.findRequiredView(source, R.id.div_recordMin, "field 'divRecordMin'");
    target.divMoneyType = Utils.findRequiredView(source, R.id.div_moneyType, "field 'divMoneyType'");
    target.txtCreateTime = Utils.findRequiredViewAsType(source, R.id.txt_createTime, "field 'txtCreateTime'", TextView.class);
    // ll_back is bound only for its click; the error text names the method rather than a field.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    // Repeat clicks arriving in quick succession are dropped, so onBackPressed is not triggered
    // twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OperateRecordDetailActivity target = this.target;
    // A null target means unbind already ran, so it throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.tvLockID = null;
    target.tvLotName = null;
    target.tvLotAddress = null;
    target.tvBeginTime = null;
    target.tvRecordMin = null;
    target.tvMoneyType = null;
    target.tvCreateTime = null;
    target.tvUserLoginName = null;
    target.llBeginTime = null;
    target.llRecordMin = null;
    target.llMoneyType = null;
    target.divBeginTime = null;
    target.divRecordMin = null;
    target.divMoneyType = null;
    target.txtCreateTime = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
