/*
 * Declares the operations of a consumption-detail presenter: lookups of lock, share, gate, lease
 * and appointment records by ID, payment and card queries, and cancel or delete actions.
 */
package com.galremex.park.mvp.presenter;

public interface IConsumeDetailPresenter {
    //查看订单信息
    void user_lock_recode_info(String recordID);

    void share_lock_recode_info(String recordID);

    void user_pay_info_1(String recordID);

    void nbnode_record_info(String recordID);

    void user_card_usefull_list(String userID, String recordID);

    void user_pay_cancel(String recordID);//取消支付

    void user_lease_info(String leaseID);

    void share_appointment_info(String appointmentID);

    void user_appointment_info(String appointmentID);

    void user_gate_lease_info(String recordID);
    void user_gate_record_info(String recordID);

    void user_gate_lease_del(String recordID);
}
