package com.galremex.park.mvp.view.auto;

import com.galremex.auto.model.M_Preferential;
import java.util.List;

/**
 * Only a progress dialog, two success callbacks and a list of M_Preferential.
 */
public interface IPayAutoView {

    void showProgressDialog();

    void hideProgressDialog();

    void userPayMoneySuccess();

    void zfbPaySuccess();

    void bankPreferentialList_res(List<M_Preferential> list);
}
