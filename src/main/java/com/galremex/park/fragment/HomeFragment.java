package com.galremex.park.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galremex.auto.activity.home.CarManageActivity;
import com.galremex.auto.activity.home.ScanDriveLicenseActivity;
import com.galremex.auto.model.M_Activity;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Car;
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
 * Holds the default-car card, the entrances to the other modules (rent a car opens the drive
 * module through BROADCAST_TURN_TO_DRIVE) and the park section: the parking map ParkFragment with
 * its pay, private-lock and message fragments, switched by a tab row. The floating P button shows
 * the appointment / parking / nearby-lock state found by HomeFragmentPresenter.compareLock.
 */
public class HomeFragment extends BaseFragment implements HomeFragmentContract.View, ILockView {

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
    Unbinder unbinder;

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
    private int parkIndex = -1;
    /** Unread messages, on the 消息 tab. */
    private Badge msgBadge;

    /**
     * Set by the appointment dialog's down-lock, so downLockSuccess makes the parking record from
     * the appointment instead of from the lock.
     */
    private String appointmentID;
    private String downLockID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        presenter = new HomeFragmentPresenter(this, getActivity());
        lockPresenter = new LockPresenter(this, getActivity());

        parkFragments.add(new ParkFragment());
        parkFragments.add(new PayFragment());
        parkFragments.add(new PrivateLockFragment());
        parkFragments.add(new MsgFragment());
        showParkFragment(0);

        showCar(null);
        msgBadge = new QBadgeView(getActivity()).bindTarget(tvTabMsg)
                .setBadgeNumber(NewMsgDbHelper.getInstance(getActivity()).getMsgCount());
        registerReceiver(new String[]{"SHOW_MSG_NUM"});
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        super.handleReceiver(context, intent);
        if ("SHOW_MSG_NUM".equals(intent.getAction())) {
            msgBadge.setBadgeNumber(intent.getIntExtra("INTENT_MSG_COUNT", 0));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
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
        if (!StringUtils.isBlank(LibraryHelper.userManager().getAutoUserID())) {
            presenter.user_default_car();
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

    private void showCar(M_Car car) {
        defaultCar = car;
        if (car == null || StringUtils.isBlank(car.getCarID())) {
            llMyCar.setVisibility(View.GONE);
            llAddCar.setVisibility(View.VISIBLE);
        } else {
            llMyCar.setVisibility(View.VISIBLE);
            llAddCar.setVisibility(View.GONE);
            tvPlateNumber.setText(car.getPlateNumber());
            tvCarNote.setText(car.getAutoModelsName());
            if (imageManager != null) {
                imageManager.loadUrlImage(car.getAutoModelsPic(), ivCarPic);
            }
        }
    }

    /**
     * 切换停车模块子页面
     */
    private void showParkFragment(int index) {
        if (index == parkIndex) {
            return;
        }
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        Fragment target = parkFragments.get(index);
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
        ft.commitAllowingStateLoss();
        parkIndex = index;

        TextView[] tabs = {tvTabMap, tvTabPay, tvTabLock, tvTabMsg};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == index ? 0xFFFF9C2B : 0xFF666666);
        }
    }

    @OnClick({R.id.ll_my_car, R.id.ll_add_car, R.id.tv_park, R.id.tv_drive, R.id.tv_auto,
            R.id.tv_customer_service, R.id.tv_tab_map, R.id.tv_tab_pay, R.id.tv_tab_lock,
            R.id.tv_tab_msg, R.id.iv_p})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_my_car:
                startActivity(new Intent(getActivity(), CarManageActivity.class));
                break;
            case R.id.ll_add_car:
                if (isLogin()) {
                    startActivity(new Intent(getActivity(), ScanDriveLicenseActivity.class));
                }
                break;
            case R.id.tv_park:
            case R.id.tv_tab_map:
                showParkFragment(0);
                break;
            case R.id.tv_drive: // 租车：进入租车模块
                if (isLogin()) {
                    getActivity().sendBroadcast(new Intent("BROADCAST_TURN_TO_DRIVE"));
                }
                break;
            case R.id.tv_auto: // 汽服：切换到分类tab
                getActivity().sendBroadcast(new Intent("BROADCAST_CHANGE_TO_CLASSIFICATION"));
                break;
            case R.id.tv_customer_service:
                service_tel_res(Constants.SERVICE_PHONE, 0);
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
                appointmentID = appointment.getAppointmentID();
                downLockID = appointment.getLockID();
                lockPresenter.downlock_net(appointment.getMAC(), appointment.getOperateType());
            }

            @Override
            public void navigation() {
                Intent intent = new Intent(getActivity(), NavigationActivity.class);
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
        CommonDialog.showHomeNearbyLockDialog(getActivity(), result, new CommonDialog.OnNearbyLockDialogOperationCallback() {
            @Override
            public void lotDetail() {
                Intent intent = new Intent(getActivity(), LotDetailActivity.class);
                intent.putExtra("INTENT_LOT_ID", result.getLotID());
                startActivity(intent);
            }

            @Override
            public void downLock() {
                presenter.user_lock_recode_check(result.getMac(), result.getOperateType(), result.getLockID());
            }
        });
    }

    @Override
    public void noLock() {
        CommonDialog.showHomeNearbyLotDialog(getActivity(), new CommonDialog.OnYesCallback() {
            @Override
            public void onYesClick() {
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
        appointmentID = null;
        downLockID = lockID;
        lockPresenter.downlock_net(mac, operateType);
    }

    @Override
    public void queryLockSuccess() {
    }

    @Override
    public void downLockSuccess() {
        if (!StringUtils.isBlank(appointmentID)) {
            presenter.user_lock_recode_addByAppointment(appointmentID);
        } else {
            presenter.user_lock_recode_add(downLockID);
        }
    }

    @Override
    public void service_tel_res(String tel, int type) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        startActivity(intent);
    }

    @Override
    public void user_default_car_res(APIM_Car result) {
        showCar(result == null ? null : result.getMyCarInfo());
    }

    @Override
    public void update_auto_model_success(M_Car car) {
        showCar(car);
    }

    // The sections below belong to the car-service home (auto module tabs); this home does not
    // request them, so their replies never arrive here.

    @Override
    public void hot_company_list_res(APIM_Companys result) {
    }

    @Override
    public void GetRecommendProductList(List<M_RecommendProduct> list, boolean isClear, String message) {
    }

    @Override
    public void GetRecommendCategoryList(List<M_RecommendCategory> list) {
    }

    @Override
    public void first_advert_list_res(List<M_Ad> advertiseList) {
    }

    @Override
    public void timeout_res(APIM_618timeout result) {
    }

    @Override
    public void auto_rescue_exist_res(M_AutoResult result) {
    }

    @Override
    public void appActivity_activityState_res(M_AutoResult result) {
    }

    @Override
    public void appActivity_ParticipateIn_res(M_AutoResult result) {
    }

    @Override
    public void service_recommend_list_res(List<M_Service> list) {
    }

    @Override
    public void rights_recommend_list_res(List<M_Rights> list) {
    }

    @Override
    public void activity_config_list_res(List<M_Activity> list) {
    }
}
