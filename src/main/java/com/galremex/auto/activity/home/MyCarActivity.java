/*
 * Shows the user's default car with its membership code, coupon count, rights list and a
 * platform/business member switch, and routes each rights action to the right follow-up screen.
 * init creates the presenter, subscribes to broadcasts and builds the header, then
 * user_default_car loads the car; its success chains rights_member_info and rights_mine_list,
 * which both read defaultCar's car ID. Clicks in the rights list either open an H5 detail page,
 * start car selection, run a mileage check for lifetime rights, or ask the presenter for services,
 * whose answer comes back through serviceListSize. The fields defaultCar, selectRights and
 * memberList carry state between these asynchronous callbacks, and broadcasts from other screens
 * re-run parts of the chain.
 */
package com.galremex.auto.activity.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.auto.R2;
import com.galremex.auto.activity.H5Activity;
import com.galremex.auto.activity.mine.MyCardCouponActivity;
import com.galremex.auto.activity.serviceAppoint.applicable.ApplicablePackageActivity;
import com.galremex.auto.activity.serviceAppoint.applicable.ApplicablePackageDetailsActivity;
import com.galremex.auto.activity.serviceAppoint.applicable.ClassificationActivity;
import com.galremex.auto.activity.serviceAppoint.maintain.ChooseCarActivity;
import com.galremex.auto.adapter.home.BusinessMemberAdapter;
import com.galremex.auto.adapter.home.RightsAdapter;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.dao.CarManageLogic;
import com.galremex.auto.dao.MembersManageLogic;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_BusinessMember;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Connection;
import com.galremex.auto.model.M_Rights;
import com.galremex.auto.model.apimodel.APIM_BusinessMemberList;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.model.apimodel.APIM_RightsList;
import com.galremex.auto.mvp.contract.UseRightsLimitContract;
import com.galremex.auto.mvp.presenter.UseRightsLimitPresenter;
import com.galremex.auto.util.HttpRequest;
import com.galremex.auto.view.AutoCommonDialog;
import com.galremex.auto.view.HeaderAutoBaseView;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.FixedListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing UseRightsLimitContract.View lets UseRightsLimitPresenter drive the progress dialog
 * and report the service count through the overrides at the bottom of the class.
 */
public class MyCarActivity extends BaseActivity implements UseRightsLimitContract.View{

    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R2.id.ll_right)
    LinearLayout llRight;
    @BindView(R2.id.ll_header)
    LinearLayout llHeader;
    @BindView(R2.id.tv_card_num)
    TextView tvCardNum;
    @BindView(R2.id.ll_card_num)
    LinearLayout llCardNum;
    @BindView(R2.id.iv_platform)
    ImageView ivPlatform;
    @BindView(R2.id.iv_business)
    ImageView ivBusiness;
    @BindView(R2.id.flv_rights)
    FixedListView flvRights;
    @BindView(R2.id.tv_member_number)
    TextView tvMemberNumber;
    @BindView(R2.id.ll_member)
    LinearLayout llMember;
    @BindView(R2.id.flv_member)
    FixedListView flvMember;
    @BindView(R2.id.rll_no_data)
    RoundLinearLayout rllNoData;

    @BindView(R2.id.tv_right)
    TextView tvRight;
    @BindView(R2.id.tv_active)
    RoundTextView tvActive;
    @BindView(R2.id.tv_join)
    RoundTextView tvJoin;

    /**
     * 顶部车辆信息
     **/
    private HeaderAutoBaseView headerAutoBaseView;

    /**
     * 选择车辆 请求码
     **/
    public static final int REQ_CHOOSE_CAR = 1;

    /**
     * 选择的权益
     **/
    private M_Rights selectRights;

    /**
     * 用户爱车权益列表
     **/
    private List<M_Rights> rightsList = new ArrayList<>();

    /**
     * Set only by user_default_car on success; every later request reads its car ID, so those
     * methods must not run before the first successful load.
     */
    private M_Car defaultCar;
    /**
     * Created in initData and used only for the service-list lookup of a limited rights item.
     */
    private UseRightsLimitPresenter presenter;

    /**
     * 激活会员请求码
     **/
    private static final int REQ_ACTIVE = 288;
    /**
     * Stays null until business_member_list succeeds with a list, so null doubles as a "not loaded
     * yet" flag for the business tab and for the reload in user_default_car.
     */
    private List<M_BusinessMember> memberList;
    /**
     * Adapter of the business member list; the rights list uses a separate local adapter of the
     * same name inside rights_mine_list.
     */
    private BusinessMemberAdapter adapter;
    /**
     * True when the last member-info response carried a non-blank rights code, and false before
     * any response; passed on to AllRightsActivity.
     */
    private boolean isMember;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_my_car);
    }

    /**
     * initView runs before the default-car request so headerAutoBaseView already exists when the
     * request's onSucceed calls setData on it.
     */
    @Override
    public void init() {

        initData();
        initView();

        // false marks the first load, so the business member list is not requested here; the
        // business tab loads it on its first click.
        user_default_car(false);
    }

    /**
     * Builds the presenter with this activity in both arguments and subscribes to ten broadcast
     * actions; handleReceiver below branches on every one of them.
     */
    public void initData() {

        presenter = new UseRightsLimitPresenter(this, this);

        // 注册广播
        registerReceiver(new String[]{"BROADCAST_MEMBER_OPEN_SUCCESS", "BROADCAST_MEMBER_UPGRADE_SUCCESS",
                "BROADCAST_SET_DEFAULT_CAR_SUCCESS", "BROADCAST_BUY_RIGHTS_SUCCESS",
                "BROADCAST_BUY_COMMON_RIGHTS_SUCCESS", "BROADCAST_CHOOSE_CAR",
                "BROADCAST_BUY_SPECIAL_RIGHTS_SUCCESS", "BROADCAST_EDIT_CAR_SUCCESS",
                "BROADCAST_ADD_CAR", "BROADCAST_REFUND_RIGHTS_SUCCESS"});
    }

    /**
     * The right header slot is reused as a "vehicle management" link that onViewClicked opens as
     * CarManageActivity.
     */
    public void initView() {
        lhTvTitle.setText("我的爱车");
        llRight.setVisibility(View.VISIBLE);
        tvRight.setText("车辆管理");
        tvRight.setTextColor(getResources().getColor(R.color.font_black_2f));

        // The car header is a separate view inflated into llHeader with an empty string argument,
        // and its right arrow is hidden so it shows no navigation cue.
        headerAutoBaseView = new HeaderAutoBaseView(mActivity);
        headerAutoBaseView.fillView("", llHeader);
        headerAutoBaseView.showRightArrow(false);

    }

    /**
     * 获取默认车辆
     *
     * @param isChange 是否是切换车辆而重新刷新数据,如果不是,则为false
     */
    private void user_default_car(final boolean isChange) {

        // Fetches the default car for the logged-in user; the progress dialog shown in onStart is
        // left open on success and closed by the onFinish of the follow-up requests.
        CarManageLogic.user_default_car(mContext, LibraryHelper.userManager().getAutoUserID(), new HttpRequest.AutoCallback() {

            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object obj) {

                APIM_Car response = (APIM_Car) obj;
                defaultCar = response.getMyCarInfo();

                // A missing car or a blank car ID closes the page, because no part of this screen
                // can be requested without a car ID.
                if (defaultCar == null || StringUtils.isBlank(defaultCar.getCarID())
                        ) {
                    // 没有默认车辆,关闭页面
                    finish();
                    // Returning here keeps the follow-up requests from dereferencing a null or
                    // empty defaultCar.
                    return;
                }

                // 设置车辆详情
                headerAutoBaseView.setData(defaultCar);

                // 获取会员信息
                rights_member_info();

                // 获取车辆权益列表
                rights_mine_list();

                // 如果商家会员列表已加载过,刷新商家会员数据
                if (isChange && memberList != null) {
                    // Reloads business members only when the car changed and the list had been
                    // loaded before; otherwise the business tab loads it lazily on its first
                    // click.
                    business_member_list();
                }


            }

            @Override
            public void onFailed() {
                // On failure the dialog is dismissed here, since no follow-up request will run to
                // close it.
                ToastUtil.showNetErrorMessage(mContext);
                dismissPd();
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * @desc 获取会员信息
     */
    private void rights_member_info() {

        // Requests membership data for the current default car; a blank rights code in the
        // response means the car has no membership.
        MembersManageLogic.rights_member_info(mContext, defaultCar.getCarID(),
                new HttpRequest.AutoCallback() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSucceed(Object obj) {
                        // isMember and the member number text both derive from the same rights
                        // code: a code such as "A1" is shown as is, a blank one shows the prompt
                        // to claim member benefits.
                        M_AutoResult response = (M_AutoResult) obj;

                        // 设置当前是否是会员
                        MyCarActivity.this.isMember = !StringUtils.isBlank(response.getRightsCode())
                        ;

                        // 会员码
                        tvMemberNumber.setText(StringUtils.isBlank(response.getRightsCode())
                                ? "领取会员专属福利" : response.getRightsCode());

                        // 卡券数量
                        tvCardNum.setText(String.valueOf(response.getRightsCard()));
                        // The listener is set again on every successful response and opens the
                        // coupon list with the flag marking entry from this car page.
                        llCardNum.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, MyCardCouponActivity.class);
                                intent.putExtra("INTENT_FROM_LOVE_CAR", true);
                                startActivity(intent);
                            }
                        });
                    }

                    @Override
                    public void onFailed() {
                    }

                    @Override
                    public void onFinish() {
                        // Closes the progress dialog left open by user_default_car or a broadcast
                        // reload, whether or not the request succeeded.
                        dismissPd();
                    }

                });
    }

    /**
     * 获取车辆权益列表
     */
    private void rights_mine_list() {

        // Loads the rights of the default car and rebuilds the list and its click handlers on each
        // success; it is also re-run after linking a car and after purchase or refund broadcasts.
        MembersManageLogic.rights_mine_list(mContext, defaultCar.getCarID(), new HttpRequest.AutoCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object obj) {

                APIM_RightsList response = (APIM_RightsList) obj;
                // The field is replaced wholesale, so the adapter built below always shows the
                // latest response.
                rightsList = response.getRightsList();

                // 无数据布局
                if (ListUtils.isEmpty(rightsList)) {
                    // ListUtils.isEmpty covers both null and an empty list, so either case shows
                    // the no-data layout instead of the list.
                    rllNoData.setVisibility(View.VISIBLE);
                    flvRights.setVisibility(View.GONE);
                } else {
                    rllNoData.setVisibility(View.GONE);
                    flvRights.setVisibility(View.VISIBLE);
                    // Declared final and local so the item-click listener below reads items from
                    // the same adapter that was attached to the list.
                    final RightsAdapter adapter = new RightsAdapter(mContext, rightsList);
                    flvRights.setAdapter(adapter);
                    adapter.setOnConnectCarClick(new RightsAdapter.OnConnectCarClick() {
                        @Override
                        public void onConnectCarClick(M_Rights rights, int position) {
                            // Remembering the item lets onActivityResult know which rights to link
                            // once a car is chosen.
                            selectRights = rights;
                            Intent intent = new Intent(mContext, ChooseCarActivity.class);
                            intent.putExtra(ChooseCarActivity.INTENT_IS_RELATION, true);
                            // The selected car comes back in onActivityResult under
                            // REQ_CHOOSE_CAR.
                            startActivityForResult(intent, REQ_CHOOSE_CAR);
                        }
                    });

                    flvRights.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            // Only items whose state string is exactly "1" open a detail page; any
                            // other state, including null, is ignored.
                            M_Rights rights = adapter.getItem(position);

                            // 只有状态为1的才能点击
                            if (!"1".equals(rights.getState())) {
                                return;
                            }

                            Intent intent = new Intent(mContext, H5Activity.class);
                            // 全生命周期
                            if ("1".equals(rights.getIsAllLifeRights())) {
                                // Lifetime rights open a detail page with type=2 plus rights,
                                // user, phone and car IDs, e.g. rightsID R7 and carID C3 give
                                // "...?type=2&rightsID=R7&userID=...&phone=...&carID=C3".
                                intent.putExtra("INTENT_URL", AutoUrls.H5_ALLLIFE_RIGHTS_DETAIL + "?type=2" + "&rightsID=" + rights.getRightsID()
                                        + "&userID=" + LibraryHelper.userManager().getAutoUserID() + "&phone="
                                        + LibraryHelper.userManager().getAutoUserInfo().getTelephone() + "&carID=" + rights.getCarID());
                            } else {
                                // 如果是加盟商权益
                                if (rights.getRightsType() == 0) {
                                    // Rights of type 0 get an explicit page title and the
                                    // plus-detail URL with type=2; every other type uses the
                                    // general detail URL with type=0 and no title extra.
                                    intent.putExtra("INTENT_TITLE", "权益详情");
                                    intent.putExtra("INTENT_URL", AutoUrls.H5_PLUS_RIGHTS_DETAIL + "?type=2" + "&rightsID=" + rights.getRightsID() + "&userID=" + LibraryHelper.userManager().getAutoUserID());
                                } else {
                                    intent.putExtra("INTENT_URL", AutoUrls.H5_RIGHTS_DETAIL + "?type=0" + "&rightsID=" + rights.getRightsID()
                                            + "&userID=" + LibraryHelper.userManager().getAutoUserID());
                                }
                            }
                            startActivity(intent);
                        }
                    });

                    adapter.setOnUseRightsClick(new RightsAdapter.OnUseRightsClick() {
                        @Override
                        public void onUseRightsClick(M_Rights rights, int position) {
                            // Stored before branching because serviceListSize and onActivityResult
                            // both read selectRights after their asynchronous round trips.
                            selectRights = rights;

                            // 全生命周期
                            if ("1".equals(rights.getIsAllLifeRights())) {
                                // Lifetime rights skip the linking and service-limit checks and go
                                // through the mileage dialog and server check instead.
                                getCarInfo(rights.getCarID(), rights.getRightsID(), rights.getServiceID());
                            }
                            // 非全生命周期
                            else {
                                // 如果需要关联车,并且车辆不存在
                                if (rights.getNeedConnect() == 1 && StringUtils.isBlank(rights.getPlateNumber())) {
                                    // 提示关联车辆
                                    AutoCommonDialog.showYesDialog(mContext, "", "当前权益需设置指定使用车辆", "去设置",
                                            new AutoCommonDialog.OnYesCallback() {
                                                @Override
                                                public void onYesClick() {

                                                    // The same car-selection flow as the connect button,
                                                    // used when the rights need a linked car but has no
                                                    // plate number yet.
                                                    Intent intent = new Intent(mContext, ChooseCarActivity.class);
                                                    intent.putExtra(ChooseCarActivity.INTENT_IS_RELATION, true);
                                                    startActivityForResult(intent, REQ_CHOOSE_CAR);
                                                }
                                            });
                                } else {
                                    // 不限服务的,直接跳转分类页面
                                    if ("0".equals(rights.getServiceLimit())) {
                                        // A service limit of "0" means any service may be used, so
                                        // the page jumps straight to the category screen in buy
                                        // mode with the rights ID and default car.
                                        Intent intent = new Intent(mContext, ClassificationActivity.class);
                                        // 设置购买类型
                                        intent.putExtra("INTENT_IS_BUY", 1);
                                        // 设置权益ID
                                        intent.putExtra("INTENT_RIGHTS_ID", rights.getRightsID());
                                        intent.putExtra("INTENT_CAR_INFO", defaultCar);
                                        startActivity(intent);

                                    } else {
                                        // Limited rights ask the presenter for their services; it
                                        // answers through serviceListSize, which picks the list or
                                        // detail page.
                                        presenter.rights_service_list(rights.getRightsID(), defaultCar);
                                    }
                                }
                            }
                        }
                    });
                }

            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {
                // Closes any progress dialog left open by the default-car, broadcast or car-link
                // flows.
                dismissPd();
            }
        });
    }

    /**
     * 获取车辆信息
     *
     * @param carID    车辆id
     * @param rightsID 权益id
     * @param serviceID 服务id
     */
    private void getCarInfo(final String carID, final String rightsID, final String serviceID) {

        // Fetches the car linked to the rights, which may differ from defaultCar, so the mileage
        // dialog and store page use that car's data.
        CarManageLogic.user_car_info(mContext, LibraryHelper.userManager().getAutoUserID(), carID, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object obj) {
                APIM_Car response = (APIM_Car) obj;
                // The mileage dialog hands back itself and the entered value, so the check below
                // can close it only when the rights may be used.
                final M_Car car = response.getCarInfo();
                // 弹出获取里程
                AutoCommonDialog.showCurrentMileageWithCarDialog(mActivity, car, "",
                        new AutoCommonDialog.OnNoCallback() {

                            @Override
                            public void onNoClick() {

                            }
                        }, new AutoCommonDialog.OnInputDialogCallback() {
                            @Override
                            public void onInput(final Dialog dialog, final String nowMileage) {

                                // 检查是否可使用全生命周期权益
                                check_buy_lifetimeRights(dialog, car, carID, rightsID, nowMileage,serviceID);
                            }
                        });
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
     * 去车辆服务
     */
    private void check_buy_lifetimeRights(final Dialog dialog, final M_Car car, final String carID, final String rightsID, final String nowMileage,
                                          final String serviceID) {

        // The server decides from car, rights and entered mileage whether the lifetime rights can
        // be used now.
        MembersManageLogic.check_buy_lifetimeRights(mContext, carID, rightsID, nowMileage, new HttpRequest.AutoCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object obj) {

                M_AutoResult response = (M_AutoResult) obj;
                // An isbuy of "1" closes the dialog and opens the service store with the car,
                // mileage, rights and service IDs; any other value only shows the server's buyInfo
                // text.
                if (response.getIsbuy().equals("1")) {
                    dialog.dismiss();
                    // 跳转服务商家
                    Intent intent = new Intent(mContext, ServiceStoreActivity.class);
                    intent.putExtra("INTENT_CAR_INFO", car);
                    intent.putExtra("INTENT_NOW_MILEAGE", nowMileage);
                    intent.putExtra("INTENT_RIGHTS_ID", rightsID);
                    intent.putExtra("INTENT_SERVICE_ID", serviceID);
                    startActivity(intent);
                } else {
                    ToastUtil.showMessage(mContext, response.getBuyInfo());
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

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Ignores a null intent or blank action; otherwise the ten registered actions fall into
        // three groups.
        if (intent == null || StringUtils.isBlank(intent.getAction())) return;

        if ("BROADCAST_SET_DEFAULT_CAR_SUCCESS".equals(intent.getAction()) ||
                "BROADCAST_MEMBER_OPEN_SUCCESS".equals(intent.getAction()) ||
                "BROADCAST_MEMBER_UPGRADE_SUCCESS".equals(intent.getAction()) ||
                "BROADCAST_EDIT_CAR_SUCCESS".equals(intent.getAction()) ||
                "BROADCAST_ADD_CAR".equals(intent.getAction())) {

            // Car and membership changes reload the whole chain with isChange true, which also
            // refreshes an already loaded business member list; purchase, refund and car-choice
            // broadcasts reload only member info and rights.
            user_default_car(true);
        }
        // 权益重新加载
        else if ("BROADCAST_BUY_RIGHTS_SUCCESS".equals(intent.getAction()) ||
                "BROADCAST_BUY_COMMON_RIGHTS_SUCCESS".equals(intent.getAction()) ||
                "BROADCAST_BUY_SPECIAL_RIGHTS_SUCCESS".equals(intent.getAction()) ||
                "BROADCAST_REFUND_RIGHTS_SUCCESS".equals(intent.getAction())) {

            // 获取会员信息
            rights_member_info();

            // 获取车辆权益列表
            rights_mine_list();

        }
        // 选择关联车辆页面广播
        else if ("BROADCAST_CHOOSE_CAR".equals(intent.getAction())) {
            // 获取会员信息
            rights_member_info();

            // 获取车辆权益列表
            rights_mine_list();
        }

    }

    /**
     * The annotation takes R2 constants as ButterKnife requires in a library module, while the
     * body compares against R ids at runtime.
     */
    @OnClick({R2.id.ll_back, R2.id.ll_right, R2.id.tv_active, R2.id.tv_join,
            R2.id.iv_platform, R2.id.iv_business})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_back) {
            onBackPressed();
        }
        // 车辆管理
        else if (view.getId() == R.id.ll_right) {
            startActivity(new Intent(mContext, CarManageActivity.class));
        }
        // 激活
        else if (view.getId() == R.id.tv_active) {
            // Activation receives the default car under the "car" key; a RESULT_OK return reloads
            // the business member list.
            Intent intent1 = new Intent(mContext, MemberActiveActivity.class);
            intent1.putExtra("car", defaultCar);
            startActivityForResult(intent1, REQ_ACTIVE);
        }
        // 平台会员
        else if (view.getId() == R.id.iv_platform) {
            // The platform tab shows the member-code block, hides the business list and hides both
            // action buttons.
            ivPlatform.setImageResource(R.mipmap.auto_icon_platform_selected);
            ivBusiness.setImageResource(R.mipmap.auto_icon_business_unselect);
            llMember.setVisibility(View.VISIBLE);
            flvMember.setVisibility(View.GONE);

            tvJoin.setVisibility(View.GONE);
            tvActive.setVisibility(View.GONE);
        }
        // 商家会员
        else if (view.getId() == R.id.iv_business) {

            // The business tab shows the member list and the activate button, and requests the
            // list only if it has never loaded.
            ivPlatform.setImageResource(R.mipmap.auto_icon_platform_unselect);
            ivBusiness.setImageResource(R.mipmap.auto_icon_business_selected);
            llMember.setVisibility(View.GONE);
            flvMember.setVisibility(View.VISIBLE);

            tvJoin.setVisibility(View.GONE);
            tvActive.setVisibility(View.VISIBLE);

            if (memberList == null)
                business_member_list();
        }
        // 加入会员
        else if (view.getId() == R.id.tv_join) {
            // isMember reflects the last member-info response, so it is false if that request has
            // not yet succeeded.
            Intent intent = new Intent(mContext, AllRightsActivity.class);
            intent.putExtra("INTENT_IS_MEMBER", isMember);
            startActivity(intent);
        }

    }

    private void business_member_list() {

        // Loads business memberships by the default car's ID and plate number; it is called from
        // the business tab, after activation and after a car change.
        MembersManageLogic
                .business_member_list(mContext, defaultCar.getCarID(), defaultCar.getPlateNumber(), new HttpRequest.AutoCallback() {

                    @Override
                    public void onStart() {

                        // The non-cancelable dialog keeps the user from leaving the wait before
                        // the list arrives.
                        showNoCancelPd();
                    }

                    @Override
                    public void onSucceed(Object obj) {
                        APIM_BusinessMemberList response = (APIM_BusinessMemberList) obj;
                        // If the response carries no list, memberList stays null and the next
                        // business-tab click requests again.
                        memberList = response.getMemberList();
                        adapter = new BusinessMemberAdapter(mContext, memberList);
                        flvMember.setAdapter(adapter);

                    }

                    @Override
                    public void onFailed() {
                        // On failure memberList keeps its previous value, so an unloaded tab will
                        // retry on its next click.
                        ToastUtil.showNetErrorMessage(mContext);
                    }

                    @Override
                    public void onFinish() {
                        dismissPd();
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 确保消息正常
        if (resultCode != RESULT_OK) return;

        // Only RESULT_OK results reach this switch; cancelled screens change nothing.
        switch (requestCode) {
            case REQ_CHOOSE_CAR:

                // 选择的车辆
                M_Car carSelect = (M_Car) data.getSerializableExtra("car");

                // Builds a one-entry link request tying the previously selected rights to the
                // chosen car for the current user; selectRights must have been set by a connect or
                // use click.
                M_Connection connection = new M_Connection();
                connection.setRightsID(selectRights.getRightsID());
                connection.setUserID(LibraryHelper.userManager().getAutoUserID());
                connection.setCarID(carSelect.getCarID());
                List<M_Connection> list = new ArrayList<>();
                list.add(connection);
                rights_connect_car(list);

                break;
            case REQ_ACTIVE:
                // After a successful activation the business member list is fetched again so the
                // new membership appears.
                business_member_list();
                break;
        }
    }

    /**
     * 权益与车辆绑定和解绑
     */
    private void rights_connect_car(List<M_Connection> connections) {

        // Sends the rights-to-car links; success reloads the rights list, whose onFinish closes
        // the non-cancelable dialog, while failure closes it here.
        MembersManageLogic.rights_connect_car(mContext, connections, new HttpRequest.AutoCallback() {

            @Override
            public void onStart() {

                // 不能点空白 取消
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object obj) {

                // 重新获取权益
                rights_mine_list();
            }

            @Override
            public void onFailed() {
                dismissPd();
            }

            @Override
            public void onFinish() {

            }
        });

    }

    @Override
    public void onBackPressed() {
        // The home broadcast is sent before the activity finishes, so receivers get it on every
        // back navigation, including the header back button.
        sendBroadcast(new Intent("BROADCAST_TURN_TO_HOME"));
        super.onBackPressed();
    }

    /**
     * Presenter hook mapped to the base activity's dialog helpers, sharing the same dialog as this
     * page's own requests.
     */
    @Override
    public void hideProgressDialog() {
        dismissPd();
    }

    @Override
    public void showProgressDialog() {
        showPd();
    }

    /**
     * More than one service opens the package list; exactly one opens its details with the given
     * serviceID; zero opens nothing. For example, size 3 leads to ApplicablePackageActivity and
     * size 1 to ApplicablePackageDetailsActivity, both in buy mode with selectRights' ID.
     */
    @Override
    public void serviceListSize(int size, String serviceID) {
        // 多个服务进入列表页,只有一个服务直接进入详情页
        if (size > 1) {
            Intent intent = new Intent(mContext, ApplicablePackageActivity.class);
            intent.putExtra("INTENT_RIGHTS_ID", selectRights.getRightsID());
            intent.putExtra("INTENT_IS_BUY", 1);
            intent.putExtra("INTENT_CAR", defaultCar);
            startActivity(intent);
        } else if (size == 1) {
            Intent intent = new Intent(mContext, ApplicablePackageDetailsActivity.class);
            intent.putExtra("INTENT_SERVICE_ID", serviceID);
            intent.putExtra("INTENT_CAR_INFO", defaultCar);
            intent.putExtra("INTENT_RIGHTS_ID", selectRights.getRightsID());
            intent.putExtra("INTENT_IS_BUY", 1);
            startActivity(intent);
        }
    }

}
