package com.galremex.park.util;

import com.galremex.park.model.ChatItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat lists shared between the XMPP code and the message screens.
 */
public class MessageConstants {
    /**
     * Latest message of each conversation, shown by the message list.
     */
    public static List<ChatItem> recently = new ArrayList<>();
}
