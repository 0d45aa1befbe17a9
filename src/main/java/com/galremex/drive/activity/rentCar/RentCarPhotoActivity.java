/*
 * Collects one photo of each of four sides of a car and reports the result by broadcast, with a
 * server setting deciding whether the photos are mandatory. At startup the activity fetches the
 * system configuration list, and an entry with key "13" and value "1" turns on required mode;
 * otherwise photos are optional. Tapping a side records that side in type and starts the picker,
 * and onActivityResult then puts the first returned image in that side's list and recolors the
 * complete button. Complete checks the photo count against the mode, then finishes and broadcasts
 * the four photos in front, behind, left, right order, or an empty list when photos are optional
 * and none were taken.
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

public class RentCarPhotoActivity extends BaseActivity {
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.iv_car_front)
    ImageView ivCarFront;
    @BindView(R.id.iv_car_behind)
    ImageView ivCarBehind;
    @BindView(R.id.iv_car_left)
    ImageView ivCarLeft;
    @BindView(R.id.iv_car_right)
    ImageView ivCarRight;
    @BindView(R.id.rtv_complete)
    RoundTextView rtvComplete;

    /**
     * Written in onViewClicked just before takePic and read in onActivityResult to choose the
     * slot, so it must be set before the picker opens; it starts at 0 and otherwise keeps its last
     * value.
     */
    private int type; // 0 车前面，1 车后面，2 左边，3 右边

    private ArrayList<ImageItem> images = null;

    /**
     * Filled only when all four sides have a photo, and then in fixed side order; in every other
     * case it stays empty and is broadcast empty.
     */
    ArrayList<ImageItem> selectImageList = new ArrayList<>();
    /**
     * One list per side; onActivityResult clears a list before adding to it, so each holds zero or
     * one image and the total on complete ranges from 0 to 4.
     */
    ArrayList<ImageItem> frontImageList = new ArrayList<>();
    ArrayList<ImageItem> behindImageList = new ArrayList<>();
    ArrayList<ImageItem> leftImageList = new ArrayList<>();
    ArrayList<ImageItem> rightImageList = new ArrayList<>();

    /**
     * Stays false until the configuration reply sets it, so a failed request, a missing key or any
     * value other than "1" leaves the photos optional.
     */
    private boolean isRequired = false;

    @Override
    public void setContentView() {
        setContentView(com.galremex.drive.R.layout.drive_activity_rent_car_photo);
    }

    @Override
    public void init() {
        initData();
        initView();

    }

    private void initData() {
        initImagePickerSingle(false);
        lhTvTitle.setText("租车拍照");

        sysConfs();
    }

    private void sysConfs() {
        SysConfLogic.SysConfs(mContext, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object object) {
                APIM_SysConfList apim_sysConfList = (APIM_SysConfList) object;
                List<M_SysConf> sysConfList = apim_sysConfList.getResults();
                // The first entry with key "13" decides and the loop stops there; if no entry
                // matches, the mode stays optional and the button color is left unchanged.
                for (M_SysConf sysConf : sysConfList) {
                    if ("13".equals(sysConf.getParameterKey())) { //租车拍照是否必拍：1必拍
                        if ("1".equals(sysConf.getParameterValue())) { //必拍
                            isRequired = true;
                        } else {
                            // In optional mode completion is already allowed with no photos, so
                            // the button turns green at once.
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
        // Only picker results are handled, and the button color is recomputed in this branch even
        // when the data is null or the request code differs.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    if (type == 0) {
                        frontImageList.clear();
                        // Only the first picked image is kept, and it replaces any earlier photo
                        // for this side.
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
            // In required mode the button is green only when all four sides have a photo; in
            // optional mode it is green for all four or for none and grey for a partial set, e.g.
            // front and left only gives grey.
            if (isRequired) {
                if (!ListUtils.isEmpty(frontImageList) && !ListUtils.isEmpty(behindImageList) && !ListUtils.isEmpty(leftImageList) && !ListUtils.isEmpty(rightImageList)) {
                    rtvComplete.getDelegate().setBackgroundColor(getResources().getColor(com.galremex.drive.R.color.drive_theme_green));
                } else {
                    rtvComplete.getDelegate().setBackgroundColor(getResources().getColor(com.galremex.drive.R.color.font_black_999));
                }
            } else {
                if ((!ListUtils.isEmpty(frontImageList) && !ListUtils.isEmpty(behindImageList) && !ListUtils.isEmpty(leftImageList) && !ListUtils.isEmpty(rightImageList)
                        || (ListUtils.isEmpty(frontImageList) && ListUtils.isEmpty(behindImageList) && ListUtils.isEmpty(leftImageList) && ListUtils.isEmpty(rightImageList)))) {
                    rtvComplete.getDelegate().setBackgroundColor(getResources().getColor(com.galremex.drive.R.color.drive_theme_green));
                } else {
                    rtvComplete.getDelegate().setBackgroundColor(getResources().getColor(com.galremex.drive.R.color.font_black_999));
                }
            }
        }
    }
    @OnClick({R.id.iv_car_front, R.id.iv_car_behind, R.id.iv_car_left, R.id.iv_car_right, R.id.rtv_complete, R.id.ll_back, R.id.tv_explain})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.galremex.drive.R.id.rtv_complete) {
            // Example: front and behind taken gives 2, which both modes reject, since required
            // mode needs 4 and optional mode accepts only 0 or 4.
            int imageCount = frontImageList.size() + behindImageList.size() + leftImageList.size() + rightImageList.size();
            if (isRequired && imageCount < 4) {
                ToastUtil.showMessage(mContext, "请按照规定完成租车拍照");
                return;
            }
            if (!isRequired && imageCount > 0 && imageCount < 4) {
                ToastUtil.showMessage(mContext, "请按照规定完成租车拍照");
                return;
            }
            // A count of 4 means each side list holds exactly one image, so get(0) finds an image
            // in each.
            if (imageCount == 4) {
                selectImageList.clear();
                selectImageList.add(frontImageList.get(0));
                selectImageList.add(behindImageList.get(0));
                selectImageList.add(leftImageList.get(0));
                selectImageList.add(rightImageList.get(0));
            }

            // finish only schedules the close, so the broadcast below is still sent from this
            // activity's context.
            finish();

            Intent intent = new Intent("BROADCAST_RENT_CAR_PHOTO_SUCCESS");
            // Receivers read the list as a serializable extra under "selectImageList".
            intent.putExtra("selectImageList", selectImageList);
            sendBroadcast(intent);

        } else if (id == com.galremex.drive.R.id.ll_back) {
            finish();
        } else if (id == com.galremex.drive.R.id.iv_car_front) {
            type = 0;
            takePic(1, null);
        } else if (id == com.galremex.drive.R.id.iv_car_behind) {
            type = 1;
            takePic(1, null);
        } else if (id == com.galremex.drive.R.id.iv_car_left) {
            type = 2;
            takePic(1, null);
        } else if (id == com.galremex.drive.R.id.iv_car_right) {
            type = 3;
            takePic(1, null);
        } else if (id == com.galremex.drive.R.id.tv_explain) {
            // Opens the in-app web page on vehicle damage liability, passing the page title and
            // URL as extras.
            Intent i = new Intent(mContext, H5Activity.class);
            i.putExtra("INTENT_TITLE", "车损定责说明");
            i.putExtra("INTENT_URL", DriveUrls.H5_VEHICLE_DAMAGE_AND_RESPONSIBILITY);
            startActivity(i);
        }
    }

    private void initView() {


    }
}
