package com.galremex.park.model.apimodel;

public class APIM_CommonLockList extends CommonResult {
}
