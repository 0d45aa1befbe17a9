/*
 * Shows one repair project for a booking. init reads the intent extras, builds the header view
 * once, then asks AccountManageLogic for the project. The callback passes the returned M_Project
 * to setProjectInfo, which fills the header, signature, title, cancel reason, work-hour rows,
 * product lists and date. repairState is read once from the intent and is used both in the request
 * and in choosing the title and sections. Views come from the generated binding, so
 * ButterKnife.bind must run before any of them is touched.
 */
package com.galremex.auto.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galremex.auto.R;
import com.galremex.auto.R2;
import com.galremex.auto.adapter.mine.CheckRepairProjectAdapter;
import com.galremex.auto.dao.AccountManageLogic;
import com.galremex.auto.model.M_Project;
import com.galremex.auto.model.apimodel.APIM_ProjectInfo;
import com.galremex.auto.util.HttpRequest;
import com.galremex.auto.view.HeaderRepairProjectView;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.Convert;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.FixedListView;

public class CheckRepairProjectActivity extends BaseActivity {

    /**
     * Intent extra keys under which callers put the values that initData reads back; the state is
     * read as an int.
     */
    public static final String INTENT_REPAIR_ID = "INTENT_REPAIR_ID";
    public static final String INTENT_PROJECT_GUID = "INTENT_PROJECT_GUID";
    public static final String INTENT_BUSINESS_OID = "INTENT_BUSINESS_OID";
    public static final String INTENT_REPAIR_STATE = "INTENT_REPAIR_STATE";

    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R2.id.iv_sign)
    ImageView ivSign;
    @BindView(R2.id.ll_sign)
    LinearLayout llSign;
    @BindView(R2.id.tv_workhour_money)
    TextView tvWorkhourMoney;
    @BindView(R2.id.tv_workhour_num)
    TextView tvWorkhourNum;
    @BindView(R2.id.ll_workhour)
    LinearLayout llWorkhour;

    @BindView(R2.id.lv_change)
    FixedListView lvChange;
    @BindView(R2.id.tv_workhour_money_change)
    TextView tvWorkhourMoneyChange;
    @BindView(R2.id.tv_workhour_num_change)
    TextView tvWorkhourNumChange;
    @BindView(R2.id.ll_workhour_change)
    LinearLayout llWorkhourChange;
    @BindView(R2.id.ll_change)
    LinearLayout llChange;
    @BindView(R2.id.lv_recommend)
    FixedListView lvRecommend;
    @BindView(R2.id.tv_date)
    TextView tvDate;
    @BindView(R2.id.ll_header)
    LinearLayout llHeader;
    @BindView(R2.id.ll_recommand)
    LinearLayout llRecommand;
    @BindView(R2.id.tv_cancel_reason)
    TextView tvCancelReason;
    @BindView(R2.id.ll_cancel_reason)
    LinearLayout llCancelReason;

    private CheckRepairProjectAdapter projectAdapter;
    private CheckRepairProjectAdapter changeProjectAdapter;
    /**
     * Created in initView and reused; setProjectInfo calls it without a null check, so initView
     * must run before any request result arrives.
     */
    private HeaderRepairProjectView headerRepairProjectView;

    private String repairID;
    private String BusinessOID;
    private String projectGuid;
    private int repairState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through CheckRepairProjectActivity_ViewBinding, which
        // searches the window's decor view, so the layout from setContentView must already be
        // inflated.
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_check_repair_project);
    }

    @Override
    public void init() {
        // The order matters: the extras must be read before the request uses BusinessOID,
        // projectGuid and repairState, and the header view must exist before the callback calls
        // setProjectInfo.
        initData();
        initView();
        initListener();

        appoint_repair_project_info();
    }

    private void initData() {
        repairID = getIntent().getStringExtra(INTENT_REPAIR_ID);
        BusinessOID = getIntent().getStringExtra(INTENT_BUSINESS_OID);
        projectGuid = getIntent().getStringExtra(INTENT_PROJECT_GUID);
        // A missing state becomes 0, which matches no case in setProjectInfo, so the title is left
        // as the layout sets it and no cancel reason is shown.
        repairState = getIntent().getIntExtra(INTENT_REPAIR_STATE, 0);
    }

    private void initView() {
        // The null check keeps a repeated initView from building a second header.
        if (headerRepairProjectView == null) {
            headerRepairProjectView = new HeaderRepairProjectView(mActivity);
            headerRepairProjectView.fillView("", llHeader);
        }
    }

    private void setProjectInfo(M_Project projectInfo) {
        headerRepairProjectView.setData(projectInfo, repairState);


        // A blank signature URL hides the whole signature block instead of showing an empty image.
        if (StringUtils.isBlank(projectInfo.getSignPic())) {
            llSign.setVisibility(View.GONE);
        } else {
            llSign.setVisibility(View.VISIBLE);
            imageManager.loadUrlImage(projectInfo.getSignPic(), ivSign);
        }

        // Hidden first so that only cases 2 and 5 below turn it back on; any other state,
        // including 0, keeps it hidden.
        llCancelReason.setVisibility(View.GONE);

        // states 5-7 concern a change of the repair project; 2 and 5 show a cancel reason
        switch (repairState) {
            case 2:
                lhTvTitle.setText("维修项目");
                llCancelReason.setVisibility(View.VISIBLE);
                tvCancelReason.setText(projectInfo.getCancelReason());
                break;
            case 3:
                lhTvTitle.setText("维修项目");
                break;
            case 4:
                lhTvTitle.setText("维修项目");
                break;
            case 1:
                lhTvTitle.setText("维修项目");
                break;
            case 5:
                lhTvTitle.setText("变更维修项目");
                llCancelReason.setVisibility(View.VISIBLE);
                tvCancelReason.setText(projectInfo.getCancelReason());
                break;
            case 6:
                lhTvTitle.setText("变更维修项目");
                break;
            case 7:
                lhTvTitle.setText("变更维修项目");
                break;
        }

        // The work-hour row is always shown, with the count prefixed by "x" and the amount
        // formatted by Convert.
        llWorkhour.setVisibility(View.VISIBLE);
        tvWorkhourNum.setText("x" + Convert.getMoneyString(projectInfo.getProjectNum()));
        tvWorkhourMoney.setText(Convert.getMoneyString3(projectInfo.getProjectMoney()));

        // Both a null and an empty product list hide the recommended section; otherwise a new
        // adapter is built over the list on every call.
        if (projectInfo.getProductList() == null || projectInfo.getProductList().isEmpty()) {
            llRecommand.setVisibility(View.GONE);
        } else {
            llRecommand.setVisibility(View.VISIBLE);
            projectAdapter = new CheckRepairProjectAdapter(mContext, projectInfo.getProductList());
            lvRecommend.setAdapter(projectAdapter);
        }

        // Only a flag of 0 hides the change section; any other value shows the changed product
        // list and the changed work-hour count and amount.
        if (projectInfo.getIsHaveChange() == 0) {
            llChange.setVisibility(View.GONE);
        } else {
            llChange.setVisibility(View.VISIBLE);
            changeProjectAdapter = new CheckRepairProjectAdapter(mContext, projectInfo.getChangeProductList());
            lvChange.setAdapter(changeProjectAdapter);

            llWorkhourChange.setVisibility(View.VISIBLE);
            tvWorkhourNumChange.setText("x" + Convert.getMoneyString2(projectInfo.getChangeProjectNum()));
            tvWorkhourMoneyChange.setText(Convert.getMoneyString3(Double.valueOf(projectInfo.getChangeProjectMoney())));
        }

        tvDate.setText(projectInfo.getAppointTime());
    }

    private void initListener() {

    }

    /**
     * The annotation takes R2 ids, which ButterKnife needs as constants in library modules, while
     * the runtime check compares against R ids, which the views actually carry.
     */
    @OnClick({R2.id.ll_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_back) {
            finish();
        }
    }

    /**
     * 维修项目列表
     */
    private void appoint_repair_project_info() {
        // repairState is passed to the request as well as used for the display.
        AccountManageLogic.appoint_repair_project_info(mContext, BusinessOID, projectGuid, repairState, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                // The progress dialog opened here is closed in onFinish.
                showPd();
            }

            @Override
            public void onSucceed(Object object) {
                // The result is cast straight to APIM_ProjectInfo, and only its nested M_Project
                // is used.
                APIM_ProjectInfo projectInfo = (APIM_ProjectInfo) object;

                M_Project project = projectInfo.getProjectInfo();
                setProjectInfo(project);
            }

            @Override
            public void onFailed() {
                // On failure a network-error toast appears and the screen keeps the layout's
                // default content.
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }
}
