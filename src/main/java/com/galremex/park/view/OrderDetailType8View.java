/*
 * Fills an order detail header with lot name, lot address and a rent period built from begin and
 * end dates. getView inflates a layout that also holds a lock code row, attaches it as a ListView
 * header or as a plain child, and binds the fields. setData must follow that binding.
 */
package com.galremex.park.view;

import com.galremex.library.view.HeaderViewInterface;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.park.R;
import com.galremex.park.model.M_GateLotPlate;
import com.galremex.park.util.Convert;

public class OrderDetailType8View extends HeaderViewInterface<String> {

    public OrderDetailType8View(Activity activity){
        super(activity);
    }
    @BindView(R.id.tv_lock_code)
    TextView tvLockCode;
    @BindView(R.id.rl_lock_code)
    RelativeLayout rlLockCode;
    @BindView(R.id.tv_lot_name)
    TextView tvLotName;
    @BindView(R.id.tv_lot_address)
    TextView tvLotAddress;
    @BindView(R.id.tv_rent_time)
    TextView tvRentTime;

    @Override
    protected void getView(String item, ViewGroup parentView) {
        View inflate = mInflate.inflate(R.layout.view_order_detail_type2,parentView,false);

        if(parentView instanceof ListView)
            ((ListView)parentView).addHeaderView(inflate);
        else
            parentView.addView(inflate);
        ButterKnife.bind(this,inflate);
    }

    public void setData(M_GateLotPlate item){
        // The lock code row is hidden on every call, so only the lot and rent fields are shown.
        rlLockCode.setVisibility(View.GONE);
        tvLotAddress.setText(item.getLotAddress());
        tvLotName.setText(item.getLotName());
        tvRentTime.setText(Convert.getRentDate(item.getBeginDate(),item.getEndDate()));
    }
}
