package com.galremex.park.mvp.presenter.drive;

import com.galremex.drive.model.M_Pay;

/**
 * Each method only starts an asynchronous payment request; outcomes arrive later through
 * callbacks, never as return values.
 */
public interface IPayDrivePresenter {
    /**
     * 支付宝预支付
     * @param pay
     */
    void signNumberZfb(M_Pay pay);

    /**
     * 微信预支付
     * @param pay
     */
    void signNumberWx(M_Pay pay);

    /**
     * 余额支付
     */
    void user_pay_money(M_Pay pay);

    /**
     * 企销业钱包支付
     * @param pay
     */
    void Company_Wallet_Pay(M_Pay pay);

    /**
     * 企销业时长支付
     * @param pay
     */
    void Company_Duration_Pay(M_Pay pay);
}
