/*
 * Watches presence packets for a second login of the same account and broadcasts
 * BROADCAST_CONFLICT when one is found. For each presence it fetches the sender's vCard, whose
 * serialNum and loginTime another login writes, and compares them with this device's serial number
 * and the login time stored in SPUtils.
 */
package com.galremex.park.util;

import android.content.Intent;
import android.util.Log;

import com.galremex.park.app.AppApplication;
import com.galremex.library.util.SPUtils;
import com.galremex.park.config.Constants;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.packet.VCard;

/**
 * 状态改变监听器(此处只监听 上,下线 )
 */
public class XmppPresenceListener implements PacketListener {
    /**
     * Sender address of the last presence, overwritten on every packet.
     */
    public String jid;

    private static final String TAG = "XmppPresenceListener";

    @Override
    public void processPacket(Packet p) {
        Presence pre = (Presence) p;
        Log.e("XmppPresenceListener===", pre.toXML());

        jid = pre.getFrom();
        String to = pre.getTo();

        Presence.Type type = pre.getType();
        String id = pre.getPacketID();


        // A vCard lookup runs for every presence packet received, whoever sent it.
        VCard vCard = XmppConnection.getInstance().getUserInfo(XmppConnection.getUsername(jid));
        String serialNum = vCard.getField("serialNum");
        String loginTime = vCard.getField("loginTime");
        // Set by XmppService.login; the empty default is blank and makes the check below fail.
        String myLoginTime = (String) SPUtils.get(AppApplication.getContext(), "SP_LOGIN_TIME", "");

        Log.i(TAG, "serialNum---->" + serialNum);
        Log.i(TAG, "Constants.serialNum---->" + Constants.serialNum);
        Log.i(TAG, "type---->" + type);
        Log.i(TAG, "id---->" + id);
        Log.i(TAG, "from---->" + XmppConnection.getUsername(jid));
        Log.i(TAG, "to---->" + XmppConnection.getUsername(to));
        Log.i(TAG, "vcard loginTime---->" + loginTime);
        Log.i(TAG, "my loginTime---->" + myLoginTime);
        Log.e(TAG, "==============================================");

        // A conflict needs a presence from the account to itself, of type available, a vCard
        // serial differing from this device's, both times non-blank, and time1BeforeTime2 true
        // with the local time as first argument.
        if (XmppConnection.getUsername(jid).equals(XmppConnection.getUsername(to))
                && type == Presence.Type.available
                && serialNum != null
                && !serialNum.equals(Constants.serialNum)//新登陆的 序列号 不相等本地的序列号
                && !StringUtils.isBlank(myLoginTime)
                && !StringUtils.isBlank(loginTime)
                && DateTimeUtil.time1BeforeTime2(myLoginTime, loginTime)) {//新登陆的 时间 在本地登录前
            try {
                Log.i(TAG, "执行下线");
                AppApplication.instance().sendBroadcast(new Intent("BROADCAST_CONFLICT"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
