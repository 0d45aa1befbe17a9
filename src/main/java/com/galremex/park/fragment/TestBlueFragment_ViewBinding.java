/*
 * Connects a TestBlueFragment to its inflated view. For each of the four ids it finds the view,
 * stores it as a TextView in the fragment's field, and attaches a click listener that calls
 * onViewClicked. It keeps its own references to the views so that unbind can later remove the
 * listeners and null every field. unbind works only once, since it clears target first.
 */
package com.galremex.park.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.park.R;

public class TestBlueFragment_ViewBinding implements Unbinder {
  private TestBlueFragment target;

  private View upLockView;
  private View downLockView;
  private View scanView;
  private View openView;

  @UiThread
  public TestBlueFragment_ViewBinding(final TestBlueFragment target, View source) {
    this.target = target;

    View upLock;
    // findRequiredView throws when source lacks the id, naming the field and method in the
    // message; castView throws likewise if the view is not a TextView.
    upLock = Utils.findRequiredView(source, R.id.up_lock, "field 'uplock' and method 'onViewClicked'");
    target.uplock = Utils.castView(upLock, R.id.up_lock, "field 'uplock'", TextView.class);
    upLockView = upLock;
    // The debouncing listener drops a second click that arrives before the first has been
    // dispatched, so a rapid double tap reaches onViewClicked once.
    upLock.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View downLock;
    downLock = Utils.findRequiredView(source, R.id.down_lock, "field 'downlock' and method 'onViewClicked'");
    target.downlock = Utils.castView(downLock, R.id.down_lock, "field 'downlock'", TextView.class);
    downLockView = downLock;
    downLock.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View scan;
    scan = Utils.findRequiredView(source, R.id.scan, "field 'scan' and method 'onViewClicked'");
    target.scan = Utils.castView(scan, R.id.scan, "field 'scan'", TextView.class);
    scanView = scan;
    scan.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View open;
    open = Utils.findRequiredView(source, R.id.open, "field 'open' and method 'onViewClicked'");
    target.open = Utils.castView(open, R.id.open, "field 'open'", TextView.class);
    openView = open;
    open.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestBlueFragment target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uplock = null;
    target.downlock = null;
    target.scan = null;
    target.open = null;

    // Removing the listeners drops the views' hold on the fragment through the anonymous listener
    // classes.
    upLockView.setOnClickListener(null);
    upLockView = null;
    downLockView.setOnClickListener(null);
    downLockView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    openView.setOnClickListener(null);
    openView = null;
  }
}
