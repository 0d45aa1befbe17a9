/*
 * Connects each @BindView field of HeaderMapCarDetailView to the view with the matching id in the
 * inflated card, and clears those fields again on unbind. The annotations name R2 ids while this
 * code looks up R ids, so the two must refer to the same resources. The constructor does every
 * lookup at once, and unbind clears the same fields in the same order.
 */
package com.galremex.drive.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.drive.R;

public class HeaderMapCarDetailView_ViewBinding implements Unbinder {
    private HeaderMapCarDetailView target;

    @UiThread
    public HeaderMapCarDetailView_ViewBinding(HeaderMapCarDetailView target, View source) {
        this.target = target;

        // Every field declared with @BindView in the target has a line here; a field added there
        // needs its own lookup here and its own clear in unbind.
        target.ivCompany = Utils.findRequiredViewAsType(source, R.id.iv_company, "field 'ivCompany'", ImageView.class);
        target.tvLicensePlateNo = Utils.findRequiredViewAsType(source, R.id.tv_LicensePlateNo, "field 'tvLicensePlateNo'", TextView.class);
        target.tvCarTypeName = Utils.findRequiredViewAsType(source, R.id.tv_CarTypeName, "field 'tvCarTypeName'", TextView.class);
        target.ivDaohang = Utils.findRequiredViewAsType(source, R.id.iv_daohang, "field 'ivDaohang'", ImageView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.ivCarPicture = Utils.findRequiredViewAsType(source, R.id.iv_CarPicture, "field 'ivCarPicture'", ImageView.class);
        target.eqView = Utils.findRequiredViewAsType(source, R.id.eqView, "field 'eqView'", ElectricQuantityView.class);
        target.tvEndurance = Utils.findRequiredViewAsType(source, R.id.tv_Endurance, "field 'tvEndurance'", TextView.class);
        target.tvChargingModeName = Utils.findRequiredViewAsType(source, R.id.tv_ChargingModeName, "field 'tvChargingModeName'", TextView.class);
        target.tvMoney1Tip = Utils.findRequiredViewAsType(source, R.id.tv_money1_tip, "field 'tvMoney1Tip'", TextView.class);
        target.switcher = Utils.findRequiredViewAsType(source, R.id.switcher, "field 'switcher'", Switch.class);
        target.tvMoney2Tip = Utils.findRequiredViewAsType(source, R.id.tv_money2_tip, "field 'tvMoney2Tip'", TextView.class);
        target.llHourUse = Utils.findRequiredViewAsType(source, R.id.ll_hour_use, "field 'llHourUse'", LinearLayout.class);
        target.tvHourMoney = Utils.findRequiredViewAsType(source, R.id.tv_hour_money, "field 'tvHourMoney'", TextView.class);
        target.tvMoneyDescribe1 = Utils.findRequiredViewAsType(source, R.id.tv_money_describe1, "field 'tvMoneyDescribe1'", TextView.class);
        target.llHourMoney = Utils.findRequiredViewAsType(source, R.id.ll_hour_money, "field 'llHourMoney'", LinearLayout.class);
        target.tvDayShortMoney = Utils.findRequiredViewAsType(source, R.id.tv_day_short_money, "field 'tvDayShortMoney'", TextView.class);
        target.tvDayLongMoney = Utils.findRequiredViewAsType(source, R.id.tv_day_long_money, "field 'tvDayLongMoney'", TextView.class);
        target.tvMoneyDescribe2 = Utils.findRequiredViewAsType(source, R.id.tv_money_describe2, "field 'tvMoneyDescribe2'", TextView.class);
        target.llDayMoney = Utils.findRequiredViewAsType(source, R.id.ll_day_money, "field 'llDayMoney'", LinearLayout.class);
        target.rtvCancelUseCar = Utils.findRequiredViewAsType(source, R.id.rtv_cancel_use_car, "field 'rtvCancelUseCar'", RoundTextView.class);
        target.rtvUseCar = Utils.findRequiredViewAsType(source, R.id.rtv_use_car, "field 'rtvUseCar'", RoundTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeaderMapCarDetailView target = this.target;
        // A second unbind throws, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this binding no longer holds
        // the target from this point.
        this.target = null;

        // Nulling each field drops the target's references to the card's views; calling any of its
        // methods that use them after this point would hit null fields.
        target.ivCompany = null;
        target.tvLicensePlateNo = null;
        target.tvCarTypeName = null;
        target.ivDaohang = null;
        target.ivClose = null;
        target.ivCarPicture = null;
        target.eqView = null;
        target.tvEndurance = null;
        target.tvChargingModeName = null;
        target.tvMoney1Tip = null;
        target.switcher = null;
        target.tvMoney2Tip = null;
        target.llHourUse = null;
        target.tvHourMoney = null;
        target.tvMoneyDescribe1 = null;
        target.llHourMoney = null;
        target.tvDayShortMoney = null;
        target.tvDayLongMoney = null;
        target.tvMoneyDescribe2 = null;
        target.llDayMoney = null;
        target.rtvCancelUseCar = null;
        target.rtvUseCar = null;
    }
}
