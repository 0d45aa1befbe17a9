/*
 * Shows and submits an enterprise car-use certification form with company name, contact, phone,
 * address, an ID-card photo and a business-licence photo. The intent extra INTENT_COMPANY_STATE
 * picks the mode: 0 is a blank editable form, 4 a read-only pending submission, and 5 an editable
 * rejected one, with 4 and 5 filling the form from the stored submission. Submitting runs
 * checkValidate, uploadIDPic, uploadLicensePic, then Company_Certification, and each step starts
 * the next only from a success callback. The button's text doubles as state: a tap submits only
 * while it reads 立即申请 or 重新提交申请.
 */
package com.galremex.drive.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.galremex.auto.R;
import com.galremex.drive.config.DriveUrls;
import com.galremex.drive.dao.CompanyLogic;
import com.galremex.drive.dao.FileLogic;
import com.galremex.drive.model.M_Company;
import com.galremex.drive.model.apiModel.APIM_CompanyInfo;
import com.galremex.drive.model.apiModel.APIM_ImgPath;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.StringMatchUtils;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;

import java.util.ArrayList;

/**
 * 企事业用车审核
 */
public class CompanyCarApplyActivity extends BaseActivity {

    @BindView(R.id.lh_tv_title) TextView lhTvTitle;
    @BindView(R.id.et_company_name) EditText etCompanyName;
    @BindView(R.id.et_name) EditText etName;
    @BindView(R.id.et_phone) EditText etPhone;
    @BindView(R.id.et_company_address) EditText etCompanyAddress;
    @BindView(R.id.iv_identity_card) ImageView ivIdentityCard;
    @BindView(R.id.iv_business_license) ImageView ivBusinessLicense;
    @BindView(R.id.iv_identity_card_photo) ImageView ivIdentityCardPhoto;
    @BindView(R.id.iv_business_license_photo) ImageView ivBusinessLicensePhoto;
    @BindView(R.id.tv_button) RoundTextView tvButton;
    @BindView(R.id.tv_audit_opinion) TextView tvAuditOpinion;

    /**
     * Stored submission loaded by Company_AuditSituation; it is null until that call succeeds,
     * which is why the text watcher that reads it is attached only afterwards.
     */
    private M_Company companyInfo;
    /**
     * Stays -1 when the intent carries no state; then initView matches no branch and the views
     * keep their layout defaults.
     */
    private int companyState = -1;
    private int type = 0;   //0  身份证   1  营业执照
    /**
     * Snapshot of the form taken in checkValidate and sent by Company_Certification; edits made
     * after validation are not picked up.
     */
    private String CompanyName = "";
    private String ContactName = "";
    private String ContactPhone = "";
    private String Address = "";
    /**
     * Server-side image paths sent with the submission. They are set from upload results, or
     * preloaded from the stored submission in modes 4 and 5 so that an unchanged photo is resent
     * without being uploaded again.
     */
    private String IDCardPositive = "";
    private String BusinessLicense = "";
    /**
     * Local file paths chosen in the picker; a non-blank value means the matching photo must be
     * uploaded before submitting.
     */
    private String idPic;
    private String licensePic;

    /**
     * OnCreate
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and connects the @OnClick ids to onViewClicked; those fields
        // are null before this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView() {
        setContentView(com.galremex.drive.R.layout.drive_activity_company_car_apply);
    }

    @Override
    public void init() {
        initData();

        initView();

    }

    private void initData() {
        companyState = getIntent().getIntExtra("INTENT_COMPANY_STATE", -1);

        initImagePickerSingle(false);
    }

    /**
     * 初始化View
     */
    private void initView() {
        lhTvTitle.setText("企事业用车");

        // Mode 0: everything is editable and the button is green with the submit label 立即申请.
        if (companyState == 0) {
            setViewEnable(etCompanyName, etCompanyAddress, etName, etPhone, ivIdentityCard, ivIdentityCardPhoto, ivBusinessLicense, ivBusinessLicensePhoto, tvButton);

            tvButton.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, com.galremex.drive.R.color.drive_theme_green));
            tvButton.setText("立即申请");
        } else if (companyState == 4) {
            // Mode 4: inputs, photo views and the button are all disabled, and the label 审核中 is
            // not a submit label, so nothing can be sent.
            setViewDisable(etCompanyName, etCompanyAddress, etName, etPhone, ivIdentityCard, ivIdentityCardPhoto, ivBusinessLicense, ivBusinessLicensePhoto, tvButton);

            tvButton.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, com.galremex.drive.R.color.font_black_999));
            tvButton.setText("审核中");

            Company_AuditSituation();
        } else if (companyState == 5) {
            // Mode 5: fields are editable and the button is enabled, but its label 审核不通过 makes
            // taps do nothing until changeButtonState switches it to 重新提交申请.
            setViewEnable(etCompanyName, etCompanyAddress, etName, etPhone, ivIdentityCard, ivIdentityCardPhoto, ivBusinessLicense, ivBusinessLicensePhoto, tvButton);

            tvButton.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, com.galremex.drive.R.color.font_black_999));
            tvButton.setText("审核不通过");

            Company_AuditSituation();
        }
    }

    /**
     * 初始化TextWatcher
     */
    private void initListener() {
        // All four fields share one watcher, so an edit in any of them re-checks the whole form.
        etCompanyName.addTextChangedListener(textWatcher);
        etPhone.addTextChangedListener(textWatcher);
        etName.addTextChangedListener(textWatcher);
        etCompanyAddress.addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Compares all four fields with the stored submission. If every one still matches,
            // resubmission is blocked; changing any single character, for example one digit of the
            // phone, turns the button green and enabled with 重新提交申请.
            if (etCompanyName.getText().toString().equals(companyInfo.getCompanyName()) && etPhone.getText().toString().equals(companyInfo.getContactPhone())
                    && etName.getText().toString().equals(companyInfo.getContactName()) && etCompanyAddress.getText().toString().equals(companyInfo.getAddress())) {
                changeButtonState(true);
            } else {
                changeButtonState(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * true shows the grey, disabled 审核不通过 state; false shows the green, enabled 重新提交申请 state that
     * onViewClicked accepts as a submit label.
     */
    private void changeButtonState(boolean flag) {
        if (flag) {
            tvButton.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, com.galremex.drive.R.color.font_black_999));

            tvButton.setText("审核不通过");

            tvButton.setEnabled(false);
        } else {
            tvButton.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, com.galremex.drive.R.color.drive_theme_green));

            tvButton.setText("重新提交申请");

            tvButton.setEnabled(true);
        }
    }

    /**
     * 禁用View
     *
     * @param views 要禁用的view
     */
    private void setViewDisable(View... views) {
        // Only EditText, ImageView and RoundTextView instances are touched; a view of any other
        // type is passed over unchanged.
        for (View view : views) {
            if (view instanceof EditText) {
                view.setEnabled(false);
            } else if (view instanceof ImageView) {
                view.setEnabled(false);
            } else if (view instanceof RoundTextView) {
                view.setEnabled(false);
            }
        }
    }

    /**
     * 启用View
     *
     * @param views 要启用的view
     */
    private void setViewEnable(View... views) {
        // Mirror of setViewDisable with the same three type checks.
        for (View view : views) {
            if (view instanceof EditText) {
                view.setEnabled(true);
            } else if (view instanceof ImageView) {
                view.setEnabled(true);
            } else if (view instanceof RoundTextView) {
                view.setEnabled(true);
            }
        }
    }

    /**
     * 获取图片
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only picker results whose request code is REQUEST_CODE_SELECT are handled. type, set
        // just before picOne in onViewClicked, decides whether the picture fills the ID-card slot
        // or the licence slot.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

                if (type == 0) {
                    // Only the first returned image is used. Its local path is kept for upload and
                    // shown right away, and the placeholder photo view is hidden.
                    idPic = images.get(0).path;

                    images.clear();

                    imageManager.loadLocalImageAll(idPic, ivIdentityCard);

                    ivIdentityCardPhoto.setVisibility(View.GONE);
                } else if (type == 1) {
                    licensePic = images.get(0).path;

                    images.clear();

                    imageManager.loadLocalImageAll(licensePic, ivBusinessLicense);

                    ivBusinessLicensePhoto.setVisibility(View.GONE);
                }

                // In the rejected mode a newly picked photo counts as a change even if the text
                // fields still match, so resubmission is unlocked here.
                if (companyState == 5) {
                    changeButtonState(false);
                }
            }
        }
    }

    @OnClick({R.id.ll_back, R.id.iv_identity_card, R.id.iv_identity_card_photo, R.id.iv_business_license, R.id.iv_business_license_photo, R.id.tv_button})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.galremex.drive.R.id.ll_back) {
            finish();
        } else if (id == com.galremex.drive.R.id.iv_identity_card || id == com.galremex.drive.R.id.iv_identity_card_photo) {
            type = 0;
            picOne();
        } else if (id == com.galremex.drive.R.id.iv_business_license || id == com.galremex.drive.R.id.iv_business_license_photo) {
            type = 1;
            picOne();
        } else if (id == com.galremex.drive.R.id.tv_button) {
            // Submission is gated on the label rather than on the enabled state, so in mode 5 the
            // enabled 审核不通过 button does nothing.
            if (tvButton.getText().toString().equals("立即申请") || tvButton.getText().toString().equals("重新提交申请")) {
                checkValidate();
            }
        }
    }

    /**
     * 校验用户信息是否完整
     */
    private void checkValidate() {
        CompanyName = etCompanyName.getText().toString();
        ContactName = etName.getText().toString();
        ContactPhone = etPhone.getText().toString();
        Address = etCompanyAddress.getText().toString();

        // Checks run in order and only the first failure is shown; for example, a blank company
        // name together with a bad phone shows only 请填写企事业名称.
        if (StringUtils.isBlank(CompanyName)) {
            ToastUtil.showMessage(mContext, "请填写企事业名称");
        } else if (StringUtils.isBlank(ContactName)) {
            ToastUtil.showMessage(mContext, "请填写联系人");
        } else if (StringUtils.isBlank(ContactPhone) || !StringMatchUtils.isMobileNum(ContactPhone)) {
            ToastUtil.showMessage(mContext, "请填写正确的手机号");
        } else if (StringUtils.isBlank(Address)) {
            ToastUtil.showMessage(mContext, "请填写详细地址");
        } else if (companyState == 0 && StringUtils.isBlank(idPic)) {
            ToastUtil.showMessage(mContext, "请上传身份证正面");
        } else if (companyState == 0 && StringUtils.isBlank(licensePic)) {
            ToastUtil.showMessage(mContext, "请上传营业执照");
        } else {
            uploadIDPic();
        }
    }

    /**
     * 上传身份证图片
     */
    private void uploadIDPic() {
        // Without a new local ID photo the upload is skipped and IDCardPositive keeps whatever
        // path it already holds.
        if (!StringUtils.isBlank(idPic)) {
            FileLogic.UploadImage(mContext, idPic, DriveUrls.BIDCard, new HttpRequest.HttpCallback() {
                @Override
                public void onStart() {
                    showPd();
                }

                @Override
                public void onSucceed(Object data) {
                    APIM_ImgPath apiModel = (APIM_ImgPath) data;

                    // The returned server path replaces the stored one, then the licence step runs
                    // from inside this callback so the steps stay in sequence.
                    IDCardPositive = apiModel.getResults();

                    uploadLicensePic();
                }

                @Override
                public void onFinish() {
                    dismissPd();
                }

                @Override
                public void onFailed() {

                }
            });
        } else {
            uploadLicensePic();
        }
    }

    /**
     * 上传营业执照图片
     */
    private void uploadLicensePic() {
        if (!StringUtils.isBlank(licensePic)) {
            FileLogic.UploadImage(mContext, licensePic, DriveUrls.BLicense, new HttpRequest.HttpCallback() {
                @Override
                public void onStart() {
                    showPd();
                }

                @Override
                public void onSucceed(Object data) {
                    APIM_ImgPath apiModel = (APIM_ImgPath) data;

                    // Both server paths are now final, so the certification request is sent with
                    // them.
                    BusinessLicense = apiModel.getResults();

                    Company_Certification();
                }

                @Override
                public void onFinish() {
                    dismissPd();
                }

                @Override
                public void onFailed() {

                }
            });
        } else {
            Company_Certification();
        }
    }

    /**
     * 企事业用户认证提交
     */
    private void Company_Certification() {
        // Sends the snapshot fields from checkValidate plus both server image paths; success
        // closes the screen.
        CompanyLogic.Company_Certification(mContext, CompanyName, ContactName, ContactPhone, Address, IDCardPositive, BusinessLicense, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object data) {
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

    /**
     * 获取企事业审核详情
     */
    private void Company_AuditSituation() {
        CompanyLogic.Company_AuditSituation(mContext, new HttpRequest.HttpCallback() {
            @Override
            public void onSucceed(Object data) {
                APIM_CompanyInfo apiModel = (APIM_CompanyInfo) data;

                companyInfo = apiModel.getResults();

                // These fields are filled before initListener attaches the watcher, so the setText
                // calls do not trigger a button-state change.
                etCompanyName.setText(companyInfo.getCompanyName());
                etCompanyAddress.setText(companyInfo.getAddress());
                etName.setText(companyInfo.getContactName());
                etPhone.setText(companyInfo.getContactPhone());

                IDCardPositive = companyInfo.getIDCardPositive();
                BusinessLicense = companyInfo.getBusinessLicense();

                // Stored images load from their server paths and the placeholder views are hidden,
                // as happens for a newly picked local photo.
                imageManager.loadUrlImage(IDCardPositive, ivIdentityCard);

                ivIdentityCardPhoto.setVisibility(View.GONE);

                imageManager.loadUrlImage(BusinessLicense, ivBusinessLicense);

                ivBusinessLicensePhoto.setVisibility(View.GONE);

                //审核状态为2时显示审核意见并监听输入变化
                if (companyInfo.getAuditState() == 2) {
                    tvAuditOpinion.setText(companyInfo.getAuditOpinion());

                    initListener();
                }
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {

            }
        });
    }

}
