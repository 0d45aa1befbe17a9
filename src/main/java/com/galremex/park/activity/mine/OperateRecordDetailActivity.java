/*
 * Shows one operation record passed in the Intent under "M_OperateRecord". init reads the record
 * and fills the text views. Its type field decides whether the begin-time, duration and money-type
 * rows and their dividers are shown, and which label the create-time row gets. convert formats the
 * duration, given in minutes, as days, hours and minutes.
 */
package com.galremex.park.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galremex.park.R;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.model.M_OperateRecord;

public class OperateRecordDetailActivity extends BaseActivity {


    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.tv_lockID)
    TextView tvLockID;
    @BindView(R.id.tv_lotName)
    TextView tvLotName;
    @BindView(R.id.tv_lotAddress)
    TextView tvLotAddress;
    @BindView(R.id.tv_beginTime)
    TextView tvBeginTime;
    @BindView(R.id.tv_recordMin)
    TextView tvRecordMin;
    @BindView(R.id.tv_moneyType)
    TextView tvMoneyType;
    @BindView(R.id.tv_createTime)
    TextView tvCreateTime;
    @BindView(R.id.tv_userLoginName)
    TextView tvUserLoginName;
    @BindView(R.id.ll_beginTime)
    LinearLayout llBeginTime;
    @BindView(R.id.ll_recordMin)
    LinearLayout llRecordMin;
    @BindView(R.id.ll_moneyType)
    LinearLayout llMoneyType;
    @BindView(R.id.div_beginTime)
    View divBeginTime;
    @BindView(R.id.div_recordMin)
    View divRecordMin;
    @BindView(R.id.div_moneyType)
    View divMoneyType;
    @BindView(R.id.txt_createTime)
    TextView txtCreateTime;

    private M_OperateRecord entity;
    public static final String INTENT_DATA = "INTENT_DATA";

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_operaterecord_detail);
    }

    @Override
    public void init() {

        lhTvTitle.setText("操作记录");
        // The key must match the one OperateRecordActivity uses when it starts this screen.
        entity = (M_OperateRecord) getIntent().getSerializableExtra("M_OperateRecord");
        tvLockID.setText(entity.getCode());
        tvLotName.setText(entity.getLotName());
        tvLotAddress.setText(entity.getLotAddress());
        // Type 0 shows the three extra rows with their dividers and uses one create-time label;
        // any other type hides them all and uses the other label.
        if (entity.getType() == 0) {
            llBeginTime.setVisibility(View.VISIBLE);
            llRecordMin.setVisibility(View.VISIBLE);
            llMoneyType.setVisibility(View.VISIBLE);

            divBeginTime.setVisibility(View.VISIBLE);
            divRecordMin.setVisibility(View.VISIBLE);
            divMoneyType.setVisibility(View.VISIBLE);

            tvBeginTime.setText(entity.getBeginTime());
            tvRecordMin.setText(convert(entity.getRecordMin()));
            // A moneyType of 0 picks the first label; any other value picks the second.
            tvMoneyType.setText(entity.getMoneyType() == 0 ? "免费" : "临停");
            txtCreateTime.setText("释放时间");
        }else {
            llBeginTime.setVisibility(View.GONE);
            llRecordMin.setVisibility(View.GONE);
            llMoneyType.setVisibility(View.GONE);

            divBeginTime.setVisibility(View.GONE);
            divRecordMin.setVisibility(View.GONE);
            divMoneyType.setVisibility(View.GONE);

            txtCreateTime.setText("降锁时间");
        }
        tvCreateTime.setText(entity.getCreateTime());
        tvUserLoginName.setText(entity.getUserLoginName());
    }

    /**
     * For example, 45 gives 45 minutes only, 90 gives 1 hour 30 minutes, and 1500 gives 1 day 1
     * hour 0 minutes; once days are present, hours and minutes are always printed, even when zero.
     */
    String convert(String time) {

        String s;
        // time must be a decimal integer string within int range, or Integer.parseInt throws.
        long ls = Integer.parseInt(time);

        long hour = ls / 60;//小时
        long day = hour / 24;//天
        long hours = hour % 24;

        if (day == 0) {
            if (hours == 0) {
                s = ls % 60 + "分钟";
            } else {
                s = hours + "小时" + ls % 60 + "分钟";
            }
        } else {
            s = day + "天" + hours + "小时" + ls % 60 + "分钟";
        }
        return s;
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
