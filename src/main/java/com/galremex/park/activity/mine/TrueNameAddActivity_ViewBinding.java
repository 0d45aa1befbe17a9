/*
 * Looks up each bound view of TrueNameAddActivity by id, casts it into the activity's field, and
 * routes clicks on six of them to onViewClicked through debouncing listeners. The six click views
 * are also kept here so unbind can detach their listeners. unbind nulls every field this
 * constructor set and throws if called a second time.
 */
package com.galremex.park.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.park.R;

public class TrueNameAddActivity_ViewBinding implements Unbinder {
  private TrueNameAddActivity target;

  /**
   * Held only so unbind can remove the click listeners. The activity's own fields are cleared
   * separately.
   */
  private View llBackView;
  private View llRightView;
  private View iv1View;
  private View llAddPic1View;
  private View iv2View;
  private View llAddPic2View;

  @UiThread
  public TrueNameAddActivity_ViewBinding(TrueNameAddActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrueNameAddActivity_ViewBinding(final TrueNameAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The same debounced handler pattern is repeated for each clickable view. Rapid repeat taps
    // are filtered out before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvRight has no click handler here. Taps on the header save area go through llRight instead.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    llRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Title, inputs and help text are bound as fields only, with no listeners.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'onViewClicked'");
    target.iv1 = Utils.castView(view, R.id.iv1, "field 'iv1'", ImageView.class);
    iv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_pic1, "field 'llAddPic1' and method 'onViewClicked'");
    target.llAddPic1 = Utils.castView(view, R.id.ll_add_pic1, "field 'llAddPic1'", LinearLayout.class);
    llAddPic1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv2, "field 'iv2' and method 'onViewClicked'");
    target.iv2 = Utils.castView(view, R.id.iv2, "field 'iv2'", ImageView.class);
    iv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_pic2, "field 'llAddPic2' and method 'onViewClicked'");
    target.llAddPic2 = Utils.castView(view, R.id.ll_add_pic2, "field 'llAddPic2'", LinearLayout.class);
    llAddPic2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWhyTrueName = Utils.findRequiredViewAsType(source, R.id.tv_why_true_name, "field 'tvWhyTrueName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrueNameAddActivity target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a second call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvRight = null;
    target.llRight = null;
    target.lhTvTitle = null;
    target.etName = null;
    target.etCard = null;
    target.iv1 = null;
    target.llAddPic1 = null;
    target.iv2 = null;
    target.llAddPic2 = null;
    target.tvWhyTrueName = null;

    // Detaching listeners drops each view's reference to this object and, through it, to the
    // activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llRightView.setOnClickListener(null);
    llRightView = null;
    iv1View.setOnClickListener(null);
    iv1View = null;
    llAddPic1View.setOnClickListener(null);
    llAddPic1View = null;
    iv2View.setOnClickListener(null);
    iv2View = null;
    llAddPic2View.setOnClickListener(null);
    llAddPic2View = null;
  }
}
