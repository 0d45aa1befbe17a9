/*
 * Loads, deletes and returns a lease record for an IRentDetailView, each keyed by leaseUserID. All
 * three methods show the progress dialog, send one request through CallServer with what = 0, and
 * hide the dialog first in both callbacks. On status 1 they pass the result to the view, and
 * otherwise they show the server's info text. user_lease_info and user_lease_del use GET, while
 * user_lease_back uses POST and also sends the logged-in userID.
 */
package com.galremex.park.mvp.presenter;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.park.config.Urls;
import com.galremex.park.model.apimodel.APIM_CommonLockInfo;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.park.mvp.view.IRentDetailView;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.ToastUtil;

public class RentDetailPresenter implements IRentDetailPresenter {
    private IRentDetailView view;
    public static final String TAG = RentDetailPresenter.class.getSimpleName();

    public RentDetailPresenter(IRentDetailView view) {
        this.view = view;
    }

    @Override
    public void user_lease_info(String leaseUserID) {
        // The dialog is shown before the request. Both callbacks hide it as their first step,
        // before any parsing.
        view.showProgressDialog();
        StringRequest request = new StringRequest(Urls.USER_LEASE_INFO, RequestMethod.GET);
        request.add("leaseUserID",leaseUserID);
        SimpleResponseListener listener = new SimpleResponseListener<String>(){
            @Override
            public void onStart(int what) {
                super.onStart(what);

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // The dialog is hidden before the JSON is parsed, so it is already closed even if
                // parsing throws.
                view.hideProgressDialog();
                APIM_CommonLockInfo info = JsonUtil.jsonToObject(response.get(),APIM_CommonLockInfo.class);
                if(info.getStatus() == 1){
                    // Only status 1 reaches the view, with the lease user info taken from the
                    // parsed APIM_CommonLockInfo.
                    view.setUserLeaseInfo(info.getLeaseUserInfo());
                }else
                    ToastUtil.showMessage(info.getInfo());
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                view.hideProgressDialog();
                ToastUtil.showNetErrorMessage();
            }
        };
        CallServer.getInstance().request(0,request,listener);
    }

    @Override
    public void user_lease_del(final String leaseUserID) {
        view.showProgressDialog();
        // Delete is sent as a GET, with leaseUserID as a query parameter.
        StringRequest request = new StringRequest(Urls.USER_LEASE_DEL, RequestMethod.GET);
        request.add("leaseUserID",leaseUserID);
        SimpleResponseListener listener = new SimpleResponseListener<String>(){
            @Override
            public void onStart(int what) {
                super.onStart(what);

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                view.hideProgressDialog();
                CommonResult result = JsonUtil.jsonToObject(response.get(),CommonResult.class);
                if(result.getStatus() == 1){
                    // The view gets only a success signal. No data from the reply is used beyond
                    // its status and info.
                    view.deleteRentSuccess();
                }else
                    ToastUtil.showMessage(result.getInfo());
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                view.hideProgressDialog();
                ToastUtil.showNetErrorMessage();
            }
        };
        CallServer.getInstance().request(0,request,listener);
    }

    @Override
    public void user_lease_back(final String leaseUserID) {
        view.showProgressDialog();
        // POST, unlike the other two requests. It carries both the logged-in user's ID from
        // ParkHelper and the leaseUserID.
        StringRequest request = new StringRequest(Urls.USER_LEASE_BACK, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());
        request.add("leaseUserID",leaseUserID);
        SimpleResponseListener listener = new SimpleResponseListener<String>(){
            @Override
            public void onStart(int what) {
                super.onStart(what);

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                view.hideProgressDialog();
                CommonResult result = JsonUtil.jsonToObject(response.get(),CommonResult.class);
                if(result.getStatus() == 1){
                    // Status 1 calls cancelRentSuccess. Any other status shows the server's info
                    // text, and the view is not told.
                    view.cancelRentSuccess();
                }else
                    ToastUtil.showMessage(result.getInfo());
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                view.hideProgressDialog();
                ToastUtil.showNetErrorMessage();
            }
        };
        CallServer.getInstance().request(0,request,listener);
    }
}
