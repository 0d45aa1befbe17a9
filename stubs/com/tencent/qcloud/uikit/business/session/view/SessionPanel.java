// Stand-in for the project's customised Tencent TUIKit (com.tencent.qcloud.uikit.business.session.view),
// which no registry serves: the conversation list. Without an IM server it lists no conversations; it
// keeps the click listener it is given.
package com.tencent.qcloud.uikit.business.session.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.qcloud.uikit.business.session.view.wedgit.SessionClickListener;

public class SessionPanel extends LinearLayout {

    private SessionClickListener sessionClickListener;

    public SessionPanel(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public SessionPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Sets up the (empty) list. */
    public void initDefault() {
    }

    public void setSessionClick(SessionClickListener listener) {
        this.sessionClickListener = listener;
    }
}
