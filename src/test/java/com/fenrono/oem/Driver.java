package com.fenrono.oem;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenrono.backend.CrmBackend;

import com.lzy.okgo.OkGo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Dispatcher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/**
 * Drives the app as a person would under Robolectric: the backend stand-in runs in-process and the
 * server setting (system properties server.url / server.ws) points the app at it; screens that an
 * activity starts are opened in turn, and the main looper runs until replies have arrived.
 */
public final class Driver {
    public static CrmBackend backend;

    private static final List<ActivityController<?>> OPEN = new ArrayList<>();
    /** Services the app started (Robolectric only records startService), by class name. */
    private static final Map<String, ServiceController<?>> SERVICES = new LinkedHashMap<>();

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
        T started = open(cls, intent);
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

    /**
     * Runs the main looper (delayed messages too: Robolectric's clock moves 200 ms a round) until
     * no request is on its way and no screen was started for a few rounds, following each screen
     * that was started.
     */
    public void settle() {
        long deadline = System.currentTimeMillis() + 15000;
        int quiet = 0;
        while (quiet < 8 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Dispatcher http = OkGo.getInstance().getOkHttpClient().dispatcher();
            boolean busy = follow() || http.runningCallsCount() + http.queuedCallsCount() > 0;
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(busy ? 20 : 2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private boolean follow() {
        boolean services = followServices() | destroyFinished();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || next.getComponent() == null) return services;
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            front = open(cls, next);
            return true;
        } catch (ClassNotFoundException e) {
            throw new AssertionError("started an unknown activity " + next.getComponent(), e);
        }
    }

    /** Destroys the screens that finished, as the system would (they unregister and let go). */
    private static boolean destroyFinished() {
        boolean any = false;
        for (int i = OPEN.size() - 1; i >= 0; i--) {
            ActivityController<?> c = OPEN.get(i);
            if (c.get().isFinishing()) {
                OPEN.remove(i);
                try {
                    c.pause().stop().destroy();
                } catch (RuntimeException ignored) {
                    // already destroyed by the app itself
                }
                any = true;
            }
        }
        return any;
    }

    /** Creates the services the app started and destroys those it stopped, as the system would. */
    private static boolean followServices() {
        boolean any = false;
        Intent stopped;
        while ((stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null) {
            ServiceController<?> running = stopped.getComponent() == null ? null : SERVICES.remove(stopped.getComponent().getClassName());
            if (running != null) running.destroy();
            any = true;
        }
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (started.getComponent() == null) continue;
            String name = started.getComponent().getClassName();
            if (!SERVICES.containsKey(name)) {
                try {
                    Class<? extends Service> cls = Class.forName(name).asSubclass(Service.class);
                    SERVICES.put(name, Robolectric.buildService(cls, started).create());
                } catch (ClassNotFoundException e) {
                    throw new AssertionError("started an unknown service " + name, e);
                }
            }
            SERVICES.get(name).startCommand(0, 1);
            any = true;
        }
        return any;
    }

    /** The running service of that class that the app started, or null. */
    public static <T extends Service> T service(Class<T> cls) {
        ServiceController<?> running = SERVICES.get(cls.getName());
        return running == null ? null : cls.cast(running.get());
    }

    /** Ends a running service, as the system does when it kills one. */
    public static void kill(Class<? extends Service> cls) {
        SERVICES.remove(cls.getName()).destroy();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        OPEN.add(controller);
        return controller.setup().get();
    }

    /** Closes every screen the drivers opened (their EventBus subscriptions and services go with them). */
    public static void closeAll() {
        // Replies still on their way are delivered first, so none reaches a later test's screens.
        long deadline = System.currentTimeMillis() + 5000;
        Dispatcher http = OkGo.getInstance().getOkHttpClient().dispatcher();
        while (http.runningCallsCount() + http.queuedCallsCount() > 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = OPEN.size() - 1; i >= 0; i--) {
            try {
                OPEN.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the app itself
            }
        }
        OPEN.clear();
        for (ServiceController<?> service : SERVICES.values()) {
            try {
                service.destroy();
            } catch (RuntimeException ignored) {
                // already destroyed
            }
        }
        SERVICES.clear();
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
