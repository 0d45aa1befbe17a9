/*
 * Shows a card and coupon summary: a package count, a coupon count, an optional activity coupon
 * count and a preview of at most two packages. initData reads the intent. With INTENT_IS_ALL true
 * it shows the activity row and requests the user's ticket info at once, with empty carID and
 * plateNumber. Otherwise it first looks up the default car, then requests user or merchant info
 * depending on whether an M_BusinessMember was passed. Each successful reply rewrites the count
 * labels and packageCardList, which the adapter displays, and the click handler forwards
 * businessID, carID, plateNumber and the entry flags to the detail screens.
 */
package com.galremex.auto.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.galremex.auto.R;
import com.galremex.auto.R2;
import com.galremex.auto.adapter.mine.PackageCardAdapter;
import com.galremex.auto.dao.CarManageLogic;
import com.galremex.auto.dao.IntegralManageLogic;
import com.galremex.auto.dao.MembersManageLogic;
import com.galremex.auto.dao.MyCardLogic;
import com.galremex.auto.model.M_BusinessMember;
import com.galremex.auto.model.M_PackageCard;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.model.apimodel.APIM_CardList;
import com.galremex.auto.model.apimodel.APIM_CardTicketInfo;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.FixedListView;

import java.util.ArrayList;
import java.util.List;

/*
 * 我的卡券
 * */
public class MyCardCouponActivity extends BaseActivity {

    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R2.id.ll_my_combo)
    LinearLayout llMyCombo;
    @BindView(R2.id.tv_combo_num)
    TextView tvComboNum;
    @BindView(R2.id.listView)
    FixedListView listView;
    @BindView(R2.id.tv_coupon_num)
    TextView tvCouponNum;
    @BindView(R2.id.tv_combo)
    TextView tvCombo;
    @BindView(R2.id.tv_activity_coupon_num)
    TextView tvActivityNum;
    /**
     * Visible only when INTENT_IS_ALL is true, as set in initData; hidden on every other entry.
     */
    @BindView(R2.id.rl_activity_coupon)
    RelativeLayout rlActivityCoupon;

    /**
     * Built in initData, with the merchant's business ID when a merchant was passed; each reply
     * hands it the new list through setData.
     */
    private PackageCardAdapter packageCardAdapter;

    /**
     * Counts from the last successful reply, shown with a unit suffix, so a package count of 3
     * displays as "3个" and a coupon count of 5 as "5张".
     */
    private int packageCardNum = 0;
    private int couponNum = 0;
    private int presentCouponNum = 0;
    /**
     * Holds at most two packages: the first two of the reply, or a new empty list when the reply
     * has none.
     */
    private List<M_PackageCard> packageCardList = new ArrayList<>();

    /**
     * These stay empty until user_default_car finds a default car with a non-blank ID, and on the
     * INTENT_IS_ALL path they stay empty. They are sent as they are to the ticket requests and to
     * the screens opened from here.
     */
    private String carID = "";
    private String plateNumber = "";
    private String businessID = "";
    /**
     * Only INTENT_BUSINESS, INTENT_IS_ALL and INTENT_FROM_HOME are read here; the click handler
     * writes the car, plate, business ID and IS_ALL extras for the next screens as string literals
     * with the same text.
     */
    public static final String INTENT_CAR_ID = "INTENT_CAR_ID";
    public static final String INTENT_PLATE_NUMBER = "INTENT_PLATE_NUMBER";
    public static final String INTENT_BUSINESS = "INTENT_BUSINESS";
    public static final String INTENT_BUSINESS_ID = "INTENT_BUSINESS_ID";
    public static final String INTENT_IS_ALL = "INTENT_IS_ALL";
    public static final String INTENT_FROM_HOME = "INTENT_FROM_HOME";

    /**
     * Null when opened without a merchant. This null check picks the title, the adapter
     * constructor, the request sent after loading the car or after a refund, and the
     * INTENT_FROM_MERCHANT flag.
     */
    private M_BusinessMember businessMember;
    /**
     * Set only in initView when a merchant is present; otherwise it is still null when passed to
     * MyCouponActivity.
     */
    private String merchantName;

    private boolean isFromMine = false;
    private boolean isFromHome = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; they are null until this runs, so anything that touches the
        // views has to run after it.
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_my_card_coupon);
    }

    @Override
    public void init() {
        // initData runs first because it reads businessMember from the intent, and initView uses
        // that to choose the title.
        initData();
        initView();
        initListener();
    }

    private void initData() {
        // The refund broadcast refreshes through the same request as the path that opened the
        // screen.
        registerReceiver(new String[]{"BROADCAST_REFUND_RIGHTS_SUCCESS"});//等待退款状态变更成功--》刷新列表数据
        // Both flags default to false when the extra is missing, so an intent without extras takes
        // the default-car path.
        isFromMine = getIntent().getBooleanExtra(INTENT_IS_ALL, false);
        isFromHome = getIntent().getBooleanExtra(INTENT_FROM_HOME, false);
        businessMember = (M_BusinessMember) getIntent().getSerializableExtra(INTENT_BUSINESS);

        packageCardAdapter = new PackageCardAdapter(mContext, packageCardList);
        // A merchant also supplies businessID, which is later passed to MyPackageCardActivity and
        // MyCouponActivity; without one it stays empty.
        if(businessMember != null){
            businessID = businessMember.getBusinessID();
            packageCardAdapter = new PackageCardAdapter(mContext, packageCardList,businessMember.getBusinessID());
        }else {
            packageCardAdapter = new PackageCardAdapter(mContext, packageCardList);
        }
        listView.setAdapter(packageCardAdapter);
        //是否从我的页面过来的
        if (isFromMine) {
            //显示活动卡券 需要加载活动卡券数据
            rlActivityCoupon.setVisibility(View.VISIBLE);
            // This path skips the default-car lookup, so the request goes out with empty carID and
            // plateNumber.
            user_cardTicket_info();
        } else {
            rlActivityCoupon.setVisibility(View.GONE);
            // Loads the car first; the ticket request is sent only from that callback, after carID
            // and plateNumber are set.
            user_default_car();
        }
    }

    private void initView() {
        if (businessMember != null) {
            // 显示商户名称 我的套餐
            merchantName = businessMember.getBusinessName();
            lhTvTitle.setText(businessMember.getBusinessName());
            // Only the merchant case relabels this row; without a merchant tvCombo keeps its
            // layout text.
            tvCombo.setText("我的套餐");
        } else {
            //显示我的卡券  我的卡券
            lhTvTitle.setText("我的卡券");
        }
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        // Without a merchant this also overwrites the activity coupon count, even when that row is hidden.
        if ("BROADCAST_REFUND_RIGHTS_SUCCESS".equals(intent.getAction())) {//等待退款状态变更成功
            if (businessMember == null) {
                user_cardTicket_info();
            } else {
                business_cardTicket_info();
            }
        }
    }

    /**
     * Each listed view routes here through the generated binding and is told apart by its ID.
     */
    @OnClick({R2.id.ll_back, R2.id.rl_combo_num, R2.id.rl_present_coupon, R2.id.rl_my_coupon, R2.id.rl_activity_coupon})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_back) {
            finish();
        } else if (view.getId() == R.id.rl_combo_num) { //点击进入我的套餐
            Intent intent = new Intent(mContext, MyPackageCardActivity.class);
            // INTENT_IS_ALL carries isFromMine on to the package list, so it knows how this screen
            // was entered.
            intent.putExtra("INTENT_BUSINESS_ID", businessID);
            intent.putExtra("INTENT_CAR_ID", carID);
            intent.putExtra("INTENT_PLATE_NUMBER", plateNumber);
            intent.putExtra("INTENT_IS_ALL", isFromMine);
            startActivity(intent);
        } else if (view.getId() == R.id.rl_present_coupon) {

        }else if (view.getId() == R.id.rl_my_coupon) {
            //点击进入全部卡券
            Intent intent = new Intent(mContext, MyCouponActivity.class);
            // True exactly when a merchant was passed in.
            intent.putExtra("INTENT_FROM_MERCHANT", businessMember != null);//是否来自商户列表进入
            intent.putExtra("INTENT_MERCHANT_NAME", merchantName);//商户名字
            intent.putExtra("INTENT_BUSINESS_ID", businessID);//businessID
            intent.putExtra("INTENT_CAR_ID", carID);//carID
            intent.putExtra("INTENT_PLATE_NUMBER", plateNumber);//plateNumber
            // Forwarded from the incoming intent; false when that extra is absent.
            intent.putExtra("INTENT_FROM_LOVE_CAR", getIntent().getBooleanExtra
                    ("INTENT_FROM_LOVE_CAR", false));//是否来自爱车

            intent.putExtra("INTENT_FROM_MINE", isFromMine);//是否来自我的
            startActivity(intent);
        } else if (view.getId() == R.id.rl_activity_coupon) { //点击进入活动卡券
            startActivity(new Intent(mContext,ActivityCardListActivity.class));
        }
    }

    /**
     * 描述：C端 获取三种卡券数量（我的卡券页）
     * */
    private void user_cardTicket_info() {
        // Sends the logged-in user's ID with the current carID and plateNumber, which may be
        // empty. The dialog opened in onStart is closed in onFinish, whether the request succeeds
        // or fails.
        MyCardLogic.user_cardTicket_info(mContext, LibraryHelper.userManager().getAutoUserID(), carID,
                plateNumber, new HttpRequest.AutoCallback() {
                    @Override
                    public void onStart() {
                        showNoCancelPd();
                    }

                    @Override
                    public void onSucceed(Object object) {
                        APIM_CardTicketInfo cardTicketInfo = (APIM_CardTicketInfo) object;
                        List<M_PackageCard> cardList = cardTicketInfo.getCardPackageList();
                        packageCardNum = cardTicketInfo.getPackageNum();
                        couponNum = cardTicketInfo.getCardNum();
                        tvComboNum.setText(packageCardNum + "个");
                        tvCouponNum.setText(couponNum + "张");
                        // Unlike the merchant request, this reply also fills the activity coupon
                        // count.
                        tvActivityNum.setText(cardTicketInfo.getActivityCardNum() + "张");
                        // A null or empty list clears the previewed packages.
                        if (!ListUtils.isEmpty(cardList)) {
                            // Keeps at most two packages for the preview: a reply of five yields
                            // items 0 and 1 through subList, a view backed by the reply's list.
                            if (cardList.size() <= 2) {
                                packageCardList = cardList;
                            } else {
                                packageCardList = cardList.subList(0, 2);
                            }
                            packageCardAdapter.setData(packageCardList);
                        } else {
                            packageCardList = new ArrayList<>();
                            packageCardAdapter.setData(packageCardList);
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


    /**
     * 描述：B端获取B端购买套餐
     */
    private void business_cardTicket_info() {
        // Needs a non-null businessMember, which both callers check first. Sends carID and
        // plateNumber with the merchant's ID and leaves the activity coupon count untouched.
        MembersManageLogic.business_cardTicket_info(mContext, carID, plateNumber, businessMember.getBusinessID(), new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object object) {
                APIM_CardTicketInfo cardTicketInfo = (APIM_CardTicketInfo) object;
                List<M_PackageCard> cardList = cardTicketInfo.getCardPackageList();
                packageCardNum = cardTicketInfo.getPackageNum();
                couponNum = cardTicketInfo.getCardNum();
                tvComboNum.setText(packageCardNum + "个");
                tvCouponNum.setText(couponNum + "张");
                // Same trimming as the user request: a null or empty list gives an empty list, and
                // more than two keeps the first two.
                if (!ListUtils.isEmpty(cardList)) {
                    if (cardList.size() <= 2) {
                        packageCardList = cardList;
                    } else {
                        packageCardList = cardList.subList(0, 2);
                    }
                    packageCardAdapter.setData(packageCardList);
                } else {
                    packageCardList = new ArrayList<>();
                    packageCardAdapter.setData(packageCardList);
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

    /**
     * 描述：查询C端用户活动卡券列表
     */
    private void appActivityCard_list() {
        // Takes the count from the size of the returned list, so a reply with 4 cards shows "4张";
        // a null list leaves the label unchanged.
        IntegralManageLogic.appActivityCard_list(mContext, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object object) {
                APIM_CardList cardList = (APIM_CardList) object;
                if(null != cardList.getCardList()){
                    tvActivityNum.setText(cardList.getCardList().size() + "张");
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

    /**
     * 描述：获取c端默认车辆
     */
    private void user_default_car() {
        // Shows no progress dialog. Only a car whose ID is not blank is stored and triggers the
        // ticket request; with no default car nothing more is loaded and the labels keep their
        // layout text.
        CarManageLogic.user_default_car(mContext, LibraryHelper.userManager().getAutoUserID(), new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSucceed(Object object) {
                APIM_Car carInfo = (APIM_Car) object;
                if (carInfo.getMyCarInfo() != null && !StringUtils.isBlank(carInfo.getMyCarInfo().getCarID())) {
                    plateNumber = carInfo.getMyCarInfo().getPlateNumber();//车牌号
                    carID = carInfo.getMyCarInfo().getCarID();//默认车辆carID

                    // Same choice as the refund broadcast: the merchant request only when a
                    // merchant was passed.
                    if (businessMember == null) {
                        user_cardTicket_info();
                    } else {
                        business_cardTicket_info();
                    }
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void initListener() {

    }
}
