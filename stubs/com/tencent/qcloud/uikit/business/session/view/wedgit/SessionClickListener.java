// Stand-in for the project's customised Tencent TUIKit (com.tencent.qcloud.uikit.business.session.view.wedgit),
// which no registry serves: hears taps on a conversation in the session list.
package com.tencent.qcloud.uikit.business.session.view.wedgit;

import com.tencent.qcloud.uikit.business.session.model.SessionInfo;

public interface SessionClickListener {

    void onSessionClick(SessionInfo info);
}
