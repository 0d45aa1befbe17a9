/*
 * Hosts a group chat: the launch intent's extras are handed as arguments to a GroupChatFragment
 * placed in the empty_view container, and finishing the screen tears down the group chat session.
 */
package com.galremex.auto.activity.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.qcloud.uikit.business.chat.group.model.GroupChatManager;
import com.tencent.qcloud.uikit.common.BaseFragment;
import com.galremex.auto.R;
import com.galremex.auto.fragment.im.GroupChatFragment;
import com.galremex.library.base.BaseActivity;

public class ChatActivity extends BaseActivity {

    BaseFragment mCurrentFragment = null;

    @Override
    public void setContentView() {
        this.setContentView(R.layout.auto_activity_chat);
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        mCurrentFragment = new GroupChatFragment();
        if (null != mCurrentFragment) {
            mCurrentFragment.setArguments(bundle);
            // commitAllowingStateLoss lets the replace go through even after the activity's state
            // has been saved, at the cost that the transaction may not be restored.
            getFragmentManager().beginTransaction().replace(R.id.empty_view, mCurrentFragment).commitAllowingStateLoss();
        }
    }


    /**
     * 打开普通群聊界面
     * @param groupId 群id
     */
    public static void startGroupChat(Context context, String groupId, boolean isScience) {
        // These extras reach the fragment as its arguments through init.
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("INTENT_GROUP_ID", groupId);
        intent.putExtra("INTENT_IS_SCLIENCE", isScience);
        context.startActivity(intent);
    }

    public static void startC2CChat(Context context, String identify) {
    }

    @Override
    public void finish() {
        if (mCurrentFragment instanceof GroupChatFragment){
            //离开当前界面，回收资源，包括退出聊天室
            GroupChatManager.getInstance().destroyGroupChat();
        }
        super.finish();
    }

}
