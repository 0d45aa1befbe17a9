/*
 * Binds the views of one assessment row to the fields of AssessAdapter.ViewHolder and releases
 * them again. The constructor looks up each view under the source view by id, checks its type and
 * stores it in the holder. unbind later sets every one of those fields back to null. The two calls
 * are meant to run once each, in that order, and a second unbind throws.
 */
package com.galremex.auto.adapter.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hedgehog.ratingbar.RatingBar;
import com.galremex.auto.R;
import com.galremex.library.view.TagFlowLayout;

public class AssessAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, and a repeated unbind is detected
   * that way.
   */
  private AssessAdapter.ViewHolder target;

  @UiThread
  public AssessAdapter$ViewHolder_ViewBinding(AssessAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the row layout or the view
    // has another type. So the layout must hold all thirteen ids, including the ones the adapter
    // never touches.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    target.tvMerchant = Utils.findRequiredViewAsType(source, R.id.tv_merchant, "field 'tvMerchant'", TextView.class);
    target.etAssess = Utils.findRequiredViewAsType(source, R.id.et_assess, "field 'etAssess'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", TagFlowLayout.class);
    target.llTags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'llTags'", LinearLayout.class);
    target.ratingBarMerchant = Utils.findRequiredViewAsType(source, R.id.rating_bar_merchant, "field 'ratingBarMerchant'", RatingBar.class);
    target.llMerchant = Utils.findRequiredViewAsType(source, R.id.ll_merchant, "field 'llMerchant'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so the call fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that any later call reaches the check above.
    this.target = null;

    // Nulling the view references lets the row's views be freed even while the holder itself is
    // still referenced.
    target.ivHead = null;
    target.tvPost = null;
    target.tvName = null;
    target.ratingBar = null;
    target.tvCount = null;
    target.llUser = null;
    target.tvMerchant = null;
    target.etAssess = null;
    target.recyclerView = null;
    target.flowLayout = null;
    target.llTags = null;
    target.ratingBarMerchant = null;
    target.llMerchant = null;
  }
}
