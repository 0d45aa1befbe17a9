/*
 * Binds MyLockAddEditActivity's text, input, list and tag views from a root view by id, and routes
 * seven clickable views through debouncing listeners to the activity's one onViewClicked method.
 * The three EditText fields, the RecyclerView and the TagFlowLayout are only looked up, with no
 * listener. unbind() clears every activity field and detaches every listener, and it may be called
 * only once.
 */
package com.galremex.park.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.library.view.TagFlowLayout;
import com.galremex.park.R;

/**
 * Binds the fields of MyLockAddEditActivity to their views and routes its clickable views to their handlers;
 * unbind() undoes it.
 */
public class MyLockAddEditActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), and a null here means the binding has already been released.
   */
  private MyLockAddEditActivity target;

  /**
   * These hold the clickable views so unbind() can remove their listeners. The ll_back,
   * tv_change_phone and iv_locate views exist only here, not as activity fields.
   */
  private View viewTvAddress;
  private View viewRtvAdd;
  private View viewLlScan;
  private View viewTvSave;
  private View viewLlBack;
  private View viewTvChangePhone;
  private View viewIvLocate;

  /**
   * Searches the activity's decor view, which holds the content only after the layout has been
   * set. Calling this earlier makes the required lookups throw.
   */
  @UiThread
  public MyLockAddEditActivity_ViewBinding(MyLockAddEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is not under source or the view has the wrong class, so the
   * layout must contain every id used below.
   */
  @UiThread
  public MyLockAddEditActivity_ViewBinding(final MyLockAddEditActivity target, View source) {
    this.target = target;

    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvTelephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tvTelephone'", TextView.class);
    // The address text is both a stored field and a click target, so it is found once and then
    // cast and listened to.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    viewTvAddress = view;
    // Every listener here forwards to the same onViewClicked, so the activity must switch on the
    // clicked view's id to handle each of the seven.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The input fields are looked up only. Their text is read by the activity, and no listener is
    // attached.
    target.etSign = Utils.findRequiredViewAsType(source, R.id.et_sign, "field 'etSign'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etInfo = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'etInfo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rtv_add, "field 'rtvAdd' and method 'onViewClicked'");
    // Both rtv_add and tv_save must be RoundTextView in the layout, not plain TextView, or the
    // cast fails with this description.
    target.rtvAdd = Utils.castView(view, R.id.rtv_add, "field 'rtvAdd'", RoundTextView.class);
    viewRtvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scan, "field 'llScan' and method 'onViewClicked'");
    target.llScan = Utils.castView(view, R.id.ll_scan, "field 'llScan'", LinearLayout.class);
    viewLlScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", RoundTextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", TagFlowLayout.class);
    // These three views are bound for their clicks only, and no activity field receives them.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_phone, "method 'onViewClicked'");
    viewTvChangePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_locate, "method 'onViewClicked'");
    viewIvLocate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * One-shot release: this nulls the activity's fields and removes the listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyLockAddEditActivity target = this.target;
    // A repeat call throws here, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields become null, so the activity must not use them after this point.
    target.lhTvTitle = null;
    target.tvTelephone = null;
    target.tvAddress = null;
    target.etSign = null;
    target.etCode = null;
    target.etInfo = null;
    target.rtvAdd = null;
    target.llScan = null;
    target.tvSave = null;
    target.recyclerView = null;
    target.flowLayout = null;

    // Detaching the listeners breaks the link from each view back to the activity held by the
    // anonymous listeners.
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewRtvAdd.setOnClickListener(null);
    viewRtvAdd = null;
    viewLlScan.setOnClickListener(null);
    viewLlScan = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewTvChangePhone.setOnClickListener(null);
    viewTvChangePhone = null;
    viewIvLocate.setOnClickListener(null);
    viewIvLocate = null;
  }
}
