/*
 * Lets the user take one photo of each of the four sides of a car when returning it, then hands
 * the photos back by broadcast. On start it fetches the system configuration, and the entry with
 * key "13" decides whether all four photos are required. Tapping a side stores that side in `type`
 * and opens the picker. onActivityResult files the first returned image under that side and
 * recolors the complete button to show whether completion is currently allowed. The complete tap
 * applies the same rule: all four photos in required mode, all four or none otherwise. It then
 * finishes and broadcasts the photos in the order front, behind, left, right.
 */
package com.galremex.drive.activity.rentCar;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.flyco.roundview.RoundTextView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.galremex.drive.activity.H5Activity;
import com.galremex.drive.config.DriveUrls;
import com.galremex.drive.dao.SysConfLogic;
import com.galremex.drive.model.M_SysConf;
import com.galremex.drive.model.apiModel.APIM_SysConfList;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.ToastUtil;
import com.galremex.park.R;

import java.util.ArrayList;
import java.util.List;

public class BackCarPhotoActivity extends BaseActivity {


    @BindView(com.galremex.drive.R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(com.galremex.drive.R.id.iv_car_front)
    ImageView ivCarFront;
    @BindView(com.galremex.drive.R.id.iv_car_behind)
    ImageView ivCarBehind;
    @BindView(com.galremex.drive.R.id.iv_car_left)
    ImageView ivCarLeft;
    @BindView(com.galremex.drive.R.id.iv_car_right)
    ImageView ivCarRight;
    @BindView(com.galremex.drive.R.id.rtv_complete)
    RoundTextView rtvComplete;

    /**
     * Last list returned by the picker; only its first element is ever used.
     */
    private ArrayList<ImageItem> images = null;
    /**
     * Side the next picker result belongs to: 0 front, 1 behind, 2 left, 3 right. It is set in
     * onViewClicked before takePic and read back in onActivityResult, so it must be assigned
     * before the picker opens.
     */
    private int type;
    /**
     * Filled only when all four sides have a photo, in the fixed order front, behind, left, right.
     * When the screen completes with no photos it is broadcast still empty.
     */
    ArrayList<ImageItem> selectImageList = new ArrayList<ImageItem>();
    /**
     * Each side list is cleared before every add, so it holds zero or one image and a retake
     * replaces the earlier photo.
     */
    ArrayList<ImageItem> frontImageList = new ArrayList<ImageItem>();
    ArrayList<ImageItem> behindImageList = new ArrayList<ImageItem>();
    ArrayList<ImageItem> leftImageList = new ArrayList<ImageItem>();
    ArrayList<ImageItem> rightImageList = new ArrayList<ImageItem>();

    /**
     * Changed only by the configuration response, so until that arrives (or if it fails) the
     * optional rules apply.
     */
    private boolean isRequired = false;//是否必须拍照,默认为false

    @Override
    public void setContentView() {
        setContentView(com.galremex.drive.R.layout.drive_activity_back_car_photo);
    }

    @Override
    public void init() {
        initData();
        initView();
    }

    private void initView() {


    }


    /**
     * Sets up the picker before any tap can open it, then sets the title and starts the
     * configuration request.
     */
    private void initData() {
        initImagePickerSingle(false);
        lhTvTitle.setText("还车拍照");

        sysConfs();

    }

    /**
     * 查询所有系统配置
     */
    private void sysConfs() {
        // A progress dialog covers the request from onStart to onFinish; on failure only a network
        // toast is shown and isRequired stays false.
        SysConfLogic.SysConfs(mContext, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object object) {
                APIM_SysConfList apim = (APIM_SysConfList) object;
                List<M_SysConf> sysConfList = apim.getResults();
                // Only the first entry whose key is "13" counts, because of the break. If no entry
                // has that key, isRequired stays false and the button color is left as the layout
                // set it.
                for (M_SysConf sysConf : sysConfList) {
                    if ("13".equals(sysConf.getParameterKey())) {
                        if ("1".equals(sysConf.getParameterValue())) {
                            isRequired = true;//必须拍照
                        } else {
                            // In optional mode zero photos already allows completion, so the
                            // button turns green at once.
                            rtvComplete.getDelegate().setBackgroundColor(getResources().getColor(com.galremex.drive.R.color.drive_theme_green));
                        }
                        break;
                    }
                }

            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The recolor step below runs for every picker-items result, even when the request code
        // does not match or data is null, so the button always reflects the current four lists.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    // Routes the image to the side recorded in `type`; any other value stores
                    // nothing.
                    if (type == 0) {
                        frontImageList.clear();
                        frontImageList.add(images.get(0));
                        imageManager.loadLocalImageAll(images.get(0).path, ivCarFront);
                    } else if (type == 1) {
                        behindImageList.clear();
                        behindImageList.add(images.get(0));
                        imageManager.loadLocalImageAll(images.get(0).path, ivCarBehind);
                    } else if (type == 2) {
                        leftImageList.clear();
                        leftImageList.add(images.get(0));
                        imageManager.loadLocalImageAll(images.get(0).path, ivCarLeft);
                    } else if (type == 3) {
                        rightImageList.clear();
                        rightImageList.add(images.get(0));
                        imageManager.loadLocalImageAll(images.get(0).path, ivCarRight);
                    }
                }
            }

            // Required mode: green only when every side has a photo, grey while any is missing.
            if (isRequired) {
                if (ListUtils.isEmpty(frontImageList) || ListUtils.isEmpty(behindImageList)
                        || ListUtils.isEmpty(leftImageList) || ListUtils.isEmpty(rightImageList)) {
                    rtvComplete.getDelegate().setBackgroundColor(getResources().getColor(com.galremex.drive.R.color.font_black_999));
                } else {
                    rtvComplete.getDelegate().setBackgroundColor(getResources().getColor(com.galremex.drive.R.color.drive_theme_green));
                }
            } else {
                // Optional mode: green when all four sides or none have photos, grey for a partial
                // set of one to three. This mirrors the check in the complete tap.
                if ((!ListUtils.isEmpty(frontImageList) && !ListUtils.isEmpty(behindImageList)
                        && !ListUtils.isEmpty(leftImageList) && !ListUtils.isEmpty(rightImageList)) ||
                        (ListUtils.isEmpty(frontImageList) && ListUtils.isEmpty(behindImageList)
                                && ListUtils.isEmpty(leftImageList) && ListUtils.isEmpty(rightImageList))) {
                    rtvComplete.getDelegate().setBackgroundColor(getResources().getColor(com.galremex.drive.R.color.drive_theme_green));
                } else {
                    rtvComplete.getDelegate().setBackgroundColor(getResources().getColor(com.galremex.drive.R.color.font_black_999));
                }

            }


        }


    }


    @OnClick({com.galremex.drive.R.id.ll_back, com.galremex.drive.R.id.iv_car_front, com.galremex.drive.R.id.iv_car_behind,
            com.galremex.drive.R.id.iv_car_left, com.galremex.drive.R.id.iv_car_right, com.galremex.drive.R.id.rtv_complete,
            com.galremex.drive.R.id.tv_explain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.galremex.drive.R.id.iv_car_front://车头
                // Each side tap sets `type` before takePic so the result lands in the right list.
                type = 0;

                takePic(1, null);
                break;
            case com.galremex.drive.R.id.iv_car_behind://车尾
                type = 1;
                takePic(1, null);
                break;
            case com.galremex.drive.R.id.iv_car_left://左侧
                type = 2;
                takePic(1, null);
                break;
            case com.galremex.drive.R.id.iv_car_right://右侧
                type = 3;
                takePic(1, null);
                break;
            case com.galremex.drive.R.id.rtv_complete://完成
                // Each list holds at most one image, so the sum runs from 0 to 4. For example,
                // photos of the front and left give 2.
                int completeSize = frontImageList.size() + behindImageList.size() + leftImageList.size() + rightImageList.size();

                // Required mode rejects anything under 4. Optional mode rejects only 1 to 3, so 0
                // passes and an empty list is broadcast.
                if (isRequired) {
                    if (completeSize < 4) {
                        ToastUtil.showMessage(mContext, "请按照规定完成还车拍照");
                        return;
                    }
                } else {
                    if (completeSize > 0 && completeSize < 4) {
                        ToastUtil.showMessage(mContext, "请按照规定完成还车拍照");
                        return;
                    }
                }

                // Only a full set is copied, so the receiver gets either four images in fixed side
                // order or none.
                if (completeSize == 4) {
                    selectImageList.clear();
                    selectImageList.add(frontImageList.get(0));
                    selectImageList.add(behindImageList.get(0));
                    selectImageList.add(leftImageList.get(0));
                    selectImageList.add(rightImageList.get(0));
                }
                finish();
                // The result goes out as a broadcast carrying the list under the "selectImageList"
                // extra, not as an activity result.
                Intent intent = new Intent("BROADCAST_BACK_CAR_PHOTO_SUCCESS");
                intent.putExtra("selectImageList", selectImageList);
                sendBroadcast(intent);
                break;
            case com.galremex.drive.R.id.ll_back:
                finish();
                break;
            case com.galremex.drive.R.id.tv_explain:  //查看车损定责说明
                // Opens the in-app web page screen, passing the title and the page address as
                // extras.
                Intent intentH5 = new Intent(mContext, H5Activity.class);
                intentH5.putExtra("INTENT_TITLE", "车损定责说明");
                intentH5.putExtra("INTENT_URL", DriveUrls.H5_VEHICLE_DAMAGE_AND_RESPONSIBILITY);
                startActivity(intentH5);
                break;
        }
    }


}
