/*
 * Shows the details of one payment, fetched by the pay ID passed in the intent. initData creates a
 * ConsumeDetailPresenter and asks it for the payment. The presenter answers through setPayInfo,
 * which stores the M_Pay and fills the summary fields in initView. initView then picks a second
 * presenter request from the payment type. Its answer arrives in one of the set*Info callbacks,
 * which swaps a single matching OrderDetailType*View into llOrderContainer. setShareAppointInfo
 * reads the stored m_pay, so it relies on setPayInfo having run first, which holds because only
 * initView issues that request.
 */
package com.galremex.park.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galremex.park.R;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.model.M_Appointment;
import com.galremex.park.model.M_Coupon;
import com.galremex.park.model.M_GateLotPlate;
import com.galremex.park.model.M_Lock;
import com.galremex.park.model.M_Pay;
import com.galremex.park.model.M_Record;
import com.galremex.park.mvp.presenter.ConsumeDetailPresenter;
import com.galremex.park.mvp.view.IConsumeDetailView;
import com.galremex.park.util.Convert;
import com.galremex.park.util.StringUtils;
import com.galremex.park.view.OrderDetailType0View;
import com.galremex.park.view.OrderDetailType1View;
import com.galremex.park.view.OrderDetailType2View;
import com.galremex.park.view.OrderDetailType34View;
import com.galremex.park.view.OrderDetailType5View;
import com.galremex.park.view.OrderDetailType7View;
import com.galremex.park.view.OrderDetailType8View;

import java.util.List;

public class BillDetailActivity extends BaseActivity implements IConsumeDetailView {

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_deal_time)
    TextView tvDealTime;
    @BindView(R.id.tv_text_no)
    TextView tvTextNo;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.ll_order_container)
    LinearLayout llOrderContainer;
    @BindView(R.id.tv_daifu)
    TextView tvDaifu;
    @BindView(R.id.tv_sqr)
    TextView tvSqr;
    @BindView(R.id.rl_sqr)
    RelativeLayout rlSqr;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.tv_dj)
    TextView tvDj;
    @BindView(R.id.rl_dj)
    RelativeLayout rlDj;
    @BindView(R.id.tv_coupon_money)
    TextView tvCouponMoney;
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.ll_pay_detail)
    LinearLayout llPayDetail;

    /**
     * Both fields point at this activity once initData runs; mActivity is the context handed to
     * every order detail view built below.
     */
    private Activity mActivity;
    private Context mContext;
    /**
     * Set from INTENT_PAY_ID. If it is null or blank, no request is made and the screen keeps its
     * layout defaults.
     */
    private String payID;

    /**
     * Intent extra keys: the pay ID string, and a boolean that switches the screen into the
     * paid-on-behalf layout (false when absent).
     */
    public static final String INTENT_PAY_ID = "INTENT_PAY_ID";
    public static final String INTENT_DAIFU = "INTENT_DAIFU";

    /**
     * Stays null until setPayInfo runs; the detail callbacks read its type.
     */
    private M_Pay m_pay;

    private ConsumeDetailPresenter consumeDetailPresenter;
    private String recordID;

    /**
     * When true, initView hides the price breakdown and shows the requester row instead.
     */
    private boolean daifu;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_bill_detail);
    }

    @Override
    public void init() {
        initData();
        initListener();
    }

    /**
     * The title is set and the presenter created before the request, because the presenter's
     * callbacks write into these views.
     */
    private void initData() {
        mContext = this;
        mActivity = this;
        payID = getIntent().getStringExtra(INTENT_PAY_ID);
        daifu = getIntent().getBooleanExtra(INTENT_DAIFU, false);
        lhTvTitle.setText("账单详情");
        consumeDetailPresenter = new ConsumeDetailPresenter(this);
        if(!StringUtils.isBlank(payID)){
            consumeDetailPresenter.user_pay_info_1(payID);
        }
    }

    private void initListener() {
    }

    /**
     * Fills the summary from the payment and then requests the order detail that matches the type.
     * Views not touched here keep the visibility set in the layout.
     */
    private void initView(M_Pay m_pay) {
        // On-behalf payments hide llPayDetail, so the total, deposit and coupon rows are neither
        // set nor shown in this branch.
        if(daifu){
            llPayDetail.setVisibility(View.GONE);
            tvDaifu.setVisibility(View.VISIBLE);
            rlSqr.setVisibility(View.VISIBLE);
            // The requester is shown as the masked login name. When a real name exists it is
            // appended in brackets, for example the masked name followed by "(name)".
            if(StringUtils.isBlank(m_pay.getUserRealName())){
                tvSqr.setText(Convert.getStarPhone(m_pay.getUserLoginName()));
            }else {
                tvSqr.setText(Convert.getStarPhone(m_pay.getUserLoginName()) + "(" + m_pay.getUserRealName() + ")");
            }
        }else {
            // A deposit row appears only for a strictly positive deposit and is shown as a
            // deduction with a leading minus. Zero or negative amounts hide it.
            if(m_pay.getDepositMoney() > 0){
                rlDj.setVisibility(View.VISIBLE);
                tvDj.setText("-"+ Convert.getMoneyString(m_pay.getDepositMoney())+"元");
            }else {
                rlDj.setVisibility(View.GONE);
            }
            // Cheap type 1 shows the original price as the total plus a coupon deduction row. Any
            // other value uses the paid amount as the total and hides the coupon row.
            if(m_pay.getCheapType() == 1){
                tvAllMoney.setText(Convert.getMoneyString(m_pay.getOldMoney())+"元");
                rlCoupon.setVisibility(View.VISIBLE);
                tvCouponMoney.setText("-" + Convert.getMoneyString(m_pay.getDeductibleMoney())+"元");
            }else {
                tvAllMoney.setText(Convert.getMoneyString(m_pay.getPay())+"元");
                rlCoupon.setVisibility(View.GONE);
            }
            // The paid amount is shown whatever the cheap type, so with a coupon the total and
            // paid lines differ by the deductible money.
            tvPayMoney.setText(Convert.getMoneyString(m_pay.getPay())+"元");
        }
        // The header amount is prefixed with a minus sign, because a payment is money going out.
        tvMoney.setText("-"+Convert.getMoneyString(m_pay.getPay()));
        tvDealTime.setText(m_pay.getPayTime());
        tvOrderNum.setText(m_pay.getPayID());
        // A fixed label is removed from the pay type name before display. A name made only of that
        // label becomes an empty string.
        String payTypeName = m_pay.getPayTypeName().replace("余额支付","");
        // isDefaultPay 0 shows the name as is. Any other value appends the automatic-payment
        // suffix.
        tvPayType.setText(m_pay.getIsDefaultPay() == 0 ? payTypeName : payTypeName + "(自动缴款)");
        // load the order details for the consume type
        switch (m_pay.getType()) {
            case 0:
                consumeDetailPresenter.user_lock_recode_info(m_pay.getRecordID());
                break;
            case 1:
                consumeDetailPresenter.user_appointment_info(m_pay.getAppointmentID());
                break;
            case 2:
                consumeDetailPresenter.user_lease_info(m_pay.getLeaseUserID());
                break;
            case 3:
                consumeDetailPresenter.share_appointment_info(m_pay.getAppointmentID());
                break;
            // Type 4 uses the same request as type 3. The total set in initView is then
            // overwritten with the appointment money, formatted by getMoneyString2.
            case 4:
                consumeDetailPresenter.share_appointment_info(m_pay.getAppointmentID());
                tvAllMoney.setText(Convert.getMoneyString2(m_pay.getAppointMoney())+"元");
                break;
            // Type 5 overwrites the total with the record money. In the on-behalf layout that row
            // is hidden, so the overwrite is not seen.
            case 5:
                consumeDetailPresenter.share_lock_recode_info(m_pay.getRecordID());
                tvAllMoney.setText(Convert.getMoneyString2(m_pay.getRecordMoney())+"元");
                break;
            case 7:
                consumeDetailPresenter.user_gate_record_info(m_pay.getGateRecordID());
                break;
            case 8:
                consumeDetailPresenter.user_gate_lease_info(m_pay.getGateLotPlateID());
                break;
            case 9:
                consumeDetailPresenter.nbnode_record_info(m_pay.getNodeRecordID());
                break;
            // Type 6 and unknown types make no detail request, so llOrderContainer keeps its
            // layout contents.
            default:
                break;
        }
    }



    @Override
    public void onBackPressed() {
        // Both the system back key and the toolbar back button come through here, so the caller
        // gets RESULT_OK whichever way the screen closes.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @OnClick({R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void hideProgressDialog() {
        dismissPd();
    }

    @Override
    public void showProgressDialog() {
        showPd();
    }

    @Override
    public void setPayInfo(M_Pay m_pay) {
        // Keeps the payment before initView starts the detail request, so setShareAppointInfo can
        // read its type.
        this.m_pay = m_pay;
        initView(m_pay);
    }

    @Override
    public void setLotParkInfo(M_Record record) {
        // The container is cleared first, so a repeated callback replaces the detail view instead
        // of stacking a second one.
        llOrderContainer.removeAllViews();
        OrderDetailType0View parkLotView = new OrderDetailType0View(mActivity);
        parkLotView.fillView("",llOrderContainer);
        parkLotView.setData(record);

    }

    @Override
    public void setAppointInfo(M_Appointment m_appointment) {
        llOrderContainer.removeAllViews();
        OrderDetailType1View orderDetailType1View = new OrderDetailType1View(mActivity);
        orderDetailType1View.fillView("",llOrderContainer);
        orderDetailType1View.setData(m_appointment);
    }

    @Override
    public void setRentInfo(M_Lock m_lock) {
        llOrderContainer.removeAllViews();
        OrderDetailType2View orderDetailType2View = new OrderDetailType2View(mActivity);
        orderDetailType2View.fillView("",llOrderContainer);
        orderDetailType2View.setData(m_lock);
    }

    @Override
    public void setShareAppointInfo(M_Appointment m_appointment) {
        llOrderContainer.removeAllViews();
        OrderDetailType34View orderDetailType34View = new OrderDetailType34View(mActivity);
        orderDetailType34View.fillView("",llOrderContainer);
        // Types 3 and 4 share one view class, which is passed the pay type so it can tell them
        // apart.
        orderDetailType34View.setData(m_appointment,m_pay.getType());
    }

    @Override
    public void setShareParkInfo(M_Record record) {
        llOrderContainer.removeAllViews();
        OrderDetailType5View orderDetailType5View = new OrderDetailType5View(mActivity);
        orderDetailType5View.fillView("",llOrderContainer);
        orderDetailType5View.setData(record);
        // Marks the shared-park view as opened from a bill.
        orderDetailType5View.setFromBill(true);
    }

    @Override
    public void setGateRecordInfo(M_Record record) {
        llOrderContainer.removeAllViews();
        OrderDetailType7View orderDetailType7View = new OrderDetailType7View(mActivity);
        orderDetailType7View.fillView("",llOrderContainer);
        orderDetailType7View.setData(record);
    }

    @Override
    public void setGateLotPlateInfo(M_GateLotPlate m_gateLotPlate) {
        llOrderContainer.removeAllViews();
        OrderDetailType8View orderDetailType8View = new OrderDetailType8View(mActivity);
        orderDetailType8View.fillView("",llOrderContainer);
        orderDetailType8View.setData(m_gateLotPlate);
    }

    @Override
    public void setNodeRecordInfo(M_Record record) {
        llOrderContainer.removeAllViews();
        OrderDetailType7View orderDetailType7View = new OrderDetailType7View(mActivity);
        orderDetailType7View.fillView("",llOrderContainer);
        // Node records reuse the gate record view but fill it through setNodeData instead of
        // setData.
        orderDetailType7View.setNodeData(record);
    }

    @Override
    public void setCouponInfo(List<M_Coupon> couponList) {

    }

    @Override
    public void userPayCancelSuccess() {

    }

    @Override
    public void userPayCancelFailed() {

    }
}
