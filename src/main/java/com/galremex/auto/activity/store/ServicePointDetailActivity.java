/*
 * Shows one service point's details: its profile, the car models it services, current activities,
 * photos and its newest customer review, plus entry points into its maintenance, repair and
 * cosmetology service lists. Startup runs two chains side by side: the review summary is requested
 * at once, while location is resolved first (asking for the permission if needed) so the distance
 * can be computed. The company request runs after location, but when no car came with the intent
 * it first fetches the user's default car once. The loaded company and car are kept in fields and
 * checked by the click handlers before opening service screens.
 */
package com.galremex.auto.activity.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;
import cn.trinea.android.common.util.ListUtils;

import com.amap.api.location.AMapLocation;
import com.flyco.roundview.RoundTextView;
import com.hedgehog.ratingbar.RatingBar;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.galremex.auto.R;
import com.galremex.auto.adapter.serviceAppoint.ActivityAdapter;
import com.galremex.auto.adapter.store.AutoModelsAdapter;
import com.galremex.auto.dao.CarManageLogic;
import com.galremex.auto.dao.CommentLogic;
import com.galremex.auto.dao.ServiceAppointLogic;
import com.galremex.auto.model.M_Assess;
import com.galremex.auto.model.M_AutoModels;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Company;
import com.galremex.auto.model.apimodel.APIM_AssessPointList;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.model.apimodel.APIM_Company;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.model.M_Ad;
import com.galremex.library.util.AMapUtil;
import com.galremex.library.util.DateTimeUtil;
import com.galremex.library.util.DensityUtil;
import com.galremex.library.util.ImageUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.util.imagePicker.ImageAdapter;
import com.galremex.library.view.FixedGridView;
import com.galremex.library.view.FixedListView;
import com.galremex.library.view.HeaderAdViewView;
import com.galremex.library.view.MyScrollView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 门店详情 服务点详情
 */
public class ServicePointDetailActivity extends BaseActivity {

    /**
     * Intent extra keys. The company ID is sent to both the company and comment requests. The
     * boolean flag defaults to true when the caller leaves it out.
     */
    public static final String INTENT_COMPANY_ID = "INTENT_COMPANY_ID";
    public static final String INTENT_CAN_CLICK = "INTENT_CAN_CLICK";

    @BindView(R.id.rl_topbar)
    RelativeLayout rlTopbar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.ll_autoModels)
    LinearLayout llAutoModels;
    @BindView(R.id.fgv_autoModels)
    FixedGridView fgvAutoModels;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.tv_tag)
    RoundTextView tvTag;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.tv_commentNum)
    TextView tvCommentNum;
    @BindView(R.id.tv_recommendNum)
    TextView tvRecommendNum;
    @BindView(R.id.tv_workNum)
    TextView tvWorkNum;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.iv_maintainNum)
    ImageView ivMaintainNum;
    @BindView(R.id.tv_maintainNum)
    RoundTextView tvMaintainNum;
    @BindView(R.id.iv_repairNum)
    ImageView ivRepairNum;
    @BindView(R.id.tv_repairNum)
    RoundTextView tvRepairNum;
    @BindView(R.id.iv_cosmetologyNum)
    ImageView ivCosmetologyNum;
    @BindView(R.id.tv_cosmetologyNum)
    RoundTextView tvCosmetologyNum;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_activity)
    LinearLayout llActivity;
    @BindView(R.id.lv_activity)
    FixedListView lvActivity;
    @BindView(R.id.ll_ad_container)
    LinearLayout llAdContainer;
    @BindView(R.id.iv_ad_container)
    ImageView ivAdContainer;
    @BindView(R.id.ll_assess)
    LinearLayout llAssess;
    @BindView(R.id.ll_append)
    LinearLayout llAppend;
    @BindView(R.id.recyclerView_append)
    RecyclerView recyclerViewAppend;
    @BindView(2131493931)
    TextView tvAppendDate;
    @BindView(R.id.tv_assess_append)
    ExpandableTextView tvAssessAppend;
    @BindView(R.id.tv_merchant)
    TextView tvMerchant;
    @BindView(R.id.tv_assess)
    ExpandableTextView tvAssess;
    @BindView(R.id.tv_all_comment)
    TextView tvAllComment;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.rating_bar_assess)
    RatingBar ratingBarAssess;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(2131493943)
    TextView tvAssessName;
    @BindView(2131494015)
    TextView tvDate;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Built only when the company has photos. It then drives the photo carousel inside
     * llAdContainer.
     */
    private HeaderAdViewView headerAdViewView;

    /**
     * Read once from the intent in initData. Used for the review request, the company request, the
     * car-model screen and the full-review screen.
     */
    private String companyID;

    /**
     * Longitude then latitude, joined by a comma, as passed to the company request. It stays "0,0"
     * when the permission is denied or location fails, so the request still has a value to send.
     */
    private String center = "0,0";

    /**
     * When false, the arrows beside the three service counts are hidden and the matching click
     * cases return early. The counts themselves still show.
     */
    private boolean canClick;

    /**
     * Taken from the intent, or filled by user_default_car. When it is null at click time, the
     * service entries do nothing. When it is null at request time, an empty car ID is sent.
     */
    private M_Car carInfo;

    /**
     * Null until the company request succeeds. Every click case that reads it checks for null
     * first, so taps made before loading finishes are ignored.
     */
    private M_Company company;

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_service_point_detail);
    }

    @Override
    public void init() {
        // The review request in initData and the location step in initLocation do not wait for
        // each other. The review section can fill in before or after the company details.
        initData();
        initLocation();
        // Lets another screen close this one through a broadcast; see handleReceiver.
        registerReceiver(new String[]{"BROADCAST_TO_SELECTED"});
    }

    private void initData() {
        companyID = getIntent().getStringExtra(INTENT_COMPANY_ID);
        // Must be read before the arrows are hidden below.
        canClick = getIntent().getBooleanExtra(INTENT_CAN_CLICK, true);

        if (!canClick) {
            ivCosmetologyNum.setVisibility(View.GONE);
            ivMaintainNum.setVisibility(View.GONE);
            ivRepairNum.setVisibility(View.GONE);
        }

        carInfo = (M_Car) getIntent().getSerializableExtra("INTENT_CAR_INFO");

        // The review request needs only companyID. It is not tied to location or car data, so it
        // starts right away.
        commentAll();
    }

    /**
     * Counts attempts to fetch the default car. getData fetches only while it is 0 and raises it
     * before returning. So when the user has no default car, the second getData call goes on to
     * the company request instead of looping.
     */
    private int getCarInfo = 0; //是否已经去获取过车辆信息

    /**
     * 获取用户默认车辆
     */
    private void user_default_car(){
        // Runs only from getData when no car came with the intent. On success it stores the car,
        // or null, and calls getData again.
        CarManageLogic.user_default_car(mContext, LibraryHelper.userManager().getAutoUserID(), new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object result) {
                APIM_Car apim_car = (APIM_Car)result;

                // A missing car or a blank car ID both count as "no car". The later company
                // request then sends an empty ID.
                if(apim_car.getMyCarInfo() == null || StringUtils.isBlank(apim_car.getMyCarInfo().getCarID())){
                    carInfo = null;
                }else{
                    carInfo = apim_car.getMyCarInfo();
                }

                getData();
            }

            @Override
            public void onFailed() {
                // On failure getData is not called again, so the company details never load. The
                // progress dialog shown before getData is closed here instead of in the company
                // request's onFinish.
                ToastUtil.showNetErrorMessage(mContext);

                dismissPd();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 评价综合
     */
    private void commentAll(){
        // Asks for the review summary of this company. Only the first record of the returned page
        // is shown.
        CommentLogic.commentAll(mContext, companyID, 0, 1,
                1, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object result) {
                APIM_AssessPointList apimCommentAll = (APIM_AssessPointList) result;

                // The list is reached through several nested getters, and only its emptiness
                // decides whether the review section shows. A failed request (empty onFailed)
                // leaves the section as the layout defines it.
                if (!ListUtils.isEmpty(apimCommentAll.getData().getData().getCommentPage().getRecords())) {
                    llAssess.setVisibility(View.VISIBLE);

                    // The heading shows the total review count, not the size of the returned page.
                    tvCommentNum.setText(String.format("用户评价(%s)", apimCommentAll.getData().getData().getTotalNum()));
                    // Only the newest record is displayed. The full list is opened through
                    // tv_all_comment.
                    setAssessData(apimCommentAll.getData().getData().getCommentPage().getRecords().get(0));

                } else {
                    llAssess.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 设置评价详情数据
     * @param assessData
     */
    private void setAssessData(final M_Assess assessData){
        imageManager.loadCircleHead(assessData.getCommentHead(), ivHead);
        tvAssessName.setText(assessData.getCommentName());
        ratingBarAssess.setStar(assessData.getCommentLevel());
        tvCar.setText(assessData.getAutoModel());
        // Keeps the first ten characters of the comment timestamp and reformats them with the
        // yyyy.MM.dd pattern. A value shorter than ten characters would make substring throw.
        tvDate.setText(DateTimeUtil.dateFormat(assessData.getCommentAt().substring(0, 10), "yyyy.MM.dd"));
        tvMerchant.setText(assessData.getRecommentName());
        tvAssess.setText(assessData.getCommentContent());

        if (!StringUtils.isBlank(assessData.getCommentPicture())) {
            recyclerView.setVisibility(View.VISIBLE);

            // Picture URLs arrive as one comma-separated string. For example, two URLs joined by a
            // comma become two cells in the four-column grid below.
            ImageAdapter adapter = new ImageAdapter(mContext, Arrays.asList(assessData.getCommentPicture().split(",")));
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickLitener(new ImageAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(int position) {
                    // The viewer gets the whole comma-separated string plus the tapped index, so
                    // position must match the split order used for the adapter.
                    ImageUtil.browserPics(assessData.getCommentPicture(), mContext, position);
                }
            });
        } else {
            recyclerView.setVisibility(View.GONE);
        }

        // A flag of 0 means there is no follow-up review, so the whole append block is hidden.
        if (assessData.getIsReComment() == 0) {
            llAppend.setVisibility(View.GONE);
        } else {
            llAppend.setVisibility(View.VISIBLE);
            // getReCommentAt is a day count. 0 shows the same-day text, and for example 3 shows
            // "用户3天后追评".
            if(assessData.getReCommentAt() == 0){
                tvAppendDate.setText("用户当天追评");
            }else{
                tvAppendDate.setText(String.format("用户%s天后追评", assessData.getReCommentAt()));
            }

            tvAssessAppend.setText(assessData.getReCommentContent());

            // Follow-up pictures use the same split, grid and viewer pattern as the main review
            // pictures.
            if (!StringUtils.isBlank(assessData.getReCommentPicture())) {
                recyclerViewAppend.setVisibility(View.VISIBLE);

                ImageAdapter adapter = new ImageAdapter(mContext, Arrays.asList(assessData.getReCommentPicture().split(",")));
                recyclerViewAppend.setLayoutManager(new GridLayoutManager(mContext, 4));
                recyclerViewAppend.setHasFixedSize(true);
                recyclerViewAppend.setAdapter(adapter);

                adapter.setOnItemClickLitener(new ImageAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(int position) {
                        ImageUtil.browserPics(assessData.getReCommentPicture(), mContext, position);
                    }
                });
            } else {
                recyclerViewAppend.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化定位
     */
    private void initLocation(){
        // With the permission already granted, location starts at once. Otherwise the result
        // arrives through the request-code 1001 callbacks below.
        if (!AndPermission.hasPermission(mContext, Permission.LOCATION)) {
            requestLocationPermission();
        }else {
            getCenter();
        }
    }

    /**
     * 请求定位权限
     */
    private void requestLocationPermission(){
        // 直接请求权限。
        AndPermission.with(this)
                .requestCode(1001)
                .permission(Permission.LOCATION)
                .callback(this)
                .rationale(new RationaleListener() {
                    // Called when the user has refused before. The dialog lets them continue or
                    // cancel the request.
                    @Override
                    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                        //如果用户之前拒绝过，就告诉他为什么需要这个权限
                        AndPermission.rationaleDialog(mContext, rationale).show();
                    }
                })
                .start();
    }

    /**
     * 定位权限成功
     * @param grantPermissions
     */
    @PermissionYes(1001)
    private void getLocationYes(@NonNull List<String> grantPermissions) {
        // Same path as when the permission was already held.
        getCenter();
    }

    /**
     * 定位权限失败
     * @param deniedPermissions
     */
    @PermissionNo(1001)
    private void getLocationNo(@NonNull List<String> deniedPermissions) {
        ToastUtil.showMessage(mContext, "为了app能正常使用，请打开定位权限");

        // Without location, center stays "0,0". The progress dialog is shown here because getData
        // expects it to be open and later closes it.
        showNoCancelPd();
        getData();
    }

    /**
     * 获取用户当前地点
     */
    private void getCenter(){
        AMapUtil.getInstence().init(this, true, new AMapUtil.GetAMapListener() {
            @Override
            public void onMapListener(String city, AMapLocation location, boolean isSuccess) {
                if (isSuccess) {
                    // Longitude comes first in center, for example longitude 120.1 and latitude
                    // 30.2 give "120.1,30.2".
                    center = location.getLongitude() + "," + location.getLatitude();

                    showNoCancelPd();

                    getData();
                } else {
                    // On failure center keeps its earlier value, and the company request still
                    // runs.
                    ToastUtil.showMessage(mContext, "定位失败");

                    showNoCancelPd();

                    getData();
                }
            }
        });
    }

    /**
     * 获取门店信息
     */
    private void getData(){
        // Runs the default-car lookup at most once. With no car in the intent, the first call goes
        // to user_default_car and returns, and that method's success calls getData again with
        // getCarInfo at 1.
        if(carInfo == null && getCarInfo == 0){
            user_default_car();
            getCarInfo ++;

            return;
        }

        // Sends the company ID, the current center and the car ID, or an empty string when there
        // is no car.
        ServiceAppointLogic.company_info(mContext, companyID, center,
                carInfo != null ? carInfo.getCarID() : "", new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object result) {
                APIM_Company model = (APIM_Company)result;

                company = model.getCompanyInfo();

                // An IsCooperate value of 0 closes the screen straight away, so none of the views
                // below are filled.
                if (company.getIsCooperate() == 0) {
                    ToastUtil.showMessage(mContext, "当前门店暂停接单");

                    finish();
                } else {
                    tvName.setText(company.getName());
                    tvAddress.setText(company.getAddress());
                    // getRecommendNum is passed straight to setText, unlike getWorkNum on the next
                    // line, which is wrapped in String.valueOf.
                    tvRecommendNum.setText(company.getRecommendNum());
                    tvWorkNum.setText(String.valueOf(company.getWorkNum()));
                    tvTag.setText(company.getTag());
                    // Rounds the score to one decimal using the format's default half-even
                    // rounding, for example 4.26 gives "4.3". Locale.US keeps the decimal point a
                    // dot so Float.valueOf can parse the result. A score of 0.5 formats as ".5",
                    // which still parses as 0.5.
                    String strComment = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US)).format(company.getComment());
                    ratingBar.setStar(Float.valueOf(strComment));
                    tvDistance.setText(company.getDistance()+"km");
                    tvTime.setText("营业时间：" + company.getTime());

                    tvMaintainNum.setText(company.getMaintainNum() + "个保养项目");
                    tvRepairNum.setText(company.getRepairNum() + "个维修项目");
                    tvCosmetologyNum.setText(company.getCosmetologyNum() + "个美容项目");

                    List<M_AutoModels> autoModelsList = company.getAutoModelsList();

                    if(!ListUtils.isEmpty(autoModelsList)){
                        // Fewer than five models are all shown with no "more" arrow. Five or more
                        // show only the first four, for example seven models show four. The click
                        // handlers that open the full brand list are attached only in that branch.
                        if(autoModelsList.size()<5){
                            ivMore.setVisibility(View.GONE);

                            AutoModelsAdapter adapter = new AutoModelsAdapter(mContext, autoModelsList);
                            fgvAutoModels.setAdapter(adapter);
                        }else{
                            ivMore.setVisibility(View.VISIBLE);

                            AutoModelsAdapter adapter = new AutoModelsAdapter(mContext, autoModelsList.subList(0, 4));
                            fgvAutoModels.setAdapter(adapter);

                            fgvAutoModels.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The grid cell and the whole row both open the same brand
                                    // screen with the company ID, whichever cell is tapped.
                                    Intent intent = new Intent(mContext, RepairBrandActivity.class);
                                    intent.putExtra("INTENT_COMPANY_INFO", companyID);
                                    startActivity(intent);
                                }
                            });

                            llAutoModels.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, RepairBrandActivity.class);
                                    intent.putExtra("INTENT_COMPANY_INFO", companyID);
                                    startActivity(intent);
                                }
                            });
                        }


                    }

                    if (ListUtils.isEmpty(company.getActivityList())) {
                        llActivity.setVisibility(View.GONE);
                    } else {
                        llActivity.setVisibility(View.VISIBLE);

                        ActivityAdapter adapter = new ActivityAdapter(mContext, company.getActivityList());
                        lvActivity.setAdapter(adapter);
                    }

                    String pics = company.getPics();

                    // With no photos, the carousel container is hidden and the static image view
                    // is shown in its place.
                    if (pics == null || "".equals(pics)) {
                        llAdContainer.setVisibility(View.GONE);
                        ivAdContainer.setVisibility(View.VISIBLE);
                    } else {
                        //头部广告
                        headerAdViewView = new HeaderAdViewView(mActivity, DensityUtil.dp2px(mContext,200));
                        List<M_Ad> mAdList = new ArrayList<M_Ad>();
                        // fillView is given an empty list to attach the view to the container. The
                        // real items are passed later through setData.
                        headerAdViewView.fillView(mAdList, llAdContainer);
                        headerAdViewView.setShowType(4);

                        mAdList = new ArrayList<M_Ad>();

                        // Each comma-separated URL becomes one carousel item holding only its
                        // picture.
                        for (String str : pics.split(",")) {
                            M_Ad ad = new M_Ad();
                            ad.setPic(str);
                            mAdList.add(ad);
                        }

                        headerAdViewView.setData(mAdList);
                    }
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                // Closes the progress dialog whether the request succeeded or failed. This also
                // runs after the early finish for a paused store.
                dismissPd();
            }
        });

    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Broadcasts with a blank action are ignored before the action is compared.
        if (StringUtils.isBlank(intent.getAction())) {
            return;
        }

        // Any screen sending this action closes this one as well.
        if ("BROADCAST_TO_SELECTED".equals(intent.getAction())) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and click handlers to this activity once the base
        // class's creation step has run.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_back, R.id.ll_right, R.id.ll_maintain, R.id.ll_repair, R.id.ll_beauty, R.id.tv_all_comment,
            R.id.rtv_appoint, R.id.rtv_jishi, R.id.tv_distance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // The top-right action and both bottom buttons (rtv_appoint, rtv_jishi) are wired but
            // do nothing when tapped.
            case R.id.ll_right:
                break;
            case R.id.ll_maintain:
                // The three service entries share the same guards: the company must be loaded, a
                // car must be known and canClick must be true. A tap that fails any guard is
                // dropped without a message.
                if (company == null) {
                    return;
                }

                if (carInfo == null) {
                    return;
                }

                if (!canClick) {
                    return;
                }

                Intent maintainIntent = new Intent(mContext, ServiceTypeActivity.class);
                // The service type number picks the list on the next screen: 1 here, 2 for repair
                // and 3 for beauty. The loaded company object and car are sent with it.
                maintainIntent.putExtra("INTENT_SERVICE_TYPE", 1);
                maintainIntent.putExtra("INTENT_COMPANY_INFO", company);
                maintainIntent.putExtra("INTENT_CAR_INFO", carInfo);
                startActivity(maintainIntent);
                break;
            case R.id.ll_repair:
                if (company == null) {
                    return;
                }

                if (carInfo == null) {
                    return;
                }

                if (!canClick) {
                    return;
                }

                Intent repairIntent = new Intent(mContext, ServiceTypeActivity.class);
                repairIntent.putExtra("INTENT_SERVICE_TYPE", 2);
                repairIntent.putExtra("INTENT_COMPANY_INFO", company);
                repairIntent.putExtra("INTENT_CAR_INFO", carInfo);
                startActivity(repairIntent);
                break;
            case R.id.ll_beauty:
                if (company == null) {
                    return;
                }

                if (carInfo == null) {
                    return;
                }

                if (!canClick) {
                    return;
                }

                Intent beautyIntent = new Intent(mContext, ServiceTypeActivity.class);
                beautyIntent.putExtra("INTENT_SERVICE_TYPE", 3);
                beautyIntent.putExtra("INTENT_COMPANY_INFO", company);
                beautyIntent.putExtra("INTENT_CAR_INFO", carInfo);
                startActivity(beautyIntent);
                break;
            case R.id.tv_all_comment:
                // The full review list is opened with the company ID under the comment-ID extra
                // key.
                Intent intent = new Intent(mContext, ServicePointAssessActivity.class);
                intent.putExtra("INTENT_COMMENT_ID", companyID);
                startActivity(intent);
                break;
            case R.id.rtv_appoint:
            case R.id.rtv_jishi:
                break;
            case R.id.tv_distance:
                if (company == null) {
                    return;
                }

                // Opens navigation to the company's stored longitude and latitude, labelled with
                // its name. The tap is ignored until the company has loaded.
                AMapUtil.getInstence().openMap(mContext, company.getGLng(), company.getGLat(), company.getName());
                break;
        }
    }
}
