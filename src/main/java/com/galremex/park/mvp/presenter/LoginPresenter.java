/*
 * Runs the whole login sequence: password or SMS-code login, then a balance fetch, a lookup in the
 * account services behind AccountManageLogic, a refresh of that account, an IM re-login, and
 * finally local persistence and navigation. Control passes along user_login or user_login_sign,
 * then getUserMoneyInfo, then search_phone_trader, then user_money_info when a linked user ID is
 * found, and ends in loginSuccess. The steps share state through lUserInfo, lMd5Pwd and lTurnEnum.
 * The login callback sets these fields before any later step reads them. user_info refreshes the
 * saved profile on its own. imLogOut always ends in imLogin. The constructor requires the context
 * to be an Activity.
 */
package com.galremex.park.mvp.presenter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.webkit.CookieManager;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.uikit.TUIKit;
import com.tencent.qcloud.uikit.config.IMConstants;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.auto.dao.AccountManageLogic;
import com.galremex.auto.dao.IMLogic;
import com.galremex.auto.dao.MembersManageLogic;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.apimodel.IMResult;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.model.M_ParkUserInfo;
import com.galremex.library.model.apimodel.APIM_UserInfo;
import com.galremex.library.util.LibraryHelper;
import com.galremex.park.activity.HomeNewActivity;
import com.galremex.park.activity.LoginActivity;
import com.galremex.park.activity.TestSuccessActivity;
import com.galremex.park.config.Constants;
import com.galremex.park.config.Urls;
import com.galremex.park.model.apimodel.APIM_UserLogin;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.park.mvp.view.ILoginView;
import com.galremex.park.util.ActivityCollector;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.library.util.SPUtils;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.util.UserAliasSet;
import com.galremex.park.util.Util;
import com.galremex.park.util.XmppService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter implements ILoginPresenter{

    public static final String TAG = "LoginPresenter";
    private ILoginView view;
    /**
     * mContext and mActivity refer to the same object. It is used as a Context for services and
     * intents, and as an Activity for results, broadcasts and finish.
     */
    private Context mContext;
    private Activity mActivity;
    /**
     * lUserInfo, lMd5Pwd and lTurnEnum carry the login result across the asynchronous steps. A
     * second login started before the first chain ends overwrites them.
     */
    private M_ParkUserInfo lUserInfo;
    private String lMd5Pwd;
    private TurnEnum lTurnEnum;


    /**
     * Must be set before loginSuccess runs to keep the current activity open after login.
     */
    public void setNotCloseOtherPage(boolean notCloseOtherPage) {
        this.notCloseOtherPage = notCloseOtherPage;
    }

    /**
     * true代表 登录成功后 不执行关闭other activity 的方法
     * false 默认值
     */
    private boolean notCloseOtherPage;

    public LoginPresenter(ILoginView view, Context context) {
        this.view = view;
        this.mContext = context;
        // Throws ClassCastException if the context passed in is not an Activity.
        mActivity = (Activity) mContext;
    }

    /**
     * Selects where loginSuccess navigates. NORMAL_LOGIN opens HomeNewActivity only if none
     * exists, TEST_SUCCESS opens TestSuccessActivity, and AUTOMATIC_LOGIN always opens
     * HomeNewActivity. AUTOMATIC_LOGIN also clears the session when the login is refused.
     */
    public enum TurnEnum{
        NORMAL_LOGIN,
        TEST_SUCCESS,
        AUTOMATIC_LOGIN
    }

    /*
        用户登录
    */
    @Override
    public void user_login(final String loginName, final String md5Pwd, final TurnEnum turnEnum) {
        // The dialog stays up through the following steps and is hidden by whichever step ends or
        // aborts the chain.
        view.showProgressDialog();
        StringRequest userloginRequest = new StringRequest(Urls.USER_LOGIN, RequestMethod.POST);
        // The password is sent exactly as passed in; no hashing happens in this method.
        userloginRequest.add("loginName", loginName)
                .add("password", md5Pwd)
                .add("phoneType", Util.getInstance().phoneType())
                .add("hwToken", "HW_PUSH_TOKEN_PLACEHOLDER");

        OnResponseListener<String> listener = new SimpleResponseListener<String>(){
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_UserLogin apim_userLogin = JsonUtil.jsonToObject(response.get(), APIM_UserLogin.class);
                if(apim_userLogin.getStatus() == 1){

                    // These fields must be stored before getUserMoneyInfo runs, because it reads
                    // lUserInfo.getUserID() at once.
                    lUserInfo = apim_userLogin.getUserInfo();
                    lMd5Pwd = md5Pwd;
                    lTurnEnum = turnEnum;

                    // The login name is used as the phone part of the later account search string.
                    getUserMoneyInfo(loginName);
                }else{
                    ToastUtil.showMessage(apim_userLogin.getInfo());
                    view.hideProgressDialog();

                    //自动登录失败时 清除登录信息并跳转到登录界面
                    if(turnEnum == TurnEnum.AUTOMATIC_LOGIN){
                        // After a refused automatic login, this clears NoHttp's cookie store and
                        // cache, the WebView cookies, and the saved user data in both helpers,
                        // then opens LoginActivity. The current activity is not finished here.
                        NoHttp.getInitializeConfig().getCookieManager().getCookieStore().removeAll();//clear store
                        NoHttp.getInitializeConfig().getCacheStore().clear();

                        // This is android.webkit's CookieManager, which is separate from the
                        // NoHttp cookie store cleared above.
                        CookieManager.getInstance().removeAllCookie();//clear cookies

                        ParkHelper.userManager().saveUserinfo(null);
                        LibraryHelper.userManager().saveAutoUserInfo(null);
                        LibraryHelper.userManager().saveAutoUserID(null);
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    }
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                view.hideProgressDialog();
            }
        };
        CallServer.getInstance().request(0,userloginRequest,listener);
    }

    /*
        用户登录（验证码）
    */
    @Override
    public void user_login_sign(final String phone, String msg_id, String code, final TurnEnum turnEnum) {
        view.showProgressDialog();
        StringRequest userloginRequest_sign = new StringRequest(Urls.User_login_sign, RequestMethod.POST);
        userloginRequest_sign.add("phone", phone)
                .add("msg_id", msg_id)
                .add("code", code)
                .add("phoneType", Util.getInstance().phoneType())
                .add("hwToken", "HW_PUSH_TOKEN_PLACEHOLDER");
        OnResponseListener<String> listener = new SimpleResponseListener<String>(){
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);

                APIM_UserLogin apim_userLogin = JsonUtil.jsonToObject(response.get(), APIM_UserLogin.class);
                if(apim_userLogin.getStatus() == 1){
                    lUserInfo = apim_userLogin.getUserInfo();
                    // SMS login has no user-typed password, so the password saved later comes from
                    // the returned user info.
                    lMd5Pwd = apim_userLogin.getUserInfo().getPassword();
                    lTurnEnum = turnEnum;

                    getUserMoneyInfo(phone);
                }else{
                    ToastUtil.showMessage(apim_userLogin.getInfo());
                    view.hideProgressDialog();


                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                view.hideProgressDialog();
            }
        };
        CallServer.getInstance().request(0,userloginRequest_sign,listener);
    }

    /**
     * Looks up a linked user ID. If one is found, it is saved, the per-car selection cache is
     * cleared, and user_money_info runs next. A blank ID or a failed lookup goes straight to
     * loginSuccess, so this lookup never stops the login.
     */
    private void search_phone_trader(String phoneTrader, String userId) {
        AccountManageLogic.search_phone_trader(mContext, phoneTrader, userId,new HttpRequest.AutoCallback(){
            @Override
            public void onStart() {
                view.showProgressDialog();
            }

            @Override
            public void onSucceed(Object result) {
                M_AutoResult lAutoResult = (M_AutoResult) result;
                if(!StringUtils.isBlank(lAutoResult.getUserID())){
                    LibraryHelper.userManager().saveAutoUserID(lAutoResult.getUserID());
                    // The stored "selected" entry holds a car list under the same key. Each car's
                    // own entry is keyed by car ID plus "selected"; for example, car ID 12 gives
                    // the key "12selected".
                    JSONObject json = LibraryHelper.getJson("selected");
                    if(json != null){
                        List<M_Car> selected = new ArrayList<>();
                        // If getString throws, selected stays the empty list created above and the
                        // loop clears nothing.
                        try {
                            selected = com.galremex.library.util.JsonUtil.jsonToObjectList(json.getString("selected"), M_Car.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Iterator<M_Car> iterator = selected.iterator();
                        while (iterator.hasNext()){
                            M_Car next = iterator.next();
                            LibraryHelper.clearData(next.getCarID() + "selected");
                        }
                    }

                    user_money_info(lAutoResult.getUserID());
                }else{
                    loginSuccess(lUserInfo,lMd5Pwd,lTurnEnum);
                    view.hideProgressDialog();
                }
            }

            @Override
            public void onFailed() {
                view.hideProgressDialog();
                loginSuccess(lUserInfo,lMd5Pwd,lTurnEnum);
            }

            @Override
            public void onFinish() {
                view.hideProgressDialog();
            }
        });
    }

    /**
     * On status 1, saves the linked account info, restarts the IM session, and broadcasts a mall
     * login. loginSuccess sits in onFinish rather than in the outcome branches, so a bad status or
     * network error here does not stop the login from completing.
     */
    private void user_money_info(String query){
        AccountManageLogic.user_money_info(mContext, query,new HttpRequest.AutoCallback(){
            @Override
            public void onStart() {
                view.showProgressDialog();
            }

            @Override
            public void onSucceed(Object result) {
                APIM_UserInfo user_apimoduleName = (APIM_UserInfo) result;
                if(user_apimoduleName.getStatus() == 1){
                    LibraryHelper.userManager().saveAutoUserInfo(user_apimoduleName.getAutoUserInfo());
                   // Must come after saveAutoUserInfo, because imLogin reads the telephone from
                   // the saved account info.
                   imLogOut();
                    mActivity.sendBroadcast(new Intent("BROADCAST_MALL_LOGIN_SUCCESS"));
                }else{
                    ToastUtil.showMessage(user_apimoduleName.getInfo());

                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish() {
                loginSuccess(lUserInfo,lMd5Pwd,lTurnEnum);
                view.hideProgressDialog();
            }
        });
    }

    /**
     * Requires lUserInfo to be set already, because the request's userID comes from it. The phone
     * argument is used only to build the account search string.
     */
    private void getUserMoneyInfo(String phone) {
        /*
    *  金额信息
    * */
        StringRequest userMoneyInfo = new StringRequest(Urls.USER_MONEY_INFO, RequestMethod.GET);
        userMoneyInfo.add("userID", lUserInfo.getUserID());
        OnResponseListener<String> userMoneyInfoListener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                CommonResult moneyInfo = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                // The chain continues only on status 1. Otherwise a toast is shown and the dialog hidden.
                if (moneyInfo.getStatus() == 1) {

                    // The three balances are copied into lUserInfo so that loginSuccess saves them
                    // with the rest of the user.
                    lUserInfo.setMoney_give(moneyInfo.getMoney_give());
                    lUserInfo.setMoney_recharge(moneyInfo.getMoney_recharge());
                    lUserInfo.setMoney_share(moneyInfo.getMoney_share());
                    // The search string is the phone alone when the user name is blank, otherwise
                    // the phone, ";" and the user name. For example, phone "100" and name "abc"
                    // give "100;abc".
                    search_phone_trader(StringUtils.isBlank(lUserInfo.getUserName()) ? phone : phone + ";" + lUserInfo.getUserName(),lUserInfo.getUserID());
                } else {
                    ToastUtil.showMessage(moneyInfo.getInfo());
                    view.hideProgressDialog();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                view.hideProgressDialog();
           }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
            }
        };
        CallServer.getInstance().request(0, userMoneyInfo, userMoneyInfoListener);
    }

    /**
     * Ends every successful chain. It reports RESULT_OK, saves the user and password in both
     * helpers, refreshes listeners, sets the alias, starts XMPP, navigates according to turnEnum,
     * and usually finishes the current activity.
     */
    private void loginSuccess(M_ParkUserInfo userInfo, String md5Pwd, TurnEnum turnEnum) {
        // The result is set before finish() further down, so the activity that started this one
        // receives RESULT_OK.
        mActivity.setResult(Activity.RESULT_OK);
        mActivity.sendBroadcast(new Intent("BROADCAST_LOGIN_SUCCESS"));

        // The same user data is written to both the ParkHelper and LibraryHelper user managers.
        ParkHelper.userManager().saveUserinfo(userInfo);
        LibraryHelper.userManager().saveParkUserInfo(userInfo);
        ParkHelper.userManager().savePwd(md5Pwd);
        LibraryHelper.userManager().savePwd(md5Pwd);
        LibraryHelper.userManager().saveParkUserID(userInfo.getUserID());
        LibraryHelper.userManager().saveParkUserName(userInfo.getUserName());
        LibraryHelper.userManager().saveParkUserHead(userInfo.getHeadImage());
        mActivity.sendBroadcast(new Intent("BROADCAST_UPDATE_USER_INFO"));
        // Both flags are set to true on every successful login.
        SPUtils.put(mContext, "SP_CAN_OPEN_PARK_DETAIL", true);
        SPUtils.put(mContext,"SP_CAN_SHOW_DAI_ZHIFU",true) ;
        // Reads the login name back from the user info saved above, so this line must stay after
        // saveUserinfo.
        UserAliasSet.setAlias(mContext, ParkHelper.userManager().getUserinfo().getLoginName());
        // XMPP (pushed messages, the single-login check): the login name and password, off the main thread
        Constants.XMPP_USERNAME = userInfo.getLoginName();
        XmppService.login(mContext, userInfo.getLoginName(), md5Pwd);

        Intent intent = null;
        switch (turnEnum){
            case NORMAL_LOGIN:
                ToastUtil.showMessage("登录成功");
                boolean lCanTurn = true;
                // Scans the open activities. If a HomeNewActivity already exists, no new one is
                // started; for example, a login opened from the home screen just returns to it.
                Iterator<Activity> iterator = ActivityCollector.activities.iterator();
                while (iterator.hasNext()){
                    Activity lNext = iterator.next();
                    if(lNext instanceof HomeNewActivity){
                        lCanTurn = false;
                        break;
                    }
                }
                if(lCanTurn) {
                    intent = new Intent(mContext, HomeNewActivity.class);
                }
                break;
            case TEST_SUCCESS:
                ToastUtil.showMessage("登录成功");

                intent = new Intent(mContext, TestSuccessActivity.class);
                break;
            case AUTOMATIC_LOGIN:
                intent = new Intent(mContext, HomeNewActivity.class);
                break;
        }
        if(intent != null){
            mContext.startActivity(intent);
        }
        // The current activity is finished unless notCloseOtherPage is true or the activity is
        // itself HomeNewActivity.
        if(!notCloseOtherPage) {
            if (!(mActivity instanceof HomeNewActivity)) {
                mActivity.finish();
            }
        }
    }

    /**
     * 获取用户信息并保存
     */
    @Override
    public void user_info(){
        // Refreshes and saves only the profile. It does not touch the password, balances, IM or
        // navigation, but it does overwrite lUserInfo.
        StringRequest user_info = new StringRequest(Urls.USER_INFO, RequestMethod.POST);
        user_info.add("userID", ParkHelper.userManager().getUserID());
        OnResponseListener<String> user_infoListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_UserLogin apim_userLogin = JsonUtil.jsonToObject(response.get(), APIM_UserLogin.class);
                if(apim_userLogin.getStatus() == 1){
                    lUserInfo = apim_userLogin.getUserInfo();
                    ParkHelper.userManager().saveUserinfo(lUserInfo);
                    LibraryHelper.userManager().saveParkUserInfo(lUserInfo);
                    LibraryHelper.userManager().saveParkUserID(lUserInfo.getUserID());
                    LibraryHelper.userManager().saveParkUserName(lUserInfo.getUserName());
                    LibraryHelper.userManager().saveParkUserHead(lUserInfo.getHeadImage());
                    mActivity.sendBroadcast(new Intent("BROADCAST_UPDATE_USER_INFO"));
                }else{
                    ToastUtil.showMessage(apim_userLogin.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
            }
        };
        CallServer.getInstance().request(0,user_info,user_infoListener);
    }


    /**
     * Logs out of the IM SDK and then calls imLogin whether logout succeeds or fails.
     * TUIKit.unInit runs only after a successful logout.
     */
    public void imLogOut() {

        Log.e("djy","LoginPresenter-imLogOut-start===============================");
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String msg) {
                Log.e("djy","logout fail: " + code + "=" + msg);

                imLogin();
            }

            @Override
            public void onSuccess() {
                Log.e("djy","logout Success");
                TUIKit.unInit();
                imLogin();
            }
        });

    }


    /**
     *  im 登陆
     */

    public void imLogin() {
        Log.e("djy","LoginPresenter-imLogin-start===============================");
        // Nothing happens unless saved account info exists with a non-blank telephone.
        if(LibraryHelper.userManager().getAutoUserInfo() != null && !StringUtils.isBlank(LibraryHelper.userManager().getAutoUserInfo().getTelephone())){

            // Registers the telephone and park user name. The result's value is passed to
            // TIMManager.login as its second argument.
            IMLogic.RegisterUser(mContext,LibraryHelper.userManager().getAutoUserInfo().getTelephone(), LibraryHelper.userManager().getParkUserName(),new HttpRequest.AutoCallback() {
                @Override
                public void onSucceed(Object result) {
                    IMResult imResult = (IMResult) result;
                    // Checks again because the saved account info may have been cleared while the
                    // registration request was in flight.
                    if(LibraryHelper.userManager().getAutoUserInfo() != null && !StringUtils.isBlank(LibraryHelper.userManager().getAutoUserInfo().getTelephone())){
                        final String telephone = LibraryHelper.userManager().getAutoUserInfo().getTelephone();
                        TIMManager.getInstance().login(telephone, (String) imResult.getResults(), new TIMCallBack() {//回调接口
                            @Override
                            public void onSuccess() {
                                // USER_ID is set only after the IM login succeeds (the user may
                                // have logged out meanwhile).
                                IMConstants.USER_ID = telephone;
                                Log.e("djy","LoginPresenter-imLogin-onSuccess");
                            }

                            @Override
                            public void onError(int code, String desc) {
                                Log.e("djy","LoginPresenter-imLogin-onError=" + desc);
                            }
                        });

                    }
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onFailed() {
                    Log.e("djy","LoginPresenter-imLogin-onFailed");
                }

                @Override
                public void onFinish() {
                    Log.e("djy","LoginPresenter-imLogin-end===============================");
                }
            });
        }
    }


    /**
     * 设置绑定邀请码
     * 延时2秒后，从剪贴板获取邀请码，上传给后台
     */
    private void setDistributionRelationship() {
        // new Handler() binds to the calling thread's looper. The clipboard is read 2000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = cmb.getPrimaryClip();
                if(clipData != null && clipData.getItemCount() > 0 && clipData.getItemAt(0).getText() != null){
                    String str = clipData.getItemAt(0).getText().toString();
                    // Accepts text starting with "@distributionCode" and ending with "@", keeping
                    // what lies between the first "=" and the final "@". For example,
                    // "@distributionCode=AB12@" gives "AB12". Without any "=", indexOf returns -1,
                    // so the substring starts at 0 and only the trailing "@" is dropped.
                    if(!StringUtils.isBlank(str)  && str.startsWith("@distributionCode")&& str.endsWith("@")){
                        str = str.substring(str.indexOf("=") + 1,str.length() - 1);
                        MembersManageLogic.setDistributionRelationship(mContext,str,new HttpRequest.AutoCallback() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSucceed(Object result) {
                                ToastUtil.showMessage("setDistributionRelationship= onSucceed");
                                Log.i("djy","setDistributionRelationship= onSucceed" );
                            }

                            @Override
                            public void onFailed() {

                            }

                            @Override
                            public void onFinish() {

                            }
                        });
                    }
                }
            }
        }, 2 * 1000);
    }
}
