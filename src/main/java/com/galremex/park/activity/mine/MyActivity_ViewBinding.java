/*
 * Assigns MyActivity's title, head image and three profile text views from a root view, and
 * attaches a debounced listener to each of the seven tappable rows. Every listener forwards to
 * onViewClicked, which switches on the view id. Each row view is kept in its own field because the
 * activity has no field for the rows; unbind() uses these to detach the listeners once the
 * activity's fields are cleared.
 */
package com.galremex.park.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.park.R;

/**
 * Binds the fields of MyActivity to their views and routes its clickable views to their handlers;
 * unbind() undoes it.
 */
public class MyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(), which checks it to refuse a second call.
   */
  private MyActivity target;

  private View viewLlBack;
  private View viewLlHead;
  private View viewLlName;
  private View viewLlPhone;
  private View viewLlTrueName;
  private View viewLlMyCar;
  private View viewLlQr;

  @UiThread
  public MyActivity_ViewBinding(MyActivity target) {
    // The decor view is the root of the whole window, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyActivity_ViewBinding(final MyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of another type, naming the field in
    // the message.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvTrueName = Utils.findRequiredViewAsType(source, R.id.tv_true_name, "field 'tvTrueName'", TextView.class);
    // A row bound only for taps; the string names just the method for the missing-view error.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
    // The debouncing listener drops a tap that follows another too quickly, so a double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_head, "method 'onViewClicked'");
    viewLlHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_name, "method 'onViewClicked'");
    viewLlName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onViewClicked'");
    viewLlPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_true_name, "method 'onViewClicked'");
    viewLlTrueName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_car, "method 'onViewClicked'");
    viewLlMyCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qr, "method 'onViewClicked'");
    viewLlQr = view;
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
    MyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a failure later in this method still leaves
    // the binding marked as released.
    this.target = null;

    target.lhTvTitle = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvTrueName = null;

    // Each listener held a reference to the activity; removing it lets the rows outlive the
    // activity without keeping it.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewLlHead.setOnClickListener(null);
    viewLlHead = null;
    viewLlName.setOnClickListener(null);
    viewLlName = null;
    viewLlPhone.setOnClickListener(null);
    viewLlPhone = null;
    viewLlTrueName.setOnClickListener(null);
    viewLlTrueName = null;
    viewLlMyCar.setOnClickListener(null);
    viewLlMyCar = null;
    viewLlQr.setOnClickListener(null);
    viewLlQr = null;
  }
}
