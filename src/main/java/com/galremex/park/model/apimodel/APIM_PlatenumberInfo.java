package com.galremex.park.model.apimodel;

public class APIM_PlatenumberInfo extends CommonResult {
}
