package com.galremex.park.model.apimodel;

public class APIM_CommonLotInfo extends CommonResult {
}
