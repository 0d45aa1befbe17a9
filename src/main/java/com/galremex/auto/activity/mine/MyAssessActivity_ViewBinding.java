/*
 * Binds MyAssessActivity's title and list views and sends back-row clicks, with the clicked view,
 * to onViewClicked. unbind clears both fields and the listener, and throws if it is called a
 * second time.
 */
package com.galremex.auto.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.auto.R;

public class MyAssessActivity_ViewBinding implements Unbinder {
  private MyAssessActivity target;

  private View llBackView;

  @UiThread
  public MyAssessActivity_ViewBinding(MyAssessActivity target) {
    // Searches the decor view, so both IDs must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAssessActivity_ViewBinding(final MyAssessActivity target, View source) {
    this.target = target;

    View view;
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through because onViewClicked checks its ID.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAssessActivity target = this.target;
    // Guards against a second unbind; target is null once the first has run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;
    target.listView = null;

    // Detaching the listener releases its reference to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
