/*
 * Looks up the evaluation screen's views inside a source view, stores them in the activity's
 * fields, and sends clicks on ll_right and ll_back to the activity's Onclick method through
 * debouncing listeners. Each required lookup throws if its id is missing, so the constructor needs
 * the layout to be in place already. unbind undoes the work in reverse: it clears target, nulls
 * every bound field and detaches both listeners, and it may succeed only once.
 */
package com.galremex.drive.activity.mine;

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

import com.hedgehog.ratingbar.RatingBar;
import com.galremex.drive.R;
import com.galremex.library.view.TagFlowLayout;

public class OrderEvaluateActivity_ViewBinding implements Unbinder {
  private OrderEvaluateActivity target;

  private View view15dd;

  private View view14ee;

  @UiThread
  public OrderEvaluateActivity_ViewBinding(OrderEvaluateActivity target) {
    // The one-argument form searches from the window's decor view, so any view in the activity's
    // content tree can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderEvaluateActivity_ViewBinding(final OrderEvaluateActivity target, View source) {
    this.target = target;

    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // ll_right is both a field and a click source. It is fetched once untyped, then cast for the
    // field, and the same view is kept in view15dd so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'Onclick'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    view15dd = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
    // handled, so a double tap calls Onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.ratingBarUse = Utils.findRequiredViewAsType(source, R.id.rating_bar_use, "field 'ratingBarUse'", RatingBar.class);
    target.tvUseCount = Utils.findRequiredViewAsType(source, R.id.tv_use_count, "field 'tvUseCount'", TextView.class);
    target.flowLayoutUse = Utils.findRequiredViewAsType(source, R.id.flow_layout_1, "field 'flowLayoutUse'", TagFlowLayout.class);
    target.ratingBarField = Utils.findRequiredViewAsType(source, R.id.rating_bar_field, "field 'ratingBarField'", RatingBar.class);
    target.tvFieldCount = Utils.findRequiredViewAsType(source, R.id.tv_field_count, "field 'tvFieldCount'", TextView.class);
    target.flowLayoutField = Utils.findRequiredViewAsType(source, R.id.flow_layout_2, "field 'flowLayoutField'", TagFlowLayout.class);
    target.etAssess = Utils.findRequiredViewAsType(source, R.id.et_assess, "field 'etAssess'", EditText.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // ll_back has no field, only a click handler, so view14ee is the only reference kept for
    // detaching it later.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'Onclick'");
    view14ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderEvaluateActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.tvRight = null;
    target.llRight = null;
    target.ratingBarUse = null;
    target.tvUseCount = null;
    target.flowLayoutUse = null;
    target.ratingBarField = null;
    target.tvFieldCount = null;
    target.flowLayoutField = null;
    target.etAssess = null;
    target.tvNumber = null;
    target.recyclerView = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity, which they reach
    // through the captured target.
    view15dd.setOnClickListener(null);
    view15dd = null;
    view14ee.setOnClickListener(null);
    view14ee = null;
  }
}
