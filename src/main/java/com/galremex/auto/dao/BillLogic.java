/*
 * Fetches one page of a user's bills from the bill-management service, sent as form-encoded POST
 * parameters. The raw JSON string is passed to the callback rather than a parsed model. Success is
 * judged by M_AutoResult's status being 1; any other status shows its info text as a toast.
 * Network failures reach the callback without a toast.
 */
package com.galremex.auto.dao;

import android.content.Context;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.ToastUtil;

public class BillLogic {
    //账单列表
    public static void user_bill_list(Context mContext, String userID, int type, int selectYear, int selectMonth, int currentPage, int pageSize, final HttpRequest.AutoCallback callback) {
        StringRequest request = new StringRequest(AutoUrls.BillManage + "user_bill_list", RequestMethod.POST);

        // The parameter names differ from the argument names: selectYear and selectMonth go out as
        // year and month, and currentPage and pageSize go out as page and rows.
        request.add("userID", userID);
        request.add("type", type);
        request.add("year", selectYear);
        request.add("month", selectMonth);
        request.add("page", currentPage);
        request.add("rows", pageSize);

        SimpleResponseListener listener = new SimpleResponseListener<String>() {
            @Override
            public void onStart(int what) {
                super.onStart(what);
                callback.onStart();
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                super.onSucceed(what, response);
                M_AutoResult m_userBillInfo = JsonUtil.jsonToObject(response.get(), M_AutoResult.class);
                if (m_userBillInfo == null) return;
                if (m_userBillInfo.getStatus() == 1) {
                    // M_AutoResult is used only to read the status, and the caller receives the
                    // untouched response string to parse into its own type.
                    callback.onSucceed(response.get());
                } else {
                    ToastUtil.showMessage(mContext, m_userBillInfo.getInfo());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // No toast is shown here, so any failure message is left to the caller.
                callback.onFailed();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                callback.onFinish();
            }
        };
        CallServer.getInstance().request(0, request, listener);
    }
}
