/*
 * Lets the user rate an order on two star scales, pick feedback tags for each scale, write a text
 * review and attach up to three photos, then posts the review. Tag options come from the
 * AssessStarts request, where each scale holds a list indexed by star count. setUseAdapter and
 * setFieldAdapter rebuild a tag layout whenever its stars change. On publish, attached photos are
 * uploaded one at a time through uploadImage and their returned paths are joined into pictures;
 * only then is userAssessAdd sent, or at once when there is nothing to upload. Success broadcasts
 * BROADCAST_ASSESS_SUCCESS and closes the screen.
 */
package com.galremex.drive.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.hedgehog.ratingbar.RatingBar;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.galremex.drive.R;
import com.galremex.drive.config.DriveUrls;
import com.galremex.drive.dao.FileLogic;
import com.galremex.drive.dao.OrderLogic;
import com.galremex.drive.model.M_Star;
import com.galremex.drive.model.M_StarInfo;
import com.galremex.drive.model.apiModel.APIM_ImgPath;
import com.galremex.drive.model.apiModel.APIM_StarInfo;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.adapter.StringTagAdapter;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.interfaces.OnFlexboxSubscribeListener;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.EditFilter;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.util.imagePicker.ImagePickerAdapter;
import com.galremex.library.util.imagePicker.NewImageGridActivity;
import com.galremex.library.view.LibraryCommonDialog;
import com.galremex.library.view.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 发表评价
 */
public class OrderEvaluateActivity extends BaseActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.rating_bar_use)
    RatingBar ratingBarUse;
    @BindView(R.id.tv_use_count)
    TextView tvUseCount;
    @BindView(R.id.flowLayout_use)
    TagFlowLayout flowLayoutUse;
    @BindView(R.id.rating_bar_field)
    RatingBar ratingBarField;
    @BindView(R.id.tv_field_count)
    TextView tvFieldCount;
    @BindView(R.id.flowLayout_field)
    TagFlowLayout flowLayoutField;
    @BindView(R.id.et_assess)
    EditText etAssess;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    StringTagAdapter useAdapter;
    StringTagAdapter fieldAdapter;
    //默认5星评分
    int rateCountUse = 5;
    int rateCountField = 5;
    String assessContent = "";
    String orderID = "";

    /**
     * Per-scale tag options from the server: entry i holds the tags for i+1 stars. Both stay null
     * until AssessStarts succeeds.
     */
    List<M_Star> useAssessList;
    List<M_Star> fieldAssessList;

    /**
     * Offered tags and the user's current picks for the first scale; the tag adapter's subscribe
     * callback replaces the pick list as a whole.
     */
    List<String> useItems;
    List<String> useSelectItems;
    List<String> fieldItems;
    List<String> fieldSelectItems;

    /*上传图片*/
    ArrayList<ImageItem> images = null;
    /**
     * Every attached photo in display order; the adapter shows this list and uploadImage sends its
     * entries by index. images holds only the most recent picker or preview result.
     */
    ArrayList<ImageItem> selectImageList;
    private ImagePickerAdapter imagePickerAdapter;
    private int maxImgCount = 3;

    /**
     * Upload state for one publish: urlPath collects server paths in upload order, uploadIndex is
     * the position being sent, and pictures is the joined result passed to userAssessAdd.
     */
    List<String> urlPath = new ArrayList<>();
    int uploadIndex = 0;
    String pictures = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.drive_activity_order_evaluate);
    }

    @Override
    public void init() {
        initData();
        initView();
        initListener();
    }

    private void initData() {
        initImagePickerMulti(9);
        orderID = getIntent().getStringExtra("INTENT_ORDER_ID");
        selectImageList = new ArrayList<>();
        imagePickerAdapter = new ImagePickerAdapter(this, selectImageList, maxImgCount);
        imagePickerAdapter.setOnItemClickListener(this);

        // Until this reply arrives, the star listeners change only the counts, because both
        // adapter setters return early on a null list.
        AssessStarts();
    }

    private void initView() {
        lhTvTitle.setText("发表评价");
        llRight.setVisibility(View.VISIBLE);
        tvRight.setText("发表");
        tvRight.setTextColor(ColorUtil.getColor(mContext, R.color.drive_theme_orange));

        //设置评星默认个数
        ratingBarUse.setStar(rateCountUse);
        ratingBarField.setStar(rateCountField);

        //监听输入字数
        EditFilter.WordFilter(etAssess, 500, tvNumber);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(imagePickerAdapter);
    }

    private void initListener() {

        //车辆使用满意度5颗星的监听
        ratingBarUse.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {

                // The float rating is truncated to a whole star count, e.g. 3.5 becomes 3 and the
                // label reads "3.0". The tag list for that count then replaces the current one, so
                // earlier picks are dropped.
                rateCountUse = (int) RatingCount;
                tvUseCount.setText(rateCountUse + ".0");

               setUseAdapter(rateCountUse);
            }
        });

        //环境设施满意度5颗星的监听
        ratingBarField.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {

                rateCountField = (int) RatingCount;
                tvFieldCount.setText(rateCountField + ".0");

                setFieldAdapter(rateCountField);
            }
        });

    }

    /**
     * 获取评分接口
     */
    private void AssessStarts()
    {
        OrderLogic.AssessStarts(mContext, new HttpRequest.HttpCallback() {
            @Override
            public void onSucceed(Object o) {
                APIM_StarInfo res = (APIM_StarInfo)o;
                M_StarInfo info = res.getResults();
                useAssessList = info.getAppExperienceList();//车辆使用满意度
                fieldAssessList = info.getSiteExperienceList();//环境设施满意度

                setUseAdapter(rateCountUse);
                setFieldAdapter(rateCountField);
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 车辆使用满意度5颗星
     * @param count
     */
    private void setUseAdapter(int count){
        // Returns early when options have not loaded or the rating is 0, because count - 1 is the
        // list index: 1 star reads entry 0, 5 stars reads entry 4.
        if (useAssessList == null || count < 1) {
            return;
        }
        M_Star res = useAssessList.get(count - 1);
        String value = res.getValue();
        // The comma-separated value becomes the tag list, e.g. "x,y,z" yields three tags. The
        // offered and selected lists are built from separate splits of the same value, so the
        // selection starts out holding every tag.
        useItems = Arrays.asList(value.split(","));
        useSelectItems = Arrays.asList(value.split(","));
        useAdapter = new StringTagAdapter(this, useItems, useSelectItems);
        useAdapter.setOnSubscribeListener(new OnFlexboxSubscribeListener<String>() {
            @Override
            public void onSubscribe(List<String> data) {
                useSelectItems = data;
            }
        });
        flowLayoutUse.setAdapter(useAdapter);
    }

    /**
     * 环境设施满意度5颗星
     * @param count
     */
    private void setFieldAdapter(int count){
        // Same steps as setUseAdapter, applied to the second scale's options and lists.
        if (fieldAssessList == null || count < 1) {
            return;
        }
        M_Star res = fieldAssessList.get(count - 1);
        String value = res.getValue();
        fieldItems = Arrays.asList(value.split(","));
        fieldSelectItems = Arrays.asList(value.split(","));
        fieldAdapter = new StringTagAdapter(this, fieldItems, fieldSelectItems);
        fieldAdapter.setOnSubscribeListener(new OnFlexboxSubscribeListener<String>() {
            @Override
            public void onSubscribe(List<String> data) {
                fieldSelectItems = data;
            }
        });
        flowLayoutField.setAdapter(fieldAdapter);
    }


    @OnClick({R.id.ll_back, R.id.ll_right})
    public void Onclick(View view) {
        if (R.id.ll_back == view.getId()) {
            finish();
        } else if (R.id.ll_right == view.getId()) {
            assessContent = etAssess.getText().toString();
            // Upload is chosen when images, the latest picker or preview result, is non-empty. The
            // chain is reset to index 0 with an empty urlPath so a repeated tap does not append to
            // paths from an earlier attempt.
            if (!ListUtils.isEmpty(images)) {
                uploadIndex = 0;
                urlPath.clear();
                uploadImage(0);
            } else {
                // pictures is cleared so no paths from an earlier attempt are sent with a
                // photo-less review.
                pictures = "";
                userAssessAdd();
            }
        }
    }

    //图片相关
    @Override
    public void onItemClick(View view, int position) {
        // A position of -1 means the add action; any other value is an attached photo to preview.
        if (position != -1) { //查看图片
            Intent intent = new Intent(mActivity, ImagePreviewDelActivity.class);
            intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imagePickerAdapter.getImages());
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_from_items", true);
            // The preview's reply returns under REQUEST_CODE_PREVIEW, and onActivityResult
            // replaces the attached list with the list it carries.
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        } else { //选择图片
            LibraryCommonDialog.addPhotoDialog(mContext, new LibraryCommonDialog.AddPhotoCallback() {
                @Override
                public void onTakePic() {
                    if (AndPermission.hasPermission(mContext, Manifest.permission.CAMERA)) { //有相机权限时
                        takePic();
                    } else { //申请相机权限
                        requestCameraPermission();
                    }
                }

                @Override
                public void onChoosePoc() {
                    // Only the remaining slots may be picked, e.g. with one photo attached and
                    // maxImgCount 3 the picker allows 2.
                    imagePicker.setSelectLimit(maxImgCount - selectImageList.size());
                    Intent intent = new Intent(mActivity, NewImageGridActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    /**
     * 申请相机权限
     */
    private void requestCameraPermission() {
        // Request code 100 links this request to the @PermissionYes(100) and @PermissionNo(100)
        // methods below, which AndPermission finds on the callback object this.
        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.CAMERA)
                .callback(this).start();
    }
    /**
     * 已授予相机权限，去拍照
     */
    @PermissionYes(100)
    private void getPermissionYes(List<String> permissions) {
        takePic();
    }

    @PermissionNo(100)
    private void getPermissionNo(List<String> permissions) {
        ToastUtil.showMessage(mContext, "无摄像头权限, 请前往设置中心开启摄像头权限");
    }

    /**
     * 去拍照
     */
    private void takePic() {
        // Uses the same slot limit and request code as choosing from the gallery, with the TAKE
        // extra set, so the same branch of onActivityResult handles the result.
        imagePicker.setSelectLimit(maxImgCount - selectImageList.size());
        Intent intent = new Intent(mActivity, NewImageGridActivity.class);
        intent.putExtra("TAKE", true);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replies are told apart by result code first, then by request code. A selection appends
        // its items to the attached list, while a preview reply replaces the whole list with the
        // one it returns.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) { //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

                if (images != null) {
                    selectImageList.addAll(images);
                    imagePickerAdapter.setImages(selectImageList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) { //预览图片返回
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    selectImageList.clear();
                    selectImageList.addAll(images);
                    imagePickerAdapter.setImages(selectImageList);
                }
            }
        }
    }
    //图片相关

    /**
     * 多张图片上传
     */
    private void uploadImage(final int index) {
        // Sends one photo; the next upload starts only from this call's success, so photos go out
        // one after another and urlPath keeps their order.
        FileLogic.UploadImage(mContext, selectImageList.get(index).path, DriveUrls.UploadImageEvaluate, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object o) {
                APIM_ImgPath res = (APIM_ImgPath) o;
                urlPath.add(res.getResults());
                // With three photos, the successes at index 0 and 1 advance uploadIndex to 1 and
                // then 2. The success at index 2 equals size - 1, so the paths are joined and the
                // review is posted.
                if (uploadIndex < selectImageList.size() - 1) {
                    uploadIndex++;
                    uploadImage(uploadIndex);
                } else {
                    dismissPd();
                    //循环结束上传后处理
                    pictures = ListUtils.join(urlPath);
                    userAssessAdd();
                }
            }

            @Override
            public void onFailed() {
                dismissPd();
                ToastUtil.showMessage(mContext, "上传失败");
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }
    /**
     * Posts both star counts, each scale's selected tags joined into one string, the joined photo
     * paths and the review text.
     */
    private void userAssessAdd(){
        //类型传空字符串
        OrderLogic.Assess_Order_add(mContext, orderID, "", rateCountUse, ListUtils.join(useSelectItems), rateCountField,
                ListUtils.join(fieldSelectItems),pictures,assessContent, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object o) {
                // Success is the only path by which this screen closes itself after publishing;
                // the broadcast is sent before finish.
                sendBroadcast(new Intent("BROADCAST_ASSESS_SUCCESS"));
                finish();
            }

            @Override
            public void onFailed() {
                // On failure the screen stays open with everything entered, so publishing can be
                // retried.
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
