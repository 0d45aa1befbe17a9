/*
 * Ties PointDetailActivity's annotated fields to views in its layout and routes clicks on
 * tv_button and ll_back to its onViewClicked method. The constructor looks up each view by ID in
 * the source view and casts it to the field's type. Every lookup goes through Utils' required-view
 * helpers, whose description strings name the field or method concerned. The two clickable views
 * are kept in fields so that unbind can later detach their listeners. unbind clears the bound
 * fields and may run only once per binding.
 */
package com.galremex.drive.activity.netPoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.drive.R;
import com.galremex.library.view.FixedListView;

public class PointDetailActivity_ViewBinding implements Unbinder {
  private PointDetailActivity target;

  private View tvButtonView;
  private View llBackView;

  @UiThread
  public PointDetailActivity_ViewBinding(PointDetailActivity target) {
    // With only the activity given, the window's decor view is the root searched for every ID.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointDetailActivity_ViewBinding(final PointDetailActivity target, View source) {
    this.target = target;

    View view;
    target.ivAdContainer = Utils.findRequiredViewAsType(source, R.id.iv_ad_container, "field 'ivAdContainer'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.tvFreeNum = Utils.findRequiredViewAsType(source, R.id.tv_free_num, "field 'tvFreeNum'", TextView.class);
    target.lvActivity = Utils.findRequiredViewAsType(source, R.id.lv_activity, "field 'lvActivity'", FixedListView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    // tv_button is both a bound field and a click target, so it is fetched as a plain View first
    // and then cast, keeping the same View for the listener.
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onViewClicked'");
    target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", RoundTextView.class);
    tvButtonView = view;
    // The DebouncingOnClickListener forwards the clicked view, which lets onViewClicked tell the
    // two buttons apart by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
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
    PointDetailActivity target = this.target;
    // target is nulled right after this check, so a second call to unbind throws instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdContainer = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.tvTotalNum = null;
    target.tvFreeNum = null;
    target.lvActivity = null;
    target.tvDistance = null;
    target.tvButton = null;

    // Removing the listeners stops the views from keeping references to the activity through the
    // anonymous click listeners.
    tvButtonView.setOnClickListener(null);
    tvButtonView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
