/*
 * Splash screen that waits about one second, then fetches the server time and configuration and
 * saves either those values or built-in defaults. A background thread sleeps and posts to a
 * Handler, so the request starts on the thread that ran init. The request's onFinish calls
 * openMain whether or not the request succeeded. openMain records the deep-link flag and routes to
 * the guide on first run, to automatic login when a user is stored, and to the home screen
 * otherwise.
 */
package com.galremex.park.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.park.R;
import com.galremex.park.activity.guide.GuideActivity;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.model.M_Config;
import com.galremex.park.mvp.presenter.LoginPresenter;
import com.galremex.park.mvp.view.ILoginView;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.library.util.SPUtils;

/**
 * 启动页面
 */
public class StartUpActivity extends BaseActivity implements ILoginView {
    private static final String TAG = "StartUpActivity";
    /**
     * This is the message code posted to the handler, which does not inspect it.
     */
    private static final int WAIT = 1;  //等待标志
    private Context mContext;
    private Thread mThread = null;
    private LoginPresenter loginPresenter;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_start_up);
    }

    /**
     * 初始化变量和控件
     */
    @Override
    public void init() {
        mContext = this;
        loginPresenter = new LoginPresenter(this, this);


        waitForDismiss();
    }

    /**
     * 等待指定时间后请求系统时间
     */
    private void waitForDismiss() {
        // Created with no looper argument, the handler is tied to the looper of the thread running
        // init, so commonGetTime runs there rather than on mThread.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                commonGetTime();  //获取系统时间
            }
        };

        mThread = new Thread() {

            @Override
            public void run() {
                try {
                    sleep(1000);
                    handler.sendEmptyMessage(WAIT);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };

        mThread.start();
    }

    /**
     * 开启主页面
     */
    private void openMain() {
        //接收深度链接跳转传来的参数
        Uri uri = getIntent().getData();
        boolean value = false;
        if (uri != null) {
            // A link whose rightsCenter parameter is true stores true. No link or no parameter
            // stores false, overwriting any value from an earlier launch.
            value = uri.getBooleanQueryParameter("rightsCenter", false);
        }
        SPUtils.put(mContext, "SP_CAN_OPEN_RIGHTS_CENTER", value);
        //判断是否是第一次开启应用
        SharedPreferences setPreferences = getSharedPreferences
                ("isFirstRun", 0);
        // The preferences file and the key are both named isFirstRun; a missing key counts as a
        // first run.
        boolean isFirstRun = setPreferences.getBoolean("isFirstRun", true);
        //获取编辑器
        SharedPreferences.Editor editor = setPreferences.edit();
        if (isFirstRun) {
            //第一次运行应用程序时
            //更改状态
            editor.putBoolean("isFirstRun", false);
            // commit writes synchronously, so the flag is saved before the guide opens.
            editor.commit();
            Intent intent = new Intent(mContext, GuideActivity.class);
            startActivity(intent);
            finish();
        } else {
            // With a stored user, the saved login name and password go to LoginPresenter, and this
            // activity does not finish itself on this branch.
            if (ParkHelper.userManager().getUserinfo() != null) {
                loginPresenter.user_login(ParkHelper.userManager().getUserinfo().getLoginName(),
                        ParkHelper.userManager().getPwd(), LoginPresenter.TurnEnum.AUTOMATIC_LOGIN);
            } else {
                Intent intent = new Intent(mContext, HomeNewActivity.class);
                startActivity(intent);
                finish();
            }

        }
    }

    /**
     * @功能描述: 【common-now-time】从服务器获得系统时间，并设置系统配置
     * @访问方式: GET
     */
    private void commonGetTime() {
        StringRequest jsonRequest = new StringRequest(Urls.COMMON_NOW_TIME, RequestMethod.GET);

        SimpleResponseListener listen = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
            }

            @Override
            public void onSucceed(int what, com.yanzhenjie.nohttp.rest.Response<String> response) {
                super.onSucceed(what, response);
                M_Config json = JsonUtil.jsonToObject(response.get(), M_Config.class);
                // Status 1 fills a fresh M_Config that includes the server time and the three auto
                // fields, none of which the fallback sets.
                if (json.getStatus() == 1) {
                    M_Config config = new M_Config();

                    config.setNowTime(json.getNowTime());   //校正系统时间
                    config.setAppointEffectiveMin(Integer.valueOf(json.getAppointEffectiveMin()));  //预约生效有效时间
                    config.setAppointPayMin(Integer.valueOf(json.getAppointPayMin()));  //预约待支付有效时间
                    config.setLeasePayMin(Integer.valueOf(json.getLeasePayMin()));  //归还待支付有效时间
                    config.setShareHourMoney(json.getShareHourMoney()); //共享每小时计费价格
                    config.setMoneyMin(json.getMoneyMin()); //提现最小金额
                    config.setMoneyMax(json.getMoneyMax()); //单次提现最大金额，0无上限
                    config.setShareDivided(json.getShareDivided()); //共享分成比例
                    config.setWithdrawService(json.getWithdrawService()); //提现手续费比例
                    config.setAuto_m(json.getAuto_m());
                    config.setAuto_t(json.getAuto_t());
                    config.setAuto_x(json.getAuto_x());

                    ParkHelper.appManager().saveSystemConfig(config);

                } else {
                    // Other statuses call onFailed directly so the defaults are saved; onFinish
                    // still follows, so openMain runs in this case too.
                    onFailed(what, response);   //设置系统预设置
                }
            }

            @Override
            public void onFailed(int what, com.yanzhenjie.nohttp.rest.Response<String> response) {
                super.onFailed(what, response);

                //时间获取失败，设置系统预设置
                M_Config config = new M_Config();

                // Durations are in minutes, so the lease payment window is 2 * 60 = 120 minutes.
                config.setAppointEffectiveMin(30);   //预约有效时间/分钟
                config.setAppointPayMin(30);   //预约待支付有效时间/分钟
                config.setLeasePayMin(2 * 60);   //归还待支付有效时间/分钟
                config.setShareHourMoney("10"); //共享每小时收费，默认为10
                config.setMoneyMin("1");    //提现最小金额
                config.setMoneyMax("10");     //单次提现最大金额
                config.setShareDivided("0.7");      //0.7代表共享所得70%
                config.setWithdrawService("0.001");       //提现手续费比例，默认0.1%

                ParkHelper.appManager().saveSystemConfig(config);
            }

            @Override
            public void onFinish(int what) {    //请求完成立即开启页面
                super.onFinish(what);
                // Navigation is tied to onFinish, so a failed request delays the screen change but
                // does not stop it.
                openMain();
            }
        };
        CallServer.getInstance().request(0, jsonRequest, listen);
    }

    @Override
    public void hideProgressDialog() {
        // Progress calls from LoginPresenter during automatic login use this activity's progress
        // dialog.
        dismissPd();
    }

    @Override
    public void showProgressDialog() {
        showPd();
    }
}
