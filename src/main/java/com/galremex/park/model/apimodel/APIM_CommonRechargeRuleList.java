/*
 * Extends CommonResult with two independent lists: moneyList of M_Money and ruleList of M_Rule.
 * Each is null until set, and nothing here pairs an entry of one list with an entry of the other.
 */
package com.galremex.park.model.apimodel;

import com.galremex.park.model.M_Money;
import com.galremex.park.model.M_Rule;
import java.util.List;

public class APIM_CommonRechargeRuleList extends CommonResult {
    private List<M_Money> moneyList;
    private List<M_Rule> ruleList;

    public List<M_Money> getMoneyList() {
        return moneyList;
    }

    public void setMoneyList(List<M_Money> moneyList) {
        this.moneyList = moneyList;
    }

    public List<M_Rule> getRuleList() {
        return ruleList;
    }

    public void setRuleList(List<M_Rule> ruleList) {
        this.ruleList = ruleList;
    }
}
