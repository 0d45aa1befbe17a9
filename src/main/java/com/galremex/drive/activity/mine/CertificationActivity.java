/*
 * Drives the real-name certification screen, where the user picks four photos: the ID card front,
 * a hand-held ID card, the driving licence front and its second page. onViewClicked records which
 * slot is being filled in type. onActivityResult then runs OCR for three of the slots, stores the
 * local path, shows the image and refreshes the upload button colour. upLoad checks that all four
 * paths exist and that the names match, then uploads the images one after another. Finally
 * setCertification sends the OCR fields and the returned server paths in a single request.
 */
package com.galremex.drive.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.galremex.auto.R;
import com.galremex.drive.R2;
import com.galremex.drive.config.DriveUrls;
import com.galremex.drive.dao.FileLogic;
import com.galremex.drive.dao.UserLogic;
import com.galremex.drive.model.M_Certification;
import com.galremex.drive.model.apiModel.APIM_ImgPath;
import com.galremex.drive.util.HttpRequest;
import com.galremex.drive.view.DriveCommonDialog;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.model.M_DriverLicense;
import com.galremex.library.model.M_IdCard;
import com.galremex.library.model.M_ParkUserInfo;
import com.galremex.library.util.DateTimeUtil;
import com.galremex.library.util.DateUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.OcrRequest;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 功能：实名认证 <br>
 */
public class CertificationActivity extends BaseActivity {
    @BindView(R.mipmap.auto_star_none)
    ImageView ivIdentityCard;
    @BindView(R.mipmap.auto_select)
    ImageView ivHand;
    @BindView(R.mipmap.auto_rescue_discount_price)
    ImageView ivDrivingLicence;
    @BindView(R.mipmap.auto_right_center)
    ImageView ivDrivingLicenceBack;
    @BindView(com.galremex.park.R.mipmap.ic_ball)
    RoundTextView rtvUpload;
    @BindView(com.galremex.park.R.mipmap.wait_access)
    TextView tvReason;
    @BindView(com.galremex.drive.R.mipmap.drive_bg_check_yes)
    LinearLayout llReason;
    @BindView(com.galremex.park.R.mipmap.bill)
    TextView lhTvTitle;

    /**
     * Result list from the image picker. Each handler reads only element 0, then clears the list
     * once that image is accepted.
     */
    private ArrayList<ImageItem> images = null;
    // 选择照片的类型（身份证、手持身份证、驾驶证、驾驶证副页）0,1,2,3
    private int type;
    /**
     * OCR result of the ID card front. isSameName only becomes true after both this and
     * driverLicense are set, which is what lets setCertification dereference them after upLoad's
     * checks.
     */
    private M_IdCard idCard;
    private M_DriverLicense driverLicense;
    /**
     * Holds the second-page OCR result only when that page was scanned before the front. Its
     * archive number is copied into driverLicense when the front arrives.
     */
    private M_DriverLicense driverLicenseBack;
    /**
     * Each path is assigned only by its own pick handler. For the ID card and both licence pages
     * that happens only inside OCR onSucceed, so a blank path is exactly what upLoad reports as
     * missing.
     */
    private String idCardPath; // 身份证图片路径
    private String handPath; // 手持身份证图片路径
    private String drivingLicencePath; // 驾驶证图片路径
    private String drivingLicenceBackPath; // 驾驶证副页图片路径

    /**
     * Read from INTENT_AUDIT_STATE, with -1 when the extra is absent.
     */
    private int auditState;
    private String AuditMsg;


    // 认证信息
    private String IDCardPositive; // 身份证正面
    /**
     * Like IDCardPositive, this field and the two below hold the value that getResults returns
     * from the matching upload call. They are filled in upload order and sent by setCertification.
     */
    private String IDCardHand; // 手持身份证
    private String DriverIDPositive; // 驾驶证
    private String DriverIDCopy; // 驾驶证副页

    /**
     * Set to true by checkALLPhoto once all four paths are non-blank.
     */
    private boolean isAllPhoto = false;
    /**
     * Recomputed after the ID card or licence front OCR, whenever both results exist, by comparing
     * their name fields with equals.
     */
    private boolean isSameName = false;


    /**
     * Extra keys that callers put into the starting Intent: the audit state as an int under
     * INTENT_AUDIT_STATE and the message text under this key.
     */
    public static final String INTENT_AUDITMSG = "INTENT_AUDITMSG";
    public static final String INTENT_AUDIT_STATE = "INTENT_AUDIT_STATE";

    @Override
    public void setContentView() {
        setContentView(com.galremex.drive.R.layout.drive_activity_certification);
    }

    @Override
    public void init() {
        lhTvTitle.setText("实名认证");

        auditState = getIntent().getIntExtra(INTENT_AUDIT_STATE,-1);
        AuditMsg = getIntent().getStringExtra(INTENT_AUDITMSG);

        // For audit states 3, 4, 13 or 14 the reason panel shows AuditMsg and the button text
        // changes to re-upload. Any other value, including the default -1, leaves the layout
        // unchanged.
        if(auditState == 3 || auditState == 4 ||
                auditState == 13 || auditState == 14){
            llReason.setVisibility(View.VISIBLE);
            tvReason.setText(AuditMsg);
            rtvUpload.setText("重新上传");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // After super.onCreate, ButterKnife.bind assigns the view fields and the click handler
        // through CertificationActivity_ViewBinding.
        super.onCreate(savedInstanceState);
        /**
         * 绑定View，不可省略
         */
        ButterKnife.bind(this);
    }

    @OnClick({R2.id.ll_back, R2.id.iv_identity_card_photo, R2.id.iv_hand_photo, R2.id.iv_driving_licence_photo
            , R2.id.iv_driving_licence_back_photo, R2.id.rtv_upload})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.galremex.drive.R.id.ll_back) {
            finish();
        } else if (id == com.galremex.drive.R.id.iv_identity_card_photo) {
            // type tells onActivityResult which slot the next picker result belongs to: 0 ID
            // front, 1 hand-held, 2 licence front, 3 second page. Each photo button sets it before
            // opening the picker.
            type = 0;
            initImagePickerSingle(false);
            picOne();
        } else if (id == com.galremex.drive.R.id.iv_hand_photo) {
            type = 1;
            initImagePickerSingle(false);
            picOne();
        } else if (id == com.galremex.drive.R.id.iv_driving_licence_photo) {
            type = 2;
            initImagePickerSingle(false);
            picOne();
        } else if (id == com.galremex.drive.R.id.iv_driving_licence_back_photo) {
            type = 3;
            initImagePickerSingle(false);
            picOne();
        } else if (id == com.galremex.drive.R.id.rtv_upload) {
            upLoad();
        }
    }

    /**
     * 判断图片是否全部上传
     */
    private void checkALLPhoto() {
        // Only raises the flag. Callers follow it with checkMessage so the button colour reflects
        // the new state.
        if (!StringUtils.isBlank(idCardPath) && !StringUtils.isBlank(handPath) && !StringUtils.isBlank
                (drivingLicencePath) && !StringUtils.isBlank(drivingLicenceBackPath)) {
            isAllPhoto = true;
        }
    }

    /**
     * 检查信息是否已完善，是否可点击上传
     */
    private void checkMessage() {
        // Only the background colour changes. The button stays clickable and upLoad repeats every
        // check itself, showing a toast for the first one that fails.
        if (isAllPhoto && isSameName) {
            rtvUpload.getDelegate().setBackgroundColor(getResources().getColor(com.galremex.drive.R.color.drive_theme_green));
        } else {
            rtvUpload.getDelegate().setBackgroundColor(getResources().getColor(com.galremex.drive.R.color.drive_divider_color));
        }
    }

    /**
     * 上传
     */
    private void upLoad() {
        // Checks run in slot order, and only the first missing item is reported.
        if (StringUtils.isBlank(idCardPath)) {
            ToastUtil.showMessage(mContext, "请上传身份证正面图片");
            return;
        }
        if (StringUtils.isBlank(handPath)) {
            ToastUtil.showMessage(mContext, "请上传手持身份证、驾驶证图片");
            return;
        }
        if (StringUtils.isBlank(drivingLicencePath)) {
            ToastUtil.showMessage(mContext, "请上传驾驶证正面图片");
            return;
        }
        if (StringUtils.isBlank(drivingLicenceBackPath)) {
            ToastUtil.showMessage(mContext, "请上传驾驶证副业正面图片");
            return;
        }
        // isSameName stays false until both OCR results exist, so this also blocks uploading when
        // either scan has not succeeded.
        if (!isSameName){
            ToastUtil.showMessage(mContext, "当前驾驶人信息与身份证信息不一致");
            return;
        }
        // The four uploads run strictly in sequence: ID front, hand-held, licence front, second
        // page. Each onSucceed stores its returned path and starts the next upload, and the last
        // one calls setCertification. Every onFailed dismisses the progress dialog and ends the
        // chain, while onFinish does nothing, so on success the dialog stays open until the
        // certification request finishes.
        FileLogic.UploadImage(mContext, idCardPath, DriveUrls.UploadImageIDCard, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object result) {
                APIM_ImgPath imgPath = (APIM_ImgPath) result;
                // Kept in a field because setCertification reads all four results only after the
                // last upload.
                IDCardPositive = imgPath.getResults();

                FileLogic.UploadImage(mContext, handPath, DriveUrls.UploadImageHandheldIDCard, new HttpRequest
                        .HttpCallback() {
                    @Override
                    public void onStart() {
                        showPd();
                    }

                    @Override
                    public void onSucceed(Object result) {
                        APIM_ImgPath imgPath = (APIM_ImgPath) result;
                        IDCardHand = imgPath.getResults();

                        FileLogic.UploadImage(mContext, drivingLicencePath, DriveUrls.UploadImageDrivingLicense1, new HttpRequest.HttpCallback() {
                            @Override
                            public void onStart() {
                                showPd();
                            }

                            @Override
                            public void onSucceed(Object result) {
                                APIM_ImgPath imgPath = (APIM_ImgPath) result;
                                DriverIDPositive = imgPath.getResults();

                                FileLogic.UploadImage(mContext, drivingLicenceBackPath, DriveUrls
                                        .UploadImageDrivingLicense2, new HttpRequest.HttpCallback() {
                                    @Override
                                    public void onStart() {
                                        showPd();
                                    }

                                    @Override
                                    public void onSucceed(Object result) {
                                        APIM_ImgPath imgPath = (APIM_ImgPath) result;
                                        DriverIDCopy = imgPath.getResults();

                                        setCertification();
                                    }

                                    @Override
                                    public void onFailed() {
                                        // A failed upload stops the chain here. Pressing upload
                                        // again restarts from the first image.
                                        dismissPd();
                                    }

                                    @Override
                                    public void onFinish() {
                                    }
                                });
                            }

                            @Override
                            public void onFailed() {
                                dismissPd();
                            }

                            @Override
                            public void onFinish() {
                            }
                        });
                    }

                    @Override
                    public void onFailed() {
                        dismissPd();
                    }

                    @Override
                    public void onFinish() {
                    }
                });
            }

            @Override
            public void onFailed() {
                dismissPd();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 认证请求
     */
    private void setCertification() {
        // The OCR birth value is parsed as yyyyMMdd and reformatted with dateToStr_yyyy_MM_dd.
        String birthday = DateUtil.dateToStr_yyyy_MM_dd(DateTimeUtil.getDateFromString(idCard.getBirth(),
                "yyyyMMdd"));

        // 对证件有效期进行处理
        String endTime = driverLicense.getEnd_date();
        // An 8-character end date is read as yyyyMMdd. A value shorter than 3 characters is read
        // as a number of years counted from the start date. Any other length is sent unchanged.
        if (endTime.length() == 8) {
            endTime = DateUtil.dateToStr_yyyy_MM_dd(DateTimeUtil.getDateFromString(endTime,
                    "yyyyMMdd"));
        } else if (endTime.length() < 3) {
            Date date = DateTimeUtil.getDateFromString(driverLicense.getStart_date(),
                    "yyyyMMdd");

            Calendar c = Calendar.getInstance();
            c.setTime(date);
            // Example: start 20150310 with end 6 gives 10 March 2021. A short value that is not
            // numeric makes Integer.parseInt throw NumberFormatException.
            c.add(Calendar.YEAR, Integer.parseInt(endTime));
            // Zeroing the time fields puts the due date at midnight of that day.
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);

            endTime = DateUtil.dateToStr_yyyy_MM_dd(c.getTime());
        }

        // Account fields come from the stored logged-in user info, identity fields come from the
        // ID card OCR, and the image fields come from the upload results. The pay password,
        // emergency contact and emergency phone are sent as empty strings.
        M_Certification certification = new M_Certification();
        M_ParkUserInfo userInfo = LibraryHelper.userManager().getParkUserInfo();
        certification.setCustomerInfoOID(LibraryHelper.userManager().getParkUserID());
        certification.setUserName(userInfo.getUserName());
        certification.setMobile(userInfo.getTelephone());
        certification.setPassword(userInfo.getPassword());
        certification.setPayPassword("");
        certification.setEmail(userInfo.getEmail());
        certification.setGender(idCard.getSex());
        certification.setBirthday(birthday);
        certification.setIDCardPositive(IDCardPositive);
        certification.setIDCardHand(IDCardHand);
        certification.setDriverIDPositive(DriverIDPositive);
        certification.setDriverIDCopy(DriverIDCopy);
        certification.setEmergencyContact("");
        certification.setCustomerAddress(userInfo.getAddress());
        certification.setEmergencyPhone("");
        certification.setRealName(idCard.getName());
        certification.setIDCard(idCard.getNum());
        certification.setIDCardAddress(idCard.getAddress());
        certification.setDriverIDDueTime(endTime);

        // onStart does nothing because the uploads already opened the progress dialog. onFinish
        // closes it.
        UserLogic.UserCertification(mContext, certification, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object result) {
                // On success a confirmation dialog is shown, and its button finishes the activity.
                DriveCommonDialog.showYesDialog(mContext, "上传成功", getResources()
                        .getString(com.galremex.drive.R.string.drive_certification), "确认", new DriveCommonDialog
                        .OnYesCallback() {
                    @Override
                    public void onYesClick() {
                        finish();
                    }
                });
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
        // Only image picker results for REQUEST_CODE_SELECT with data are handled. Other results
        // are ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                // The picker returns its selection under extra_result_items. Only the first item
                // is used.
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

                if (type == 0) { // 身份证
                    // The path and the OCR result are stored only in onSucceed. A failed
                    // recognition shows a network error and keeps any earlier ID photo.
                    OcrRequest.ocr_idcard(mContext, images.get(0).path, true, new OcrRequest.HttpCallback() {
                        @Override
                        public void onStart() {
                            showPd();
                        }

                        @Override
                        public void onSucceed(Object result) {
                            idCardPath = images.get(0).path;
                            images.clear();
                            checkALLPhoto();

                            idCard = (M_IdCard) result;
                            imageManager.loadLocalImageAll(idCardPath, ivIdentityCard);

                            // If either OCR result is still missing, isSameName keeps its previous
                            // value.
                            if(idCard != null && driverLicense != null){
                                if(idCard.getName().equals(driverLicense.getName())){
                                    isSameName = true;
                                }else {
                                    isSameName = false;
                                }
                            }

                            checkMessage();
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
                } else if (type == 1) { // 手持
                    // The hand-held photo needs no OCR, so it is accepted at once.
                    handPath = images.get(0).path;
                    images.clear();
                    imageManager.loadLocalImageAll(handPath, ivHand);

                    checkALLPhoto();
                    checkMessage();
                } else if (type == 2) { // 驾驶证
                    OcrRequest.ocr_driver_license(mContext, images.get(0).path, true, new OcrRequest.HttpCallback() {
                        @Override
                        public void onStart() {
                            showPd();
                        }

                        @Override
                        public void onSucceed(Object result) {
                            driverLicense = (M_DriverLicense) result;
                            // Restores the archive number from a second page scanned earlier,
                            // because the new front result replaces driverLicense.
                            if(driverLicenseBack != null){
                                driverLicense.setArchive_no(driverLicenseBack.getArchive_no());
                            }

                            String now = DateUtil.now_yyyy_MM_dd_HH_mm_ss();
                            String time = driverLicense.getEnd_date();
                            boolean isOverdue = false;

                            // Uses the same length rules as setCertification to derive the due
                            // date, then compares it with the current time through
                            // time1BeforeTime2. Example: start 20100501 with end 6 gives 1 May
                            // 2016 at midnight, which counts as overdue if now is later.
                            if (time.length() == 8) {
                                String dueTime = DateUtil.dateToStr_yyyy_MM_dd_HH_mm_ss(DateTimeUtil.getDateFromString(time, "yyyyMMdd"));
                                isOverdue = DateTimeUtil.time1BeforeTime2(dueTime, now);
                             } else if (time.length() < 3) {
                                Date date = DateTimeUtil.getDateFromString(driverLicense.getStart_date(),
                                        "yyyyMMdd");

                                Calendar c = Calendar.getInstance();
                                c.setTime(date);
                                c.add(Calendar.YEAR, Integer.parseInt(time));
                                c.set(Calendar.HOUR_OF_DAY,0);
                                c.set(Calendar.MINUTE,0);
                                c.set(Calendar.SECOND,0);

                                String dueTime = DateUtil.dateToStr_yyyy_MM_dd_HH_mm_ss(c.getTime());
                                isOverdue = DateTimeUtil.time1BeforeTime2(dueTime,now);
                            }

                            // An expired licence is rejected before its path is stored, so the
                            // slot stays unfilled.
                            if(isOverdue){
                                ToastUtil.showMessage(mContext,"上传的驾驶证已过期");
                                return;
                            }

                            if(idCard != null && driverLicense != null){
                                if(idCard.getName().equals(driverLicense.getName())){
                                    isSameName = true;
                                }else {
                                    isSameName = false;
                                }
                            }

                            // The path is stored only after the expiry check passes.
                            drivingLicencePath = images.get(0).path;
                            images.clear();

                            imageManager.loadLocalImageAll(drivingLicencePath, ivDrivingLicence);

                            checkALLPhoto();
                            checkMessage();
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
                } else if (type == 3) { // 副业
                    // Same OCR call as the front, but with false as the flag argument.
                    OcrRequest.ocr_driver_license(mContext, images.get(0).path, false, new OcrRequest
                            .HttpCallback() {
                        @Override
                        public void onStart() {
                            showPd();
                        }

                        @Override
                        public void onSucceed(Object result) {
                            drivingLicenceBackPath = images.get(0).path;
                            images.clear();

                            // If the front has not been scanned yet, the whole result is kept for
                            // later. Otherwise only its archive number is merged into
                            // driverLicense.
                            if(driverLicense == null){
                                driverLicenseBack = (M_DriverLicense) result;
                            }else {
                                driverLicense.setArchive_no(((M_DriverLicense)result).getArchive_no());
                            }

                            imageManager.loadLocalImageAll(drivingLicenceBackPath, ivDrivingLicenceBack);

                            checkALLPhoto();
                            checkMessage();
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
            }
        }
    }
}
