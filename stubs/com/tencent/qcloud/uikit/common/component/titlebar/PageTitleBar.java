// Stand-in for the project's customised Tencent TUIKit (com.tencent.qcloud.uikit.common.component.titlebar),
// which no registry serves: a title bar with a back button at the left.
package com.tencent.qcloud.uikit.common.component.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PageTitleBar extends LinearLayout {

    private final TextView leftView;

    public PageTitleBar(Context context) {
        this(context, null);
    }

    public PageTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftView = new TextView(context);
        leftView.setText("<");
        leftView.setPadding(24, 16, 24, 16);
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** The listener of the back button. */
    public void setLeftClick(OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }
}
