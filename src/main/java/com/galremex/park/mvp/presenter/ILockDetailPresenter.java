package com.galremex.park.mvp.presenter;

import com.galremex.park.activity.park.LockDetailActivity;

/**
 * Lock detail requests. user_appointment_add takes isPark as an int, and the cancel call carries a
 * LockDetailActivity.TypeEnum. In HomeLotDetailPresenter, the values PARK, PARK_CHECK and
 * PARK_CREATE_ORDER decide what a passed check does next.
 */
public interface ILockDetailPresenter {
    /**
     * 获取停车区路详情
     * @param centerID
     * @param lotID
     */
    void common_lot_info(String centerID, String lotID);

    /**
     * 获取车锁详情
     * @param centerID
     * @param lockID
     */
    void common_lock_info(String centerID, String lockID);

    /**
     * 传递密码给车锁
     * @param centerID
     * @param lockID
     */
    void common_lock_random(String centerID, String lockID);

    /**
     * 取消预约
     * @param appointmentID 记录id
     */
    void user_appointment_cancel(final String appointmentID, final LockDetailActivity.TypeEnum typeEnum);

    /**
     * 添加停车记录
     * @param lockID
     */
    void user_lock_recode_add(String lockID);

    /**
     * 检查用户预约状态
     * @param lockID
     */
    void user_lock_recode_check(String lockID);

    /**
     * 根据预约记录开始停车创建订单
     * @param appointmentID
     */
    void user_lock_recode_addByAppointment(String appointmentID);

    /**
     * 用户解锁锁车
     * @param lockID 锁车id
     */
    void user_lock_disable_add(String lockID);

    /**
     *  预约
     * @param lockID 锁车id
     * @param isPark
     */
    void user_appointment_add(String lockID, int isPark);

    /**
     * 检查用户预约状态
     * @param lockID 锁车id
     */
    void user_appointment_check(String lockID);

}
