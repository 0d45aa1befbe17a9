/*
 * Adds a footer to a coupon list: getView inflates the layout, attaches it as a ListView footer or
 * as a plain child, then binds its views. Tapping the text is routed to an optional
 * OnShowInvalidClickListener, and setLayoutVisible shows or hides the footer's block. The base
 * class is used raw, so the data passed to getView is an Object and ignored.
 */
package com.galremex.park.view;

import com.galremex.library.view.HeaderViewInterface;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galremex.park.R;

public class FooterInvalidCouponView extends HeaderViewInterface{

    @BindView(R.id.ll_layout_invalid_coupon)
    LinearLayout llLayoutInvalidCoupon;
    @BindView(R.id.tv_invalid_coupon)
    TextView tvInvalidCoupon;

    OnShowInvalidClickListener onShowInvalidClickListener;

    public FooterInvalidCouponView(Activity mContext) {
        super(mContext);
    }

    @Override
    protected void getView(Object data, ViewGroup listView) {

        // Inflated with the parent for its layout params but not attached, because attaching is
        // done below.
        View view = mInflate.inflate(R.layout.layout_invalid_coupon, listView, false);

        if(listView instanceof ListView){
            ListView listView1 = (ListView)listView;
            listView1.addFooterView(view);
        }else {
            listView.addView(view);
        }

        // setLayoutVisible uses the bound layout, so it needs getView to have run.
        ButterKnife.bind(this, view);
    }

    @OnClick({R.id.tv_invalid_coupon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_invalid_coupon:
                // The listener is optional and read at click time, so it may be set after the
                // footer is built.
                if(onShowInvalidClickListener != null) {
                    onShowInvalidClickListener.OnShowInvalidCoupons();
                }
                break;
        }
    }

    public void setLayoutVisible(boolean isVisible) {
        if(isVisible) {
            llLayoutInvalidCoupon.setVisibility(View.VISIBLE);
        }else {
            // GONE, not INVISIBLE, so the hidden block takes no space.
            llLayoutInvalidCoupon.setVisibility(View.GONE);
        }
    }

    public void setOnShowInvalidClickListener(OnShowInvalidClickListener onShowInvalidClickListener) {
        this.onShowInvalidClickListener = onShowInvalidClickListener;
    }

    public interface OnShowInvalidClickListener {
        public void OnShowInvalidCoupons();
    }

}
