package com.galremex.park.model.apimodel;

public class APIM_IntegralList extends CommonResult {
}
