package com.galremex.park.model.apimodel;

public class APIM_CommonLockInfo extends CommonResult {
}
