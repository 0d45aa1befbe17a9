/*
 * Creates a new parking-space lock entry, or edits an existing one when an M_Lock arrives in the
 * launching intent. init reads the intent, fills the form, configures the shared image picker,
 * watches the sign field and requests the label list. Typing or scanning a 36-character sign
 * triggers a server check that fills the code field. Both submit buttons validate the form;
 * uploadImage then walks selectImageList one item at a time, collecting URLs into urlPath, before
 * calling the add or edit request. Results from the picker, preview, phone, address and scan
 * screens update the shared fields and recolor the add button, whose background color also serves
 * as the form-complete flag.
 */
package com.galremex.park.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.common.util.StringUtils;

import com.flyco.roundview.RoundTextView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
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
import com.galremex.library.interfaces.OnFlexboxSubscribeListener;
import com.galremex.library.util.imagePicker.NewImageGridActivity;
import com.galremex.library.view.TagFlowLayout;
import com.galremex.park.R;
import com.galremex.park.activity.MyCaptureActivity;
import com.galremex.park.activity.park.ChangePhoneActivity;
import com.galremex.park.activity.park.SearchLocationActivity;
import com.galremex.park.adapter.ImagePickerAdapter;
import com.galremex.park.adapter.mine.StringTagAdapter;
import com.galremex.park.app.AppApplication;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.model.M_Label;
import com.galremex.park.model.M_Lock;
import com.galremex.park.model.apimodel.APIM_LabelList;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.library.util.CallServer;
import com.galremex.park.util.ColorUtil;
import com.galremex.park.util.Convert;
import com.galremex.library.util.GlideImageLoader;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.CommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Receives image grid clicks from ImagePickerAdapter through onItemClick. The position
 * IMAGE_ITEM_ADD means the add tile; any other position is an existing image.
 */
public class MyLockAddEditActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {

    public static final String TAG = "MyLockAddEditActivity";
    /**
     * Request code for the picker grid. onActivityResult accepts picker items only when this code
     * arrives together with ImagePicker.RESULT_CODE_ITEMS.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Request code for the preview screen. Its result replaces the whole image list rather than
     * appending to it.
     */
    public static final int REQUEST_CODE_PREVIEW = 101;
    /**
     * Intent extra key for the M_Lock to edit. When the extra is absent, the screen runs in add
     * mode.
     */
    public static final String INTENT_LOCK_DATA = "INTENT_LOCK_DATA";
    /**
     * Request codes for the phone-change and address-search screens, matched in onActivityResult
     * under RESULT_OK.
     */
    public static final int REQ_PHONE_CHANGE = 1;
    public static final int REQ_ADDRESS = 2;

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.tv_telephone)
    TextView tvTelephone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_sign)
    EditText etSign;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_info)
    EditText etInfo;
    @BindView(R.id.rtv_add)
    RoundTextView rtvAdd;
    @BindView(R.id.ll_scan)
    LinearLayout llScan;
    @BindView(R.id.tv_save)
    RoundTextView tvSave;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Images shown in the grid, in display order and upload order. Entries loaded from an existing
     * lock keep their stored path, while picked entries carry local file paths. The adapter is
     * given this same list object.
     */
    private ArrayList<ImageItem> selectImageList;
    private ImagePickerAdapter imagePickerAdapter;
    /**
     * Adapter position value that stands for the add tile rather than an image.
     */
    public final static int IMAGE_ITEM_ADD = -1;
    /**
     * Holds the last list returned by the picker or preview screen before it is merged into
     * selectImageList.
     */
    private ArrayList<ImageItem> images = null;

    /**
     * Lock passed in for editing, or null in add mode. The null check chooses the mode in initView
     * and uploadImage.
     */
    private M_Lock lockInfo;

    private String telephone;//手机号
    private String aoiName;//小区名
    private String address;//地址
    private String sign;//二维码信息
    private String code;//识别码
    private String info;//车位描述
    private String longitude;//经度
    private String latitude;//纬度

    private Context mContext;
    private Activity mActivity;
    private ImagePicker imagePicker;
    private int maxImgCount = 9;//允许选择图片最大数

    /**
     * URLs collected by uploadImage, one per image in selectImageList order. The list is cleared
     * before each submit.
     */
    private List<String> urlPath = new ArrayList<>();
    /**
     * Index of the next image to process. It is reset to 0 before each upload run, and the run
     * stops when it equals the list size.
     */
    private int uploadIndex = 0;
    /**
     * Comma-joined urlPath, set when the upload run ends and sent as the pictures parameter.
     */
    private String pictures = "";

    List<M_Label> labelList;
    StringTagAdapter labelAdapter;
    @BindView(R.id.flow_layout)TagFlowLayout flowLayout;
    /**
     * Label names shown in the flow layout, in the order the server returned them.
     */
    List<String> labelItems = new ArrayList<>();
    /**
     * Labels currently chosen. In edit mode they are seeded from the lock, and the tag adapter's
     * subscribe callback replaces them. They are joined with commas for the add or edit request.
     */
    List<String> selectLabelItems = new ArrayList<>();

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_my_lock_add);
    }

    @Override
    public void init() {
        // initData must run first because it reads lockInfo and builds the adapter, and initView
        // uses both. The label request comes last, so selectLabelItems from initView already
        // exists when the tag adapter is built.
        initData();
        initView();
        initImagePicker();
        initListener();

        common_label_list();
    }

    private void initData() {
        mContext = this;
        mActivity = this;
        // Null when the screen was opened to add a lock.
        lockInfo = (M_Lock) getIntent().getSerializableExtra(INTENT_LOCK_DATA);
        selectImageList = new ArrayList<>();
        // The adapter receives the same list object, so later changes to selectImageList stay in
        // step with what the grid shows once setImages is called.
        imagePickerAdapter = new ImagePickerAdapter(this, selectImageList, maxImgCount);
        imagePickerAdapter.setOnItemClickListener(this);
    }

    private void initView() {

        // Four-column grid for thumbnails plus the add tile.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(imagePickerAdapter);

        // Edit mode. The save button replaces the scan row, and the sign and code fields are
        // disabled and greyed. The edit request identifies the lock by ownerID and sends no sign.
        if (lockInfo != null) {
            tvSave.setVisibility(View.VISIBLE);
            llScan.setVisibility(View.GONE);

            lhTvTitle.setText("编辑车位");
            etCode.setEnabled(false);
            etSign.setEnabled(false);
            etCode.setTextColor(ColorUtil.getColor(R.color.font_black_1d_trans50));
            etSign.setTextColor(ColorUtil.getColor(R.color.font_black_1d_trans50));

            tvAddress.setText(lockInfo.getAddress());
            // code is set directly here. The text watcher is attached only later, in initListener,
            // so filling etSign below does not start a server check.
            code = lockInfo.getCode();
            sign = lockInfo.getSign();
            etCode.setText(lockInfo.getCode());
            etSign.setText(lockInfo.getSign());
            etInfo.setText(lockInfo.getInfo());

            telephone = lockInfo.getTelephone();
            longitude = lockInfo.getLongitude();
            latitude = lockInfo.getLatitude();

            // Splits the stored comma-separated labels; for example, "a,b" becomes [a, b].
            // Arrays.asList gives a fixed-size list, which the subscribe callback later replaces
            // rather than modifies.
            selectLabelItems = Arrays.asList(lockInfo.getLabels().split(","));

            String pic = lockInfo.getPictures();
            if (!StringUtils.isBlank(pic)) {
                String[] arr = pic.split(",");
                for (String s : arr) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = s;
                    selectImageList.add(imageItem);
                }
                imagePickerAdapter.setImages(selectImageList);
            }
        } else {
            // Add mode takes the phone number from the logged-in user's info.
            telephone = ParkHelper.userManager().getUserinfo().getTelephone();

            rtvAdd.setVisibility(View.VISIBLE);
            lhTvTitle.setText("添加车位");
            // A grey background marks the form as incomplete. onViewClicked reads this color to
            // block submission.
            rtvAdd.getDelegate().setBackgroundColor(ColorUtil.getColor(R.color.font_black_1d_trans50));
        }
        // Shown masked through Convert.getStarPhone, while the unmasked number stays in telephone
        // for the request.
        tvTelephone.setText(Convert.getStarPhone(telephone));

    }

    private void initListener() {
        etSign.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                // The literal is used only for its length of 36 characters. A sign of exactly that
                // length clears code and asks the server for the matching code. Any other length
                // clears both code and the code field at once, so a later submit fails the
                // blank-code check.
                if (text.length() == "7E013302-33BA-43C4-ABAC-9C5A78602C34".length()) {
                    code = "";
                    userLockOwnerCheck();
                } else {
                    code = "";
                    etCode.setText(code);
                }

                // Same completeness rule as the end of onActivityResult: sign text, address text
                // and at least one image must all be present. Otherwise the add button turns grey.
                if (StringUtils.isBlank(etSign.getText().toString())
                        || StringUtils.isBlank(tvAddress.getText().toString())
                        || selectImageList.size() == 0) {
                    rtvAdd.getDelegate().setBackgroundColor(ColorUtil.getColor(R.color.font_black_1d_trans50));
                } else {
                    rtvAdd.getDelegate().setBackgroundColor(ColorUtil.getColor(R.color.theme_color));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initImagePicker() {
        // The picker is a shared instance from AppApplication. These settings stay on that object,
        // and the select limit is adjusted again before each launch.
        imagePicker = AppApplication.getImagePicker();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(true);
        imagePicker.setShowCamera(false);  //是否显示拍照按钮
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    @Override
    public void onItemClick(View view, int position) {
        // IMAGE_ITEM_ADD offers camera or gallery through a dialog. Any other position opens the
        // preview screen for the tapped image.
        switch (position) {
            case IMAGE_ITEM_ADD:
                CommonDialog.addPhotoDialog(mContext, new CommonDialog.AddPhotoCallback() {

                    @Override
                    public void onTakePic() {
                        // Taking a photo needs the CAMERA permission. Without it, the request goes
                        // through AndPermission with code 100, whose granted handler also calls
                        // takePic.
                        if (AndPermission.hasPermission(mContext, Manifest.permission.CAMERA)) {
                            takePic();
                        } else {
                            requestCameraPermission();
                        }
                    }

                    @Override
                    public void onChoosePoc() {
                        // Limits the picker to the remaining slots. For example, with 3 images and
                        // a maximum of 9, the user can pick 6 more.
                        imagePicker.setSelectLimit(maxImgCount - selectImageList.size());
                        Intent intent = new Intent(mActivity, NewImageGridActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                    }
                });

                break;
            default:
                // Opens the preview-and-delete screen with the full list and the tapped index. Its
                // edited list comes back under REQUEST_CODE_PREVIEW and replaces selectImageList.
                Intent intent = new Intent(mActivity, ImagePreviewDelActivity.class);
                intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) imagePickerAdapter.getImages());
                intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intent, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    /**
     * Code 100 ties this request to getPermissionYes and getPermissionNo through their
     * annotations, and callback(this) lets AndPermission find those methods on this activity.
     */
    private void requestCameraPermission() {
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
     * Opens the same picker grid with the TAKE extra set and the same remaining-slot limit, so a
     * photo arrives under REQUEST_CODE_SELECT just like a gallery pick.
     */
    private void takePic() {
        imagePicker.setSelectLimit(maxImgCount - selectImageList.size());
        Intent intent = new Intent(mActivity, NewImageGridActivity.class);
        intent.putExtra("TAKE", true); // 是否是直接打开相机
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    /**
     * Uploads images one at a time. Each success or passthrough increments uploadIndex and calls
     * this method again, so requests never overlap. Every caller passes the current uploadIndex as
     * i. After the last image, the collected URLs are joined and the add or edit request is sent,
     * depending on lockInfo.
     */
    private void uploadImage(int i) {

        // Stop condition; with an empty list it fires on the first call. The progress dialog
        // opened by the first upload stays up across images and is dismissed here.
        if (uploadIndex == selectImageList.size()) {
            dismissPd();
            pictures = ListUtils.join(urlPath,",");
            if(lockInfo==null) {
                userPrivateLockAdd();
            }else{
                userPrivateLockEdit();
            }
            return;
        }

        String path = selectImageList.get(i).path;
        if(path.indexOf("http://")!=-1){
            urlPath.add(path);
            uploadIndex++;
            uploadImage(uploadIndex);
            return;
        }

        // Local files are compressed by CompressHelper, and the compressed file is what gets sent.
        File file = CompressHelper.getDefault(AppApplication.getContext())
                .compressToFile(new File(selectImageList.get(i).path));

        StringRequest request = new StringRequest(Urls.DO_UPLOAD_HEAD, RequestMethod.POST);
        // The file travels as a multipart part named filename.
        request.add("filename", new FileBinary(file));

        SimpleResponseListener<String> response = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                showPd();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                // Status 1 means success: the returned URL is appended and the next image starts.
                // Any other status stops the run and shows the server message. urlPath stays
                // partial until the next submit clears it.
                if (result.getStatus() == 1) {
                    urlPath.add(result.getReUrlPath());
                    uploadIndex++;
                    uploadImage(uploadIndex);
                } else {
                    dismissPd();
                    ToastUtil.showMessage(result.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // A failed upload also stops the run, so neither the add nor the edit request is
                // sent.
                dismissPd();
                ToastUtil.showMessage("上传失败");
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
            }
        };
        CallServer.getInstance().request(0, request, response);

    }



    /**
     * Sends the form fields and the joined labels as GET parameters. On status 1 it sets
     * RESULT_OK, broadcasts the BROADCAST_UPDATE_MY_LOCK_LIST action and closes the screen. Any
     * other status only shows the server message.
     */
    private void userPrivateLockAdd() {

        StringRequest request = new StringRequest(Urls.USER_LOCK_OWNER_ADD, RequestMethod.GET);
        request.add("userID", ParkHelper.userManager().getUserinfo().getUserID());
        // address, sign and info are copied from the form in onViewClicked just before the upload
        // run begins.
        request.add("address", address);
        request.add("sign", sign);
        request.add("telephone", telephone);
        request.add("longitude", longitude);
        request.add("latitude", latitude);
        // The description is sent under the parameter name lockInfo, which is unrelated to the
        // lockInfo field.
        request.add("lockInfo", info);
        request.add("labels", ListUtils.join(selectLabelItems,","));
        request.add("pictures", pictures);

        SimpleResponseListener<String> response = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                showPd();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (result.getStatus() == 1) {
                    ToastUtil.showMessage("添加成功");
                    setResult(RESULT_OK);
                    sendBroadcast(new Intent("BROADCAST_UPDATE_MY_LOCK_LIST"));
                    finish();
                } else {
                    ToastUtil.showMessage(result.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                // Dismissing in onFinish covers both success and failure, so the dialog never
                // stays up after the request.
                dismissPd();
            }
        };
        CallServer.getInstance().request(0, request, response);
    }


    /**
     * Works like the add request but identifies the lock by ownerID and sends no sign. On status 1
     * it reports RESULT_OK, sends the same broadcast and closes.
     */
    private void userPrivateLockEdit() {

        StringRequest request = new StringRequest(Urls.USER_LOCK_OWNER_EDIT, RequestMethod.GET);
        request.add("userID", ParkHelper.userManager().getUserinfo().getUserID());
        request.add("ownerID", lockInfo.getOwnerID());
        request.add("address", address);
        request.add("telephone", telephone);
        request.add("longitude", longitude);
        request.add("latitude", latitude);
        request.add("lockInfo", info);
        request.add("labels", ListUtils.join(selectLabelItems, ","));
        request.add("pictures", pictures);

        SimpleResponseListener<String> response = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                showPd();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (result.getStatus() == 1) {
                    ToastUtil.showMessage("保存成功");
                    setResult(RESULT_OK);
                    sendBroadcast(new Intent("BROADCAST_UPDATE_MY_LOCK_LIST"));
                    finish();
                } else {
                    ToastUtil.showMessage(result.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                dismissPd();
            }
        };
        CallServer.getInstance().request(0, request, response);
    }


    /**
     * Loads all labels, collects their names into labelItems and builds the tag adapter with
     * selectLabelItems as the initial selection. The adapter's subscribe callback then replaces
     * selectLabelItems with the user's current choice.
     */
    public void common_label_list() {
        StringRequest request = new StringRequest(Urls.COMMON_LABEL_SHARE_LIST, RequestMethod.POST);

        SimpleResponseListener<String> response = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                showPd();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Parsing and binding are wrapped so that an exception here is only logged under
                // TAG, and the label area stays empty.
                try {
                    APIM_LabelList result = JsonUtil.jsonToObject(response.get(), APIM_LabelList.class);
                    if (result.getStatus() == 1) {
                        labelList = result.getLabelList();
                        // Names are appended rather than replacing the list, so labelItems would
                        // grow if this request ran more than once.
                        for (M_Label label:labelList) {
                            labelItems.add(label.getName());
                        }

                        labelAdapter = new StringTagAdapter(mContext, labelItems, selectLabelItems);
                        labelAdapter.setOnSubscribeListener(new OnFlexboxSubscribeListener<String>() {
                            @Override
                            public void onSubscribe(List<String> labels) {
                                selectLabelItems = labels;
                            }
                        });
                        flowLayout.setAdapter(labelAdapter);


                    } else {
                        ToastUtil.showMessage(result.getInfo());
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                dismissPd();
            }
        };
        CallServer.getInstance().request(0, request, response);
    }


    /**
     * Asks the server whether a lock matches the current sign text. Status 1 puts the returned
     * code into both the field and code; any other status clears both. A network failure leaves
     * code as the watcher set it, which is blank.
     */
    private void userLockOwnerCheck() {
        StringRequest request = new StringRequest(Urls.USER_LOCK_OWNER_CHECK, RequestMethod.GET);
        request.add("sign", etSign.getText().toString());

        SimpleResponseListener<String> response = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                showPd();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if (result.getStatus() == 1) {
                    code = result.getCode();
                    etCode.setText(code);
                } else {
                    ToastUtil.showMessage("未找到匹配的车锁");
                    code = "";
                    etCode.setText(code);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                dismissPd();
            }
        };
        CallServer.getInstance().request(0, request, response);

    }



    @OnClick({R.id.ll_back, R.id.tv_change_phone, R.id.iv_locate, R.id.tv_address, R.id.rtv_add, R.id.tv_save, R.id.ll_scan})
    public void onViewClicked(View view) {
        // Buttons are bound through the OnClick annotation. The location icon and the address text
        // both open the same search screen.
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.tv_change_phone:
                startActivityForResult(new Intent(mActivity, ChangePhoneActivity.class), REQ_PHONE_CHANGE);
                break;
            case R.id.iv_locate:
            case R.id.tv_address:
                Intent i = new Intent(mActivity, SearchLocationActivity.class);
                // Tells the search screen which activity opened it; the chosen address comes back
                // under REQ_ADDRESS.
                i.putExtra("INTENT_FROM", MyLockAddEditActivity.class.getSimpleName());
                startActivityForResult(i, REQ_ADDRESS);
                break;

            case R.id.rtv_add:
                // The button color is the completeness flag set by the watcher and
                // onActivityResult. Grey means the sign, address or images are missing.
                if(rtvAdd.getDelegate().getBackgroundColor() == ColorUtil.getColor(R.color.font_black_1d_trans50)) {
                    ToastUtil.showMessage("请补全车位信息");
                    return;
                }

                sign = etSign.getText().toString();
                if(StringUtils.isBlank(sign)){
                    ToastUtil.showMessage("请补全车位信息");
                    return;
                }
                // The sign must be exactly 36 characters, the same length that triggers the server
                // check.
                if(sign.length()!=36){
                    ToastUtil.showMessage("未找到匹配的车锁");
                    return;
                }
                // code is filled only by a successful userLockOwnerCheck in add mode, so a blank
                // value means the sign was never matched.
                if(StringUtils.isBlank(code)){
                    ToastUtil.showMessage("匹配号不正确");
                    return;
                }
                address = tvAddress.getText().toString();

                info = etInfo.getText().toString();
                // Resetting the counter and URL list starts a fresh upload run. Without it, a
                // retry after a failed upload would append to the URLs from the earlier attempt.
                uploadIndex = 0;
                urlPath.clear();
                uploadImage(0);
                break;
            case R.id.tv_save:
                // Edit mode checks each field directly instead of using the button color. Here
                // code comes from the lock in initView, because the sign field is disabled.
                address = tvAddress.getText().toString();
                sign = etSign.getText().toString();
                info = etInfo.getText().toString();
                if(StringUtils.isBlank(address)){
                    ToastUtil.showMessage("车位地址不能为空");
                    return;
                }
                if(StringUtils.isBlank(sign)){
                    ToastUtil.showMessage("匹配号不能为空");
                    return;
                }
                if(StringUtils.isBlank(code)){
                    ToastUtil.showMessage("匹配号不正确");
                    return;
                }
                if (selectImageList.size() == 0) {
                    ToastUtil.showMessage("照片不能为空");
                    return;
                }
                uploadIndex = 0;
                urlPath.clear();
                uploadImage(0);
                break;
            case R.id.ll_scan:
                // Scanning needs the CAMERA permission as well, but it uses its own request code
                // so the result reaches the scan handlers.
                if (AndPermission.hasPermission(mContext, Manifest.permission.CAMERA)) {
                    Intent intent = new Intent(mContext, MyCaptureActivity.class);
                    startActivityForResult(intent, REQ_SCAN);
                } else {
                    requestCameraPermission2();
                }
                break;
        }
    }


    /**
     * Request code for the QR scan screen; its text result arrives as the "result" extra under
     * RESULT_OK.
     */
    private static final int REQ_SCAN = 288;
    /**
     * Request code 102 routes this permission result to getPermission2Yes and getPermission2No
     * instead of the photo handlers.
     */
    private void requestCameraPermission2() {
        AndPermission.with(this)
                .requestCode(102)
                .permission(Manifest.permission.CAMERA)
                .callback(this)
                .start();
    }

    @PermissionYes(102)
    private void getPermission2Yes(List<String> grantedPermissions) {
        Intent intent = new Intent(mContext, MyCaptureActivity.class);
        // The autoEnlarged extra is set only after a fresh permission grant, not on the direct
        // launch in onViewClicked.
        intent.putExtra("autoEnlarged", true);
        startActivityForResult(intent, REQ_SCAN);
    }

    @PermissionNo(102)
    private void getPermission2No(List<String> deniedPermissions) {
        ToastUtil.showMessage("无摄像头权限, 请前往设置中心开启摄像头权限");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) { //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    selectImageList.addAll(images);
                    imagePickerAdapter.setImages(selectImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) { //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selectImageList.clear();
                    selectImageList.addAll(images);
                    imagePickerAdapter.setImages(selectImageList);
                }
            }
        }else if(resultCode == RESULT_OK){
            if(data != null && requestCode == REQ_PHONE_CHANGE){//更换手机
                telephone = data.getStringExtra("PHONE");
                // Masks the new number as the first three digits, four stars, then characters 8 to
                // 11. For example, 13800001234 becomes 138****1234.
                tvTelephone.setText(telephone.substring(0,3) + "****" + telephone.substring(7,11));
            }else if(data != null && requestCode == REQ_ADDRESS){//更换地址
                aoiName = data.getStringExtra("aoiName");
                // The address shown and sent is the base address followed directly by its detail,
                // with no separator.
                address = data.getStringExtra("address")+data.getStringExtra("addressDetail");
                tvAddress.setText(address);
                // Coordinates are stored as strings, and a missing extra becomes "0.0".
                latitude = data.getDoubleExtra("latitude", 0) + "";
                longitude = data.getDoubleExtra("longitude", 0) + "";

            }else if (data != null && requestCode == REQ_SCAN) {
                String result = data.getStringExtra("result");
                Log.i("djy", "扫描的二维码内容为=" + result);
                // Setting the text fires the sign watcher, which runs the server check when the
                // result is 36 characters long.
                etSign.setText(result);
            }
        }
        // Runs after every returning screen, so the add button color reflects the current images,
        // address and sign, whichever screen changed them.
        if(StringUtils.isBlank(etSign.getText().toString())
                || StringUtils.isBlank(tvAddress.getText().toString())
                || selectImageList.size() == 0){
            rtvAdd.getDelegate().setBackgroundColor(ColorUtil.getColor(R.color.font_black_1d_trans50));
        }else{
            rtvAdd.getDelegate().setBackgroundColor(ColorUtil.getColor(R.color.theme_color));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the BindView fields and the OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }
}
