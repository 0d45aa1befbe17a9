/*
 * Declares six presenter calls: five take an appointment ID, one of those also takes a mobile
 * number, and one takes nothing.
 */
package com.galremex.park.mvp.presenter;

public interface IShareDetailPresenter {
    void share_pay_add(String appointmentId);
    void user_lock_info_use();
    void user_appointment_cancel(String appointmentId);
    void share_appointment_add(String appointmentId, String mobile);
    void user_lock_recode_check(String appointmentId);
    void share_lock_recode_add(String appointmentId);
}
