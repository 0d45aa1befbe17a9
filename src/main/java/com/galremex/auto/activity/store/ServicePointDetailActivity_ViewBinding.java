/*
 * Wires the views of ServicePointDetailActivity's layout into the activity's fields and sends nine
 * clickable views to the activity's single onViewClicked handler. The two-argument constructor
 * does every lookup under a source view, and Butter Knife's Utils throws when a required id is
 * missing or has another type. The one-argument constructor uses the window's decor view as that
 * source, so it must run after the activity's content view is set. unbind undoes the binding once:
 * it nulls the activity's view fields, detaches each listener and drops the held views, and a
 * second call throws.
 */
package com.galremex.auto.activity.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.flyco.roundview.RoundTextView;
import com.hedgehog.ratingbar.RatingBar;
import com.galremex.auto.R;
import com.galremex.library.view.FixedGridView;
import com.galremex.library.view.FixedListView;
import com.galremex.library.view.MyScrollView;

/**
 * Keeps the target and the click-bound views so that unbind can later clear both.
 */
public class ServicePointDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null here means the bindings were already
   * released, which is what unbind checks before doing anything.
   */
  private ServicePointDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from tv_distance; the other eight View
   * fields below do the same for their own ids.
   */
  private View tvDistanceView;
  private View tvAllCommentView;
  private View llBackView;
  private View llRightView;
  private View llMaintainView;
  private View llRepairView;
  private View llBeautyView;
  private View rtvAppointView;
  private View rtvJishiView;

  @UiThread
  public ServicePointDetailActivity_ViewBinding(ServicePointDetailActivity target) {
    // The decor view makes every id searchable across the whole window; if the content view is not
    // inflated yet, the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServicePointDetailActivity_ViewBinding(final ServicePointDetailActivity target,
      View source) {
    // Stored before any lookup, because unbind needs it to reach the activity fields written
    // below.
    this.target = target;

    // Scratch reference reused for each view that needs a listener, so one lookup serves the cast,
    // the saved reference and setOnClickListener.
    View view;
    // findRequiredViewAsType finds the id under source and casts it to the given class; the quoted
    // text names the field in the exception thrown when the view is absent or of the wrong type.
    target.llAdContainer = Utils.findRequiredViewAsType(source, R.id.ll_ad_container, "field 'llAdContainer'", LinearLayout.class);
    target.rlTopbar = Utils.findRequiredViewAsType(source, R.id.rl_topbar, "field 'rlTopbar'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Views that are both a field and a click source are found once with findRequiredView and cast
    // separately by castView, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_distance, "field 'tvDistance' and method 'onViewClicked'");
    target.tvDistance = Utils.castView(view, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    tvDistanceView = view;
    // Butter Knife's debouncing listener drops a click that arrives before its posted re-enable
    // has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onViewClicked, which must tell the views apart by
        // their id.
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvRecommendNum = Utils.findRequiredViewAsType(source, R.id.tv_recommendNum, "field 'tvRecommendNum'", TextView.class);
    target.tvWorkNum = Utils.findRequiredViewAsType(source, R.id.tv_workNum, "field 'tvWorkNum'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", RoundTextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.lvActivity = Utils.findRequiredViewAsType(source, R.id.lv_activity, "field 'lvActivity'", FixedListView.class);
    target.llActivity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
    target.tvMaintainNum = Utils.findRequiredViewAsType(source, R.id.tv_maintainNum, "field 'tvMaintainNum'", RoundTextView.class);
    target.tvRepairNum = Utils.findRequiredViewAsType(source, R.id.tv_repairNum, "field 'tvRepairNum'", RoundTextView.class);
    target.tvCosmetologyNum = Utils.findRequiredViewAsType(source, R.id.tv_cosmetologyNum, "field 'tvCosmetologyNum'", RoundTextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.ivAdContainer = Utils.findRequiredViewAsType(source, R.id.iv_ad_container, "field 'ivAdContainer'", ImageView.class);
    target.fgvAutoModels = Utils.findRequiredViewAsType(source, R.id.fgv_auto_models, "field 'fgvAutoModels'", FixedGridView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.llAutoModels = Utils.findRequiredViewAsType(source, R.id.ll_auto_models, "field 'llAutoModels'", LinearLayout.class);
    target.llAssess = Utils.findRequiredViewAsType(source, R.id.ll_assess, "field 'llAssess'", LinearLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvAssessName = Utils.findRequiredViewAsType(source, R.id.tv_assess_name, "field 'tvAssessName'", TextView.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ratingBarAssess = Utils.findRequiredViewAsType(source, R.id.rating_bar_assess, "field 'ratingBarAssess'", RatingBar.class);
    target.tvAssess = Utils.findRequiredViewAsType(source, R.id.tv_assess, "field 'tvAssess'", ExpandableTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvMerchant = Utils.findRequiredViewAsType(source, R.id.tv_merchant, "field 'tvMerchant'", TextView.class);
    target.tvAppendDate = Utils.findRequiredViewAsType(source, R.id.tv_append_date, "field 'tvAppendDate'", TextView.class);
    target.tvAssessAppend = Utils.findRequiredViewAsType(source, R.id.tv_assess_append, "field 'tvAssessAppend'", ExpandableTextView.class);
    target.recyclerViewAppend = Utils.findRequiredViewAsType(source, R.id.recyclerView_append, "field 'recyclerViewAppend'", RecyclerView.class);
    target.llAppend = Utils.findRequiredViewAsType(source, R.id.ll_append, "field 'llAppend'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_all_comment, "field 'tvAllComment' and method 'onViewClicked'");
    target.tvAllComment = Utils.castView(view, R.id.tv_all_comment, "field 'tvAllComment'", TextView.class);
    tvAllCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMaintainNum = Utils.findRequiredViewAsType(source, R.id.iv_maintainNum, "field 'ivMaintainNum'", ImageView.class);
    target.ivRepairNum = Utils.findRequiredViewAsType(source, R.id.iv_repairNum, "field 'ivRepairNum'", ImageView.class);
    target.ivCosmetologyNum = Utils.findRequiredViewAsType(source, R.id.iv_cosmetologyNum, "field 'ivCosmetologyNum'", ImageView.class);
    // ll_back and the views after it are bound for clicks only: no activity field receives them,
    // so the saved View reference is the only way unbind can reach them.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'onViewClicked'");
    llRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_maintain, "method 'onViewClicked'");
    llMaintainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_repair, "method 'onViewClicked'");
    llRepairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_beauty, "method 'onViewClicked'");
    llBeautyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same click-only pattern for the two button views at the bottom; their ids must also exist in
    // the layout or construction throws.
    view = Utils.findRequiredView(source, R.id.rtv_appoint, "method 'onViewClicked'");
    rtvAppointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_jishi, "method 'onViewClicked'");
    rtvJishiView = view;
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
    // Copied to a local first so the remaining statements can still clear the activity's fields
    // after this.target is nulled.
    ServicePointDetailActivity target = this.target;
    // A second call to unbind ends here, because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field on the activity so it holds no views of the layout once unbinding is
    // done.
    target.llAdContainer = null;
    target.rlTopbar = null;
    target.tvName = null;
    target.tvDistance = null;
    target.tvAddress = null;
    target.tvRecommendNum = null;
    target.tvWorkNum = null;
    target.tvTag = null;
    target.ratingBar = null;
    target.tvTime = null;
    target.lvActivity = null;
    target.llActivity = null;
    target.tvMaintainNum = null;
    target.tvRepairNum = null;
    target.tvCosmetologyNum = null;
    target.tvCommentNum = null;
    target.llRoot = null;
    target.scrollView = null;
    target.ivAdContainer = null;
    target.fgvAutoModels = null;
    target.ivMore = null;
    target.llAutoModels = null;
    target.llAssess = null;
    target.ivHead = null;
    target.tvAssessName = null;
    target.tvCar = null;
    target.tvDate = null;
    target.ratingBarAssess = null;
    target.tvAssess = null;
    target.recyclerView = null;
    target.tvMerchant = null;
    target.tvAppendDate = null;
    target.tvAssessAppend = null;
    target.recyclerViewAppend = null;
    target.llAppend = null;
    target.tvAllComment = null;
    target.ivMaintainNum = null;
    target.ivRepairNum = null;
    target.ivCosmetologyNum = null;

    // Each anonymous listener holds the target, so it is detached before the reference is dropped;
    // otherwise the view would keep the activity reachable.
    tvDistanceView.setOnClickListener(null);
    tvDistanceView = null;
    tvAllCommentView.setOnClickListener(null);
    tvAllCommentView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    llRightView.setOnClickListener(null);
    llRightView = null;
    llMaintainView.setOnClickListener(null);
    llMaintainView = null;
    llRepairView.setOnClickListener(null);
    llRepairView = null;
    llBeautyView.setOnClickListener(null);
    llBeautyView = null;
    rtvAppointView.setOnClickListener(null);
    rtvAppointView = null;
    rtvJishiView.setOnClickListener(null);
    rtvJishiView = null;
  }
}
