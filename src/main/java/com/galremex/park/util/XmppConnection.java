package com.galremex.park.util;

import android.util.Log;

import com.galremex.library.config.LibraryUrls;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.packet.VCard;

import java.net.URI;

/**
 * The one XMPP connection of the app (chat and the single-login check). The server is the host of
 * LibraryUrls.SERVER; the port is the system property "galremex.xmpp.port" (default 5222).
 */
public class XmppConnection {

    private static final String TAG = "XmppConnection";

    public static final int DEFAULT_PORT = 5222;

    private static XmppConnection instance;

    private XMPPConnection connection;

    public static synchronized XmppConnection getInstance() {
        if (instance == null) {
            instance = new XmppConnection();
        }
        return instance;
    }

    /**
     * The XMPP server (and service) name.
     */
    public static String getServerHost() {
        String host = URI.create(LibraryUrls.SERVER).getHost();
        return host == null ? "127.0.0.1" : host;
    }

    public static int getServerPort() {
        try {
            return Integer.parseInt(System.getProperty("galremex.xmpp.port", String.valueOf(DEFAULT_PORT)));
        } catch (NumberFormatException e) {
            return DEFAULT_PORT;
        }
    }

    /**
     * The connection, connecting first if needed; null when the server cannot be reached.
     */
    public synchronized XMPPConnection getConnection() {
        if (connection == null || !connection.isConnected()) {
            ConnectionConfiguration config = new ConnectionConfiguration(getServerHost(), getServerPort(), getServerHost());
            config.setReconnectionAllowed(true);
            config.setSendPresence(true);
            XMPPConnection conn = new XMPPConnection(config);
            try {
                conn.connect();
                connection = conn;
            } catch (XMPPException e) {
                Log.e(TAG, "connect failed", e);
                return null;
            }
        }
        return connection;
    }

    /**
     * Logs in; true on success.
     */
    public synchronized boolean login(String username, String password) {
        XMPPConnection conn = getConnection();
        if (conn == null) {
            return false;
        }
        try {
            conn.login(username, password);
            return true;
        } catch (XMPPException e) {
            Log.e(TAG, "login failed", e);
            return false;
        } catch (IllegalStateException e) {
            // Already logged in.
            return conn.isAuthenticated();
        }
    }

    public synchronized void closeConnection() {
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }

    /**
     * The vCard of user (a user name or a full JID); an empty vCard when it cannot be loaded.
     */
    public VCard getUserInfo(String user) {
        VCard vCard = new VCard();
        XMPPConnection conn = getConnection();
        if (conn == null || user == null) {
            return vCard;
        }
        String jid = user.contains("@") ? user : user + "@" + conn.getServiceName();
        try {
            vCard.load(conn, jid);
        } catch (XMPPException e) {
            Log.e(TAG, "vCard of " + jid + " not loaded", e);
        }
        return vCard;
    }

    /**
     * The user name of a JID: "name@host/resource" gives "name".
     */
    public static String getUsername(String jid) {
        if (jid == null) {
            return "";
        }
        int at = jid.indexOf('@');
        if (at >= 0) {
            return jid.substring(0, at);
        }
        int slash = jid.indexOf('/');
        return slash >= 0 ? jid.substring(0, slash) : jid;
    }

    /**
     * The room of a group chat address: "room@conference.host/nick" gives "room".
     */
    public static String getRoomName(String from) {
        return getUsername(from);
    }

    /**
     * The member of a group chat address: "room@conference.host/nick" gives "nick" ("" when
     * there is none).
     */
    public static String getRoomUserName(String from) {
        if (from == null) {
            return "";
        }
        int slash = from.indexOf('/');
        return slash >= 0 ? from.substring(slash + 1) : "";
    }
}
