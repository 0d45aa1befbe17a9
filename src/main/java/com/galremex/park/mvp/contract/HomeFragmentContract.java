/*
 * Pairs a View interface and a Presenter interface for the home fragment screen. Most Presenter
 * methods take request inputs such as ids, coordinates or paging values and return nothing. Many
 * View methods end in _res and share a stem with a Presenter method, taking the parsed result, as
 * user_default_car does with user_default_car_res(APIM_Car). The View also exposes
 * showProgressDialog and hideProgressDialog, so an implementing presenter can bracket its work
 * with them. Because every method returns void, a result can reach the screen only through a later
 * View call.
 */
package com.galremex.park.mvp.contract;

import com.galremex.auto.model.M_Activity;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_RecommendCategory;
import com.galremex.auto.model.M_RecommendProduct;
import com.galremex.auto.model.M_Rights;
import com.galremex.auto.model.M_Service;
import com.galremex.auto.model.apimodel.APIM_618timeout;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.model.apimodel.APIM_Companys;
import com.galremex.library.model.M_Ad;
import com.galremex.park.model.M_Appointment;
import com.galremex.park.model.M_Record;
import com.galremex.park.model.apimodel.CommonResult;

import java.util.List;

/**  
 * @Description: MVP模式 契约类
 */  
public interface HomeFragmentContract {
    interface View{
        void showProgressDialog();
        void hideProgressDialog();

        void user_appointment_info_use_res(M_Appointment appointment);
        void user_lock_info_use_res(M_Record record);
        void common_macList_lock_lot_res(CommonResult result);

        void service_tel_res(String tel, int type);
        void user_default_car_res(APIM_Car result);

        void hot_company_list_res(APIM_Companys result);

        /**
         * Gets isClear back alongside the list, matching the isClear argument of the Presenter
         * method of the same name, plus a message string.
         */
        void GetRecommendProductList(List<M_RecommendProduct> list, boolean isClear, String message);
        void GetRecommendCategoryList(List<M_RecommendCategory> list);

        /**未绑路侧锁语音*/
        void noLock();

        /**无预约状态下降锁*/
        void noAppointDownLock(String center, String lockId, int type);

        /**
         * 开始广告请求
         * */
        void first_advert_list_res(List<M_Ad> advertiseList);

        void timeout_res(APIM_618timeout result);

        void auto_rescue_exist_res(M_AutoResult result);
        void appActivity_activityState_res(M_AutoResult result);
        void appActivity_ParticipateIn_res(M_AutoResult result);

        void service_recommend_list_res(List<M_Service> list);
        void rights_recommend_list_res(List<M_Rights> list);

        void activity_config_list_res(List<M_Activity> list);

        void showPImg(boolean showPImg);

        void update_auto_model_success(M_Car defaultCar);
    }

    interface Presenter{

        void GetRecommendCategoryList();
        /**
         * pageSize and pageIndex are plain ints with no range set here, and isClear comes back
         * again on the View callback of the same name.
         */
        void GetRecommendProductList(String categoryId, int pageSize, int pageIndex, boolean isClear);
        void cancelAll();
        void user_appointment_cancel(String appointmentId);
        void service_tel(int type);
        void user_lock_recode_add(String lockId);
        void user_lock_recode_addByAppointment(String appointmentId);
        void user_lock_recode_check(String lockId, int type, String clientEnv);
        void user_default_car();
        void hot_company_list(String cityID);
        void user_pay_add(String orderId);
        void first_advert_list();
        void timeout();

        void auto_rescue_exist(String mobile);
        void appActivity_activityState();
        void appActivity_ParticipateIn();
        void appActivity_receiveCard();

        void service_recommend_list(String lat, String lng, String city);
        void rights_recommend_list();

        void activity_config_list();

        void comparePImg();

        /**
         * Takes the same M_Car type that update_auto_model_success later hands back to the View.
         */
        void update_auto_model(M_Car defaultCar);

        void compareLock(boolean firstLoad);
    }
}
