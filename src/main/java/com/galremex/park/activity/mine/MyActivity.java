/*
 * Shows and edits the signed-in user's profile, read from the user stored in ParkHelper's user
 * manager. Three kinds of edit reach the server through user_info_edit: a nickname typed in a
 * dialog, an image path returned by uploadImage after the picker, and a phone number returned by
 * ChangePhoneActivity. After a successful save the stored user is patched, the screen is redrawn
 * from it and a broadcast is sent. The screen also redraws when BROADCAST_UPDATE_USER_INFO
 * arrives, and the remaining rows open the real-name, car and QR screens.
 */
package com.galremex.park.activity.mine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.library.model.M_ParkUserInfo;
import com.galremex.park.R;
import com.galremex.park.activity.park.ChangePhoneActivity;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.CommonDialog;

import java.io.File;
import java.util.ArrayList;

/**
 * 个人信息
 * Head image (picked, uploaded with DO_UPLOAD_HEAD), nickname and phone (saved with USER_INFO_EDIT),
 * real-name state, my cars and my QR code.
 */
public class MyActivity extends BaseActivity {

    /**
     * Request code for ChangePhoneActivity; onActivityResult pairs it with RESULT_OK to recognise
     * a finished phone change.
     */
    private static final int REQ_CHANGE_PHONE = 1001;

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_true_name)
    TextView tvTrueName;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_my);
    }

    @Override
    public void init() {
        lhTvTitle.setText("个人信息");
        // Prepares the single-image picker that picOne() opens from the head row.
        initImagePickerSingle(true);

        // Lets another screen ask this one to redraw through handleReceiver.
        registerReceiver(new String[]{"BROADCAST_UPDATE_USER_INFO"});

        showUserInfo();
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Null intents and intents without an action are ignored before the action is compared.
        if (intent == null || TextUtils.isEmpty(intent.getAction()))
            return;
        if ("BROADCAST_UPDATE_USER_INFO".equals(intent.getAction())) {
            showUserInfo();
        }
    }

    private void showUserInfo() {
        M_ParkUserInfo userInfo = ParkHelper.userManager().getUserinfo();
        // With no stored user the views keep their layout defaults.
        if (userInfo == null) {
            return;
        }
        imageManager.loadCircleHead(userInfo.getHeadImage(), ivHead);
        tvName.setText(userInfo.getUserName());
        tvPhone.setText(userInfo.getTelephone());
        // isReal 1 reads as verified; any other value reads as not verified.
        tvTrueName.setText(userInfo.getIsReal() == 1 ? "已认证" : "未认证");
    }

    @OnClick({R.id.ll_back, R.id.ll_head, R.id.ll_name, R.id.ll_phone, R.id.ll_true_name,
            R.id.ll_my_car, R.id.ll_qr})
    public void onViewClicked(View view) {
        // Read once per tap; the real-name and QR cases need it, and both handle a null user.
        M_ParkUserInfo userInfo = ParkHelper.userManager().getUserinfo();
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_head:
                picOne();
                break;
            case R.id.ll_name:
                showNameDialog();
                break;
            case R.id.ll_phone:
                // The new number comes back in onActivityResult and is saved there, not here.
                startActivityForResult(new Intent(mContext, ChangePhoneActivity.class), REQ_CHANGE_PHONE);
                break;
            case R.id.ll_true_name:
                // A verified user gets a toast instead of the real-name form; a null user is sent
                // to the form.
                if (userInfo != null && userInfo.getIsReal() == 1) {
                    ToastUtil.showMessage("您已完成实名认证");
                } else {
                    startActivity(new Intent(mContext, TrueNameAddActivity.class));
                }
                break;
            case R.id.ll_my_car:
                startActivity(new Intent(mContext, SelectPlateNoActivity.class));
                break;
            case R.id.ll_qr:
                if (userInfo != null) {
                    CommonDialog.showQrDialog(mContext, userInfo);
                }
                break;
        }
    }

    /**
     * 修改昵称
     */
    private void showNameDialog() {
        final EditText etName = new EditText(mContext);
        etName.setSingleLine(true);
        // Pre-filled with the shown name and the cursor placed at its end, so the user edits it
        // rather than retyping it.
        etName.setText(tvName.getText());
        etName.setSelection(etName.getText().length());
        new AlertDialog.Builder(mContext)
                .setTitle("修改昵称")
                .setView(etName)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = etName.getText().toString().trim();
                        // Blank input only shows a toast; the dialog still closes, because the
                        // positive button dismisses it.
                        if (StringUtils.isBlank(name)) {
                            ToastUtil.showMessage("昵称不能为空");
                            return;
                        }
                        // Only the name is sent; the null head and phone are left out of the
                        // request.
                        user_info_edit(name, null, null);
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker answers with its own result code, not RESULT_OK, so both that code and
        // REQUEST_CODE_SELECT are checked; only the first picked image is uploaded.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == REQUEST_CODE_SELECT) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images != null && images.size() > 0) {
                uploadImage(images.get(0).path);
            }
        } else if (resultCode == RESULT_OK && data != null && requestCode == REQ_CHANGE_PHONE) {
            // The phone is saved only when ChangePhoneActivity returns RESULT_OK with data; a
            // cancelled change does nothing.
            user_info_edit(null, null, data.getStringExtra(ChangePhoneActivity.PHONE));
        }
    }

    /**
     * 上传头像，成功后保存到用户信息
     */
    private void uploadImage(String image) {
        StringRequest request = new StringRequest(Urls.DO_UPLOAD_HEAD, RequestMethod.POST);
        // Sent as a multipart file under the field name filename.
        request.add("filename", new FileBinary(new File(image)));
        CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                // The progress dialog appears when the request starts; user_info_edit shows its
                // own after this one is dismissed.
                showPd();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                dismissPd();
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (result.getStatus() == 1) {
                    // The server returns the stored image's path, and that path is what gets saved
                    // as headImage, not the local file.
                    user_info_edit(null, result.getReUrlPath(), null);
                } else {
                    ToastUtil.showMessage(result.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                dismissPd();
                ToastUtil.showMessage("上传失败");
            }
        });
    }

    /**
     * 修改用户信息（昵称、头像或手机号，为null的不修改）
     */
    private void user_info_edit(final String userName, final String headImage, final String telephone) {
        showPd();
        StringRequest request = new StringRequest(Urls.USER_INFO_EDIT, RequestMethod.POST);
        // A null argument leaves its field out of the request, so the request carries only the
        // values being changed.
        request.add("userID", ParkHelper.userManager().getUserID());
        if (userName != null) {
            request.add("userName", userName);
        }
        if (headImage != null) {
            request.add("headImage", headImage);
        }
        if (telephone != null) {
            request.add("telephone", telephone);
        }
        CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                dismissPd();
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (result.getStatus() == 1) {
                    // The local copy is patched with the same non-null values and saved, so
                    // showUserInfo below reads the new values without another fetch.
                    M_ParkUserInfo userInfo = ParkHelper.userManager().getUserinfo();
                    if (userInfo != null) {
                        if (userName != null) {
                            userInfo.setUserName(userName);
                        }
                        if (headImage != null) {
                            userInfo.setHeadImage(headImage);
                        }
                        if (telephone != null) {
                            userInfo.setTelephone(telephone);
                        }
                        ParkHelper.userManager().saveUserinfo(userInfo);
                    }
                    ToastUtil.showMessage("修改成功");
                    showUserInfo();
                    // 其他页面（汽服、租车的我的）刷新用户信息
                    sendBroadcast(new Intent("BROADCAST_GET_PARK_USER_INFO"));
                } else {
                    ToastUtil.showMessage(result.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                dismissPd();
                // On a network failure nothing local changes and the screen keeps the old values.
                ToastUtil.showNetErrorMessage();
            }
        });
    }
}
