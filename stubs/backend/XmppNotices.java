/*
 * The XMPP side of the backend stand-in. The app's backend pushes its notices to the app over an
 * XMPP server (park.util.XmppMessageListener keeps them for the 消息 tab, park.fragment.MsgFragment).
 * Here that server is Debian's prosody, run on this machine in the foreground with the project's
 * configuration (stubs/xmpp/prosody.cfg.lua) and its data in target/prosody-<port>: start() runs it
 * (the tests that need it and the app's start call it, stop() ends it). While it runs, the stand-in
 * creates each user's account as the user logs in (name: the login name; password: the stored
 * password the app logs in with) with prosodyctl, and the account "system" sends a chat message
 * with the JSON body the app reads (content, typeChild, infoID) when a pay-for-me request is made
 * (to the payer: typeChild 33, the request) and when a pay is paid (to its owner: 14, the pay).
 * When it is not running these do nothing.
 */
package backend;

import com.google.gson.Gson;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class XmppNotices {

    static final String CONFIG = "stubs/xmpp/prosody.cfg.lua";

    private static Process prosody;
    private static final Map<String, String> env = new LinkedHashMap<>();
    private static XMPPConnection system;

    /** Runs prosody for host on 127.0.0.1:port with fresh data, and logs the system account in. */
    public static synchronized void start(String host, int port) throws IOException, InterruptedException {
        stop();
        File data = new File("target/prosody-" + port).getAbsoluteFile();
        delete(data);
        if (!data.mkdirs()) {
            throw new IOException("cannot make " + data);
        }
        env.put("XMPP_HOST", host);
        env.put("XMPP_PORT", String.valueOf(port));
        env.put("XMPP_DATA", data.getPath());
        String password = Long.toHexString(new SecureRandom().nextLong());
        prosodyctl("register", "system", host, password);
        prosody = command("prosody", "--config", new File(CONFIG).getAbsolutePath(), "-F")
                .redirectOutput(new File(data, "console.log")).start();
        long end = System.currentTimeMillis() + 60000;
        while (system == null) {
            ConnectionConfiguration config = new ConnectionConfiguration(host, port, host);
            config.setReconnectionAllowed(false);
            XMPPConnection c = new XMPPConnection(config);
            try {
                c.connect();
                c.login("system", password, "server");
                system = c;
            } catch (XMPPException e) {
                if (c.isConnected()) {
                    c.disconnect();
                }
                if (!prosody.isAlive() || System.currentTimeMillis() > end) {
                    stop();
                    throw new IOException("prosody did not start; see " + data, e);
                }
                Thread.sleep(100);
            }
        }
    }

    public static synchronized void stop() throws InterruptedException {
        if (system != null) {
            system.disconnect();
            system = null;
        }
        if (prosody != null) {
            prosody.destroy();
            prosody.waitFor(30, TimeUnit.SECONDS);
            prosody = null;
        }
    }

    /** The user's account, created (or given the user's password) as the user logs in. */
    static synchronized void account(Map<String, Object> u) {
        if (system != null) {
            prosodyctl("register", ParkApi.str(u.get("loginName")), system.getServiceName(), ParkApi.str(u.get("password")));
        }
    }

    /** A pay-for-me request: to the payer, opening the request. */
    static void payForMe(Map<String, Object> payer, Map<String, Object> pay, Object payReplaceID) {
        Map<String, Object> owner = ParkApi.userById(pay.get("userID"));
        send(payer, (owner == null ? "" : ParkApi.str(owner.get("userName"))) + "请您代付停车费" + money(pay) + "元", "33", payReplaceID);
    }

    /** A pay paid: to its owner, opening the pay. */
    static void paid(Map<String, Object> pay) {
        send(ParkApi.userById(pay.get("userID")), "您的停车费" + money(pay) + "元已支付", "14", pay.get("payID"));
    }

    private static synchronized void send(Map<String, Object> to, String content, String typeChild, Object infoID) {
        if (system == null || to == null) {
            return;
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("content", content);
        body.put("typeChild", typeChild);
        body.put("infoID", ParkApi.str(infoID));
        Message m = new Message(ParkApi.str(to.get("loginName")) + "@" + system.getServiceName(), Message.Type.chat);
        m.setBody(new Gson().toJson(body));
        system.sendPacket(m);
    }

    private static String money(Map<String, Object> pay) {
        return String.format(Locale.US, "%.2f", ParkApi.num(pay.get("pay")));
    }

    private static void prosodyctl(String... args) {
        String[] cmd = new String[args.length + 3];
        cmd[0] = "prosodyctl";
        cmd[1] = "--config";
        cmd[2] = new File(CONFIG).getAbsolutePath();
        System.arraycopy(args, 0, cmd, 3, args.length);
        try {
            Process p = command(cmd).redirectOutput(ProcessBuilder.Redirect.appendTo(new File(env.get("XMPP_DATA"), "prosodyctl.log"))).start();
            p.getOutputStream().close();
            if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) {
                throw new IllegalStateException("prosodyctl " + args[0] + " " + args[1] + " failed");
            }
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static ProcessBuilder command(String... cmd) {
        ProcessBuilder b = new ProcessBuilder(cmd).redirectErrorStream(true);
        b.environment().putAll(env);
        return b;
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        f.delete();
    }
}
