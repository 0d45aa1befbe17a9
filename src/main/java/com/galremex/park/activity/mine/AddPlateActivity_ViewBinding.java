/*
 * Binds AddPlateActivity's views. The constructor looks up each view id in the source view, casts
 * it and assigns it to the activity's package-visible field; the five clickable views also get
 * debounced listeners that forward to onViewClicked. unbind reverses this by nulling every field
 * and detaching every listener, and a second unbind call throws.
 */
package com.galremex.park.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.park.R;

public class AddPlateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private AddPlateActivity target;

  /**
   * Clickable views are kept here so that unbind can remove their listeners.
   */
  private View llBackView;
  private View tvRightView;
  private View llTypeNameView;
  private View tvPlatenoView;
  private View tvShenheView;

  @UiThread
  public AddPlateActivity_ViewBinding(AddPlateActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPlateActivity_ViewBinding(final AddPlateActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the handler it feeds, and is used in the error
    // raised when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener ignores a rapid repeat tap, so a double tap on back or submit
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one step and are not kept locally, since
    // unbind has no listener to remove from them.
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.etCarowner = Utils.findRequiredViewAsType(source, R.id.et_carowner, "field 'etCarowner'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_typeName, "field 'llTypeName' and method 'onViewClicked'");
    target.llTypeName = Utils.castView(view, R.id.ll_typeName, "field 'llTypeName'", RelativeLayout.class);
    llTypeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_typeName, "field 'tvTypeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_plateno, "field 'tvPlateno' and method 'onViewClicked'");
    target.tvPlateno = Utils.castView(view, R.id.tv_plateno, "field 'tvPlateno'", TextView.class);
    tvPlatenoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    target.isdefault = Utils.findRequiredViewAsType(source, R.id.isdefault, "field 'isdefault'", Switch.class);
    view = Utils.findRequiredView(source, R.id.tv_shenhe, "field 'tvShenhe' and method 'onViewClicked'");
    target.tvShenhe = Utils.castView(view, R.id.tv_shenhe, "field 'tvShenhe'", RoundTextView.class);
    tvShenheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSound = Utils.findRequiredViewAsType(source, R.id.ll_sound, "field 'llSound'", RelativeLayout.class);
    target.tvMustInput = Utils.findRequiredViewAsType(source, R.id.tv_must_input, "field 'tvMustInput'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPlateActivity target = this.target;
    // Guards against unbinding twice, because the fields would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity stops holding references to the views.
    target.llBack = null;
    target.tvRight = null;
    target.llRight = null;
    target.lhTvTitle = null;
    target.recyclerView = null;
    target.etCarowner = null;
    target.etPhone = null;
    target.llTypeName = null;
    target.tvTypeName = null;
    target.tvPlateno = null;
    target.etNumber = null;
    target.ivDown = null;
    target.isdefault = null;
    target.tvShenhe = null;
    target.llSound = null;
    target.tvMustInput = null;

    // Detaches listeners, because each anonymous listener holds the activity and would otherwise
    // keep it reachable through the views.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llTypeNameView.setOnClickListener(null);
    llTypeNameView = null;
    tvPlatenoView.setOnClickListener(null);
    tvPlatenoView = null;
    tvShenheView.setOnClickListener(null);
    tvShenheView = null;
  }
}
