/*
 * Coupon picker with two modes, chosen by INTENT_HAS_VALID_COUPON. In valid mode it lists the
 * coupons passed in through the intent and marks the preselected one. Tapping a coupon returns it
 * with RESULT_OK, and the no-coupon row returns RESULT_OK with no data. In invalid mode it hides
 * the choice controls and fetches the unusable coupons for the lease type over HTTP, filling the
 * list or a no-data text when the reply arrives. The right-hand button opens another instance in
 * invalid mode.
 */
package com.galremex.drive.activity.rentCar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.galremex.drive.R;
import com.galremex.drive.R2;
import com.galremex.drive.adapter.rentCar.CouponAdapter;
import com.galremex.drive.adapter.rentCar.CouponInvalidAdapter;
import com.galremex.drive.dao.CardVoucherLogic;
import com.galremex.drive.model.M_CardVoucher;
import com.galremex.drive.model.apiModel.APIM_CardVouchers;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.view.BounceScrollView;
import com.galremex.library.view.FixedListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 选择卡券
 */

public class ChooseCouponActivity extends BaseActivity {
    /**
     * Intent keys shared with callers. INTENT_SELECT_COUPON carries both the incoming preselected
     * coupon and the coupon returned when an item is tapped.
     */
    public final static String INTENT_COUPON_LIST = "INTENT_COUPON_LIST";
    public final static String INTENT_SELECT_COUPON = "INTENT_SELECT_COUPON";
    public final static String INTENT_HAS_VALID_COUPON = "INTENT_HAS_VALID_COUPON";
    public final static String INTENT_LEASE_TYPE = "INTENT_LEASE_TYPE";

    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R2.id.bounce)
    BounceScrollView bounce;
    @BindView(R2.id.tv_no_data)
    TextView tvNoData;
    @BindView(R2.id.tv_right)
    TextView tvRight;
    @BindView(R2.id.listView)
    FixedListView listView;
    @BindView(R2.id.ll_back)
    LinearLayout llBack;
    @BindView(R2.id.ll_right)
    LinearLayout llRight;
    @BindView(R2.id.rl_no_use_coupon)
    RelativeLayout rlNoUseCoupon;
    @BindView(R2.id.iv_choose)
    ImageView ivChoose;
    @BindView(R2.id.iv_no_choose)
    ImageView ivNoChoose;

    private CouponAdapter couponAdapter;
    private CouponInvalidAdapter couponInvalidAdapter;
    private List<M_CardVoucher> couponList = new ArrayList<>();
    private List<M_CardVoucher> couponInvalidList = new ArrayList<>();
    private M_CardVoucher selectCoupon;
    /**
     * Chooses the mode. It also guards couponAdapter use, since that adapter exists only in valid
     * mode.
     */
    private boolean hasValidCoupon = false;
    /**
     * Lease type passed to the fetch and on to the nested invalid-mode screen; it defaults to 0
     * when the extra is absent.
     */
    private int LeaseType = 0;

    @Override
    public void setContentView() {
        setContentView(R.layout.drive_activity_choose_coupon);
    }

    @Override
    public void init() {
        initData();
        initView();
    }

    private void initData() {
        hasValidCoupon = getIntent().getBooleanExtra(INTENT_HAS_VALID_COUPON, false);
        couponList = (ArrayList<M_CardVoucher>) getIntent().getSerializableExtra(INTENT_COUPON_LIST);//可用优惠券
        selectCoupon = (M_CardVoucher) getIntent().getSerializableExtra(INTENT_SELECT_COUPON);
        LeaseType = getIntent().getIntExtra(INTENT_LEASE_TYPE, 0);
        // Invalid mode creates no CouponAdapter and registers no item listener; the list stays
        // empty until the request succeeds.
        if (!hasValidCoupon) {
            ivChoose.setVisibility(View.VISIBLE);
            ivNoChoose.setVisibility(View.GONE);
            llRight.setVisibility(View.GONE);
            rlNoUseCoupon.setVisibility(View.GONE);
            lhTvTitle.setText("不可用卡券");
            InvalidCardVouchers();
        } else {
            llRight.setVisibility(View.VISIBLE);
            tvRight.setText("不可用卡券");
            lhTvTitle.setText("可用卡券");
            // With no preselected coupon, the adapter gets an empty ID and the no-coupon indicator
            // (ivChoose) is shown instead of ivNoChoose.
            if (selectCoupon == null) {
                couponAdapter = new CouponAdapter(mContext, couponList, "");
                ivChoose.setVisibility(View.VISIBLE);
                ivNoChoose.setVisibility(View.GONE);
            } else {
                couponAdapter = new CouponAdapter(mContext, couponList, selectCoupon.getCardObjOID());
                ivChoose.setVisibility(View.GONE);
                ivNoChoose.setVisibility(View.VISIBLE);
            }
            listView.setAdapter(couponAdapter);
            // The listener is registered only after couponAdapter exists, because initListener
            // dereferences it.
            initListener();
        }
    }

    private void initListener() {
        couponAdapter.setItemRootClickListener(new CouponAdapter.ItemRootClickListener() {
            @Override
            public void onItemClick(M_CardVoucher coupon, int position) {
                ivChoose.setVisibility(View.GONE);
                ivNoChoose.setVisibility(View.VISIBLE);
                // Updates the adapter's selection and the indicators before the result intent is
                // built and the screen finishes.
                couponAdapter.setSelectData(coupon);
                // 传递数据
                Intent intent = new Intent();
                intent.putExtra(INTENT_SELECT_COUPON, coupon);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void InvalidCardVouchers() {
        // Asks for page 1 with a page size of 1000, so one request is meant to cover the whole
        // list; the lease type is sent as a string.
        CardVoucherLogic.CardVouchers(mContext, "2", String.valueOf(LeaseType), 1, 1000,
                new HttpRequest.HttpCallback() {
                    @Override
                    public void onSucceed(Object o) {
                        APIM_CardVouchers  data = (APIM_CardVouchers) o;
                        couponInvalidList = data.getResults();
                        // A null or empty result hides the scroll view and shows the no-data text.
                        if (ListUtils.isEmpty(couponInvalidList)) {
                            bounce.setVisibility(View.GONE);
                            tvNoData.setVisibility(View.VISIBLE);
                        } else {
                            bounce.setVisibility(View.VISIBLE);
                            tvNoData.setVisibility(View.GONE);
                            couponInvalidAdapter = new CouponInvalidAdapter(mContext, couponInvalidList);
                            listView.setAdapter(couponInvalidAdapter);
                        }
                    }

                    @Override
                    public void onFailed() {

                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @OnClick({R2.id.ll_back, R2.id.rl_no_use_coupon, R2.id.ll_right})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_back) {
            onBackPressed();
        } else if (id == R.id.rl_no_use_coupon) {
            ivChoose.setVisibility(View.VISIBLE);
            ivNoChoose.setVisibility(View.GONE);
            // Only valid mode has an adapter to clear, so the guard avoids a null dereference in
            // invalid mode.
            if (hasValidCoupon) {
                couponAdapter.setSelectData(null);
            }
            // RESULT_OK with no data intent lets the caller treat a missing coupon extra as "no
            // coupon".
            setResult(RESULT_OK);
            finish();
        } else if (id == R.id.ll_right) {
            // Opens the invalid list as a separate screen without asking for a result; only the
            // mode flag and the lease type are passed.
            Intent intent = new Intent(this, ChooseCouponActivity.class);
            intent.putExtra(INTENT_HAS_VALID_COUPON, false);
            intent.putExtra(INTENT_LEASE_TYPE, LeaseType);
            startActivity(intent);
        }
    }

    private void initView() {}
}
