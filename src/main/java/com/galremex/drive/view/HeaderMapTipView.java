/*
 * Shows a tip bar above the map for the user's current car order. getView inflates the bar,
 * attaches it and binds its views. Order_InConsumption then fetches the in-progress orders, and
 * setData sorts them into hour-rent, day-rent and appointment orders. Only one banner is shown:
 * hour rent first, then day rent, then appointment. Tapping its button opens the matching order
 * screen. getView must run before any query result arrives, because setData writes to the bound
 * views.
 */
package com.galremex.drive.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.ListUtils;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.galremex.drive.R;
import com.galremex.drive.R2;
import com.galremex.drive.activity.rentCar.RentUseingCarActivity;
import com.galremex.drive.activity.rentCar.RentUseingNoCarActivity;
import com.galremex.drive.activity.rentCar.ReserveNoCarDetailActivity;
import com.galremex.drive.activity.rentCar.UseingCarActivity;
import com.galremex.drive.dao.OrderLogic;
import com.galremex.drive.model.M_Order;
import com.galremex.drive.model.apiModel.APIM_OrderList;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.DateTimeUtil;
import com.galremex.library.view.HeaderViewInterface;

import java.util.ArrayList;
import java.util.List;

public class HeaderMapTipView extends HeaderViewInterface<String> {
    @BindView(R2.id.iv)
    ImageView iv;
    @BindView(R2.id.tv_left)
    TextView tvLeft;
    @BindView(R2.id.tv_center)
    TextView tvCenter;
    @BindView(R2.id.tv_right)
    TextView tvRight;
    @BindView(R2.id.rtv_over)
    RoundTextView rtvOver;
    @BindView(R2.id.rtv_use_car)
    RoundTextView rtvUseCar;
    @BindView(R2.id.rll_tip)
    RoundLinearLayout rllTip;

    /**
     * Set by Order_InConsumption and read only when the hour-rent button starts UseingCarActivity,
     * so a tap uses the area of the latest query.
     */
    private String area;
    //时租车
    private M_Order rentCarHourOrder = null;
    //日租车
    private M_Order rentCarDayOrder = null;
    /**
     * Each of the three order fields holds the last matching order from the latest list; setData
     * resets all three to null first, so orders from an earlier query do not carry over.
     */
    private M_Order appointOrder = null;
    //我的订单类型
    private List<TypeEnum> typeEnumList = new ArrayList<>();

    /**
     * Returns the list itself, which setData clears and refills in place on each query.
     */
    public List<TypeEnum> getTypeEnumList() {
        return typeEnumList;
    }

    /**
     * After a replacement, later setData calls clear and fill the supplied list instead of the
     * default one.
     */
    public void setTypeEnumList(List<TypeEnum> typeEnumList) {
        this.typeEnumList = typeEnumList;
    }

    public HeaderMapTipView(Activity context) {
        super(context);
    }

    public enum TypeEnum {
        HOUR_RENT, // 时租车
        DAY_RENT,// 日租车
        APPOINT,//预约用车
    }

    @Override
    protected void getView(String data, ViewGroup viewGroup) {
        // The layout is inflated without attaching so it can be added by the right method: a
        // ListView takes it through addHeaderView, since AdapterView rejects addView, while any
        // other group takes it as a child.
        View view = mInflate.inflate(R.layout.drive_view_head_map, viewGroup, false);
        if (viewGroup instanceof ListView)
            ((ListView) viewGroup).addHeaderView(view);
        else
            viewGroup.addView(view);
        // Fills the fields annotated with @BindView; changeOrderStyle and setData use them, so
        // they stay null until this runs.
        ButterKnife.bind(this, view);
    }

    /**
     * An order can count as more than one kind. For example, an order with leaseType 1 and
     * orderStatus 1 adds both HOUR_RENT and APPOINT. If two orders match the same kind, the field
     * keeps the later one but typeEnumList gets a second entry, giving [HOUR_RENT, HOUR_RENT].
     */
    private void setData(List<M_Order> list) {
        //默认时租车
        rentCarHourOrder = null;
        //默认日租车
        rentCarDayOrder = null;
        appointOrder = null;
        typeEnumList.clear();
        // A null or empty list hides the bar; the order fields and type list were already cleared
        // above.
        if (ListUtils.isEmpty(list)) {
            rllTip.setVisibility(View.GONE);
            return;
        } else {
            for (M_Order order : list) {
                //时租车订单
                if (order.getLeaseType() == 1) {
                    rentCarHourOrder = order;
                    typeEnumList.add(TypeEnum.HOUR_RENT);
                }
                //预约单
                if (order.getOrderStatus() == 1) {
                    appointOrder = order;
                    typeEnumList.add(TypeEnum.APPOINT);
                }
                //使用中日租车订单
                if (order.getOrderStatus() == 2 && order.getLeaseType() != 1) {
                    rentCarDayOrder = order;
                    typeEnumList.add(TypeEnum.DAY_RENT);
                }
            }
        }

        rllTip.setVisibility(View.VISIBLE);
        // Only the first non-null order in this chain sets the banner, though typeEnumList still
        // records every kind found.
        if (rentCarHourOrder != null) {
            changeOrderStyle(TypeEnum.HOUR_RENT);
            tvLeft.setText("用车中: 已用车");
            tvRight.setText("");
            // The used time is rounded to the nearest whole number before formatting, so 12.5
            // becomes 13.
            tvCenter.setText(DateTimeUtil.parkTimeInfo(Math.round(rentCarHourOrder.getTotalUsingTime())));
            // The listener replaces any earlier one on rtvOver and reads rentCarHourOrder when
            // tapped, not when it is created.
            rtvOver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, UseingCarActivity.class);
                    intent.putExtra("INTENT_ORDER_ID", rentCarHourOrder.getOrderID());
                    intent.putExtra("INTENT_AREA", area);
                    intent.putExtra("INTENT_CAR_ID", rentCarHourOrder.getCarID());
                    mContext.startActivity(intent);
                }
            });
        } else if (rentCarDayOrder != null) {
            changeOrderStyle(TypeEnum.DAY_RENT);
            tvLeft.setText("用车中: 剩余用车");
            tvRight.setText("");
            tvCenter.setText(DateTimeUtil.parkTimeInfo(Math.round(rentCarDayOrder.getTotalRemainingTime())));
            rtvOver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A haveCarManPic value of 1 opens RentUseingCarActivity. Any other value
                    // opens RentUseingNoCarActivity, which also receives the order's use type.
                    if (rentCarDayOrder.getHaveCarManPic() == 1) {
                        Intent intent = new Intent(mContext, RentUseingCarActivity.class);
                        intent.putExtra("INTENT_ORDER_ID", rentCarDayOrder.getOrderID());
                        intent.putExtra("INTENT_CAR_ID", rentCarDayOrder.getCarID());
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, RentUseingNoCarActivity.class);
                        intent.putExtra("INTENT_ORDER_ID", rentCarDayOrder.getOrderID());
                        intent.putExtra("INTENT_CAR_ID", rentCarDayOrder.getCarID());
                        intent.putExtra("INTENT_USE_TYPE", rentCarDayOrder.getUseType());
                        mContext.startActivity(intent);

                    }
                }
            });
        } else if (appointOrder != null) {
            changeOrderStyle(TypeEnum.APPOINT);
            tvLeft.setText("预定用车:");
            tvRight.setText("前取车");
            // The last three characters of the pick-up time are dropped, so a value ending
            // "10:30:00" shows "10:30".
            tvCenter.setText(appointOrder.getGetCarTime().
                    substring(0, appointOrder.getGetCarTime().length() - 3));
            // Appointments use rtvUseCar, which changeOrderStyle has just made visible while
            // hiding rtvOver.
            rtvUseCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //预约详情
                    Intent intent = new Intent(mContext, ReserveNoCarDetailActivity.class);
                    intent.putExtra("INTENT_ORDER_ID", appointOrder.getOrderID());
                    mContext.startActivity(intent);
                }
            });
        }

    }

    /**
     * @param type 时租车、日租车 或 预约用车
     */
    private void changeOrderStyle(TypeEnum type) {
        // Both rent kinds share the rent icon, the green background and the rtvOver button.
        // Appointments get the appointment icon, the blue background and rtvUseCar, so exactly one
        // of the two buttons is visible.
        if (type == TypeEnum.HOUR_RENT || type == TypeEnum.DAY_RENT) {
            iv.setImageResource(R.mipmap.drive_rent_car);
            rllTip.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.drive_bg_green_trans70));
            rtvUseCar.setVisibility(View.GONE);
            rtvOver.setVisibility(View.VISIBLE);
        } else if (type == TypeEnum.APPOINT) {
            iv.setImageResource(R.mipmap.drive_appoint_car);
            rllTip.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.drive_bg_blue_trans70));
            rtvUseCar.setVisibility(View.VISIBLE);
            rtvOver.setVisibility(View.GONE);
        }
    }

    /**
     * 查询当前用车中订单
     */
    public void Order_InConsumption(String area) {
        // The area is stored before the request so the hour-rent click listener built in setData
        // sends this value.
        this.area = area;
        OrderLogic.Order_InConsumption(mContext, new HttpRequest.HttpCallback() {
            @Override
            public void onSucceed(Object obj) {
                APIM_OrderList result = (APIM_OrderList) obj;
                // The success result is cast to APIM_OrderList, and its results list drives the
                // banner.
                setData(result.getResults());
            }

            @Override
            public void onFailed() {
                // On failure an empty list is passed in, which hides the bar and clears orders
                // left from a previous query.
                setData(new ArrayList<M_Order>());
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {

            }
        });
    }

}
