/*
 * Loads fee-rule pages for a parking lot or a lock and passes the returned page paths to the view
 * for display as H5 pages. Each method shows the progress dialog and POSTs the userID with a lot
 * or lock ID through CallServer. Its listener parses the body as a CommonResult: status 1 hands
 * the path or paths to the view, and any other status toasts the server's info. Network failures
 * show a generic error toast and close the dialog.
 */
package com.galremex.park.mvp.presenter;

import android.util.Log;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.park.config.Urls;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.park.mvp.view.IShoufeiView;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.ToastUtil;

public class ShoufeiPresenter implements IShoufeiPresenter{
    /**
     * Receives the dialog toggles and the page paths; it is set once in the constructor and used
     * by every callback.
     */
    private IShoufeiView view;
    public ShoufeiPresenter(IShoufeiView view){
        this.view = view;
    }

    @Override
    public void common_lot_role_info(String lotID) {
        view.showProgressDialog();
        // Identifies the lot by lotID, while the two other methods send a lockID.
        StringRequest common_lot_role_infoRequest = new StringRequest(Urls.COMMON_LOT_ROLE_INFO, RequestMethod.POST);
        common_lot_role_infoRequest.add("userID", ParkHelper.userManager().getUserID());
        common_lot_role_infoRequest.add("lotID", lotID);
        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // Parsing and view calls sit inside a try, so a malformed response is logged under
                // the tag "dev" instead of escaping the callback. If anything throws, the catch also
                // closes the dialog and shows an error message.
                try {
                    CommonResult commonResult = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                    if(commonResult.getStatus() == 1){
                        // On success two pages are shown, the role path and the month path, in
                        // that order; the other methods show only the role path.
                        view.showShouFeiH5(commonResult.getRolePath());
                        view.showShouFeiMonthH5(commonResult.getMonthPath());
                    }else {
                        ToastUtil.showMessage(commonResult.getInfo());
                    }
                    view.hideProgressDialog();
                }catch (Exception ex){
                    Log.e("dev", ex.toString());
                    ToastUtil.showNetErrorMessage();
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

        CallServer.getInstance().request(0, common_lot_role_infoRequest, simpleResponseListener);
    }

    @Override
    public void user_lease_role_info_1(String lockID) {
        view.showProgressDialog();
        // Sends the lockID to the USER_LEASE_ROLE_INFO_1 endpoint, which differs from the one
        // common_lock_role_info uses.
        StringRequest user_lease_role_info = new StringRequest(Urls.USER_LEASE_ROLE_INFO_1, RequestMethod.POST);
        user_lease_role_info.add("userID", ParkHelper.userManager().getUserID());
        user_lease_role_info.add("lockID", lockID);
        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                try {
                    // The dialog is closed first, inside the try, so it is already closed if
                    // parsing later throws.
                    view.hideProgressDialog();
                    CommonResult commonResult = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                    if(commonResult.getStatus() == 1){
                        view.showShouFeiH5(commonResult.getRolePath());
                    }else {
                        ToastUtil.showMessage(commonResult.getInfo());
                    }
                }catch (Exception ex){
                    // This catch only logs; no error toast is shown, unlike the other two methods'
                    // catch blocks.
                    Log.e("dev", ex.toString());
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                view.hideProgressDialog();
            }
        };

        CallServer.getInstance().request(0, user_lease_role_info, simpleResponseListener);
    }

    @Override
    public void common_lock_role_info(String lockID) {
        view.showProgressDialog();
        // Despite its variable name, this request goes to COMMON_LOCK_ROLE_INFO and carries a
        // lockID.
        StringRequest common_lot_role_infoRequest = new StringRequest(Urls.COMMON_LOCK_ROLE_INFO, RequestMethod.POST);
        common_lot_role_infoRequest.add("userID", ParkHelper.userManager().getUserID());
        common_lot_role_infoRequest.add("lockID", lockID);
        SimpleResponseListener<String> simpleResponseListener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // A response that fails to parse is logged under the tag "dev", closes the dialog
                // and shows an error message.
                try {
                    CommonResult commonResult = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                    if(commonResult.getStatus() == 1){
                        // Only the role path is shown; this response's month path is not read.
                        view.showShouFeiH5(commonResult.getRolePath());
                    }else {
                        ToastUtil.showMessage(commonResult.getInfo());
                    }
                    view.hideProgressDialog();
                }catch (Exception ex){
                    Log.e("dev", ex.toString());
                    ToastUtil.showNetErrorMessage();
                    view.hideProgressDialog();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Runs only when the request itself fails, so no parsing is attempted and the
                // dialog is closed directly.
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                view.hideProgressDialog();
            }
        };

        CallServer.getInstance().request(0, common_lot_role_infoRequest, simpleResponseListener);
    }
}
