package com.galremex.park.model;

import java.io.Serializable;

/**
 * One chat message received over XMPP, as kept by MsgDbHelper.
 */
public class ChatItem implements Serializable {
    /**
     * 0 one-to-one chat, 1 group chat.
     */
    public int chatType;
    /**
     * XMPP user name of the account the message belongs to.
     */
    public String username;
    /**
     * Sender (or room member) the message came from.
     */
    public String name;
    public String head;
    /**
     * Text, or the saved file path of an attachment.
     */
    public String msg;
    public String sendDate;
    /**
     * 0 received, 1 sent.
     */
    public int inOrOut;
    public int isWork;
    public String roomName;
    public String nickName;
    public int msgType;
    public String filePath;
    public String fileName;
    public String extra;
    public int voiceTime;
    public int isRead;

    public ChatItem() {
    }

    public ChatItem(int chatType, String username, String name, String head, String msg, String sendDate,
                    int inOrOut, int isWork, String roomName, String nickName, int msgType, String filePath,
                    String fileName, String extra, int voiceTime, int isRead) {
        this.chatType = chatType;
        this.username = username;
        this.name = name;
        this.head = head;
        this.msg = msg;
        this.sendDate = sendDate;
        this.inOrOut = inOrOut;
        this.isWork = isWork;
        this.roomName = roomName;
        this.nickName = nickName;
        this.msgType = msgType;
        this.filePath = filePath;
        this.fileName = fileName;
        this.extra = extra;
        this.voiceTime = voiceTime;
        this.isRead = isRead;
    }
}
