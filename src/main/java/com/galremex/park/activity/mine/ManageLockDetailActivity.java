/*
 * Shows one parking lock's details to an operator and lets them lower or raise it. The first load,
 * both lock buttons and the refresh after each lock operation all start with
 * user_lock_info_operate. That method fetches the lock from the server and redraws the rows and
 * buttons. For a button press (type 1 or 2) it then asks for confirmation and hands the lock's MAC
 * and operate type to LockPresenter. The presenter's ILockView callbacks report the move to the
 * server and refetch with type 0. lockInfo is shared state: it stays null until the first
 * successful fetch and is replaced by each later one.
 */
package com.galremex.park.activity.mine;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.park.R;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.model.M_Lock;
import com.galremex.park.model.apimodel.APIM_CommonLockInfo;
import com.galremex.park.mvp.presenter.LockPresenter;
import com.galremex.park.mvp.view.ILockView;
import com.galremex.library.util.CallServer;
import com.galremex.park.util.DateTimeUtil;
import com.galremex.park.util.ImageUtil;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.CommonDialog;

/**
 * 管理车位详情（操作员/停车锁）
 */
public class ManageLockDetailActivity extends BaseActivity implements ILockView {

    /**
     * Intent extra key under which the caller passes the lock ID that init reads.
     */
    public static final String INTENT_LOCK_ID = "INTENT_LOCK_ID";
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.tv_lock_num)
    TextView tvLockNum;
    @BindView(R.id.tv_lot_name)
    TextView tvLotName;
    @BindView(R.id.tv_lot_address)
    TextView tvLotAddress;
    @BindView(R.id.ll_shoufei)
    LinearLayout llShoufei;
    @BindView(R.id.ll_appointment_time)
    LinearLayout llAppointmentTime;
    @BindView(R.id.ll_appointment_effective_time)
    LinearLayout llAppointmentEffectiveTime;
    @BindView(R.id.tv_park_start_time)
    TextView tvParkStartTime;
    @BindView(R.id.ll_park_start_time)
    LinearLayout llParkStartTime;
    @BindView(R.id.tv_park_long_time)
    TextView tvParkLongTime;
    @BindView(R.id.ll_park_long_time)
    LinearLayout llParkLongTime;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.ll_pay_type)
    LinearLayout llPayType;
    @BindView(R.id.tv_down_lock)
    RoundTextView tvDownLock;
    @BindView(R.id.tv_up_lock)
    RoundTextView tvUpLock;
    @BindView(R.id.ll_tip)
    LinearLayout llTip;
    @BindView(R.id.tv_appointment_time)
    TextView tvAppointmentTime;

    private Context mContext;
    private String lockID;//从另外界面传递过来
    /**
     * Null until a fetch returns status 1. The picture tap checks it for null, and the presenter
     * calls are reached only after such a fetch.
     */
    private M_Lock lockInfo;//接口返回后

    /**
     * Receives this activity as its ILockView, whose downLockSuccess and queryLockSuccess
     * overrides carry the lock flows on.
     */
    private LockPresenter lockPresenter;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_manage_lock_detail);
    }

    @Override
    public void init() {
        mContext=this;

        lockPresenter = new LockPresenter(this, mContext);

        lockID=getIntent().getStringExtra(INTENT_LOCK_ID);//得到车位ID

        lhTvTitle.setText("车位详情");

        // Of these three rows only llAppointmentTime is made visible later, when a fetched lock
        // has an appointment; the other two stay hidden.
        llShoufei.setVisibility(View.GONE);
        llAppointmentTime.setVisibility(View.GONE);
        llAppointmentEffectiveTime.setVisibility(View.GONE);

        //请求数据
        user_lock_info_operate(0);
    }


    /**
     * Back, lot picture and both lock buttons route here. The lock buttons do not act on the data
     * already shown; they refetch the lock, so the appointment check and the confirmation use the
     * server's current state.
     */
    @OnClick({R.id.ll_back, R.id.ll_lock_address, R.id.tv_up_lock, R.id.tv_down_lock})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // RESULT_OK is returned on every back press, whether or not the lock was operated.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.ll_lock_address://看图
                // The picture tap does nothing before the first successful fetch or when the lot
                // has no picture.
                if(lockInfo!=null&&!StringUtils.isBlank(lockInfo.getLotPicture())){
                    ImageUtil.browserPics(lockInfo.getLotPicture(), mContext);
                }
                break;
            case R.id.tv_up_lock://升锁，需确认车辆已驶离
                user_lock_info_operate(2);
                break;
            case R.id.tv_down_lock://降锁,需要等下降的时候再调用user_lock_operate_down
                user_lock_info_operate(1);
                break;
        }
    }

    /**
     * 获取停车场锁车信息/操作车锁（升降锁）
     *  type 0是data,1下降，2升锁
     */
    private void user_lock_info_operate(final int type){
        // Both callbacks dismiss this progress dialog on every path.
        showPd();

        String url = Urls.USER_LOCK_INFO_OPERATE;
        StringRequest request = new StringRequest(url, RequestMethod.GET);// 默认的是GET请求方式
        // Every request in this class carries the same two parameters: the signed-in user's ID and
        // this screen's lockID.
        request.add("userID", ParkHelper.userManager().getUserID());//用户ID
        request.add("lockID", lockID);//车锁ID

        SimpleResponseListener listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                dismissPd();
                // Any exception here, including a malformed body or a missing lock object, is
                // reported as a network error rather than as a server message.
                try{
                    String json = response.get();//直接获取服务器返回的Json格式的字符串
                    APIM_CommonLockInfo apim_commonLockInfo= JsonUtil.jsonToObject(json,APIM_CommonLockInfo.class);

                    // Status 1 means success. Any other status shows the server's info text and
                    // leaves the views and lockInfo unchanged.
                    if(apim_commonLockInfo.getStatus()==1) {
                        lockInfo=apim_commonLockInfo.getLockInfo();

                        //锁的信息
                        tvLockNum.setText(lockInfo.getCode());
                        tvLotName.setText(lockInfo.getLotName());
                        tvLotAddress.setText(lockInfo.getLotAddress());

                        //预约使用
                        if(lockInfo.getIsAppoint()==1){
                            llTip.setVisibility(View.VISIBLE);
                            llAppointmentTime.setVisibility(View.VISIBLE);

                            tvAppointmentTime.setText(lockInfo.getBeginTime());

                            //锁的状态
                            tvDownLock.setVisibility(View.GONE);
                            tvUpLock.setVisibility(View.GONE);
                            //停车信息
                            llParkStartTime.setVisibility(View.GONE);
                            llParkLongTime.setVisibility(View.GONE);
                            llPayType.setVisibility(View.GONE);

                        }else{
                            llTip.setVisibility(View.GONE);

                            //锁的状态
                            switch (lockInfo.getIsRecord()){
                                case 0://降锁
                                    tvDownLock.setVisibility(View.VISIBLE);
                                    tvUpLock.setVisibility(View.GONE);
                                    //停车信息
                                    llParkStartTime.setVisibility(View.GONE);
                                    llParkLongTime.setVisibility(View.GONE);
                                    llPayType.setVisibility(View.GONE);
                                    break;
                                case 1://升锁
                                    tvDownLock.setVisibility(View.GONE);
                                    tvUpLock.setVisibility(View.VISIBLE);
                                    //停车信息
                                    llParkStartTime.setVisibility(View.VISIBLE);
                                    llParkLongTime.setVisibility(View.VISIBLE);
                                    llPayType.setVisibility(View.VISIBLE);

                                    tvParkStartTime.setText(lockInfo.getBeginTime());
                                    // The getRecordMin value is formatted for display by
                                    // DateTimeUtil.getTimeLong.
                                    tvParkLongTime.setText(DateTimeUtil.getTimeLong(lockInfo.getRecordMin()));
                                    // Money type 0 shows the free label; any other value shows the
                                    // temporary-parking label.
                                    tvPayType.setText(lockInfo.getMoneyType()==0?"免费":"临停");
                                    break;
                            }
                        }

                        // Type 0 stops after redrawing. For 1 or 2 the appointment flag is checked
                        // again on the fresh data, because the button was pressed on older data; a
                        // reserved lock gets only a toast.
                        if(type>0){//有预约不能操作
                            if(lockInfo.getIsAppoint()==1){
                                ToastUtil.showMessage("车位有预约，操作员不可操作");
                                return;
                            }

                            // Both branches wait for the Yes callback of a confirmation dialog;
                            // the No callback is null, so declining sends nothing. Lowering goes
                            // to downLockNet and raising to upLockNet, and the raise dialog asks
                            // the operator to confirm that the car has fully left.
                            switch (type){
                                case 1://降锁
                                    CommonDialog.showYesOrNoDialog(mContext, "确定停车？", null, null, new CommonDialog.OnYesCallback() {
                                        @Override
                                        public void onYesClick() {
                                            downLockNet();
                                        }
                                    }, null);
                                    break;
                                case 2://升锁
                                    CommonDialog.showYesOrNoDialog(mContext, "请确认车辆已经完全驶离车位，否则会造成车辆损坏！", "未驶离", "已经驶离", new CommonDialog.OnYesCallback() {
                                        @Override
                                        public void onYesClick() {
                                            upLockNet();
                                        }
                                    }, null);
                                    break;
                            }
                        }

                    }else
                        ToastUtil.showMessage(apim_commonLockInfo.getInfo());
                }catch (Exception e){
                    ToastUtil.showNetErrorMessage();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                dismissPd();
                // A transport failure only shows a toast; lockInfo and the views keep their
                // previous state.
                ToastUtil.showNetErrorMessage();
            }
        };

        //比如获取个人信息的请求 what = 0， 比如获取商品详情的请求 what = 1 以此类推...
        CallServer.getInstance().request(0, request, listener);//第一个参数标志请求，可以通过在成功的回调中的what来进行判断是哪一个请求
    }

    /**
     * 通知服务器操作员车位已降锁
     */
    private void user_lock_operate_down(){
        // Reached only through downLockSuccess. This request reports the lowered state to the
        // server and does not move the lock itself.
        showPd();

        String url = Urls.USER_LOCK_OPERATE_DOWN;
        StringRequest request = new StringRequest(url, RequestMethod.GET);// 默认的是GET请求方式
        request.add("userID", ParkHelper.userManager().getUserID());//用户ID
        request.add("lockID", lockID);//车锁ID

        SimpleResponseListener listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                dismissPd();
                try{
                    String json = response.get();//直接获取服务器返回的Json格式的字符串
                    APIM_CommonLockInfo apim_commonLockInfo= JsonUtil.jsonToObject(json,APIM_CommonLockInfo.class);

                    if(apim_commonLockInfo.getStatus()==1) {
                        // After the toast it refetches with type 0, so the screen redraws without
                        // opening another dialog.
                        ToastUtil.showMessage("车锁已降下，可以停车");
                        //更新数据
                        user_lock_info_operate(0);
                    }else
                        ToastUtil.showMessage(apim_commonLockInfo.getInfo());
                }catch (Exception e){
                    ToastUtil.showNetErrorMessage();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                dismissPd();
                ToastUtil.showNetErrorMessage();
            }
        };

        //比如获取个人信息的请求 what = 0， 比如获取商品详情的请求 what = 1 以此类推...
        CallServer.getInstance().request(0, request, listener);//第一个参数标志请求，可以通过在成功的回调中的what来进行判断是哪一个请求
    }

    /**
     * 通知服务器操作员车位已升锁
     */
    private void user_lock_operate_up(){
        // Reached only through queryLockSuccess. It tells the server the spot is released and then
        // refetches with type 0 on success.
        showPd();

        String url = Urls.USER_LOCK_OPERATE_UP;
        StringRequest request = new StringRequest(url, RequestMethod.GET);// 默认的是GET请求方式
        request.add("userID", ParkHelper.userManager().getUserID());//用户ID
        request.add("lockID", lockID);//车锁ID

        SimpleResponseListener listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                dismissPd();
                try{
                    String json = response.get();//直接获取服务器返回的Json格式的字符串
                    APIM_CommonLockInfo apim_commonLockInfo= JsonUtil.jsonToObject(json,APIM_CommonLockInfo.class);

                    if(apim_commonLockInfo.getStatus()==1) {
                        ToastUtil.showMessage("车位已被释放，请等待车锁升起");
                        //更新数据
                        user_lock_info_operate(0);
                    }else
                        ToastUtil.showMessage(apim_commonLockInfo.getInfo());
                }catch (Exception e){
                    ToastUtil.showNetErrorMessage();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                dismissPd();
                ToastUtil.showNetErrorMessage();
            }
        };

        //比如获取个人信息的请求 what = 0， 比如获取商品详情的请求 what = 1 以此类推...
        CallServer.getInstance().request(0, request, listener);//第一个参数标志请求，可以通过在成功的回调中的what来进行判断是哪一个请求
    }

    /**
     * ILockView hooks that map onto the activity's own showPd and dismissPd.
     */
    @Override
    public void hideProgressDialog() {
        dismissPd();
    }

    @Override
    public void showProgressDialog() {
        showPd();
    }

    /**
     * lockInfo is non-null here, because this runs only from the dialog opened after a successful
     * fetch.
     */
    private void downLockNet() {
        lockPresenter.downlock_net(lockInfo.getMAC(), lockInfo.getOperateType());
    }
    /**
     * Continues the lowering flow by reporting it to the server through user_lock_operate_down.
     */
    @Override
    public void downLockSuccess() {
        user_lock_operate_down();
    }

    /**
     * Same inputs as downLockNet, plus a null third argument to uplock_net.
     */
    private void upLockNet() {
        lockPresenter.uplock_net(lockInfo.getMAC(), lockInfo.getOperateType(),null);
    }

    /**
     * The raise flow continues from this callback into user_lock_operate_up.
     */
    @Override
    public void queryLockSuccess() {
        user_lock_operate_up();
    }
}
