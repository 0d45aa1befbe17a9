/*
 * Binding class for CertificationFaceInputActivity. The constructor looks up the title view and
 * the back and confirm views under the activity's decor view, and wires both clicks to
 * onViewClicked. unbind reverses this once: it clears the field and listeners and drops the
 * target.
 */
package com.galremex.drive.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.drive.R;

public class CertificationFaceInputActivity_ViewBinding implements Unbinder {
  private CertificationFaceInputActivity target;

  private View llBackView;

  private View tvButtonView;

  @UiThread
  public CertificationFaceInputActivity_ViewBinding(CertificationFaceInputActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationFaceInputActivity_ViewBinding(final CertificationFaceInputActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView variants look up the id under source; the string names the field or method
    // the view serves.
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    // DebouncingOnClickListener forwards clicks to doClick, which passes the clicked view on so
    // onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_button, "method 'onViewClicked'");
    tvButtonView = view;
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
    CertificationFaceInputActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lhTvTitle = null;

    // Removing the listeners drops the anonymous classes that hold the activity, before the view
    // references are cleared.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvButtonView.setOnClickListener(null);
    tvButtonView = null;
  }
}
