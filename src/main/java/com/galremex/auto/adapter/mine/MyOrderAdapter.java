/*
 * Fills each row of an order list from an M_Order and routes taps on the row to listeners supplied
 * by the caller. getView inflates or recycles a row, reads the order at the position, and picks
 * one of three ways to fill it by service type: 11, 4 through 10, or any other value. In each, the
 * order state and pay state select a status label, its color and which of the eight action buttons
 * are visible, and the order's service items are handed to a nested OrderServiceAdapter. Every
 * click handler is reattached on each bind and forwards the bound order to the listener registered
 * through the matching setter, doing nothing while that listener is null.
 */
package com.galremex.auto.adapter.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.ListUtils;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.auto.activity.store.ServicePointDetailActivity;
import com.galremex.auto.model.M_Order;
import com.galremex.auto.model.M_Service;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.Convert;
import com.galremex.library.util.RxTextTool;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.FixedListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows come from the list passed to the constructor and kept by BaseListAdapter; getView reads
 * them back through getData() by position.
 */
public class MyOrderAdapter extends BaseListAdapter<M_Order> {

    /**
     * Each listener stays null until its setter runs; every click handler checks for null before
     * calling, so an unset listener leaves its button without effect.
     */
    private OnAppointChangeClickListener onAppointChangeClickListener;
    private OnCancelOrderClickListener onCancelOrderClickListener;
    private OnRepairProgressClickListener onRepairProgressClickListener;
    private OnPayClickListener onPayClickListener;
    private OnEvaluateClickListener onEvaluateClickListener;
    private OnMyEvaluateClickListener onMyEvaluateClickListener;
    private OnItemClickListener onItemClickListener;
    private OnAppointClickListener onAppointClickListener;
    private OnAddEvaluateClickListener onAddEvaluateClickListener;

    public MyOrderAdapter(Context context, List<M_Order> orderMsgList) {
        super(context, orderMsgList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled convertView already carries its ViewHolder as a tag, so the views are looked
        // up once per inflated row; every view state set below has to be set on both paths,
        // because a recycled row still shows whatever the previous order left in it.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_order_detail, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click handlers created below capture the order of this bind; when
        // the row is recycled, the next bind replaces them with handlers for the new order.
        final M_Order order = getData().get(position);


        // All eight action buttons, passed to showButtons so each state first hides every one and
        // then reveals only its own; without this a recycled row would keep buttons from the order
        // it showed before.
        final RoundTextView[] buttons = new RoundTextView[] {
                holder.rtvAddEvaluate, holder.rtvAppointTime,holder.rtvCancelOrder, holder.rtvChangeAppoint,
                holder.rtvMyEvaluate, holder.rtvEvaluate, holder.rtvPay, holder.rtvRepairProgress };

        holder.tvCompanyName.setText(order.getCompanyName());
        // Visibility is set in both branches rather than only hidden, so a row reused after an
        // order with a blank company name shows the name again.
        if(StringUtils.isBlank(order.getCompanyName())){
            holder.tvCompanyName.setVisibility(View.GONE);
        }else{
            holder.tvCompanyName.setVisibility(View.VISIBLE);
        }
        // Date and time are joined with one space only when a date exists; the empty text in the
        // other branch clears text left on a recycled row.
        if(!StringUtils.isBlank(order.getAppointDate()))
            holder.tvAppointTime.setText(order.getAppointDate()+" "+order.getAppointTime());
        else
            holder.tvAppointTime.setText("");
        // The crown line appears only for package kind "1", with the package kind name appended to
        // a fixed prefix; any other kind hides it.
        if(order.getPackageKind().equals("1")){
            holder.tvCrown.setVisibility(View.VISIBLE);
            holder.tvCrown.setText("享受了"+order.getPackageKindName());
        }else{
            holder.tvCrown.setVisibility(View.GONE);
        }
        // Service type 11 feeds the order's own service list to the nested adapter; in states 0
        // and 6 the pay state decides whether the pay button is shown.
        if(order.getServiceType() == 11){
            switch (order.getState()) {
                case 0:
                    holder.tvOrderState.setText("待支付");
                    holder.tvOrderState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_red));
                    // Pay state 0 shows repair progress and pay, with pay tinted orange; any other
                    // pay state leaves only repair progress. Example: state 0 with pay state 1
                    // hides all eight buttons and then reveals repair progress alone.
                    if(order.getPayState() == 0){
                        showButtons(buttons, holder.rtvRepairProgress, holder.rtvPay);
                        holder.rtvPay.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.auto_theme_orange));
                    } else if(order.getPayState() == 1){
                        showButtons(buttons, holder.rtvRepairProgress);
                    } else {
                        showButtons(buttons, holder.rtvRepairProgress);
                    }
                    break;
                // States 1, 2 and 3 differ only in label and color; each offers changing the
                // appointment and cancelling the order.
                case 1:
                    holder.tvOrderState.setText("等待商家确认");
                    holder.tvOrderState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_green));
                    showButtons(buttons, holder.rtvChangeAppoint, holder.rtvCancelOrder);
                    break;
                case 2:
                    holder.tvOrderState.setText("商家已确认");
                    holder.tvOrderState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_orange));
                    showButtons(buttons, holder.rtvChangeAppoint, holder.rtvCancelOrder);
                    break;
                case 3:
                    holder.tvOrderState.setText("预约时间失败");
                    holder.tvOrderState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_orange));
                    showButtons(buttons, holder.rtvChangeAppoint, holder.rtvCancelOrder);
                    break;
                case 4:
                    holder.tvOrderState.setText("服务中");
                    holder.tvOrderState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_green));
                    showButtons(buttons, holder.rtvRepairProgress);
                    break;
                case 5:
                    holder.tvOrderState.setText("已支付");
                    holder.tvOrderState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_green));
                    // A paid order offers booking an appointment time and cancelling, and hides
                    // repair progress.
                    showButtons(buttons, holder.rtvAppointTime, holder.rtvCancelOrder);
                    break;
                case 6:
                    holder.tvOrderState.setText("部分支付");
                    holder.tvOrderState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_red));
                    if(order.getPayState() == 0){
                        showButtons(buttons, holder.rtvRepairProgress, holder.rtvPay);
                        // For pay state 0 the pay button is shown whether or not online payment is
                        // allowed; only its tint changes, and tapping it when the flag is not "1"
                        // shows a toast instead of calling the pay listener.
                        if("1".equals(order.getCanPayOnline())){
                            holder.rtvPay.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.auto_theme_orange));
                        }else{
                            holder.rtvPay.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.font_black_999));
                        }
                    } else if(order.getPayState() == 1){
                        showButtons(buttons, holder.rtvRepairProgress);
                    } else {
                        showButtons(buttons, holder.rtvRepairProgress);
                    }
                    break;
                case 7:
                    holder.tvOrderState.setText("退款申请中");
                    holder.tvOrderState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_green));
                    // States 7 and 8 call showButtons with no extra buttons, so all eight stay
                    // hidden.
                    showButtons(buttons);
                    break;
                case 8:
                    holder.tvOrderState.setText("已退款");
                    holder.tvOrderState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_green));
                    showButtons(buttons);
                    break;
                case 9:
                    holder.tvOrderState.setText("待评价");
                    holder.tvOrderState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_red));
                    if (order.getCancomment().equals("1"))
                        showButtons(buttons, holder.rtvRepairProgress, holder.rtvEvaluate);
                    else
                        showButtons(buttons, holder.rtvRepairProgress);
                    break;
                case 10:
                    holder.tvOrderState.setText("已完成");
                    holder.tvOrderState.setTextColor(ColorUtil.getColor(mContext, R.color.font_black_666));
                    // State 10 always shows repair progress and my-evaluate, adding add-evaluate
                    // only when cancommentAdd is "1". Example: cancommentAdd "0" leaves two of the
                    // eight buttons visible.
                    if (order.getCancommentAdd().equals("1"))
                        showButtons(buttons, holder.rtvRepairProgress, holder.rtvMyEvaluate, holder.rtvAddEvaluate);
                    else
                        showButtons(buttons, holder.rtvRepairProgress, holder.rtvMyEvaluate);
                    break;
            }
            // A new OrderServiceAdapter is built on every bind; setting a null adapter in the else
            // branch clears the nested list of a recycled row. ListUtils.isEmpty treats both null
            // and size zero as empty.
            if (!ListUtils.isEmpty(order.getOrderServiceList())) {
                OrderServiceAdapter orderServiceAdapter = new OrderServiceAdapter(mContext, order.getOrderServiceList());
                holder.lvService.setAdapter(orderServiceAdapter);
            } else {
                holder.lvService.setAdapter(null);
            }
        }else if(order.getServiceType() == 4 || order.getServiceType() == 5 || order.getServiceType() == 6
                || order.getServiceType() == 7 || order.getServiceType() == 8
                || order.getServiceType() == 9 || order.getServiceType() == 10){
            // For service types 4 to 10 the nested rows are copies rather than the order's own
            // items: each copy takes its service name from the order and its project name from the
            // item's service name, and keeps the item's id and both money values. Example: order
            // service name A with items named B and C yields rows (A, B) and (A, C).
            List<M_Service> data = new ArrayList<>();
            if (order.getOrderServiceList() != null) {
                for(M_Service s : order.getOrderServiceList()){
                    M_Service service = new M_Service();
                    service.setServiceID(s.getServiceID());
                    service.setServiceName(order.getServiceName());
                    service.setProjectName(s.getServiceName());
                    service.setServiceMoney(s.getServiceMoney());
                    service.setServiceMoney_real(s.getServiceMoney_real());
                    data.add(service);
                }
            }
            // For these types the only buttons ever shown are pay in state 0 with pay state 0,
            // evaluate in state 9 when cancomment is "1", and my-evaluate in state 10 plus
            // add-evaluate when cancommentAdd is "1"; every other case hides all eight.
            switch (order.getState()) {
                case 0:
                    holder.tvOrderState.setText("待支付");
                    holder.tvOrderState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_red));
                    if(order.getPayState() == 0){
                        showButtons(buttons, holder.rtvPay);
                        // Writing "1".equals rather than calling equals on the flag keeps a null
                        // online-pay flag on the grey font_black_999 branch instead of throwing.
                        if("1".equals(order.getCanPayOnline())){
                            holder.rtvPay.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.auto_theme_orange));
                        }else{
                            holder.rtvPay.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.font_black_999));
                        }
                    } else if(order.getPayState() == 1){
                        showButtons(buttons);
                    } else {
                        showButtons(buttons);
                    }
                    break;
                case 1:
                    holder.tvOrderState.setText("等待商家确认");
                    holder.tvOrderState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_green));
                    showButtons(buttons);
                    break;
                case 2:
                    holder.tvOrderState.setText("商家已确认");
                    holder.tvOrderState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_orange));
                    showButtons(buttons);
                    break;
                case 3:
                    holder.tvOrderState.setText("预约时间失败");
                    holder.tvOrderState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_orange));
                    showButtons(buttons);
                    break;
                case 4:
                    holder.tvOrderState.setText("服务中");
                    holder.tvOrderState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_green));
                    showButtons(buttons);
                    break;
                case 5:
                    holder.tvOrderState.setText("已支付");
                    holder.tvOrderState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_red));
                    showButtons(buttons);
                    break;
                case 6:
                    holder.tvOrderState.setText("部分支付");
                    holder.tvOrderState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_red));
                    showButtons(buttons);
                    break;
                case 7:
                    holder.tvOrderState.setText("退款申请中");
                    holder.tvOrderState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_green));
                    showButtons(buttons);
                    break;
                case 8:
                    holder.tvOrderState.setText("已退款");
                    holder.tvOrderState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_red));
                    showButtons(buttons);
                    break;
                case 9:
                    holder.tvOrderState.setText("待评价");
                    holder.tvOrderState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_red));
                    if (order.getCancomment().equals("1"))
                        showButtons(buttons, holder.rtvEvaluate);
                    else
                        showButtons(buttons);
                    break;
                case 10:
                    holder.tvOrderState.setText("已完成");
                    holder.tvOrderState.setTextColor(ColorUtil.getColor(mContext, R.color.font_black_666));
                    if (order.getCancommentAdd().equals("1"))
                        showButtons(buttons, holder.rtvMyEvaluate, holder.rtvAddEvaluate);
                    else
                        showButtons(buttons, holder.rtvMyEvaluate);
                    break;
            }
            // The emptiness test looks at the original list while the adapter receives the copies
            // in data; data is empty only when the original list is null, and in that case this
            // branch sets no adapter.
            if (!ListUtils.isEmpty(order.getOrderServiceList())) {
                OrderServiceAdapter orderServiceAdapter = new OrderServiceAdapter(mContext, data);
                holder.lvService.setAdapter(orderServiceAdapter);
            } else {
                holder.lvService.setAdapter(null);
            }
        }else {
            // Any other service type copies each item's id, name and both money values unchanged
            // into a new list for the nested adapter.
            List<M_Service> orderServiceList = new ArrayList<>();
            if (order.getOrderServiceList() != null) {
                for (M_Service s : order.getOrderServiceList()) {
                    M_Service service = new M_Service();
                    service.setServiceID(s.getServiceID());
                    service.setServiceName(s.getServiceName());
                    service.setServiceMoney(s.getServiceMoney());
                    service.setServiceMoney_real(s.getServiceMoney_real());
                    orderServiceList.add(service);
                }
            }

            switch (order.getState()) {
                case 0:
                    holder.tvOrderState.setText("待支付");
                    holder.tvOrderState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_red));
                    // Repair progress and pay are shown first; pay state 0 then only chooses the
                    // pay tint from the online-pay flag, while pay state 1 or any other value
                    // calls showButtons again and leaves repair progress alone. Example: state 0
                    // with pay state 2 ends with one visible button.
                    showButtons(buttons, holder.rtvRepairProgress, holder.rtvPay);
                    if(order.getPayState() == 0){
                        if("1".equals(order.getCanPayOnline())){
                            holder.rtvPay.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.auto_theme_orange));
                        }else{
                            holder.rtvPay.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.font_black_999));
                        }
                    } else if(order.getPayState() == 1){
                        showButtons(buttons, holder.rtvRepairProgress);
                    } else {
                        showButtons(buttons, holder.rtvRepairProgress);
                    }
                    break;
                case 1:
                    holder.tvOrderState.setText("等待商家确认");
                    holder.tvOrderState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_green));
                    showButtons(buttons, holder.rtvChangeAppoint, holder.rtvCancelOrder);
                    break;
                case 2:
                    holder.tvOrderState.setText("商家已确认");
                    holder.tvOrderState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_orange));
                    showButtons(buttons, holder.rtvChangeAppoint, holder.rtvCancelOrder);
                    break;
                case 3:
                    holder.tvOrderState.setText("预约时间失败");
                    holder.tvOrderState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_orange));
                    showButtons(buttons, holder.rtvChangeAppoint, holder.rtvCancelOrder);
                    break;
                case 4:
                    holder.tvOrderState.setText("服务中");
                    holder.tvOrderState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_green));
                    showButtons(buttons, holder.rtvRepairProgress);
                    break;
                case 5:
                    holder.tvOrderState.setText("已支付");
                    holder.tvOrderState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_red));
                    showButtons(buttons, holder.rtvAppointTime, holder.rtvCancelOrder);
                    break;
                case 6:
                    holder.tvOrderState.setText("部分支付");
                    holder.tvOrderState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_red));
                    // Here pay appears only when pay state is 0 and the order can pay online,
                    // tinted orange; in every other case repair progress is the only button.
                    if(order.getPayState() == 0){
                        if("1".equals(order.getCanPayOnline())){
                            showButtons(buttons, holder.rtvRepairProgress, holder.rtvPay);
                            holder.rtvPay.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.auto_theme_orange));
                        }else{
                            showButtons(buttons, holder.rtvRepairProgress);
                        }
                    } else if(order.getPayState() == 1){
                        showButtons(buttons, holder.rtvRepairProgress);
                    } else {
                        showButtons(buttons, holder.rtvRepairProgress);
                    }
                    break;
                case 7:
                    holder.tvOrderState.setText("退款申请中");
                    holder.tvOrderState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_green));
                    showButtons(buttons);
                    break;
                case 8:
                    holder.tvOrderState.setText("已退款");
                    holder.tvOrderState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_red));
                    showButtons(buttons);
                    break;
                case 9:
                    holder.tvOrderState.setText("待评价");
                    holder.tvOrderState.setTextColor(ColorUtil.getColor(mContext, R.color.auto_theme_red));
                    if (order.getCancomment().equals("1"))
                        showButtons(buttons, holder.rtvRepairProgress, holder.rtvEvaluate);
                    else
                        showButtons(buttons, holder.rtvRepairProgress);
                    break;
                case 10:
                    holder.tvOrderState.setText("已完成");
                    holder.tvOrderState.setTextColor(ColorUtil.getColor(mContext, R.color.font_black_666));
                    if (order.getCancommentAdd().equals("1"))
                        showButtons(buttons, holder.rtvRepairProgress, holder.rtvMyEvaluate, holder.rtvAddEvaluate);
                    else
                        showButtons(buttons, holder.rtvRepairProgress, holder.rtvMyEvaluate);
                    break;
            }

            if (!ListUtils.isEmpty(order.getOrderServiceList())) {
                OrderServiceAdapter orderServiceAdapter = new OrderServiceAdapter(mContext, orderServiceList);
                holder.lvService.setAdapter(orderServiceAdapter);
            } else {
                holder.lvService.setAdapter(null);
            }
        }
        // The summary line joins the service count text, colored font_black_222, with the order
        // money formatted by Convert.getMoneyString3, colored theme orange and scaled to 1.3 times
        // its size, and writes the styled result into tvServiceNum.
        RxTextTool.getBuilder("", mContext).append("共" + order.getServiceNum() + "项服务, 合计")
                .setForegroundColor(ColorUtil.getColor(mContext, R.color.font_black_222))
                .append(Convert.getMoneyString3(order.getOrderMoney()))
                .setForegroundColor(ColorUtil.getColor(mContext, R.color.auto_theme_orange))
                .setProportion(1.3f)
                .into(holder.tvServiceNum);

        // Tapping the company name opens ServicePointDetailActivity with the order's company id
        // under INTENT_COMPANY_ID, started through mActivity from the base adapter rather than
        // through any of this adapter's listeners.
        holder.tvCompanyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ServicePointDetailActivity.class);
                intent.putExtra("INTENT_COMPANY_ID", order.getCompanyID());
                mActivity.startActivity(intent);
            }
        });

        // Taps on the row and on any item of the nested service list both report this order to
        // onItemClickListener, so a tap inside the nested list reaches the same handler as a tap
        // on the row.
        holder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener != null)
                    onItemClickListener.onItemClick(order);
            }
        });
        holder.lvService.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if(onItemClickListener != null)
                    onItemClickListener.onItemClick(order);
            }
        });
        holder.rtvAppointTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onAppointClickListener != null)
                    onAppointClickListener.onAppointClick(order);
            }
        });
        holder.rtvChangeAppoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onAppointChangeClickListener != null)
                    onAppointChangeClickListener.onAppointChangeClick(order);
            }
        });
        holder.rtvCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onCancelOrderClickListener != null)
                    onCancelOrderClickListener.onCancelOrderClick(order);
            }
        });
        holder.rtvRepairProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onRepairProgressClickListener != null)
                    onRepairProgressClickListener.onRepairProgressClick(order);
            }
        });
        // Pay taps pass two checks: with no listener nothing happens, and with one, the online-pay
        // flag must be "1" for onPayClick to run; any other value, null included, shows a toast
        // instead.
        holder.rtvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onPayClickListener != null) {
                    if("1".equals(order.getCanPayOnline())){
                        onPayClickListener.onPayClick(order);
                    }else{
                        ToastUtil.showMessage(mContext, "不支持线上支付，请至商家收银台支付");
                    }
                }
            }
        });
        holder.rtvEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onEvaluateClickListener != null)
                    onEvaluateClickListener.onEvaluateClick(order);
            }
        });
        holder.rtvMyEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onMyEvaluateClickListener != null)
                    onMyEvaluateClickListener.onMyEvaluateClick(order);
            }
        });
        holder.rtvAddEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onAddEvaluateClickListener != null)
                    onAddEvaluateClickListener.onAddEvaluateClick(order);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.tv_company_name)
        TextView tvCompanyName;
        @BindView(R.id.tv_order_state)
        TextView tvOrderState;
        @BindView(R.id.lv_service)
        FixedListView lvService;
        @BindView(R.id.tv_service_num)
        TextView tvServiceNum;
        @BindView(R.id.tv_crown)
        TextView tvCrown;
        @BindView(R.id.tv_appoint_time)
        TextView tvAppointTime;
        @BindView(R.id.rtv_appoint_time)
        RoundTextView rtvAppointTime;
        @BindView(R.id.rtv_change_appoint)
        RoundTextView rtvChangeAppoint;
        @BindView(R.id.rtv_cancel_order)
        RoundTextView rtvCancelOrder;
        @BindView(R.id.rtv_repair_progress)
        RoundTextView rtvRepairProgress;
        @BindView(R.id.rtv_pay)
        RoundTextView rtvPay;
        @BindView(R.id.rtv_evaluate)
        RoundTextView rtvEvaluate;
        @BindView(R.id.rtv_my_evaluate)
        RoundTextView rtvMyEvaluate;
        @BindView(R.id.rtv_add_evaluate)
        RoundTextView rtvAddEvaluate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 隐藏全部按钮，只显示给定的按钮
     *
     * @param buttons    全部按钮
     * @param rtvs       要显示的按钮
     */
    private void showButtons(RoundTextView[] buttons, RoundTextView ...rtvs) {
        // Hiding runs before showing, so a button listed in rtvs ends visible even though buttons
        // also contains it; an empty rtvs leaves every button hidden.
        for (RoundTextView button : buttons)
            button.setVisibility(View.GONE);

        for (RoundTextView button : rtvs)
            button.setVisibility(View.VISIBLE);
    }

    /**
     * Each setter replaces any earlier listener, and passing null turns that button's callback
     * off. Handlers read the field at click time, so a listener set after rows are bound still
     * receives their clicks.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * Each callback receives the M_Order bound to the row that was tapped when the click happened.
     */
    public interface OnItemClickListener {
        void onItemClick(M_Order order);
    }
    public void setOnAppointClickListener(OnAppointClickListener onAppointClickListener) {
        this.onAppointClickListener = onAppointClickListener;
    }
    public interface OnAppointClickListener {
        void onAppointClick(M_Order order);
    }


    public void setOnAppointChangeClickListener(OnAppointChangeClickListener onAppointChangeClickListener) {
        this.onAppointChangeClickListener = onAppointChangeClickListener;
    }
    public interface OnAppointChangeClickListener {
        void onAppointChangeClick(M_Order order);
    }


    public void setOnCancelOrderClickListener(OnCancelOrderClickListener onCancelOrderClickListener) {
        this.onCancelOrderClickListener = onCancelOrderClickListener;
    }
    public interface OnCancelOrderClickListener {
        void onCancelOrderClick(M_Order order);
    }


    public void setOnRepairProgressClickListener(OnRepairProgressClickListener onRepairProgressClickListener) {
        this.onRepairProgressClickListener = onRepairProgressClickListener;
    }
    public interface OnRepairProgressClickListener {
        void onRepairProgressClick(M_Order order);
    }


    public void setOnPayClickListener(OnPayClickListener onPayClickListener) {
        this.onPayClickListener = onPayClickListener;
    }
    public interface OnPayClickListener {
        void onPayClick(M_Order order);
    }


    public void setOnEvaluateClickListener(OnEvaluateClickListener onEvaluateClickListener) {
        this.onEvaluateClickListener = onEvaluateClickListener;
    }
    public interface OnEvaluateClickListener {
        void onEvaluateClick(M_Order order);
    }


    public void setOnMyEvaluateClickListener(OnMyEvaluateClickListener onMyEvaluateClickListener) {
        this.onMyEvaluateClickListener = onMyEvaluateClickListener;
    }
    public interface OnMyEvaluateClickListener {
        void onMyEvaluateClick(M_Order order);
    }


    public void setOnAddEvaluateClickListener(OnAddEvaluateClickListener onAddEvaluateClickListener) {
        this.onAddEvaluateClickListener = onAddEvaluateClickListener;
    }
    public interface OnAddEvaluateClickListener {
        void onAddEvaluateClick(M_Order order);
    }
}
