/*
 * Shows the user's verified withdrawal details. On init it requests the certificate status, and
 * when the reply parses with status 1 it fills the name, ID number, phone and account labels. Any
 * other reply leaves the labels as the layout defines them. The button opens
 * WithdrawTrueNameActivity and keeps this screen on the back stack.
 */
package com.galremex.auto.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galremex.auto.dao.MembersManageLogic;
import com.galremex.auto.model.M_CertificateResult;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.R;

public class WithdrawUserInfoActivity extends BaseActivity {
    /**
     * Ids and the layout come from com.galremex.auto.R, written out in full because the imported R
     * belongs to a different package.
     */
    @BindView(com.galremex.auto.R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(com.galremex.auto.R.id.tv_name)
    TextView tvName;
    @BindView(com.galremex.auto.R.id.tv_card)
    TextView tvCard;
    @BindView(com.galremex.auto.R.id.tv_phone)
    TextView tvPhone;
    @BindView(com.galremex.auto.R.id.tv_account)
    TextView tvAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView() {
        setContentView(com.galremex.auto.R.layout.auto_activity_order_withdraw_user_info);
    }

    @Override
    public void init() {
        initData();
        initView();
    }

    private void initData() {
        IsCertificate();
    }

    private void initView() {
        lhTvTitle.setText("个人信息");
    }

    /**
     * 请求个人信息网络数据
     */
    private void IsCertificate() {
        // onStart shows a non-cancellable dialog and onFinish dismisses it, so the screen is
        // blocked while the request is in flight.
        MembersManageLogic.IsCertificate(new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object o) {
                M_CertificateResult result = JsonUtil.jsonToObject((String) o, M_CertificateResult.class);
                if (result != null && result.getStatus() == 1) {
                    tvName.setText(result.getName());
                    tvCard.setText(result.getIdentityCard());
                    tvPhone.setText(result.getTel());
                    tvAccount.setText(result.getAliAccount());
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

    @OnClick({com.galremex.auto.R.id.ll_back, com.galremex.auto.R.id.rtv_button})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.galremex.auto.R.id.ll_back) {
            finish();
        } else if (id == com.galremex.auto.R.id.rtv_button) {
            // This screen is not finished, so backing out of the verification form returns here
            // with the values loaded earlier.
            startActivity(new Intent(mContext, WithdrawTrueNameActivity.class));
        }
    }
}
