package com.galremex.park;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galremex.park.activity.LoginActivity;
import com.galremex.park.activity.StartUpActivity;
import com.galremex.park.util.XmppConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.XmppNotices;

/**
 * The app's start in its host: the backend stand-in and its XMPP server (prosody) on this machine,
 * then AppApplication and the launcher activity with its intent, the main looper and the clock
 * running as on a device. Each screen the app opens is started from the intent the app sent; its
 * name and visible texts are printed and its picture saved under target/screens/.
 * Run: mvn -B test -Dtest=StartApp
 * With start.login=phone:password (a seed user, the default) the start is a later one: that user
 * logged in on an earlier run and the guide was seen, so the splash logs in and opens the home;
 * with -Dstart.login= it is the first run, which opens the guide.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private static final int SCREENS = Integer.getInteger("start.screens", 4);
    private static final long SETTLE_MS = Long.getLong("start.settleMs", 6000);
    private static final String LOGIN = System.getProperty("start.login", "13800000001:123456");

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(BackendServer.configuredPort());
        System.setProperty("galremex.xmpp.port", String.valueOf(BackendServer.configuredPort() + 10000));
        XmppNotices.start(XmppConnection.getServerHost(), XmppConnection.getServerPort());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(BackendServer.configuredPort()));
        try {
            Application app = RuntimeEnvironment.getApplication();
            if (!LOGIN.isEmpty()) {
                earlierRun(app, LOGIN.split(":"));
            }
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(app, StartUpActivity.class.getName());
            List<ActivityController<? extends Activity>> open = new ArrayList<>();
            Intent next = launch;
            for (int n = 1; n <= SCREENS && next != null; n++) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, next).setup();
                open.add(c);
                next = run(app, c.get());
                show(n, c.get());
            }
        } finally {
            XmppConnection.getInstance().closeConnection();
            XmppNotices.stop();
            server.stop();
        }
    }

    /** An earlier run: the guide seen, then the user logged in on the log-in screen. */
    private static void earlierRun(Application app, String[] login) throws InterruptedException {
        app.getSharedPreferences("isFirstRun", 0).edit().putBoolean("isFirstRun", false).commit();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_phone)).setText(login[0]);
        ((EditText) a.findViewById(R.id.et_pwd)).setText(login[1]);
        a.findViewById(R.id.tv_login).performClick();
        run(app, a);
    }

    /** Runs the looper and the clock until the activity starts another one, or settles. */
    private static Intent run(Application app, Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + SETTLE_MS;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                return started;
            }
        }
        return null;
    }

    private static void show(int n, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen " + n + ": " + activity.getClass().getName());
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        for (String t : texts) {
            System.out.println("   " + t);
        }
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File dir = new File("target/screens");
        dir.mkdirs();
        File f = new File(dir, String.format("%02d-%s.png", n, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + f.getPath());
    }

    private static void collect(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                texts.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), texts);
            }
        }
    }
}
