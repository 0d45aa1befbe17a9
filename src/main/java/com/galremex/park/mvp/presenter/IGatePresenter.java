/*
 * Declares one operation that takes a center ID and a gate ID.
 */
package com.galremex.park.mvp.presenter;

public interface IGatePresenter {
    void openGate(String centerID, String gateID);
}
