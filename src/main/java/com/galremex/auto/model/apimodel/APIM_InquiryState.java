/*
 * Response model adding a single inquiryState String to M_AutoResult. It is null until
 * setInquiryState runs.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;

/**
 * Desc 询价单状态
 */
public class APIM_InquiryState extends M_AutoResult {

    private String inquiryState;


    public String getInquiryState() {
        return inquiryState;
    }

    public void setInquiryState(String inquiryState) {
        this.inquiryState = inquiryState;
    }

}
