package com.galremex.park.model.apimodel;

public class APIM_CouponList extends CommonResult {
}
