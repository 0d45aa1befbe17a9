/*
 * Response model adding a list of M_BusinessMessage entries to the M_AutoResult fields.
 * messageList stays null until setMessageList assigns it.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_BusinessMessage;

import java.util.List;

/**
 * Desc 商家消息列表
 */
public class APIM_BussinessMessageList extends M_AutoResult {

    private List<M_BusinessMessage> messageList;

    public List<M_BusinessMessage> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<M_BusinessMessage> messageList) {
        this.messageList = messageList;
    }
}
