/*
 * Home screen presenter that forwards each request to a static logic call, passing the activity, a
 * per-presenter cancel sign and an HttpRequest.AutoCallback. On success each callback casts the
 * untyped result to the expected API model and hands it, or a list taken from it, to the view.
 * Only user_default_car, auto_rescue_exist and appActivity_receiveCard drive the progress dialog
 * and show a toast on failure; the other calls fail silently. cancelAll cancels by the sign given
 * to every call except appActivity_receiveCard.
 */
package com.galremex.auto.mvp.presenter;

import android.app.Activity;

import com.galremex.auto.dao.ActivityLogic;
import com.galremex.auto.dao.BusinessAgentLogic;
import com.galremex.auto.dao.CarManageLogic;
import com.galremex.auto.dao.HomePageLogic;
import com.galremex.auto.dao.IntegralManageLogic;
import com.galremex.auto.dao.MallLogic;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.apimodel.APIM_618timeout;
import com.galremex.auto.model.apimodel.APIM_Adverts;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.model.apimodel.APIM_Companys;
import com.galremex.auto.model.apimodel.APIM_MallProductList;
import com.galremex.auto.mvp.contract.HomeContract;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.ToastUtil;

public class HomePresenter implements HomeContract.Presenter {

    private HomeContract.View view;
    private Activity mActivity;
    /**
     * Used only for its identity as a request tag; each presenter creates its own, so cancelAll
     * passes a tag no other presenter shares.
     */
    private Object cancelSign = new Object();//取消标记

    /**
     * Both references are kept for the presenter's lifetime and used from every callback; nothing
     * here clears them.
     */
    public HomePresenter(HomeContract.View v, Activity a){
        view = v;
        mActivity = a;
    }
    //获取惠享付商品信息列表
    @Override
    public void GetHXFStoreProductList(){
        MallLogic.GetHXFStoreProductList(mActivity, cancelSign, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSucceed(Object s) {
                // The cast assumes MallLogic delivers an APIM_MallProductList, and any other type
                // throws ClassCastException. Only the product list from getData reaches the view,
                // not the status fields.
                APIM_MallProductList resultData = (APIM_MallProductList) s;
                view.GetHXFStoreProductList_res(resultData.getData());
            }

            @Override
            public void onFailed() {
            }

            @Override
            public void onFinish() {
            }
        });
    }
    //第一次获取广告列表
    @Override
    public void first_advert_list() {
        HomePageLogic.first_advert_list(mActivity, cancelSign, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object s) {
                // Only the advert list is forwarded; the view never sees the APIM_Adverts wrapper.
                APIM_Adverts resultData = (APIM_Adverts) s;
                view.first_advert_list_res(resultData.getAdvertList());
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    //第一次获取热门车企列表
    @Override
    public void hot_company_list() {
        HomePageLogic.hot_company_list(mActivity, cancelSign, "", new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object s) {
                // Unlike the advert list, the whole APIM_Companys, status fields included, is
                // passed on.
                APIM_Companys resultData = (APIM_Companys) s;
                view.hot_company_list_res(resultData);
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    //获取用户默认车
    @Override
    public void user_default_car() {
        // The user ID is read from the user manager at call time, so the request uses whichever ID
        // the manager holds at that moment.
        CarManageLogic.user_default_car(mActivity, cancelSign, LibraryHelper.userManager().getAutoUserID(), new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                // The dialog opened here is closed only in onFinish; neither onSucceed nor
                // onFailed hides it.
                view.showProgressDialog();
            }

            @Override
            public void onSucceed(Object s) {
                APIM_Car resultData = (APIM_Car) s;
                view.user_default_car_res(resultData);
            }

            @Override
            public void onFailed() {
                // A failure shows the generic network-error toast, and the view receives no
                // callback.
                ToastUtil.showNetErrorMessage(mActivity);
            }

            @Override
            public void onFinish() {
                view.hideProgressDialog();
            }
        });
    }

    //判断是否已经发起救援
    @Override
    public void auto_rescue_exist(String serviceType) {
        BusinessAgentLogic.auto_rescue_exist(mActivity, cancelSign, serviceType, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                view.showProgressDialog();
            }

            @Override
            public void onSucceed(Object s) {
                // Cast to the base M_AutoResult rather than a subclass, so only the shared result
                // fields travel to the view.
                M_AutoResult resultData = (M_AutoResult) s;
                view.auto_rescue_exist_res(resultData);
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mActivity);
            }

            @Override
            public void onFinish() {
                view.hideProgressDialog();
            }
        });
    }

    //首页积分商城活动弹框
    @Override
    public void appActivity_activityState() {
        // Runs without a progress dialog and ignores failures, so a failed request has no visible
        // effect here.
        IntegralManageLogic.appActivity_activityState(mActivity, cancelSign, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object s) {
                M_AutoResult resultData = (M_AutoResult) s;
                view.appActivity_activityState_res(resultData);
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void timeout() {
        // Expects an APIM_618timeout back from ActivityLogic.timeOut; as with the other silent
        // requests, failures are dropped.
        ActivityLogic.timeOut(mActivity, cancelSign, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object s) {
                APIM_618timeout resultData = (APIM_618timeout)s;
                view.timeout_res(resultData);
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void appActivity_ParticipateIn() {
        // Same shape as appActivity_activityState: nothing happens on start, failure or finish,
        // and only a successful M_AutoResult is forwarded.
        IntegralManageLogic.appActivity_ParticipateIn(mActivity, cancelSign, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object s) {
                M_AutoResult resultData = (M_AutoResult) s;
                view.appActivity_ParticipateIn_res(resultData);
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void appActivity_receiveCard() {
        // The only request here issued without cancelSign, so it is not tagged with the sign that
        // cancelAll passes. It also reports success with a toast instead of a view callback.
        IntegralManageLogic.appActivity_receiveCard(mActivity, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                view.showProgressDialog();
            }

            @Override
            public void onSucceed(Object s) {
                // Any success from the logic layer produces this toast; the result object is not
                // inspected.
                ToastUtil.showMessage(mActivity,"领取成功");
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mActivity);
            }

            @Override
            public void onFinish() {
                view.hideProgressDialog();
            }
        });
    }

    @Override
    public void cancelAll(){
        // Hands cancelSign to the CallServer singleton; it is the same object given to each tagged
        // request above.
        CallServer.getInstance().cancelBySign(cancelSign);
    }



}
