package com.galremex.park.model.apimodel;

public class APIM_GateLotPlateInfo extends CommonResult {
}
