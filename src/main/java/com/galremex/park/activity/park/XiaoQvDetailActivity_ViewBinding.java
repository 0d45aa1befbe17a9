/*
 * Binds the views of a XiaoQvDetailActivity. The constructor looks up the title, list, right icon,
 * right text and right layout by id under the source view and stores them on the target. The right
 * layout and the back layout each get a debounced click listener that calls onViewClicked; the
 * back layout is kept only for its listener and is not stored on the target. unbind nulls the five
 * fields and detaches both listeners, and a second call throws IllegalStateException.
 */
package com.galremex.park.activity.park;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.park.R;
import com.galremex.park.view.SmoothListView.SmoothListView;

public class XiaoQvDetailActivity_ViewBinding implements Unbinder {
  private XiaoQvDetailActivity target;

  private View view2131297084;

  private View view2131296893;

  @UiThread
  public XiaoQvDetailActivity_ViewBinding(XiaoQvDetailActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XiaoQvDetailActivity_ViewBinding(final XiaoQvDetailActivity target, View source) {
    this.target = target;

    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.smoothListView = Utils.findRequiredViewAsType(source, R.id.smoothListView, "field 'smoothListView'", SmoothListView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // One lookup serves both as the llRight field and as the click target.
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    view2131297084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Reuses the local view variable; the right layout's reference is already saved in
    // view2131297084.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    view2131296893 = view;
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
    XiaoQvDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeat unbind fails the null check above.
    this.target = null;

    target.lhTvTitle = null;
    target.smoothListView = null;
    target.ivRight = null;
    target.tvRight = null;
    target.llRight = null;

    // Both saved views are needed here because the target's fields are already cleared.
    view2131297084.setOnClickListener(null);
    view2131297084 = null;
    view2131296893.setOnClickListener(null);
    view2131296893 = null;
  }
}
