/*
 * Looks up the views of the withdrawal screen, stores them in fields of RequestWithdrawActivity,
 * and sends clicks on seven of them to the activity's single onViewClicked. The constructor does
 * all the lookups and listener setup in one pass. The private View fields keep each clickable view
 * so that unbind can remove its listener later. unbind clears every field on the activity and
 * every listener, and it can run only once, because it nulls target and a second call throws.
 */
package com.galremex.park.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.park.R;

public class RequestWithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is what marks the bindings as
   * already cleared.
   */
  private RequestWithdrawActivity target;

  /**
   * This field and the other private View fields exist only so unbind can reach the clickable
   * views and remove their listeners.
   */
  private View llRightView;

  private View tvWithdrawAllView;

  private View rtvCommitView;

  private View llBackView;

  private View llWxView;

  private View llZfbView;

  private View tvWithdrawHintView;

  @UiThread
  public RequestWithdrawActivity_ViewBinding(RequestWithdrawActivity target) {
    // Searches the window's decor view, so the whole activity layout is in scope; the content view
    // must already be set, or the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RequestWithdrawActivity_ViewBinding(final RequestWithdrawActivity target, View source) {
    this.target = target;

    View view;
    // Looks up and casts in one step; the quoted string names the field in the exception thrown
    // when the id is missing or the view has the wrong type.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // Clickable views are fetched once into view, then cast for the activity field, so the same
    // instance gets the listener and is remembered in llRightView.
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    llRightView = view;
    // DebouncingOnClickListener folds rapid repeated taps into one doClick, so a double tap on
    // commit does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method, so onViewClicked has to branch on the id of
        // p0.
        target.onViewClicked(p0);
      }
    });
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw_all, "field 'tvWithdrawAll' and method 'onViewClicked'");
    target.tvWithdrawAll = Utils.castView(view, R.id.tv_withdraw_all, "field 'tvWithdrawAll'", TextView.class);
    tvWithdrawAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProcedureFee = Utils.findRequiredViewAsType(source, R.id.tv_procedure_fee, "field 'tvProcedureFee'", TextView.class);
    target.cbWx = Utils.findRequiredViewAsType(source, R.id.cb_wx, "field 'cbWx'", CheckBox.class);
    target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    target.tvWxName = Utils.findRequiredViewAsType(source, R.id.tv_wx_name, "field 'tvWxName'", TextView.class);
    target.tvWxState = Utils.findRequiredViewAsType(source, R.id.tv_wx_state, "field 'tvWxState'", TextView.class);
    target.ivWxArrow = Utils.findRequiredViewAsType(source, R.id.iv_wx_arrow, "field 'ivWxArrow'", ImageView.class);
    target.cbZfb = Utils.findRequiredViewAsType(source, R.id.cb_zfb, "field 'cbZfb'", CheckBox.class);
    target.ivZfb = Utils.findRequiredViewAsType(source, R.id.iv_zfb, "field 'ivZfb'", ImageView.class);
    target.tvZfbName = Utils.findRequiredViewAsType(source, R.id.tv_zfb_name, "field 'tvZfbName'", TextView.class);
    target.tvZfbState = Utils.findRequiredViewAsType(source, R.id.tv_zfb_state, "field 'tvZfbState'", TextView.class);
    target.ivZfbArrow = Utils.findRequiredViewAsType(source, R.id.iv_zfb_arrow, "field 'ivZfbArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rtv_commit, "field 'rtvCommit' and method 'onViewClicked'");
    target.rtvCommit = Utils.castView(view, R.id.rtv_commit, "field 'rtvCommit'", RoundTextView.class);
    rtvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_back, ll_wx, ll_zfb and tv_withdraw_hint get a listener but no activity field; only the
    // private View fields here hold them.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx, "method 'onViewClicked'");
    llWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zfb, "method 'onViewClicked'");
    llZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw_hint, "method 'onViewClicked'");
    tvWithdrawHintView = view;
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
    RequestWithdrawActivity target = this.target;
    // Reading target before nulling it lets the method detect a repeated call and throw instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so any code touching them, such as a
    // late network callback, gets a NullPointerException.
    target.tvRight = null;
    target.llRight = null;
    target.lhTvTitle = null;
    target.tvError = null;
    target.etMoney = null;
    target.tvWithdrawAll = null;
    target.tvProcedureFee = null;
    target.cbWx = null;
    target.ivWx = null;
    target.tvWxName = null;
    target.tvWxState = null;
    target.ivWxArrow = null;
    target.cbZfb = null;
    target.ivZfb = null;
    target.tvZfbName = null;
    target.tvZfbState = null;
    target.ivZfbArrow = null;
    target.rtvCommit = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the activity reachable.
    llRightView.setOnClickListener(null);
    llRightView = null;
    tvWithdrawAllView.setOnClickListener(null);
    tvWithdrawAllView = null;
    rtvCommitView.setOnClickListener(null);
    rtvCommitView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    llWxView.setOnClickListener(null);
    llWxView = null;
    llZfbView.setOnClickListener(null);
    llZfbView = null;
    tvWithdrawHintView.setOnClickListener(null);
    tvWithdrawHintView = null;
  }
}
