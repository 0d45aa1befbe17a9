/*
 * Holds one recharge rule as three strings, money, giveMoney and ruleContent, stored and returned
 * unchanged, so amounts must be parsed before any arithmetic.
 */
package com.galremex.park.model;

import java.io.Serializable;

/**
 * 充值规则
 */
public class M_Rule implements Serializable {
    /**
     * giveMoney and money may be null or non-numeric; nothing here checks either.
     */
    private String giveMoney;
    private String money;
    private String ruleContent;

    public String getGiveMoney() {
        return giveMoney;
    }

    public void setGiveMoney(String giveMoney) {
        this.giveMoney = giveMoney;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRuleContent() {
        return ruleContent;
    }

    public void setRuleContent(String ruleContent) {
        this.ruleContent = ruleContent;
    }
}
