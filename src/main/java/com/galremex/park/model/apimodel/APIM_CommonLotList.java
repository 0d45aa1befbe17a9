package com.galremex.park.model.apimodel;

public class APIM_CommonLotList extends CommonResult {
}
