/*
 * Looks up the back bar, title and web view in the inflated layout and stores them on the
 * fragment; unbind clears those three fields and throws on a second call. No click listeners are
 * set, so the fields are all there is to release.
 */
package com.galremex.auto.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.auto.R;
import com.galremex.library.view.ProgressDWebView;

public class MemberNotFragment_ViewBinding implements Unbinder {
  private MemberNotFragment target;

  @UiThread
  public MemberNotFragment_ViewBinding(MemberNotFragment target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    // Lookup fails with an error naming webView if the layout lacks this id or holds a view of
    // another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressDWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberNotFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.lhTvTitle = null;
    target.webView = null;
  }
}
