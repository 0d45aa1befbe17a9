/*
 * Looks up the views of ClassificationSearchActivity by resource ID and stores them in the
 * activity's fields. It also routes taps on the back view to the activity's no-argument
 * onViewClicked. unbind undoes both steps and can run only once for each binding object.
 */
package com.galremex.auto.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.galremex.auto.R;

public class ClassificationSearchActivity_ViewBinding implements Unbinder {
  private ClassificationSearchActivity target;

  private View viewLlBack;

  @UiThread
  public ClassificationSearchActivity_ViewBinding(ClassificationSearchActivity target) {
    // The one-argument form searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassificationSearchActivity_ViewBinding(final ClassificationSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception that names the quoted field if the ID is missing or
    // has another view type.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.gvBeautyProject = Utils.findRequiredViewAsType(source, R.id.gv_beauty_project, "field 'gvBeautyProject'", GridView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
    // The debouncing listener ignores rapid repeat taps, so the handler is not fired twice for one
    // gesture.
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
    ClassificationSearchActivity target = this.target;
    // A second call finds the target already null and throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.tvSearch = null;
    target.gvBeautyProject = null;
    target.refreshLayout = null;
    target.rlNoData = null;

    // Removing the listener stops the back view from calling into the activity after it has been
    // released.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
