package com.galremex.park.model.apimodel;

public class APIM_PayInfo extends CommonResult {
}
