/*
 * Robolectric tests of the app's XMPP messaging against a local XMPP server that XmppNotices
 * starts before each test and stops after it. Each test runs on a port offset from the backend
 * port and set as a system property, which is cleared afterwards. The first test posts two
 * pay-for-me requests to the backend over HTTP. It then checks the message tab's badge and count
 * broadcast, the order of the message list, and that each row opens its own PaymentActivity. The
 * second test opens a second session for the same account and checks that the phone signs out: a
 * toast, the login screen and an unavailable presence from the app's session.
 */
package com.galremex.park;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.RingtoneManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galremex.park.activity.HomeNewActivity;
import com.galremex.park.activity.LoginActivity;
import com.galremex.park.activity.mine.PaymentActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.util.XmppConnection;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.packet.VCard;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;

import backend.BackendServer;
import backend.XmppNotices;

/**
 * Messages over XMPP (job 1.22), against a real XMPP server on this machine: Debian's prosody, run
 * for each test by the backend stand-in's XMPP side and stopped after.
 */
public class XmppJobsTest extends PayTestBase {

    @Before
    public void startXmpp() throws Exception {
        // The port is 10000 above the backend's, so a backend on 8080 gives 18080. It is set
        // before the server starts, because start takes its host and port from XmppConnection.
        System.setProperty("galremex.xmpp.port", String.valueOf(BackendServer.configuredPort() + 10000));
        XmppNotices.start(XmppConnection.getServerHost(), XmppConnection.getServerPort());
    }

    @After
    public void stopXmpp() throws Exception {
        // The app's connection is closed before the server it talks to is stopped. The property is
        // cleared last so the next test sets its own.
        XmppConnection.getInstance().closeConnection();
        XmppNotices.stop();
        System.clearProperty("galremex.xmpp.port");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void job1_22_payForMeRequestsArriveInTheMessageTabAndEachOpensItsOwn() throws Exception {
        // Registers the default notification sound with Robolectric's media player shadow, with a
        // 500 ms duration and no preparation delay. The shadow needs media info for any data
        // source it is asked to play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)),
                new ShadowMediaPlayer.MediaInfo(500, 0));  // the notification sound
        login("13800000003", "111111");
        HomeNewActivity home = start(HomeNewActivity.class, null);
        Map<String, Object> pay = unpaid("U1001", 12);
        askToPay("U1001", pay.get("payID"), "13800000003", "张三");  // from 张三's phone (job 1.15)
        askToPay("U1001", unpaid("U1001", 8).get("payID"), "13800000003", "张三");  // and another

        TextView tab = home.findViewById(R.id.tv_tab_msg);
        // badged is checked first, so the broadcasts are only searched once the badge draws.
        // reduce keeps the latest SHOW_MSG_NUM intent, and its INTENT_MSG_COUNT must be 2.
        waitFor("two unread on the 消息 tab", () -> badged(tab) && shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "SHOW_MSG_NUM".equals(i.getAction())).reduce((a, b) -> b).get().getIntExtra("INTENT_MSG_COUNT", 0) == 2);
        picture(home, "xmpp-1.22-unread.png");
        click(tab);
        ListView list = home.findViewById(R.id.listview);
        waitFor("the messages", () -> list.getChildCount() == 2);
        // The request sent last (8.00) is listed first and the 12.00 one second, so the list puts
        // the newest on top.
        assertEquals("张三请您代付停车费8.00元", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("张三请您代付停车费12.00元", ((TextView) list.getChildAt(1).findViewById(R.id.tv_content)).getText().toString());
        assertFalse("read once the tab shows", badged(tab));
        picture(home, "xmpp-1.22-msg-tab.png");

        // The second row is the 12.00 request. nextScreen hands the intent the click fired to a
        // real PaymentActivity.
        click(list.getChildAt(1).findViewById(R.id.ll_root));
        PaymentActivity request = start(PaymentActivity.class, nextScreen());
        TextView money = request.findViewById(R.id.tv_money);
        waitFor("the request", () -> "12.00".equals(money.getText().toString()));
        assertTrue(((TextView) request.findViewById(R.id.rtv_name)).getText().toString().startsWith("138****0001"));  // 张三 asks
        // The first row must open the 8.00 request, which shows that each row carries its own
        // payID rather than the latest one.
        click(list.getChildAt(0).findViewById(R.id.ll_root));
        PaymentActivity other = start(PaymentActivity.class, nextScreen());
        waitFor("the other request", () -> "8.00".equals(((TextView) other.findViewById(R.id.tv_money)).getText().toString()));
    }

    @Test
    public void job1_22_aLoginOfTheSameAccountElsewhereSignsThisPhoneOut() throws Exception {
        login("13800000003", "111111");
        HomeNewActivity home = start(HomeNewActivity.class, null);
        // Presence on login and reconnection are both off, so this session announces itself only
        // when the test sends its presence below.
        ConnectionConfiguration config = new ConnectionConfiguration(XmppConnection.getServerHost(), XmppConnection.getServerPort());
        config.setSendPresence(false);
        config.setReconnectionAllowed(false);
        XMPPConnection other = new XMPPConnection(config);
        other.connect();
        // The password is read from the backend store's park_users row U1003. The resource "other"
        // keeps this session apart from the app's.
        other.login("13800000003", (String) server.store.first("park_users", "userID", "U1003").get("password"), "other");
        // vCard returns an empty card until one is stored, so this waits until the app's login has
        // written loginTime.
        waitFor("this phone's log-in in the account's vCard", () -> vCard(other).getField("loginTime") != null);
        VCard v = vCard(other);
        v.setField("serialNum", "another-phone");
        // The loginTime is one second ahead of now, so it is later than the time this phone wrote,
        // and serialNum names a different device.
        v.setField("loginTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() + 1000)));
        v.save(other);
        // The collector is created before the presence is sent, so no presence that arrives
        // afterwards is missed.
        PacketCollector presences = other.createPacketCollector(new PacketTypeFilter(Presence.class));
        other.sendPacket(new Presence(Presence.Type.available));

        waitFor("the notice", () -> "该账号在其他终端登录".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("the login screen", () -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertTrue(home.isFinishing());
        waitFor("this phone's XMPP session closed", () -> {
            Presence p = (Presence) presences.pollResult();
            // Smack's default login resource is "Smack", so an unavailable presence from it means
            // the app's own session has ended.
            return p != null && p.getType() == Presence.Type.unavailable && p.getFrom().endsWith("/Smack");
        });
        other.disconnect();
    }

    /** What another user's phone sends for a pay-for-me request (ReplacePayActivity). */
    private static void askToPay(String userID, Object payID, String phone, String name) throws Exception {
        // Proxy.NO_PROXY sends the request straight to the backend, past any proxy set for the
        // JVM.
        HttpURLConnection c = (HttpURLConnection) new URL(Urls.USER_PAY_REPLACE_PHONE_ADD).openConnection(Proxy.NO_PROXY);
        c.setDoOutput(true);
        // Only the name is URL-encoded, in UTF-8, because it holds Chinese text. The IDs and phone
        // go into the form body as they are.
        c.getOutputStream().write(("userID=" + userID + "&payID=" + payID + "&phone=" + phone + "&name="
                + URLEncoder.encode(name, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        // The "\\A" delimiter makes the whole reply one token, which must contain "status":1.
        assertTrue(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("\"status\":1"));
    }

    private static VCard vCard(XMPPConnection c) {
        VCard v = new VCard();
        try {
            // load throws XMPPException when the account has no vCard yet. The empty card is then
            // returned, so getField gives null and waitFor keeps polling.
            v.load(c);
        } catch (XMPPException e) {
            // none yet
        }
        return v;
    }

    /** Whether the view draws the red count badge (native graphics). */
    private static boolean badged(View v) {
        // Before layout the width is 0, and Bitmap.createBitmap rejects a zero size, so an unlaid
        // view counts as no badge.
        if (v.getWidth() == 0) {
            return false;
        }
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        for (int x = 0; x < b.getWidth(); x++) {
            for (int y = 0; y < b.getHeight(); y++) {
                // One pixel of exactly this ARGB value is enough. Blended edge pixels of any other
                // value do not count, and this needs native graphics to draw real pixels.
                if (b.getPixel(x, y) == 0xFFE84E40) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void picture(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        // Draws the whole window, decor included, at its laid-out size into an ARGB bitmap.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        File dir = new File("target/screens");
        // mkdirs is harmless when target/screens already exists. A file of the same name is
        // overwritten.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // PNG is lossless, so the quality argument of 100 has no effect here.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
