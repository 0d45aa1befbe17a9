/*
 * Runs the settlement screen for a car rental. It reads the order, the return point and any photos
 * from the launching Intent, asks the server for a billing quote, and shows the fee breakdown and
 * the amount due. A quote is fetched on open, again when a time-relief coupon is chosen or
 * cleared, and again on submit for LeaseType 1. Each quote rewrites totalMoney and toPayMoney, and
 * then couponChanged reapplies the selected coupon. On submit, LeaseType 1 re-quotes, uploads the
 * photos one at a time and edits the order; other lease types create a new order or renew the
 * existing one.
 */
package com.galremex.drive.activity.rentCar;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.lzy.imagepicker.bean.ImageItem;
import com.galremex.drive.R;
import com.galremex.drive.R2;
import com.galremex.drive.activity.H5Activity;
import com.galremex.drive.config.DriveUrls;
import com.galremex.drive.dao.CardVoucherLogic;
import com.galremex.drive.dao.FileLogic;
import com.galremex.drive.dao.OrderLogic;
import com.galremex.drive.model.M_BillingRules;
import com.galremex.drive.model.M_CarPoint;
import com.galremex.drive.model.M_CardVoucher;
import com.galremex.drive.model.M_Order;
import com.galremex.drive.model.M_OrderEdit;
import com.galremex.drive.model.M_Pay;
import com.galremex.drive.model.apiModel.APIM_BillingRules;
import com.galremex.drive.model.apiModel.APIM_CardVouchers;
import com.galremex.drive.model.apiModel.APIM_ImgPath;
import com.galremex.drive.model.apiModel.APIM_OrderInfo;
import com.galremex.drive.util.HttpRequest;
import com.galremex.drive.view.DriveCommonDialog;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.Convert;
import com.galremex.library.util.DateTimeUtil;
import com.galremex.library.util.DoubleOperationUtil;
import com.galremex.library.util.RxTextTool;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommitBalanceActivity extends BaseActivity {

    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R2.id.rl_discount_time)
    RelativeLayout rlDiscountTime;
    @BindView(R2.id.tv_money_discount_time)
    TextView tvMoneyDiscountTime;
    @BindView(R2.id.tv_money)
    TextView tvMoney;
    @BindView(R2.id.tv_title_user_money)
    TextView tvTitleUserMoney;
    @BindView(R2.id.tv_user_money)
    TextView tvUserMoney;
    @BindView(R2.id.tv_money_time)
    TextView tvMoneyTime;
    @BindView(R2.id.tv_money_detail)
    TextView tvMoneyDetail;
    @BindView(R2.id.rl_use_time)
    RelativeLayout rlUseTime;
    @BindView(R2.id.tv_flag_fall)
    TextView tvFlagFall;
    @BindView(R2.id.rl_flag_fall)
    RelativeLayout rlFlagFall;
    @BindView(R2.id.tv_insure_money)
    TextView tvInsureMoney;
    @BindView(R2.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R2.id.tv_discount_money)
    TextView tvDiscountMoney;
    @BindView(R2.id.tv_actual_money)
    TextView tvActualMoney;
    @BindView(R2.id.tv_get_car_point)
    TextView tvGetCarPoint;
    @BindView(R2.id.tv_back_car_point)
    TextView tvBackCarPoint;
    @BindView(R2.id.tv_remark)
    TextView tvRemark;

    /**
     * Car ID read from the INTENT_CAR_ID extra and sent with every quote request.
     */
    private String carId;
    private M_BillingRules billingRules;
    /**
     * Return point from the INTENT_CARPOINT extra. Its name is shown on screen, and its NetConfOID
     * is sent as the return point in Order_Edit.
     */
    private M_CarPoint BackCarPoint;
    private String NetPointID;
    public static final String INTENT_ORDER = "INTENT_ORDER";
    private M_Order order;
    private String Area;//地区名
    private String BeginTime, EndTime;
    /**
     * The default of 1 is overwritten from the order in initData. A value of 1 selects the return
     * flow (Order_Edit); any other value selects the add-or-renew flow.
     */
    private int LeaseType = 1;
    private boolean IsNoPaySingle;//是否有不计免赔

    /**
     * Set when the coupon list loads and again in couponNoUse. It decides whether tapping the
     * coupon row opens the chooser for a result or only for display.
     */
    private boolean hasValidCoupon = false;
    private static final int REQ_CHOOSE_COUPON = 3;
    /**
     * Total from the latest quote, written only in changeView. Money coupons are subtracted from
     * this value locally.
     */
    private double totalMoney;//总计金额
    private double couponMoney;//优惠券金额
    private List<M_CardVoucher> couponList = new ArrayList<>();
    private String cardId = "";
    /**
     * Sent with every quote so the server can apply a mileage or time coupon. couponNoUse resets
     * both to zero.
     */
    private double ReliefKilometres = 0, ReliefTime = 0;//优惠公里数，时间
    /**
     * Relief time the server actually granted in the latest quote, which can differ from the
     * coupon's face value.
     */
    private double realDiscountTime = 0;//实际优惠时间
    /**
     * Null while no coupon is chosen. couponChanged reads it after every quote.
     */
    private M_CardVoucher selectVoucher;
    /**
     * Amount left after the coupon. It is sent as ActualPayment and as the pay amount, and a value
     * of 0 skips the payment step.
     */
    private double toPayMoney;

    public static final String INTENT_SELECTIMAGE = "INTENT_SELECTIMAGE";
    public static final String INTENT_CARPOINT = "INTENT_CARPOINT";
    /**
     * Replaced in initData by the INTENT_SELECTIMAGE extra. An empty list skips the upload step on
     * submit.
     */
    ArrayList<ImageItem> selectImageList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run after super.onCreate and before any @BindView field is
        // touched.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.drive_activity_commit_balance);
    }

    @Override
    public void init() {
        initData();
        initView();
    }

    /**
     * Expects the INTENT_ORDER and INTENT_CARPOINT extras to be present, since their getters are
     * called straight away. Starting with LeaseType it also writes to bound views, which must
     * already be bound.
     */
    private void initData() {
        carId = getIntent().getStringExtra("INTENT_CAR_ID");
        Area = getIntent().getStringExtra("INTENT_AREA");

        order = (M_Order) getIntent().getSerializableExtra(INTENT_ORDER);
        BackCarPoint = (M_CarPoint) getIntent().getSerializableExtra(INTENT_CARPOINT);
        // Unchecked cast of the serializable extra to an ArrayList of ImageItem.
        selectImageList = (ArrayList<ImageItem>) getIntent().getSerializableExtra(INTENT_SELECTIMAGE);
        LeaseType = order.getLeaseType();
        IsNoPaySingle = order.isNoPay();
        // The pick-up point's NetConfOID is used for pricing.
        NetPointID = order.getGetCarPoint().getNetConfOID();
        // Only the begin time is fixed here. EndTime is set in each quote request according to
        // LeaseType.
        BeginTime = order.getBeginTime();
        tvGetCarPoint.setText(order.getGetCarPoint().getNetName());
        tvBackCarPoint.setText(BackCarPoint.getNetName());
        //获取优惠券列表
        CardVouchers();
    }

    /**
     * Builds the remark text for the screen. LeaseType 1 shows the use-time row and a service
     * phone link; other types hide the per-minute rows and link twice to the billing-rules web
     * page. It finishes by requesting the first quote.
     */
    private void initView() {
        lhTvTitle.setText("提交结算");
        // LinkMovementMethod is required for the ClickableSpans added below to receive taps.
        tvRemark.setMovementMethod(LinkMovementMethod.getInstance());
        if (LeaseType == 1) {
            RxTextTool.getBuilder("", mContext)
                    .append("● 我们已帮您匹配出了最低的还车费用\n")
                    .append("● 选择套餐后，不能和优惠券同时使用\n")
                    .append("● 如有疑问，请致电客服：")
                    .append("400000000")
                    .setForegroundColor(ColorUtil.getColor(mContext, R.color.drive_theme_green))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            // ACTION_DIAL only opens the dialer with the number filled in and does
                            // not place the call.
                            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400000000"));
                            startActivity(dialIntent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ColorUtil.getColor(mContext, R.color.drive_theme_green));
                            // Keeps the phone span green and removes the default link underline.
                            ds.setUnderlineText(false);
                        }
                    }).into(tvRemark);
            rlUseTime.setVisibility(View.VISIBLE);
        } else {
            // Non-timed leases show a rental fee, so the per-minute detail, used-time and
            // flag-fall rows are hidden.
            tvTitleUserMoney.setText("租车费用");
            tvMoneyDetail.setVisibility(View.GONE);
            rlUseTime.setVisibility(View.GONE);
            rlFlagFall.setVisibility(View.GONE);
            RxTextTool.getBuilder("", mContext)
                    .append("● 如用车时间超出预定时间，则按照")
                    .append("分时租车")
                    .setForegroundColor(ColorUtil.getColor(mContext, R.color.drive_theme_green))
                    .append("收费，详看")
                    .append("计费规则")
                    .setForegroundColor(ColorUtil.getColor(mContext, R.color.drive_theme_green))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            // Opens the in-app web page for the pay protocol under the title 费用说明.
                            Intent intent = new Intent(mContext, H5Activity.class);
                            intent.putExtra("INTENT_TITLE", "费用说明");
                            intent.putExtra("INTENT_URL", DriveUrls.H5_PAY_PROTOCOL);
                            startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ColorUtil.getColor(mContext, R.color.drive_theme_green));
                        }
                    }).append("。\n● 不计免赔险按照")
                    .append("分时租车")
                    .setForegroundColor(ColorUtil.getColor(mContext, R.color.drive_theme_green))
                    .append("进行收取，详看")
                    .append("计费规则")
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, H5Activity.class);
                            intent.putExtra("INTENT_TITLE", "费用说明");
                            intent.putExtra("INTENT_URL", DriveUrls.H5_PAY_PROTOCOL);
                            startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ColorUtil.getColor(mContext, R.color.drive_theme_green));
                        }
                    }).setForegroundColor(ColorUtil.getColor(mContext, R.color.drive_theme_green))
                    .append("。")
                    .into(tvRemark);
        }
        // First quote. isCommit false means the result only updates the view.
        Order_CalculateBillingRules(false);
    }

    /**********************
     * CardVouchers 接口
     ****************************/
    private void CardVouchers() {
        // Requests page 1 with up to 1000 vouchers, filtered by LeaseType. Failure leaves
        // hasValidCoupon false and the label as it was.
        CardVoucherLogic.CardVouchers(mContext, "1", String.valueOf(LeaseType),
                1, 1000, new HttpRequest.HttpCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSucceed(Object object) {
                        APIM_CardVouchers apim_cardVouchers = (APIM_CardVouchers) object;
                        // The list is replaced by the server result. ListUtils.isEmpty below
                        // decides between the "none available" label and the count label.
                        couponList = apim_cardVouchers.getResults();
                        if (ListUtils.isEmpty(couponList)) {
                            tvCoupon.setText("无可用优惠券");
                            tvCoupon.setTextColor(ColorUtil.getColor(mContext, R.color.font_black_999));
                            hasValidCoupon = false;
                        } else {
                            hasValidCoupon = true;
                            tvCoupon.setText(couponList.size() + "张可用优惠券");
                            tvCoupon.setTextColor(ColorUtil.getColor(mContext, R.color.drive_theme_green));
                        }

                    }

                    @Override
                    public void onFailed() {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Called when the chooser returns without a coupon. It restores the coupon label, zeroes both
     * reliefs and hides the discount row, then re-quotes so the server total no longer includes
     * any relief.
     */
    private void couponNoUse(){
        if (ListUtils.isEmpty(couponList)) {
            tvCoupon.setText("无可用优惠券");
            hasValidCoupon = false;
            tvCoupon.setTextColor(ColorUtil.getColor(mContext, R.color.font_black_999));
        } else {
            hasValidCoupon = true;
            tvCoupon.setText(couponList.size() + "张可用优惠券");
            tvCoupon.setTextColor(ColorUtil.getColor(mContext, R.color.drive_theme_green));
        }
        ReliefKilometres = 0;
        ReliefTime = 0;
        rlDiscountTime.setVisibility(View.GONE);
        // Payable is reset to the current total right away, so the screen is correct before the
        // new quote arrives.
        toPayMoney = totalMoney;
        tvActualMoney.setText(Convert.getMoneyString(toPayMoney) + "元");
        tvDiscountMoney.setText("已优惠0.00元");
        Order_CalculateBillingRules(false);
    }

    /**********************
     * Order_CalculateBillingRules 接口
     ****************************/
    private void Order_CalculateBillingRules(final boolean isCommit) {
        // For LeaseType 1, CarType and EndTime are sent as empty strings. Other lease types send
        // the order's car type and booked end time.
        String CarType = LeaseType == 1 ? "" : order.getCarType();
        EndTime = LeaseType == 1 ? "" : order.getEndTime();
        OrderLogic.Order_CalculateBillingRules(mContext, NetPointID, CarType,
                String.valueOf(LeaseType), Area, BeginTime, EndTime,
                carId, IsNoPaySingle, ReliefKilometres, ReliefTime, new HttpRequest.HttpCallback() {
                    @Override
                    public void onStart() {
                        // Non-cancellable progress dialog. It is dismissed in onFinish, in
                        // onFailed and on non-commit success.
                        showNoCancelPd();
                    }

                    @Override
                    public void onSucceed(Object object) {
                        APIM_BillingRules bean = (APIM_BillingRules) object;
                        M_BillingRules pram = bean.getResults();
                        // Order_Edit, Order_add and Renewal_Order all read BillingRulesOID and the
                        // end time from this stored quote.
                        billingRules = pram;
                        realDiscountTime = pram.getReliefTime();

                        if (isCommit) {
                            // Exact comparison with the displayed total. For example, shown 30.00
                            // but re-quoted 32.50: the view is refreshed and a dialog reports the
                            // new amount. Both dialog buttons then continue identically.
                            if (pram.getTotal() != totalMoney) {
                                changeView(pram);
                                DriveCommonDialog.showYesDialogWithTimer(mContext, "金额变动",
                                        "您等待的时间较长, 实际金额已经变成" + Convert.getMoneyString(pram.getTotal()) + "元",
                                        "确认", new DriveCommonDialog.OnYesCallback() {
                                            @Override
                                            public void onYesClick() {
                                                // Photos are uploaded first, starting at index 0,
                                                // and uploadImage calls Order_Edit after the last
                                                // one. With no photos, Order_Edit is called
                                                // directly.
                                                if (ListUtils.isEmpty(selectImageList)) {
                                                    Order_Edit();
                                                } else {
                                                    uploadImage(selectImageList.get(0).path,0);
                                                }
                                            }
                                        }, new DriveCommonDialog.OnNoCallback() {
                                            @Override
                                            public void onNoClick() {
                                                if (ListUtils.isEmpty(selectImageList)) {
                                                    Order_Edit();
                                                } else {
                                                    uploadImage(selectImageList.get(0).path,0);
                                                }
                                            }
                                        });
                            } else {
                                if (ListUtils.isEmpty(selectImageList)) {
                                    Order_Edit();
                                } else {
                                    uploadImage(selectImageList.get(0).path,0);
                                }
                            }
                        } else {
                            // Non-commit quote: the screen is redrawn from the new figures without
                            // submitting.
                            dismissPd();
                            changeView(pram);
                        }
                    }

                    @Override
                    public void onFailed() {
                        dismissPd();
                        ToastUtil.showNetErrorMessage(mContext);
                    }

                    @Override
                    public void onFinish() {
                        dismissPd();
                    }
                });

    }

    /**
     * Redraws every fee field from a quote and resets both totals to the quote total. It ends with
     * couponChanged, so a selected coupon is applied to the new figures.
     */
    private void changeView(M_BillingRules bean) {
        totalMoney = bean.getTotal();
        toPayMoney = bean.getTotal();
        tvMoney.setText(Convert.getMoneyString(totalMoney));
        if (LeaseType == 1) {
            // Usage fee equals total minus insurance minus flag fall. For example, 50 - 10 - 5
            // shows 35.00元. Non-timed leases subtract only insurance.
            tvUserMoney.setText(Convert.getMoneyString(totalMoney - bean.getNoPaySingleCharge() - bean.getStartCharge()) + "元");
        } else {
            tvUserMoney.setText(Convert.getMoneyString(totalMoney - bean.getNoPaySingleCharge()) + "元");
        }

        tvInsureMoney.setText(Convert.getMoneyString(bean.getNoPaySingleCharge()) + "元");
        tvFlagFall.setText(Convert.getMoneyString(bean.getStartCharge()) + "元");
        tvActualMoney.setText(Convert.getMoneyString(totalMoney) + "元");

        // Blank parts are dropped, and each later part starts on a new line. If s1 is blank, the
        // text begins with a newline.
        String s1 = StringUtils.isBlank(bean.getOnChargeTimeStr()) ? "" : bean.getOnChargeTimeStr();
        String s2 = StringUtils.isBlank(bean.getOffChargeTimeStr()) ? "" : "\n" + bean.getOffChargeTimeStr();
        String s3 = StringUtils.isBlank(bean.getMinuteChargeStr()) ? "" : "\n" + bean.getMinuteChargeStr();
        String s4 = StringUtils.isBlank(bean.getMileageChargeStr()) ? "" : "\n" + bean.getMileageChargeStr();
        RxTextTool.getBuilder("", mContext).append(s1).append(s2).append(s3).append(s4).into(tvMoneyDetail);
        // Total time is truncated to long before DateTimeUtil formats it.
        tvMoneyTime.setText("" + DateTimeUtil.parkTimeInfo((long) bean.getTotalTime()));
        couponChanged();
    }

    /**
     * Collects the server paths of uploaded photos, each followed by a comma.
     */
    private String CarManPic = "";

    /**********************
     * UploadImage 上传图片接口
     ****************************/
    private void uploadImage(String path, final int uploadIndex) {
        FileLogic.UploadImage(mContext, path, DriveUrls.UploadImagePCar, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {}

            @Override
            public void onSucceed(Object object) {
                APIM_ImgPath bean = (APIM_ImgPath) object;
                CarManPic += bean.getResults() + ",";
                int tempIndex = uploadIndex + 1;
                if (tempIndex < selectImageList.size()) {
                    uploadImage(selectImageList.get(tempIndex).path, tempIndex);
                }else {
                    CarManPic = CarManPic.substring(0, CarManPic.length() - 1);
                    Order_Edit();
                }
            }

            @Override
            public void onFailed() {
                dismissPd();
                ToastUtil.showMessage(mContext, "上传失败");
            }

            @Override
            public void onFinish() {}
        });
    }

    /**********************
     * Order_Edit 接口
     ****************************/
    private void Order_Edit() {
        M_OrderEdit p = new M_OrderEdit();
        p.setOrderID(order.getOrderID());
        p.setBillingRulesID(billingRules.getBillingRulesOID());
        p.setCardID(cardId);
        p.setGetCarTime(order.getGetCarTime());
        p.setBackTime(billingRules.getEndTime());
        p.setUserGetType(2);
        p.setPlateNumber(order.getPlateNumber());
        p.setTotal(totalMoney);
        p.setArea(Area);
        p.setActualPayment(toPayMoney);
        p.setBackCarPoint(BackCarPoint.getNetConfOID());
        OrderLogic.Order_Edit(mContext, p, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object object) {
                // Zero due: broadcast success and close. Otherwise broadcast success, then send a
                // pay request carrying the order IDs, the amount and the timed duration, and
                // close.
                if (toPayMoney == 0) {
                    ToastUtil.showMessage(mContext, "还车成功, 无需支付");
                    sendBroadcast(new Intent("BROADCAST_COMMIT_BALANCE_SUCCESS"));
                    finish();
                } else {
                    ToastUtil.showMessage(mContext, "还车成功");
                    sendBroadcast(new Intent("BROADCAST_COMMIT_BALANCE_SUCCESS"));
                    M_Pay pay = new M_Pay();
                    pay.setOrderID(order.getOrderID());
                    pay.setOrderNo(order.getOrderNo());
                    pay.setOrderType(2);
                    pay.setPayMoney(toPayMoney);
                    pay.setTotalTime(billingRules.getTotalTime()); // 计时时间
                    pay.setLeaseType(order.getLeaseType());
                    Intent intent = new Intent("BROADCAST_DRIVE_CHOOSE_PAY");
                    intent.putExtra("PayReq", pay);
                    sendBroadcast(intent);
                    finish();
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    /**********************
     * Order_add 接口(创建新订单)
     ****************************/
    private void Order_add() {
        OrderLogic.Order_add(mContext, order, billingRules.getBillingRulesOID(), cardId,
                new HttpRequest.HttpCallback() {
                    @Override
                    public void onStart() {
                        showNoCancelPd();
                    }

                    @Override
                    public void onSucceed(Object object) {
                        sendBroadcast(new Intent("BROADCAST_COMMIT_BALANCE_SUCCESS"));
                        APIM_OrderInfo json = (APIM_OrderInfo) object;
                        M_Order pram = json.getResults();
                        //0元
                        if (toPayMoney == 0) {
                            ToastUtil.showMessage(mContext, "无需支付");
                            if(order.getUseType() == 1){
                                Intent goPay = new Intent(mContext, RentCarOrderActivity.class);
                                goPay.putExtra("INTENT_ORDER_ID", pram.getOrderID());
                                mContext.startActivity(goPay);
                            }
                        } else {
                            M_Pay pay = new M_Pay();
                            pay.setOrderID(pram.getOrderID());
                            pay.setOrderNo(pram.getOrderNo());
                            pay.setOrderType(2);
                            pay.setPayMoney(toPayMoney);
                            pay.setLeaseType(pram.getLeaseType());
                            // UseType comes from the local order here, while Renewal_Order takes
                            // it from the server's reply.
                            pay.setUseType(order.getUseType());
                            Intent intent = new Intent("BROADCAST_DRIVE_CHOOSE_PAY");
                            intent.putExtra("PayReq", pay);
                            sendBroadcast(intent);
                        }
                        finish();
                    }

                    @Override
                    public void onFailed() {
                        ToastUtil.showNetErrorMessage(mContext);
                    }

                    @Override
                    public void onFinish() {
                        dismissPd();
                    }
                });
    }


    /**********************
     * Renewal_Order 接口(续租)
     ****************************/
    private void Renewal_Order() {
        OrderLogic.Renewal_Order(mContext, order, billingRules.getBillingRulesOID(),
                cardId, order.getOrderID(), new HttpRequest.HttpCallback() {
                    @Override
                    public void onStart() {
                        showNoCancelPd();
                    }

                    @Override
                    public void onSucceed(Object object) {
                        sendBroadcast(new Intent("BROADCAST_COMMIT_BALANCE_SUCCESS"));
                        APIM_OrderInfo json = (APIM_OrderInfo) object;
                        if (toPayMoney == 0) {
                            ToastUtil.showMessage(mContext, "无需支付");
                            sendBroadcast(new Intent("BROADCAST_DRIVE_PAY_ZERO"));
                        } else {
                            M_Order pram = json.getResults();
                            M_Pay pay = new M_Pay();
                            pay.setOrderID(pram.getOrderID());
                            pay.setOrderNo(pram.getOrderNo());
                            pay.setOrderType(2);
                            pay.setPayMoney(toPayMoney);
                            pay.setLeaseType(pram.getLeaseType());


                            pay.setUseType(pram.getUseType());
                            pay.setRenewal(true);

                            Intent intent = new Intent("BROADCAST_DRIVE_CHOOSE_PAY");
                            intent.putExtra("PayReq", pay);
                            sendBroadcast(intent);

                        }
                        finish();
                    }

                    @Override
                    public void onFailed() {
                        ToastUtil.showNetErrorMessage(mContext);
                    }

                    @Override
                    public void onFinish() {
                        dismissPd();
                    }
                });
    }



    @OnClick({R2.id.ll_back, R2.id.tv_button, R2.id.rl_coupon})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.ll_back) {
            finish();
        } else if (i == R.id.tv_button) {
            // LeaseType 1 re-quotes with isCommit true before editing. Other types copy the
            // current amounts into the order, then add or renew depending on whether OrderID is
            // blank.
            if (LeaseType == 1) {
                Order_CalculateBillingRules(true);
            } else {
                order.setActualPayment(toPayMoney);
                order.setTotal(totalMoney);
                if (StringUtils.isBlank(order.getOrderID())) {
                    Order_add();
                } else {
                    Renewal_Order();
                }
            }
        } else if (i == R.id.rl_coupon) {
            if (hasValidCoupon) {
                // With coupons available, the chooser gets the list and the current choice and
                // returns a result under REQ_CHOOSE_COUPON. Otherwise it is opened only to show
                // that none are available.
                Intent aActivity = new Intent(this, ChooseCouponActivity.class);
                aActivity.putExtra("INTENT_COUPON_LIST", (Serializable) couponList);
                aActivity.putExtra("INTENT_SELECT_COUPON", selectVoucher);
                aActivity.putExtra("INTENT_HAS_VALID_COUPON", true);
                aActivity.putExtra("INTENT_LEASE_TYPE", LeaseType);
                startActivityForResult(aActivity, REQ_CHOOSE_COUPON);
            } else {
                Intent aActivity = new Intent(this, ChooseCouponActivity.class);
                aActivity.putExtra("INTENT_HAS_VALID_COUPON", false);
                aActivity.putExtra("INTENT_LEASE_TYPE", LeaseType);
                startActivity(aActivity);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled chooser leaves the current coupon in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CHOOSE_COUPON:
                    if(data != null) {
                        selectVoucher = (M_CardVoucher) data.getSerializableExtra("INTENT_SELECT_COUPON");
                        // Type "2" sets ReliefTime and re-quotes; couponChanged then runs from
                        // changeView once the quote arrives. Type "3" does nothing here. Any other
                        // type is applied locally at once.
                        if(selectVoucher.getCardType().equals("2") || selectVoucher.getCardType().equals("3")){
                            if(selectVoucher.getCardType().equals("2")){
                                ReliefTime = selectVoucher.getPreferentialResults();
                                Order_CalculateBillingRules(false);
                            }
                        }else {
                            couponChanged();
                        }
                    }else {
                        // A result with no data means the coupon was deselected.
                        selectVoucher = null;
                        couponNoUse();
                    }
                    break;
            }
        }
    }

    /**
     * Applies selectVoucher to the latest quote. Type "2" shows the server-applied time relief,
     * type "3" only records the kilometre relief for the next quote, and any other type subtracts
     * its value locally, with a floor of zero.
     */
    private void couponChanged() {
        if (selectVoucher == null) {
            // Cleared so a submit sends no coupon ID.
            cardId = "";
        } else {
            if(selectVoucher.getCardType().equals("2") || selectVoucher.getCardType().equals("3")){
                if(selectVoucher.getCardType().equals("2")){
                    ReliefTime = selectVoucher.getPreferentialResults();

                    cardId = selectVoucher.getCardObjOID();
                    realDiscountTime = billingRules.getReliefTime();

                    rlDiscountTime.setVisibility(View.VISIBLE);
                    tvMoneyDiscountTime.setText(DateTimeUtil.parkTimeInfo((long)realDiscountTime));
                    toPayMoney = billingRules.getTotal();
                    // The quote total already includes the relief, so the original price is shown
                    // as total plus ReliefTotal. For example, 40 + 10 shows 50.00, 已优惠10.00元, and
                    // 40.00 to pay.
                    tvMoney.setText(Convert.getMoneyString(totalMoney + billingRules.getReliefTotal()));
                    tvDiscountMoney.setText("已优惠" + Convert.getMoneyString(billingRules.getReliefTotal()) + "元");
                    tvActualMoney.setText(Convert.getMoneyString(toPayMoney) + "元");
                    tvCoupon.setText("-"+DateTimeUtil.parkTimeInfo( (long)realDiscountTime));
                    tvCoupon.setTextColor(ColorUtil.getColor(mContext, R.color.drive_theme_orange));
                }else
                if(selectVoucher.getCardType().equals("3")){
                    ReliefKilometres = selectVoucher.getPreferentialResults();
                }
            }else{
                couponMoney = selectVoucher.getPreferentialResults();
                cardId = selectVoucher.getCardObjOID();
                // The payable amount has a floor of zero. With a total of 20 and a coupon of 25,
                // the payable is 0 and the discount shown is 20.00. With 30 and 12.5, the payable
                // is 17.50.
                if (couponMoney > totalMoney) {
                    toPayMoney = 0;
                    tvDiscountMoney.setText("已优惠" + Convert.getMoneyString(totalMoney) + "元");
                } else {
                    toPayMoney = DoubleOperationUtil.sub(totalMoney , couponMoney);
                    tvDiscountMoney.setText("已优惠" + Convert.getMoneyString(couponMoney) + "元");
                }
                tvActualMoney.setText(Convert.getMoneyString(toPayMoney) + "元");
                // The label shows the discount actually applied (total minus payable), not the
                // coupon's face value.
                tvCoupon.setText("-"+Convert.getMoneyString(totalMoney - toPayMoney) + "元");
                tvCoupon.setTextColor(ColorUtil.getColor(mContext, R.color.drive_theme_orange));
            }
        }
    }
}
