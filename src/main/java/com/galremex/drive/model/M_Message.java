/*
 * Holds one pushed message as serializable fields: its type, text, creation time and a state flag.
 * The content object comes from ContentText, since getMessageContent parses that text through
 * JsonUtil.jsonToObject and so follows whatever ContentText was last set.
 */
package com.galremex.drive.model;

import com.galremex.library.util.JsonUtil;

import java.io.Serializable;

/**
 * 消息
 */

public class M_Message implements Serializable
{
    private String MessagePushOID;/*消息推送表的OID*/
    private String MessageType; /*消息类型*/
    private String ContentText;/*推送内容*/
    private String SYS_Created;
    private boolean State;
    private M_MessageContent messageContent;


    public String getMessagePushOID() {
        return MessagePushOID;
    }

    public void setMessagePushOID(String messagePushOID) {
        MessagePushOID = messagePushOID;
    }

    public String getMessageType() {
        return MessageType;
    }

    public void setMessageType(String messageType) {
        MessageType = messageType;
    }

    public String getContentText() {
        return ContentText;
    }

    public void setContentText(String contentText) {
        ContentText = contentText;
    }

    public boolean isState() {
        return State;
    }

    public void setState(boolean state) {
        State = state;
    }

    public String getSYS_Created() {
        return SYS_Created;
    }

    public void setSYS_Created(String SYS_Created) {
        // this. separates the field from the parameter of the same name.
        this.SYS_Created = SYS_Created;
    }

    public M_MessageContent getMessageContent() {
        // The result depends only on ContentText, so setContentText changes what this returns; how
        // empty or malformed text is handled rests with JsonUtil.
        return JsonUtil.jsonToObject(ContentText,M_MessageContent.class);
    }

    public void setMessageContent(M_MessageContent messageContent) {
        this.messageContent = messageContent;
    }
}
