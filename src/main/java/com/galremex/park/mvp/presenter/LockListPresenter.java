/*
 * Loads parking-lock lists, lease lists, the user's current appointment and lot details from the
 * server, and hands the parsed results to an ILockListView. Each public method builds a POST
 * StringRequest and queues it through CallServer with what set to 0. An anonymous
 * SimpleResponseListener parses the JSON body with JsonUtil. Status 1 pushes data to the view, any
 * other status toasts the server's info text, and a network failure toasts a generic error. Only
 * common_lock_list keeps its request in a field, so a new call can cancel the previous one. The
 * two list methods hide the progress dialog but never show it; only common_lot_info shows it
 * before sending.
 */
package com.galremex.park.mvp.presenter;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.park.config.Urls;
import com.galremex.park.model.apimodel.APIM_AppointmentInfo;
import com.galremex.park.model.apimodel.APIM_CommonLockList;
import com.galremex.park.model.apimodel.APIM_CommonLotInfo;
import com.galremex.park.mvp.view.ILockListView;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.ToastUtil;

public class LockListPresenter implements ILockListPresenter{

    private ILockListView view;

    public LockListPresenter(ILockListView view) {
        this.view = view;
    }
    
    /*
        车位锁列表（新请求会取消上一次未完成的请求）
    */
    private StringRequest commonLockListRequest;
    /**
     * Asks for up to 1000 rows in one page. isLoadMore is not used here and is passed through
     * unchanged to setLockList together with the server's maxpage.
     */
    @Override
    public void common_lock_list(String center, String lotID, int page, final boolean isLoadMore) {
    	// Cancels the previous list request so that an older, slower query is not left in flight
    	// alongside the newer one.
    	if (commonLockListRequest != null){
    		commonLockListRequest.cancel();
    	}
        commonLockListRequest = new StringRequest(Urls.COMMON_LOCK_LIST_1, RequestMethod.POST);
        // The keys are the server's form field names. The lease query below uses the same keys but
        // only 20 rows per page.
        commonLockListRequest.add("center", center)
                .add("lotID", lotID)
                .add("page", page)
                .add("rows",1000);
        OnResponseListener<String> lListener = new SimpleResponseListener<String>(){
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                // A null parse result is handled below by hiding the dialog and returning, with no
                // toast.
                APIM_CommonLockList apim_commonLockList = JsonUtil.jsonToObject(response.get(), APIM_CommonLockList.class);
                if (apim_commonLockList == null){
                    view.hideProgressDialog();
                    return;
                }

                // Status 1 is the server's success code; any other value carries a message in
                // info.
                if(apim_commonLockList.getStatus() == 1){
                    view.setLockList(apim_commonLockList.getLockList(),apim_commonLockList.getMaxpage(),isLoadMore);

                }else{
                    ToastUtil.showMessage(apim_commonLockList.getInfo());
                }
                // Runs after both status branches, so the dialog is hidden whether or not data
                // arrived.
                view.hideProgressDialog();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                view.hideProgressDialog();
            }
        };
        // Every request in this class uses what = 0. Each call supplies its own listener instance,
        // so responses are told apart by listener, not by what.
        CallServer.getInstance().request(0,commonLockListRequest,lListener);
    }

    /*
        租赁信息
    * */
    @Override
    public void common_lock_list_lease(String center,String lotID,int page,final boolean isLoadMore){
        // Unlike common_lock_list, each call creates a fresh request that is never cancelled, so
        // overlapping calls can each reach the view.
        StringRequest request = new StringRequest(Urls.COMMON_LOCK_LIST_LEASE, RequestMethod.POST);
        request.add("center", center)
                .add("lotID", lotID)
                .add("page", page)
                .add("rows",20);
        OnResponseListener<String> listener = new SimpleResponseListener<String>(){
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_CommonLockList apim_commonLockList = JsonUtil.jsonToObject(response.get(), APIM_CommonLockList.class);
                if (apim_commonLockList == null){
                    view.hideProgressDialog();
                    return;
                }
                if(apim_commonLockList.getStatus() == 1){
                    // Lease results go to the same setLockList method as the plain lock list, with
                    // the same maxpage and isLoadMore handling.
                    view.setLockList(apim_commonLockList.getLockList(),apim_commonLockList.getMaxpage(),isLoadMore);
                }else{
                    ToastUtil.showMessage(apim_commonLockList.getInfo());
                }
                view.hideProgressDialog();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                view.hideProgressDialog();
            }
        };
        CallServer.getInstance().request(0,request,listener);
    }

    @Override
    public void user_appointment_info_use() {
        // Sends only the stored user ID. No progress dialog is shown or hidden anywhere in this
        // flow.
        StringRequest request = new StringRequest(Urls.USER_APPOINTMENT_INFO_USE, RequestMethod.POST);
        request.add("userID", ParkHelper.userManager().getUserID());
        OnResponseListener<String> listener = new SimpleResponseListener<String>(){
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_AppointmentInfo apim_appointmentInfo = JsonUtil.jsonToObject(response.get(), APIM_AppointmentInfo.class);
                // Unparsable JSON ends the callback silently, since there is no dialog to hide.
                if (apim_appointmentInfo == null){
                    return;
                }

                if(apim_appointmentInfo.getStatus() == 1){
                    // A successful reply shows the appointment only when isExist is 1 and type is
                    // 0. For example, isExist 1 with type 1 leaves the view unchanged and shows no
                    // toast.
                    if(apim_appointmentInfo.getIsExist() == 1 && apim_appointmentInfo.getType() == 0){
                        view.showMyAppointment(apim_appointmentInfo.getAppointmentInfo());
                    }

                }else{
                    ToastUtil.showMessage(apim_appointmentInfo.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
            }
        };
        CallServer.getInstance().request(0,request,listener);
    }

    @Override
    public void common_lot_info(String center, String lotID) {
        // The dialog is shown before sending, and each callback path below hides it.
        view.showProgressDialog();
        StringRequest request = new StringRequest(Urls.COMMON_LOT_INFO, RequestMethod.POST);
        request.add("center", center)
                .add("lotID", lotID);
        OnResponseListener<String> listener = new SimpleResponseListener<String>(){
            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                APIM_CommonLotInfo apim_commonLotInfo = JsonUtil.jsonToObject(response.get(), APIM_CommonLotInfo.class);
                if (apim_commonLotInfo == null){
                    view.hideProgressDialog();
                    return;
                }
                if(apim_commonLotInfo.getStatus() == 1){
                    view.setLotInfo(apim_commonLotInfo.getLotInfo());
                }else{
                    ToastUtil.showMessage(apim_commonLotInfo.getInfo());
                }

                view.hideProgressDialog();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                ToastUtil.showNetErrorMessage();
                view.hideProgressDialog();
            }
        };
        CallServer.getInstance().request(0,request,listener);
    }
}
