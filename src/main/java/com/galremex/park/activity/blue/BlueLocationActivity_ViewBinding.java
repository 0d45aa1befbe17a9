/*
 * Binds BlueLocationActivity's DWebView field from the layout id webView and clears it on unbind.
 * A second unbind throws, because the first one nulls target.
 */
package com.galremex.park.activity.blue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galremex.park.R;

import wendu.dsbridge.DWebView;

public class BlueLocationActivity_ViewBinding implements Unbinder {
  private BlueLocationActivity target;

  @UiThread
  public BlueLocationActivity_ViewBinding(BlueLocationActivity target) {
    // Searches from the window's decor view, so the web view must be in the activity's content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlueLocationActivity_ViewBinding(BlueLocationActivity target, View source) {
    this.target = target;

    // Fails at construction if the layout has no webView id or the view there is not a DWebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", DWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlueLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
