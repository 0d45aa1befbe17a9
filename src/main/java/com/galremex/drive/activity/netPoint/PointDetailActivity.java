/*
 * Shows one car point received through the intent, lists activities fetched from the server, and
 * lets the user start using a car there. init calls initData, initView, initListener and
 * getActivitys in that order, because the view setup and the click handlers read the carPoint and
 * isReturn values that initData takes from the intent. The action button first checks the point's
 * free car count locally, then asks the server for the user's identity. That answer leads to a
 * dialog, to opening ApplyCarActivity, or to broadcasting BROADCAST_POINT_USE_CAR with the point
 * and closing this screen. Tapping an activity row opens either an H5 page or
 * ActivityDetailActivity, depending on the activity type.
 */
package com.galremex.drive.activity.netPoint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.galremex.drive.R;
import com.galremex.drive.activity.H5Activity;
import com.galremex.drive.activity.mine.ActivityDetailActivity;
import com.galremex.drive.activity.mine.ApplyCarActivity;
import com.galremex.drive.adapter.rentCar.PointActivityAdapter;
import com.galremex.drive.config.DriveUrls;
import com.galremex.drive.dao.ActivityLogic;
import com.galremex.drive.dao.UserLogic;
import com.galremex.drive.model.M_Activity;
import com.galremex.drive.model.M_CarPoint;
import com.galremex.drive.model.M_Company;
import com.galremex.drive.model.apiModel.APIM_ActivityList;
import com.galremex.drive.model.apiModel.APIM_CompanyInfo;
import com.galremex.drive.util.HttpRequest;
import com.galremex.drive.view.DriveCommonDialog;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.Convert;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.FixedListView;

public class PointDetailActivity extends BaseActivity {

    /**
     * Extra key under which callers put the M_CarPoint as a Serializable. It is reused as the
     * extra key of the broadcast sent when the user chooses to use a car.
     */
    public static final String INTENT_CARPOINT = "INTENT_CARPOINT";

    @BindView(R.id.iv_ad_container)
    ImageView ivAdContainer;// 广告展示
    @BindView(R.id.tv_name)
    TextView tvName;// 网点名
    @BindView(R.id.tv_time)
    TextView tvTime;// 网点营业时间
    @BindView(R.id.tv_address)
    TextView tvAddress;// 网点地址
    @BindView(R.id.lv_activity)
    FixedListView lvActivity;// 活动列表
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;// 停车位总数量
    @BindView(R.id.tv_free_num)
    TextView tvFreeNum;// 空闲车辆数量

    @BindView(R.id.tv_distance)
    TextView tvDistance;// 距离
    @BindView(R.id.tv_button)
    RoundTextView tvButton;// 预定车辆/我要用车

    private PointActivityAdapter mAdapter;// 活动适配器
    private M_CarPoint carPoint;// 网点
    /**
     * Read from INTENT_ISRETURN and true when that extra is absent. Only when it is false does
     * initView make the action button visible.
     */
    private boolean isReturn;
    @Override
    public void setContentView() {
        setContentView(R.layout.drive_activity_point_detail);
    }

    @Override
    public void init() {
        initData();
        initView();
        initListener();
        getActivitys();
    }

    private void initData() {
        // carPoint gets no null check, and initView and onViewClicked dereference it, so every
        // caller must supply this extra.
        carPoint = (M_CarPoint) getIntent().getSerializableExtra(INTENT_CARPOINT);
        isReturn = getIntent().getBooleanExtra("INTENT_ISRETURN",true);

    }

    private void initView() {
        // When cars are free the button gets the green theme background. With a count of zero it
        // keeps the layout's background but stays visible, and a tap then only shows a toast.
        if(!isReturn){
            tvButton.setVisibility(View.VISIBLE);
            if(carPoint.getCarCount()>0){
                tvButton.getDelegate().setBackgroundColor(getResources().getColor(R.color.drive_theme_green));
            }
        }
        tvName.setText(carPoint.getNetName());
        // Type 1 shows the all-day label. Any other type wraps the scope string in full-width
        // parentheses, so a scope of "08:00-20:00" is shown as "（08:00-20:00）".
        tvTime.setText(carPoint.getBusinessHoursType() == 1 ? "（全天营业）" : "（" + carPoint.getBusinessHoursScope()  + "）");
        tvAddress.setText(carPoint.getNetAddress());
        tvDistance.setText(Convert.getDistance(carPoint.getDistance()));
        // A blank or missing parking count is shown as "0" instead of an empty field.
        tvTotalNum.setText(StringUtils.isBlank(carPoint.getParkingNum()) ? "0" : carPoint.getParkingNum());
        tvFreeNum.setText(String.valueOf(carPoint.getCarCount()));

        // 加载网点图片
        if (!isDestroyed()) {
            // The isDestroyed guard keeps the image loader from being handed a view of an activity
            // that is already torn down.
            imageManager.loadUrlImage(carPoint.getNetPicture(),ivAdContainer);
        }
    }

    private void initListener() {
        // 活动列表item点击事件
        lvActivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows exist only after getActivitys succeeds and sets mAdapter, so mAdapter is
                // set whenever a row can be clicked.
                M_Activity activity = mAdapter.getItem(position);
                // For type 4, the URL carries the activity MOID and the user's park ID as query
                // parameters, with an empty title. For every other type, the whole M_Activity
                // object is passed as an extra instead.
                if (activity.getActivityType() == 4) { // 奖励活动，打开H5详情
                    Intent intent = new Intent(mContext, H5Activity.class);
                    intent.putExtra("INTENT_TITLE", "");
                    intent.putExtra("INTENT_URL", DriveUrls.H5_ACTIVITY_REWARD_DETAIL
                            + "?ActivityMOID=" + activity.getActivityMOID()
                            + "&CustomerInfoOID=" + LibraryHelper.userManager().getParkUserID());
                    startActivity(intent);
                } else { // 其他活动
                    Intent intent = new Intent(mContext, ActivityDetailActivity.class);
                    intent.putExtra("INTENT_ACTIVITY", activity);
                    startActivity(intent);
                }
            }
        });
    }

    private void getActivitys() {
         // The progress dialog opens in onStart and closes in onFinish. Each successful response
         // builds a new adapter from the results and replaces the list's adapter. A failure only
         // shows the network error toast, leaving the list as it was.
         ActivityLogic.Activitys(mContext,1,1,new HttpRequest.HttpCallback(){
             @Override
             public void onStart() {
                 showPd();
             }

             @Override
             public void onSucceed(Object resultModel) {
                 APIM_ActivityList activityList = (APIM_ActivityList) resultModel;
                 mAdapter = new PointActivityAdapter(mContext,activityList.getResults());
                 lvActivity.setAdapter(mAdapter);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Until ButterKnife.bind runs, the @BindView fields are null and the @OnClick handler is
        // not attached.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_back, R.id.tv_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.tv_button://预定车辆/我要用车
                // The free car check uses the count already held in carPoint, so no identity
                // request is sent when the point has no free cars.
                if(carPoint.getCarCount()>0){

                    UserLogic.UserSIdentityQuery(mContext, new HttpRequest.HttpCallback() {
                        @Override
                        public void onStart() {
                            // A non-cancelable dialog is used here, presumably so the user cannot
                            // leave while the identity query is running.
                            showNoCancelPd();
                        }

                        @Override
                        public void onSucceed(Object resultModel) {
                            final M_Company company = ((APIM_CompanyInfo) resultModel).getResults();

                            // Only identity 2 with company car audit enabled goes through the
                            // company checks; every other user broadcasts straight away in the
                            // else branch. Inside, existing car info blocks the request. Audit
                            // value 0 shows a pending dialog, 1 broadcasts like the else branch,
                            // and any other value offers to open ApplyCarActivity with the big
                            // customer MOID.
                            if(company.getUserSIdentity() ==2 && company.isCompanyUseCarAudit()){
                                // 判断是否有申请车辆
                                if(company.getCarInfo() != null){
                                    DriveCommonDialog.showYesDialog(mContext, "", "您当前已有申请企事业用车，无法租用其他车辆。", "确认", null);
                                    return;
                                } else {
                                    if(company.getUserUseCarAudit() == 0){
                                        DriveCommonDialog.showYesDialog(mContext, "", "您的企事业用车申请尚未审批通过,当前不能使用企事业身份租车。", "确认", null);
                                        return;
                                    } else if (company.getUserUseCarAudit() == 1) {
                                        Intent intent = new Intent("BROADCAST_POINT_USE_CAR");
                                        intent.putExtra(INTENT_CARPOINT, carPoint);
                                        // Hands the point to any receiver registered for this
                                        // action, then closes this screen.
                                        sendBroadcast(intent);
                                        finish();
                                    } else {
                                        DriveCommonDialog.showYesOrNoDialog(mContext, "", "您尚未申请用车,当前无法使用企事业身份租车。", "取消", "申请用车", new DriveCommonDialog.OnYesCallback() {
                                            @Override
                                            public void onYesClick() {
                                                Intent intent1 = new Intent(mContext, ApplyCarActivity.class);
                                                intent1.putExtra("INTENT_BIG_ID", company.getCompanyInfo().getBigCustomerMOID());
                                                startActivity(intent1);
                                            }
                                        }, null);
                                    }
                                }
                            }
                            else{
                                Intent intent = new Intent("BROADCAST_POINT_USE_CAR");
                                intent.putExtra(INTENT_CARPOINT, carPoint);
                                sendBroadcast(intent);
                                finish();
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
                }else{
                    ToastUtil.showMessage(mContext,"当前网点无空闲车辆");
                }
                break;
        }
    }
}
