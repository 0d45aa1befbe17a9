package com.galremex.park;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Runs a job as the app joins it: a fresh backend stand-in on this machine for each test (the
 * address LibraryUrls uses by default, outside hosts through the JVM's http proxy setting), the
 * app's screens started from the intents it sends, and the main looper and the clock run while
 * the stand-in answers on the request threads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class JobTestBase {

    private static final String RUNNING = "galremex.test.backend";

    protected BackendServer server;
    protected Application app;

    @Before
    public void startBackend() throws Exception {
        freshProcess();
        // a server left by a test of another sandbox holds the port: stop it first
        Object old = System.getProperties().get(RUNNING);
        if (old != null) {
            old.getClass().getMethod("stop").invoke(old);
        }
        server = BackendServer.start(BackendServer.configuredPort());
        System.getProperties().put(RUNNING, server);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(BackendServer.configuredPort()));
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Each test is a new process of the app: the caches that a process keeps in static fields
     * (the stored users, the open screens) start empty, as its stored settings do.
     */
    private static void freshProcess() throws Exception {
        for (String field : new String[] {"userManager", "appManager", "lockShareManager"}) {
            clear(com.galremex.park.util.ParkHelper.class, field);
        }
        clear(com.galremex.library.util.UserManager.class, "instance");
        com.galremex.library.util.ActivityCollector.activities.clear();
        com.galremex.park.util.ActivityCollector.activities.clear();
    }

    private static void clear(Class<?> owner, String field) throws Exception {
        java.lang.reflect.Field f = owner.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    @After
    public void stopBackend() {
        // an answer still on its way belongs to this test's screens, not to the next test's
        com.galremex.library.util.CallServer.getInstance().cancelAll();
        server.stop();
        System.getProperties().remove(RUNNING);
    }

    /**
     * Runs the looper and the clock until the condition holds, for at most ten seconds. The
     * condition is read while no request is changing the stand-in's store.
     */
    protected void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!holds(condition)) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private boolean holds(BooleanSupplier condition) {
        synchronized (server.store) {
            return condition.getAsBoolean();
        }
    }

    /** Runs what is due on the main looper now. */
    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view as a user does (ButterKnife's click debounce needs the looper run after it). */
    protected void click(View view) {
        assertTrue("not clickable: " + view, view.performClick());
        idle();
    }

    /**
     * Taps what shows the word, as a user finds it: a visible text with a size, or the row or the
     * control that holds it.
     */
    protected void tapShown(View root, String word) {
        View shown = shown(root, word);
        assertTrue("nothing shows " + word, shown != null && shown.getWidth() > 0 && shown.getHeight() > 0);
        for (View v = shown; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int at = list.getPositionForView(v);
                list.performItemClick(v, at, list.getItemIdAtPosition(at));
                idle();
                return;
            }
            if (v.hasOnClickListeners()) {
                click(v);
                return;
            }
        }
        fail(word + " answers no tap");
    }

    private static View shown(View v, String word) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && word.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), word);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        Intent i = intent == null ? new Intent() : intent;
        i.setClassName(app, screen.getName());
        // the window gets focus after resume, as the system gives it
        return Robolectric.buildActivity(screen, i).setup().windowFocusChanged(true).get();
    }

    /** The next screen the app asked for, waiting for it while requests run. */
    protected Intent nextScreen() throws InterruptedException {
        final Intent[] next = new Intent[1];
        waitFor("the next screen", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }
}
