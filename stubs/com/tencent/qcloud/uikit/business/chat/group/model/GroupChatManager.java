// Stand-in for the project's customised Tencent TUIKit (com.tencent.qcloud.uikit.business.chat.group.model),
// which no registry serves: the open group chat. Without an IM server no chat is ever joined, so there
// is nothing to leave.
package com.tencent.qcloud.uikit.business.chat.group.model;

public class GroupChatManager {

    private static final GroupChatManager INSTANCE = new GroupChatManager();

    private GroupChatManager() {
    }

    public static GroupChatManager getInstance() {
        return INSTANCE;
    }

    /** Leaves the open group chat and frees what it held. */
    public void destroyGroupChat() {
    }
}
