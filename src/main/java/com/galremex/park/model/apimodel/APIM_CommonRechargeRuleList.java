package com.galremex.park.model.apimodel;

public class APIM_CommonRechargeRuleList extends CommonResult {
}
