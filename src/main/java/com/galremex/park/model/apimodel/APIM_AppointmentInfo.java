package com.galremex.park.model.apimodel;

public class APIM_AppointmentInfo extends CommonResult {
}
