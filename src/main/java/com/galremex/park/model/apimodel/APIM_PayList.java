package com.galremex.park.model.apimodel;

public class APIM_PayList extends CommonResult {
}
