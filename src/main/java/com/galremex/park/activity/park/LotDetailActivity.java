/*
 * Shows one parking lot's details and starts the lot's follow-up actions: favourite, fees, rent,
 * navigation, find car and appointment. init builds three presenters, reads the lot ID, then net
 * requests the lot info for the current position and the lot's favourite status. Answers come back
 * through the view callbacks: setLotInfo fills the screen and stores mLot, and the favourite
 * callbacks keep isFavorite and the star icon in step. Clicks and dialogs send further presenter
 * requests whose answers arrive in later callbacks. mLot stays null until the lot info arrives,
 * and most actions depend on it.
 */
package com.galremex.park.activity.park;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.trinea.android.common.util.StringUtils;

import com.flyco.roundview.RoundTextView;
import com.hedgehog.ratingbar.RatingBar;
import com.galremex.park.R;
import com.galremex.park.app.BaseActivity;
import com.galremex.library.base.BaseWebViewActivity;
import com.galremex.park.model.M_Lock;
import com.galremex.park.model.M_Lot;
import com.galremex.park.model.M_Result;
import com.galremex.park.mvp.presenter.FavoritePresenter;
import com.galremex.park.mvp.presenter.LotDetailPresenter;
import com.galremex.park.mvp.presenter.ShoufeiPresenter;
import com.galremex.park.mvp.view.IFavoriteView;
import com.galremex.park.mvp.view.ILotDetailView;
import com.galremex.park.mvp.view.IShoufeiView;
import com.galremex.park.util.ColorUtil;
import com.galremex.park.util.Convert;
import com.galremex.park.util.ImageUtil;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.CommonDialog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import q.rorbin.badgeview.QBadgeView;

/**
 * Implements the three view interfaces so the presenters created in initData can call back into
 * this screen.
 */
public class LotDetailActivity extends BaseActivity implements ILotDetailView, IFavoriteView, IShoufeiView {
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_lot_pic)
    ImageView ivLotPic;
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.rtv_find_car)
    RoundTextView rtvFindCar;
    @BindView(R.id.tv_name)
    TextView tvName;// 停车场名称
    @BindView(R.id.tv_all_num)
    TextView tvAllNum;//全部车位
    @BindView(R.id.tv_park_empty_num)
    TextView tvParkEmptyNum;//临停车位剩余
    @BindView(R.id.tv_park_num)
    TextView tvParkNum;//临停车位
    @BindView(R.id.tv_rent_num)
    TextView tvRentNum;//租赁车位
    @BindView(R.id.tv_rent_empty_num)
    TextView tvRentEmptyNum;//租赁车位剩余
    @BindView(R.id.tv_distance)
    TextView tvDistance;//距离
    @BindView(R.id.tv_address)
    TextView tvAddress;// 地址
    @BindView(R.id.tv_open_time)
    TextView tvOpenTime;// 开放时间
    @BindView(R.id.tv_huanjing)
    TextView tvHuanjing;// 环境
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rtv_appointment)
    RoundTextView rtvAppointment;// 预约
    @BindView(R.id.rb)
    RatingBar rb;
    @BindView(R.id.tv_type)
    RoundTextView tvType;
    @BindView(R.id.rtv_rent)
    RoundTextView rtvRent;// 租赁
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.ll_rent_list)
    LinearLayout llRentList;
    @BindView(R.id.ll_lock_list)
    LinearLayout llLockList;


    /**
     * Extra keys callers use to pass the lot ID and the from-mark flag; the rent and lock list
     * screens are started with the same literal "INTENT_LOT_ID" string.
     */
    public static final String INTENT_LOT_ID = "INTENT_LOT_ID";
    public static final String INTENT_FROM_MARK = "INTENT_FROM_MARK";

    private Context mContext;
    private LotDetailPresenter lotDetailPresenter;
    private FavoritePresenter favoritePresenter;
    private ShoufeiPresenter shoufeiPresenter;

    /**
     * Null until setLotInfo runs; the click handler and showShouFeiMonthH5 read it afterwards.
     */
    private M_Lot mLot;
    private String lotID;//停车场ID
    private String center;// 经度，维度,经度在前，维度在后，逗号分隔
    /**
     * Starts at 0, so a favourite tap before checkFavoriteLotRes arrives sends an add request.
     */
    private int isFavorite;// 1已经收藏，0未收藏 收藏状态
    /**
     * Set by showShouFeiH5 and read only in showShouFeiMonthH5; if the month callback comes first
     * it is still null there.
     */
    private String rolePath;// 收费标准H5地址
    /**
     * Read only in onBackPressed, together with isFavorite.
     */
    private boolean fromMark;// 返回时是否回传未收藏状态
    private String[] pics;//停车场图片

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_lot_detail);
    }

    /**
     * initData must run first because initView and net use the bound views, the presenters and
     * lotID that it prepares.
     */
    @Override
    public void init() {
        initData();
        initView();
        net();
    }

    private void initData() {
        mContext = this;
        lotDetailPresenter = new LotDetailPresenter(this);
        favoritePresenter = new FavoritePresenter(this);
        shoufeiPresenter = new ShoufeiPresenter(this);

        lotID = getIntent().getStringExtra(INTENT_LOT_ID);
        fromMark = getIntent().getBooleanExtra(INTENT_FROM_MARK, false);

        // handleReceiver closes this screen when any of these three actions arrives.
        registerReceiver(new String[]{"BROCAST_APPOINTMENT_SUCCESS", "BROCAST_RENT_SUCCESS", "BROCAST_PARK_SUCCESS"});
    }

    private void initView() {
        lhTvTitle.setText("停车场详情");
        llRight.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);
        ivRight.setVisibility(View.VISIBLE);
    }

    private void net() {
        // When location fails, the lot info is never requested and mLot stays null, but the
        // favourite check below still runs because it needs only lotID.
        if (!getMyPosLatLon()) {
            ToastUtil.showMessage("定位失败");
        } else {
            // Longitude comes first, so longitude 116.4 and latitude 39.9 give "116.4,39.9".
            center = getMyLon() + "," + getMyLat();
            lotDetailPresenter.common_lot_info(center, lotID);
        }

        favoritePresenter.user_favorite_lot_check(lotID);
    }

    @Override
    public void setLotInfo(M_Lot mLot) {
        this.mLot = mLot;
        tvName.setText(this.mLot.getName());
        // The all-spaces and temporary-parking totals both show getTotal.
        tvAllNum.setText(mLot.getTotal() + "");
        tvParkNum.setText(mLot.getTotal() + "");
        tvParkEmptyNum.setText(mLot.getCurrentP() + "");
        // countType picks which lease counters to show: 0 uses the plain fields and 1 uses the
        // _gate fields. Any other value leaves both rent texts as the layout set them.
        if (mLot.getCountType() == 0) {
            tvRentNum.setText(mLot.getLeaseAllNum() + "");
            tvRentEmptyNum.setText(mLot.getLeaseNum() + "");
        } else if (mLot.getCountType() == 1) {
            tvRentNum.setText(mLot.getLeaseAllNum_gate() + "");
            tvRentEmptyNum.setText(mLot.getLeaseNum_gate() + "");
        }
        // Assumes a non-null numeric string. A value of four or more characters is read as metres
        // and shown in km: "1500" becomes 1500.0, then 1.5 before formatting. "850" stays in
        // metres.
        if (mLot.getDistance().length() > 3) {
            double kmD = Double.valueOf(mLot.getDistance());
            tvDistance.setText(Convert.getMoneyString(kmD / 1000) + "km");
        } else
            tvDistance.setText(Convert.getMoneyString2(mLot.getDistance()) + "m");
        tvAddress.setText(this.mLot.getAddress());
        tvOpenTime.setText("开放时间：" + mLot.getBeginTime() + "-" + mLot.getEndTime());
        tvHuanjing.setText("车位环境：" + mLot.getAddressType());

        // Only 0 hides the rent button and list; every other value shows them.
        if (mLot.getIsLease() == 0) {
            rtvRent.setVisibility(View.GONE);
            llRentList.setVisibility(View.GONE);
        } else {
            rtvRent.setVisibility(View.VISIBLE);
            llRentList.setVisibility(View.VISIBLE);
        }

        // Locale.US forces '.' as the separator so that Float.valueOf can parse the text. Under a
        // comma locale, "4,3" would throw. Level 4.26 formats to "4.3", which both the label and
        // the star bar get.
        DecimalFormat df = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));
        String level = df.format(mLot.getLevel());
        tvScore.setText(level);
        rb.setStar(Float.valueOf(level));

        // Pictures arrive as one comma-separated string. The badge shows how many there are, only
        // the first is loaded, and a tap hands the whole string to the browser.
        if (!StringUtils.isBlank(mLot.getPicture())) {
            pics = mLot.getPicture().split(",");
            new QBadgeView(mContext)
                    .bindTarget(ivLotPic)
                    .setBadgeNumber(pics.length)
                    .setBadgeBackgroundColor(ColorUtil.getColor(R.color.font_black_1d_trans50))
                    .setBadgeGravity(Gravity.END | Gravity.BOTTOM);

            imageManager.loadUrlImage(pics[0], ivLotPic);
            ivLotPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageUtil.browserPics(LotDetailActivity.this.mLot.getPicture(), mContext);
                }
            });
        }

        // Only shows the button; nothing here hides it again, so any other value keeps the
        // layout's visibility.
        if (mLot.getIsLocation() == 1) {
            rtvFindCar.setVisibility(View.VISIBLE);
        }

        if (mLot.getLockNum() == 0) {//若车位锁为空,则不显示车位锁列表,预约改成提示
            llLockList.setVisibility(View.GONE);
            rtvAppointment.getDelegate().setBackgroundColor(ColorUtil.getColor(R.color.font_black_1d_trans20));
            rtvAppointment.getDelegate().setStrokeColor(ColorUtil.getColor(R.color.transparent));
            rtvAppointment.setText("本停车场暂不支持预约");
            rtvAppointment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showMessage("本停车场暂不支持预约");
                }
            });
        } else {
            llLockList.setVisibility(View.VISIBLE);
            rtvAppointment.getDelegate().setBackgroundColor(ColorUtil.getColor(R.color.theme_color));
            rtvAppointment.getDelegate().setStrokeColor(ColorUtil.getColor(R.color.theme_color));
            rtvAppointment.setText("预约");
            // Reads the position again at tap time instead of reusing the center field, so a
            // location fix gained after net can still be used.
            rtvAppointment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!getMyPosLatLon()) {
                        ToastUtil.showMessage("定位失败");
                    } else {
                        String center = getMyLon() + "," + getMyLat();
                        lotDetailPresenter.common_lock_random(center, LotDetailActivity.this.mLot.getLotID());
                    }
                }
            });
        }
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            Log.d(getClass().getName(), "[onReceive] action:" + intent.getAction());
            if ("BROCAST_APPOINTMENT_SUCCESS".equals(intent.getAction())
                    || "BROCAST_RENT_SUCCESS".equals(intent.getAction())
                    || "BROCAST_PARK_SUCCESS".equals(intent.getAction())) {
                finish();
            }
        }
    }

    @OnClick({R.id.ll_back, R.id.ll_shoufei, R.id.ll_right, R.id.ll_rent_list, R.id.rtv_find_car, R.id.rtv_daohang, R.id.rtv_rent, R.id.ll_lock_list})
    public void onViewClicked(View view) {
        // Until the lot info has arrived (it never does when location failed), only back and the
        // favourite, which needs no more than the lot ID the screen was opened with, answer a tap.
        if (mLot == null && view.getId() != R.id.ll_back && view.getId() != R.id.ll_right) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.ll_shoufei:
                shoufeiPresenter.common_lot_role_info(mLot.getLotID());
                break;
            // Uses the lotID from the intent rather than mLot, which is why this case works before
            // the lot info arrives.
            case R.id.ll_right:// 收藏
                if (isFavorite == 1) {// 已收藏，取消收藏
                    favoritePresenter.user_favorite_lot_del(lotID);
                } else // 未收藏，添加收藏
                    favoritePresenter.user_favorite_lot_add(lotID);
                break;
            case R.id.ll_rent_list:
            case R.id.rtv_rent:
                // Gate lots (countType 1) open the gate rent screen and countType 0 opens the lock
                // rent list; any other value does nothing.
                if (mLot.getCountType() == 0) {
                    Intent intent = new Intent(mContext, LockListRentActivity.class);
                    intent.putExtra("INTENT_LOT_ID", mLot.getLotID());
                    startActivity(intent);
                } else if (mLot.getCountType() == 1) {//道闸车位
                    Intent intent = new Intent(mContext, RentGateActivity.class);
                    intent.putExtra("INTENT_LOT_ID", mLot.getLotID());
                    startActivity(intent);
                }
                break;
            case R.id.rtv_daohang:// 导航
                Intent intentDH = new Intent(mContext, NavigationActivity.class);
                // Coordinates are stored as strings and parsed here, so a non-numeric value
                // throws.
                intentDH.putExtra("INTENT_END_LON", Double.valueOf(mLot.getLongitude()));
                intentDH.putExtra("INTENT_END_LAT", Double.valueOf(mLot.getLatitude()));
                startActivity(intentDH);
                break;
            case R.id.rtv_find_car:// 找车
                Intent intentFC = new Intent(mContext, FindCarActivity.class);
                // Passes the intent's lotID, while the other screens get mLot.getLotID().
                intentFC.putExtra("INTENT_LOTID", lotID);
                intentFC.putExtra("INTENT_LOTNAME", mLot.getName());
                intentFC.putExtra("INTENT_LOCATION_URL", mLot.getLocationUrl());
                startActivity(intentFC);
                break;
            case R.id.ll_lock_list:// 车位锁列表
                Intent intent1 = new Intent(mContext, LockListActivity.class);
                intent1.putExtra("INTENT_LOT_ID", mLot.getLotID());
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Sets a result only when the screen was opened from a mark and the lot is now not a
        // favourite, telling the caller with isFavorite 0. In every other case, back returns with
        // no result set.
        if (fromMark && isFavorite == 0) {
            Intent intent = new Intent();
            intent.putExtra("isFavorite", 0);
            setResult(Activity.RESULT_OK, intent);
        }
        super.onBackPressed();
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
     * Add and cancel both set isFavorite before swapping the icon, so the next favourite tap sends
     * the opposite request.
     */
    @Override
    public void addFavoriteLotSuccess() {
        isFavorite = 1;
        ivRight.setImageResource(R.mipmap.collect_select);
    }

    @Override
    public void cancleFavoriteLotSuccess() {
        isFavorite = 0;
        ivRight.setImageResource(R.mipmap.collect_un_grey);
    }

    @Override
    public void checkFavoriteLotRes(int favorite) {
        isFavorite = favorite;
        if (favorite == 1) {// 收藏
            ivRight.setImageResource(R.mipmap.collect_select);
        } else {// 未收藏
            ivRight.setImageResource(R.mipmap.collect_un_grey);
        }
    }

    @Override
    public void compareAppointmentState(final M_Result result, final M_Lock lock) {
        // Turns the appointment check's state code into a dialog or a screen; a code not listed
        // here does nothing.
        switch (result.getState()) {
            case 50:// 当前车未驶离车位
                CommonDialog.showYesDialog(mContext, "当前车未驶离车位（请驶离车位，再进行操作）", null, null);
                break;
            case 60:// 车锁不可以预约
                CommonDialog.showYesDialog(mContext, "车锁不可以预约", null, null);
                break;
            case 70:// 车锁不存在或停用
                CommonDialog.showYesDialog(mContext, "车锁不存在或停用", null, null);
                break;
            case 80:// 用户不存在或停用
                CommonDialog.showYesDialog(mContext, "用户不存在或停用", null, null);
                break;
            case 90:// 信用过低
                CommonDialog.showYesDialog(mContext, "您的信用积分过低，暂时无法预约。", null, null);
                break;
            case 91:// 有未支付订单
                CommonDialog.showYesDialog(mContext, "您有未支付的订单，暂时无法停车。", null, null);
                break;
            case 100:// 已有预约超时，请确认
                // Confirming opens the overdue-appointment screen for the appointment ID carried
                // in the result.
                CommonDialog.showYesOrNoDialog(mContext, "已有预约超时，请确认？", null,
                        null, new CommonDialog.OnYesCallback() {
                            @Override
                            public void onYesClick() {
                                Intent intent = new Intent(mContext, AppointmentOuttimeActivity.class);
                                intent.putExtra("INTENT_ID", result.getAppointmentID());
                                startActivity(intent);
                            }
                        }, null);
                break;
            case 101:// 已有预约，是否需要更换预约车位？
                // "是" (yes) is passed as the second button label, and the yes callback cancels the
                // existing appointment while keeping the newly chosen lock.
                // cancleAppointmentSuccess then checks that lock again.
                CommonDialog.showYesOrNoDialog(mContext, "您已有预约，是否需要更换预约车位？", "否", "是",
                        new CommonDialog.OnYesCallback() {
                            @Override
                            public void onYesClick() {
                                lotDetailPresenter.user_appointment_cancel(result.getAppointmentID(), lock);
                            }
                        }, null);
                break;
            case 102:// 正在使用
                CommonDialog.showYesDialog(mContext, "您的车正在停车计费中...", null, null);
                break;
            case 103:// 车位被预约/被使用
                CommonDialog.showYesDialog(mContext, "车位已被预约或使用。", null, null);
                break;
            case 110:// 正常预约,显示预约界面状态
                // State 110 means the lock can be booked, so its detail screen opens with the lock
                // ID from the check.
                Intent intent = new Intent(mContext, LockDetailActivity.class);
                intent.putExtra("INTENT_LOCK_ID", lock.getLockID());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void setRandomLock(String lockID) {
        // Opens the lock chosen for the appointment button in the same detail screen that state
        // 110 uses.
        Intent intent = new Intent(mContext, LockDetailActivity.class);
        intent.putExtra("INTENT_LOCK_ID", lockID);
        startActivity(intent);
    }

    @Override
    public void showShouFeiH5(String path) {
        // Only stores the path; the page opens from showShouFeiMonthH5.
        rolePath = path;
    }

    @Override
    public void showShouFeiMonthH5(String path2) {
        // mLot is non-null here because the fee request is only sent from the click handler after
        // its null check. Non-lease lots get a page with just rolePath. Lease lots get path2 as
        // the main URL and rolePath as the second one.
        if (mLot.getIsLease() == 0) {
            Intent intent = new Intent(mContext, BaseWebViewActivity.class);
            intent.putExtra("INTENT_TITLE", "收费标准");
            intent.putExtra("INTENT_URL", rolePath);
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, BaseWebViewActivity.class);
            intent.putExtra("INTENT_TITLE", "收费标准");
            intent.putExtra("INTENT_URL", path2);
            intent.putExtra("INTENT_URL2", rolePath);
            startActivity(intent);
        }
    }

    @Override
    public void cancleAppointmentSuccess(M_Lock lock) {
        // Broadcasts the cancel so other screens can react, then checks the appointment state
        // again for the lock chosen before the cancel.
        ToastUtil.showMessage("取消预约成功");
        sendBroadcast(new Intent("BROADCAST_CANCLE_APPOINTMENT_SUCCESS"));
        lotDetailPresenter.user_appointment_check(lock);
    }

    /**
     * IFavoriteView also carries lock-favourite callbacks; this screen has no lock favourite, so
     * these three do nothing.
     */
    @Override
    public void addFavoriteLockSuccess() {

    }

    @Override
    public void cancleFavoriteLockSuccess() {

    }

    @Override
    public void checkFavoriteLockRes(int favorite) {

    }
}
