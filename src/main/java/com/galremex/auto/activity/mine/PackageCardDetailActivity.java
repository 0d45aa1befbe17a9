/*
 * Shows one rights card or merchant package for the signed-in user and handles its use,
 * car-linking and refund actions. On start it reads the business ID, package ID and history flag
 * from the launching Intent. It fetches the user's default car, then fetches the card as user
 * rights when the business ID is blank or as a merchant package otherwise. Both fetches feed
 * setPackageInfo, which fills packageCard, splits the card list into unused and used lists, and
 * sets which car and refund controls are visible. The use button picks its path from packageCard
 * and defaultCar: lifetime rights ask for the current mileage and a server check before opening
 * ServiceStoreActivity; other rights open ClassificationActivity or ask UseRightsLimitPresenter
 * for the service list, whose size comes back through serviceListSize. The use and refund handlers
 * read packageCard, so they rely on a card load having succeeded.
 */
package com.galremex.auto.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.carbs.android.avatarimageview.library.AvatarImageView;
import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.auto.activity.H5Activity;
import com.galremex.auto.activity.home.ServiceStoreActivity;
import com.galremex.auto.activity.serviceAppoint.applicable.ApplicablePackageActivity;
import com.galremex.auto.activity.serviceAppoint.applicable.ApplicablePackageDetailsActivity;
import com.galremex.auto.activity.serviceAppoint.applicable.ClassificationActivity;
import com.galremex.auto.activity.serviceAppoint.maintain.ChooseCarActivity;
import com.galremex.auto.adapter.mine.MyCouponAdapter;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.dao.CarManageLogic;
import com.galremex.auto.dao.MembersManageLogic;
import com.galremex.auto.dao.MyCardLogic;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Card;
import com.galremex.auto.model.M_Connection;
import com.galremex.auto.model.M_PackageCard;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.model.apimodel.APIM_PackageCard;
import com.galremex.auto.mvp.contract.UseRightsLimitContract;
import com.galremex.auto.mvp.presenter.UseRightsLimitPresenter;
import com.galremex.auto.util.HttpRequest;
import com.galremex.auto.view.AutoCommonDialog;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.FixedListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 权益/套餐详情页面
 */
public class PackageCardDetailActivity extends BaseActivity implements UseRightsLimitContract.View {
    /**
     * ButterKnife injects these view fields from the ids in the annotations, so they can be used
     * only after binding against the layout set in setContentView.
     */
    @BindView(R.id.aiv_head)
    AvatarImageView aivHead;
    /**
     * setPackageInfo sets this root's background colour from the card topic and from whether the
     * card is historical.
     */
    @BindView(R.id.ll_root)
    RoundLinearLayout llRoot;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_validity_date)
    TextView tvValidityDate;
    /**
     * This is the refund entry. setPackageInfo only ever makes it visible, for refundable platform
     * rights, and never hides it again.
     */
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.tv_introduction)
    ExpandableTextView tvIntroduction;
    @BindView(R.id.tv_more)
    TextView tvMore;
    /**
     * Holds cards of type 1. lvPackageUsed below holds type 2, and llPackageUsed wraps it and is
     * hidden when there are none.
     */
    @BindView(R.id.lv_package_unused)
    FixedListView lvPackageUnused;
    @BindView(R.id.ll_package_used)
    LinearLayout llPackageUsed;
    @BindView(R.id.lv_package_used)
    FixedListView lvPackageUsed;
    @BindView(R.id.tv_merchant)
    TextView tvMerchant;
    /**
     * Shown only when businessID is blank, which is the platform rights case; tvMerchant is shown
     * in the other case.
     */
    @BindView(R.id.ll_platform)
    RoundLinearLayout llPlatform;
    @BindView(R.id.ll_use_rights)
    RoundLinearLayout llUseRights;
    @BindView(R.id.ll_plate_number)
    LinearLayout llPlateNumber;
    @BindView(R.id.rtv_plate_number)
    RoundTextView rtvPlateNumber;
    @BindView(R.id.rll_relation_car)
    RoundLinearLayout rllRelationCar;
    @BindView(R.id.rtv_relation_car)
    RoundTextView rtvRelationCar;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    /**
     * rllLeft is the car area (link button or plate number). rllRight is hidden for historical
     * cards.
     */
    @BindView(R.id.rll_left)
    RoundLinearLayout rllLeft;
    @BindView(R.id.rll_right)
    RoundLinearLayout rllRight;
    @BindView(R.id.view_divider)
    View viewDivider;
    @BindView(R.id.rll_card)
    RoundLinearLayout rllCard;
    @BindView(R.id.rll_button)
    RoundLinearLayout rllButton;

    /**
     * These are the extra keys that callers put in the launching Intent. A missing history flag
     * defaults to false in initData.
     */
    public static final String INTENT_BUSINESS_ID = "INTENT_BUSINESS_ID";   // 套餐所属商家ID
    public static final String INTENT_PACKAGE_ID = "INTENT_PACKAGE_ID";        // 套餐ID
    public static final String INTENT_PACKAGE_HISTORY = "INTENT_PACKAGE_HISTORY";   // 是否为历史套餐
    /**
     * Request code for ChooseCarActivity; onActivityResult acts only on this code with RESULT_OK.
     */
    public final static int REQ_CHOOSE_CAR = 1; // 选择关联车辆

    private UseRightsLimitPresenter presenter;
    /**
     * Replaced by the server list on each load. The two lists below are cleared and refilled in
     * place, and the adapters are built over them.
     */
    private List<M_Card> cardList = new ArrayList<>();
    private List<M_Card> cardUnusedList = new ArrayList<>();
    private List<M_Card> cardUsedList = new ArrayList<>();
    private MyCouponAdapter couponUnusedAdapter;
    private MyCouponAdapter couponUsedAdapter;
    private String packageID;
    private M_PackageCard packageCard;
    /**
     * Overwritten in initData by the Intent extra. Every branch on it goes through
     * StringUtils.isBlank, and blank selects the platform rights path.
     */
    private String businessID = "";
    private boolean isHistory;  // 是否为历史套餐卡
    /**
     * Car used to place the order. It must be set before presenter.rights_service_list runs,
     * because serviceListSize puts it into the next screen's Intent.
     */
    private M_Car car;  // 选择使用的车辆
    /**
     * Stays null until user_default_car succeeds. The use-button paths that need it do nothing
     * while it is null.
     */
    private M_Car defaultCar;   // 默认车辆信息

    @Override
    public void setContentView() {
        // Inflates the detail layout that the bound view fields come from.
        setContentView(R.layout.auto_activity_package_card_detail);
    }

    @Override
    public void init() {
        // initData must run first because initView reads businessID to choose the title.
        initData();
        initView();
        initListener();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // When this broadcast arrives, handleReceiver closes the page, so a successful refund on
        // the H5 page also ends this screen.
        registerReceiver(new String[]{ "BROADCAST_REFUND_RIGHTS_SUCCESS" });

        businessID = getIntent().getStringExtra(INTENT_BUSINESS_ID);
        packageID = getIntent().getStringExtra(INTENT_PACKAGE_ID);
        isHistory = getIntent().getBooleanExtra(INTENT_PACKAGE_HISTORY, false);

        // The activity is passed both as the context and as the contract view, so the presenter
        // reports back through hideProgressDialog, showProgressDialog and serviceListSize.
        presenter = new UseRightsLimitPresenter(this, this);

        // 获取默认车辆信息
        user_default_car();

        // A blank business ID means user platform rights, loaded by user_package_info; otherwise
        // the merchant package is loaded with both IDs. Only the visibility of tvMerchant and
        // llPlatform is set here; the data arrives later in setPackageInfo.
        if (StringUtils.isBlank(businessID)) {
            user_package_info();
            tvMerchant.setVisibility(View.GONE);
            llPlatform.setVisibility(View.VISIBLE);
        } else {
            business_package_info();
            tvMerchant.setVisibility(View.VISIBLE);
            llPlatform.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Uses the same blank-businessID test to pick the rights title or the package title.
        lhTvTitle.setText(StringUtils.isBlank(businessID) ? "权益详情" : "套餐详情");
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        // Keeps tvMore's label and arrow in step with the expansion state of the introduction
        // text, whether the change came from tvMore or from the text itself.
        tvIntroduction.setExpandListener(new ExpandableTextView.OnExpandListener() {
            @Override
            public void onExpand(ExpandableTextView view) {
                tvMore.setText("收起");
                Drawable rightDrawable = getResources().getDrawable(R.mipmap.auto_arrow_up_white);
                tvMore.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
            }

            @Override
            public void onShrink(ExpandableTextView view) {
                tvMore.setText("更多");
                Drawable rightDrawable = getResources().getDrawable(R.mipmap.auto_arrow_down_white);
                tvMore.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
            }
        });
    }

    /**
     * 得到套餐卡的基本信息
     */
    private void user_package_info() {
        // onFailed closes the page only when no card has loaded yet. A failed reload, such as the
        // one after linking a car, therefore keeps the old content on screen.
        MyCardLogic.user_package_info(mContext, packageID, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object data) {
                APIM_PackageCard apim_packageCard = (APIM_PackageCard) data;
                setPackageInfo(apim_packageCard);
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
                // packageCard is null only before the first successful setPackageInfo call.
                if (packageCard == null) {
                    finish();
                }
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    /**
     * 得到商家套餐卡的基本信息
     */
    private void business_package_info() {
        // Same flow as user_package_info, but it also sends businessID. Both routes end in
        // setPackageInfo, so the page renders the same way either way.
        MembersManageLogic.business_package_info(mContext, packageID, businessID, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object data) {
                APIM_PackageCard apim_packageCard = (APIM_PackageCard) data;
                setPackageInfo(apim_packageCard);
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
                if (packageCard == null) {
                    finish();
                }
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    /**
     * 得到默认车辆信息
     */
    private void user_default_car() {
        // Runs alongside the card request. If the user taps use before this returns, defaultCar is
        // still null.
        CarManageLogic.user_default_car(mContext, LibraryHelper.userManager().getAutoUserID(), new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object data) {
                APIM_Car model = (APIM_Car) data;
                // This reads getMyCarInfo, whereas the single-car requests below read getCarInfo
                // from the same APIM_Car type.
                defaultCar = model.getMyCarInfo();
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
                dismissPd();
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    /**
     * 根据网络请求的数据填充页面
     * @param apim_packageCard
     */
    private void setPackageInfo(APIM_PackageCard apim_packageCard) {
        // Every reload replaces packageCard wholesale. All click paths read from this object
        // afterwards.
        packageCard = apim_packageCard.getCardPackageInfo();
        tvName.setText(packageCard.getName());
        tvValidityDate.setText("有效期：" + packageCard.getValidityDate());

        // 设置权益头像和背景
        aivHead.setTextColor(Color.WHITE);
        // The colour is ARGB, so 0x33FFFFFF is white at alpha 0x33, which is 51 of 255, or about
        // 20 percent.
        aivHead.setTextAndColor(packageCard.getTopic(), 0x33FFFFFF);

        // 只有平台权益可退款
        if (packageCard.getCanRefund().equals("1") && StringUtils.isBlank(businessID)) {
            llRight.setVisibility(View.VISIBLE);
            tvRight.setText("退权益");
        }

        // Missing sections are skipped. For example, instructions "A;B", a blank limit and period
        // "P" produce "【说明】\nA\nB\n\n【有效期】\nP". Every semicolon becomes a line break.
        String desc = (StringUtils.isBlank(packageCard.getInstructions()) ?
                "" :
                ("【说明】\n"
                        + packageCard.getInstructions().replace(";", "\n")
                        + "\n\n"))
                + (StringUtils.isBlank(packageCard.getLimit()) ? "" : "【限制】\n" + packageCard.getLimit().replace(";", "\n") + "\n\n") + "【有效期】\n" + packageCard.getPeriodDate();
        tvIntroduction.setText(desc);

        // 如果是历史权益
        if (isHistory) {
            if (packageCard.getTopic().contains("续会") || packageCard.getTopic().contains("入会")) {
                llRoot.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.bg_xh_disabled));
            } else if (packageCard.getTopic().contains("美容") || packageCard.getTopic().contains("维修") || packageCard.getTopic().contains("保养")) {
                llRoot.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.bg_mr_disabled));
            } else if (packageCard.getTopic().contains("保险")) {
                llRoot.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.bg_bx_disabled));
            } else if (packageCard.getTopic().contains("盈")) {
                llRoot.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.bg_y_disabled));
            } else {
                llRoot.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.bg_qt_disabled));
            }
        // 如果是正常使用
        } else {
            if (packageCard.getTopic().contains("续会") || packageCard.getTopic().contains("入会")) {
                llRoot.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.bg_xh_enabled));
            } else if (packageCard.getTopic().contains("美容") || packageCard.getTopic().contains("维修") || packageCard.getTopic().contains("保养")) {
                llRoot.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.bg_mr_enabled));
            } else if (packageCard.getTopic().contains("保险")) {
                llRoot.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.bg_bx_enabled));
            } else if (packageCard.getTopic().contains("盈")) {
                llRoot.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.bg_y_enabled));
            } else {
                llRoot.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.bg_qt_enabled));
            }

            // The car area appears when the card needs a car or already has a plate. The checks
            // below then pick either the link button or the plate.
            if (packageCard.getNeedConnect() == 1 || !StringUtils.isBlank(packageCard.getPlateNumber())) {   // 需要关联车辆的或者已经关联车辆的
                rllLeft.setVisibility(View.VISIBLE);
                viewDivider.setVisibility(View.VISIBLE);
            } else {    // 不需要关联车辆且没有车牌号
                rllLeft.setVisibility(View.GONE);
                viewDivider.setVisibility(View.GONE);
            }

            if (packageCard.getNeedConnect() == 1) {  // 需要关联车辆
                llPlateNumber.setVisibility(View.GONE);    // 显示关联车辆按钮
                rllRelationCar.setVisibility(View.VISIBLE);

                // Only state "1" gets the coloured link icon; any other state gets the grey one.
                Drawable leftDrawable = packageCard.getState().equals("1") ?
                        mContext.getResources().getDrawable(R.mipmap.auto_icon_connect_car) : mContext.getResources().getDrawable(R.mipmap.auto_icon_connect_car_gray);   // 关联车辆的小图标
                rtvRelationCar.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
            } else {     // 不需要关联车辆
                // If there is no link requirement and no plate, the button, the plate and the
                // divider all stay hidden.
                if (StringUtils.isBlank(packageCard.getPlateNumber())) {  // 没有车牌号
                    rllRelationCar.setVisibility(View.GONE);
                    llPlateNumber.setVisibility(View.GONE);
                    viewDivider.setVisibility(View.GONE);
                } else {    // 已经关联车辆（直接显示车牌号，不显示按钮）
                    rllRelationCar.setVisibility(View.GONE);
                    llPlateNumber.setVisibility(View.VISIBLE);
                    rtvPlateNumber.setText(packageCard.getPlateNumber());
                    viewDivider.setVisibility(View.VISIBLE);
                }
            }
        }

        // 如果是历史权益，无论权益是什么情况，都特殊处理，统一显示车牌号
        if (isHistory) {
            if (StringUtils.isBlank(packageCard.getPlateNumber())) {  // 没有车牌号
                rllLeft.setVisibility(View.GONE);
            } else {    // 已经关联车辆（直接显示车牌号，不显示按钮）
                rllLeft.setVisibility(View.VISIBLE);
                rllRelationCar.setVisibility(View.GONE);
                llPlateNumber.setVisibility(View.VISIBLE);
                rtvPlateNumber.setText(packageCard.getPlateNumber());
            }
            viewDivider.setVisibility(View.GONE);
            rllRight.setVisibility(View.GONE);
        }

        // Assumes the response carries a non-null list, because isEmpty is called on it directly.
        cardList = apim_packageCard.getCardListPackage();

        // 重新加载时清空旧的列表
        cardUnusedList.clear();
        cardUsedList.clear();

        // 如果拿到了套餐卡列表
        if (!cardList.isEmpty()) {
            for (M_Card model : cardList) {
                // Type 1 goes to unused and type 2 to used. Any other type is left out of both
                // lists.
                if (model.getType() == 1) {     // 未使用
                    cardUnusedList.add(model);
                } else if (model.getType() == 2) {  // 已使用
                    cardUsedList.add(model);
                }
            }

            // Both adapters get businessID; the last argument is 0 for the unused list and 1 for
            // the used list.
            couponUnusedAdapter = new MyCouponAdapter(mContext, cardUnusedList, businessID, 0);
            couponUsedAdapter = new MyCouponAdapter(mContext, cardUsedList, businessID, 1);

            lvPackageUnused.setAdapter(couponUnusedAdapter);
            lvPackageUsed.setAdapter(couponUsedAdapter);
        }

        // This is checked even when no adapters were built, so an empty list hides the used
        // section.
        if (cardUsedList.isEmpty()) {
            llPackageUsed.setVisibility(View.GONE);
        } else {
            llPackageUsed.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 得到车辆的基本信息（调用权益服务列表前）
     * @param carID
     */
    private void user_car_info(final String carID, final String serviceLimit) {
        // onFinish is empty. The progress dialog is dismissed here only on failure or on the
        // classification branch, and the presenter branch leaves it showing.
        CarManageLogic.user_car_info(mContext, LibraryHelper.userManager().getAutoUserID(), carID, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object data) {
                APIM_Car apim_car = (APIM_Car) data;
                // Stored in the field so that serviceListSize can attach it when the presenter
                // answers.
                car = apim_car.getCarInfo();

                // 跳转到服务分类页面
                if ("0".equals(serviceLimit)) {
                    dismissPd();
                    Intent intent = new Intent(mContext, ClassificationActivity.class);
                    intent.putExtra("INTENT_IS_BUY", 1);
                    intent.putExtra("INTENT_RIGHTS_ID", packageCard.getPackageID());
                    intent.putExtra("INTENT_CAR_INFO", car);
                    startActivity(intent);
                // 调用权益服务列表
                } else {
                    presenter.rights_service_list(packageCard.getPackageID(), car);
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
                dismissPd();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 关联车辆
     * @param list
     */
    private void rights_connect_car(List<M_Connection> list) {
        // On success the card is reloaded through user_package_info, which shows and dismisses its
        // own progress dialog. On failure the plate shown early by onActivityResult is swapped
        // back for the link button.
        MembersManageLogic.rights_connect_car(mContext, list, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object data) {
                user_package_info();
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
                llPlateNumber.setVisibility(View.GONE);
                rllRelationCar.setVisibility(View.VISIBLE);
                dismissPd();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result from ChooseCarActivity is handled here. A cancelled pick returns a code
        // other than RESULT_OK and leaves the page unchanged.
        super.onActivityResult(requestCode, resultCode, data);

        // 选择要关联的车辆
        if (resultCode == RESULT_OK && requestCode == REQ_CHOOSE_CAR) {
            // This local variable shadows the car field, so linking never changes the car used for
            // ordering.
            M_Car car = (M_Car) data.getSerializableExtra("car");

            // The plate is shown before the server confirms the link; rights_connect_car undoes
            // this if the request fails.
            rllRelationCar.setVisibility(View.GONE);
            llPlateNumber.setVisibility(View.VISIBLE);
            rtvPlateNumber.setText(car.getPlateNumber());

            // 执行关联车辆的逻辑
            M_Connection connection = new M_Connection();
            connection.setRightsID(packageCard.getPackageID());
            connection.setUserID(LibraryHelper.userManager().getAutoUserID());
            connection.setCarID(car.getCarID());

            List<M_Connection> list = new ArrayList<>();
            list.add(connection);

            rights_connect_car(list);
        }
    }

    /**
     * 说明：得到车辆的基本信息(终身权益)
     *
     * @param carID     车辆ID
     */
    private void getCarInfo(final String carID, final String rightsID, final String serviceID) {
        // Path for lifetime rights. After the car loads, a mileage dialog asks for the current
        // mileage, and the entered value goes to check_buy_lifetimeRights together with the same
        // dialog so that the check can close it.
        CarManageLogic.user_car_info(mContext, LibraryHelper.userManager().getAutoUserID(), carID, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object data) {
                final M_Car car = ((APIM_Car) data).getCarInfo();

                // The cancel callback does nothing. Only the input callback continues the flow.
                AutoCommonDialog.showCurrentMileageWithCarDialog(mActivity, car, "", new AutoCommonDialog.OnNoCallback() {
                    @Override
                    public void onNoClick() {

                    }
                }, new AutoCommonDialog.OnInputDialogCallback() {
                    @Override
                    public void onInput(Dialog dialog, String nowMileage) {
                        check_buy_lifetimeRights(dialog, car, carID, rightsID, nowMileage, serviceID);
                    }
                });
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

    /**
     * 检查终身会员权益能否使用
     */
    private void check_buy_lifetimeRights(final Dialog dialog, final M_Car car, final String carID, final String rightsID, final String nowMileage, final String serviceID) {
        // onStart does nothing because the caller's dialog is still showing. onFinish dismisses
        // it, and a failure adds no message.
        MembersManageLogic.check_buy_lifetimeRights(mContext, carID, rightsID, nowMileage, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object data) {
                M_AutoResult model = (M_AutoResult) data;
                // isbuy "1" closes the mileage dialog and opens the store with the car, mileage,
                // rights ID and service ID. Any other value shows buyInfo and leaves the dialog
                // open here, so another mileage can be entered.
                if (model.getIsbuy().equals("1")) {
                    dialog.dismiss();
                    Intent intent = new Intent(mContext, ServiceStoreActivity.class);
                    intent.putExtra("INTENT_CAR_INFO", car);
                    intent.putExtra("INTENT_NOW_MILEAGE", nowMileage);
                    intent.putExtra("INTENT_RIGHTS_ID", rightsID);
                    intent.putExtra("INTENT_SERVICE_ID", serviceID);
                    startActivity(intent);
                } else {
                    ToastUtil.showMessage(mContext, model.getBuyInfo());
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
     * One handler covers all five clickable views, and it branches on the view id.
     */
    @OnClick({R.id.ll_back, R.id.tv_more, R.id.ll_use_rights, R.id.rll_relation_car, R.id.ll_right})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_back) {
            finish();
        } else if (view.getId() == R.id.tv_more) {
            // Passes the tap to tvIntroduction as its own click; the expand listener from
            // initListener then updates tvMore.
            tvIntroduction.performClick();
        } else if (view.getId() == R.id.ll_use_rights) {      // 立即使用的按钮
            // 如果为终身会员权益
            if (packageCard.getIsAllLifeRights().equals("1")) {
                getCarInfo(packageCard.getCarID(), packageID, packageCard.getServiceID());
            // 如果为其他普通权益
            } else {
                // 如果需要关联车辆，但是没有关联车辆（弹框，提示先去关联车辆）
                if (packageCard.getNeedConnect() == 1 && StringUtils.isBlank(packageCard.getPlateNumber())) {
                    AutoCommonDialog.showYesDialog(mContext, "", "当前权益需设置指定使用车辆", "去设置", new AutoCommonDialog.OnYesCallback() {
                        @Override
                        public void onYesClick() {
                            Intent intent = new Intent(mContext, ChooseCarActivity.class);
                            intent.putExtra(ChooseCarActivity.INTENT_IS_RELATION, true);
                            startActivityForResult(intent, REQ_CHOOSE_CAR);
                        }
                    });
                    return;
                }

                // serviceLimit 为 "0" 时跳转到服务分类页面
                if ("0".equals(packageCard.getServiceLimit())) {
                    // 如果权益已指定车辆
                    if (!StringUtils.isBlank(packageCard.getCarID()) && !"00000000-0000-0000-0000-000000000000".equals(packageCard.getCarID())) {
                        // 如果指定的车辆为默认车辆
                        if (defaultCar != null && packageCard.getCarID().equals(defaultCar.getCarID())) {
                            user_car_info(packageCard.getCarID(), packageCard.getServiceLimit());
                        } else {
                            // With plate "P" the message names P twice: once as the only allowed
                            // car, and once in the question about continuing.
                            String content = "当前权益券仅限制" + packageCard.getPlateNumber() + "使用\n是否使用" + packageCard.getPlateNumber() + "车牌继续下单？";
                            AutoCommonDialog.showYesOrNoDialog(mContext, "", content, "取消", "继续下单", new AutoCommonDialog.OnYesCallback() {
                                @Override
                                public void onYesClick() {
                                    user_car_info(packageCard.getCarID(), packageCard.getServiceLimit());
                                }
                            }, new AutoCommonDialog.OnNoCallback() {
                                @Override
                                public void onNoClick() {

                                }
                            });
                        }
                    // 如果权益没有指定车辆，使用默认车辆
                    } else {
                        // 如果没有默认车辆（不作响应）
                        if (defaultCar == null) {
                            return;
                        }
                        car = defaultCar;

                        Intent intent = new Intent(mContext, ClassificationActivity.class);
                        intent.putExtra("INTENT_IS_BUY", 1);
                        intent.putExtra("INTENT_RIGHTS_ID", packageCard.getPackageID());
                        intent.putExtra("INTENT_CAR_INFO", car);
                        startActivity(intent);
                    }
                // 其他情况调用权益服务列表
                } else {
                    // 如果权益已指定车辆
                    if (!StringUtils.isBlank(packageCard.getCarID()) && !"00000000-0000-0000-0000-000000000000".equals(packageCard.getCarID())) {
                        if (defaultCar != null && packageCard.getCarID().equals(defaultCar.getCarID())) {    // 如果默认车辆和适用车辆一致（直接跳转）
                            user_car_info(packageCard.getCarID(), packageCard.getServiceLimit());
                        } else {    // 如果默认车辆和适用车辆不一致
                            String content = "当前权益券仅限制" + packageCard.getPlateNumber() + "使用\n是否使用" + packageCard.getPlateNumber() + "车牌继续下单？";
                            AutoCommonDialog.showYesOrNoDialog(mContext, "", content, "取消", "继续下单", new AutoCommonDialog.OnYesCallback() {
                                @Override
                                public void onYesClick() {
                                    user_car_info(packageCard.getCarID(), packageCard.getServiceLimit());
                                }
                            }, new AutoCommonDialog.OnNoCallback() {
                                @Override
                                public void onNoClick() {

                                }
                            });
                        }
                    // 如果权益没有指定车辆，使用默认车辆
                    } else {
                        // 如果没有默认车辆（不作响应）
                        if (defaultCar == null) {
                            return;
                        }
                        car = defaultCar;

                        // The car is already known here, so no user_car_info call opens a dialog;
                        // the dialog is shown directly before the presenter request.
                        showPd();
                        presenter.rights_service_list(packageCard.getPackageID(), car);
                    }
                }
            }
        } else if (view.getId() == R.id.rll_relation_car) {
            // Lets the user link a car at any time; the result is handled in onActivityResult the
            // same way as from the prompt.
            Intent intent = new Intent(mContext, ChooseCarActivity.class);
            intent.putExtra(ChooseCarActivity.INTENT_IS_RELATION, true);
            startActivityForResult(intent, REQ_CHOOSE_CAR);
        } else if (view.getId() == R.id.ll_right) {  // 退权益的按钮
            // Opens the refund page with the card details in the query string. rightsType is fixed
            // at 1.
            Intent intent = new Intent(mContext, H5Activity.class);

            try {
                // Only the name, period and shop limit are URL-encoded as UTF-8. The IDs and the
                // lifetime flag are appended as they are. If encoding throws, no URL is set, but
                // the Intent is still started.
                intent.putExtra("INTENT_URL", AutoUrls.H5_REFUND_RIGHTS + "?rightsType=1" + "" +
                        "&rightsName=" + URLEncoder.encode(packageCard.getName(), "UTF-8") + "&periodDate=" + URLEncoder.encode(packageCard.getPeriodDateNew(), "UTF-8") + "&shopLimit=" + URLEncoder.encode(packageCard.getShopLimit(), "UTF-8") +
                        "&rightsID=" + packageCard.getPackageID() + "&userID=" + LibraryHelper.userManager().getAutoUserID() + "&isAllLifeRights=" + packageCard.getIsAllLifeRights());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            startActivity(intent);
        }
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Broadcasts with no action are ignored; only the refund-success action closes the page.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }

        // 退权益成功
        if ("BROADCAST_REFUND_RIGHTS_SUCCESS".equals(intent.getAction())) {
            finish();
        }
    }

    /**
     * 隐藏dialog
     */
    @Override
    public void hideProgressDialog() {
        // Called by the presenter to end the loading state through BaseActivity's dismissPd.
        dismissPd();
    }

    /**
     * 显示加载loading
     */
    @Override
    public void showProgressDialog() {
        showPd();
    }

    /**
     * 权益服务列表条数
     * @param size      服务条数
     * @param serviceID 服务分类ID（如果size为1时候，需要跳转到服务详情）
     */
    @Override
    public void serviceListSize(int size, String serviceID) {
        // More than one service opens the list page, which takes the car under INTENT_CAR. Exactly
        // one service opens its detail page, which takes the car under INTENT_CAR_INFO. A size of
        // zero or less opens nothing.
        if (size > 1) {
            Intent intent = new Intent(mContext, ApplicablePackageActivity.class);
            intent.putExtra("INTENT_RIGHTS_ID", packageCard.getPackageID());
            intent.putExtra("INTENT_IS_BUY", 1);
            intent.putExtra("INTENT_CAR", car);
            startActivity(intent);
        } else if (size == 1) {
            Intent intent = new Intent(mContext, ApplicablePackageDetailsActivity.class);
            intent.putExtra("INTENT_SERVICE_ID", serviceID);
            intent.putExtra("INTENT_CAR_INFO", car);
            intent.putExtra("INTENT_RIGHTS_ID", packageCard.getPackageID());
            intent.putExtra("INTENT_IS_BUY", 1);
            startActivity(intent);
        }
    }
}
