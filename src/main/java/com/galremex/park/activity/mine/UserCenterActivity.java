/*
 * Shows the signed-in user's head image, name, phone and balance, and opens the personal screens
 * from the page's rows. onResume() draws the cached user info at once and, when someone is signed
 * in, broadcasts a request for fresh info. The answer arrives as BROADCAST_UPDATE_USER_INFO
 * through the receiver registered in init(), and handleReceiver() redraws. Back and settings work
 * without login; the other rows first pass isLogin().
 */
package com.galremex.park.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galremex.library.model.M_ParkUserInfo;
import com.galremex.park.R;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.util.Convert;
import com.galremex.park.util.ParkHelper;

/**
 * 个人中心
 * The user's head, name and balance, with the entries to the personal screens: info, wallet,
 * bills, my spaces, favourites, credit score, cars and settings.
 */
public class UserCenterActivity extends BaseActivity {

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_user_center);
    }

    @Override
    public void init() {
        lhTvTitle.setText("个人中心");
        // Registers for the refresh broadcast that onResume() triggers; without it the fresh
        // balance would never be drawn on this page.
        registerReceiver(new String[]{"BROADCAST_UPDATE_USER_INFO"});
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Draws the cached info first so the page is filled before the refresh comes back.
        showUserInfo();
        // 重新获取用户信息（余额等），完成后收到 BROADCAST_UPDATE_USER_INFO
        if (ParkHelper.userManager().getUserinfo() != null) {
            sendBroadcast(new Intent("BROADCAST_GET_PARK_USER_INFO"));
        }
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Ignores null intents and intents with no action.
        if (intent == null || TextUtils.isEmpty(intent.getAction()))
            return;
        if ("BROADCAST_UPDATE_USER_INFO".equals(intent.getAction())) {
            showUserInfo();
        }
    }

    private void showUserInfo() {
        M_ParkUserInfo userInfo = ParkHelper.userManager().getUserinfo();
        // Signed out: clears the phone and balance and leaves the head image as it was.
        if (userInfo == null) {
            tvName.setText("未登录");
            tvPhone.setText("");
            tvMoney.setText("");
            return;
        }
        imageManager.loadCircleHead(userInfo.getHeadImage(), ivHead);
        tvName.setText(userInfo.getUserName());
        tvPhone.setText(userInfo.getTelephone());
        // The balance is formatted by Convert.getMoneyString and followed by the 盈豆 unit.
        tvMoney.setText(Convert.getMoneyString(userInfo.getMoney()) + "盈豆");
    }

    @OnClick({R.id.ll_back, R.id.ll_user, R.id.ll_wallet, R.id.ll_bill, R.id.ll_my_lock,
            R.id.ll_mark, R.id.ll_integral, R.id.ll_my_car, R.id.ll_set})
    public void onViewClicked(View view) {
        // Back and settings are checked before the login test, so they work when signed out.
        if (view.getId() == R.id.ll_back) {
            finish();
            return;
        }
        if (view.getId() == R.id.ll_set) {
            startActivity(new Intent(mContext, SetActivity.class));
            return;
        }
        // isLogin() comes from BaseActivity; when it returns false, no screen is opened here.
        if (!isLogin()) {
            return;
        }
        // ll_back and ll_set never reach the switch, having returned above.
        switch (view.getId()) {
            case R.id.ll_user:
                startActivity(new Intent(mContext, MyActivity.class));
                break;
            case R.id.ll_wallet:
                startActivity(new Intent(mContext, MyWalletActivity.class));
                break;
            case R.id.ll_bill:
                startActivity(new Intent(mContext, MyBillActivity.class));
                break;
            case R.id.ll_my_lock:
                startActivity(new Intent(mContext, MyLockActivity.class));
                break;
            case R.id.ll_mark:
                startActivity(new Intent(mContext, MyMarkActivity.class));
                break;
            case R.id.ll_integral:
                startActivity(new Intent(mContext, CreditIntegralActivity.class));
                break;
            case R.id.ll_my_car:
                startActivity(new Intent(mContext, SelectPlateNoActivity.class));
                break;
        }
    }
}
