/*
 * Collects identity details for real-name verification before withdrawal. A photo of the ID card
 * is picked and run through OCR to prefill the name and number, and the user adds a phone number,
 * an SMS code and an Alipay account. Submitting runs a strict chain: checkValidate, then
 * check_code, then uploadImage, then IdentityCertificate, with each step started only from the
 * previous step's success callback while mCertificate gathers the fields. Sending a code records
 * msgId and msgPhone and starts a one-minute countdown on tvSend. A background thread and a
 * Handler drive the countdown and share the isWait flag, which onDestroy clears to stop the
 * thread.
 */
package com.galremex.auto.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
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
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.dao.MembersManageLogic;
import com.galremex.auto.dao.UploadLogic;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Certificate;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.base.BaseWebViewActivity;
import com.galremex.library.dao.LibraryLogic;
import com.galremex.library.model.M_IdCard;
import com.galremex.library.model.apimodel.CommonResult;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.HttpRequest;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.OcrRequest;
import com.galremex.library.util.StringMatchUtils;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;

import java.util.ArrayList;

public class WithdrawTrueNameActivity extends BaseActivity {
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.iv_card)
    ImageView ivCard;
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.et_ali_account)
    EditText etAliAccount;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.rtv_button)
    RoundTextView rtvButton;
    /**
     * Local path of the ID photo. It is set only after OCR returns a card and is reset to empty
     * when OCR returns null, so checkValidate rejects a photo that could not be read.
     */
    private String cardPath = "";
    private String name = "";
    private String cardNumber = "";
    private String phone = "";
    private String code = "";
    private String aliAccount = "";
    /**
     * Request body for IdentityCertificate. checkValidate writes the name, number, phone and
     * account, and uploadImage adds the uploaded image URL just before submission.
     */
    private M_Certificate mCertificate;
    /**
     * Id returned by the send-code request. check_code sends it with the typed code, and
     * checkValidate treats a blank value as meaning no code has been sent yet.
     */
    private String msgId;
    /**
     * The phone number that msgId was sent to.
     */
    private String msgPhone;
    private final static int WAIT = 1;
    /**
     * Volatile because the UI thread and the countdown thread both use it. It is true while the
     * countdown runs and is cleared by the last tick or by onDestroy.
     */
    private volatile boolean isWait = false;
    private Thread mThread = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_withdraw_true_name);
    }

    @Override
    protected void onDestroy() {
        // Clearing the flag before interrupting is what makes the countdown loop exit. The
        // interrupt only cuts the sleep short, and the catch block then falls back to the while
        // check.
        isWait = false;
        if (mThread != null) {
            mThread.interrupt();
        }
        super.onDestroy();
    }

    @Override
    public void init() {
        initData();
        initView();
        initListener();
    }

    private void initData() {
        mCertificate = new M_Certificate();
    }

    private void initView() {
        lhTvTitle.setText("实名认证");
        initImagePickerSingle(false);
    }

    private void initListener() {
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This only recolours the submit button. Clicks are still accepted while the box
                // is unchecked, and it is onViewClicked that refuses to submit without the
                // agreement.
                if (checkbox.isChecked()) {
                    rtvButton.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.auto_theme_orange));
                } else {
                    rtvButton.getDelegate().setBackgroundColor(ColorUtil.getColor(mContext, R.color.auto_theme_disabled_color));
                }
            }
        });
    }

    /**
     * Copies every input into its matching field, then checks them in screen order and stops at
     * the first failure with a toast. The ID number is only checked to be exactly 18 characters,
     * so a 17-character entry fails while any 18-character string passes. On success it fills
     * mCertificate and leaves the image URL to uploadImage.
     */
    private boolean checkValidate() {
        name = etName.getText().toString();
        cardNumber = etNumber.getText().toString();
        phone = etPhone.getText().toString();
        code = etCode.getText().toString();
        aliAccount = etAliAccount.getText().toString();
        if (StringUtils.isBlank(cardPath)) {
            ToastUtil.showMessage(mContext, "请上传身份证");
            return false;
        }
        if (StringUtils.isBlank(name)) {
            ToastUtil.showMessage(mContext, "请填写姓名");
            return false;
        }
        if (StringUtils.isBlank(cardNumber)) {
            ToastUtil.showMessage(mContext, "请填写身份证号");
            return false;
        }
        if(cardNumber.length() != 18){
            ToastUtil.showMessage(mContext, "请填写正确的身份证号");
            return false;
        }
        if (StringUtils.isBlank(phone)) {
            ToastUtil.showMessage(mContext, "请填写手机号");
            return false;
        }
        if (StringUtils.isBlank(code)) {
            ToastUtil.showMessage(mContext, "请填写验证码");
            return false;
        }
        // Also requires that the code went to the number now in the phone field. If a code was
        // sent to one number and the user then edits the field, msgPhone no longer matches and a
        // new code is demanded.
        if (StringUtils.isBlank(msgId) || !phone.equals(msgPhone)) {
            ToastUtil.showMessage(mContext, "请发送验证码");
            return false;
        }
        if (StringUtils.isBlank(aliAccount)) {
            ToastUtil.showMessage(mContext, "请填写支付宝账号");
            return false;
        }
        mCertificate.setName(name);
        mCertificate.setIdentitycard(cardNumber);
        mCertificate.setTel(phone);
        mCertificate.setAliaccount(aliAccount);
        return true;
    }

    private void ocrIdCard(final String path) {
        // When a card comes back, OCR overwrites the name and number fields with what it read,
        // replacing anything typed earlier, and only then is the picked path kept.
        OcrRequest.ocr_idcard(mContext, path, true, new OcrRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object o) {
                M_IdCard idCard = (M_IdCard) o;
                if (null != idCard) {
                    etName.setText(idCard.getName());
                    etNumber.setText(idCard.getNum());
                    cardPath = path;
                    imageManager.loadLocalImage(cardPath, ivCard);
                } else {
                    cardPath = "";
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

    private void common_send_code() {
        // Captured before the request, so msgPhone records the number this code was actually sent
        // to even if phone is reassigned before the reply arrives.
        final String sentTo = phone;
        LibraryLogic.common_send_code(mContext, phone, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object o) {
                CommonResult result = (CommonResult) o;
                msgId = result.getMsg_id();
                msgPhone = sentTo;
                ToastUtil.showMessage(mContext, "验证码已发送，请查收");
                // The label reads 60s at once and stays unclickable until the countdown's last
                // tick re-enables it, so it cannot be tapped for another code mid-countdown.
                tvSend.setText("60s");
                tvSend.setClickable(false);
                waitForClick();
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 验证码等待1分钟
     */
    private void waitForClick() {
        isWait = true;
        // A Handler built without a Looper argument binds to the looper of the calling thread, so
        // ticks are handled there. A fresh handler, and with it a fresh count of 60, is made for
        // each send.
        Handler mHandler = new Handler() {
            // The thread posts once per second, starting a second after the send, so the label
            // goes 59s, 58s … 0 over 60 seconds. It then reads "重新获取" and num resets to 60 for the next
            // send.
            int num = 60;

            @Override
            public void handleMessage(Message msg) {
                num--;
                tvSend.setText(num + "s");
                if (num == 0) {
                    isWait = false;
                    tvSend.setText("重新获取");
                    tvSend.setClickable(true);
                    num = 60;
                }
            }
        };
        mThread = new Thread() {
            @Override
            public void run() {
                while (isWait) {
                    try {
                        sleep(1000);
                        // Re-checked after the sleep so no tick is posted once the countdown has
                        // ended, or once the activity has been destroyed during that second.
                        if (isWait) mHandler.sendEmptyMessage(WAIT);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        mThread.start();
    }

    /**
     * 验证验证码
     */
    private void check_code() {
        // Sends msgId with the code read by checkValidate. Only a success moves on to the image
        // upload, so a rejected code ends the chain here.
        LibraryLogic.common_check_code(mContext, msgId, code, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object o) {
                uploadImage();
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

    /**
     * 提交之前先上传
     */
    private void uploadImage() {
        // The image is uploaded only after the code passes, and its returned URL must be on
        // mCertificate before IdentityCertificate sends it.
        UploadLogic.uploadImage(mContext, cardPath, false, new com.galremex.auto.util.HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object o) {
                M_AutoResult autoResult = (M_AutoResult) o;
                mCertificate.setIdentitycardUrl(autoResult.getUrl());
                IdentityCertificate();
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
     * 请求网络数据
     */
    private void IdentityCertificate() {
        MembersManageLogic.IdentityCertificate(mCertificate, new com.galremex.auto.util.HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object o) {
                // The broadcast goes out on every success reply before the body is parsed, so
                // listeners receive it whatever status comes back.
                sendBroadcast(new Intent("BROADCAST_CERTIFICATE_SUCCESS"));
                M_AutoResult autoResult = JsonUtil.jsonToObject((String) o, M_AutoResult.class);
                // Status 0 and an unparseable body both open the result screen with 0, and any
                // other status opens it with 1. This screen then finishes, so going back does not
                // return to the form.
                if (null != autoResult) {
                    if (autoResult.getStatus() == 0) {
                        Intent intent = new Intent(mContext, TrueNameResultActivity.class);
                        intent.putExtra("INTENT_TRUE_RESULT", 0);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, TrueNameResultActivity.class);
                        intent.putExtra("INTENT_TRUE_RESULT", 1);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(mContext, TrueNameResultActivity.class);
                    intent.putExtra("INTENT_TRUE_RESULT", 0);
                    startActivity(intent);
                }
                finish();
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns unless the picker delivered items. Only the image-select request reaches OCR,
        // and OCR uses the first returned item.
        if (resultCode != ImagePicker.RESULT_CODE_ITEMS) {
            return;
        }
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_SELECT) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            String imagePath = images.get(0).path;
            ocrIdCard(imagePath);
        }
    }

    @OnClick({R.id.ll_back, R.id.iv_card, R.id.tv_send, R.id.tv_agreement, R.id.rtv_button})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.iv_card) {
            picOne();
        } else if (id == R.id.tv_send) {
            // The number is matched against the mobile pattern before it is stored in phone, so
            // common_send_code sends the number that was just checked.
            if (!StringUtils.isBlank(etPhone.getText().toString())) {
                if (!StringMatchUtils.isMobileNum(etPhone.getText().toString())) {
                    ToastUtil.showMessage(mContext, "请输入正确的手机号码");
                    return;
                }
                phone = etPhone.getText().toString();
                common_send_code();
            }else{
                ToastUtil.showMessage(mContext, "请填写手机号");
            }
        } else if (id == R.id.tv_agreement) {
            Intent intent = new Intent(mContext,BaseWebViewActivity.class);
            intent.putExtra("INTENT_TITLE","佣金提现实名认证协议");
            intent.putExtra("INTENT_URL", AutoUrls.H5_CERTIFICATE_PROTOCOL);
            intent.putExtra("INTENT_SHOW_TV_BACK",true);
            startActivity(intent);
        } else if (id == R.id.rtv_button) {
            // Starts the submission chain only when the agreement is ticked and all fields are
            // valid; each later step fires from the previous step's success callback.
            if(!checkbox.isChecked()){
                ToastUtil.showMessage(mContext,"请先阅读并同意佣金提现实名认证协议");
            }else if (checkValidate()) {
                check_code();
            }
        }
    }
}
