package com.galremex.park.model.apimodel;

public class APIM_Assess_ContentList extends CommonResult {
}
