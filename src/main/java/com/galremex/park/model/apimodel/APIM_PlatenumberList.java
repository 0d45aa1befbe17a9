package com.galremex.park.model.apimodel;

public class APIM_PlatenumberList extends CommonResult {
}
