/*
 * Header card for one car: picture, model name, plate, VIN, note, default badge, current mileage
 * and member identity. Data arrives either from setData or, when built with net set to true, from
 * a default-car request started in getView, whose success path calls setData. The show and edit
 * switches install their own click handlers, which read carInfo and the listener fields at tap
 * time, so listeners may be set after those calls. Every view write needs the bindings made in
 * getView first.
 */
package com.galremex.auto.view;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.auto.R2;
import com.galremex.auto.activity.home.SelfChooseCarActivity;
import com.galremex.auto.dao.CarManageLogic;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.HeaderViewInterface;

public class HeaderAutoBaseView extends HeaderViewInterface<String> {

    @BindView(R2.id.iv_carPic)
    ImageView ivCarPic;
    @BindView(R2.id.tv_autoModelsName)
    TextView tvAutoModelsName;
    @BindView(R2.id.tv_plateNumber)
    TextView tvPlateNumber;
    @BindView(R2.id.rtv_isDefault)
    RoundTextView rtvIsDefault;
    @BindView(R2.id.tv_vin)
    TextView tvVin;
    @BindView(R2.id.tv_carNote)
    TextView tvCarNote;
    @BindView(R2.id.iv_auto_right)
    ImageView ivAutoRight;
    @BindView(R2.id.ll_auto_info)
    LinearLayout llAutoInfo;
    @BindView(R2.id.tv_current_mileage)
    TextView tvCurrentMileage;
    @BindView(R2.id.iv_edit)
    ImageView ivEdit;
    @BindView(R2.id.rtv_memberCardInfo)
    RoundTextView rtvMemberCardInfo;

    /**
     * Receives the shown car when the info row is tapped while the right arrow is on.
     */
    private OnClickListener onClickListener;
    private OnCurrentMileageClickListener onCurrentMileageClickListener;
    /**
     * Last car passed to setData; set to null when the default-car request returns no car id,
     * while the views keep their old content.
     */
    private M_Car carInfo;
    /**
     * Remembered so that each later setData applies the same mileage visibility again.
     */
    private boolean showCurrentMileage;
    private boolean net;

    public M_Car getCarInfo() {
        return carInfo;
    }

    public HeaderAutoBaseView(Activity context) {
        super(context);
    }

    public HeaderAutoBaseView(Activity context, boolean net) {
        super(context);
        this.net = net;
    }

    @Override
    protected void getView(String s, ViewGroup rootView) {
        View headerView = mInflate.inflate(R.layout.auto_layout_auto_basic_info, rootView, false);
        if (rootView instanceof ListView) {
            ((ListView) rootView).addHeaderView(headerView);
        } else {
            rootView.addView(headerView);
        }
        ButterKnife.bind(this, headerView);
        // The request starts only after binding, because its success path writes into the bound
        // views.
        if (net) {
            user_default_car();
        }
    }

    /**
     * carInfo must not be null; its getters are called directly.
     */
    public void setData(M_Car carInfo) {
        this.carInfo = carInfo;
        tvPlateNumber.setText(carInfo.getPlateNumber());
        if (carInfo.getIsDefault() == 1) {
            rtvIsDefault.setVisibility(View.VISIBLE);
        } else {
            rtvIsDefault.setVisibility(View.GONE);
        }
        tvVin.setText("VIN: " + carInfo.getVin());

        // intValue drops the fraction, so a mileage of 12345.7 shows as "当前里程：12345KM", underlined
        // by the HTML u tag.
        String car = "当前里程：" + new Double(carInfo.getDriverMileage()).intValue() + "KM";
        tvCurrentMileage.setText(Html.fromHtml("<u>" + car + "</u>"));
        tvAutoModelsName.setText(carInfo.getAutoModelsName());
        tvCarNote.setText(carInfo.getCarNote());
        mImageManager.loadUrlImage(carInfo.getCarPic(), ivCarPic, R.mipmap.auto_default_img);
        // This runs after the default badge is set above, so showing the mileage always hides the
        // badge, even for a default car.
        if (showCurrentMileage) {
            tvCurrentMileage.setVisibility(View.VISIBLE);
            rtvIsDefault.setVisibility(View.GONE);
        } else {
            tvCurrentMileage.setVisibility(View.GONE);
        }
    }

    public void showVin(boolean isShow) {
        if (isShow) {
            tvVin.setVisibility(View.VISIBLE);
        } else {
            tvVin.setVisibility(View.GONE);
        }
    }

    public void notShowDefault() {
        rtvIsDefault.setVisibility(View.GONE);
    }

    /**
     * Also hides the default badge when turning the mileage on; turning it off does not bring the
     * badge back.
     */
    public void showCurrentMileage(boolean show) {
        this.showCurrentMileage = show;
        if (showCurrentMileage) {
            tvCurrentMileage.setVisibility(View.VISIBLE);
            rtvIsDefault.setVisibility(View.GONE);
            tvCurrentMileage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onCurrentMileageClickListener != null) {
                        onCurrentMileageClickListener.onCurrentMileageClick();
                    }

                }
            });
        } else {
            tvCurrentMileage.setVisibility(View.GONE);
        }

    }

    public void showRightArrow(boolean showRightArrow) {
        if (showRightArrow) {
            ivAutoRight.setVisibility(View.VISIBLE);
            llAutoInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickListener != null) {
                        onClickListener.onClick(carInfo);
                    }
                }
            });

        } else {
            ivAutoRight.setVisibility(View.GONE);
            // An empty handler is installed rather than none, so the row still takes taps but does
            // nothing with them.
            llAutoInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }


    /**
     * Updates only the mileage text and the stored car, so a later setData with another car will
     * replace this value.
     */
    public void setDriverMileage(double driverMileage) {
        String car = "当前里程：" + new Double(driverMileage).intValue() + "KM";
        tvCurrentMileage.setText(Html.fromHtml("<u>" + car + "</u>"));
        if (carInfo != null) {
            carInfo.setDriverMileage(driverMileage);
        }
    }

    public interface OnClickListener {
        void onClick(M_Car carInfo);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnCurrentMileageClickListener(OnCurrentMileageClickListener onCurrentMileageClickListener) {
        this.onCurrentMileageClickListener = onCurrentMileageClickListener;
    }

    public interface OnCurrentMileageClickListener {
        void onCurrentMileageClick();
    }

    /**
     * With no signed-in user id, the method returns without sending any request.
     */
    public void user_default_car() {
        String autoUserID = LibraryHelper.userManager().getAutoUserID();
        if (StringUtils.isBlank(autoUserID)) {
            return;
        }
        CarManageLogic.user_default_car(mContext, autoUserID, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object object) {
                APIM_Car apim_car = (APIM_Car) object;
                // Only a car with a non-blank car id is shown; a missing car or a blank id clears
                // carInfo instead.
                if (apim_car.getMyCarInfo() != null && !StringUtils.isBlank(apim_car.getMyCarInfo().getCarID())) {
                    HeaderAutoBaseView.this.setData(apim_car.getMyCarInfo());
                } else {
                    carInfo = null;
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailed() {
                // A failed request shows the network error message and leaves the current card
                // unchanged.
                ToastUtil.showNetErrorMessage(mContext);
            }
        });
    }

    /**
     * Makes the edit icon visible and opens the car-choosing screen in edit mode for the current
     * plate.
     */
    public void canEdit() {
        ivEdit.setVisibility(View.VISIBLE);
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plate number is read from carInfo at click time, so a tap with no car set
                // does nothing.
                if (carInfo == null) {
                    return;
                }
                Intent toEditCarInfo = new Intent(mContext, SelfChooseCarActivity.class);
                toEditCarInfo.putExtra("INTENT_IS_EDIT", true);
                toEditCarInfo.putExtra("INTENT_PLATE_NUM", carInfo.getPlateNumber());
                mContext.startActivity(toEditCarInfo);
            }
        });
    }

    /**
     * Makes the member identity badge visible and sets its text; no call here hides it again.
     */
    public void setAutoIdentity(String identity){
        rtvMemberCardInfo.setVisibility(View.VISIBLE);
        rtvMemberCardInfo.setText(identity);
    }
}
