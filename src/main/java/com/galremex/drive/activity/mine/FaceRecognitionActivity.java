/*
 * Photographs the user's face with the helpers from CertificationFaceActivity, saves the photo to
 * its own file and uploads it to the face service's verify endpoint. The flow runs from the click
 * to the camera, then onActivityResult, save, verify and isPass. It ends with RESULT_OK only when
 * isPass accepts the reply. Every failure along the way leaves the screen open with a message so
 * the user can shoot again; isPay only changes the tip text.
 */
package com.galremex.drive.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galremex.drive.R;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.config.LibraryUrls;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.util.baidu.utils.ImageSaveUtil;
import com.galremex.library.util.baidu.utils.Md5;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * 人脸识别（用车、支付前的身份验证）
 *
 * Takes a photo of the user's face and checks it against the face the user registered in
 * CertificationFaceInputActivity (the same group, MD5 of the user id, and uid, the user id).
 * RESULT_OK means it is the same person; the caller then goes on to use the car
 * (INTENT_IS_PAY false) or to pay (INTENT_IS_PAY true).
 */
public class FaceRecognitionActivity extends BaseActivity implements View.OnClickListener {
    public static final String INTENT_IS_PAY = "INTENT_IS_PAY";

    /**
     * A request code of its own, so onActivityResult here acts only on this screen's camera
     * results.
     */
    private static final int REQ_CAMERA = 0x302;
    /**
     * A file name apart from the registration photo's, so a verification shot never overwrites it.
     */
    private static final String FACE_FILE_NAME = "face_verify_tmp.jpg";
    /** Lowest similarity score (0-100) that counts as the same person. */
    private static final double PASS_SCORE = 80;

    private ImageView ivFace;
    private TextView tvTip;
    private boolean isPay;

    @Override
    public void setContentView() {
        setContentView(R.layout.drive_activity_face);
    }

    @Override
    public void init() {
        isPay = getIntent().getBooleanExtra(INTENT_IS_PAY, false);
        TextView lhTvTitle = (TextView) findViewById(R.id.lh_tv_title);
        lhTvTitle.setText("人脸识别");
        ivFace = (ImageView) findViewById(R.id.iv_face);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        tvTip.setText(isPay ? "为保障资金安全，支付前需验证本人身份" : "为保障用车安全，用车前需验证本人身份");
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.tv_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_back) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else if (id == R.id.tv_button) {
            CertificationFaceActivity.takeFacePhoto(this, REQ_CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other requests, or a cancelled camera, are ignored and the screen stays as
        // it is.
        if (requestCode != REQ_CAMERA || resultCode != Activity.RESULT_OK)
            return;
        // Only the small picture in the "data" extra is used, since the camera intent asks for no
        // full-size output file.
        Bitmap bitmap = data == null || data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
        if (bitmap == null) {
            ToastUtil.showMessage(mContext, "未获取到照片，请重新拍摄");
            return;
        }
        ivFace.setImageBitmap(bitmap);
        String path = ImageSaveUtil.loadCameraBitmapPath(this, FACE_FILE_NAME);
        // A failed write skips the upload, because verify reads the photo back from the file.
        if (!CertificationFaceActivity.saveFacePhoto(bitmap, path)) {
            ToastUtil.showMessage(mContext, "照片保存失败，请重新拍摄");
            return;
        }
        verify(new File(path));
    }

    /**
     * 人脸比对：posts multipart "image", "group_id" and "uid" to FACE_URL + "verify". The face
     * matches when error_code is 0 and the best score in "result" (when the reply has one) is at
     * least PASS_SCORE.
     */
    private void verify(File faceFile) {
        String userID = LibraryHelper.userManager().getParkUserID();
        // Without a logged-in user there is no uid or group to match against, so nothing is sent.
        if (StringUtils.isBlank(userID)) {
            ToastUtil.showMessage(mContext, "请先登录");
            return;
        }
        StringRequest request = new StringRequest(LibraryUrls.FACE_URL + "verify", RequestMethod.POST);
        request.add("image", new FileBinary(faceFile));
        // The group id has to be built the same way as at registration, MD5 of the user id in
        // UTF-8, or the service searches a different group.
        request.add("group_id", Md5.MD5(userID, "utf-8"));
        request.add("uid", userID);
        CallServer.getInstance().request(0, request, new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                // A dialog that cannot be dismissed keeps the user from taking another photo while
                // this upload runs.
                showNoCancelPd();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // A reply that arrives but does not pass keeps the screen open for another try
                // instead of cancelling.
                if (isPass(response.get())) {
                    ToastUtil.showMessage(mContext, "验证通过");
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    ToastUtil.showMessage(mContext, "人脸识别未通过，请重新拍摄");
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                dismissPd();
            }
        });
    }

    private static boolean isPass(String body) {
        if (StringUtils.isBlank(body))
            return false;
        try {
            JSONObject json = new JSONObject(body);
            // A missing error_code counts as -1, so a reply without one fails.
            if (json.optInt("error_code", -1) != 0)
                return false;
            JSONArray result = json.optJSONArray("result");
            // A successful reply with no scores passes on error_code alone.
            if (result == null || result.length() == 0)
                return true;
            double best = 0;
            for (int i = 0; i < result.length(); i++) {
                // Non-numeric entries count as 0. For result [72.5, 85.1] best ends at 85.1, which
                // is at least 80 and passes, while [72.5] alone fails.
                best = Math.max(best, result.optDouble(i, 0));
            }
            return best >= PASS_SCORE;
        } catch (JSONException e) {
            return false;
        }
    }
}
