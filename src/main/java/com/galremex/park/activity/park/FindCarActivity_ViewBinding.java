/*
 * Connects FindCarActivity to its layout. The constructor looks up each view by id into the
 * activity's fields and routes clicks on ll_right, ll_appointment_record and ll_back to the
 * activity's onViewClicked. The three clicked views are also held here so that unbind, which may
 * run only once, can detach their listeners and null the activity's fields.
 */
package com.galremex.park.activity.park;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.park.R;
import com.galremex.park.view.SearchView;
import com.galremex.park.view.SmoothListView.SmoothListView;

public class FindCarActivity_ViewBinding implements Unbinder {
  private FindCarActivity target;

  /**
   * Kept for unbind. ll_back has no field in the activity, so this is the only reference to it
   * here.
   */
  private View llRightView;
  private View llAppointmentRecordView;
  private View llBackView;

  @UiThread
  public FindCarActivity_ViewBinding(FindCarActivity target) {
    // Uses the decor view as the root, so ids anywhere in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindCarActivity_ViewBinding(final FindCarActivity target, View source) {
    this.target = target;

    View view;
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // ll_right is both a field and a click target. It is found once, cast for the field, and the
    // same view gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    llRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    // These lookups throw if the view is missing or of another class, so init can call the custom
    // list and search methods without null checks.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.smoothListView = Utils.findRequiredViewAsType(source, R.id.smoothListView, "field 'smoothListView'", SmoothListView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.rlFind = Utils.findRequiredViewAsType(source, R.id.rl_find, "field 'rlFind'", RelativeLayout.class);
    // Handled the same way as ll_right: the cast view goes into the field, and the uncast view
    // gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_appointment_record, "field 'llAppointmentRecord' and method 'onViewClicked'");
    target.llAppointmentRecord = Utils.castView(view, R.id.ll_appointment_record, "field 'llAppointmentRecord'", LinearLayout.class);
    llAppointmentRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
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
    FindCarActivity target = this.target;
    // Throws on a second call, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.llRight = null;
    target.lhTvTitle = null;
    target.searchView = null;
    target.smoothListView = null;
    target.rlNoData = null;
    target.tvCode = null;
    target.rlFind = null;
    target.llAppointmentRecord = null;

    // Removing the listeners drops their reference to the activity, which each one holds as
    // target.
    llRightView.setOnClickListener(null);
    llRightView = null;
    llAppointmentRecordView.setOnClickListener(null);
    llAppointmentRecordView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
