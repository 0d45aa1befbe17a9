/*
 * Shows a coupon count in a footer and passes taps on its rounded container to a listener, but
 * only while the count is positive. getView inflates the layout, attaches it to the root and binds
 * the fields. setData must come after that, because it writes to the bound views. The tap listener
 * can be set at any time, since the click handler reads the field when the tap happens.
 */
package com.galremex.auto.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundRelativeLayout;
import com.galremex.auto.R;
import com.galremex.auto.R2;
import com.galremex.library.view.HeaderViewInterface;

public class FooterRightsTicketView extends HeaderViewInterface<String> {

    @BindView(R2.id.tv_activity_coupon_num)
    TextView tvActivityCouponNum;
    @BindView(R2.id.rl_activity_coupon)
    RoundRelativeLayout rlActivityCoupon;

    private OnTicketClick onTicketClick;

    public void setOnTicketClick(OnTicketClick onTicketClick) {
        this.onTicketClick = onTicketClick;
    }

    public FooterRightsTicketView(Activity context) {
        super(context);
    }

    /**
     * Appends the unit character to the count, so 3 shows as "3张"; the click handler is installed
     * again on every call with a positive count.
     */
    public void setData(int num) {
        tvActivityCouponNum.setText(num + "张");
        if (num > 0) {
            rlActivityCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onTicketClick != null) {
                        onTicketClick.onTicketClick();
                    }
                }
            });
        } else {
            // A count of zero or below removes the handler, so the container stops reacting to
            // taps until a later positive count.
            rlActivityCoupon.setOnClickListener(null);
        }
    }

    @Override
    protected void getView(String s, ViewGroup rootView) {
        View headerView = mInflate.inflate(R.layout.layout_footer_rights_ticket, rootView, false);
        // A ListView needs addFooterView so the footer scrolls below its rows; any other ViewGroup
        // just gets the view appended as a child.
        if (rootView instanceof ListView) {
            ((ListView) rootView).addFooterView(headerView);
        } else {
            rootView.addView(headerView);
        }
        ButterKnife.bind(this, headerView);
    }

    public interface OnTicketClick {
        void onTicketClick();
    }
}
