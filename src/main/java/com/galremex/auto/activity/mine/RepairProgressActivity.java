/*
 * Shows the service progress of one vehicle order as a timeline: check-in, project confirmation,
 * repair, and payment. The screen reads the order, order type and business ids from the launching
 * intent and requests the progress data through AccountManageLogic. The eight returned sections
 * are stored in fields, and updateView redraws the timeline nodes, connector lines, status labels
 * and detail panels from them. Broadcasts for confirmation or assessment re-run the request, while
 * payment broadcasts close the screen. The click handler reads those same fields, so it opens
 * project confirmation, order detail, assessment, or a workstation-monitoring query based on the
 * last loaded data.
 */
package com.galremex.auto.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.activity.H5Activity;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.dao.AccountManageLogic;
import com.galremex.auto.dao.WorkCheckLogic;
import com.galremex.auto.model.M_Order;
import com.galremex.auto.model.M_Project;
import com.galremex.auto.model.apimodel.APIM_RepairProgress;
import com.galremex.auto.mvp.presenter.OrderPresenter;
import com.galremex.auto.mvp.view.IOrderPayView;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.ActivityCollector;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.park.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务进度
 */
public class RepairProgressActivity extends BaseActivity implements IOrderPayView {

    /**
     * Extra keys read from the launching intent. Keys such as INTENT_REPAIR_ID, INTENT_BUSINESS_ID
     * and INTENT_ORDER_TYPE are also reused when starting other screens, and INTENT_SETTLEMENT_ID
     * is read from the order-apply broadcast.
     */
    public static final String INTENT_REPAIR_ID = "INTENT_REPAIR_ID";
    public static final String INTENT_ORDER_TYPE = "INTENT_ORDER_TYPE";
    public static final String INTENT_BUSINESS_ID = "INTENT_BUSINESS_ID";
    public static final String INTENT_SHOW_DETAIL = "INTENT_SHOW_DETAIL";
    public static final String INTENT_FROM_H5 = "INTENT_FROM_H5";
    public static final String INTENT_SERVICE_TYPE = "INTENT_SERVICE_TYPE";
    public static final String INTENT_SETTLEMENT_ID = "INTENT_SETTLEMENT_ID";

    //服务进度
    @BindView(R.mipmap.haoxiangzu)
    TextView lhTvTitle;

    @BindView(R.mipmap.drive_whistle_03)
    ImageView ivRight;

    @BindView(R.mipmap.loading_09)
    LinearLayout llRight;

    @BindView(R.mipmap.loading_08)
    LinearLayout llRepairChange;

    @BindView(R.mipmap.loading_07)
    LinearLayout llRepairAdd;

    @BindView(R.mipmap.icon_account)
    LinearLayout llBeautyOrder;

    @BindView(R.mipmap.loading_06)
    LinearLayout llRepair;

    @BindView(com.galremex.auto.R.mipmap.library_loading_03)
    LinearLayout llOrigin;

    @BindView(com.galremex.auto.R.mipmap.library_sym_keyboard_delete)
    LinearLayout llPreviewing;

    @BindView(2131494107)
    TextView tvOrderNumber;

    /**
     * Hidden unless the intent sets INTENT_SHOW_DETAIL; tapping it opens the order detail page in
     * H5Activity.
     */
    @BindView(2131494106)
    TextView tvOrderDetail;

    @BindView(2131494235)
    TextView tvStateOrigin;

    private OrderPresenter orderPresenter;


    @BindView(2131494234)
    TextView tvStateConfirm;

    @BindView(2131494237)
    TextView tvStateRepair;

    @BindView(2131494236)
    TextView tvStatePay;

    @BindView(2131494193)
    TextView tvRepairAddTime;

    @BindView(2131494191)
    TextView tvRepairAddPerson;

    @BindView(2131494192)
    TextView tvRepairAddState;

    @BindView(2131494196)
    TextView tvRepairChangeTime;

    @BindView(2131494194)
    TextView tvRepairChangePerson;

    @BindView(2131494195)
    TextView tvRepairChangeState;

    @BindView(2131493947)
    TextView tvBeautyNeedTime;

    @BindView(2131493950)
    TextView tvBeautyOrderTime;

    @BindView(2131493948)
    TextView tvBeautyOrderPerson;

    @BindView(2131493949)
    TextView tvBeautyOrderState;

    @BindView(2131494197)
    TextView tvRepairNeedTime;

    @BindView(2131494201)
    TextView tvRepairTime;

    @BindView(2131494198)
    TextView tvRepairPerson;

    @BindView(2131494200)
    TextView tvRepairState;



    @BindView(2131494111)
    TextView tvOriginTime;

    @BindView(2131494109)
    TextView tvOriginPerson;

    @BindView(2131494110)
    TextView tvOriginState;

    @BindView(2131494145)
    TextView tvPreviewingTime;

    @BindView(2131494143)
    TextView tvPreviewingPerson;

    @BindView(2131494144)
    TextView tvPreviewingState;


    @BindView(2131493945)
    TextView tvAutoModelName;

    @BindView(2131494136)
    TextView tvPlateNumber;

    /**
     * Settlement button, made visible only while payState is 1; its fill colour shows whether
     * online payment is allowed.
     */
    @BindView(2131493706)
    RoundTextView rtvBalance;

    /**
     * Evaluation button, made visible only when payState is 2 and the order allows comments.
     */
    @BindView(2131493705)
    RoundTextView rtvAssess;

    @BindView(2131494204)
    TextView tvRight;

    /**
     * Timeline nodes; changeRoundTextView paints each one as filled (step reached) or white with
     * an outline (not reached).
     */
    @BindView(2131493750)
    RoundTextView rtvStateOrigin;

    @BindView(2131493751)
    RoundTextView rtvStatePreviewing;

    /**
     * Connector lines between nodes; changeView draws each one as a solid theme-colour fill or as
     * a dashed grey shape.
     */
    @BindView(2131494326)
    View viewStateOrigin;

    @BindView(2131494327)
    View viewStatePreviewing;


    @BindView(2131493752)
    RoundTextView rtvStateRepair;

    @BindView(2131494328)
    View viewStateRepair;

    @BindView(2131493749)
    RoundTextView rtvStateFinish;


    /**
     * Identifiers copied from the intent in initData and forwarded unchanged to every request and
     * launched screen; orderType and serviceType fall back to -1 when the extra is absent.
     */
    private String orderID;
    private String settlementID = "";
    private String businessID;
    private int orderType;
    private int iOrderState = 0;
    private int serviceType;
    private boolean showDetail = false;
    private boolean fromH5;

    /**
     * The sections below are replaced as a set on each successful progress request and stay null
     * until the first one arrives; updateView and the click handler both read them.
     */
    private M_Order orderState;
    private M_Order orderInfo;
    private M_Project vehicleInfo; //进厂
    private M_Project repairInfo; //维修
    private M_Project beautyInfo; //美容
    private M_Project yjProjectInfo; //预检
    private M_Project xzProjectInfo; //新增
    private M_Project bgProjectInfo; //变更

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_repair_progress);
    }

    @Override
    public void init() {
        // The title is set first, then initData reads the extras and may start the request, and
        // initView then sets up the right-hand header button.
        lhTvTitle.setText("服务进度");
        initData();
        initView();
    }

    private void initData(){
        // These values are read once here, and every later request and click handler uses the
        // stored copies.
        orderID = getIntent().getStringExtra(INTENT_REPAIR_ID);
        orderType = getIntent().getIntExtra(INTENT_ORDER_TYPE, -1);
        businessID = getIntent().getStringExtra(INTENT_BUSINESS_ID);
        serviceType = getIntent().getIntExtra(INTENT_SERVICE_TYPE,-1);
        showDetail = getIntent().getBooleanExtra(INTENT_SHOW_DETAIL, false);
        fromH5 = getIntent().getBooleanExtra(INTENT_FROM_H5,false);

        if(showDetail){
            tvOrderDetail.setVisibility(View.VISIBLE);
        }

        // The progress request is sent only when an order id is present; with a blank id the
        // layout keeps its initial state and the section fields stay null.
        if(!StringUtils.isBlank(orderID)) {
            order_repair_advance();
        }

        orderPresenter=new OrderPresenter(mActivity,this);

        // The action names registered here are the same strings that handleReceiver compares
        // against, so an action must be added in both places to take effect.
        registerReceiver(new String[]{
                "BROADCAST_H5_PAY_SUCCESS",
                "BROADCAST_ORDER_APPLY",
                "BROADCAST_ORDER_COMMIT_PAY",
                "BROADCAST_PROJECT_CONFIRM_SUCCESS",
                "BROADCAST_PAY_USER_ORDER_ONLINE_SUCCESS",
                "BROADCAST_PAY_USER_ORDER_OFFLINE_SUCCESS",
                "BROADCAST_ASSESS_SUCCESS"
                                    });
    }

    private void initView() {
        // Turns the header's right slot into a "看车" button with an eye icon and a 4-pixel gap;
        // tapping it (ll_right) runs workCheck_advance.
        llRight.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.mipmap.auto_icon_eye);
        tvRight.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        tvRight.setCompoundDrawablePadding(4);
        tvRight.setText("看车");
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {

        // Intents with no action are ignored, so every branch below can compare against a
        // non-empty action.
        if(intent == null || StringUtils.isBlank(intent.getAction())){
            return;
        }

        // Any payment-completed or commit-pay broadcast closes this screen instead of refreshing
        // it.
        if("BROADCAST_H5_PAY_SUCCESS".equals(intent.getAction())){
            finish();
        }else if("BROADCAST_PAY_USER_ORDER_ONLINE_SUCCESS".equals(intent.getAction())){
            finish();
        }else if("BROADCAST_PAY_USER_ORDER_OFFLINE_SUCCESS".equals(intent.getAction())){
            finish();
        }else if("BROADCAST_ORDER_APPLY".equals(intent.getAction())){
            // orderState is null if this arrives before the first successful load. In that case
            // only the settlement id is recorded. Otherwise payState becomes 1 locally without a
            // redraw, which lets the settlement click branch pass its payState check.
            if(orderState != null){
                orderState.setPayState(1);
            }
            iOrderState = 2;
            settlementID = intent.getStringExtra(INTENT_SETTLEMENT_ID);
        }else if("BROADCAST_ORDER_COMMIT_PAY".equals(intent.getAction())){
            finish();
        }else if("BROADCAST_PROJECT_CONFIRM_SUCCESS".equals(intent.getAction())){
            // After a project confirmation or an assessment, the whole progress is fetched again
            // so the timeline reflects the new server state.
            order_repair_advance();
        }else if("BROADCAST_ASSESS_SUCCESS".equals(intent.getAction())){
            order_repair_advance();
        }
    }

    /**
     * 维修_进度
     */
    private void order_repair_advance() {
        // The request takes the id, type and business id from the intent; the progress dialog is
        // shown in onStart and closed in onFinish.
        AccountManageLogic.order_repair_advance(mContext, orderID, orderType, businessID,
                new HttpRequest.AutoCallback() {
                    @Override
                    public void onStart() {
                        showPd();
                    }

                    @Override
                    public void onSucceed(Object data) {

                        // A null payload leaves all stored sections and views as they were; only a
                        // non-null result replaces the fields and triggers a redraw.
                        APIM_RepairProgress repairProgress = (APIM_RepairProgress) data;
                        if (repairProgress != null) {

                            //单据
                            orderInfo = repairProgress.getOrderInfo();
                            //流程状态
                            orderState = repairProgress.getOrderState();
                            //车辆信息
                            vehicleInfo = repairProgress.getVehicleInfo();
                            //预检
                            yjProjectInfo = repairProgress.getYjProjectInfo();
                            //新增
                            xzProjectInfo = repairProgress.getXzProjectInfo();
                            //变更
                            bgProjectInfo = repairProgress.getBgProjectInfo();
                            //维修
                            repairInfo = repairProgress.getRepairInfo();
                            //美容
                            beautyInfo = repairProgress.getBeautyInfo();

                            // Redrawing happens only after all eight fields have been assigned,
                            // because updateView reads every one of them.
                            updateView();
                        }
                    }

                    @Override
                    public void onFinish() {
                        dismissPd();
                    }

                    @Override
                    public void onFailed() {

                    }
                });
    }

    /**
     * Expects orderInfo, orderState and vehicleInfo to be non-null, since they are read without
     * checks. The four optional sections (pre-check, added, changed, repair/beauty) may be null
     * and then have their panels hidden.
     */
    private void updateView() {
        //单号、车型、车牌
        tvOrderNumber.setText(orderInfo.getOrderCode());
        tvAutoModelName.setText(orderInfo.getAutoModelsName());
        tvPlateNumber.setText(orderInfo.getPlateNumber());

        /**
         * 流程节点及连线颜色
         */
        //入厂
        changeRoundTextView(rtvStateOrigin, orderState.getVehicleState() == 1);
        // The pre-check node turns filled as soon as repairState is above 0, and the first
        // connector reflects projectState. With projectState 2 and repairState 0, the line is
        // solid but the second node is still only outlined.
        changeRoundTextView(rtvStatePreviewing, orderState.getRepairState() > 0);
        changeView(viewStateOrigin, orderState.getProjectState() > 0);

        //维修
        changeRoundTextView(rtvStateRepair, orderState.getRepairState() == 2);
        changeView(viewStatePreviewing, orderState.getRepairState() > 0);

        //提车 结算
        changeRoundTextView(rtvStateFinish, orderState.getPayState() == 3);
        changeView(viewStateRepair, orderState.getPayState() > 0);


        //流程详细状态
        //入厂
        switch (orderState.getVehicleState()){
            // Codes outside the cases listed leave the labels with their previous text and colour;
            // the same applies to the other status switches below.
            case 0:
                changeTextView(tvStateOrigin, "未开始", R.color.font_black_999);
                changeTextView(tvOriginState, "未开始", R.color.font_black_999);
                break;
            case 1:
                changeTextView(tvStateOrigin, "已完成", R.color.auto_theme_orange);
                changeTextView(tvOriginState, "已完成", R.color.auto_theme_orange);
                break;
            default:
                break;
        }

        //服务确认
        switch (orderState.getProjectState()){
            case 0:
                changeTextView(tvStateConfirm, "未开始", R.color.font_black_999);
                break;
            case 1:
                changeTextView(tvStateConfirm, "无项目", R.color.auto_theme_orange);
                // Hiding here is not final: the pre-check block further down sets llPreviewing
                // visible again when yjProjectInfo has a non-blank repair id, because it runs
                // later.
                llPreviewing.setVisibility(View.GONE);
                break;
            case 2:
                changeTextView(tvStateConfirm, "待确认", R.color.auto_theme_red);
                break;
            case 3:
                changeTextView(tvStateConfirm, "已确认", R.color.auto_theme_orange);
                break;
            default:
                break;
        }

        //维修进度
        switch (orderState.getRepairState()){
            case 0:
                changeTextView(tvStateRepair, "未开始 ", R.color.font_black_999);
                break;
            case 1:
                changeTextView(tvStateRepair, "服务中 ", R.color.auto_theme_red);
                break;
            case 2:
                changeTextView(tvStateRepair, "已完成 ", R.color.auto_theme_orange);
                break;
            default:
                break;
        }

        //服务支付
        rtvAssess.setVisibility(View.GONE);
        rtvBalance.setVisibility(View.GONE);
        switch (orderState.getPayState()){
            case 0:
                changeTextView(tvStatePay, "未开始", R.color.font_black_999);
                iOrderState = 1;
                break;
            case 1:
                changeTextView(tvStatePay, "待支付", R.color.auto_theme_red);
                iOrderState = 2;
                rtvBalance.setVisibility(View.VISIBLE);
                // When online payment is not allowed, the button stays visible but turns grey; its
                // click then shows a toast instead of opening payment.
                if("1".equals(orderInfo.getCanPayOnline())){
                    rtvBalance.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.auto_theme_red));
                }else{
                    rtvBalance.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.font_black_999));
                }

                break;
            case 2:
                changeTextView(tvStatePay, "待评价", R.color.auto_theme_red);
                iOrderState = 3;
                // The comment flag is compared as the string "1"; any other value keeps the
                // evaluation button hidden.
                if(orderInfo.getCancomment().equals("1")) {
                    rtvAssess.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                changeTextView(tvStatePay, "已完成", R.color.auto_theme_orange);
                iOrderState = 4;
                break;
            default:
                break;
        }

        //时间，人员
        tvOriginTime.setText("录入时间: " + vehicleInfo.getCreateTime());
        tvOriginPerson.setText("录入人员: " + vehicleInfo.getCreatePerson());

        //预检
        if(yjProjectInfo == null){
            llPreviewing.setVisibility(View.GONE);
        }else if(!StringUtils.isBlank(yjProjectInfo.getRepairID())){
            llPreviewing.setVisibility(View.VISIBLE);
            tvPreviewingTime.setText("录入时间: " + yjProjectInfo.getCreateTime());
            tvPreviewingPerson.setText("录入人员: " + yjProjectInfo.getCreatePerson());

            // For pre-check and added projects, 2 means awaiting confirmation and 3 means
            // confirmed; any other code clears the label text.
            switch (yjProjectInfo.getProjectState()) {
                case 2:
                    changeTextView(tvPreviewingState, "待确认", R.color.auto_theme_red);
                    break;
                case 3:
                    changeTextView(tvPreviewingState, "已确认", R.color.auto_theme_orange);
                    break;
                default:
                    changeTextView(tvPreviewingState, "", R.color.auto_theme_orange);
                    break;
            }
        }else{
            llPreviewing.setVisibility(View.GONE);
        }


        //新增
        if(xzProjectInfo == null) {
            llRepairAdd.setVisibility(View.GONE);
        }else if(!StringUtils.isBlank(xzProjectInfo.getRepairID())){
            llRepairAdd.setVisibility(View.VISIBLE);
            tvRepairAddTime.setText("录入时间: " + xzProjectInfo.getCreateTime());
            tvRepairAddPerson.setText("录入人员: " + xzProjectInfo.getCreatePerson());

            switch (xzProjectInfo.getProjectState()) {
                case 2:
                    changeTextView(tvRepairAddState, "待确认", R.color.auto_theme_red);
                    break;
                case 3:
                    changeTextView(tvRepairAddState, "已确认", R.color.auto_theme_orange);
                    break;
                default:
                    changeTextView(tvRepairAddState, "", R.color.auto_theme_orange);
                    break;
            }
        }else {
            llRepairAdd.setVisibility(View.GONE);
        }

        //变更
        if(bgProjectInfo == null) {
            llRepairChange.setVisibility(View.GONE);
        }else if(!StringUtils.isBlank(bgProjectInfo.getRepairID())){
            llRepairChange.setVisibility(View.VISIBLE);
            tvRepairChangeTime.setText("录入时间: " + bgProjectInfo.getCreateTime());
            tvRepairChangePerson.setText("录入人员: " + bgProjectInfo.getCreatePerson());

            // Change projects use different codes from pre-check and added ones: 0 means awaiting
            // confirmation and 1 means confirmed. The click handler's INTENT_IS_NEED_CONFIRM test
            // follows the same split.
            switch (bgProjectInfo.getProjectState()) {
                case 0:
                    changeTextView(tvRepairChangeState, "待确认", R.color.auto_theme_red);
                    break;
                case 1:
                    changeTextView(tvRepairChangeState, "已确认", R.color.auto_theme_orange);
                    break;
                default:
                    changeTextView(tvRepairChangeState, "", R.color.auto_theme_orange);
                    break;
            }
        }else {
            llRepairChange.setVisibility(View.GONE);
        }

        //维修
        if(repairInfo==null){
            llRepair.setVisibility(View.GONE);
        }else if(!StringUtils.isBlank(repairInfo.getRepairID())){
            llRepair.setVisibility(View.VISIBLE);
            // The estimated duration is concatenated as-is, so a needTime of 2 renders as
            // "预计耗时2小时".
            tvRepairNeedTime.setText("预计耗时" + repairInfo.getNeedTime() + "小时");
            tvRepairTime.setText("开始时间: " + repairInfo.getCreateTime());
            tvRepairPerson.setText("维修人员: " + repairInfo.getCreatePerson());

            switch (repairInfo.getRepairState()) {
                case 0:
                    changeTextView(tvRepairState, "未开始", R.color.font_black_999);
                    break;
                case 1:
                    changeTextView(tvRepairState, "服务中", R.color.auto_theme_red);
                    break;
                case 2:
                    changeTextView(tvRepairState, "已完成", R.color.auto_theme_orange);
                    break;
                default:
                    changeTextView(tvRepairState, "", R.color.auto_theme_orange);
                    break;
            }
        }else {
            llRepair.setVisibility(View.GONE);
        }


        //美容单
        if(beautyInfo==null){
            llBeautyOrder.setVisibility(View.GONE);
        }else if(!StringUtils.isBlank(beautyInfo.getRepairID())){
            llBeautyOrder.setVisibility(View.VISIBLE);
            tvBeautyNeedTime.setText("预计耗时" + beautyInfo.getNeedTime() + "小时");
            tvBeautyOrderTime.setText("开始时间: " + beautyInfo.getCreateTime());
            // The beauty panel reuses the repair labels and state codes: 0 not started, 1 in
            // service, 2 done.
            tvBeautyOrderPerson.setText("维修人员: " + beautyInfo.getCreatePerson());

            switch (beautyInfo.getRepairState()) {
                case 0:
                    changeTextView(tvBeautyOrderState, "未开始", R.color.font_black_999);
                    break;
                case 1:
                    changeTextView(tvBeautyOrderState, "服务中", R.color.auto_theme_red);
                    break;
                case 2:
                    changeTextView(tvBeautyOrderState, "已完成", R.color.auto_theme_orange);
                    break;
                default:
                    changeTextView(tvBeautyOrderState, "", R.color.auto_theme_orange);
                    break;
            }
        }else {
            llBeautyOrder.setVisibility(View.GONE);
        }
    }


    /**
     * 改变流程节点颜色
     * @param rtv 节点控件
     * @param isGreen true -> 主题色填充
     *                false -> 白底主题色描边
     */
    private void changeRoundTextView(RoundTextView rtv , boolean isGreen) {
        // The filled branch replaces only the background colour and leaves whatever stroke was set
        // before; the outline branch sets a white fill with a theme-colour stroke 1 wide.
        if(isGreen){
            rtv.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.auto_theme_color));
        }else{
            rtv.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.white));
            rtv.getDelegate().setStrokeColor(ColorUtil.getColor(mContext, R.color.auto_theme_color));
            rtv.getDelegate().setStrokeWidth(1);
        }
    }

    /**
     * 改变 横线颜色
     * @param view 连线控件
     * @param isGreen true -> 主题色实线
     *                false -> 灰色虚线
     */
    private void changeView(View view , boolean isGreen) {
        // A reached step gets a solid ColorDrawable in the theme colour; otherwise the dashed grey
        // shape resource is used as the background.
        if(isGreen){
            view.setBackground(new ColorDrawable(ColorUtil.getColor(mContext, R.color.auto_theme_color)));
        }else{
            view.setBackgroundResource(R.drawable.auto_shape_line_dash_999);
        }
    }

    /**
     * 统一tv改变状态和颜色
     */
    private void changeTextView(TextView tv , String title , int color) {
        // The colour argument is a colour resource id, resolved through ColorUtil against the
        // current context before it is applied.
        tv.setText(title);
        tv.setTextColor(ColorUtil.getColor(mContext, color));
    }


    /**
     * 工位监控提前查看
     */
    private void workCheck_advance() {
        // Asks the server whether workstation video can be viewed now, with the same id, type and
        // business id as the progress request. The parsed result code then decides whether to open
        // the H5 viewer or show a toast.
        WorkCheckLogic.workCheck_advance(mContext, orderID, orderType, businessID,
                new HttpRequest.AutoCallback() {
                    @Override
                    public void onStart() {
                        showNoCancelPd();
                    }

                    @Override
                    public void onSucceed(Object data) {
                        String json = (String) data;
                        try {
                            JSONObject jsonObject = new JSONObject(json);

                            // A reply without "result", or with an unlisted code, does nothing
                            // visible; a JSON parse error is only printed and no toast appears.
                            if(jsonObject.has("result")) {

                                int result = jsonObject.getInt("result");

                                switch (result) {
                                    //1可以提前查看
                                    case 1:
                                        // The workCheckInfo object is turned back into a JSON
                                        // string, and every backslash is removed: the regex "\\\\"
                                        // matches one literal backslash. The string is then passed
                                        // to the H5 page as the workCheckInfo query parameter.
                                        String workCheckInfo = jsonObject.getJSONObject("workCheckInfo").toString();
                                        workCheckInfo = workCheckInfo.replaceAll("\\\\", "");

                                        Intent intent2 = new Intent(mContext, H5Activity.class);
                                        intent2.putExtra("INTENT_TITLE", "工位监控查看");
                                        intent2.putExtra("INTENT_URL", AutoUrls.H5_VEDIO + "?workCheckInfo=" + workCheckInfo);
                                        startActivity(intent2);
                                        break;
                                    //2车辆未进入工位
                                    case 2:
                                        ToastUtil.showMessage(mContext, "当前车辆未进入工位，请稍后再试");
                                        break;
                                    //3门店不支持工位监控
                                    case 3:
                                        ToastUtil.showMessage(mContext, "当前服务门店不支持工位监控查看");
                                        break;
                                    //4需要授权
                                    case 4:
                                        ToastUtil.showMessage(mContext, "需授权");
                                        break;
                                    //5需等待一段时间后再查看
                                    case 5:
                                        // The wait-time toast appears only when the reply includes
                                        // remindTime; without it, code 5 shows nothing.
                                        if(jsonObject.has("remindTime")){
                                            String time = jsonObject.getString("remindTime");
                                            ToastUtil.showMessage(mContext, time + "分钟后可再次查看");
                                        }
                                        break;
                                    //6车辆未进入工位
                                    case 6:
                                        // Code 6 gives the same message as code 2.
                                        ToastUtil.showMessage(mContext, "当前车辆未进入工位，请稍后再试");
                                        break;
                                    default:
                                        break;

                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        dismissPd();
                    }

                    @Override
                    public void onFailed() {
                        // Network-level failure shows the shared network-error toast, unlike a
                        // parse failure, which stays silent.
                        ToastUtil.showNetErrorMessage(mContext);
                    }
                });
    }


    /**
     * 查看原始情况
     */
    private void toOriginalCondition() {
        // Passes the order id, business id and order type under this class's own extra keys, so
        // the receiving screen must read the same key names.
        Intent intent = new Intent(mActivity, OriginalConditionActivity.class);
        intent.putExtra(INTENT_REPAIR_ID, orderID);
        intent.putExtra(INTENT_BUSINESS_ID, businessID);
        intent.putExtra(INTENT_ORDER_TYPE, orderType);
        startActivity(intent);
    }


    @OnClick({2131493343, 2131494106, 2131493423, 2131493440, 2131493448, 2131493449, 2131493450,
            2131493706, 2131493705, 2131493347, 2131493451})
    public void onViewClicked(View view) {
        // The annotation binds the listed views to this one method, and the switch on getId routes
        // each tap. The header button, repair panel and beauty panel all start the same monitoring
        // check.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_right:
                workCheck_advance();
                break;
            case R.id.ll_origin:
                toOriginalCondition();
                break;
            case R.id.tv_order_detail:
                Intent intent3 = new Intent(mActivity, H5Activity.class);
                intent3.putExtra("INTENT_TITLE", "订单详情");
                // serviceType 11 selects the online-order detail page, whose query has no
                // serviceType parameter. Any other value, including the -1 default, uses the
                // offline page and appends serviceType.
                if(serviceType == 11){
                    intent3.putExtra("INTENT_URL", AutoUrls.H5_ONLINE_ORDER_DETAIL +
                            "?orderID=" + orderID +
                            "&userID=" + LibraryHelper.userManager().getAutoUserID() +
                            "&businessID=" + businessID +
                            "&phone=" + LibraryHelper.userManager().getAutoUserInfo().getTelephone());
                }else{
                    intent3.putExtra("INTENT_URL", AutoUrls.H5_OFFLINE_ORDER_DETAIL +
                            "?orderID=" + orderID +
                            "&businessID=" + businessID +
                            "&userID=" + LibraryHelper.userManager().getAutoUserID() +
                            "&serviceType=" + serviceType+
                            "&phone=" + LibraryHelper.userManager().getAutoUserInfo().getTelephone());
                }
                startActivity(intent3);
                break;
            case R.id.ll_previewing:
                // Pre-check, added and change panels open ProjectConfirmActivity with INTENT_TYPE
                // 0, 1 and 2. They read the section fields, which are non-null only after a load,
                // because the panels are visible only then.
                Intent intent4 = new Intent(mActivity, ProjectConfirmActivity.class);
                intent4.putExtra("INTENT_REPAIR_ID", yjProjectInfo.getRepairID());
                intent4.putExtra("INTENT_TYPE", 0);
                // Confirmation is required when the pre-check projectState is 2, matching the
                // "待确认" label drawn in updateView.
                intent4.putExtra("INTENT_IS_NEED_CONFIRM", yjProjectInfo.getProjectState() == 2);
                intent4.putExtra(INTENT_BUSINESS_ID, businessID);
                intent4.putExtra(INTENT_ORDER_TYPE, orderType);
                startActivity(intent4);
                break;
            case R.id.ll_repair:
                workCheck_advance();
                break;

            case R.id.ll_beauty_order://美容单
                workCheck_advance();
                break;

            case R.id.ll_repair_add:
                Intent intent5 = new Intent(mActivity, ProjectConfirmActivity.class);
                intent5.putExtra("INTENT_REPAIR_ID", xzProjectInfo.getRepairID());
                intent5.putExtra("INTENT_TYPE", 1);
                intent5.putExtra("INTENT_IS_NEED_CONFIRM", xzProjectInfo.getProjectState() == 2);
                intent5.putExtra(INTENT_BUSINESS_ID, businessID);
                intent5.putExtra(INTENT_ORDER_TYPE, orderType);
                startActivity(intent5);
                break;
            case R.id.ll_repair_change:
                Intent intent6 = new Intent(mActivity, ProjectConfirmActivity.class);
                intent6.putExtra("INTENT_REPAIR_ID", bgProjectInfo.getRepairID());
                intent6.putExtra("INTENT_TYPE", 2);
                // The change section counts as needing confirmation when its state is 0, following
                // its own code set rather than the value 2 used by the other two sections.
                intent6.putExtra("INTENT_IS_NEED_CONFIRM", bgProjectInfo.getProjectState() == 0);
                intent6.putExtra(INTENT_BUSINESS_ID, businessID);
                intent6.putExtra(INTENT_ORDER_TYPE, orderType);
                startActivity(intent6);
                break;
            case R.id.rtv_assess:
                // The assessment screen receives the order and company ids from orderInfo;
                // serviceType is sent as a string, so the -1 default arrives as "-1".
                Intent assessIntent = new Intent(mContext, AssessActivity.class);
                assessIntent.putExtra("INTENT_ORDER_ID", orderID);
                assessIntent.putExtra("INTENT_COMPANY_ID", orderInfo.getCompanyID());
                assessIntent.putExtra("INTENT_BUSINESS_ID", businessID);
                assessIntent.putExtra("INTENT_SERVICE_TYPE", serviceType + "");
                assessIntent.putExtra("INTENT_PLATE_NUM", orderInfo.getPlateNumber());
                assessIntent.putExtra("INTENT_IS_APPEND", false);
                startActivity(assessIntent);
                break;
            case R.id.rtv_balance:
                // The tap does nothing unless payState is exactly 1. That value comes from the
                // last load or from the order-apply broadcast.
                if(orderState.getPayState() == 1){
                    if("1".equals(orderInfo.getCanPayOnline())){

                        if(fromH5) {
                            // When this screen was opened from an H5 page, every H5Activity
                            // tracked by ActivityCollector is finished first. A new detail page is
                            // then started and this screen closes, leaving the new page in place
                            // of the old stack.
                            for (Activity activity : ActivityCollector.activities) {
                                if (activity instanceof H5Activity) {
                                    activity.finish();
                                }
                            }
                        }

                        Intent intent2 = new Intent(mActivity, H5Activity.class);
                        intent2.putExtra("INTENT_TITLE", "订单详情");
                        if(serviceType == 11){
                            intent2.putExtra("INTENT_URL", AutoUrls.H5_ONLINE_ORDER_DETAIL +
                                    "?orderID=" + orderID +
                                    "&userID=" + LibraryHelper.userManager().getAutoUserID() +
                                    "&businessID=" + businessID +
                                    "&phone=" + LibraryHelper.userManager().getAutoUserInfo().getTelephone());
                        }else{
                            intent2.putExtra("INTENT_URL", AutoUrls.H5_OFFLINE_ORDER_DETAIL +
                                    "?orderID=" + orderID +
                                    "&businessID=" + businessID +
                                    "&userID=" + LibraryHelper.userManager().getAutoUserID() +
                                    "&serviceType=" + serviceType +
                                    "&phone=" + LibraryHelper.userManager().getAutoUserInfo().getTelephone());
                        }
                        startActivity(intent2);
                        if(fromH5) {
                            finish();
                        }
                    }else{
                        ToastUtil.showMessage(mContext,"不支持线上支付，请至商家收银台支付");
                    }
                }
                break;
            default:
                break;

        }
    }

    /**
     * IOrderPayView callbacks are mapped to the base class's progress dialog, the same one the
     * progress request uses.
     */
    @Override
    public void hideProgressDialog() {
        dismissPd();
    }

    @Override
    public void showProgressDialog() {
        showPd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after the superclass onCreate returns, so @BindView fields and @OnClick
        // handlers are attached only from this point on.
        ButterKnife.bind(this);
    }
}
