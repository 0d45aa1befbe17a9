package com.galremex.park.model.apimodel;

public class APIM_LabelList extends CommonResult {
}
