/*
 * Shows the conversation list and opens a chat when a session is tapped. The fragment registers
 * itself as the panel's click listener. A group session goes to the group chat with its peer id
 * and its isSclience flag, and any other session opens a one-to-one chat with the peer.
 */
package com.galremex.auto.fragment.im;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qcloud.uikit.business.session.model.SessionInfo;
import com.tencent.qcloud.uikit.business.session.view.SessionPanel;
import com.tencent.qcloud.uikit.business.session.view.wedgit.SessionClickListener;
import com.tencent.qcloud.uikit.common.BaseFragment;
import com.galremex.auto.R;
import com.galremex.auto.activity.im.ChatActivity;

/**
 * 会话界面
 */
public class SessionFragment extends BaseFragment implements SessionClickListener{

    private SessionPanel sessionPanel;
    private View baseView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        //初始化fragment
        baseView = inflater.inflate(R.layout.auto_fragment_session, container, false);
        initView();
        return baseView;
    }

    private void initView(){
        sessionPanel = (SessionPanel) baseView.findViewById(R.id.session_panel);
        sessionPanel.initDefault();
        // initDefault must run before the click listener is attached, and the fragment itself is
        // passed as the listener.
        sessionPanel.setSessionClick(this);
    }

    @Override
    public void onSessionClick(SessionInfo info) {
        // A session that is not a group always opens as a one-to-one chat, and its isSclience flag
        // is not passed on.
        if(info.isGroup()){
            ChatActivity.startGroupChat(getActivity(), info.getPeer(), info.isSclience());
        }else{
            ChatActivity.startC2CChat(getActivity(), info.getPeer());
        }
    }
}
