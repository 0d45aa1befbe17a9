/*
 * Pairs a View and a Presenter interface for a lot detail screen. Most Presenter calls take a lot
 * id, a center value or an appointment id. The View methods ending in _res take the matching
 * results, such as the lock list, the lot info and the two role paths.
 */
package com.galremex.park.mvp.contract;

import com.galremex.park.model.M_Appointment;
import com.galremex.park.model.M_Lock;
import com.galremex.park.model.M_Lot;

import java.util.List;

/**  
 * @Description: MVP模式 契约类
 */  
public interface HomeLotDetailContract {
    interface View{
        void showProgressDialog();
        void hideProgressDialog();

        void common_lock_list_res(List<M_Lock> list);

        void common_lot_info_res(M_Lot lotInfo);

        void common_lot_role_info_res(String rolePath, String usingPath);

        void user_appointment_info_use_res(M_Appointment appointmentInfo);

        /**房主锁车*/
        void downLock();
    }

    interface Presenter{
        void common_lock_list(String lotID, String center);

        void common_lot_info(String lotID, String center);

        void common_lot_role_info(String lotID);

        void user_lock_recode_check(String center);

        void user_lock_recode_add(String center);

        void user_lock_recode_addByAppointment(String appointmentId);

        void user_appointment_info_use();
    }
}
