package com.galremex.park.model.apimodel;

public class APIM_OperateRecordList extends CommonResult {
}
