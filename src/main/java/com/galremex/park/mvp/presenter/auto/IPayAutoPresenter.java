/*
 * Declares the payment presenter contract: buying kinds of rights, adding or paying user orders
 * online or offline, and loading the bank preference list.
 */
package com.galremex.park.mvp.presenter.auto;

import com.galremex.auto.model.M_Pay;

public interface IPayAutoPresenter {

    void buy_rights(M_Pay m_pay);

    void buy_common_rights(M_Pay m_pay);

    void buy_special_rights(M_Pay m_pay);

    void user_order_add(M_Pay m_pay);

    void pay_user_order_online(M_Pay m_pay);

    void pay_user_order_offline(M_Pay m_pay);

    //终身会员购买
    void buy_lifeTime_rights(M_Pay m_pay);

    //优惠信息列表
    void bankPreferentialList();
}
