/*
 * Turns each incoming XMPP message into app actions: broadcasts for room invitations, joins and
 * quits, and, for ordinary messages, a stored chat item plus new-message and unread-count
 * broadcasts and a ring or notification. XmppRunnable registers it with a Message type filter, so
 * every packet reaching processPacket is a Message. Attachments arrive as a file name with Base64
 * content, are written under the sound or image directory via savePath, and the local path
 * replaces the text. The unread counter in NewMsgDbHelper is raised first and then read back by
 * updateCount.
 */
package com.galremex.park.util;

import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import com.galremex.park.app.AppApplication;
import com.galremex.park.config.Constants;
import com.galremex.park.dao.MsgDbHelper;
import com.galremex.park.dao.NewMsgDbHelper;
import com.galremex.park.model.ChatItem;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smackx.packet.DelayInformation;

import java.io.File;

/**
 * 接收消息监听器
 */
public class XmppMessageListener implements PacketListener {
    /**
     * Sender and recipient addresses of the most recently processed packet, overwritten on every
     * call.
     */
    public String jid;
    public String to;

    @Override
    public void processPacket(Packet packet) {
        // The cast relies on the Message type filter used when the listener is registered.
        Message message = (Message) packet;
        Log.e("XmppMessageListener===", message.toXML());

        jid = message.getFrom();
        to = message.getTo();

        Log.e("111====>>>>>>>", message.getFrom() + "===" + message.getTo() + "====>>>>>>>" + message.getBody());

        //有人邀请时
        if(message.toXML().contains("<invite")){
            Log.e("222====>>>>>>>", "====>>>>>>>" + Constants.XMPP_USERNAME);
            Intent intent = new Intent("invite");
            intent.putExtra("jid", jid);
            intent.putExtra("to", to);
            AppApplication.instance().sendBroadcast(intent);
        }

        Message.Type type = message.getType();
        Log.e("type====", "====" + type);
        int chatType = 0;
        // Messages with a null or empty body stop after the invite step.
        if (message.getBody() != null && !message.getBody().equals("")) {
            //有人加入房间
            if (message.getProperty("join") != null) {
                Log.e("nowMessage====join", jid + "===" + to + "====" + message.getProperty("join").toString());
                Log.e("nowMessage====", jid.split("/")[0] + "===" + to + "====" + message.getProperty("join").toString());
                Intent intent = new Intent("join");
                // Splitting on "/" drops the resource, e.g. "user@host/res" becomes "user@host".
                intent.putExtra("jid", jid.split("/")[0]);
                intent.putExtra("to", to);
                intent.putExtra("roomname", message.getProperty("join").toString());
                AppApplication.instance().sendBroadcast(intent);
            }
            //有人退出房间
            else if (message.getProperty("quit") != null) {
                Log.e("nowMessage====quit", jid + "===" + to + "====" + message.getProperty("quit").toString());
                Log.e("nowMessage====", jid.split("/")[0] + "===" + to + "====" + message.getProperty("quit").toString());
                Intent intent = new Intent("quit");
                intent.putExtra("jid", jid.split("/")[0]);
                intent.putExtra("to", to);
                intent.putExtra("roomname", message.getProperty("quit").toString());
                AppApplication.instance().sendBroadcast(intent);
            } else {
                String roomname;
                //获取发送信息人的唯一标识
                String roomUserName;
                int isContainFk = 0;
                Log.e("333====>>>>>>>", "====>>>>>>>" + isContainFk);
                // In group chat the from address yields both the room and the sender's name inside
                // it; chatType becomes 1, otherwise it stays 0 and the sender's username serves
                // for both.
                if (type == Message.Type.groupchat) {
                    chatType = 1;
                    roomname = XmppConnection.getRoomName(message.getFrom());
                    //获取userName
                    roomUserName = XmppConnection.getRoomUserName(message.getFrom());
                } else {
                    roomname = XmppConnection.getUsername(message.getFrom());
                    roomUserName = roomname;
                }
                // Messages whose sender is the logged-in user, such as a room echoing one's own
                // post, are neither stored nor announced.
                if(roomUserName.equals(Constants.XMPP_USERNAME)){
                   return;
                }

                DelayInformation inf = (DelayInformation) message.getExtension("x", "jabber:x:delay");
                // The stored time is the local receive time; the delay extension read above is not
                // used for it.
                String time = DateUtil.now_MM_dd_HH_mm_ss();
                String iswork = "0";
                if (message.getProperty("iswork") != null) {
                    iswork = message.getProperty("iswork").toString();
                }

                //判断是否为图片
                String msgCont;
                // The body carries the file name; its type picks the sound or image directory, and
                // the imgData property's Base64 is decoded to that file, whose path becomes the
                // message content.
                if (message.getProperty("imgData") != null || message.getProperty("imageBody") != null) {
                    //带有文字的图片
                    if (message.getProperty("imageBody") != null) {
                        if (FileUtil.getType(message.getBody()) == FileUtil.TYPE_SOUND) {
                            msgCont = savePath(Constants.SAVE_SOUND_PATH, message.getBody());
                        } else {
                            msgCont = savePath(Constants.SAVE_IMG_PATH, message.getBody());
                        }
                        FileUtil.saveFileByBase64(message.getProperty("imgData").toString(), msgCont);
                    }
                    //纯图片
                    else {
                        if (FileUtil.getType(message.getBody()) == FileUtil.TYPE_SOUND) {
                            msgCont = savePath(Constants.SAVE_SOUND_PATH, message.getBody());
                        } else {
                            msgCont = savePath(Constants.SAVE_IMG_PATH, message.getBody());
                        }
                        FileUtil.saveFileByBase64(message.getProperty("imgData").toString(), msgCont);
                    }
                } else {
                    // Group messages of the form "v.amr:::<data>" carry the file inline; a body
                    // like "x:::" splits to one element and is kept as plain text.
                    if (message.getType() == Message.Type.groupchat & message.getBody().contains(":::") && message.getBody().split(":::").length > 1) {
                        String[] msgArr = message.getBody().split(":::");
                        if (FileUtil.getType(msgArr[0]) == FileUtil.TYPE_SOUND) {
                            msgCont = savePath(Constants.SAVE_SOUND_PATH, msgArr[0]);
                        } else {
                            msgCont = savePath(Constants.SAVE_IMG_PATH, msgArr[0]);
                        }
                        FileUtil.saveFileByBase64(msgArr[1], msgCont);
                    } else {
                        msgCont = message.getBody();
                    }
                }
                Log.e("msg====", roomname + "====" + Constants.XMPP_USERNAME + ">>>" + msgCont);
                ChatItem msg = new ChatItem(chatType, Constants.XMPP_USERNAME, roomUserName, "", msgCont, time, isContainFk, Integer.parseInt(iswork), null, null, 0, null, null, null, 0, 0);
                // A non-zero cFragment, such as the 1 set by XmppService.login, counts the message
                // as unread.
                if (AppApplication.instance().cFragment != 0) {
                    NewMsgDbHelper.getInstance(AppApplication.instance()).saveNewMsg(Constants.XMPP_USERNAME);
                }
                // The chat item is saved before ChatNewMsg is broadcast, so receivers reading the
                // database find it.
                MsgDbHelper.getInstance(AppApplication.instance()).saveChatMsg(msg);
                //发送最新消息到聊天页面
                Intent newMsgIntent = new Intent("ChatNewMsg");
                AppApplication.instance().sendBroadcast(newMsgIntent);
                // 更新消息条数
                updateCount();
                // With NOTIFY_RING at 0 a foreground app plays the default notification sound and
                // a background one shows notification kind 1; otherwise only a background app
                // notifies, with kind 4.
                if (ParkHelper.getSettingInt("NOTIFY_RING") == 0) {
                    if (AppApplication.isBackground()) {
                        MyAndroidUtil.showNotification(msgCont, 1);
                    } else {
                        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                        Ringtone r = RingtoneManager.getRingtone(AppApplication.instance(), notification);
                        r.play();
                    }

                } else {
                    if (AppApplication.isBackground()) {
                        MyAndroidUtil.showNotification(msgCont, 4);
                    }
                }
            }
        }
    }

    /**
     * Only the last path element of the name is kept, so "a/b/c.jpg" becomes dir + "/c.jpg"; "."
     * or ".." become an empty name.
     */
    private static String savePath(String dir, String name) {
        String fileName = new File(name).getName();
        if (fileName.equals(".") || fileName.equals("..")) {
            fileName = "";
        }
        return dir + "/" + fileName;
    }

    /**
     * Reads the unread total from NewMsgDbHelper after saveNewMsg and broadcasts it as
     * INTENT_MSG_COUNT.
     */
    public void updateCount() {
        int msgCount = NewMsgDbHelper.getInstance(AppApplication.instance().getApplicationContext()).getMsgCount();
        Intent msgIntent = new Intent("SHOW_MSG_NUM");
        msgIntent.putExtra("INTENT_MSG_COUNT", msgCount);
        AppApplication.instance().getApplicationContext().sendBroadcast(msgIntent);
    }

}
