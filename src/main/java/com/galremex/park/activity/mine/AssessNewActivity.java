/*
 * Lets a user score a record or a lease on two star scales, pick tags for each score, write a text
 * and attach images, then posts the assessment. On start it fetches per-score tag sets, and each
 * star change loads the tag set for that score with every tag preselected. On submit, if images
 * were picked, each one is compressed and uploaded in turn, each success starting the next. The
 * returned URLs are joined with commas and sent with the assessment. A successful post sets
 * RESULT_OK and closes the screen.
 */
package com.galremex.park.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.hedgehog.ratingbar.RatingBar;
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
import com.galremex.park.adapter.ImagePickerAdapter;
import com.galremex.park.adapter.mine.StringTagAdapter;
import com.galremex.park.app.AppApplication;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.model.M_AssessContent;
import com.galremex.park.model.apimodel.APIM_Assess_ContentList;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.library.util.CallServer;
import com.galremex.park.util.EditFilter;
import com.galremex.library.util.GlideImageLoader;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.CommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the image grid's click listener, so onItemClick gets both the add tile and taps on
 * images already chosen.
 */
public class AssessNewActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener{

    /**
     * Intent extra keys read in initData; a non-blank lease user ID switches submission to the
     * lease endpoint and sends leaseUserID instead of recordID.
     */
    public static final String INTENT_RECORD_ID = "INTENT_RECORD_ID";
    public static final String INTENT_LEASE_USER_ID = "INTENT_LEASE_USER_ID";
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.rating_bar_use)
    RatingBar ratingBarUse;
    @BindView(R.id.rating_bar_field)
    RatingBar ratingBarField;
    @BindView(R.id.flow_layout_1)
    TagFlowLayout flowLayoutUse;
    @BindView(R.id.flow_layout_2)
    TagFlowLayout flowLayoutField;
    @BindView(R.id.et_assess)
    EditText etAssess;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_use_count)
    TextView tvUseCount;
    @BindView(R.id.tv_field_count)
    TextView tvFieldCount;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Request codes given to startActivityForResult and matched again in onActivityResult.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    Context mContext;
    Activity mActivity;
    /**
     * useItems holds every tag for the current use score; useSelectItems is the chosen subset,
     * replaced by the adapter callback and joined into the request on submit.
     */
    List<String> useItems;
    List<String> useSelectItems;
    /**
     * Field counterparts of the use lists, kept the same way by setFieldAdapter.
     */
    List<String> fieldItems;
    List<String> fieldSelectItems;
    StringTagAdapter useAdapter;
    StringTagAdapter fieldAdapter;

    /**
     * Star scores, 5 by default; they are sent as the results and also act as 1-based indexes into
     * the tag lists.
     */
    int rateCountUse = 5;
    int rateCountField = 5;
    String assessContent = "";
    String recordId = "";
    String leaseUserID = "";

    /**
     * Server tag sets, where entry i holds the comma-separated tags for score i+1; both stay null
     * until commonAssessContentList succeeds.
     */
    List<M_AssessContent> useAssessList;
    List<M_AssessContent> fieldAssessList;
    private ImagePickerAdapter imagePickerAdapter;
    /**
     * The list instance handed to the grid adapter and mutated in place; submit uploads its
     * entries in order.
     */
    ArrayList<ImageItem> selectImageList;
    private ImagePicker imagePicker;
    /**
     * Position that onItemClick treats as the add tile; any other position opens the preview.
     */
    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Last batch returned by the picker or the preview; submit checks it to decide whether to
     * upload before posting.
     */
    ArrayList<ImageItem> images = null;
    /**
     * Also passed to the grid adapter, and the picker limit is set to this minus the images
     * already chosen.
     */
    private int maxImgCount = 3;// 图片最大数量
    /**
     * URLs from finished uploads, in upload order; uploadIndex points at the image now being sent
     * and pictures holds the joined result.
     */
    List<String> urlPath = new ArrayList<>();
    int uploadIndex = 0;
    String pictures = "";

    public static final String TAG = "AssessNewActivity";
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_assess_new);
    }

    @Override
    public void init() {
        // initData must run first: it creates imagePickerAdapter, which initView attaches to the
        // grid.
        initData();
        initView();
        initListener();
    }

    private void initData(){
        mContext = this;
        mActivity = this;
        recordId = getIntent().getStringExtra(INTENT_RECORD_ID);
        leaseUserID = getIntent().getStringExtra(INTENT_LEASE_USER_ID);
        commonAssessContentList();
        selectImageList = new ArrayList<>();
        imagePickerAdapter = new ImagePickerAdapter(AssessNewActivity.this, selectImageList, maxImgCount);
        imagePickerAdapter.setOnItemClickListener(this);
    }

    private void initView(){
        lhTvTitle.setText("发表评价");
        llRight.setVisibility(View.VISIBLE);
        tvRight.setText("发表");
        tvRight.setTextColor(getResources().getColor(R.color.theme_orange));
        // The rating listeners are attached later in initListener, so these defaults do not go
        // through them.
        ratingBarUse.setStar(rateCountUse);
        ratingBarField.setStar(rateCountField);

        // Passes the text field, a 500 limit and the counter view to EditFilter.
        EditFilter.WordFilter(etAssess,500,tvNumber);

        //设置接下来选择图片展示的方式
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // Sets a fixed size on the grid before the adapter is attached.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(imagePickerAdapter);

        initImagePicker();
    }

    private void initListener(){
        ratingBarUse.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                // Any fractional part is dropped, so 3.5 becomes 3; the label shows "3.0" and the
                // tags for score 3 are loaded.
                rateCountUse = (int) ratingCount;
                tvUseCount.setText(rateCountUse + ".0");
                // Rebuilding resets the selection to the whole tag set of the new score.
                setUseAdapter(rateCountUse);
            }
        });
        ratingBarField.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                rateCountField = (int) ratingCount;
                tvFieldCount.setText(rateCountField + ".0");
                setFieldAdapter(rateCountField);
            }
        });
    }

    /**
     * Uses entry position-1 of useAssessList, split on commas, as both the tag set and the initial
     * selection, so all tags start selected; for example, score 4 with content "a,b,c" shows three
     * tags, all selected. A score below 1 or a list not yet loaded leaves the row unchanged, and
     * the list must hold at least position entries.
     */
    private void setUseAdapter(int position) {
        if (useAssessList == null || position < 1) return;
        M_AssessContent assessContent = useAssessList.get(position - 1);
        useItems = Arrays.asList(assessContent.getContent().split(","));
        // Splitting a second time gives a selection list that is a separate object from the item
        // list.
        useSelectItems = Arrays.asList(assessContent.getContent().split(","));
        useAdapter = new StringTagAdapter(this, useItems, useSelectItems);
        useAdapter.setOnSubscribeListener(new OnFlexboxSubscribeListener<String>() {
            @Override
            public void onSubscribe(List<String> subscribes) {
                // The adapter's list replaces the whole selection, and that list is what submit
                // sends.
                useSelectItems = subscribes;
            }
        });
        flowLayoutUse.setAdapter(useAdapter);
    }

    /**
     * Mirrors setUseAdapter for the field score, using fieldAssessList and flowLayoutField.
     */
    private void setFieldAdapter(int position) {
        if (fieldAssessList == null || position < 1) return;
        M_AssessContent assessContent = fieldAssessList.get(position - 1);
        fieldItems = Arrays.asList(assessContent.getContent().split(","));
        fieldSelectItems = Arrays.asList(assessContent.getContent().split(","));
        fieldAdapter = new StringTagAdapter(this, fieldItems, fieldSelectItems);
        fieldAdapter.setOnSubscribeListener(new OnFlexboxSubscribeListener<String>() {
            @Override
            public void onSubscribe(List<String> subscribes) {
                fieldSelectItems = subscribes;
            }
        });
        flowLayoutField.setAdapter(fieldAdapter);
    }

    private void initImagePicker() {
        // The picker comes from the application, so its settings are applied again each time this
        // screen opens.
        imagePicker = AppApplication.getImagePicker();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(true);
        imagePicker.setShowCamera(false);  //不显示拍照按钮
        imagePicker.setCrop(false);        //不裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        // This is only a start value; each launch resets it to the slots still free.
        imagePicker.setSelectLimit(maxImgCount);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    /**
     * 常用评价内容列表
     */
    private void commonAssessContentList(){
        StringRequest request = new StringRequest(Urls.COMMON_ASSESS_CONTENTLIST, RequestMethod.GET);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                showPd();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Status 1 means success; any other status shows the server's info text.
                APIM_Assess_ContentList result = JsonUtil.jsonToObject(response.get(), APIM_Assess_ContentList.class);
                if(result.getStatus() == 1){
                    useAssessList = result.getUseAssessList();
                    fieldAssessList = result.getFiledAssessList();
                    // Applies the current scores, which may already differ from 5 if the stars
                    // changed before the response came back.
                    setUseAdapter(rateCountUse);
                    setFieldAdapter(rateCountField);
                }else{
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
        // Sent with what=0; the listener ignores what.
        CallServer.getInstance().request(0, request, listener);
    }

    /**
     * 发表评价
     */
    private void userAssessAdd(){
        // The lease endpoint is used only when a lease user ID was passed in.
        String url = Urls.USER_ASSESS_ADD_1_1;
        if(!StringUtils.isBlank(leaseUserID)){
            url = Urls.USER_ASSESS_LEASE_ADD;
        }
        StringRequest request = new StringRequest(url, RequestMethod.POST);

        request.add("userID",ParkHelper.userManager().getUserinfo().getUserID());
        if(!StringUtils.isBlank(leaseUserID)){
            request.add("leaseUserID",leaseUserID);
        }else {
            request.add("recordID",recordId);
        }
        request.add("useResult",rateCountUse);
        // Tags go as comma-joined strings, next to the numeric scores.
        request.add("useContent",ListUtils.join(useSelectItems,","));
        request.add("filedResult",rateCountField);
        request.add("filedContent",ListUtils.join(fieldSelectItems,","));
        request.add("assessContent",assessContent);
        // Comma-joined upload URLs, or empty when no images were sent.
        request.add("pictures",pictures);

        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                showPd();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult result = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                if(result.getStatus() == 1){
                    // Tells the opener the assessment was posted before this screen closes.
                    setResult(RESULT_OK);
                    finish();
                }else{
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
        CallServer.getInstance().request(0, request, listener);
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case IMAGE_ITEM_ADD:
                /**
                 * 添加图片、拍照
                 */
                CommonDialog.addPhotoDialog(mContext, new CommonDialog.AddPhotoCallback() {
                    @Override
                    public void onTakePic() {
                        // Asks for camera permission first if it is not held; the permission
                        // callbacks then call takePic on a grant.
                        if (AndPermission.hasPermission(mContext, Manifest.permission.CAMERA)) {
                            takePic();
                        } else {
                            requestCameraPermission();
                        }
                    }

                    @Override
                    public void onChoosePoc() {
                        //打开选择,本次允许选择的数量
                        imagePicker.setSelectLimit(maxImgCount - selectImageList.size());
                        // Opens the picker grid for selecting images; the remaining-slot limit was
                        // set just above.
                        Intent intent = new Intent(mActivity, NewImageGridActivity.class);
                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                    }
                });
                break;
            default:
                /**
                 * 查看图片
                 */
                Intent intent = new Intent(mActivity, ImagePreviewDelActivity.class);
                // Passes the adapter's current images; the preview can delete some and returns the
                // rest with RESULT_CODE_BACK.
                intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) imagePickerAdapter.getImages());
                intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intent, REQUEST_CODE_PREVIEW);
                break;
        }
    }

    private void requestCameraPermission() {
        //请求相机权限
        AndPermission.with(this).requestCode(100).permission(Manifest.permission.CAMERA)
                .callback(this).start();
    }

    /**
     * On a camera grant, goes straight on to takePic.
     */
    @PermissionYes(100)
    private void getPermissionYes(List<String> grantPermissions) {
        takePic();
    }

    /**
     * On a camera denial, shows a message and opens nothing.
     */
    @PermissionNo(100)
    private void getPermissionNo(List<String> deniedPermissions) {
        ToastUtil.showMessage("无摄像头权限, 请前往设置中心开启摄像头权限");
    }

    /**
     * 拍照
     */
    private void takePic() {
        // Remaining slots: with 3 allowed and 1 already chosen, the picker may return at most 2
        // more, keeping the grid at 3.
        imagePicker.setSelectLimit(maxImgCount - selectImageList.size());
        Intent intent = new Intent(mActivity, NewImageGridActivity.class);
        // Opens the same grid activity as choosing, with the TAKE extra set to true.
        intent.putExtra("TAKE", true);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Picker results are appended to the current images, while preview results replace them.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null) {
                if (requestCode == REQUEST_CODE_SELECT) {
                    images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);

                    if (images != null) {
                        // For example, 1 existing image plus 2 picked gives 3 in the grid.
                        selectImageList.addAll(images);
                        imagePickerAdapter.setImages(selectImageList);
                    }
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);

                if (images != null) {
                    // The preview returns the whole list left after deletions, so the old entries
                    // are cleared first.
                    selectImageList.clear();
                    selectImageList.addAll(images);
                    imagePickerAdapter.setImages(selectImageList);
                }
            }
        }
    }

    /**
     * 上传图片
     */
    private void uploadImage(int uploadIndex) {
        // The parameter picks the image to send, but the chain advances through the uploadIndex
        // field, so the caller must set both to the same starting value. Each image is compressed
        // to a file and posted as the "filename" part.
        File imgShrink = CompressHelper.getDefault(AppApplication.getContext()).compressToFile(new File(selectImageList.get(uploadIndex).path));
        StringRequest request = new StringRequest(Urls.DO_UPLOAD_HEAD, RequestMethod.POST);

        request.add("filename", new FileBinary(imgShrink));

        // A progress dialog is shown for every upload in the chain. It is dismissed after the last
        // success, on a rejected upload or on a network failure.
        SimpleResponseListener listener = new SimpleResponseListener<String>() {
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
                    urlPath.add(result.getReUrlPath());
                    // With 3 images: after index 0 succeeds, 0<2 moves to 1; after 1, 1<2 moves to
                    // 2; after 2, 2<2 fails, so the three URLs are joined and the assessment is
                    // posted.
                    if (AssessNewActivity.this.uploadIndex < selectImageList.size() - 1) {
                        AssessNewActivity.this.uploadIndex++;
                        uploadImage(AssessNewActivity.this.uploadIndex);
                    } else {
                        // Closes the upload dialog before userAssessAdd shows its own.
                        dismissPd();
                        pictures = ListUtils.join(urlPath,",");
                        userAssessAdd();
                    }
                } else {
                    // A rejected upload stops the chain and keeps the URLs gathered so far; the
                    // next submit clears them.
                    dismissPd();
                    ToastUtil.showMessage(result.getInfo());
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
                // Adds nothing to the base handler here, since the dialog is closed in the success
                // and failure branches.
                super.onFinish(what);
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }

    @OnClick({R.id.ll_back, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.ll_right:
                // Reads the text at submit time; userAssessAdd sends this value.
                assessContent = etAssess.getText().toString();
                if (images != null && images.size() > 0) {
                    // 重新提交时从第一张图片开始上传
                    uploadIndex = 0;
                    // Clears URLs from an earlier attempt so that they are not sent twice.
                    urlPath.clear();
                    uploadImage(0);
                }else {
                    // Resets pictures so a post without images sends no URLs from an earlier
                    // attempt.
                    pictures = "";
                    userAssessAdd();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Only delegates to the default back handling, which clicking the back container also
        // uses.
        super.onBackPressed();
    }
}
