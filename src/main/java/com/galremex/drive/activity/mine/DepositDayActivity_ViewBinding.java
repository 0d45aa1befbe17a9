/*
 * Binds the views of a DepositDayActivity to its fields and sends clicks on four of them to its
 * onViewClicked method, then undoes all of it in unbind. The constructor finds each view by id
 * under the given root, casts it to the field's type and stores it on the target. The four
 * clickable views are also kept in this object's own fields, so unbind can detach their listeners
 * after the target's fields are cleared. unbind must run at most once per binding, after the
 * constructor has finished.
 */
package com.galremex.drive.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.drive.R;

public class DepositDayActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, which is how a repeat unbind
   * call is detected.
   */
  private DepositDayActivity target;

  /**
   * Each clickable view is held here because unbind must remove every listener, and ll_back has no
   * field on the target to reach it through.
   */
  private View view2131427521;

  private View view2131427736;

  private View view2131427735;

  private View view2131427518;

  @UiThread
  public DepositDayActivity_ViewBinding(DepositDayActivity target) {
    // Uses the window's decor view as the search root, so the ids are looked up across the whole
    // window; the content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositDayActivity_ViewBinding(final DepositDayActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent under source, with the field name in the
    // message, so a layout missing any of these views fails here rather than later with a null
    // field.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    view2131427521 = view;
    // The debouncing listener drops clicks that follow too closely on an earlier one, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this one handler, which gets the clicked view and so has
        // to branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rb_short, "field 'rbShort' and method 'onViewClicked'");
    target.rbShort = Utils.castView(view, R.id.rb_short, "field 'rbShort'", RadioButton.class);
    view2131427736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_long, "field 'rbLong' and method 'onViewClicked'");
    target.rbLong = Utils.castView(view, R.id.rb_long, "field 'rbLong'", RadioButton.class);
    view2131427735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.buttonLeft = Utils.findRequiredViewAsType(source, R.id.button_left, "field 'buttonLeft'", RoundTextView.class);
    target.buttonRight = Utils.findRequiredViewAsType(source, R.id.button_right, "field 'buttonRight'", RoundTextView.class);
    // ll_back gets only the click handler and no field, so after this the view is reachable only
    // through view2131427518.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131427518 = view;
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
    DepositDayActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the check above catches any repeat call.
    this.target = null;

    target.tvRight = null;
    target.llRight = null;
    target.lhTvTitle = null;
    target.ivLock = null;
    target.tvHint = null;
    target.tvMoney = null;
    target.llMoney = null;
    target.rbShort = null;
    target.rbLong = null;
    target.rgType = null;
    target.tvRemark = null;
    target.buttonLeft = null;
    target.buttonRight = null;

    // Removing the listeners drops their captured reference to the activity, so views that outlive
    // it no longer hold it in memory.
    view2131427521.setOnClickListener(null);
    view2131427521 = null;
    view2131427736.setOnClickListener(null);
    view2131427736 = null;
    view2131427735.setOnClickListener(null);
    view2131427735 = null;
    view2131427518.setOnClickListener(null);
    view2131427518 = null;
  }
}
