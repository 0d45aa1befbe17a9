/*
 * Lets a member request a company car: the user picks a start time, an end time and a vehicle type
 * and types a reason, and commit sends them with the company id from the launching intent. The
 * vehicle type list is fetched when the screen opens, and fetched again if it is still empty when
 * the type picker is opened. Each picker sets both a Date field and its formatted label. commit
 * checks the company id, both dates, the type and the reason in that order before sending, and
 * finishes with RESULT_OK on success.
 */
package com.galremex.drive.activity.mine;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.trinea.android.common.util.ListUtils;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.galremex.drive.R;
import com.galremex.drive.dao.CompanyLogic;
import com.galremex.drive.model.M_VehicleType;
import com.galremex.drive.model.apiModel.APIM_VehicleTypeList;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 企事业用车申请
 *
 * A company member applies to use a company car: the time span, the vehicle type (from
 * GetVehicleType) and the reason are sent with BigCustomerUseCarAuditAdd for the company given
 * in INTENT_BIG_ID. The application then waits for the company's approval.
 */
public class ApplyCarActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra holding the company id; without it commit refuses with a message.
     */
    public static final String INTENT_BIG_ID = "INTENT_BIG_ID";

    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextView tvVehicleType;
    private EditText etReason;

    private String BigCustomerMOID;
    /**
     * Null until chosen; the time picker callbacks keep startDate strictly before endDate.
     */
    private Date startDate, endDate;
    private M_VehicleType vehicleType;
    /**
     * Starts empty and is replaced when the type request succeeds, with a null result list stored
     * as an empty list.
     */
    private List<M_VehicleType> vehicleTypes = new ArrayList<>();

    /**
     * Shared by the labels and the request, so the text shown is exactly what is sent, at minute
     * precision to match the picker.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    @Override
    public void setContentView() {
        setContentView(R.layout.drive_activity_apply_car);
    }

    @Override
    public void init() {
        TextView lhTvTitle = (TextView) findViewById(R.id.lh_tv_title);
        lhTvTitle.setText("用车申请");
        tvStartTime = (TextView) findViewById(R.id.tv_start_time);
        tvEndTime = (TextView) findViewById(R.id.tv_end_time);
        tvVehicleType = (TextView) findViewById(R.id.tv_vehicle_type);
        etReason = (EditText) findViewById(R.id.et_reason);
        findViewById(R.id.ll_back).setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        tvVehicleType.setOnClickListener(this);
        findViewById(R.id.rtv_commit).setOnClickListener(this);

        BigCustomerMOID = getIntent().getStringExtra(INTENT_BIG_ID);
        // Fired once on open. Failures are silent, and the type picker fetches again when it finds
        // the list empty.
        GetVehicleType();
    }

    private void GetVehicleType() {
        CompanyLogic.GetVehicleType(mContext, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSucceed(Object o) {
                APIM_VehicleTypeList list = (APIM_VehicleTypeList) o;
                vehicleTypes = list.getResults() == null ? new ArrayList<M_VehicleType>() : list.getResults();
            }

            @Override
            public void onFailed() {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_back) {
            finish();
        } else if (id == R.id.tv_start_time) {
            showTimePicker(true);
        } else if (id == R.id.tv_end_time) {
            showTimePicker(false);
        } else if (id == R.id.tv_vehicle_type) {
            showVehicleTypePicker();
        } else if (id == R.id.rtv_commit) {
            commit();
        }
    }

    private void showTimePicker(final boolean isStart) {
        Calendar selected = Calendar.getInstance();
        // Preselection uses the field's own value if set; for the end picker it falls back to the
        // start time, and otherwise to now.
        Date current = isStart ? startDate : endDate;
        if (current != null) {
            selected.setTime(current);
        } else if (!isStart && startDate != null) {
            selected.setTime(startDate);
        }
        // The selectable range runs from now to one year ahead.
        Calendar rangeStart = Calendar.getInstance();
        Calendar rangeEnd = Calendar.getInstance();
        rangeEnd.add(Calendar.YEAR, 1);

        // The type array shows year, month, day, hour and minute and hides seconds.
        TimePickerView pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (isStart) {
                    // Equal times are rejected in both directions: with end at 10:00, choosing a
                    // start of 10:00 fails because date.before(endDate) is false. The old value
                    // and its label are kept.
                    if (endDate != null && !date.before(endDate)) {
                        ToastUtil.showMessage(mContext, "开始时间需早于结束时间");
                        return;
                    }
                    startDate = date;
                    tvStartTime.setText(format.format(date));
                } else {
                    if (startDate != null && !date.after(startDate)) {
                        ToastUtil.showMessage(mContext, "结束时间需晚于开始时间");
                        return;
                    }
                    endDate = date;
                    tvEndTime.setText(format.format(date));
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(18)
                .setTitleSize(20)
                .setTitleText(isStart ? "选择开始时间" : "选择结束时间")
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(ColorUtil.getColor(mContext, R.color.drive_theme_green))
                .setCancelColor(Color.BLACK)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setDate(selected)
                .setRangDate(rangeStart, rangeEnd)
                .isDialog(false)
                .build();
        pvTime.show();
    }

    private void showVehicleTypePicker() {
        // With no types loaded, the tap only starts a new fetch, and the user must tap again once
        // it arrives.
        if (ListUtils.isEmpty(vehicleTypes)) {
            ToastUtil.showMessage(mContext, "暂无可选车辆类型");
            GetVehicleType();
            return;
        }
        final List<String> names = new ArrayList<>();
        for (M_VehicleType type : vehicleTypes) {
            // Labels follow the list order, so the picker's index maps straight back into
            // vehicleTypes.
            names.add(type.getCodeName());
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Ignores any index outside the list.
                if (options1 < 0 || options1 >= vehicleTypes.size())
                    return;
                vehicleType = vehicleTypes.get(options1);
                tvVehicleType.setText(vehicleType.getCodeName());
            }
        })
                .setTitleText("选择车辆类型")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setCancelColor(ColorUtil.getColor(mContext, R.color.drive_theme_green))
                .setSubmitColor(ColorUtil.getColor(mContext, R.color.drive_theme_green))
                .setContentTextSize(18)
                .setOutSideCancelable(false)
                .build();
        pvOptions.setPicker(names);
        pvOptions.show();
    }

    private void commit() {
        // The checks run in a fixed order and stop at the first failure, each with its own
        // message.
        if (StringUtils.isBlank(BigCustomerMOID)) {
            ToastUtil.showMessage(mContext, "未获取到企事业单位信息");
            return;
        }
        if (startDate == null) {
            ToastUtil.showMessage(mContext, "请选择开始时间");
            return;
        }
        if (endDate == null) {
            ToastUtil.showMessage(mContext, "请选择结束时间");
            return;
        }
        if (vehicleType == null) {
            ToastUtil.showMessage(mContext, "请选择车辆类型");
            return;
        }
        // The reason is trimmed, so whitespace alone counts as blank.
        String reason = etReason.getText().toString().trim();
        if (StringUtils.isBlank(reason)) {
            ToastUtil.showMessage(mContext, "请填写用车事由");
            return;
        }
        // Both times are sent as formatted text, and the vehicle type by its code id rather than
        // its name.
        CompanyLogic.BigCustomerUseCarAuditAdd(mContext, BigCustomerMOID, format.format(startDate), format.format(endDate),
                reason, vehicleType.getCodeID(), new HttpRequest.HttpCallback() {
                    @Override
                    public void onStart() {
                        // The user can't dismiss the progress dialog while the request runs;
                        // onFinish closes it after both success and failure.
                        showNoCancelPd();
                    }

                    @Override
                    public void onSucceed(Object o) {
                        ToastUtil.showMessage(mContext, "申请已提交，请等待审批");
                        // RESULT_OK tells the launching screen that the application was submitted.
                        setResult(Activity.RESULT_OK);
                        finish();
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
