/*
 * Declares order-number signing calls in plain and replace forms for two channels, plus two
 * payment calls taking an amount or a replace ID.
 */
package com.galremex.park.mvp.presenter;

public interface IPayPresenter {
	void signNumberZfb(String orderNumber);//支付宝支付，返回签名给客户端
	void signNumberWx(String orderNumber);//微信支付，返回签名给客户端
	void signNumberWxReplace(String orderNumber);
	void signNumberZfbReplace(String orderNumber);
	void user_pay_money(String money);//二次支付
	void user_pay_money_replace(String replaceId);
}
