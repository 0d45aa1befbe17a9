/*
 * Adds, removes and checks a user's favorite locks and lots against the server, reporting results
 * to an IFavoriteView. Each of the six public methods shows the view's progress dialog, then posts
 * a request carrying the signed-in user's ID plus a lock or lot ID, and handles the reply in an
 * anonymous listener. The listener parses the body into a CommonResult. It treats status 1 as
 * success and calls the matching view callback, and otherwise toasts the server's info text. Every
 * reply path, including parse errors and network failures, ends by hiding the dialog.
 */
package com.galremex.park.mvp.presenter;

import android.util.Log;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.park.config.Urls;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.park.mvp.view.IFavoriteView;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.ToastUtil;

public class FavoritePresenter implements IFavoritePresenter {

    /**
     * Receives every progress and result callback; it is set once in the constructor and reached
     * from the listeners only after replies arrive.
     */
    private IFavoriteView view;

    public FavoritePresenter(IFavoriteView view) {
        this.view = view;
    }

    /**
     * Posts userID and lockID to the lock-favorite add endpoint; on status 1 it calls
     * addFavoriteLockSuccess and shows a fixed success toast. The call returns at once, because
     * the listener handles the reply asynchronously.
     */
    @Override
    public void user_favorite_lock_add(String lockID) {
        // Shown before the request is queued; each branch of onSucceed and onFailed below hides
        // it, so any new branch must also call hideProgressDialog or the dialog stays up.
        view.showProgressDialog();
        StringRequest request = new StringRequest(Urls.USER_FAVORITE_LOCK_ADD, RequestMethod.POST);
        // The user ID comes from the shared session manager at request time, not from the caller.
        request.add("userID", ParkHelper.userManager().getUserID());
        request.add("lockID", lockID);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                try {
                    // If the body cannot be mapped, or the mapping yields null, the exception
                    // thrown here or by getStatus is caught below and reported like a network
                    // error.
                    CommonResult res = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                    // Only status 1 counts as success; any other value shows the server-supplied
                    // info text and fires no view callback.
                    if (res.getStatus() == 1) {
                        view.addFavoriteLockSuccess();
                        ToastUtil.showMessage("收藏成功");
                    } else {
                        ToastUtil.showMessage(res.getInfo());
                    }
                    // Reached after both branches, so the dialog closes whether the server
                    // accepted or refused the request.
                    view.hideProgressDialog();
                } catch (Exception e) {
                    Log.e("djy", e.toString());
                    ToastUtil.showNetErrorMessage();
                    view.hideProgressDialog();
                }
            }

            // Transport-level failure: there is no body to parse, so the user only gets the
            // generic network error and the dialog is closed.
            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                view.hideProgressDialog();
            }
        };
        // Queued with request code 0; the listener never reads the code, so all six methods can
        // share it.
        CallServer.getInstance().request(0, request, listener);
    }

    /**
     * Same flow as the lock add, but sends lotID to the lot endpoint and reports through
     * addFavoriteLotSuccess.
     */
    @Override
    public void user_favorite_lot_add(String lotID) {
        view.showProgressDialog();
        StringRequest request = new StringRequest(Urls.USER_FAVORITE_LOT_ADD, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());
        request.add("lotID", lotID);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                try {
                    CommonResult res = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                    if (res.getStatus() == 1) {
                        view.addFavoriteLotSuccess();
                        ToastUtil.showMessage("收藏成功");
                    } else {
                        ToastUtil.showMessage(res.getInfo());
                    }
                    view.hideProgressDialog();
                } catch (Exception e) {
                    Log.e("djy", e.toString());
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
        CallServer.getInstance().request(0, request, listener);
    }

    /**
     * Removes a lock from the user's favorites; success calls cancleFavoriteLockSuccess with a
     * cancel-confirmation toast, and failures follow the same paths as the add methods.
     */
    @Override
    public void user_favorite_lock_del(String lockID) {
        view.showProgressDialog();
        StringRequest request = new StringRequest(Urls.USER_FAVORITE_LOCK_DEL, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());
        request.add("lockID", lockID);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                try {
                    CommonResult res = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                    if (res.getStatus() == 1) {
                        view.cancleFavoriteLockSuccess();
                        ToastUtil.showMessage("取消收藏成功");
                    } else {
                        ToastUtil.showMessage(res.getInfo());
                    }
                    view.hideProgressDialog();
                } catch (Exception e) {
                    Log.e("djy", e.toString());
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
        CallServer.getInstance().request(0, request, listener);
    }

    /**
     * Lot counterpart of the lock removal: posts lotID and reports success through
     * cancleFavoriteLotSuccess.
     */
    @Override
    public void user_favorite_lot_del(String lotID) {
        view.showProgressDialog();
        StringRequest request = new StringRequest(Urls.USER_FAVORITE_LOT_DEL, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());
        request.add("lotID", lotID);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                try {
                    CommonResult res = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                    if (res.getStatus() == 1) {
                        view.cancleFavoriteLotSuccess();
                        ToastUtil.showMessage("取消收藏成功");
                    } else {
                        ToastUtil.showMessage(res.getInfo());
                    }
                    view.hideProgressDialog();
                } catch (Exception e) {
                    Log.e("djy", e.toString());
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
        CallServer.getInstance().request(0, request, listener);
    }

    /**
     * Asks whether a lock is already a favorite. Unlike the add and remove methods, it shows no
     * toast on success and instead hands the reply's isFavorite value to the view.
     */
    @Override
    public void user_favorite_lock_check(String lockID) {
        view.showProgressDialog();
        StringRequest request = new StringRequest(Urls.USER_FAVORITE_LOCK_CHECK, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());
        request.add("lockID", lockID);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                try {
                    CommonResult res = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                    if (res.getStatus() == 1) {
                        // The value is passed on unchanged; the view decides how to render it.
                        view.checkFavoriteLockRes(res.getIsFavorite());
                    } else {
                        ToastUtil.showMessage(res.getInfo());
                    }
                    view.hideProgressDialog();
                } catch (Exception e) {
                    Log.e("djy", e.toString());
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
        CallServer.getInstance().request(0, request, listener);
    }

    /**
     * Lot counterpart of the lock check, reporting through checkFavoriteLotRes.
     */
    @Override
    public void user_favorite_lot_check(String lotID) {
        view.showProgressDialog();
        StringRequest request = new StringRequest(Urls.USER_FAVORITE_LOT_CHECK, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());
        request.add("lotID", lotID);
        SimpleResponseListener<String> listener = new SimpleResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                try {
                    CommonResult res = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                    if (res.getStatus() == 1) {
                        view.checkFavoriteLotRes(res.getIsFavorite());
                    } else {
                        ToastUtil.showMessage(res.getInfo());
                    }
                    view.hideProgressDialog();
                } catch (Exception e) {
                    Log.e("djy", e.toString());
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
        CallServer.getInstance().request(0, request, listener);
    }
}
