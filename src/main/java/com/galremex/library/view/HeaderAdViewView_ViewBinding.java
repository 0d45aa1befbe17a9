/*
 * ButterKnife binding for the ad header: the constructor finds the pager, dot container and number
 * label by id in the inflated view and stores them in the target's fields. unbind clears those
 * fields and drops the target.
 */
package com.galremex.library.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.library.R;

public class HeaderAdViewView_ViewBinding implements Unbinder {
  private HeaderAdViewView target;

  @UiThread
  public HeaderAdViewView_ViewBinding(HeaderAdViewView target, View source) {
    this.target = target;

    // The required lookup throws if the id is missing or the view has another type.
    target.vpAd = Utils.findRequiredViewAsType(source, R.id.vp_ad, "field 'vpAd'", ViewPager.class);
    target.llIndexContainer = Utils.findRequiredViewAsType(source, R.id.ll_index_container, "field 'llIndexContainer'", LinearLayout.class);
    target.tvPicNum = Utils.findRequiredViewAsType(source, R.id.tv_pic_num, "field 'tvPicNum'", RoundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderAdViewView target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpAd = null;
    target.llIndexContainer = null;
    target.tvPicNum = null;
  }
}
