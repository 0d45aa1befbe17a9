/*
 * Pairs a View interface that only toggles a progress dialog with a Presenter interface of four
 * argument-free calls.
 */
package com.galremex.park.mvp.contract;

/**  
 * @Description: MVP模式 契约类
 */  
public interface HomeActivityContract {
    interface View{
        void showProgressDialog();
        void hideProgressDialog();
    }

    interface Presenter{
        void common_app_new_version();
        void getPickUpCode();
        void setDistributionRelationship();//提交推广关系

        void pushList();//推送列表
    }
}
