/*
 * Collects a real name, an ID card number and photos of both sides of the card, uploads the photos
 * one at a time, then posts the whole record. Tapping a photo area sets typeEnum to FRONT or BACK
 * and opens a dialog that offers the camera (after a permission check) or the gallery. Both
 * options start the picker with REQUEST_CODE_SELECT, and onActivityResult uses typeEnum to decide
 * which path and preview to fill. Saving runs check, which queues pic1 then pic2 and calls
 * uploadImage(0). Each upload that succeeds appends its server path and recurses, and the last
 * step joins the paths with commas for user_real_info_add.
 */
package com.galremex.park.activity.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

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
import com.galremex.library.util.imagePicker.NewImageGridActivity;
import com.galremex.park.R;
import com.galremex.park.app.AppApplication;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.GlideImageLoader;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.StringMatchUtils;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.CommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Views are filled in by TrueNameAddActivity_ViewBinding. llAddPic1 and llAddPic2 also serve as
 * state: while one is VISIBLE, that side has no photo yet.
 */
public class TrueNameAddActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_card)
    EditText etCard;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.ll_add_pic1)
    LinearLayout llAddPic1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.ll_add_pic2)
    LinearLayout llAddPic2;
    @BindView(R.id.tv_why_true_name)
    TextView tvWhyTrueName;

    private ImagePicker imagePicker;
    private Context mContext;

    /**
     * Shared by the camera and gallery launches. onActivityResult accepts a result only when it
     * has this code together with ImagePicker.RESULT_CODE_ITEMS.
     */
    private static final int REQUEST_CODE_SELECT = 100;

    /**
     * HTML text built in initData and rendered in initView, so initData must run first.
     */
    private String strWhyTrueName;// 为什么需要实名

    /**
     * Local file paths of the front and back photos. They are set only from picker results and
     * stay null until a photo is chosen.
     */
    private String pic1;
    private String pic2;

    /**
     * Comma-joined server paths, set at the end of uploadImage and read by user_real_info_add.
     */
    private String pictures;

    /**
     * Upload queue in fixed order, front then back. check rebuilds it on every save.
     */
    private ArrayList<String> selectImageList = new ArrayList<>();
    /**
     * Server paths in the same order as selectImageList, so uploads returning "a" then "b" make
     * pictures "a,b".
     */
    private List<String> urlPath = new ArrayList<>();
    /**
     * Index of the next item to upload. The end check in uploadImage reads this field, not its
     * parameter.
     */
    private int uploadIndex = 0;

    /**
     * Last picker result. Only element 0 is read, since the select limit is 1.
     */
    ArrayList<ImageItem> images = null;

    public enum TypeEnum {FRONT, BACK}

    /**
     * Set in onViewClicked before the picker opens and null before the first tap, which is why
     * onSaveInstanceState skips it when null.
     */
    private TypeEnum typeEnum;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_true_name_add);
    }

    @Override
    public void init() {
        // Order matters: initData sets mContext and the HTML text before initView renders the text
        // and pic() later uses mContext.
        initData();
        initView();
        initImagePicker();
    }

    private void initData() {
        strWhyTrueName = " · 根据法律法规要求，通过微信、支付宝提现需要对提现人进行实名认证，错误的信息可能导致无法提现。<br />" +
                " · 实名认证的规则：提现需填写示例平台账号注册人的真实姓名及身份证号码，部分情况下需提供注册人的实名信息（含身份证照片），具体以审核需求为准。<br />" +
                " · 任何身份认证问题可联系我们<a href=\"tel: 4000-000-000\"> 4000-000-000</a>&nbsp;(08:30-16:30)。";
        mContext = this;
    }

    private void initView() {
        lhTvTitle.setText("实名认证");
        llRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");

        // fromHtml turns the <br /> breaks and the tel: anchor into spans. LinkMovementMethod is
        // what lets the link react to taps.
        tvWhyTrueName.setText(Html.fromHtml(strWhyTrueName));
        tvWhyTrueName.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initImagePicker() {
        // The picker is the shared instance from AppApplication, so these settings stay on it
        // after this screen closes.
        imagePicker = AppApplication.getImagePicker();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        // Single mode with a limit of 1 means the returned list holds one image, which
        // onActivityResult reads at index 0.
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(false);  //不显示拍照按钮
        imagePicker.setCrop(false);        //不允许裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);//设置选择图片张数
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    @OnClick({R.id.iv1, R.id.ll_add_pic1, R.id.iv2, R.id.ll_add_pic2, R.id.ll_back, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The preview and its add placeholder share a case, so tapping either one re-picks
            // that side and replaces the earlier photo.
            case R.id.iv1:
            case R.id.ll_add_pic1:
                //正面
                typeEnum = TypeEnum.FRONT;
                pic();
                break;
            case R.id.iv2:
            case R.id.ll_add_pic2:
                // 反面
                typeEnum = TypeEnum.BACK;
                pic();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_right:
                // The header's save button starts validation. On success the upload chain runs.
                check();
                break;
        }
    }

    private void pic() {
        CommonDialog.addPhotoDialog(mContext, new CommonDialog.AddPhotoCallback() {
            @Override
            public void onTakePic() {
                // With the camera permission already granted the camera opens at once. Otherwise
                // the request's result arrives in getPermissionYes or getPermissionNo.
                boolean result = AndPermission.hasPermission(mContext, Manifest.permission.CAMERA);
                if (result) {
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
    }

    /**
     * 拍照
     */
    private void takePic() {
        Intent intent = new Intent(mContext, NewImageGridActivity.class);
        // The "TAKE" extra asks NewImageGridActivity to open the camera directly. choosePic leaves
        // it out, so the gallery grid shows instead.
        intent.putExtra("TAKE",true);  //是否是直接打开相机
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    /**
     * 从相册选择
     */
    private void choosePic() {
        Intent intent = new Intent(mContext, NewImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Kept across recreation because the picker result can arrive after the activity is
        // rebuilt, and the result is routed by typeEnum.
        if (typeEnum != null) {
            outState.putString("typeEnum", typeEnum.name());
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String type = savedInstanceState.getString("typeEnum");
        if (type != null) {
            typeEnum = TypeEnum.valueOf(type);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold. A cancelled pick or a different request code leaves
        // every field unchanged.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == REQUEST_CODE_SELECT) {
            images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            switch (typeEnum) {
                case FRONT:
                    // Hiding the placeholder marks this side as done for the photo check in
                    // check().
                    llAddPic1.setVisibility(View.GONE);
                    pic1 = images.get(0).path;
                    imageManager.loadLocalImage(pic1, iv1);
                    break;
                case BACK:
                    llAddPic2.setVisibility(View.GONE);
                    pic2 = images.get(0).path;
                    imageManager.loadLocalImage(pic2, iv2);
                    break;
                default:
                    break;
            }
        }
    }

    private void requestCameraPermission() {
        // Code 100 here must match @PermissionYes(100) and @PermissionNo(100). callback(this) lets
        // AndPermission call those annotated methods on this activity.
        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.CAMERA)
                .callback(this)
                .start();
    }

    @PermissionYes(100)
    private void getPermissionYes(List<String> grantedPermissions) {
        takePic();
    }

    @PermissionNo(100)
    private void getPermissionNo(List<String> deniedPermissions) {
        ToastUtil.showMessage("无摄像头权限, 请前往设置中心开启摄像头权限");
    }

    /**
     * 检查
     */
    private void check() {
        // Checks run in order and stop at the first failure, each with its own toast: blank name,
        // name not all Chinese, blank number, invalid ID number, missing photo.
        if (StringUtils.isBlank(etName.getText().toString())) {
            ToastUtil.showMessage("请输入您的真实姓名");
            return;
        }

        if (!StringMatchUtils.isAllChinese(etName.getText().toString())) {
            ToastUtil.showMessage("请输入正确的姓名");
            return;
        }

        if (StringUtils.isBlank(etCard.getText().toString())) {
            ToastUtil.showMessage("请输入您的身份证号码");
            return;
        }

        if (!StringMatchUtils.isIdCard(etCard.getText().toString())) {
            ToastUtil.showMessage("请输入正确的身份证号码");
            return;
        }

        // Placeholder visibility is the photo check: both hidden means pic1 and pic2 were set by
        // onActivityResult.
        if (llAddPic1.getVisibility() == View.VISIBLE || llAddPic2.getVisibility() == View.VISIBLE) {
            ToastUtil.showMessage("请上传身份证正反面照片");
            return;
        }

        // Resets the queue, the index and the results, so a retry after a failed upload starts
        // from the front photo again.
        selectImageList.clear();
        selectImageList.add(pic1);
        selectImageList.add(pic2);
        uploadIndex = 0;
        urlPath.clear();
        uploadImage(uploadIndex);
    }

    /**
     * 提交实名认证信息
     */
    private void user_real_info_add() {
        showPd();
        StringRequest request = new StringRequest(Urls.USER_REAL_INFO_ADD, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserinfo().getUserID());
        request.add("name", etName.getText().toString());
        // Uppercased so any letter in the number, such as a lowercase x, is sent as a capital.
        request.add("number", etCard.getText().toString().toUpperCase());
        request.add("pictures", pictures);

        SimpleResponseListener simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult obj = (CommonResult) JsonUtil.jsonToObject(response.get(), CommonResult.class);
                // Status 1 returns RESULT_OK to the caller and closes the screen. Any other status
                // shows the server's info text and leaves the form for a retry.
                if (obj.getStatus() == 1) {
                    ToastUtil.showMessage("保存成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.showMessage(obj.getInfo());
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

        CallServer.getInstance().request(0, request, simpleResponseListener);
    }

    /**
     * 上传图片
     *
     * @param index 当前上传索引
     */
    private void uploadImage(final int index) {
        // Base case, reached when uploadIndex equals the list size (2 after both photos). The
        // dialog closes here and user_real_info_add reopens it for the final request.
        if (uploadIndex == selectImageList.size()) {
            dismissPd();
            pictures = ListUtils.join(urlPath, ",");
            user_real_info_add();
            return;
        }
        // The parameter matches uploadIndex at every call site, so either one selects the same
        // path.
        final String path = selectImageList.get(index);

        if (path.indexOf("http://") != -1) {
            urlPath.add(path);
            uploadIndex++;
            uploadImage(uploadIndex);
            return;
        }

        // A compressed copy of the picked file is uploaded under the "filename" field instead of
        // the original.
        File file = CompressHelper.getDefault(AppApplication.getContext()).compressToFile(new File(path));
        StringRequest request = new StringRequest(Urls.DO_UPLOAD_HEAD, RequestMethod.POST);
        request.add("filename", new FileBinary(file));

        SimpleResponseListener stringListener = new SimpleResponseListener<String>() {

            @Override
            public void onStart(int what) {
                super.onStart(what);
                // Each upload shows the dialog in onStart. Only the end of the chain or a failure
                // dismisses it.
                showPd();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult resultObj = (CommonResult) JsonUtil.jsonToObject(response.get(), CommonResult.class);

                // On success the next upload starts from inside this callback, so uploads run
                // strictly one after another in queue order. A failure stops the chain, and
                // urlPath keeps its partial results until the next check clears it.
                if (resultObj.getStatus() == 1) {
                    urlPath.add(resultObj.getReUrlPath());

                    uploadIndex++;
                    uploadImage(uploadIndex);
                }else {
                    dismissPd();
                    ToastUtil.showMessage(resultObj.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                dismissPd();
                ToastUtil.showMessage("上传失败");
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
            }
        };

        CallServer.getInstance().request(0, request, stringListener);

    }
}
