/*
 * Shows an invitation from a company and lets the user accept or decline it. init sets the title
 * and requests the invitation details through CompanyLogic; on success the returned M_Company is
 * stored in companyInfo and copied into five text views. The join and refuse buttons each ask for
 * confirmation in a yes/no dialog, then send companyInfo's BigCustomerMapOID. Accepting opens
 * CompanyCarActivity with state 3 and closes this screen; refusing just closes it. Each request
 * shows a progress dialog in onStart, hides it in onFinish, and shows a network-error toast on
 * failure.
 */
package com.galremex.drive.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galremex.drive.dao.CompanyLogic;
import com.galremex.drive.model.M_Company;
import com.galremex.drive.model.apiModel.APIM_CompanyInfo;
import com.galremex.drive.util.HttpRequest;
import com.galremex.drive.view.DriveCommonDialog;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.ToastUtil;
import com.galremex.park.R;

public class CompanyUseCarBeInvitedActivity extends BaseActivity {

    /**
     * Stays null until the details request succeeds; both the confirm and the refuse request
     * return early while it is null.
     */
    private M_Company companyInfo;//企事业单位信息

    @BindView(R.mipmap.bill)
    TextView lhTvTitle;

    @BindView(com.galremex.drive.R.mipmap.library_sanchu_icon)
    TextView tvAddress;
    @BindView(com.galremex.drive.R.mipmap.library_setting)
    TextView tvBigCustomerMOID;
    @BindView(com.galremex.drive.R.mipmap.library_sym_keyboard_delete)
    TextView tvCompanyName;
    @BindView(com.galremex.drive.R.mipmap.library_upload)
    TextView tvContactName;
    @BindView(com.galremex.drive.R.mipmap.list_selected)
    TextView tvContactPhone;

    /**
     * Supplies the layout whose views the field bindings refer to.
     */
    @Override
    public void setContentView() {
        setContentView(com.galremex.drive.R.layout.drive_activity_company_use_car_be_invited);
    }

    @Override
    public void init() {
        // The title is fixed here rather than taken from the fetched data.
        lhTvTitle.setText("企事业用车");
        Company_User_Invited();
    }

    //企事业用车-被邀请查看信息
    private void Company_User_Invited(){
        CompanyLogic.Company_User_Invited(mContext, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object object) {
                // Assumes the success object is an APIM_CompanyInfo. Storing the results here is
                // what enables the join and refuse requests.
                APIM_CompanyInfo apimCompanyInfo = (APIM_CompanyInfo)object;
                companyInfo = apimCompanyInfo.getResults();
                tvCompanyName.setText(companyInfo.getCompanyName());
                tvBigCustomerMOID.setText(companyInfo.getBigCustomerMOID());
                tvAddress.setText(companyInfo.getAddress());
                tvContactName.setText(companyInfo.getContactName());
                tvContactPhone.setText(companyInfo.getContactPhone());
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

    //企事业用车-确认被邀请
    private void Company_User_Confirm_Invited(){
        // Without loaded details there is no BigCustomerMapOID to send, so a confirmed join does
        // nothing.
        if (companyInfo == null) {
            return;
        }
        // Sends BigCustomerMapOID, not the BigCustomerMOID shown on screen.
        CompanyLogic.Company_User_Confirm_Invited(mContext, companyInfo.getBigCustomerMapOID(), new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object object) {
                Intent intent = new Intent(mContext, CompanyCarActivity.class);
                // Passes 3 under INTENT_COMPANY_STATE to the next screen.
                intent.putExtra("INTENT_COMPANY_STATE",3);
                startActivity(intent);
                // Finishing after starting CompanyCarActivity means Back from there does not
                // return to this invitation.
                finish();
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

    //企事业用车-被邀请拒绝
    private void Company_User_Cancel_Invited(){
        // Same guard as the join request: nothing is sent until the details have loaded.
        if (companyInfo == null) {
            return;
        }
        CompanyLogic.Company_User_Cancel_Invited(mContext, companyInfo.getBigCustomerMapOID(), new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object object) {
               // Refusing opens no other screen.
               finish();
            }

            @Override
            public void onFailed() {
                // On failure the screen stays open, so the user can try again.
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the click handler to this activity after super.onCreate.
        ButterKnife.bind(this);
    }

    /**
     * One handler serves the back, join and refuse views and branches on the clicked view's id.
     */
    @OnClick({com.galremex.drive.R.id.ll_back, com.galremex.drive.R.id.rtv_join, com.galremex.drive.R.id.rtv_refuse})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == com.galremex.drive.R.id.ll_back) {
            finish();
        } else if (i == com.galremex.drive.R.id.rtv_join) {
            // Only the "是" choice runs the join request; null is passed for the other callback.
            DriveCommonDialog.showYesOrNoDialog(mContext, null, " 您是否确认加入该企事业单位？", "否", "是", new DriveCommonDialog.OnYesCallback() {
                @Override
                public void onYesClick() {
                    Company_User_Confirm_Invited();
                }
            }, null);

        } else if (i == com.galremex.drive.R.id.rtv_refuse) {
            // Same dialog pattern as join, but the "是" choice sends the refusal instead.
            DriveCommonDialog.showYesOrNoDialog(mContext, null, " 您是否确认拒绝加入该企事业单位？", "否", "是", new DriveCommonDialog.OnYesCallback() {
                @Override
                public void onYesClick() {
                    Company_User_Cancel_Invited();
                }
            }, null);
        }
    }


}
