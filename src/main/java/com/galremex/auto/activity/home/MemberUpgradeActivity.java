/*
 * Shows a membership upgrade screen for one car. It reads the car ID and chosen membership type
 * from the launching intent and shows the type's price. It loads the car and driver details from
 * the server, and while that runs a background thread looks up the network IP. Tapping upgrade
 * asks the server for a trade number and amount, then opens an in-app H5 payment page built from
 * them and the IP. When that page broadcasts payment success, the screen sends its own
 * upgrade-success broadcast and closes.
 */
package com.galremex.auto.activity.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galremex.auto.activity.H5PayAndMallActivity;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.dao.CarManageLogic;
import com.galremex.auto.dao.MembersManageLogic;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Member;
import com.galremex.auto.model.M_Membertype;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.util.HttpRequest;
import com.galremex.auto.view.HeaderMemberView;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.base.BaseWebViewActivity;
import com.galremex.library.util.Convert;
import com.galremex.library.util.IpUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.park.R;

/**
 * 升级会员
 */

public class MemberUpgradeActivity extends BaseActivity {

    /**
     * Intent extra keys: callers put the car ID string and a serializable M_Membertype under these
     * names.
     */
    public static final String INTENT_CAR_ID = "INTENT_CAR_ID";
    public static final String INTENT_MEMBER_TYPE = "INTENT_MEMBER_TYPE";

    private String carID;
    private M_Membertype membertype;
    /**
     * Trade number from the pre-upgrade response; stays "" until that request succeeds.
     */
    private String traderno = "";
    /**
     * Network IP written by getIp's worker thread; null until that lookup returns.
     */
    private String ip;

    private HeaderMemberView headerMemberView;

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_driver_number)
    TextView tvDriverNumber;
    @BindView(R.id.tv_driver_type)
    TextView tvDriverType;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_plate_number)
    TextView tvPlateNumber;
    @BindView(R.id.tv_autoModelsName)
    TextView tvAutoModelsName;
    @BindView(R.id.tv_car_note)
    TextView tvCarNote;
    @BindView(R.id.tv_owner)
    TextView tvOwner;
    @BindView(R.id.tv_engine_number)
    TextView tvEngineNumber;
    @BindView(R.id.tv_vin)
    TextView tvVin;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_note)
    TextView tvPriceNote;

    @Override
    public void setContentView() {
        setContentView(com.galremex.auto.R.layout.auto_activity_member_upgrade);
    }

    @Override
    public void init() {
        // initData must run first so that carID and membertype are set before initView shows the
        // price and net sends carID to the server.
        initData();
        initView();
        net();
        getIp();
    }

    private void initData(){
        carID = getIntent().getStringExtra(INTENT_CAR_ID);
        membertype = (M_Membertype) getIntent().getSerializableExtra(INTENT_MEMBER_TYPE);

        // Subscribes to the payment-success action that handleReceiver handles.
        registerReceiver(new String[]{"BROADCAST_H5_PAY_SUCCESS"});
    }

    private void initView(){
        lhTvTitle.setText("升级会员");

        headerMemberView = new HeaderMemberView(mActivity);
        // The header view is inflated into llHeader before any data is set on it.
        headerMemberView.fillView("",llHeader);
        if(membertype != null) {
            headerMemberView.setData(membertype);
        }

        tvPrice.getPaint().setFakeBoldText(true);

        if(membertype != null) {
            headerMemberView.setData(membertype);

            // The price goes through Convert.getMoneyString3, and the note reads "元/" + priceNote
            // + "年"; for example, a priceNote of 1 gives "元/1年".
            tvPrice.setText(Convert.getMoneyString3(membertype.getPrice()));
            tvPrice.getPaint().setFakeBoldText(true);
            tvPriceNote.setText("元/"+membertype.getPriceNote() + "年");
        }
    }

    private void net(){
        user_car_info();
    }

    private void getIp(){
        // The IP lookup is network I/O, so it runs on a new thread instead of the UI thread and
        // stores its result in ip.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ip = IpUtil.getNetIp();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }).start();
    }

    /**
     * Copies each field of the car record into its text view; it is called only from the car-info
     * success callback.
     */
    private void setCarInfo(M_Car myCarInfo){
        tvRealName.setText(myCarInfo.getRealName());
        tvDriverNumber.setText(myCarInfo.getDriverNumber());
        tvDriverType.setText(myCarInfo.getDriverType());
        tvTel.setText(myCarInfo.getTelephone());
        tvPlateNumber.setText(myCarInfo.getPlateNumber());
        tvAutoModelsName.setText(myCarInfo.getAutoModelsName());
        tvCarNote.setText(myCarInfo.getCarNote());
        tvOwner.setText(myCarInfo.getOwnerName());
        tvEngineNumber.setText(myCarInfo.getEngineNumber());
        tvVin.setText(myCarInfo.getVin());
    }

    private void user_car_info() {
        // When the user is not logged in, no request is made and the car fields stay as laid out.
        if(isLogin()) {
            // The progress dialog opens in onStart and closes in onFinish, so it is dismissed
            // after both success and failure.
            CarManageLogic.user_car_info(mContext, LibraryHelper.userManager().getAutoUserID(), carID, new HttpRequest.AutoCallback() {
                @Override
                public void onStart() {
                    showPd();
                }

                @Override
                public void onSucceed(Object response) {
                    // The response is cast to APIM_Car, and the car record is read from
                    // getMyCarInfo.
                    APIM_Car m = (APIM_Car) response;
                    setCarInfo(m.getMyCarInfo());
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

    private void user_member_upgrade_pre_h5(){
        // The request body carries the logged-in user's ID, carID and the selected type ID; the
        // type ID is also passed as its own argument.
        M_Member member = new M_Member();
        member.setUserID(LibraryHelper.userManager().getAutoUserID());
        member.setCarID(carID);
        member.setMemberTypeID(membertype.getMemberTypeID());
        MembersManageLogic.user_member_upgrade_pre_h5_v2(mContext,membertype.getMemberTypeID(), member, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object response) {
                M_AutoResult result = (M_AutoResult) response;
                // The trade number is kept in the field, and the amount is used only to build the
                // payment URL.
                traderno = result.getTraderno();
                double money = result.getMoney();

                Intent intent = new Intent(mContext,H5PayAndMallActivity.class);
                // Query values are appended as plain strings; for example, traderno T1 and money
                // 30 give "?traderno=T1&money=30.0&myIp=" plus ip as it stands when this callback
                // runs.
                intent.putExtra("INTENT_URL",AutoUrls.H5_PAY + "?traderno=" + traderno + "&money=" + money + "&myIp=" + ip);

                System.out.println(AutoUrls.H5_PAY + "?traderno=" + traderno + "&money=" + money + "&myIp=" + ip);

                startActivity(intent);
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
     * A single handler serves all three bound views and switches on the view id: back closes the
     * screen, protocol opens the member agreement in a web view, and upgrade starts the
     * pre-payment request.
     */
    @OnClick({R.id.ll_back, R.id.tv_protocol, R.id.rtv_upgrade})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.galremex.auto.R.id.ll_back) {
            finish();
        } else if (id == com.galremex.auto.R.id.tv_protocol) {
            Intent intentProtocol = new Intent(mContext,BaseWebViewActivity.class);
            intentProtocol.putExtra("INTENT_TITLE","会员协议");
            intentProtocol.putExtra("INTENT_URL", AutoUrls.H5_HYXY);
            intentProtocol.putExtra("INTENT_SHOW_TV_BACK",true);
            startActivity(intentProtocol);
        } else if (id == com.galremex.auto.R.id.rtv_upgrade) {
            user_member_upgrade_pre_h5();
        }
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Intents that are null or have a blank action are ignored.
        if(intent == null || StringUtils.isBlank(intent.getAction()))
            return;

        if("BROADCAST_H5_PAY_SUCCESS".equals(intent.getAction())){
            // Turns payment success into the upgrade-success broadcast, then closes this screen.
            sendBroadcast(new Intent("BROADCAST_MEMBER_UPGRADE_SUCCESS"));
            finish();
        }
    }
}
