/*
 * Coupon picker: it reads INTENT_HAS_VALID_COUPON, INTENT_COUPON_LIST and INTENT_SELECT_COUPON
 * from the starting intent and lists the coupons through CouponAdapter with the current one
 * marked. Tapping a coupon returns it under INTENT_SELECT_COUPON; tapping rl_no_use_coupon returns
 * RESULT_OK with no data. ivChoose and ivNoChoose serve as the check mark of the no-coupon row and
 * are always toggled opposite each other. user_card_effective_list posts a card-list request and,
 * on status 1, swaps the list to CouponInvalidAdapter.
 */
package com.galremex.park.activity.mine;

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

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.view.FixedListView;
import com.galremex.park.R;
import com.galremex.park.adapter.mine.CouponAdapter;
import com.galremex.park.adapter.mine.CouponInvalidAdapter;
import com.galremex.park.config.Urls;
import com.galremex.park.model.M_Coupon;
import com.galremex.park.model.apimodel.APIM_CouponList;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：卡劵选择
 */
public class ChooseCouponActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.iv_no_choose)
    ImageView ivNoChoose;
    @BindView(R.id.iv_choose)
    ImageView ivChoose;
    @BindView(R.id.rl_no_use_coupon)
    RelativeLayout rlNoUseCoupon;
    @BindView(R.id.listView)
    FixedListView listView;

    /**
     * Created only when hasValidCoupon is true; every use of it is guarded by that same condition.
     */
    CouponAdapter couponAdapter;
    CouponInvalidAdapter couponInvalidAdapter;

    List<M_Coupon> couponList = new ArrayList<>();
    /**
     * Filled only by user_card_effective_list.
     */
    List<M_Coupon> couponInvalidList = new ArrayList<>();

    M_Coupon selectCoupon;// 选中的卡劵
    boolean hasValidCoupon = false;// 是否有可用劵

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_choose_coupon);
    }

    @Override
    public void init() {
        initData();
        initView();
    }

    private void initData(){
        // 初始化传参
        hasValidCoupon = getIntent().getBooleanExtra("INTENT_HAS_VALID_COUPON",false);
        // Cast to ArrayList, so the caller must put the list as a serializable ArrayList of
        // M_Coupon.
        couponList = (ArrayList<M_Coupon>) getIntent().getSerializableExtra("INTENT_COUPON_LIST");
        selectCoupon = (M_Coupon) getIntent().getSerializableExtra("INTENT_SELECT_COUPON");

        // 初始化卡劵列表
        if(!hasValidCoupon){
            // With no usable coupons the no-coupon row shows as checked, and no adapter or click
            // listener is set.
            ivChoose.setVisibility(View.VISIBLE);
            ivNoChoose.setVisibility(View.GONE);
        }else{
            // Without a preselected coupon the adapter gets an empty card id and the no-coupon row
            // is checked; otherwise the adapter marks the card matching selectCoupon.getCardID().
            if(selectCoupon == null){
                couponAdapter = new CouponAdapter(mContext, couponList,"");
                ivChoose.setVisibility(View.VISIBLE);
                ivNoChoose.setVisibility(View.GONE);
            }else{
                couponAdapter = new CouponAdapter(mContext, couponList,selectCoupon.getCardID());
            }
            listView.setAdapter(couponAdapter);

            // Must follow the adapter creation because initListener registers on couponAdapter.
            initListener();
        }

    }

    private void initView(){
        lhTvTitle.setText("可用卡券");
    }

    private void initListener(){
        // 点击卡劵触发
        couponAdapter.setItemRootClickListener(new CouponAdapter.ItemRootClickListener() {
            @Override
            public void onItemClick(M_Coupon coupon, int position) {
                // Flips the check marks and marks the tapped coupon, then returns it to the caller
                // and closes.
                ivChoose.setVisibility(View.GONE);
                ivNoChoose.setVisibility(View.VISIBLE);
                couponAdapter.setSelectData(coupon);


                Intent intent = new Intent();
                intent.putExtra("INTENT_SELECT_COUPON",coupon);
                setResult(RESULT_OK,intent);
                ChooseCouponActivity.this.finish();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    public void user_card_effective_list() {
        // showPd is matched by dismissPd in both the success and the failure handler.
        showPd();
        StringRequest request = new StringRequest(Urls.USER_CARD_EFFECTIVE_LIST, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());
        // Page 1 with 1000 rows, so one request returns the whole list up to that size.
        request.add("page", 1);
        request.add("rows", 1000);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                dismissPd();
                // A null parse result ends the handler without a message.
                APIM_CouponList m_couponList = JsonUtil.jsonToObject(response.get(), APIM_CouponList.class);
                if (m_couponList == null) {
                    return;
                }
                // Status 1 replaces the list's adapter with CouponInvalidAdapter over the returned
                // cards; any other status shows the server's info text.
                if (m_couponList.getStatus() == 1) {
                    couponInvalidList = m_couponList.getCardList();
                    couponInvalidAdapter = new CouponInvalidAdapter(mContext, couponInvalidList);
                    listView.setAdapter(couponInvalidAdapter);
                } else {
                    ToastUtil.showMessage(m_couponList.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                dismissPd();
            }

        };
        CallServer.getInstance().request(0, request, listener);
    }

    @OnClick({R.id.ll_back, R.id.rl_no_use_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.rl_no_use_coupon:
                ivChoose.setVisibility(View.VISIBLE);
                ivNoChoose.setVisibility(View.GONE);

                // The adapter exists only in the hasValidCoupon case, so the selection is cleared
                // only then.
                if(hasValidCoupon)
                    couponAdapter.setSelectData(null);

                // RESULT_OK with no intent, unlike a coupon tap, which adds INTENT_SELECT_COUPON.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

}
