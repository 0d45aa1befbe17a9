/*
 * Drives order payment. order_pay_pre_h5 requests pre-payment data through OrderLogic, then opens
 * H5PayAndMallActivity on a URL built from the trade number, the amount and the value of
 * IpUtil.getNetIp. order_apply_turn only opens OrderCommitActivity. The IP lookup starts in the
 * constructor and is repeated at payment time if no value has been stored yet.
 */
package com.galremex.auto.mvp.presenter;

import android.app.Activity;
import android.content.Intent;

import com.galremex.auto.activity.H5PayAndMallActivity;
import com.galremex.auto.activity.mine.OrderCommitActivity;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.dao.OrderLogic;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.mvp.view.IOrderPayView;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.util.IpUtil;
import com.galremex.library.util.ToastUtil;

public class OrderPresenter implements IOrderPayPresenter {

    IOrderPayView view;
    Activity mActivity;
    /**
     * volatile makes the value written by a worker thread visible to the threads that later read
     * it.
     */
    volatile String ip;

    public OrderPresenter(Activity a,IOrderPayView v) {
        mActivity = a;
        view = v;
        // The lookup runs on its own thread, so the constructor returns without waiting for it.
        new Thread(new Runnable() {
            public void run() {
                ip = IpUtil.getNetIp();
                a.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }).start();
    }

    //H5支付
    @Override
    public void order_pay_pre_h5(String orderId) {
        OrderLogic.order_pay_pre_h5_v2(mActivity, orderId, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                view.showProgressDialog();
            }

            @Override
            public void onSucceed(Object s) {
                M_AutoResult resultData = (M_AutoResult) s;
                // Captured as finals so the runnables below can use them after onSucceed returns.
                final String traderno = resultData.getTraderno();
                final double money = resultData.getMoney();

                final Intent intent = new Intent(mActivity, H5PayAndMallActivity.class);
                new Thread(new Runnable() {
                    public void run() {
                        // A second lookup happens only when the constructor's thread has not
                        // stored a value yet.
                        if (ip == null) {
                            ip = IpUtil.getNetIp();
                        }
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                intent.putExtra("INTENT_URL", AutoUrls.H5_PAY+"?traderno="+traderno+"&money="+money+"&myIp="+ip);
                                System.out.println(AutoUrls.H5_PAY+"?traderno="+traderno+"&money="+money+"&myIp="+ip);
                                mActivity.startActivity(intent);
                            }
                        });
                    }
                }).start();

            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mActivity);
            }

            @Override
            public void onFinish() {
                view.hideProgressDialog();
            }
        });
    }

    @Override
    public void order_apply_turn(String orderId) {
        // No request is sent; the order ID travels under INTENT_ORDER_ID.
        Intent intent = new Intent(mActivity, OrderCommitActivity.class);
        intent.putExtra("INTENT_ORDER_ID",orderId);
        mActivity.startActivity(intent);
    }
}
