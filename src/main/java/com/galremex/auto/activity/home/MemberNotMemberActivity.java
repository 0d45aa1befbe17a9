/*
 * Offers member rights to a non-member and starts the purchase. After layout the screen loads the
 * rights for sale into a horizontal, snapping RecyclerView. It marks the first right as selected
 * and shows a count of 1 and that right's price. Confirm needs a count of at least 1 and the
 * agreement box ticked. It then collects every right whose select flag is set into an M_Pay with
 * amount priceAll and sends it as a broadcast. A BROADCAST_BUY_RIGHTS_SUCCESS broadcast closes the
 * screen.
 */
package com.galremex.auto.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.auto.R2;
import com.galremex.auto.activity.H5Activity;
import com.galremex.auto.adapter.home.MemberRightsAdapter;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.dao.MembersManageLogic;
import com.galremex.auto.model.M_Pay;
import com.galremex.auto.model.M_Rights;
import com.galremex.auto.model.apimodel.APIM_RightsList;
import com.galremex.auto.util.GallerySnapHelper;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.base.BaseWebViewActivity;
import com.galremex.library.util.Convert;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.RxTextTool;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员中心(不是会员)页面
 */

public class MemberNotMemberActivity extends BaseActivity {
    @BindView(R2.id.tv_left)
    TextView tvLeft;
    @BindView(R2.id.tv_right)
    TextView tvRight;
    @BindView(R2.id.ll_right)
    LinearLayout llRight;
    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R2.id.rtv_confirm)
    RoundTextView rtvConfirm;
    @BindView(R2.id.iv_head)
    ImageView ivHead;
    @BindView(R2.id.tv_phone)
    TextView tvPhone;
    @BindView(R2.id.checkbox)
    CheckBox checkbox;
    @BindView(R2.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R2.id.tv_rights_count)
    TextView tvRightsCount;

    /**
     * Horizontal layout; the snap helper attached after loading lines items up as the user
     * scrolls.
     */
    private LinearLayoutManager mLayoutManager;
    // 会员权益列表
    private List<M_Rights> rightsList = new ArrayList<>();
    private MemberRightsAdapter memberRightsAdapter;
    /**
     * Amount shown and put into M_Pay. In this class it is set only on load, from the first
     * right's price, and stays 0.0 if the list is empty.
     */
    private double priceAll = 0.0;
    /**
     * Count shown and checked by confirm; it is 1 after a non-empty load and stays 0 otherwise, so
     * confirm then shows the "请选择要购买的权益" toast.
     */
    private int rightsCount = 0;
    private GallerySnapHelper mGallerySnapHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_member_not_member);
    }

    @Override
    public void init() {
        initData();
        initView();
        initListener();
    }

    private void initData() {
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        // This first adapter is never attached to recyclerView. The adapter that is shown is built
        // when rights_member_list succeeds.
        memberRightsAdapter = new MemberRightsAdapter(mContext, rightsList);

        registerReceiver(new String[]{
                "BROADCAST_BUY_RIGHTS_SUCCESS"
        });

        // 会员权益列表
        rights_member_list();
    }

    private void initView() {
        lhTvTitle.setText("会员中心");
        llRight.setVisibility(View.VISIBLE);
        tvRight.setText("我的权益");

        imageManager.loadCircleHead(LibraryHelper.userManager().getParkUserHead(), R.mipmap.auto_icon_default_head, ivHead);
        // Shows the telephone through Convert.getStarPhone inside "手机账号(...)".
        tvPhone.setText("手机账号(" + Convert.getStarPhone(LibraryHelper.userManager().getParkUserInfo().getTelephone()) + ")");

        // Builds "《远航出行会员协议》" with only the middle part underlined; tapping it opens the agreement
        // page.
        RxTextTool.getBuilder("", mContext).append("《").append("远航出行会员协议").setUnderline()
                .append("》").into(tvAgreement);
    }

    private void initListener() {
        memberRightsAdapter.setItemDetailClick(new MemberRightsAdapter.ItemDetailClick() {
            @Override
            public void onItemDetailClick(M_Rights rights, int position) {
                Intent intent = new Intent(mContext, H5Activity.class);
                // Detail page for rights on sale uses type=1, unlike the member screen's type=0
                // and type=2.
                intent.putExtra("INTENT_URL", AutoUrls.H5_RIGHTS_DETAIL +
                        "?type=" + 1 +
                        "&rightsID=" + rights.getRightsID() +
                        "&userID=" + LibraryHelper.userManager().getAutoUserID());
                startActivity(intent);
            }
        });
    }

    // 会员权益列表
    private void rights_member_list() {
        MembersManageLogic.rights_member_list(mContext, new HttpRequest.AutoCallback() {
            @Override
            public void onSucceed(Object data) {
                APIM_RightsList model = (APIM_RightsList) data;
                // Replaces the list outright; the adapter built below is over this new list, and
                // confirm later reads the select flags from it.
                rightsList = model.getRightsList();

                if (!ListUtils.isEmpty(rightsList)) {
                    // Preselects the first right. For example, a first right priced 99 gives
                    // "共1项权益" and the formatted 99 as the pay amount.
                    rightsList.get(0).setSelect(true);
                    rightsCount = 1;
                    priceAll = rightsList.get(0).getPrice();
                }

                tvRightsCount.setText("共" + rightsCount + "项权益");
                tvPayMoney.setText(Convert.getMoneyString(priceAll));

                // A new adapter is built and attached on each success instead of updating the
                // earlier one.
                memberRightsAdapter = new MemberRightsAdapter(mContext, rightsList);
                recyclerView.setAdapter(memberRightsAdapter);
                mGallerySnapHelper = new GallerySnapHelper();
                mGallerySnapHelper.attachToRecyclerView(recyclerView);

                // Needed because the detail callback set in init went to the earlier, unattached
                // adapter.
                initListener();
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

    @OnClick({R2.id.ll_back, R2.id.ll_right, R2.id.rtv_confirm, R2.id.tv_agreement, R2.id.tv_more})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_back) {// 返回
            finish();
        } else if (id == R.id.ll_right) {// 我的权益
            Intent intent = new Intent(mContext, MyRightsActivity.class);
            startActivity(intent);
        } else if (id == R.id.rtv_confirm) {// 购买所选权益
            // Checks run in order: a selection first, then the agreement box; each failure shows a
            // toast and sends nothing.
            if(rightsCount < 1){
                ToastUtil.showMessage(mContext, "请选择要购买的权益");
                return;
            }
            if(!checkbox.isChecked()){
                ToastUtil.showMessage(mContext, "请同意远航出行会员协议");
                return;
            }

            List<M_Rights> rightsBuyList = new ArrayList<>();
            for (M_Rights rights : rightsList) {
                if(rights.isSelect()){
                    // Each selected right is sent with price_orig equal to its price and a
                    // quantity of 1.
                    rights.setPrice_orig(rights.getPrice());
                    rights.setRightsNum(1);
                    rightsBuyList.add(rights);
                }
            }
            if(rightsBuyList.size() > 0) {
                M_Pay model = new M_Pay();
                model.setRightsList(rightsBuyList);
                // The amount is priceAll from load, while the list sent is built from each right's
                // select flag.
                model.setPayMoney(priceAll);
                model.setTypeEnum(M_Pay.TypeEnum.BUY_RIGHTS);
                // Hands the payment off through the "BROADCAST_AUTO_CHOOSE_PAY" broadcast with the
                // M_Pay under "PayReq"; this class does not receive that broadcast.
                Intent intent1 = new Intent("BROADCAST_AUTO_CHOOSE_PAY");
                intent1.putExtra("PayReq", model);
                sendBroadcast(intent1);
            }
        } else if (id == R.id.tv_agreement) {// 会员协议
            Intent intent2 = new Intent(mContext, H5Activity.class);
            intent2.putExtra("INTENT_URL", AutoUrls.H5_MEMBER_AGREEMENT);
            intent2.putExtra("INTENT_TITLE", "远航出行会员协议");
            startActivity(intent2);
        } else if (id == R.id.tv_more) {// 了解更多权益
            Intent intent3 = new Intent(mContext, BaseWebViewActivity.class);
            intent3.putExtra("INTENT_TITLE", "了解更多");
            intent3.putExtra("INTENT_URL", AutoUrls.H5_LOOK_RIGHTS);
            intent3.putExtra("INTENT_SHOW_TV_BACK", true);
            startActivity(intent3);
        }
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        if (intent == null || StringUtils.isBlank(intent.getAction())) {
            return;
        }
        if ("BROADCAST_BUY_RIGHTS_SUCCESS".equals(intent.getAction())) {
            // The only registered action; after a purchase succeeds this screen closes.
            finish();
        }
    }
}
