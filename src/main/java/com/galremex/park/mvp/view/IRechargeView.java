package com.galremex.park.mvp.view;

import com.galremex.park.model.M_Money;
import com.galremex.park.model.M_Rule;
import java.util.List;

/**
 * Callbacks a screen implements for recharging: a progress dialog, M_Rule and M_Money lists, and a
 * success callback.
 */
public interface IRechargeView {

    void showProgressDialog();

    void hideProgressDialog();

    void setRules(List<M_Rule> rules);

    void setMoneys(List<M_Money> moneys, List<M_Rule> rules);

    void zfbPaySuccess();
}
