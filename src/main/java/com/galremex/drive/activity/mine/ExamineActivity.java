/*
 * Shows a certification review state right away from the value the caller passed in. It then asks
 * the server for the user's certification record and lets that record's state and details replace
 * what is shown. showState is the one place the state text is set. The two masking helpers turn
 * the returned name and ID number into display strings.
 */
package com.galremex.drive.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galremex.drive.R;
import com.galremex.drive.dao.UserLogic;
import com.galremex.drive.model.M_Certification;
import com.galremex.drive.model.apiModel.APIM_CertificationInfo;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;

/**
 * 实名认证 审核状态
 *
 * Opened for a certification that is waiting for review (INTENT_AUDIT_STATE 1, or 12 when the
 * documents passed and the rest is still under review) or already certified (2). It shows the
 * state and, from IS_Certification, the name and ID number on file (masked).
 */
public class ExamineActivity extends BaseActivity implements View.OnClickListener {
    public static final String INTENT_AUDIT_STATE = "INTENT_AUDIT_STATE";

    private TextView tvState;
    private TextView tvTip;
    private LinearLayout llInfo;
    private TextView tvRealName;
    private TextView tvIdCard;

    /**
     * Starts as the intent value, -1 when absent, and is overwritten only by a server state of 1,
     * 2 or 12.
     */
    private int auditState;

    @Override
    public void setContentView() {
        setContentView(R.layout.drive_activity_examine);
    }

    @Override
    public void init() {
        TextView lhTvTitle = (TextView) findViewById(R.id.lh_tv_title);
        lhTvTitle.setText("实名认证");
        tvState = (TextView) findViewById(R.id.tv_state);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        llInfo = (LinearLayout) findViewById(R.id.ll_info);
        tvRealName = (TextView) findViewById(R.id.tv_real_name);
        tvIdCard = (TextView) findViewById(R.id.tv_id_card);
        findViewById(R.id.ll_back).setOnClickListener(this);

        auditState = getIntent().getIntExtra(INTENT_AUDIT_STATE, -1);
        showState(auditState);
        IS_Certification();
    }

    private void showState(int state) {
        // Only 2 counts as certified; every other value, including -1 and unknown codes, shows the
        // under-review text.
        if (state == 2) {
            tvState.setText("已认证");
            tvTip.setText("您已通过实名认证，可以正常租车。");
        } else {
            // 1 待审核; 12 证件已通过，其余资料审核中
            tvState.setText("审核中");
            tvTip.setText("您的认证资料已提交，我们将在1个工作日内完成审核，请耐心等待。");
        }
    }

    private void IS_Certification() {
        UserLogic.IS_Certification(mContext, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object o) {
                APIM_CertificationInfo info = (APIM_CertificationInfo) o;
                M_Certification certification = info.getResults();
                if (certification == null) {
                    return;
                }
                // The state on the server wins over the one passed in.
                if (certification.getAuditState() == 1 || certification.getAuditState() == 2
                        || certification.getAuditState() == 12) {
                    auditState = certification.getAuditState();
                    showState(auditState);
                }
                // The info block appears when either value is present; the missing one shows as an
                // empty string because both masks return "" for blank input.
                if (!StringUtils.isBlank(certification.getRealName()) || !StringUtils.isBlank(certification.getIDCard())) {
                    llInfo.setVisibility(View.VISIBLE);
                    tvRealName.setText(maskName(certification.getRealName()));
                    tvIdCard.setText(maskIdCard(certification.getIDCard()));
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

    /**
     * Keeps the last character of the name: "张三丰" becomes "**丰".
     */
    private static String maskName(String name) {
        if (StringUtils.isBlank(name))
            return "";
        StringBuilder sb = new StringBuilder();
        // One star for each character but the last, so a one-character name is shown unmasked.
        for (int i = 0; i < name.length() - 1; i++) {
            sb.append('*');
        }
        return sb.append(name.charAt(name.length() - 1)).toString();
    }

    /**
     * Keeps the first 3 and last 4 characters of the ID number.
     */
    private static String maskIdCard(String id) {
        if (StringUtils.isBlank(id))
            return "";
        // Seven characters or fewer leave nothing between the kept prefix and suffix, so the value
        // is returned unmasked.
        if (id.length() <= 7)
            return id;
        StringBuilder sb = new StringBuilder(id.substring(0, 3));
        // For the 10-character value "ABCDEFGHIJ", stars fill indexes 3 to 5, giving "ABC***GHIJ".
        for (int i = 3; i < id.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(id.substring(id.length() - 4)).toString();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            finish();
        }
    }
}
