/*
 * Declares a View that only toggles a progress dialog and a Presenter with three signNumber
 * variants, each taking one M_PayMall.
 */
package com.galremex.park.mvp.contract;

import com.galremex.auto.model.M_PayMall;

/**  
 * @Description: MVP模式 契约类
 */  
public interface MallPayContract {
    interface View{
        void showProgressDialog();
        void hideProgressDialog();
    }

    interface Presenter{
        void signNumber(M_PayMall payInfo);
        void signNumberZfb(M_PayMall payInfo);
        void signNumberWx(M_PayMall payInfo);
    }
}
