/*
 * Shows the details of one service order and, depending on its state, lets the user cancel it or
 * start paying. The order ID, state and service type arrive as intent extras; initView uses the
 * type and state to choose one of four detail requests. Each request callback stores the response
 * parts in fields and then calls updateView, and the pay request also calls updatePayInfo. A
 * cancel success and a pay-success broadcast both change orderState and fetch the details again,
 * so the fields are rewritten by whichever request finishes last.
 */
package com.galremex.auto.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.text.style.TextAppearanceSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.auto.activity.store.ServicePointDetailActivity;
import com.galremex.auto.adapter.mine.CommitBalanceAdapter;
import com.galremex.auto.adapter.mine.CommitBalanceProductAdapter;
import com.galremex.auto.adapter.mine.CommitBalanceProjectAdapter;
import com.galremex.auto.dao.AccountManageLogic;
import com.galremex.auto.dao.OrderLogic;
import com.galremex.auto.model.M_AppointInfo;
import com.galremex.auto.model.M_Card;
import com.galremex.auto.model.M_Order;
import com.galremex.auto.model.M_Product;
import com.galremex.auto.model.M_Project;
import com.galremex.auto.model.M_Service;
import com.galremex.auto.model.M_User;
import com.galremex.auto.model.apimodel.APIM_OrderDetailAppoint;
import com.galremex.auto.mvp.presenter.OrderPresenter;
import com.galremex.auto.mvp.view.IOrderPayView;
import com.galremex.auto.util.HttpRequest;
import com.galremex.auto.view.AutoCommonDialog;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.base.CommonAdapter;
import com.galremex.library.base.CommonViewHolder;
import com.galremex.library.util.Convert;
import com.galremex.library.util.ImageUtil;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.FixedListView;

import java.util.List;

/**
 * Receives progress-dialog calls through IOrderPayView from the OrderPresenter it creates in
 * initData, which drives the pay step.
 */
public class OrderDetailActivity extends BaseActivity implements IOrderPayView{

    /**
     * Intent extra keys that callers set; initData reads all three, and a missing int extra falls
     * back to -1.
     */
    public static final String INTENT_ORDER_ID = "INTENT_ORDER_ID";
    public static final String INTENT_ORDER_STATE = "INTENT_ORDER_STATE";
    public static final String INTENT_SERVICE_TYPE = "INTENT_SERVICE_TYPE";


    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.tv_appoint_state)
    TextView tvAppointState;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_telephone)
    TextView tvTelephone;
    @BindView(R.id.tv_auto_model_name)
    TextView tvAutoModelName;
    @BindView(R.id.tv_plate_number)
    TextView tvPlateNumber;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.iv_company_place)
    ImageView ivCompanyPlace;
    @BindView(R.id.rl_company_name)
    RelativeLayout rlCompanyName;
    @BindView(R.id.tv_appoint_date)
    TextView tvAppointDate;
    @BindView(R.id.tv_appoint_time)
    TextView tvAppointTime;
    @BindView(R.id.tv_order_code)
    TextView tvOrderCode;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.ll_maintain_repair_beauty)
    LinearLayout llMaintainRepairBeauty;
    @BindView(R.id.tv_custom_name)
    TextView tvCustomName;
    @BindView(R.id.tv_technician_name)
    TextView tvTechnicianName;
    @BindView(R.id.tv_service_type)
    TextView tvServiceType;
    @BindView(R.id.lv_service)
    FixedListView lvService;
    @BindView(R.id.tv_service_money)
    TextView tvServiceMoney;
    @BindView(R.id.tv_service_new)
    TextView tvServiceNew;
    @BindView(R.id.lv_service_new)
    FixedListView lvServiceNew;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.lv_product)
    FixedListView lvProduct;
    @BindView(R.id.ll_other_service)
    LinearLayout llOtherService;
    @BindView(R.id.tv_other_service)
    TextView tvOtherService;
    @BindView(R.id.ll_other_demand)
    LinearLayout llOtherDemand;
    @BindView(R.id.et_other_demand)
    TextView etOtherDemand;
    @BindView(R.id.tv_repair_progress)
    TextView tvRepairProgress;
    @BindView(R.id.rl_special_money)
    RelativeLayout rlSpecialMoney;
    @BindView(R.id.tv_special_money)
    TextView tvSpecialMoney;
    @BindView(R.id.lv_coupon)
    FixedListView lvCoupon;
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.rl_pay_money)
    RelativeLayout rlPayMoney;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.rl_pay_time)
    LinearLayout rlPayTime;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.rl_pay_type)
    LinearLayout rlPayType;
    @BindView(R.id.tv_pay_code)
    TextView tvPayCode;
    @BindView(R.id.rl_pay_code)
    LinearLayout rlPayCode;
    @BindView(R.id.ll_bx)
    LinearLayout llBx;
    @BindView(R.id.ll_nj)
    LinearLayout llNj;
    @BindView(R.id.rtv_button)
    RoundTextView rtvButton;
    @BindView(R.id.tv_plate_type_name)
    TextView tvPlateTypeName;
    @BindView(R.id.tv_register_time)
    TextView tvRegisterTime;
    @BindView(R.id.tv_text_service_place)
    TextView tvTextServicePlace;
    @BindView(R.id.tv_insurance_name)
    TextView tvInsuranceName;
    @BindView(R.id.tv_insurance_type)
    TextView tvInsuranceType;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.rtv_member_card_info)
    RoundTextView rtvMemberCardInfo;
    @BindView(R.id.viewProject)
    View viewProject;
    @BindView(R.id.viewProduct)
    View viewProduct;

    OrderPresenter orderPresenter;
    int orderState = -1;  //0:已预约, 1:服务中, 2:待支付, 3:待评价, 4:已完成, 5:已取消
    /**
     * Service category from the intent: 1 to 3 are the in-shop services, 4 is insurance and 5 is
     * annual inspection, as the switch in initView labels them; -1 means the extra was absent.
     */
    int serviceType = -1;
    String orderID;
    /**
     * The next seven fields are filled only by the request callbacks and stay null until the first
     * response arrives; some fetches leave some of them unset.
     */
    M_AppointInfo appointInfo;
    M_Order orderInfo;
    M_User userInfo;
    List<M_Service> serviceList;
    List<M_Card> cardList;
    List<M_Project> projectList;
    List<M_Product> productList;
    CommitBalanceAdapter serviceAdapter;
    /**
     * Set only by order_detail_check, so it is filled only for service types 4 and 5.
     */
    M_Service serviceInfo;

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_order_detail);
    }

    /**
     * initData must run first because initView branches on the state and type that initData reads
     * from the intent.
     */
    @Override
    public void init() {
        this.initData();
        this.initView();
    }

    private void initData(){
        orderID = getIntent().getStringExtra(INTENT_ORDER_ID);
        orderState = getIntent().getIntExtra(INTENT_ORDER_STATE, -1);
        serviceType = getIntent().getIntExtra(INTENT_SERVICE_TYPE, -1);
        // The presenter gets this activity as its view, so its progress calls come back through
        // showProgressDialog and hideProgressDialog below.
        orderPresenter = new OrderPresenter(mActivity, this);

        // Subscribes, through the base activity, to the pay-success action that handleReceiver
        // checks for.
        registerReceiver(new String[]{"BROADCAST_H5_PAY_SUCCESS"});
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        if (intent == null || StringUtils.isBlank(intent.getAction())) {
            return;
        }

        // After payment the order counts as state 3 (awaiting review), and the pay detail is
        // fetched again so that updatePayInfo shows the pay time, type and code rows, which it
        // shows only for states 3 and 4.
        if ("BROADCAST_H5_PAY_SUCCESS".equals(intent.getAction())) {
            orderState = 3;
            order_detail_pay();
        }
    }

    /**
     * 初始化View
     */
    private void initView(){
        // Also called again from user_order_cancel after orderState becomes 5, so every branch
        // below must work on a screen that is already filled in.
        lhTvTitle.setText("订单详情");
        // States 2, 3 and 4 show the paid-amount row, and nothing here hides it again. A state of
        // -1 matches no case and leaves the status label as the layout has it.
        switch (orderState) {
            case 0:
                tvAppointState.setText("已预约");
                break;
            case 1:
                tvAppointState.setText("服务中");
                break;
            case 2:
                tvAppointState.setText("待支付");
                rlPayMoney.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvAppointState.setText("待评价");
                rlPayMoney.setVisibility(View.VISIBLE);
                break;
            case 4:
                tvAppointState.setText("已完成");
                rlPayMoney.setVisibility(View.VISIBLE);
                break;
            case 5:
                tvAppointState.setText("已取消");
                break;
        }

        // All three type sections are hidden first, so only the section chosen by the switch below
        // ends up visible, including when initView runs a second time.
        llMaintainRepairBeauty.setVisibility(View.GONE);
        llBx.setVisibility(View.GONE);
        llNj.setVisibility(View.GONE);
        // Picks the detail endpoint. Appointed or cancelled orders use the appoint detail, orders
        // in service use the repair detail, and pending, awaiting-review or finished orders use
        // the pay detail. Types 4 and 5 always use the check detail, whatever the state.
        switch (serviceType){
            case 1://保养
            case 2://维修
            case 3://美容装潢
                llMaintainRepairBeauty.setVisibility(View.VISIBLE);
                // For types 1 to 3 with a state outside 0 to 5, no branch matches and no detail
                // request is sent.
                if (orderState == 0) { //已预约, 只显示"取消订单"
                    tvRepairProgress.setVisibility(View.GONE);
                    Convert.changeTextView(mContext, rtvButton, "取消订单", R.color.white, R.color.black, R.color.font_black_999);
                    order_detail_appoint();
                } else if (orderState == 1) { //服务中
                    tvRepairProgress.setVisibility(View.VISIBLE);
                    rtvButton.setVisibility(View.GONE);
                    order_detail_repair();
                } else if (orderState == 2) { //待支付
                    tvRepairProgress.setVisibility(View.VISIBLE);
                    Convert.changeTextView(mContext, rtvButton, "立即支付", R.color.auto_theme_red, R.color.white, R.color.auto_theme_red);
                    order_detail_pay();
                } else if (orderState == 3 || orderState == 4) {
                    tvRepairProgress.setVisibility(View.VISIBLE);
                    rtvButton.setVisibility(View.GONE);
                    order_detail_pay();
                } else if (orderState == 5) { //已取消, 隐藏按钮
                    tvRepairProgress.setVisibility(View.GONE);
                    rtvButton.setVisibility(View.GONE);
                    order_detail_appoint();
                }
                break;
            // For insurance and inspection orders, only states 0 and 5 change the button; any
            // other state keeps the button as the layout defines it.
            case 4://保险
                if (orderState == 0) { //已预约, 只显示"取消订单"
                    Convert.changeTextView(mContext, rtvButton, "取消订单", R.color.white, R.color.black, R.color.font_black_999);
                } else if (orderState == 5) { //已取消, 隐藏按钮
                    rtvButton.setVisibility(View.GONE);
                }
                // The "BX" and "NJ" codes sent to order_detail_check match the insurance and
                // inspection sections shown next to them.
                llBx.setVisibility(View.VISIBLE);
                order_detail_check("BX");
                break;
            case 5://年检
                if (orderState == 0) { //已预约, 只显示"取消订单"
                    Convert.changeTextView(mContext, rtvButton, "取消订单", R.color.white, R.color.black, R.color.font_black_999);
                } else if (orderState == 5) { //已取消, 隐藏按钮
                    rtvButton.setVisibility(View.GONE);
                }
                llNj.setVisibility(View.VISIBLE);
                order_detail_check("NJ");
                break;
        }
    }

    /**
     * 更新view
     */
    private void updateView(){
        // Expects userInfo, appointInfo and orderInfo to be set by the callback that calls this;
        // every fetch assigns all three before calling it.
        tvUserName.setText(userInfo.getUserName());
        tvTelephone.setText(userInfo.getTelephone());
        tvAutoModelName.setText(userInfo.getAutoModelsName());
        tvPlateNumber.setText(userInfo.getPlateNumber());

        tvCompanyName.setText(appointInfo.getComponyName());
        tvAppointDate.setText(appointInfo.getAppointDate());
        tvAppointTime.setText(appointInfo.getAppointTime());

        tvOrderCode.setText(orderInfo.getOrderCode());
        tvCreateTime.setText(orderInfo.getCreateTime());

        // The insurance and inspection fields come from serviceInfo, which only order_detail_check
        // fills, and these branches run only for types 4 and 5.
        if(serviceType == 4){
            tvInsuranceName.setText(serviceInfo.getInsuranceName());
            tvInsuranceType.setText(serviceInfo.getInsuranceType());
        }

        if(serviceType == 5){
            tvPlateTypeName.setText(serviceInfo.getPlateTypeName());
            tvRegisterTime.setText(serviceInfo.getRegisterTime());
        }

        // Covers types 1 to 3. A blank consultant or technician name is shown as the "not
        // specified" label instead of an empty field.
        if(serviceType < 4){
            tvCustomName.setText(StringUtils.isBlank(appointInfo.getCustomName()) ? "不指定" : appointInfo.getCustomName());//专属顾问
            tvTechnicianName.setText(StringUtils.isBlank(appointInfo.getTechnicianName()) ? "不指定" : appointInfo.getTechnicianName());//技师
            tvServiceType.setText("预约服务-"+orderInfo.getServiceTypeName());
            // With zero services the total line is hidden. Otherwise it shows the count, the total
            // and the freight part in one string.
            if(orderInfo.getServiceNum() == 0){
                tvServiceMoney.setVisibility(View.GONE);
            }else {
                tvServiceMoney.setVisibility(View.VISIBLE);
                // content must equal text1 + text2 + text3, because the span offsets below are
                // computed from their lengths. For example, with 3 services, a formatted total of
                // "120.00" and freight of "10.00", text1 is 9 chars, text2 ("￥120.00") is 7 and
                // text3 is 11, giving spans [0,9), [9,16) and [16,27).
                String content = "共"+orderInfo.getServiceNum()+"项服务, 合计￥"+Convert.getMoneyString(orderInfo.getMoney())+"(含运费￥"+Convert.getMoneyString(orderInfo.getFreightMoney())+")";
                String text1 = "共"+orderInfo.getServiceNum()+"项服务, 合计";
                String text2 = "￥"+Convert.getMoneyString(orderInfo.getMoney());
                String text3 = "(含运费￥"+Convert.getMoneyString(orderInfo.getFreightMoney())+")";
                SpannableString style = new SpannableString(content);
                // Only the amount between text1 and text2 gets the larger red style; both text
                // parts around it keep the small black style.
                style.setSpan(new TextAppearanceSpan(mContext, R.style.text_12_black_2f), 0,text1.length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new TextAppearanceSpan(mContext, R.style.text_16_red), text1.length(), (text1 + text2).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(new TextAppearanceSpan(mContext, R.style.text_12_black_2f), (text1 + text2).length(), (text1 + text2 + text3).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvServiceMoney.setText(style);
            }

            // A new adapter is built on every call, so a refetch replaces the list shown instead
            // of adding to it. A null or empty list leaves the list view as it was.
            if(serviceList != null && !serviceList.isEmpty()){
                lvService.setVisibility(View.VISIBLE);
                serviceAdapter = new CommitBalanceAdapter(mContext, serviceList);
                lvService.setAdapter(serviceAdapter);
            }

            // The note is shown only for the repair type name (the same label as service type 2 in
            // initView) and only when it is not blank.
            if("维修".equals(orderInfo.getServiceTypeName()) && !StringUtils.isBlank(orderInfo.getNote())){
                llOtherService.setVisibility(View.VISIBLE);
                tvOtherService.setText(orderInfo.getNote());
            }

            if(!StringUtils.isBlank(orderInfo.getDemand())){
                llOtherDemand.setVisibility(View.VISIBLE);
                etOtherDemand.setText(orderInfo.getDemand());
            }

            // Projects and products added during service come only from the repair and pay
            // fetches; the other fetches leave these lists as they were, which is null before any
            // such fetch.
            if(projectList != null && !projectList.isEmpty()){
                tvServiceNew.setVisibility(View.VISIBLE);
                lvServiceNew.setVisibility(View.VISIBLE);
                tvProject.setVisibility(View.VISIBLE);
                viewProject.setVisibility(View.VISIBLE);
                CommitBalanceProjectAdapter adapter = new CommitBalanceProjectAdapter(mContext, projectList);
                lvServiceNew.setAdapter(adapter);
            }

            if(productList != null && !productList.isEmpty()){
                tvProduct.setVisibility(View.VISIBLE);
                lvProduct.setVisibility(View.VISIBLE);
                viewProduct.setVisibility(View.VISIBLE);
                CommitBalanceProductAdapter adapter = new CommitBalanceProductAdapter(mContext, productList);
                lvProduct.setAdapter(adapter);
            }
        }
    }

    /**
     * 更新支付金额, 支付时间, 支付代码, 卡券
     */
    private void updatePayInfo() {
        // The discount row is shown only for a positive special amount, written as a negative
        // price; zero or less keeps the row hidden.
        if (orderInfo.getSpecialMoney() > 0) {
            rlSpecialMoney.setVisibility(View.VISIBLE);
            tvSpecialMoney.setText("-￥" + Convert.getMoneyString(orderInfo.getSpecialMoney()));
        }

        // The amount actually due or paid is always written, but its row is visible only when
        // initView has shown it for states 2 to 4.
        tvPayMoney.setText("￥" + Convert.getMoneyString(orderInfo.getRealMoney()));

        // The payment record rows are shown only after payment, that is in state 3 or 4; this
        // includes the state set by the pay-success broadcast.
        if (orderState == 3 || orderState == 4) {
            rlPayTime.setVisibility(View.VISIBLE);
            rlPayType.setVisibility(View.VISIBLE);
            rlPayCode.setVisibility(View.VISIBLE);
            tvPayTime.setText(orderInfo.getPayTime());
            tvPayType.setText(orderInfo.getPayType());
            tvPayCode.setText(orderInfo.getPayCode());
        }

        // Each coupon is listed with its name and a negative amount. With no cards, both the
        // header row and the list are hidden, which also clears coupons left by an earlier fetch.
        if (cardList != null && !cardList.isEmpty()) {
            rlCoupon.setVisibility(View.VISIBLE);
            lvCoupon.setVisibility(View.VISIBLE);
            CommonAdapter couponAdapter = new CommonAdapter<M_Card>(mContext, R.layout.auto_item_pay_coupon, cardList) {
                @Override
                public void convert(CommonViewHolder holder, M_Card o, int position) {
                    holder.setText(R.id.tv_name, o.getCardName());
                    holder.setText(R.id.tv_money, "-￥" + Convert.getMoneyString(o.getCardMoney()));
                }
            };
            lvCoupon.setAdapter(couponAdapter);
        } else {
            rlCoupon.setVisibility(View.GONE);
            lvCoupon.setVisibility(View.GONE);
        }
    }

    private void initListener(){
        View.OnTouchListener listener = new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    view.getParent().requestDisallowInterceptTouchEvent(
                            true);
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    view.getParent().requestDisallowInterceptTouchEvent(
                            true);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        };
        etOtherDemand.setMovementMethod(ScrollingMovementMethod.getInstance());
        etOtherDemand.setOnTouchListener(listener);
    }

    /**
     * 获取预约订单详情
     */
    private void order_detail_appoint(){
        // Used for appointed and cancelled orders of types 1 to 3. It loads user, service list,
        // appointment and order data but no projects, products or cards.
        OrderLogic.order_detail_appoint(mContext, orderID, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object result) {
                // A null response skips updateView, so the screen keeps whatever it showed before.
                // Failures change nothing on screen, and onFinish closes the progress dialog in
                // both cases.
                APIM_OrderDetailAppoint data = (APIM_OrderDetailAppoint) result;
                if(data != null){
                    userInfo = data.getUserInfo();
                    serviceList = data.getServiceList();
                    appointInfo = data.getAppointInfo();
                    orderInfo = data.getOrderInfo();
                    updateView();
                }
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    /**
     * 获取服务中订单详情
     */
    private void order_detail_repair(){
        // Used for orders in service. Besides the appointment data, it also loads the projects and
        // products added during the job.
        OrderLogic.order_detail_repair(mContext, orderID, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object result) {
                APIM_OrderDetailAppoint data = (APIM_OrderDetailAppoint) result;
                if(data != null){
                    userInfo = data.getUserInfo();
                    serviceList = data.getServiceList();
                    appointInfo = data.getAppointInfo();
                    orderInfo = data.getOrderInfo();
                    // These two lists are what make updateView show the new-project and product
                    // sections.
                    projectList = data.getProjectList_new();
                    productList = data.getProductList_new();
                    updateView();
                }
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    /**
     * 获取支付订单详情
     */
    private void order_detail_pay(){
        // Used for pending, awaiting-review and finished orders, and again after the pay-success
        // broadcast. It is the only fetch that loads the card list and calls updatePayInfo.
        OrderLogic.order_detail_pay(mContext, orderID, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object result) {
                APIM_OrderDetailAppoint data = (APIM_OrderDetailAppoint) result;
                if(data != null){
                    userInfo = data.getUserInfo();
                    serviceList = data.getServiceList();
                    appointInfo = data.getAppointInfo();
                    orderInfo = data.getOrderInfo();
                    projectList = data.getProjectList_new();
                    productList = data.getProductList_new();
                    cardList = data.getCardList();
                    // updateView runs before updatePayInfo; the two write to separate views, so
                    // only orderInfo must already be set for both.
                    updateView();
                    updatePayInfo();
                }
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    /**
     * 获取年检或保险详情
     */
    private void order_detail_check(String type){
        // The type code selects insurance or inspection data on the server side. This fetch loads
        // serviceInfo but no service, project or product lists.
        OrderLogic.order_detail_check(mContext, orderID, type, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object result) {
                APIM_OrderDetailAppoint data = (APIM_OrderDetailAppoint) result;
                if(data != null){
                    orderInfo = data.getOrderInfo();
                    userInfo = data.getUserInfo();
                    serviceInfo = data.getServiceInfo();
                    appointInfo = data.getAppointInfo();
                    updateView();
                }
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    /**
     * Cancels the given order on the server and, on success, redraws the screen as cancelled.
     */
    private void user_order_cancel(String orderId) {
        AccountManageLogic.user_order_cancel(mContext, orderId, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object result) {
                // Setting state 5 before initView makes it show the cancelled label, hide the
                // button and fetch the details again.
                orderState = 5;
                initView();
                // Tells other screens listening for this action that an order changed, so their
                // order lists can refresh.
                sendBroadcast(new Intent("BROADCAST_REFRESH_ORDER_LIST"));
            }

            @Override
            public void onFailed() {
                // Only a cancel failure shows a network error toast; the detail fetches show
                // nothing when they fail.
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    @Override
    public void hideProgressDialog() {
        dismissPd();
    }

    @Override
    public void showProgressDialog() {
        showPd();
    }

    /**
     * ButterKnife routes clicks on these five views here; the driving-licence view has no field
     * and is bound only for clicks.
     */
    @OnClick({R.id.ll_back, R.id.rl_company_name, R.id.tv_repair_progress, R.id.tv_drivingLicense, R.id.rtv_button})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_back) {
            this.finish();
        } else if (id == R.id.rl_company_name) {
            // The service point can be opened only after a fetch has set appointInfo; before that,
            // the click does nothing.
            if(appointInfo != null){
                Intent intent = new Intent(mContext, ServicePointDetailActivity.class);
                intent.putExtra("componyID", appointInfo.getComponyID());
                startActivity(intent);
            }
        } else if (id == R.id.tv_repair_progress) {
            // Reads the repair ID from orderInfo, which is set only after a detail fetch has
            // returned.
            Intent repairIntent = new Intent(mContext, RepairProgressActivity.class);
            repairIntent.putExtra("INTENT_REPAIR_ID", orderInfo.getRepairID());
            startActivity(repairIntent);
        } else if (id == R.id.tv_drivingLicense) {
            // Opens the driving-licence images from serviceInfo, which only the insurance and
            // inspection fetch sets.
            ImageUtil.browserPics(serviceInfo.getDrivingLicense(), mContext);
        } else if (id == R.id.rtv_button) {
            // The button's action depends on the state. State 0 asks for confirmation before
            // cancelling, and choosing "no" does nothing; state 2 starts payment; other states do
            // nothing here.
            if (orderState == 0) {//已预约
                AutoCommonDialog.showYesOrNoDialog(mContext, "", "确认取消订单", "取消", "确认", new AutoCommonDialog.OnYesCallback() {
                    @Override
                    public void onYesClick() {
                        user_order_cancel(orderID);
                    }
                }, new AutoCommonDialog.OnNoCallback() {
                    @Override
                    public void onNoClick() {

                    }
                });
            } else if (orderState == 2) { //待支付
                // Starts the pre-pay step for this order's settlement ID. The result comes back
                // later as the pay-success broadcast that handleReceiver handles.
                orderPresenter.order_pay_pre_h5(orderInfo.getSettlementID());
            }
        }
    }
}
