/*
 * Connects the fields of an ActivityDetailActivity to views found by id, and routes the clicks of
 * two views to its onViewClicked handler; unbind() reverses each step once. Every lookup is
 * required and fails with an exception if the id is missing, so the constructor needs the layout
 * already inflated.
 */
package com.galremex.drive.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galremex.drive.R;
import com.galremex.library.view.ProgressDWebView;

/**
 * Binds the fields of ActivityDetailActivity to their views and routes its clickable views to their handlers;
 * unbind() undoes it.
 */
public class ActivityDetailActivity_ViewBinding implements Unbinder {
  private ActivityDetailActivity target;

  /**
   * Kept so unbind() can remove the click listeners it set; the root view has no field on the
   * target, so this is its only reference.
   */
  private View viewIvBack;
  private View viewRoot;

  @UiThread
  public ActivityDetailActivity_ViewBinding(ActivityDetailActivity target) {
    // Searches the whole window's decor view, so ids anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDetailActivity_ViewBinding(final ActivityDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, and appears in the error message when
    // the view is absent.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // ButterKnife's debouncing listener drops clicks that follow one another too closely, so a
    // double tap doesn't run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    target.ivCorner = Utils.findRequiredViewAsType(source, R.id.iv_corner, "field 'ivCorner'", ImageView.class);
    target.tvCardNote = Utils.findRequiredViewAsType(source, R.id.tv_card_note, "field 'tvCardNote'", TextView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvValidDate = Utils.findRequiredViewAsType(source, R.id.tv_valid_date, "field 'tvValidDate'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCardRemark = Utils.findRequiredViewAsType(source, R.id.tv_card_remark, "field 'tvCardRemark'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", ProgressDWebView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // The root view gets only a click route and no field. The handler receives the clicked view,
    // so the two sources can be told apart by its id.
    view = Utils.findRequiredView(source, R.id.root, "method 'onViewClicked'");
    viewRoot = view;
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
    ActivityDetailActivity target = this.target;
    // A second unbind() fails here rather than working on an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.llRoot = null;
    target.tvCardType = null;
    target.ivCorner = null;
    target.tvCardNote = null;
    target.tvCardName = null;
    target.tvValidDate = null;
    target.tvMoney = null;
    target.tvCardRemark = null;
    target.webView = null;
    target.tvNum = null;

    // The listeners are removed so the views no longer hold the anonymous classes that refer to
    // the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRoot.setOnClickListener(null);
    viewRoot = null;
  }
}
