/*
 * MVP contract in which the presenter is given a store ID and an M_Car, and the view gets back a
 * size together with that store ID.
 */
package com.galremex.auto.mvp.contract;

import com.galremex.auto.model.M_Car;

public interface UseRightsLimitContract {
    interface Presenter {
        void rights_service_list(String storeID, M_Car mcar);
    }

    interface View {
        void showProgressDialog();

        void hideProgressDialog();

        void serviceListSize(int size, String storeID);
    }
}
