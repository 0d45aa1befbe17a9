// Stand-in for the project's customised Tencent TUIKit (com.tencent.qcloud.uikit.business.chat.group.view),
// which no registry serves: the group chat screen. Without an IM server it shows no messages; it has a
// title bar and a service banner (the order's plate number) that reports clicks, and keeps the chat id,
// mute and do-not-disturb flags it is given.
package com.tencent.qcloud.uikit.business.chat.group.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.uikit.common.component.titlebar.PageTitleBar;

public class GroupChatPanel extends LinearLayout {

    /** Hears clicks on the service banner. */
    public interface OnServiceClickListener {
        void onServiceClick();
    }

    private PageTitleBar titleBar;
    private TextView serviceView;
    private OnServiceClickListener onServiceClickListener;
    private String baseChatId;
    private boolean sclience;
    private boolean disturbStatus;
    private String serviceCarPic;

    public GroupChatPanel(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public GroupChatPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Builds the default children: the title bar and the (hidden) service banner. */
    public void initDefault() {
        if (titleBar != null) return;
        titleBar = new PageTitleBar(getContext());
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        serviceView = new TextView(getContext());
        serviceView.setVisibility(View.GONE);
        serviceView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onServiceClickListener != null) onServiceClickListener.onServiceClick();
            }
        });
        addView(serviceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public PageTitleBar getTitleBar() {
        initDefault();
        return titleBar;
    }

    /** The group whose chat this panel shows. */
    public void setBaseChatId(String chatId) {
        this.baseChatId = chatId;
    }

    /** Whether the user is muted in this group. */
    public void setSclience(boolean sclience) {
        this.sclience = sclience;
    }

    /** Whether the group's notifications are turned off. */
    public void setDisturbStatus(boolean disturbStatus) {
        this.disturbStatus = disturbStatus;
    }

    /** Shows the banner for the car being serviced. */
    public void showService(String carPic, String plateNumber) {
        initDefault();
        serviceCarPic = carPic;
        serviceView.setText(plateNumber);
        serviceView.setVisibility(View.VISIBLE);
    }

    public void hideService() {
        initDefault();
        serviceView.setVisibility(View.GONE);
    }

    public void setOnServiceClickListener(OnServiceClickListener listener) {
        this.onServiceClickListener = listener;
    }
}
