/*
 * Shows one service, found by the id passed in by intent: its picture, name, use note, content and
 * a numbered list of its projects. init reads the extras, sets up the header, then calls net,
 * which makes the single common_service_info request and fills the views when it succeeds. The
 * choose button ends the screen with RESULT_OK, and in just-look mode it is hidden, so the screen
 * can only be closed with back.
 */
package com.galremex.auto.activity.serviceAppoint.maintain;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.dao.ServiceAppointLogic;
import com.galremex.auto.model.M_Project;
import com.galremex.auto.model.M_Service;
import com.galremex.auto.model.apimodel.APIM_Service;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.base.CommonAdapter;
import com.galremex.library.base.CommonViewHolder;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.FixedListView;
import com.galremex.park.R;

/**
 * Description: 服务项目
 */

public class MoreServiceProjectActivity extends BaseActivity {

    public static final String INTENT_SERVICE_ID = "INTENT_SERVICE_ID";
    /**
     * Boolean extra that defaults to false and hides the choose button when true.
     */
    public static final String INTENT_JUST_LOOK = "INTENT_JUST_LOOK";

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_use_note)
    TextView tvUseNote;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rtv_choose)
    RoundTextView rtvChoose;
    @BindView(R.id.lv_project)
    FixedListView lvProject;

    private String serviceID;
    private boolean justLook;

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_more_service_project);
    }

    @Override
    public void init() {
        initData();
        initView();
        initListener();
        // The request runs last, after initData has read serviceID, which it sends.
        net();
    }

    private void initData() {
        serviceID = getIntent().getStringExtra(INTENT_SERVICE_ID);
        justLook = getIntent().getBooleanExtra(INTENT_JUST_LOOK, false);
    }

    private void initView() {
        lhTvTitle.setText("服务项目");
        if(justLook) {
            rtvChoose.setVisibility(View.GONE);
        }
    }

    private void initListener() {

    }



    private void net() {
        common_service_info();
    }

    private void common_service_info() {
        // Sends the current user's id and the service id, with empty strings for the other two
        // parameters.
        ServiceAppointLogic.common_service_info(mContext, LibraryHelper.userManager().getAutoUserID(), serviceID, "", "", new HttpRequest.AutoCallback() {

            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object result) {
                APIM_Service info = (APIM_Service) result;
                final M_Service mService = info.getServiceInfo();
                // The default image is shown when the picture cannot be loaded.
                imageManager.loadUrlImage(mService.getPic(), ivPic, R.mipmap.auto_default_img);
                tvName.setText(mService.getName());
                tvUseNote.setText(mService.getUseNote());
                tvContent.setText(mService.getContent());
                // When the project list is null or empty, no adapter is set and the list shows
                // nothing.
                if(mService.getProjectList() != null && !mService.getProjectList().isEmpty()) {
                    lvProject.setAdapter(new CommonAdapter<M_Project>(mContext, R.layout.auto_item_one_grey_tv, mService.getProjectList()) {
                        @Override
                        public void convert(CommonViewHolder holder, M_Project item, int position) {
                            // Rows are numbered from one, so the first project appears as "1)"
                            // followed by its name.
                            holder.setText(R.id.tv, (position + 1) + ")" + item.getProjectName());
                        }
                    });
                }
            }

            @Override
            public void onFailed() {
                // On failure the detail views keep whatever the layout gives them and only a
                // network error toast appears.
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.rtv_choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rtv_choose:
                // No data intent is attached; the caller learns only that the service was chosen.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
