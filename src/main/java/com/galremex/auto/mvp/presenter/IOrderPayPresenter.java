/*
 * Order actions implemented by OrderPresenter: H5 payment and opening the order commit screen.
 */
package com.galremex.auto.mvp.presenter;

public interface IOrderPayPresenter {
    void order_pay_pre_h5(String orderId);//H5支付
    void order_apply_turn(String orderId);
}
