package com.fenrono.oem;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenrono.backend.CrmBackend;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Drives the app as a person would under Robolectric: the backend stand-in runs in-process and the
 * server setting (system properties server.url / server.ws) points the app at it; screens that an
 * activity starts are opened in turn, and the main looper runs until replies have arrived.
 */
public final class Driver {
    public static CrmBackend backend;

    private Activity front;

    /** Starts the backend stand-in once per JVM and points the app at it (before the app is created). */
    public static CrmBackend startBackend() throws Exception {
        if (backend == null) {
            backend = new CrmBackend(0);
            System.setProperty("server.url", backend.url());
            System.setProperty("server.ws", backend.wsUrl());
        }
        return backend;
    }

    public <T extends Activity> T start(Class<T> cls, Intent intent) {
        // An install-time permission of the manifest, which Robolectric does not grant by itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.USE_CREDENTIALS");
        T started = Robolectric.buildActivity(cls, intent).setup().get();
        front = started;
        settle();
        return started;
    }

    public <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public Activity front() {
        return front;
    }

    /** Runs the main looper (with delayed messages) for a while, following any screen that was started. */
    public void settle() {
        long deadline = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            follow();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void follow() {
        if (front == null) return;
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || next.getComponent() == null) return;
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            front = Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError("started an unknown activity " + next.getComponent(), e);
        }
    }

    public View view(String idName) {
        int id = front.getResources().getIdentifier(idName, "id", front.getPackageName());
        View v = front.findViewById(id);
        if (v == null) throw new AssertionError("no view " + idName + " on " + front.getClass().getSimpleName());
        return v;
    }

    public void type(String idName, String text) {
        ((TextView) view(idName)).setText(text);
    }

    public void click(String idName) {
        view(idName).performClick();
        settle();
    }

    public String text(String idName) {
        return ((TextView) view(idName)).getText().toString();
    }
}
