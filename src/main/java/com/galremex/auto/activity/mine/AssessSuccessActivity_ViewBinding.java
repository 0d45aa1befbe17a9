/*
 * Connects AssessSuccessActivity to its layout: it looks up the title and point TextViews and the
 * three clickable views, and routes each click to target.onViewClicked. The single-argument
 * constructor uses the activity's decor view as the lookup root. unbind reverses the work and can
 * run only once; the stored views are kept only so their listeners can be removed then.
 */
package com.galremex.auto.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;

public class AssessSuccessActivity_ViewBinding implements Unbinder {
  private AssessSuccessActivity target;

  private View view2131493343;

  private View view2131493725;

  private View view2131493740;

  @UiThread
  public AssessSuccessActivity_ViewBinding(AssessSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssessSuccessActivity_ViewBinding(final AssessSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    // findRequiredView throws if the id is absent under source, so a layout missing ll_back,
    // rtv_left or rtv_right fails at bind time rather than on a click.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131493343 = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable task has run on
    // the main thread, so a quick double tap cannot call onViewClicked twice, for example starting
    // H5Activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_left, "method 'onViewClicked'");
    view2131493725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_right, "method 'onViewClicked'");
    view2131493740 = view;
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
    AssessSuccessActivity target = this.target;
    // A second unbind throws here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.tvPoint = null;

    // Removing the listeners drops each anonymous listener's captured reference to the activity.
    view2131493343.setOnClickListener(null);
    view2131493343 = null;
    view2131493725.setOnClickListener(null);
    view2131493725 = null;
    view2131493740.setOnClickListener(null);
    view2131493740 = null;
  }
}
