/*
 * Lets the user post a review, or a follow-up review, for an order, with one entry per review
 * section returned by the server. init reads the order identifiers from the intent, sets up the
 * image picker, attaches AssessAdapter and fetches the sections. The adapter's photo callbacks
 * record the tapped entry in iHandlePosition and launch the picker or preview, and
 * onActivityResult merges their results back into that entry. The right-hand button checks that
 * every entry has text, uploads each entry's photos one entry at a time through uploadPics, and
 * then commentAdd fills user and order fields and submits all entries together.
 */
package com.galremex.auto.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.galremex.auto.adapter.mine.AssessAdapter;
import com.galremex.auto.dao.CommentLogic;
import com.galremex.auto.model.M_Assess;
import com.galremex.auto.model.M_ChildDic;
import com.galremex.auto.model.apimodel.APIM_AssessList;
import com.galremex.auto.model.apimodel.APIM_AssessResult;
import com.galremex.auto.model.apimodel.APIM_UploadPicResult;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.DateTimeUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.util.imagePicker.NewImageGridActivity;
import com.galremex.park.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 发表评价.
 */

public class AssessActivity extends BaseActivity {
    /**
     * Extra keys the launching intent carries; INTENT_IS_APPEND switches the screen into follow-up
     * mode.
     */
    public static final String INTENT_ORDER_ID          = "INTENT_ORDER_ID";
    public static final String INTENT_BUSINESS_ID       = "INTENT_BUSINESS_ID";
    public static final String INTENT_COMPANY_ID        = "INTENT_COMPANY_ID";
    public static final String INTENT_SERVICE_TYPE      = "INTENT_SERVICE_TYPE";
    public static final String INTENT_PLATE_NUM         = "INTENT_PLATE_NUM";
    public static final String INTENT_IS_APPEND         = "INTENT_IS_APPEND";
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.listView)
    ListView listView;

    /**
     * Overwritten from the intent in initData; a missing extra leaves the field null, not empty.
     */
    private String orderID                          = "",
                   businessID                       = "",
                   companyID                        = "",
                   serviceType                      = "",
                   plateNum                         = "";
    private boolean isAppend;
    /**
     * Replaced wholesale by the server's list in getCommentUsers; the adapter only sees the new
     * list through setData.
     */
    private List<M_Assess> assessList               = new ArrayList<>();
    private AssessAdapter assessAdapter;

    // 上面的图片对象
    ArrayList<ImageItem> images                     = null;

    // 最大图片张数
    private int maxImgCount                         = 9;
    /**
     * Index of the entry whose photo control was tapped, -1 until a tap. The permission callback
     * and onActivityResult both read it, so it must be set before the picker or preview is
     * launched.
     */
    private int iHandlePosition                     = -1;

    /**
     * Entry that uploadPics is working on; reset to 0 before each submit and advanced once per
     * entry.
     */
    private int uploadIndex                         = 0;
    /**
     * Scratch list reused by commentAdd for each entry's selected tag ids; cleared per entry so
     * ids do not carry over.
     */
    private List<String> childIDs                   = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView() {
        setContentView(com.galremex.auto.R.layout.auto_activity_assess);
    }

    @Override
    public void init() {
        initData();
        initView();
        initListener();
    }

    private void initData() {
        orderID     = getIntent().getStringExtra(INTENT_ORDER_ID);
        businessID  = getIntent().getStringExtra(INTENT_BUSINESS_ID);
        companyID   = getIntent().getStringExtra(INTENT_COMPANY_ID);
        serviceType = getIntent().getStringExtra(INTENT_SERVICE_TYPE);
        plateNum    = getIntent().getStringExtra(INTENT_PLATE_NUM);
        isAppend    = getIntent().getBooleanExtra(INTENT_IS_APPEND, false);


        // The select limit is recomputed per entry before each pick, from maxImgCount minus that
        // entry's current images.
        initImagePickerMulti(9);

        // The adapter starts with the empty list and receives the fetched entries later through
        // setData.
        assessAdapter = new AssessAdapter(mContext, assessList, isAppend);
        listView.setAdapter(assessAdapter);

        // The request is asynchronous, so initView and initListener run before the entries arrive.
        getCommentUsers();
    }

    private void initView() {
        lhTvTitle.setText("发表评价");
        llRight.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(isAppend ? "发表追评" : "发表");
    }

    private void initListener() {
        // 拍照
        assessAdapter.setGridTakePic(new AssessAdapter.GridTakePic() {
            @Override
            public void onGridTakePic(int position, int subPosition) {
                // Saving the position first lets getPermissionYes reuse it after the asynchronous
                // permission prompt.
                iHandlePosition = position;
                if(AndPermission.hasPermission(mContext, Manifest.permission.CAMERA)) {
                    takePic(position);
                } else {
                    requestCameraPermission();
                }
            }
        });
        // 添加照片
        assessAdapter.setGridChoosePic(new AssessAdapter.GridChoosePic() {
            @Override
            public void onGridChoosePic(int position, int subPosition) {
                iHandlePosition = position;
                // 已选中的图片数量
                int selectedCount = assessList.get(position).getSelectImageList().size();
                imagePicker.setSelectLimit(maxImgCount - selectedCount);
                Intent intent = new Intent(mActivity, NewImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
            }
        });
        // 查看图片
        assessAdapter.setGridCViewPic(new AssessAdapter.GridCViewPic() {
            @Override
            public void onGridViewPic(int position, int likePosition) {
                iHandlePosition = position;
                // 打开预览界面
                Intent intent = new Intent(mActivity, ImagePreviewDelActivity.class);
                // The preview receives this entry's current image list, and the images left after
                // deletion come back as RESULT_CODE_BACK.
                intent.putExtra("extra_image_items", assessList.get(position).getSelectImageList());
                intent.putExtra("selected_image_position", likePosition);
                intent.putExtra("extra_from_items", true);
                startActivityForResult(intent, REQUEST_CODE_PREVIEW);
            }
        });
    }

    private void requestCameraPermission() {
        // Request code 100 must match the @PermissionYes and @PermissionNo handlers below, which
        // AndPermission calls on this activity as the callback object.
        AndPermission.with(AssessActivity.this).requestCode(100).permission(Manifest.permission.CAMERA).callback(
                AssessActivity.this).start();
    }

    @PermissionYes(100)
    private void getPermissionYes(List<String> grantedPermissions) {
        // Uses the position saved when the camera control was tapped.
        takePic(iHandlePosition);
    }

    @PermissionNo(100)
    private void getPermissionNo(List<String> deniedPermissions) {
        ToastUtil.showMessage(mContext, "无摄像头权限, 请前往设置中心开启摄像头权限");
    }

    private void takePic(int position) {
        // 已选中的图片数量
        int selectedCount = assessList.get(position).getSelectImageList().size();
        imagePicker.setSelectLimit(maxImgCount - selectedCount);
        Intent intent = new Intent(mActivity, NewImageGridActivity.class);
        // Same picker screen and request code as the gallery path; only the TAKE extra differs, so
        // results arrive on the same branch of onActivityResult.
        intent.putExtra("TAKE", true);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are appended to the entry at iHandlePosition. Preview results replace
        // that entry's list outright, because the preview returns the full remaining set.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {// 返回照片
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    assessList.get(iHandlePosition).getSelectImageList().addAll(images);
                    assessAdapter.setData(assessList);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) { // 删除照片
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    assessList.get(iHandlePosition).getSelectImageList().clear();
                    assessList.get(iHandlePosition).getSelectImageList().addAll(images);
                    assessAdapter.setData(assessList);
                }
            }
        }
    }

    /**
     * 获取用户参与的评论板块.
     */
    private void getCommentUsers() {
        CommentLogic.GetUsersInfo(mContext, orderID, businessID, companyID, serviceType, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object object) {
                APIM_AssessList result = (APIM_AssessList) object;
                // Each entry from the server defaults to comment level 5. It also gets all of its
                // section's child tag names, both as available tags and as preselected tags.
                assessList = result.getData();
                for(M_Assess assess : assessList) {
                    assess.setCommentLevel(5);
                    // Entries with no parent dictionary or no child entries keep the tags they
                    // arrived with.
                    if(null != assess.getFatherDic() && !ListUtils.isEmpty(assess.getFatherDic().getChildDics())) {
                        for(M_ChildDic childDic : assess.getFatherDic().getChildDics()) {
                            assess.getTags().add(childDic.getDictName());
                            assess.getSelectTags().add(childDic.getDictName());
                        }
                    }
                }

                assessAdapter.setData(assessList);
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 上传图片.
     */
    private void uploadPics() {
        List<String> stringList = new ArrayList<>();
        // Collects local paths of the current entry's images; an entry with none is skipped
        // without a network call.
        if(!ListUtils.isEmpty(assessList.get(uploadIndex).getSelectImageList())) {
            for(ImageItem imageItem : assessList.get(uploadIndex).getSelectImageList()) {
                stringList.add(imageItem.path);
            }
        }

        // Recursion walks entries in order. With 3 entries where only the second has photos, index
        // 0 is skipped, index 1 uploads, and its success moves on to 2, which is skipped and
        // reaches commentAdd.
        if(ListUtils.isEmpty(stringList)) {
            uploadIndex++;
            if(uploadIndex == assessList.size()) {
                commentAdd();
            } else {
                uploadPics();
            }
        } else {
            CommentLogic.uploadPics(mContext, stringList, true, new HttpRequest.AutoCallback() {
                @Override
                public void onStart() {
                    showNoCancelPd();
                }

                @Override
                public void onSucceed(Object object) {
                    APIM_UploadPicResult result = (APIM_UploadPicResult) object;
                    // The upload response data becomes this entry's comment picture before the
                    // index advances.
                    assessList.get(uploadIndex).setCommentPicture(result.getData().getData());
                    uploadIndex++;
                    if(uploadIndex == assessList.size()) {
                        commentAdd();
                    } else {
                        uploadPics();
                    }
                }

                @Override
                public void onFailed() {
                    // onFinish does nothing here, so the dialog is closed on failure; later
                    // entries are not uploaded and nothing is submitted.
                    dismissPd();
                    ToastUtil.showNetErrorMessage(mContext);
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    /**
     * 发表评论
     */
    private void commentAdd() {
        // One timestamp is shared by every entry in this submission.
        String time = DateTimeUtil.getCurrentTime();
        for(M_Assess assess : assessList) {
            assess.setCommentAt(time); // 评论时间
            assess.setCommentId(LibraryHelper.userManager().getAutoUserID()); // 用户id
            assess.setCommentPhone(LibraryHelper.userManager().getParkUserInfo().getTelephone()); // 用户电话
            assess.setCommentName(LibraryHelper.userManager().getParkUserInfo().getUserName()); // 用户名称
            assess.setOrderNum(orderID); // 订单id
            assess.setPlatform(0); // 平台
            assess.setProject(1); // 项目
            assess.setReview(isAppend ? 1 : 0); // 1 追评
            assess.setAnonymous(0); // 是否匿名
            assess.setAutoNo(plateNum); // 车牌
            assess.setCommentHead(StringUtils.isBlank(LibraryHelper.userManager().getParkUserHead()) ? "" : LibraryHelper.userManager().getParkUserHead()); // 头像
            // Only entries with comment type "1" and at least one selected tag get a template type
            // and a joined list of matching child dictionary numbers. For example, selected tags A
            // and C against children A=11, B=12, C=13 give "11" and "13".
            if("1".equals(assess.getCommentType()) && !ListUtils.isEmpty(assess.getSelectTags())) {
                assess.setMouldType(assess.getFatherDic().getDictNum());
                if(!ListUtils.isEmpty(childIDs)) {
                    childIDs.clear();
                }
                // Walking selected tags in order keeps the ids in selection order; a tag that
                // matches no child adds nothing.
                for(int i = 0; i < assess.getSelectTags().size(); i++) {
                    for(M_ChildDic childDic : assess.getFatherDic().getChildDics()) {
                        if(assess.getSelectTags().get(i).equals(childDic.getDictName())) {
                            childIDs.add(childDic.getDictNum() + "");
                        }
                    }
                }

                assess.setCommentMould(ListUtils.join(childIDs));
            }
        }

        CommentLogic.commentAdd(mContext, assessList, orderID, businessID, companyID, serviceType, isAppend, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object object) {
                // Follow-up reviews always broadcast and toast. A first review opens
                // AssessSuccessActivity only when the response reports more than zero points, and
                // otherwise broadcasts and toasts like a follow-up.
                if(isAppend) {
                    // 发广播刷新页面
                    sendBroadcast(new Intent("BROADCAST_ASSESS_SUCCESS"));

                    ToastUtil.showMessage(mContext, "评论成功");
                } else {
                    APIM_AssessResult result = (APIM_AssessResult) object;
                    // 判断是否获得积分
                    if(result.getData().getData() > 0) {
                        Intent intent = new Intent(mContext, AssessSuccessActivity.class);
                        intent.putExtra("INTENT_ORDER_ID", orderID);
                        intent.putExtra("INTENT_BUSINESS_ID", businessID);
                        intent.putExtra("INTENT_SERVICE_TYPE", serviceType);
                        intent.putExtra("INTENT_GET_POINT", result.getData().getData());
                        startActivity(intent);
                        finish();
                    } else {
                        // 发广播刷新页面
                        sendBroadcast(new Intent("BROADCAST_ASSESS_SUCCESS"));

                        ToastUtil.showMessage(mContext, "评论成功");
                    }
                }

                // Closes the screen on every success path.
                finish();
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.galremex.auto.R.id.ll_back:
                finish();
                break;
            case com.galremex.auto.R.id.ll_right:
                // Every entry must have non-blank content before anything is uploaded; the first
                // blank one stops the submit with a toast.
                for(M_Assess assess : assessList) {
                    if(StringUtils.isBlank(assess.getCommentContent())) {
                        ToastUtil.showMessage(mContext, "请填写您的评价");
                        return;
                    }
                }

                // With no entries the loop above passes trivially, so this guard keeps uploadPics
                // from indexing into an empty list.
                if(ListUtils.isEmpty(assessList)) {
                    return;
                }

                uploadIndex = 0;
                uploadPics();
                break;
        }
    }
}
