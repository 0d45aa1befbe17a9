package com.galremex.auto.mvp.presenter;

import android.content.Context;

import com.galremex.auto.dao.MembersManageLogic;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Service;
import com.galremex.auto.model.apimodel.APIM_ServiceList;
import com.galremex.auto.mvp.contract.UseRightsLimitContract;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.util.ToastUtil;

import java.util.List;

/**
 * Looks up which services a rights package covers for the chosen car, so the view can open the
 * service list (several) or the one service's detail page (exactly one).
 */
public class UseRightsLimitPresenter implements UseRightsLimitContract.Presenter {

    private UseRightsLimitContract.View view;
    private Context mContext;

    public UseRightsLimitPresenter(UseRightsLimitContract.View view, Context context) {
        this.view = view;
        this.mContext = context;
    }

    /**
     * Asks for the first page of the rights' services (at most 20). The view gets the number of
     * services found and, when there is exactly one, its service ID; otherwise the ID is "".
     */
    @Override
    public void rights_service_list(String storeID, M_Car mcar) {
        MembersManageLogic.rights_service_list(mContext, storeID, mcar, 1, 20, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                view.showProgressDialog();
            }

            @Override
            public void onSucceed(Object o) {
                APIM_ServiceList apiModel = (APIM_ServiceList) o;
                List<M_Service> serviceList = apiModel.getServiceList();
                int size = serviceList == null ? 0 : serviceList.size();
                if (size == 0) {
                    ToastUtil.showMessage(mContext, "暂无适用服务");
                }
                String serviceID = size == 1 ? serviceList.get(0).getServiceID() : "";
                view.serviceListSize(size, serviceID);
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                view.hideProgressDialog();
            }
        });
    }
}
