/*
 * Drives a phone-number registration screen: the user enters a phone number, requests an SMS code,
 * types a password twice and may upload an avatar, then the account is created and logged in.
 * Requesting a code first asks the server whether the phone is already registered and only then
 * sends the code. That step stores the returned message id and phone and starts a 60-second
 * countdown on the send button. Registering validates the form locally, verifies the code against
 * the stored message id, then posts the phone, an MD5 of the password, the uploaded avatar path
 * and an invite code read from the clipboard at startup. Closing the points dialog that follows
 * logs in with the same credentials through the presenter.
 */
package com.galremex.park.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.trinea.android.common.util.DigestUtils;

import com.flyco.roundview.RoundTextView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;
import com.nanchen.compresshelper.CompressHelper;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.util.imagePicker.NewImageGridActivity;
import com.galremex.library.view.LibraryCommonDialog;
import com.galremex.park.R;
import com.galremex.park.app.AppApplication;
import com.galremex.park.app.BaseActivity;
import com.galremex.library.base.BaseWebViewActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.dao.CommonLogic;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.park.mvp.presenter.LoginPresenter;
import com.galremex.park.mvp.view.ILoginView;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.GlideImageLoader;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.StringMatchUtils;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.CommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReqisterActivity extends BaseActivity implements ILoginView {
    private static final String TAG = "ReqisterActivity";
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    RoundTextView tvSendCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd2)
    EditText etPwd2;
    @BindView(R.id.tv_register)
    RoundTextView tvRegister;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.cb_agree)
    TextView cbAgree;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;

    private Context mContext;
    /**
     * Set only after a code has been sent; check() refuses to register while it is blank, so the
     * code must be requested before registering.
     */
    private String msgId;
    /**
     * The number the code was sent to; registration and login use it instead of the current text,
     * so editing the phone field after sending does not change the registered number.
     */
    private String msgPhone;
    /**
     * Volatile because the countdown thread reads it while the main-thread handler and onDestroy
     * write it.
     */
    private volatile boolean isWait = false;
    private Thread mThread = null;

    /**
     * The what value of each countdown tick; handleMessage does not inspect it.
     */
    private final static int WAIT = 1;

    /**
     * Stays empty until an avatar upload succeeds, and is posted as-is, so registering without an
     * avatar sends an empty string.
     */
    private String headImage = "";

    private LoginPresenter loginPresenter;
    /**
     * Stays empty unless the clipboard held a correctly wrapped invite marker when the screen was
     * initialised.
     */
    private String inviteCode = "";

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_reqister);
    }

    @Override
    public void init() {
        mContext = this;

        lhTvTitle.setText("注册");

        initImagePicker();

        // LinkMovementMethod is required for the ClickableSpan below to receive touches.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setText(getClickableSpanString("《云途出行平台用户协议》"));

        loginPresenter = new LoginPresenter(this, this);

        // The clipboard is read once here, so an invite copied later is not picked up on this
        // screen.
        getInviteCode();

    }

    /**
     * 设置文本可点击
     */
    public SpannableString getClickableSpanString(final String string) {
        SpannableString spannableString = new SpannableString(string);
        ClickableSpan cs1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The click is matched on the widget id, so only a click on tv_protocol opens the
                // web view with the agreement title and URL.
                switch (widget.getId()) {
                    case R.id.tv_protocol: {
                        Intent intent = new Intent(mContext, BaseWebViewActivity.class);
                        intent.putExtra("INTENT_TITLE", "用户协议");
                        intent.putExtra("INTENT_URL", Urls.USER_PROTOCOL);
                        startActivity(intent);
                        break;
                    }
                }
            }
        };
        // The span covers the whole string, so every character of the agreement text is clickable.
        spannableString.setSpan(cs1, 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void showProgressDialog() {
        showPd();
    }

    @Override
    public void hideProgressDialog() {
        dismissPd();
    }

    /**
     * Configures the shared picker for single selection with no camera button and no cropping; the
     * crop-frame and output sizes are given in pixels.
     */
    private void initImagePicker() {
        imagePicker = AppApplication.getImagePicker();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(false);    //多选
        imagePicker.setShowCamera(false);  //显示拍照按钮
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    private void getInviteCode() {
        // 获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // 获取剪贴板的剪贴数据集
        ClipData clipData = cm.getPrimaryClip();
        if (clipData != null && clipData.getItemCount() > 0 && clipData.getItemAt(0).getText() != null) {
            // 从数据集中获取（粘贴）第一条文本数据
            String clipStr = clipData.getItemAt(0).getText().toString();
            if(!StringUtils.isBlank(clipStr)) {
                // 邀请码格式: "@sign=<邀请码>@"
                if(clipStr.startsWith("@sign") && clipStr.endsWith("@")) {
                    int start = clipStr.indexOf("=");
                    int end = clipStr.length()-1;
                    inviteCode = clipStr.substring(start+1, end);
                }else {
                    inviteCode = "";
                }
            }else{
                inviteCode = "";
            }
        }
    }

    @OnClick({R.id.ll_back, R.id.tv_send_code, R.id.tv_register, R.id.ll_login, R.id.iv_add})
    public void onViewClicked(View view) {
        // The send-code branch checks blank, then mobile format, before any network call; the
        // phone check it starts chains into sending the code.
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.tv_send_code:
                if(StringUtils.isBlank(etPhone.getText().toString())){
                    ToastUtil.showMessage("请输入手机号码");
                }else {
                    if(!StringMatchUtils.isMobileNum(etPhone.getText().toString())){
                        ToastUtil.showMessage("请输入正确的手机号码");
                        return;
                    }
                    common_checkphone();
                }
                break;
            case R.id.tv_register:
                check();
                break;
            case R.id.ll_login:
                // Closes this screen instead of opening a new one.
                finish();

                break;
            case R.id.iv_add: {
                CommonDialog.addPhotoDialog(mContext, new CommonDialog.AddPhotoCallback() {
                    @Override
                    public void onTakePic() {
                        // With camera permission the photo is taken at once; otherwise the
                        // request's grant callback takes it instead.
                        if (AndPermission.hasPermission(mContext, Manifest.permission.CAMERA)) {
                            takePic();
                        } else {
                            requestCameraPermission();
                        }
                    }

                    @Override
                    public void onChoosePoc() {
                        choosePic();
                    }
                });
                break;
            }
        }
    }

    /**
     * Used both as the permission request code and as the request code that onActivityResult
     * matches for the picker.
     */
    private static final int REQUEST_CODE_SELECT = 100;

    private void requestCameraPermission() {
        AndPermission.with(this)
                .requestCode(REQUEST_CODE_SELECT)
                .permission(Manifest.permission.CAMERA)
                .callback(this)
                .start();
    }

    /**
     * AndPermission invokes this because its annotation matches the request code and this activity
     * was passed as the callback.
     */
    @PermissionYes(REQUEST_CODE_SELECT)
    private void getPermissionYes(List<String> grantedPermissions) {
        takePic();
    }

    @PermissionNo(REQUEST_CODE_SELECT)
    private void getPermissionNo(List<String> deniedPermissions) {
        ToastUtil.showMessage("无摄像头权限, 请前往设置中心开启摄像头权限");
    }

    /**
     * Each rule shows a message and stops at the first failure. Both passwords must be at least 6
     * characters before equality is checked, so "12345" in both fields reports the length rule.
     * The message-id check runs last, so a code typed without requesting one reports that a code
     * must be fetched first.
     */
    private void check(){
        if(StringUtils.isBlank(etPhone.getText().toString())){
            ToastUtil.showMessage("请输入手机号码");
            return;
        }
        if(!StringMatchUtils.isMobileNum(etPhone.getText().toString())){
            ToastUtil.showMessage("请输入正确的手机号码");
            return;
        }
        if(StringUtils.isBlank(etCode.getText().toString())){
            ToastUtil.showMessage("请输入验证码");
            return;
        }
        if(StringUtils.isBlank(etPwd.getText().toString())){
            ToastUtil.showMessage("请输入密码");
            return;
        }
        if(StringUtils.isBlank(etPwd2.getText().toString())){
            ToastUtil.showMessage("请输入确认密码");
            return;
        }
        if(etPwd.getText().toString().length() < 6 || etPwd2.getText().toString().length() < 6){
            ToastUtil.showMessage("密码长度不小于6位");
            return;
        }
        if(!etPwd.getText().toString().equals(etPwd2.getText().toString())){
            ToastUtil.showMessage("两次密码不一致");
            return;
        }
        if(StringUtils.isBlank(msgId)){
            ToastUtil.showMessage("请先获取验证码");
            return;
        }
        common_checkcode();
    }

    private void common_checkphone(){
        // The progress dialog opened here is closed in both the success and failure callbacks.
        showPd();

        StringRequest stringRequest = new StringRequest(Urls.COMMON_CHECK_PHONE, RequestMethod.POST);
        stringRequest.add("phone", etPhone.getText().toString());

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                CommonResult commonResult = JsonUtil.jsonToObject(response.get(), CommonResult.class);

                // Status 1 with isRegister 1 means the phone already has an account; any other
                // isRegister value moves on to sending the code.
                if (commonResult.getStatus() == 1) {
                    if(commonResult.getIsRegister() == 1){
                        ToastUtil.showMessage("该手机号已注册");
                    }else {
                        common_sendcode();
                    }
                } else {
                    ToastUtil.showMessage(commonResult.getInfo());
                }
                dismissPd();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                dismissPd();
            }
        };
        CallServer.getInstance().request(0, stringRequest, simpleResponseListener);
    }

    /**
     * 发送验证码
     */
    private void common_sendcode(){
        // Captured when the request starts so msgPhone records exactly the number the code went
        // to.
        final String sendPhone = etPhone.getText().toString();
        CommonLogic.common_sendcode_app(sendPhone, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object o) {
                CommonResult commonResult = (CommonResult) o;

                // msgId is what common_checkcode later sends as msg_id.
                msgId = commonResult.getMsg_id();
                msgPhone = sendPhone;

                ToastUtil.showMessage("验证码已发送，请查收");

                // The button is disabled until the countdown reaches zero and re-enables it.
                tvSendCode.setText("60s");
                tvSendCode.setClickable(false);

                waitForClick();

            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    /**
     * 验证验证码
     */
    private void common_checkcode(){
        showPd();

        StringRequest stringRequest = new StringRequest(Urls.COMMON_CHECKCODE, RequestMethod.POST);
        stringRequest.add("msg_id", msgId);
        stringRequest.add("code", etCode.getText().toString());

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                CommonResult commonResult = JsonUtil.jsonToObject(response.get(), CommonResult.class);

                if (commonResult.getStatus() == 1) {
                    user_register();
                } else {
                    ToastUtil.showMessage(commonResult.getInfo());
                }
                dismissPd();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                dismissPd();
            }
        };
        CallServer.getInstance().request(0, stringRequest, simpleResponseListener);
    }

    /**
     * 注册
     */
    private void user_register(){
        showPd();

        StringRequest stringRequest = new StringRequest(Urls.USER_REGISTER, RequestMethod.POST);
        stringRequest.add("phone", msgPhone);
        stringRequest.add("password", DigestUtils.md5(etPwd.getText().toString()));
        stringRequest.add("headImage", headImage);
        stringRequest.add("sign", inviteCode);

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                final CommonResult commonResult = JsonUtil.jsonToObject(response.get(), CommonResult.class);

                if (commonResult.getStatus() == 1) {
                    ToastUtil.showMessage("注册成功");
                    // The server's points count is shown, and login waits until the user closes
                    // this dialog.
                    showRegisterIntegralDialog(commonResult.getPointsNum());

                } else {
                    ToastUtil.showMessage(commonResult.getInfo());
                }

                dismissPd();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                dismissPd();
            }
        };
        CallServer.getInstance().request(0, stringRequest, simpleResponseListener);
    }

    /**
     * 注册成功积分dialog
     * @param integralPoint 获得的积分
     */
    private void showRegisterIntegralDialog(int integralPoint){
        int image = R.mipmap.library_icon_register_point;
        LibraryCommonDialog.showIntegralPointDialog(mContext, image, "注册成功，恭喜获得", integralPoint, new LibraryCommonDialog.OnCloseCallback() {
            @Override
            public void onCloseClick() {
                // Logs in with the number that received the code and the same password digest sent
                // at registration.
                loginPresenter.user_login(msgPhone, DigestUtils.md5(etPwd.getText().toString()), LoginPresenter.TurnEnum.NORMAL_LOGIN);
            }
        });
    }

    /**
     * 等待验证码
     */
    private void waitForClick(){
        isWait = true;
        // 倒计时
        Handler handler = new Handler(){
            int count = 60;
            @Override
            public void handleMessage(Message msg) {
                count --;
                tvSendCode.setText(count+ "s");
                if(count == 0){
                    isWait = false;
                    tvSendCode.setText("重新获取");
                    tvSendCode.setClickable(true);
                    // Resets the counter so this handler would start from 60 again.
                    count = 60;
                }
            }
        };
        mThread =  new Thread(){
            @Override
            public void run() {
                while (isWait){
                    try {
                        sleep(1000);
                        // isWait is read again after the sleep so no tick is posted once the
                        // countdown has ended or onDestroy has cleared it.
                        if (isWait) handler.sendEmptyMessage(WAIT);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        mThread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag lets the countdown thread leave its loop after its current sleep.
        isWait = false;
    }

    /**
     * 拍照
     */
    private void takePic(){
        Intent intent = new Intent(mContext, NewImageGridActivity.class);
        // The TAKE extra tells the picker activity to start in photo-taking mode, unlike
        // choosePic, which sends no extra.
        intent.putExtra("TAKE", true);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    /**
     * 选择照片
     */
    private void choosePic(){
        Intent intent = new Intent(mContext, NewImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    /**
     * Holds the latest picker result; only its first item is used.
     */
    ArrayList<ImageItem> images = null;
    private ImagePicker imagePicker;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加图片返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

                uploadImage(CompressHelper.getDefault(AppApplication.getContext()).compressToFile(new File(images.get(0).path)).getPath());
            }
        }
    }

    /**
     * Sends the file as multipart field "filename". The progress dialog opens in onStart and
     * closes in onFinish, so it is dismissed on success and on failure. On status 1, the returned
     * path becomes headImage, is shown as a circular avatar, and is later posted by user_register.
     */
    private void uploadImage(String image){

        File file = new File(image);

        StringRequest stringRequest = new StringRequest(Urls.DO_UPLOAD_HEAD, RequestMethod.POST);
        stringRequest.add("filename", new FileBinary(file));

        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                showPd();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                CommonResult commonResult = JsonUtil.jsonToObject(response.get(), CommonResult.class);

                if (commonResult.getStatus() == 1) {
                    headImage = commonResult.getReUrlPath();

                    imageManager.loadCircleHead(headImage, ivHead);
                } else {
                    ToastUtil.showMessage(commonResult.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showMessage("上传失败");
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                dismissPd();
            }
        };
        CallServer.getInstance().request(0, stringRequest, simpleResponseListener);
    }
}
