package com.galremex.drive.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galremex.drive.R;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.util.baidu.utils.ImageSaveUtil;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 人脸采集（实名认证）
 *
 * Takes a photo of the user's face with the camera (front camera where the camera app honours
 * the hint) and saves it as "head_tmp.jpg" at ImageSaveUtil.loadCameraBitmapPath, where
 * CertificationFaceInputActivity picks it up to register the face. Returns RESULT_OK once the
 * photo is saved.
 */
public class CertificationFaceActivity extends BaseActivity implements View.OnClickListener {
    /** The file the face photo is saved as; the caller reads the same name. */
    public static final String FACE_FILE_NAME = "head_tmp.jpg";

    private static final int REQ_CAMERA = 0x301;

    private ImageView ivFace;
    private TextView tvTip;

    @Override
    public void setContentView() {
        setContentView(R.layout.drive_activity_face);
    }

    @Override
    public void init() {
        TextView lhTvTitle = (TextView) findViewById(R.id.lh_tv_title);
        lhTvTitle.setText("人脸采集");
        ivFace = (ImageView) findViewById(R.id.iv_face);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        tvTip.setText("请正对手机，确保光线充足，拍摄本人正脸照片");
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
            takeFacePhoto(this, REQ_CAMERA);
        }
    }

    /**
     * Opens the camera for a face photo; the small picture the camera returns in the result's
     * "data" extra is used.
     */
    static void takeFacePhoto(Activity activity, int requestCode) {
        // With CAMERA declared in the manifest, the camera intent needs the permission granted.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ToastUtil.showMessage(activity, "请允许使用摄像头后再拍摄");
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, requestCode);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Asks camera apps that support it to open the front camera.
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
        intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            ToastUtil.showMessage(activity, "未找到可用的相机");
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Saves the photo as a JPEG at the given path; false when it cannot be written.
     */
    static boolean saveFacePhoto(Bitmap bitmap, String path) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQ_CAMERA || resultCode != Activity.RESULT_OK)
            return;
        Bitmap bitmap = data == null || data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
        if (bitmap == null) {
            ToastUtil.showMessage(mContext, "未获取到照片，请重新拍摄");
            return;
        }
        ivFace.setImageBitmap(bitmap);
        if (saveFacePhoto(bitmap, ImageSaveUtil.loadCameraBitmapPath(this, FACE_FILE_NAME))) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            ToastUtil.showMessage(mContext, "照片保存失败，请重新拍摄");
        }
    }
}
