package com.galremex.park.util;

import android.util.Log;

import com.galremex.library.util.SPUtils;
import com.galremex.park.app.AppApplication;
import com.galremex.park.config.Constants;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.packet.VCard;

/**
 * Logs the app in to the XMPP server off the main thread: a new connection with the listeners for
 * pushed messages and for presence (messages kept offline arrive as the log-in ends), the log-in,
 * then this device's serial number and log-in time in the account's vCard, announced by a
 * presence so that another login of the account checks them.
 */
public class XmppRunnable extends Thread {

    private final String username;
    private final String password;

    public XmppRunnable(String username, String password) {
        super("XmppRunnable");
        this.username = username;
        this.password = password;
    }

    @Override
    public void run() {
        XmppConnection xmpp = XmppConnection.getInstance();
        xmpp.closeConnection();
        XMPPConnection conn = xmpp.getConnection();
        if (conn == null) {
            return;
        }
        conn.addPacketListener(new XmppMessageListener(), new PacketTypeFilter(Message.class));
        conn.addPacketListener(new XmppPresenceListener(), new PacketTypeFilter(Presence.class));
        if (!xmpp.login(username, password)) {
            return;
        }
        VCard vCard = xmpp.getUserInfo(username);
        vCard.setField("serialNum", Constants.serialNum);
        vCard.setField("loginTime", (String) SPUtils.get(AppApplication.getContext(), "SP_LOGIN_TIME", ""));
        try {
            vCard.save(conn);
            conn.sendPacket(new Presence(Presence.Type.available));
        } catch (XMPPException e) {
            Log.e("XmppRunnable", "vCard not saved", e);
        }
    }
}
