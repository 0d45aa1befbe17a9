// Stand-in for the project's customised Tencent TUIKit (com.tencent.qcloud.uikit.business.session.model),
// which no registry serves: one conversation in the session list.
package com.tencent.qcloud.uikit.business.session.model;

public class SessionInfo {

    private String peer;
    private boolean group;
    private boolean sclience;

    /** The other user's id, or the group id for a group conversation. */
    public String getPeer() {
        return peer;
    }

    public boolean isGroup() {
        return group;
    }

    /** Whether the user is muted in this group. */
    public boolean isSclience() {
        return sclience;
    }
}
