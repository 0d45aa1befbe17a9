/*
 * Lets the signed-in user register their face for identity verification. The button starts
 * CertificationFaceActivity for a result. When it returns OK, the image saved as "head_tmp.jpg" is
 * checked, and one second later it is sent to APIService.reg. The group name is the MD5 of the
 * park user id, and the user id itself is passed too. A 1 or 0 for that outcome is then reported
 * through UserLogic.User_Facerecognition. Only a reported success shows the success toast and
 * closes the screen.
 */
package com.galremex.drive.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galremex.drive.dao.UserLogic;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.config.APIService;
import com.galremex.library.model.RegResult;
import com.galremex.library.parser.FaceError;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.util.baidu.utils.ImageSaveUtil;
import com.galremex.library.util.baidu.utils.Md5;
import com.galremex.library.util.baidu.utils.OnResultListener;
import com.galremex.park.R;

import java.io.File;

public class CertificationFaceInputActivity extends BaseActivity{

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;

    /**
     * Request code sent with startActivityForResult and matched in onActivityResult, so only the
     * capture screen's result triggers registration.
     */
    private static final int REQ_FACE = 1;
    /**
     * Empty until a capture returns OK, then holds the local path that reg checks and uploads.
     */
    private String facePath="";

    @Override
    public void setContentView() {
        setContentView(com.galremex.drive.R.layout.drive_activity_certification_face_input);
    }

    @Override
    public void init() {
        lhTvTitle.setText("实名认证");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds lhTvTitle and the two click listeners through the generated
        // CertificationFaceInputActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * Back closes the screen; tv_button opens the capture screen and waits for its result under
     * REQ_FACE.
     */
    @OnClick({com.galremex.drive.R.id.ll_back, com.galremex.drive.R.id.tv_button})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.galremex.drive.R.id.ll_back) {
            finish();
        } else if (id == com.galremex.drive.R.id.tv_button) {
            Intent intent = new Intent(mContext, CertificationFaceActivity.class);
            startActivityForResult(intent, REQ_FACE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture returns a result other than RESULT_OK, so nothing is
        // loaded and no registration starts.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case REQ_FACE:
                    facePath = ImageSaveUtil.loadCameraBitmapPath(this, "head_tmp.jpg");
                    //人脸注册
                    reg(facePath);
                    break;
            }
        }
    }

    /**
     * Stops with a toast if the captured image is absent. Otherwise faceReg runs after 1000 ms on
     * a Handler tied to the calling thread's looper, which here is the thread that delivered
     * onActivityResult.
     */
    private void reg(String headImgUrl){
        final File file = new File(headImgUrl);

        if (!file.exists()){
            ToastUtil.showMessage(mContext, "文件不存在");
            return;
        }

        // 延迟1秒后注册
        final Handler h = new Handler();
        h.postDelayed(new Runnable() {
            public void run() {
                faceReg(file);
            }
        }, 1000);
    }

    private void faceReg(File faceFile){
        String userID = LibraryHelper.userManager().getParkUserID();
        // Hashing the user id gives each user their own group name; the raw id is still passed as
        // the user identifier in the same call.
        String groupName = Md5.MD5(userID,"utf-8");
        // Both outcomes of the face API lead to a server report: onResult sends 1 and onError
        // sends 0, so a failed registration is recorded as well.
        APIService.getInstance().reg(new OnResultListener<RegResult>() {
            @Override
            public void onResult(RegResult result) {
                User_Facerecognition(1);
            }

            @Override
            public void onError(FaceError error) {
                User_Facerecognition(0);
            }
        }, faceFile, groupName, userID);
    }

    /**
     * onSucceed branches on the regResult captured from the face call, not on the response object.
     * On 1 it toasts success and finishes; on 0 it toasts failure and stays open so the user can
     * retry. The other callbacks do nothing.
     */
    private void User_Facerecognition(final int regResult){
        UserLogic.User_Facerecognition(mContext, regResult, new HttpRequest.HttpCallback() {
            @Override
            public void onSucceed(Object object) {
                if (regResult == 1){
                    ToastUtil.showMessage(mContext,"注册成功！");
                    finish();
                }else if (regResult == 0){
                    ToastUtil.showMessage(mContext,"注册失败");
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
}
