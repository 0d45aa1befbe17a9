/*
 * Declares three network lock operations, each taking a lock ID and an int argument.
 */
package com.galremex.park.mvp.presenter;

public interface ILockPresenter {
    void uplock_net(String lockID, int type, String sign);
    void downlock_net(String lockID, final int isDown);
    void beep_net(String lockID, final int isOn);
}
