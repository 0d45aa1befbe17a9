/*
 * Drives the home tab. HomeFragmentPresenter and LockPresenter do the network and lock work and
 * call back the view and *_res methods here, which fill the sections or open the next screen.
 * onActivityCreated builds the four park child fragments and asks once for the adverts,
 * recommendations, promotion and activities. refresh(), run on resume and on unhide, reloads the
 * default car, the points activity and the P button. The down-lock spans calls: a dialog stores
 * appointmentID and downLockID, LockPresenter lowers the lock, and downLockSuccess uses the stored
 * ids to create the parking record.
 */
package com.galremex.park.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galremex.auto.activity.H5Activity;
import com.galremex.auto.activity.H5PayAndMallActivity;
import com.galremex.auto.activity.home.ActivityCenterActivity;
import com.galremex.auto.activity.home.CarManageActivity;
import com.galremex.auto.activity.home.ScanDriveLicenseActivity;
import com.galremex.auto.activity.serviceAppoint.carAgency.RoadAssistanceActivity;
import com.galremex.auto.activity.serviceAppoint.carAgency.RoadAssistanceDetailActivity;
import com.galremex.auto.activity.serviceAppoint.maintain.ProjectDetailsActivity;
import com.galremex.auto.activity.store.ServicePointDetailActivity;
import com.galremex.auto.adapter.home.ActivityCenterAdapter;
import com.galremex.auto.adapter.home.HotCompanyListAdapter;
import com.galremex.auto.adapter.home.RightsRecommendListAdapter;
import com.galremex.auto.adapter.home.ServiceRecommendListAdapter;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.model.M_Activity;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Company;
import com.galremex.auto.model.M_RecommendCategory;
import com.galremex.auto.model.M_RecommendProduct;
import com.galremex.auto.model.M_Rights;
import com.galremex.auto.model.M_Service;
import com.galremex.auto.model.apimodel.APIM_618timeout;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.model.apimodel.APIM_Companys;
import com.galremex.library.model.M_Ad;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.FixedGridView;
import com.galremex.library.view.FixedListView;
import com.galremex.library.view.HeaderAdViewView;
import com.galremex.library.view.LibraryCommonDialog;
import com.galremex.park.R;
import com.galremex.park.activity.park.CountTimeActivity;
import com.galremex.park.activity.park.LotDetailActivity;
import com.galremex.park.activity.park.MyAppointmentActivity;
import com.galremex.park.activity.park.NavigationActivity;
import com.galremex.park.app.BaseFragment;
import com.galremex.park.config.Constants;
import com.galremex.park.dao.NewMsgDbHelper;
import com.galremex.park.model.M_Appointment;
import com.galremex.park.model.M_Record;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.park.mvp.contract.HomeFragmentContract;
import com.galremex.park.mvp.presenter.HomeFragmentPresenter;
import com.galremex.park.mvp.presenter.LockPresenter;
import com.galremex.park.mvp.view.ILockView;
import com.galremex.park.view.CommonDialog;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页（HomeNewActivity 的第一个tab）
 * Holds the adverts, the default-car card, the entrances to the other modules (rent a car opens
 * the drive module through BROADCAST_TURN_TO_DRIVE), the car-service sections (hot stores,
 * recommended services, rights and mall products, activities) shown as the car-service home shows
 * them, and the park section: the parking map ParkFragment with its pay, private-lock and message
 * fragments, switched by a tab row. The floating P button shows the appointment / parking /
 * nearby-lock state found by HomeFragmentPresenter.compareLock.
 */
public class HomeFragment extends BaseFragment implements HomeFragmentContract.View, ILockView {

    /**
     * The service line 客服 asks service_tel for.
     */
    private static final int SERVICE_TEL_TYPE = 1;

    @BindView(R.id.ll_my_car)
    LinearLayout llMyCar;
    @BindView(R.id.iv_car_pic)
    ImageView ivCarPic;
    @BindView(R.id.tv_plate_number)
    TextView tvPlateNumber;
    @BindView(R.id.tv_car_note)
    TextView tvCarNote;
    @BindView(R.id.ll_add_car)
    LinearLayout llAddCar;
    @BindView(R.id.tv_tab_map)
    TextView tvTabMap;
    @BindView(R.id.tv_tab_pay)
    TextView tvTabPay;
    @BindView(R.id.tv_tab_lock)
    TextView tvTabLock;
    @BindView(R.id.tv_tab_msg)
    TextView tvTabMsg;
    @BindView(R.id.iv_p)
    ImageView ivP;
    @BindView(R.id.ll_ad_container)
    LinearLayout llAdContainer;
    @BindView(R.id.ll_hot_company_list)
    LinearLayout llHotCompanyList;
    @BindView(R.id.rv_hot_company_list)
    RecyclerView rvHotCompanyList;
    @BindView(R.id.ll_service_recommend)
    LinearLayout llServiceRecommend;
    @BindView(R.id.gv_service_recommend)
    FixedGridView gvServiceRecommend;
    @BindView(R.id.ll_rights_recommend)
    LinearLayout llRightsRecommend;
    @BindView(R.id.rv_rights_recommend)
    RecyclerView rvRightsRecommend;
    @BindView(R.id.ll_mall_recommend)
    LinearLayout llMallRecommend;
    @BindView(R.id.ll_mall_category)
    LinearLayout llMallCategory;
    @BindView(R.id.gv_mall_product)
    FixedGridView gvMallProduct;
    @BindView(R.id.ll_activity)
    LinearLayout llActivity;
    @BindView(R.id.lv_activity)
    FixedListView lvActivity;
    /**
     * Set in onCreateView and released in onDestroyView, after which the bound views are null;
     * show() and GetRecommendCategoryList check for that.
     */
    Unbinder unbinder;

    /**
     * presenter handles the home requests and lockPresenter the BLE down-lock; their callbacks
     * land in the view methods below.
     */
    private HomeFragmentPresenter presenter;
    private LockPresenter lockPresenter;

    /**
     * 默认车辆，没有为null
     */
    private M_Car defaultCar;

    /**
     * 停车模块的子页面：地图找车位、缴费、我的车位、消息
     */
    private List<Fragment> parkFragments = new ArrayList<Fragment>();
    /**
     * Index of the park child now shown. It is -1 until the first showParkFragment, so that call
     * is never skipped.
     */
    private int parkIndex = -1;
    /** Unread messages, on the 消息 tab. */
    private Badge msgBadge;

    private HeaderAdViewView headerAdViewView;
    private HotCompanyListAdapter hotCompanyListAdapter;
    private ServiceRecommendListAdapter serviceAdapter;
    private RightsRecommendListAdapter rightsAdapter;
    /**
     * Built at construction because its list starts empty; GetRecommendProductList replaces the
     * list as a whole.
     */
    private ProductAdapter productAdapter = new ProductAdapter();
    private ActivityCenterAdapter activityAdapter;
    /**
     * The running promotion's page, set by timeout_res; null when there is none.
     */
    private String promotionUrl;

    /**
     * Set by the appointment dialog's down-lock, so downLockSuccess makes the parking record from
     * the appointment instead of from the lock.
     */
    private String appointmentID;
    /**
     * The lock whose down-lock is pending. It is used for the parking record only when
     * appointmentID is blank.
     */
    private String downLockID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; ButterKnife then binds the annotated fields to this view.
        View view = inflater.inflate(R.layout.fragment_home, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        presenter = new HomeFragmentPresenter(this, getActivity());
        lockPresenter = new LockPresenter(this, getActivity());

        // The list order is the tab order (0 map, 1 pay, 2 lock, 3 message), matching the tabs
        // array in showParkFragment and the indices in onViewClicked.
        parkFragments.add(new ParkFragment());
        parkFragments.add(new PayFragment());
        parkFragments.add(new PrivateLockFragment());
        parkFragments.add(new MsgFragment());
        showParkFragment(0);

        // Shows the add-car card until user_default_car_res arrives.
        showCar(null);
        // The badge starts from the stored unread total; each later SHOW_MSG_NUM broadcast
        // replaces it with the count it carries.
        msgBadge = new QBadgeView(getActivity()).bindTarget(tvTabMsg)
                .setBadgeNumber(NewMsgDbHelper.getInstance(getActivity()).getMsgCount());
        registerReceiver(new String[]{"SHOW_MSG_NUM"});
        // The adapters are set up before the requests below, so their replies have something to
        // fill.
        initSections();
        presenter.first_advert_list();
        presenter.hot_company_list("");
        presenter.rights_recommend_list();
        presenter.GetRecommendCategoryList();
        // An empty category and page 1 of 10. Its reply carries a blank message, so the mall
        // section is shown or hidden by the list alone.
        presenter.GetRecommendProductList("", 1, 10, false);
        presenter.timeout();
        presenter.activity_config_list();
    }

    /**
     * The car-service sections, with the car-service home's adapters; each opens what it opens
     * there.
     */
    private void initSections() {
        // Horizontal row of hot stores; tapping one opens its detail by company id.
        rvHotCompanyList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        hotCompanyListAdapter = new HotCompanyListAdapter(getActivity(), new ArrayList<M_Company>());
        rvHotCompanyList.setAdapter(hotCompanyListAdapter);
        hotCompanyListAdapter.setOnItemClickLitener(new HotCompanyListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(M_Company company) {
                Intent intent = new Intent(getActivity(), ServicePointDetailActivity.class);
                intent.putExtra("INTENT_COMPANY_ID", company.getCompanyID());
                startActivity(intent);
            }
        });

        serviceAdapter = new ServiceRecommendListAdapter(getActivity(), new ArrayList<M_Service>());
        gvServiceRecommend.setAdapter(serviceAdapter);
        gvServiceRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ProjectDetailsActivity.class);
                intent.putExtra("INTENT_SERVICE_ID", serviceAdapter.getItem(position).getServiceID());
                // Tapping a service opens its project detail. defaultCar may be null when no car
                // is set, and is passed to the screen as it is.
                intent.putExtra("INTENT_CAR_INFO", defaultCar);
                startActivity(intent);
            }
        });

        rvRightsRecommend.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rightsAdapter = new RightsRecommendListAdapter(getActivity(), new ArrayList<M_Rights>());
        rvRightsRecommend.setAdapter(rightsAdapter);
        rightsAdapter.setOnItemClickLitener(new RightsRecommendListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(M_Rights rights) {
                Intent intent = new Intent(getActivity(), H5Activity.class);
                // The rights page gets type=1, the rights id and the auto user id in its query
                // string.
                intent.putExtra("INTENT_URL", AutoUrls.H5_RIGHTS_DETAIL + "?type=1&rightsID=" + rights.getRightsID()
                        + "&userID=" + LibraryHelper.userManager().getAutoUserID());
                startActivity(intent);
            }
        });

        gvMallProduct.setAdapter(productAdapter);
        gvMallProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), H5PayAndMallActivity.class);
                // Reads the adapter's current list, which a category tap may have replaced, so the
                // position matches the rows on screen.
                intent.putExtra("INTENT_URL", productAdapter.products.get(position).getProductURL());
                startActivity(intent);
            }
        });

        activityAdapter = new ActivityCenterAdapter(getActivity(), new ArrayList<M_Activity>());
        lvActivity.setAdapter(activityAdapter);
        activityAdapter.setItemDetailClick(new ActivityCenterAdapter.ItemDetailClick() {
            @Override
            public void onItemDetailClick(M_Activity activity) {
                // Any activity opens the activity centre, not the tapped activity itself.
                startActivity(new Intent(getActivity(), ActivityCenterActivity.class));
            }
        });
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        super.handleReceiver(context, intent);
        // Only SHOW_MSG_NUM is registered here; a broadcast without the count extra sets the badge
        // to 0.
        if ("SHOW_MSG_NUM".equals(intent.getAction())) {
            msgBadge.setBadgeNumber(intent.getIntExtra("INTENT_MSG_COUNT", 0));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs while the fragment is hidden behind another tab, so refresh runs only
        // when the fragment is shown; onHiddenChanged covers the switch back.
        if (!isHidden()) {
            refresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    /**
     * 刷新默认车辆和停车状态
     */
    private void refresh() {
        // Each module has its own user id: the car data needs the auto id and the P button the
        // park id. Without an id, the matching card or button is reset.
        if (!StringUtils.isBlank(LibraryHelper.userManager().getAutoUserID())) {
            presenter.user_default_car();
            presenter.appActivity_activityState();
        } else {
            showCar(null);
        }
        if (!StringUtils.isBlank(LibraryHelper.userManager().getParkUserID())) {
            presenter.comparePImg();
        } else {
            ivP.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        presenter.cancelAll();
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 是否有默认车辆，没有则提示添加
     */
    public boolean hasCar() {
        // A car counts only if its id is non-blank. Otherwise an add-car prompt is shown and false
        // is returned at once, before the user answers.
        if (defaultCar != null && !StringUtils.isBlank(defaultCar.getCarID())) {
            return true;
        }
        LibraryCommonDialog.showYesOrNoDialog(getActivity(), "", "请先添加您的车辆", "取消", "添加车辆",
                new LibraryCommonDialog.OnYesCallback() {
                    @Override
                    public void onYesClick() {
                        startActivity(new Intent(getActivity(), ScanDriveLicenseActivity.class));
                    }
                }, null);
        return false;
    }

    /**
     * The one place that updates defaultCar and the car card. For a car with an id it also asks
     * for that car's recommended services, so the service section follows the car.
     */
    private void showCar(M_Car car) {
        // defaultCar is stored even for a null car or one without an id, so hasCar and the screens
        // opened later see the car last shown.
        defaultCar = car;
        if (car == null || StringUtils.isBlank(car.getCarID())) {
            llMyCar.setVisibility(View.GONE);
            llAddCar.setVisibility(View.VISIBLE);
        } else {
            llMyCar.setVisibility(View.VISIBLE);
            llAddCar.setVisibility(View.GONE);
            tvPlateNumber.setText(car.getPlateNumber());
            tvCarNote.setText(car.getAutoModelsName());
            // The picture is skipped while imageManager is null.
            if (imageManager != null) {
                imageManager.loadUrlImage(car.getAutoModelsPic(), ivCarPic);
            }
            // the services recommended for this car
            presenter.service_recommend_list(car.getCarID(), car.getPlateNumber(), "");
        }
    }

    /**
     * 切换停车模块子页面
     */
    private void showParkFragment(int index) {
        // Selecting the tab already shown does nothing.
        if (index == parkIndex) {
            return;
        }
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        Fragment target = parkFragments.get(index);
        // Children are added on first show and afterwards only hidden or shown, so each keeps its
        // state between tab switches.
        if (!target.isAdded()) {
            ft.add(R.id.fl_park_content, target);
        }
        for (int i = 0; i < parkFragments.size(); i++) {
            if (i == index) {
                ft.show(parkFragments.get(i));
            } else if (parkFragments.get(i).isAdded()) {
                ft.hide(parkFragments.get(i));
            }
        }
        // Allowing state loss lets a tab switch committed after onSaveInstanceState go through
        // instead of throwing.
        ft.commitAllowingStateLoss();
        parkIndex = index;

        TextView[] tabs = {tvTabMap, tvTabPay, tvTabLock, tvTabMsg};
        for (int i = 0; i < tabs.length; i++) {
            // The selected tab gets the highlight colour and the others grey.
            tabs[i].setTextColor(i == index ? 0xFFFF9C2B : 0xFF666666);
        }
    }

    /**
     * One handler serves every clickable view listed here, dispatched on the view id.
     */
    @OnClick({R.id.ll_my_car, R.id.ll_add_car, R.id.tv_park, R.id.tv_drive, R.id.tv_auto,
            R.id.tv_rescue, R.id.tv_customer_service, R.id.tv_activity_center, R.id.tv_tab_map,
            R.id.tv_tab_pay, R.id.tv_tab_lock, R.id.tv_tab_msg, R.id.iv_p})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_my_car:
                startActivity(new Intent(getActivity(), CarManageActivity.class));
                break;
            case R.id.ll_add_car:
                // isLogin gates adding a car, renting, rescue, the pay, lock and message tabs, and
                // the P button. The car card, the parking map, 汽服, customer service and the
                // activity centre work without a login.
                if (isLogin()) {
                    startActivity(new Intent(getActivity(), ScanDriveLicenseActivity.class));
                }
                break;
            case R.id.tv_park:
            // The 停车 entrance and the map tab both show the parking map.
            case R.id.tv_tab_map:
                showParkFragment(0);
                break;
            case R.id.tv_drive: // 租车：进入租车模块
                if (isLogin()) {
                    getActivity().sendBroadcast(new Intent("BROADCAST_TURN_TO_DRIVE"));
                }
                break;
            case R.id.tv_auto: // 汽服：切换到分类tab
                // Switches to the car-service classification by broadcast only, and does not check
                // login.
                getActivity().sendBroadcast(new Intent("BROADCAST_CHANGE_TO_CLASSIFICATION"));
                break;
            case R.id.tv_rescue: // 救援：进行中的救援打开详情，否则申请救援
                // hasCar runs only once the user is logged in, and shows its own add-car prompt;
                // the rescue check then uses the default car's id.
                if (isLogin() && hasCar()) {
                    presenter.auto_rescue_exist(defaultCar.getCarID());
                }
                break;
            case R.id.tv_customer_service:
                presenter.service_tel(SERVICE_TEL_TYPE);
                break;
            case R.id.tv_activity_center: // 进行中的促销，否则活动中心
                // promotionUrl is set by timeout_res. Before that reply, or when the promotion has
                // ended, this opens the activity centre.
                if (promotionUrl != null && promotionUrl.length() > 0) {
                    Intent intent = new Intent(getActivity(), H5Activity.class);
                    intent.putExtra(H5Activity.INTENT_TITLE, "活动详情");
                    intent.putExtra(H5Activity.INTENT_URL, promotionUrl);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), ActivityCenterActivity.class));
                }
                break;
            case R.id.tv_tab_pay:
                if (isLogin()) {
                    showParkFragment(1);
                }
                break;
            case R.id.tv_tab_lock:
                if (isLogin()) {
                    showParkFragment(2);
                }
                break;
            case R.id.tv_tab_msg:
                if (isLogin()) {
                    showParkFragment(3);
                }
                break;
            case R.id.iv_p: // 我的停车状态
                if (isLogin()) {
                    presenter.compareLock(true);
                }
                break;
        }
    }

    @Override
    public void showProgressDialog() {
        showPd();
    }

    @Override
    public void hideProgressDialog() {
        dismissPd();
    }

    @Override
    public void showPImg(boolean showPImg) {
        ivP.setVisibility(showPImg ? View.VISIBLE : View.GONE);
    }

    /**
     * 有使用中的预约
     */
    @Override
    public void user_appointment_info_use_res(final M_Appointment appointment) {
        // Each action of the appointment dialog runs on its own; lowering the lock starts the
        // record flow that ends in downLockSuccess.
        CommonDialog.showHomeAppointDialog(getActivity(), appointment, new CommonDialog.OnAppointDialogOperationCallback() {
            @Override
            public void appointDetail() {
                startActivity(new Intent(getActivity(), MyAppointmentActivity.class));
            }

            @Override
            public void lotDetail() {
                Intent intent = new Intent(getActivity(), LotDetailActivity.class);
                intent.putExtra("INTENT_LOT_ID", appointment.getLotID());
                startActivity(intent);
            }

            @Override
            public void downLock() {
                // Both ids are stored before the lock is lowered, so downLockSuccess can file the
                // record against this appointment.
                appointmentID = appointment.getAppointmentID();
                downLockID = appointment.getLockID();
                lockPresenter.downlock_net(appointment.getMAC(), appointment.getOperateType());
            }

            @Override
            public void navigation() {
                Intent intent = new Intent(getActivity(), NavigationActivity.class);
                // The coordinates are parsed from the appointment; Double.valueOf throws on a null
                // or malformed value.
                intent.putExtra("INTENT_END_LON", Double.valueOf(appointment.getLongitude()));
                intent.putExtra("INTENT_END_LAT", Double.valueOf(appointment.getLatitude()));
                startActivity(intent);
            }

            @Override
            public void cancelAppoint() {
                CommonDialog.showYesOrNoDialog(getActivity(), "确定取消预约？", null, null, new CommonDialog.OnYesCallback() {
                    @Override
                    public void onYesClick() {
                        showPd();
                        presenter.user_appointment_cancel(appointment.getAppointmentID());
                    }
                }, null);
            }
        });
    }

    /**
     * 有正在停车的记录
     */
    @Override
    public void user_lock_info_use_res(final M_Record record) {
        CommonDialog.showHomeRecordDialog(getActivity(), record, new CommonDialog.OnRecordDialogOperationCallback() {
            @Override
            public void recordDetail() {
                Intent intent = new Intent(getActivity(), CountTimeActivity.class);
                intent.putExtra("INTENT_RECORD_ID", record.getRecordID());
                startActivity(intent);
            }

            @Override
            public void stopCountTime() {
                // Ending the parking first asks for confirmation, then requests a payment for this
                // record id.
                CommonDialog.showYesOrNoDialog(getActivity(), "确定结束停车？", null, null, new CommonDialog.OnYesCallback() {
                    @Override
                    public void onYesClick() {
                        presenter.user_pay_add(record.getRecordID());
                    }
                }, null);
            }
        });
    }

    /**
     * 附近扫描到空闲的锁
     */
    @Override
    public void common_macList_lock_lot_res(final CommonResult result) {
        // The nearby-lock dialog offers the lot's detail or lowering the scanned lock.
        CommonDialog.showHomeNearbyLockDialog(getActivity(), result, new CommonDialog.OnNearbyLockDialogOperationCallback() {
            @Override
            public void lotDetail() {
                Intent intent = new Intent(getActivity(), LotDetailActivity.class);
                intent.putExtra("INTENT_LOT_ID", result.getLotID());
                startActivity(intent);
            }

            @Override
            public void downLock() {
                // Only asks for the record check with the scanned mac, operate type and lock id;
                // nothing is lowered here.
                presenter.user_lock_recode_check(result.getMac(), result.getOperateType(), result.getLockID());
            }
        });
    }

    @Override
    public void noLock() {
        CommonDialog.showHomeNearbyLotDialog(getActivity(), new CommonDialog.OnYesCallback() {
            @Override
            public void onYesClick() {
                // Accepting switches to the map tab to look for a lot.
                showParkFragment(0);
            }
        });
    }

    /**
     * 无预约，降锁后生成停车记录
     * HomeFragmentPresenter passes the lock id first, then the scanned mac and its operate type.
     */
    @Override
    public void noAppointDownLock(String lockID, String mac, int operateType) {
        // Clearing appointmentID matters: a value left by an earlier appointment down-lock would
        // otherwise make downLockSuccess create the record from that appointment.
        appointmentID = null;
        downLockID = lockID;
        lockPresenter.downlock_net(mac, operateType);
    }

    @Override
    public void queryLockSuccess() {
    }

    @Override
    public void downLockSuccess() {
        // A blank appointmentID means a lock lowered without an appointment, so the record is made
        // from downLockID.
        if (!StringUtils.isBlank(appointmentID)) {
            presenter.user_lock_recode_addByAppointment(appointmentID);
        } else {
            presenter.user_lock_recode_add(downLockID);
        }
    }

    @Override
    public void service_tel_res(String tel, int type) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        startActivity(intent);
    }

    @Override
    public void user_default_car_res(APIM_Car result) {
        // A null reply, or one without a car id, shows the add-car card.
        showCar(result == null ? null : result.getMyCarInfo());
    }

    @Override
    public void update_auto_model_success(M_Car car) {
        showCar(car);
    }

    // The car-service sections, shown as the car-service home (auto.fragment.HomeFragment) shows
    // the same replies; a section with nothing to show is hidden.

    @Override
    public void hot_company_list_res(APIM_Companys result) {
        // show() sets the visibility from the list, and the adapter is filled only when the
        // section is visible, so an empty reply hides the old rows without replacing them.
        List<M_Company> list = result == null ? null : result.getCompanyList();
        if (show(llHotCompanyList, list)) {
            hotCompanyListAdapter.setData(list);
        }
    }

    @Override
    public void GetRecommendProductList(List<M_RecommendProduct> list, boolean isClear, String message) {
        // message is the category asked for: a category's answer, even an empty one, only refills
        // the rows, so the section and its categories stay
        if (!StringUtils.isBlank(message) || show(llMallRecommend, list)) {
            productAdapter.products = list;
            productAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The mall's recommended categories: tapping one shows its products.
     */
    @Override
    public void GetRecommendCategoryList(List<M_RecommendCategory> list) {
        // A null list, or a reply after the views are unbound, leaves the current categories; any
        // other list replaces them all.
        if (llMallCategory == null || list == null) {
            return;
        }
        llMallCategory.removeAllViews();
        for (final M_RecommendCategory category : list) {
            TextView tv = new TextView(getActivity());
            tv.setText(category.getName());
            tv.setTextColor(0xFF666666);
            // The padding is in pixels, so it is not scaled by screen density.
            tv.setPadding(24, 12, 24, 12);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks for page 1 of 10 for the tapped category id. The reply carries that id
                    // as its message, so it refills the rows without hiding the section.
                    presenter.GetRecommendProductList(category.getId(), 1, 10, false);
                }
            });
            llMallCategory.addView(tv);
        }
    }

    @Override
    public void first_advert_list_res(List<M_Ad> advertiseList) {
        // An empty or missing list hides the advert container and leaves any existing advert view
        // untouched.
        if (!show(llAdContainer, advertiseList)) {
            return;
        }
        // The advert view is built into the container once; later replies only swap its data.
        if (headerAdViewView == null) {
            headerAdViewView = new HeaderAdViewView(getActivity());
            headerAdViewView.fillView(advertiseList, llAdContainer);
        } else {
            headerAdViewView.setData(advertiseList);
        }
    }

    @Override
    public void timeout_res(APIM_618timeout result) {
        // No reply, no data or an ended promotion all clear promotionUrl, which sends the activity
        // button to the activity centre.
        if (result == null || result.getData() == null || result.getData().isTimeOut()) {
            promotionUrl = null;
        } else {
            promotionUrl = result.getData().getPopUrl();
        }
    }

    @Override
    public void auto_rescue_exist_res(M_AutoResult result) {
        // A rescue already under way opens its detail; otherwise a new rescue request.
        if (result != null && result.getRescueID() != null && result.getRescueID().length() > 0) {
            Intent intent = new Intent(getActivity(), RoadAssistanceDetailActivity.class);
            intent.putExtra(RoadAssistanceDetailActivity.INTENT_RESCUE_ID, result.getRescueID());
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), RoadAssistanceActivity.class);
            intent.putExtra(RoadAssistanceActivity.INTENT_CAR, defaultCar);
            startActivity(intent);
        }
    }

    @Override
    public void appActivity_activityState_res(M_AutoResult result) {
        // While the points activity runs (state 1) and the user has not joined yet, join them.
        if (result != null && result.getActivityState() == 1 && result.getParticipateIn() == 0) {
            // The user joins without being asked; the reply's info text, if any, is shown as a
            // toast.
            presenter.appActivity_ParticipateIn();
        }
    }

    @Override
    public void appActivity_ParticipateIn_res(M_AutoResult result) {
        if (result != null && result.getInfo() != null && result.getInfo().length() > 0) {
            ToastUtil.showMessage(getActivity(), result.getInfo());
        }
    }

    @Override
    public void service_recommend_list_res(List<M_Service> list) {
        if (show(llServiceRecommend, list)) {
            serviceAdapter.setData(list, false);
        }
    }

    @Override
    public void rights_recommend_list_res(List<M_Rights> list) {
        if (show(llRightsRecommend, list)) {
            rightsAdapter.setData(list);
        }
    }

    @Override
    public void activity_config_list_res(List<M_Activity> list) {
        if (show(llActivity, list)) {
            activityAdapter.setData(list);
        }
    }

    /**
     * Shows the section when the list has items, else hides it; false also once the view is gone.
     */
    private static boolean show(View section, List<?> list) {
        // section is null once the views are unbound, so a late reply is ignored instead of
        // crashing.
        if (section == null) {
            return false;
        }
        section.setVisibility(list == null || list.isEmpty() ? View.GONE : View.VISIBLE);
        // Returns the state just set, true exactly when the list has items: an empty list hides
        // the section and returns false.
        return section.getVisibility() == View.VISIBLE;
    }

    /**
     * The mall's recommended products, in the rows of the recommended services.
     */
    private class ProductAdapter extends BaseAdapter {

        /**
         * Replaced as a whole by GetRecommendProductList. It starts empty so the grid can be shown
         * before any reply arrives.
         */
        private List<M_RecommendProduct> products = new ArrayList<>();

        @Override
        public int getCount() {
            return products.size();
        }

        @Override
        public M_RecommendProduct getItem(int position) {
            return products.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Reuses the recommended-service row layout, so its iv, tv_serviceName and
                // tv_price views take the product's image and name.
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.auto_item_service, parent, false);
            }
            M_RecommendProduct product = getItem(position);
            // The price view shows the product's minimum sale price with 元 appended.
            imageManager.loadUrlImage(product.getShowImage(), (ImageView) convertView.findViewById(R.id.iv));
            ((TextView) convertView.findViewById(R.id.tv_serviceName)).setText(product.getProductName());
            ((TextView) convertView.findViewById(R.id.tv_price)).setText(product.getMinSalePrice() + "元");
            return convertView;
        }
    }
}
