/*
 * Shows a car's details as a card inside a given container and handles the card's use-car,
 * navigation, fee and cancel actions. The constructor builds a loading dialog; getView inflates
 * the card, adds it to the container and binds the fields; setData must come after that, because
 * it fills every text and attaches every click handler. The use-car button chains two requests: an
 * identity-audit check, and only when that passes, a query of orders in use, whose result picks
 * the next screen. Close and a successful cancel request both remove the card through the
 * container and view that getView saved.
 */
package com.galremex.drive.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.galremex.drive.R2;
import com.galremex.drive.activity.H5Activity;
import com.galremex.drive.activity.mine.CertificationActivity;
import com.galremex.drive.activity.mine.CertificationFaceInputActivity;
import com.galremex.drive.activity.mine.ExamineActivity;
import com.galremex.drive.activity.mine.MyOrderActivity;
import com.galremex.drive.activity.rentCar.RentCarActivity;
import com.galremex.drive.activity.rentCar.UseCarActivity;
import com.galremex.drive.config.DriveUrls;
import com.galremex.drive.dao.CompanyLogic;
import com.galremex.drive.dao.OrderLogic;
import com.galremex.drive.dao.UserLogic;
import com.galremex.drive.model.M_Car;
import com.galremex.drive.model.M_CarPoint;
import com.galremex.drive.model.M_Order;
import com.galremex.drive.model.apiModel.APIM_AuditState;
import com.galremex.drive.model.apiModel.APIM_OrderList;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.activity.NavigationActivity;
import com.galremex.library.util.Convert;
import com.galremex.library.util.ImageManager;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.HeaderViewInterface;
import com.galremex.library.view.LoadingDialog;

public class HeaderMapCarDetailView extends HeaderViewInterface<String> {

    /**
     * These fields are filled by ButterKnife.bind in getView, so they stay null until getView has
     * run and setData must not be called before it.
     */
    @BindView(R2.id.iv_company)
    ImageView ivCompany;
    @BindView(R2.id.tv_LicensePlateNo)
    TextView tvLicensePlateNo;
    @BindView(R2.id.tv_CarTypeName)
    TextView tvCarTypeName;
    @BindView(R2.id.iv_daohang)
    ImageView ivDaohang;
    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.iv_CarPicture)
    ImageView ivCarPicture;
    @BindView(R2.id.eqView)
    ElectricQuantityView eqView;
    @BindView(R2.id.tv_Endurance)
    TextView tvEndurance;
    @BindView(R2.id.tv_ChargingModeName)
    TextView tvChargingModeName;
    @BindView(R2.id.tv_money1_tip)
    TextView tvMoney1Tip;
    @BindView(R2.id.switcher)
    Switch switcher;
    @BindView(R2.id.tv_money2_tip)
    TextView tvMoney2Tip;
    @BindView(R2.id.ll_hour_use)
    LinearLayout llHourUse;
    @BindView(R2.id.tv_hour_money)
    TextView tvHourMoney;
    @BindView(R2.id.tv_money_describe1)
    TextView tvMoneyDescribe1;
    @BindView(R2.id.ll_hour_money)
    LinearLayout llHourMoney;
    @BindView(R2.id.tv_day_short_money)
    TextView tvDayShortMoney;
    @BindView(R2.id.tv_day_long_money)
    TextView tvDayLongMoney;
    @BindView(R2.id.tv_money_describe2)
    TextView tvMoneyDescribe2;
    @BindView(R2.id.ll_day_money)
    LinearLayout llDayMoney;
    @BindView(R2.id.rtv_cancel_use_car)
    RoundTextView rtvCancelUseCar;
    @BindView(R2.id.rtv_use_car)
    RoundTextView rtvUseCar;
    /**
     * Saved by getView for removeCard; both stay null until getView runs.
     */
    private ViewGroup viewGroup;
    private View headerView;

    /**
     * Each instance owns its dialog, so showPd, showNoCancelPd and dismissPd act on the dialog
     * of this view.
     */
    private LoadingDialog loadingDialog;

    /**
     * Shows the dialog only when it is not already showing, so repeated calls never stack a second
     * show.
     */
    private void showPd(){

        if (loadingDialog!=null && !loadingDialog.isShowing()){

            loadingDialog.show();
        }
    }

    /**
     * Makes the dialog impossible for the user to close while a request runs. The flags stay set
     * on this dialog for later shows too.
     */
    private void showNoCancelPd(){

        if (loadingDialog!=null && !loadingDialog.isShowing()){

            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
    }

    /**
     * Dismisses only a dialog that is showing, so a call when nothing is up does nothing.
     */
    private void dismissPd(){

        if (loadingDialog!=null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    /**
     * Needs getView to have run first: before that viewGroup is null and the else branch would
     * throw.
     */
    private void removeCard(){
        if (viewGroup instanceof ListView){
            ((ListView) viewGroup).removeHeaderView(headerView);
        }else {
            viewGroup.removeAllViews();
        }
    }

    /**
     * The dialog is built on the given activity, and its message is set once here for every later
     * show.
     */
    public HeaderMapCarDetailView(Activity activity) {
        super(activity);
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessageText("数据加载...");
    }

    @Override
    protected void getView(String data, ViewGroup viewGroup) {
        // Inflated with attachToRoot false so inflate does not add it; the branch below adds it
        // once, either as a ListView header or as a plain child.
        View view = mInflate.inflate(com.galremex.drive.R.layout.drive_alert_dialog_car_detail_layout,viewGroup,false);
        if (viewGroup instanceof ListView){
            ((ListView) viewGroup).addHeaderView(view);
        }else {
            viewGroup.addView(view);
        }

        // Kept so that close and cancel can remove the card: a list header is removed on its own,
        // otherwise removeAllViews drops every child of the container.
        this.viewGroup = viewGroup;
        this.headerView = view;
        // Binding must follow inflation, since it looks the fields up inside this card; setData
        // then uses them.
        ButterKnife.bind(this,view);
    }

    /**
     * leaseType 1 selects the hourly texts and UseCarActivity; every other value selects the daily
     * texts and RentCarActivity. Each call replaces the listeners set by an earlier call, and the
     * new listeners capture carInfo, carPointInfo, area and leaseType as passed here.
     */
    public void setData(final int leaseType, final M_Car carInfo, final M_CarPoint carPointInfo, final String area){

        tvCarTypeName.setText(carInfo.getCarTypeName());
        tvLicensePlateNo.setText(carInfo.getLicensePlateNo());
        // Endurance is shown as given with a km suffix, e.g. 120 becomes 约续航120km.
        tvEndurance.setText("约续航"+carInfo.getEndurance()+"km");
        tvChargingModeName.setText("["+carInfo.getChargingModeName()+"]");
        eqView.setElectricQuantity(carInfo.getCarPercent());

        if (leaseType == 1){
            //分时租
            llHourMoney.setVisibility(View.VISIBLE);
            tvMoney1Tip.setText("不计免赔服务 1小时" + Convert.getMoneyString(carInfo.getNoPayHourPrice()) + "元");
            tvMoney2Tip.setText("(每24小时每单"+Convert.getMoneyString(carInfo.getNoPayTopPrice())+"元封顶)");
            // Unlike the other prices, the stop and driving prices are joined with a tilde as they
            // are, not through Convert.getMoneyString, e.g. 0.5 and 1.2 give 0.5~1.2元.
            tvHourMoney.setText(carInfo.getStopPrice() + "~" + carInfo.getDrivingPrice() + "元");
            rtvUseCar.setText("立即用车");
        }else{
            //日租月租
            llHourUse.setVisibility(View.GONE);
            llDayMoney.setVisibility(View.VISIBLE);
            tvDayShortMoney.setText("短日租：" + Convert.getMoneyString(carInfo.getDailyRents()) + "元");
            tvDayLongMoney.setText("长日租：" + Convert.getMoneyString(carInfo.getMonthlyRent()) + "元");
            rtvUseCar.setText("立即租车");
        }

        //车辆图片
        if(!StringUtils.isBlank(carInfo.getCarPicture()))
            new ImageManager(mContext).loadUrlImage(carInfo.getCarPicture(),ivCarPicture);


        if (carInfo.isIscompany()){
            ivCompany.setVisibility(View.VISIBLE);
        }else {
            ivCompany.setVisibility(View.GONE);
        }
        // When isDistribute is true the cancel button replaces the close icon, so the card can
        // then leave only through a successful cancel request.
        if (carInfo.isDistribute()){
            ivClose.setVisibility(View.GONE);
            rtvCancelUseCar.setVisibility(View.VISIBLE);
        }else {
            ivClose.setVisibility(View.VISIBLE);
            rtvCancelUseCar.setVisibility(View.GONE);
        }
        // Turning the switch off asks for confirmation. Choosing no turns it back on, which calls
        // this listener again with isChecked true and so does nothing more; choosing yes leaves it
        // off, and that state is read when UseCarActivity is started.
        switcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    DriveCommonDialog.showYesOrNoDialog(mContext, "温馨提示", "如未购买不计免赔服务，用车期间发生交通事故，您需承担所有车损失及因维修造成的停运损失费用。", null, null, new DriveCommonDialog.OnYesCallback() {
                        @Override
                        public void onYesClick() {

                        }
                    }, new DriveCommonDialog.OnNoCallback() {
                        @Override
                        public void onNoClick() {
                            switcher.setChecked(true);
                        }
                    });
                }
            }
        });
        

        ivDaohang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //导航
                Intent intent = new Intent(mContext, NavigationActivity.class);
                // The car's own coordinates become the navigation end point.
                intent.putExtra("INTENT_END_LAT",carInfo.getLatitude());
                intent.putExtra("INTENT_END_LON",carInfo.getLongitude());
                mContext.startActivity(intent);
            }
        });

        tvMoneyDescribe1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //费用说明
                Intent intent = new Intent(mContext, H5Activity.class);
                intent.putExtra("INTENT_TITLE", "费用说明");
                intent.putExtra("INTENT_URL", DriveUrls.H5_PAY_PROTOCOL);
                mContext.startActivity(intent);
            }
        });

        // Opens the same fee page with the same title as tvMoneyDescribe1.
        tvMoneyDescribe2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, H5Activity.class);
                intent.putExtra("INTENT_TITLE", "费用说明");
                intent.putExtra("INTENT_URL", DriveUrls.H5_PAY_PROTOCOL);
                mContext.startActivity(intent);
            }
        });

        // The car card has no other way to hide. Removing it from its container hides it.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeCard();
            }
        });

        //用车
        rtvUseCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // First request: the audit state decides whether use can go on, and leaseType is
                // sent with it. Both requests in this handler leave onStart and onFinish empty, so
                // no loading dialog shows while they run.
                UserLogic.User_Single_Verification(mContext, leaseType, new HttpRequest.HttpCallback() {
                    @Override
                    public void onSucceed(Object o) {
                        APIM_AuditState apim_auditState = (APIM_AuditState) o;
                        //1、获取用户认证状态，单独接口
                        int auditState=apim_auditState.getResults().getAuditState();
                        // States 11, 13 and 14 each show their own toast and then open
                        // CertificationActivity with the state and audit message, e.g. 13 toasts
                        // and opens it with state 13. Any state other than 5, 6 and 11 to 15
                        // counts as passed and leads to the order query.
                        if(auditState==11||auditState==13||auditState==14){
                            //11、未认证
                            //13、认证资料待完善
                            //14、认证失败,重新提交
                            switch (auditState){
                                case 11:
                                    ToastUtil.showMessage(mContext, "请先完成实名认证");
                                    break;
                                case 13:
                                    ToastUtil.showMessage(mContext, "请先完善实名认证");
                                    break;
                                case 14:
                                    ToastUtil.showMessage(mContext, "实名认证未通过审核，请重新提交材料");
                                    break;
                            }
                            Intent intent1=new Intent(mContext,CertificationActivity.class);
                            intent1.putExtra("INTENT_AUDIT_STATE",apim_auditState.getResults().getAuditState());
                            intent1.putExtra("INTENT_AUDITMSG",apim_auditState.getResults().getAuditMsg());
                            mContext.startActivity(intent1);
                        }else if(auditState==12){
                            //12、已认证,审核中
                            ToastUtil.showMessage(mContext, "实名认证尚未通过审核");
                            Intent intent1=new Intent(mContext,ExamineActivity.class);
                            intent1.putExtra("INTENT_AUDIT_STATE",apim_auditState.getResults().getAuditState());
                            mContext.startActivity(intent1);
                        }
                        else if(auditState==15)//人脸识别认证
                        {
                            Intent intent = new Intent(mContext,CertificationFaceInputActivity.class);
                            mContext.startActivity(intent);
                        }
                        else if(auditState==5){
                            //有一笔待支付订单
                            DriveCommonDialog.showYesDialog(mContext,"待支付"," 您有一笔订单尚未支付，请完成支付后继续使用车辆。","去支付",new DriveCommonDialog.OnYesCallback(){
                                @Override
                                public void onYesClick() {

                                    // Runs only when the user taps the dialog's single button;
                                    // page_position 2 picks the page MyOrderActivity opens on.
                                    Intent intent = new Intent(mContext,MyOrderActivity.class);
                                    intent.putExtra("page_position", 2);
                                    mContext.startActivity(intent);
                                }
                            });
                        }else if(auditState==6){
                            //有一条违章记录未处理
                            DriveCommonDialog.showYesDialog(mContext,null,"您有一条违章记录未处理，请处理后继续用车",
                                    "确认",null);
                        }
                        else{
                            //已认证，审核通过，才可以进行下一步操作（用车中）
                            //2、查询用车中的订单，并获取订单状态
                            OrderLogic.Order_InConsumption(mContext, new HttpRequest.HttpCallback() {
                                // Second request, made only after the audit passed. The loop keeps
                                // the last matching order of each kind, but the checks below use
                                // only whether each one is null.
                                @Override
                                public void onSucceed(Object o) {
                                    //3、判断订单状态 2、进行中
                                    M_Order hourUseOrder = null;//是否存在用车中的分时租
                                    M_Order notHourUseOrder = null;//是否存在用车中的日租月租
                                    M_Order useOrder = null;//是否存在待接车的订单
                                    // hourUseOrder takes any order with leaseType 1 whatever its
                                    // status, useOrder any order with status 1, and
                                    // notHourUseOrder status 2 with another lease type. An empty
                                    // list leaves all three null, and use goes ahead.
                                    for (M_Order order : ((APIM_OrderList) o).getResults()) {
                                        if (order.getLeaseType() == 1) {
                                            hourUseOrder = order;
                                        }
                                        if (order.getOrderStatus() == 1) {
                                            useOrder = order;
                                        }
                                        if (order.getOrderStatus() == 2 && order.getLeaseType() != 1) {
                                            notHourUseOrder = order;
                                        }
                                    }
                                    //分时租需要判断是否已存在用车中的分时租
                                    if (hourUseOrder == null && notHourUseOrder == null) {
                                        // Reached with no hourly order and no non-hourly order in
                                        // status 2. A status-1 order then blocks only a request
                                        // with leaseType above 1: e.g. one order with leaseType 2
                                        // and status 1 blocks a request with leaseType 3 but lets
                                        // leaseType 1 go on to UseCarActivity.
                                        if (useOrder != null && leaseType > 1) {
                                            //已存在一笔日租月租订单时不能进行日租月租操作
                                            DriveCommonDialog.showYesDialog(mContext, null, "您当前已有一笔日租车订单，结束当前订单后继续使用日租车功能。", "确认", null);
                                        } else {
                                            //4、跳转用车界面
                                            Intent intent;
                                            // Only the hourly screen receives the switch state;
                                            // RentCarActivity receives fixed values instead.
                                            if (leaseType == 1) {
                                                intent = new Intent(mContext, UseCarActivity.class);
                                                intent.putExtra("INTENT_AREA", area);
                                                intent.putExtra("INTENT_CAR", carInfo);
                                                intent.putExtra("INTENT_CARPOINT", carPointInfo);
                                                intent.putExtra("INTENT_ISNOPAYSINGLE", switcher.isChecked());//是否不计免赔
                                            } else {
                                                intent = new Intent(mContext, RentCarActivity.class);
                                                intent.putExtra("INTENT_AREA", area);
                                                intent.putExtra("INTENT_CAR", carInfo);
                                                intent.putExtra("INTENT_CARPOINT", carPointInfo);
                                                intent.putExtra("INTENT_ISNOPAYSINGLE",true);//日租，月租一定是不计免赔单
                                                intent.putExtra("INTENT_USETYPE",1);//仅立即用车时，用车类型为1
                                            }
                                            mContext.startActivity(intent);
                                        }
                                    } else {
                                        // For example, any order with leaseType 1, or one of
                                        // another type in status 2, ends here whatever leaseType
                                        // was asked for.
                                        DriveCommonDialog.showYesDialog(mContext, null, "您当前正在使用车辆，无法重复租车。", "确认", null);
                                    }
                                }

                                // A failed order query shows a network error and leaves the
                                // card as it was.
                                @Override
                                public void onFailed() {
                                    ToastUtil.showNetErrorMessage(mContext);
                                }

                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onFinish() {

                                }
                            });
                        }
                    }

                    @Override
                    public void onFailed() {
                        // A failed audit request shows the network error and goes no further, so
                        // no order query is made.
                        ToastUtil.showNetErrorMessage(mContext);
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }
        });

        rtvCancelUseCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the yes callback sends the cancel request; the no side passes null.
                DriveCommonDialog.showYesOrNoDialog(mContext, null, "是否确认取消本次用车的申请？", "取消", "确认", new DriveCommonDialog.OnYesCallback() {
                    @Override
                    public void onYesClick() {

                        // The cancel is keyed by the two big-customer ids carried on the car. The
                        // non-cancelable dialog is shown in onStart and dismissed in onFinish, so
                        // the user cannot close it while the request runs.
                        CompanyLogic.BigCustomerUseCarAuditCancle(mContext, carInfo.getBigCustomerMOID(),
                                carInfo.getBigCustomerUseCarAuditOID(), new HttpRequest.HttpCallback() {
                                    @Override
                                    public void onStart() {

                                        showNoCancelPd();
                                    }

                                    @Override
                                    public void onSucceed(Object o) {

                                        // The card is removed before the broadcast, so receivers
                                        // of BROADCAST_CANCEL_USE_CAR already find the card
                                        // removed.
                                        removeCard();
                                        mContext.sendBroadcast(new Intent("BROADCAST_CANCEL_USE_CAR"));//取消大客户用车
                                    }

                                    @Override
                                    public void onFailed() {
                                        // On failure the card stays and the cancel button can be
                                        // pressed again.
                                        ToastUtil.showNetErrorMessage(mContext);
                                    }

                                    @Override
                                    public void onFinish() {

                                        // Closes the dialog that onStart showed.
                                        dismissPd();
                                    }
                                });
                    }
                }, null);
            }
        });
    }
}
