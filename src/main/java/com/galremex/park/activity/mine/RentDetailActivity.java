/*
 * Shows one rented parking space's details and offers actions that depend on its review state and
 * lease dates. init reads the lease id from the intent and requests the lease. setUserLeaseInfo
 * stores the returned lock record and fills the screen through initView, which first hides every
 * optional section and then reveals those that fit the state. Taps route through onViewClicked to
 * dialogs, to the lock, lease and fee presenters, or to other screens. Delete and cancel success
 * close the screen with RESULT_OK, and a successful return from the edit screen requests the lease
 * again so the view refreshes.
 */
package com.galremex.park.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.galremex.park.R;
import com.galremex.park.activity.park.NavigationActivity;
import com.galremex.park.app.BaseActivity;
import com.galremex.library.base.BaseWebViewActivity;
import com.galremex.park.model.M_Lock;
import com.galremex.park.mvp.presenter.LockPresenter;
import com.galremex.park.mvp.presenter.RentDetailPresenter;
import com.galremex.park.mvp.presenter.ShoufeiPresenter;
import com.galremex.park.mvp.view.ILockView;
import com.galremex.park.mvp.view.IRentDetailView;
import com.galremex.park.mvp.view.IShoufeiView;
import com.galremex.park.util.ColorUtil;
import com.galremex.park.util.Convert;
import com.galremex.park.util.DateTimeUtil;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.CommonDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 租赁车位详情
 */
public class RentDetailActivity extends BaseActivity implements ILockView, IRentDetailView, IShoufeiView{

    /**
     * Intent extra key for the lease id that init reads.
     */
    public static final String INTENT_ID = "INTENT_ID";

    /**
     * Request code for the edit screen; onActivityResult matches on it to reload.
     */
    private static final int REQ_SHENHE = 272;

    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_tip)
    LinearLayout llTip;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.tv_lock_num)
    TextView tvLockNum;
    @BindView(R.id.tv_lot_name)
    TextView tvLotName;
    @BindView(R.id.tv_lot_address)
    TextView tvLotAddress;
    @BindView(R.id.tv_begin_date)
    TextView tvBeginDate;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_car_owner)
    TextView tvCarOwner;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.rtv_cancel)
    RoundTextView rtvCancel;
    @BindView(R.id.rtv_edit)
    RoundTextView rtvEdit;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_shoufei)
    TextView tvShoufei;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.rtv_up_lock)
    RoundTextView rtvUpLock;
    @BindView(R.id.rtv_down_lock)
    RoundTextView rtvDownLock;

    /**
     * Loads, deletes and cancels the lease by id; results return through the IRentDetailView
     * callbacks.
     */
    private RentDetailPresenter rentDetailPresenter;

    /**
     * The lease record last delivered; replaced on each setUserLeaseInfo.
     */
    private M_Lock lockInfo;

    private Context mContext;

    /**
     * Lease id from the intent, used to load, delete, cancel and edit the lease.
     */
    private String leaseUserID;

    /**
     * lockPresenter raises and lowers the lock; shoufeiPresenter fetches the fee page URL.
     */
    private LockPresenter lockPresenter;
    private ShoufeiPresenter shoufeiPresenter;
    
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_my_rent_detail);
    }

    /**
     * Only requests the lease here. lockInfo stays null until setUserLeaseInfo runs; until then the
     * charge-rules and navigation taps do nothing.
     */
    @Override
    public void init() {
        mContext = this;

        leaseUserID = getIntent().getStringExtra(INTENT_ID);
        lhTvTitle.setText("租赁车位");

        lockPresenter = new LockPresenter(this, mContext);
        rentDetailPresenter = new RentDetailPresenter(this);
        shoufeiPresenter = new ShoufeiPresenter(this);

        rentDetailPresenter.user_lease_info(leaseUserID);
    }

    private void initView() {

        // The header's right side shows a delete icon while its text variant is hidden.
        ivRight.setImageResource(R.mipmap.delete);
        tvRight.setVisibility(View.GONE);
        tvLockNum.setText(lockInfo.getCode());
        tvLotName.setText(lockInfo.getLotName());
        tvLotAddress.setText(lockInfo.getLotAddress());
        tvBeginDate.setText(lockInfo.getBeginDate());
        tvEndDate.setText(lockInfo.getEndDate());
        tvCarNum.setText(lockInfo.getPlatenumber());
        tvCarOwner.setText(lockInfo.getName());
        tvPhone.setText(lockInfo.getTelephone());
        // Monthly fee formatted by Convert.getMoneyString, followed by a per-month unit.
        tvShoufei.setText(Convert.getMoneyString(lockInfo.getMonthMoney())+"元/月");

        // Every optional section is hidden first, so a reload after an edit does not keep sections
        // from the previous state.
        llTip.setVisibility(View.GONE);
        llBtn.setVisibility(View.GONE);
        rtvEdit.setVisibility(View.GONE);
        rtvCancel.setVisibility(View.GONE);
        tvRemark.setVisibility(View.GONE);
        llRight.setVisibility(View.GONE);

        // Review 0 shows a pending tip, 1 picks a state from the lease dates, and 2 shows the
        // remark with the edit and cancel buttons; any other value leaves all optional sections
        // hidden.
        switch (lockInfo.getReview()) {
            case 0:
                llTip.setVisibility(View.VISIBLE);
                tvTip.setText("待审核");
                tvTip.setTextColor(ColorUtil.getColor(R.color.theme_orange));
                break;
            case 1:
                // Each date gets a midnight suffix, so begin, end and today are compared as whole
                // days.
                DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    Date begin = sdf.parse(lockInfo.getBeginDate() + " 00:00:00");
                    Date end = sdf.parse(lockInfo.getEndDate() + " 00:00:00");
                    Date now = sdf.parse(DateTimeUtil.getCurrentDate() + " 00:00:00");

                    // A lease that begins or ends today is neither before begin nor after end, so
                    // it falls into the else branch and shows the lock buttons.
                    if(now.before(begin)) { //当前时间在开始时间之前，未到租赁期
                        llTip.setVisibility(View.VISIBLE);
                        tvTip.setText("未到租赁期");
                    } else if(now.after(end)) { // 当前时间大于结束时间，已过租赁期
                        llTip.setVisibility(View.VISIBLE);
                        // Only an expired lease reveals the header delete control.
                        llRight.setVisibility(View.VISIBLE);
                        tvTip.setText("已过租赁期");
                        tvTip.setTextColor(ColorUtil.getColor(R.color.theme_red));
                    } else {
                        llBtn.setVisibility(View.VISIBLE);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                tvRemark.setVisibility(View.VISIBLE);
                llTip.setVisibility(View.VISIBLE);
                rtvEdit.setVisibility(View.VISIBLE);
                rtvCancel.setVisibility(View.VISIBLE);
                tvTip.setText(lockInfo.getRemark());
                tvTip.setTextColor(ColorUtil.getColor(R.color.theme_red));
                break;
        }
    }


    @OnClick({R.id.ll_back, R.id.ll_right, R.id.rtv_cancel, R.id.rtv_daohang, R.id.rtv_edit,
            R.id.rtv_up_lock, R.id.rtv_down_lock, R.id.ll_shoufei})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_shoufei:
                // Skipped while lockInfo is still null, before the lease has loaded.
                if (lockInfo == null) break;
                shoufeiPresenter.user_lease_role_info_1(lockInfo.getLockID());
                break;
            case R.id.ll_right:
                // Deletion runs only after the user confirms; success returns through
                // deleteRentSuccess.
                CommonDialog.confirmDeleteDialog(mContext, "删除本条租赁记录", new CommonDialog.ConfirmDeleteCallback(){
                    @Override
                    public void onConfirmDelete() {
                        rentDetailPresenter.user_lease_del(leaseUserID);
                    }
                });
                break;
            case R.id.rtv_cancel:
                CommonDialog.showYesOrNoDialog(mContext, "是否确认取消订单？", "否", "是",
                        new CommonDialog.OnYesCallback(){
                    @Override
                    public void onYesClick() {
                        // Success returns through cancelRentSuccess, which closes the screen.
                        rentDetailPresenter.user_lease_back(leaseUserID);
                    }
                }, null);
                break;
            case R.id.rtv_daohang:
                if (lockInfo == null) break;
                Intent intent = new Intent(mContext, NavigationActivity.class);
                // The coordinate strings are parsed to doubles for the navigation screen;
                // Double.valueOf throws NumberFormatException on non-numeric text.
                intent.putExtra("INTENT_END_LON", Double.valueOf(lockInfo.getLongitude()));    //目的地经度
                intent.putExtra("INTENT_END_LAT", Double.valueOf(lockInfo.getLatitude()));    //目的地纬度
                startActivity(intent);
                break;
            case R.id.rtv_up_lock:
                // The prompt asks the user to confirm the car has fully left the space before the
                // lock rises; only the yes answer calls upLockNet.
                CommonDialog.showYesOrNoDialog(mContext, "请确认车辆已经完全驶离车位，否则会造成车辆损坏！",
                        "未驶离", "已经驶离", new CommonDialog.OnYesCallback(){
                    @Override
                    public void onYesClick() {
                        upLockNet();
                    }
                }, null);
                break;
            case R.id.rtv_down_lock:
                CommonDialog.showYesOrNoDialog(mContext, "确认开始停车？",
                        null, null, new CommonDialog.OnYesCallback(){
                    @Override
                    public void onYesClick() {
                        downLockNet();
                    }
                }, null);
                break;
            case R.id.rtv_edit:
                // Sends the current lease and plate data to the edit screen under REQ_SHENHE, so
                // onActivityResult can reload after a success.
                intent = new Intent(mContext, AddPlateActivity.class);
                intent.putExtra("INTENT_LEASE_USER_ID", leaseUserID);
                intent.putExtra("platenoID", lockInfo.getPlatenumberID());
                intent.putExtra("plateno", lockInfo.getPlatenumber());
                intent.putExtra("carowner", lockInfo.getName());
                intent.putExtra("phone", lockInfo.getTelephone());
                intent.putExtra("typeName", lockInfo.getTypeName());
                intent.putExtra("number", lockInfo.getNumber());
                intent.putExtra("pictures", lockInfo.getPictures());
                startActivityForResult(intent, REQ_SHENHE);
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

    /**
     * queryLockSuccess, showShouFeiMonthH5 and downLockSuccess are empty, so those presenter
     * results change nothing on this screen.
     */
    @Override
    public void queryLockSuccess() {

    }

    @Override
    public void showShouFeiMonthH5(String url) {

    }

    @Override
    public void showShouFeiH5(String url) {
        // Opens the fee URL in a web view screen under a fee-standard title.
        Intent intent = new Intent(mContext, BaseWebViewActivity.class);
        intent.putExtra("INTENT_TITLE", "收费标准");
        intent.putExtra("INTENT_URL", url);
        startActivity(intent);
    }

    @Override
    public void setUserLeaseInfo(M_Lock lockInfoNew) {
        // Once lockInfo is set, the null guards in onViewClicked pass, and initView redraws every
        // section from the new record.
        lockInfo = lockInfoNew;
        initView();
    }

    @Override
    public void deleteRentSuccess() {
        ToastUtil.showMessage("删除成功");
        // Closes with RESULT_OK so the opener receives a success result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void downLockSuccess() {

    }

    @Override
    public void cancelRentSuccess() {
        ToastUtil.showMessage("取消订单成功");
        // Same success result as deletion, then the screen closes.
        setResult(RESULT_OK);
        finish();
    }

    private void downLockNet() {
        // Both lock calls use the lease's MAC and operate type; the raise call also passes null as
        // a third argument.
        lockPresenter.downlock_net(lockInfo.getMAC(), lockInfo.getOperateType());
    }

    private void upLockNet() {
        lockPresenter.uplock_net(lockInfo.getMAC(), lockInfo.getOperateType(), null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the edit screen reloads the lease, and RESULT_OK is set so
        // the opener gets a success result even if the user then goes back.
        if(requestCode == REQ_SHENHE && resultCode == RESULT_OK) {
            rentDetailPresenter.user_lease_info(leaseUserID);
            setResult(RESULT_OK);
        }
    }
}
