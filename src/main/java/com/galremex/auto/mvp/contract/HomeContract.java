/*
 * MVP contract for the home screen. Each Presenter request has a View callback of the same name
 * with a _res suffix, which receives the parsed response. The two exceptions are
 * appActivity_receiveCard, whose success HomePresenter reports with a toast, and cancelAll. The
 * View also exposes show and hide hooks for a progress dialog.
 */
package com.galremex.auto.mvp.contract;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.apimodel.APIM_618timeout;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.model.apimodel.APIM_Companys;
import com.galremex.auto.model.apimodel.APIM_MallProductList;
import com.galremex.library.model.M_Ad;

import java.util.List;

public interface HomeContract {
    interface Presenter {
        //获取惠享付商品信息列表
        void GetHXFStoreProductList();

        //第一次获取广告列表
        void first_advert_list();

        //第一次获取热门车企列表
        void hot_company_list();

        //获取用户默认车
        void user_default_car();

        //判断是否已经发起救援
        void auto_rescue_exist(String serviceType);

        //首页积分商城活动弹框
        void appActivity_activityState();

        void timeout();

        void appActivity_ParticipateIn();

        void appActivity_receiveCard();

        /**
         * HomePresenter implements this by cancelling every request tagged with its own cancel
         * sign.
         */
        void cancelAll();
    }

    interface View {
        void showProgressDialog();

        void hideProgressDialog();

        void GetHXFStoreProductList_res(List<APIM_MallProductList.M_MallProduct> mallProducts);

        void first_advert_list_res(List<M_Ad> adList);

        void hot_company_list_res(APIM_Companys res);

        void user_default_car_res(APIM_Car res);

        void auto_rescue_exist_res(M_AutoResult res);

        void appActivity_activityState_res(M_AutoResult res);

        void timeout_res(APIM_618timeout res);

        void appActivity_ParticipateIn_res(M_AutoResult res);

    }
}
