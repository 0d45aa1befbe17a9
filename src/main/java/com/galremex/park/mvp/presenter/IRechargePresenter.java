/*
 * Declares a recharge call taking an amount string and the activity's PayType, plus an
 * argument-free rule list call.
 */
package com.galremex.park.mvp.presenter;

import com.galremex.park.activity.mine.RechargeActivity;

public interface IRechargePresenter {
	void user_recharge_add(String money, RechargeActivity.PayType payType);
	void common_rule_list();
}
