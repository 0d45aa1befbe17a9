package com.galremex.park.model.apimodel;

public class APIM_BlueResult extends CommonResult {
}
