package com.galremex.park.model.apimodel;

public class APIM_AdList extends CommonResult {
}
