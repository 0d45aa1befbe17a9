package com.galremex.park.model.apimodel;

public class APIM_PayReplaceInfo extends CommonResult {
}
