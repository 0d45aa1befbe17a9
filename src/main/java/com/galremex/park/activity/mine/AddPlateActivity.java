/*
 * Drives a form for adding or editing a vehicle plate record, or for submitting it for lease
 * review. init reads the launching intent to pick the mode: a non-null platenoID means edit, and a
 * non-blank leaseUserID means lease review. Either submit button starts uploadImage, which walks
 * selectImageList one image at a time, uploading local files and collecting server URLs in
 * urlPath. When uploadIndex reaches the list size, the URLs are comma-joined into pictures and
 * sent by user_lease_edit or platenoAdd. Plate number and type come back from picker screens
 * through onActivityResult.
 */
package com.galremex.park.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.common.util.StringUtils;

import com.flyco.roundview.RoundTextView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.nanchen.compresshelper.CompressHelper;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.park.R;
import com.galremex.auto.activity.home.ParknoActivity;
import com.galremex.park.adapter.ImagePickerAdapter;
import com.galremex.park.app.AppApplication;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddPlateActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {

    /**
     * Intent extra key; a non-blank value switches the screen into lease-review mode and routes
     * submission to user_lease_edit.
     */
    public static final String INTENT_LEASE_USER_ID = "INTENT_LEASE_USER_ID";

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    Unbinder unbinder;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_carowner)
    EditText etCarowner;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.ll_typeName)
    RelativeLayout llTypeName;
    @BindView(R.id.tv_typeName)
    TextView tvTypeName;
    @BindView(R.id.tv_plateno)
    TextView tvPlateno;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.isdefault)
    Switch isdefault;
    @BindView(R.id.tv_shenhe)
    RoundTextView tvShenhe;
    @BindView(R.id.ll_sound)
    RelativeLayout llSound;
    @BindView(R.id.tv_must_input)
    TextView tvMustInput;

    /**
     * Non-null only when editing an existing record; platenoAdd uses it to choose the edit
     * endpoint over the add endpoint.
     */
    String platenoID;
    /**
     * Raw plate string sent to the server; tvPlateno shows a spaced version of it, so read this
     * field rather than the label.
     */
    String plateno;
    /**
     * Set only from the type picker result and compared there to skip unchanged values; init does
     * not fill it from the intent.
     */
    String typeName;


    // 从相册或者拍照选择的图片集合
    ArrayList<ImageItem> selectImageList;
    private ImagePickerAdapter imagePickerAdapter;

    // 最大图片数量,影响图片选择
    private int maxImgCount = 2;

    private Context mContext;
    StringRequest request;
    SimpleResponseListener<String> listener;


    /**
     * Request codes that tell onActivityResult which picker returned; REQ_EDIT_NAME is the one
     * used for the plate type screen.
     */
    private static final int REQ_EDIT_NUMBER = 0x120;
    private static final int REQ_EDIT_NAME = 0x121;
    /**
     * Server URLs gathered during one upload run, in the same order as selectImageList; reset
     * before each run.
     */
    List<String> urlPath = new ArrayList<>();

    /**
     * Position of the next image to handle; reaching selectImageList.size() ends the run and
     * triggers submission.
     */
    int uploadIndex = 0;
    /**
     * Comma-joined urlPath built at the end of an upload run, e.g. two images give "urlA,urlB".
     */
    String pictures = "";

    private String leaseUserID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_addplate);
    }

    @Override
    public void init() {

        unbinder = ButterKnife.bind(this);
        mContext = this;

        leaseUserID = getIntent().getStringExtra(INTENT_LEASE_USER_ID);

        platenoID = getIntent().getStringExtra("platenoID");

        plateno = getIntent().getStringExtra("plateno");

        // Normal mode shows the title-bar save button; lease mode shows the review button instead.
        // Both start the same upload run.
        if (StringUtils.isBlank(leaseUserID)) {
            llRight.setVisibility(View.VISIBLE);
            tvRight.setText("保存");
        } else {
            tvShenhe.setVisibility(View.VISIBLE);
        }

        // The 11-character cap pairs with the review check that the phone has exactly 11
        // characters.
        etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

        // Engine number is capped at 20 characters; review also requires at least 8, so valid
        // lengths are 8 to 20.
        etNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

        selectImageList = new ArrayList<>();

        // The adapter is given the same list instance that onActivityResult later mutates, and
        // setImages is called after each change to refresh the grid.
        imagePickerAdapter = new ImagePickerAdapter(this, selectImageList, maxImgCount);
        imagePickerAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(imagePickerAdapter);

        // Falls back to a fixed default type label when the caller passes no type name.
        if (StringUtils.isBlank(getIntent().getStringExtra("typeName"))) {
            tvTypeName.setText("小型汽车");
        } else {
            tvTypeName.setText(getIntent().getStringExtra("typeName"));
        }


        if (platenoID != null) {

            if (!StringUtils.isBlank(plateno)) {
                // Inserts five spaces after the first character for display, e.g. "A12345" shows
                // as "A     12345"; the blank check guards substring(0, 1).
                tvPlateno.setText(plateno.substring(0, 1) + "     " + plateno.substring(1));
            }
            if (!StringUtils.isBlank(getIntent().getStringExtra("carowner"))) {
                etCarowner.setText(getIntent().getStringExtra("carowner"));
            }

            if (!StringUtils.isBlank(getIntent().getStringExtra("phone"))) {
                etPhone.setText(getIntent().getStringExtra("phone"));
            }
            if (!StringUtils.isBlank(getIntent().getStringExtra("number"))) {
                etNumber.setText(getIntent().getStringExtra("number"));
            }

            String strPics = getIntent().getStringExtra("pictures");
            if (!StringUtils.isBlank(strPics)) {
                String[] pics = strPics.split(",");
                ImageItem imageItem = null;
                for (String path : pics) {
                    imageItem = new ImageItem();
                    imageItem.path = path;
                    selectImageList.add(imageItem);
                }
                imagePickerAdapter.setImages(selectImageList);
            }


            // Lease mode hides the default-plate row and the required-field hint; otherwise the
            // default flag is restored, where 1 means checked.
            if (!StringUtils.isBlank(leaseUserID)) {

                llSound.setVisibility(View.GONE);
                tvMustInput.setVisibility(View.GONE);

            } else {

                int defaultFlag = getIntent().getIntExtra("isdefault", 0);
                isdefault.setChecked(defaultFlag == 1 ? true : false);

            }

            lhTvTitle.setText("编辑车辆信息");

        } else {
            lhTvTitle.setText("添加新车辆信息");
        }

        initImagePickerMulti(maxImgCount);
    }

    /**
     * Sends the form once uploadImage has set pictures. With platenoID present it posts to the
     * edit endpoint and adds platenumberID; otherwise it posts the same fields to the add
     * endpoint. On status 1 it broadcasts a list refresh, sets RESULT_OK and finishes; on any
     * other status it shows the server's info text.
     */
    private void platenoAdd() {
        // 新增或编辑车牌
        if (platenoID != null) {
            request = new StringRequest(Urls.USER_PLATENUMBER_EDIT, RequestMethod.POST);
            request.add("userID", ParkHelper.userManager().getUserinfo().getUserID());
            request.add("platenumberID", platenoID);
            request.add("platenumber", plateno);
            request.add("name", etCarowner.getText().toString());
            request.add("telephone", etPhone.getText().toString());
            request.add("typeName", tvTypeName.getText().toString());
            request.add("number", etNumber.getText().toString());
            request.add("pictures", pictures);
            // The switch state is sent as 1 or 0.
            request.add("isDefault", isdefault.isChecked() ? 1 : 0);
            listener = new SimpleResponseListener<String>() {
                @Override
                public void onStart(int what) {
                    super.onStart(what);
                    showPd();
                }

                @Override
                public void onSucceed(int what, Response<String> response) {
                    super.onSucceed(what, response);
                    // In this edit branch a response that fails to parse ends quietly with no
                    // message, while the add branch below shows a network error toast.
                    try {
                        CommonResult commonResult = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                        if (commonResult.getStatus() == 1) {
                            ToastUtil.showMessage("保存成功");

                            // 发送车牌列表更新广播
                            Intent intentCar = new Intent("BROADCAST_UPDATE_PLATENUMBER_LIST");
                            // The edit broadcast carries the record id; the add broadcast below
                            // carries no extras.
                            intentCar.putExtra("platenoID", platenoID);
                            sendBroadcast(intentCar);

                            setResult(RESULT_OK);

                            finish();
                        } else {
                            ToastUtil.showMessage(commonResult.getInfo());
                        }
                    } catch (Exception e) {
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
            CallServer.getInstance().request(0, request, listener);
        } else {
            request = new StringRequest(Urls.USER_PLATENUMBER_ADD, RequestMethod.POST);
            request.add("userID", ParkHelper.userManager().getUserinfo().getUserID());
            request.add("platenumber", plateno);
            request.add("name", etCarowner.getText().toString());
            request.add("telephone", etPhone.getText().toString());
            request.add("typeName", tvTypeName.getText().toString());
            request.add("number", etNumber.getText().toString());
            request.add("pictures", pictures);
            request.add("isDefault", isdefault.isChecked() ? 1 : 0);
            listener = new SimpleResponseListener<String>() {
                @Override
                public void onStart(int what) {
                    super.onStart(what);
                    showPd();
                }

                @Override
                public void onSucceed(int what, Response<String> response) {
                    super.onSucceed(what, response);
                    try {
                        CommonResult commonResult = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                        if (commonResult.getStatus() == 1) {
                            setResult(RESULT_OK);
                            ToastUtil.showMessage("添加成功");

                            // 发送车牌列表更新广播
                            Intent intentCar = new Intent("BROADCAST_UPDATE_PLATENUMBER_LIST");
                            sendBroadcast(intentCar);
                            finish();
                        } else {
                            ToastUtil.showMessage(commonResult.getInfo());
                        }
                    } catch (Exception e) {
                        ToastUtil.showNetErrorMessage();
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
            CallServer.getInstance().request(0, request, listener);
        }
    }

    /**
     * Receives clicks on the five views wired up by the binding class.
     */
    @OnClick({R.id.ll_back, R.id.tv_right, R.id.ll_typeName, R.id.tv_plateno, R.id.tv_shenhe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;

            case R.id.ll_typeName:
                // The chosen type comes back under REQ_EDIT_NAME.
                startActivityForResult(new Intent(mContext, TypeNameActivity.class), REQ_EDIT_NAME);
                break;

            case R.id.tv_plateno:

                Intent intent = new Intent(mContext, ParknoActivity.class);
                // Passes the current plate so the picker can start from it; the result comes back
                // under REQ_EDIT_NUMBER.
                intent.putExtra("plateNumber", plateno);
                startActivityForResult(intent, REQ_EDIT_NUMBER);
                break;

            // Saving requires only a plate number; the other fields may be blank and no image is
            // needed.
            case R.id.tv_right: // 保存

                if (StringUtils.isBlank(tvPlateno.getText().toString())) {
                    ToastUtil.showMessage("车牌号码不能为空");
                    return;
                }

                // Clears state left by any earlier run, for example URLs from a run that stopped
                // on a failed upload, before starting again at index 0.
                uploadIndex = 0;
                urlPath.clear();
                uploadImage(0);

                break;

            // Checks run in order, and the first failure shows a toast and returns. Blank checks
            // come before length checks, so a phone of "138" passes the blank check but fails the
            // 11-character check.
            case R.id.tv_shenhe: // 审核

                if (StringUtils.isBlank(etCarowner.getText().toString())) {
                    ToastUtil.showMessage("车主姓名不能为空");
                    return;
                }

                if (StringUtils.isBlank(etPhone.getText().toString())) {
                    ToastUtil.showMessage("联系方式不能为空");
                    return;
                }

                if (StringUtils.isBlank(tvTypeName.getText().toString())) {
                    ToastUtil.showMessage("号牌种类不能为空");
                    return;
                }


                if (StringUtils.isBlank(tvPlateno.getText().toString())) {
                    ToastUtil.showMessage("车牌号码不能为空");
                    return;
                }


                if (StringUtils.isBlank(etNumber.getText().toString())) {
                    ToastUtil.showMessage("发动机号不能为空");
                    return;
                }

                // Review needs at least one license photo, unlike plain saving.
                if (selectImageList.size() == 0) {
                    ToastUtil.showMessage("行驶证照片不能为空");
                    return;
                }


                if (etPhone.getText().toString().length() < 11) {
                    ToastUtil.showMessage("联系方式必须为11位");
                    return;
                }

                if (etNumber.getText().toString().length() < 8) {
                    ToastUtil.showMessage("请输入完整发动机号");
                    return;
                }


                uploadIndex = 0;
                urlPath.clear();
                uploadImage(0);

                break;
        }
    }

    /**
     * The adapter's add tile opens the multi-picker, limited by maxImgCount and the current
     * selection; any other tile opens a preview of that image.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (position == IMAGE_ITEM_ADD) {
            picMulti(maxImgCount, selectImageList);
        } else {
            previewPic(imagePickerAdapter, position);
        }
    }

    /**
     * Results from the plate and type pickers arrive with RESULT_OK and both carry the value under
     * the extra "REQ_NUMBER". Image picker results arrive with ImagePicker's own result codes and
     * are handled in the second block.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_EDIT_NUMBER:

                    String newPlateNumber = data.getStringExtra("REQ_NUMBER");
                    // Updates only when the new plate is non-blank and differs from the current
                    // one; the label gets the same spaced format as in init.
                    if (!StringUtils.isBlank(newPlateNumber) && !newPlateNumber.equals(plateno)) {
                        plateno = newPlateNumber;
                        tvPlateno.setText(plateno.substring(0, 1) + "     " + plateno.substring(1));
                    }
                    break;
                case REQ_EDIT_NAME:
                    String newTypeName = data.getStringExtra("REQ_NUMBER");
                    if (!StringUtils.isBlank(newTypeName) && !newTypeName.equals(typeName)) {
                        typeName = newTypeName;
                        tvTypeName.setText(newTypeName);
                    }
                    break;
            }
        }

        // A new selection is appended to the current images, while a preview result replaces the
        // whole list, because the preview screen may have removed items.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    selectImageList.addAll(images);
                    imagePickerAdapter.setImages(selectImageList);
                }
            }


        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {  //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    selectImageList.clear();
                    selectImageList.addAll(images);
                    imagePickerAdapter.setImages(selectImageList);
                }
            }
        }
    }


    private void uploadImage(int index) {
        if (uploadIndex == selectImageList.size()) {
            // Hides the upload progress dialog before the submit request shows its own.
            dismissPd();
            pictures = ListUtils.join(urlPath, ",");

            if (!StringUtils.isBlank(leaseUserID)) {
                // 提交租赁审核
                user_lease_edit();
            } else {
                platenoAdd();
            }
        } else {
            String path = selectImageList.get(index).path;
            // Entries that already hold a server URL are kept as they are and skip the network.
            if (path.indexOf("http://") != -1) {
                urlPath.add(path);
                uploadIndex++;
                uploadImage(uploadIndex);
                return;
            }

            // The compressed copy, not the original file, is what gets sent.
            final File file = CompressHelper.getDefault(AppApplication.getContext()).compressToFile(new File(selectImageList.get(index).path));
            StringRequest request = new StringRequest(Urls.DO_UPLOAD_HEAD, RequestMethod.POST);
            // The server's returned path (getReUrlPath) becomes this image's entry in urlPath.
            request.add("filename", new FileBinary(file));
            SimpleResponseListener listener = new SimpleResponseListener<String>() {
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
                        urlPath.add(commonResult.getReUrlPath());
                        uploadIndex++;
                        uploadImage(uploadIndex);
                    } else {
                        // A rejected upload ends the run, leaving uploadIndex and urlPath partly
                        // filled until the next button press resets them.
                        dismissPd();
                        ToastUtil.showMessage(commonResult.getInfo());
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
            CallServer.getInstance().request(0, request, listener);
        }
    }

    // 提交会员租赁审核申请
    private void user_lease_edit() {

        StringRequest request = new StringRequest(Urls.USER_LEASE_EDIT, RequestMethod.POST);
        request.add("leaseUserID", leaseUserID);
        request.add("platenumber", plateno);
        request.add("name", etCarowner.getText().toString());
        request.add("telephone", etPhone.getText().toString());
        request.add("typeName", tvTypeName.getText().toString());
        request.add("number", etNumber.getText().toString());
        request.add("pictures", pictures);

        SimpleResponseListener listener = new SimpleResponseListener<String>() {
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
                    ToastUtil.showMessage("提交审核成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.showMessage(commonResult.getInfo());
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
        CallServer.getInstance().request(0, request, listener);
    }
}
