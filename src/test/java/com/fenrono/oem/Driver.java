package com.fenrono.oem;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.fenrono.backend.CrmBackend;

import com.lzy.okgo.OkGo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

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

    /** The user leaves a screen: it finishes and is destroyed at once, before replies on their way are delivered. */
    public static void leave(Activity a) {
        a.finish();
        destroyFinished();
    }

    /** The system recreates the front screen, as on a rotation: its fragments come back from the saved state. */
    public Activity recreate() {
        for (ActivityController<?> c : OPEN) {
            if (c.get() == front) {
                c.recreate();
                front = c.get();
                settle();
                return front;
            }
        }
        throw new AssertionError("the front screen is not open");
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

    /** The view with that id, if a person could reach it: shown, with a size, inside the window (scrolled to). */
    private View reachable(String idName) {
        View v = view(idName);
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0 || !v.getGlobalVisibleRect(shown)) {
            throw new AssertionError(idName + " on " + front.getClass().getSimpleName() + " can't be reached: shown " + v.isShown()
                    + ", size " + v.getWidth() + "x" + v.getHeight() + ", on screen " + shown.toShortString());
        }
        return v;
    }

    public void type(String idName, String text) {
        ((TextView) reachable(idName)).setText(text);
    }

    public void click(String idName) {
        reachable(idName).performClick();
        settle();
    }

    public String text(String idName) {
        return ((TextView) view(idName)).getText().toString();
    }

    /** Settles until the condition holds (socket messages arrive on other threads); fails after 15 s. */
    public void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            settle();
        }
    }

    /** The list with that id on the front screen, laid out at a phone's size so its rows are bound. */
    public RecyclerView list(String idName) {
        return layOut((RecyclerView) view(idName), 1080, 1920);
    }

    /** Clicks a button of the dialog shown last (AlarmDialog: tv_positive / tv_negative) and waits. */
    public void dialogClick(String idName) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) throw new AssertionError("no dialog showing");
        dialog.findViewById(id(idName)).performClick();
        settle();
    }

    /** Picks the option at index in the picker dialog shown last and confirms it. */
    public void pick(int index) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        first(root, NumberPicker.class, null).setValue(index);
        first(root, TextView.class, "确定").performClick();
        settle();
    }

    /** Picks the option with this text in the picker dialog shown last and confirms it. */
    public void pick(String option) {
        NumberPicker picker = first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class, null);
        pick(Arrays.asList(picker.getDisplayedValues()).indexOf(option));
    }

    /** The id of the app's view resource with that name. */
    public static int id(String idName) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    /** Measures and lays out a view at this size (a RecyclerView binds the rows that fit). */
    public static <T extends View> T layOut(T v, int width, int height) {
        v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, width, height);
        return v;
    }

    /** The view with that id inside root. */
    public static View find(View root, String idName) {
        return root.findViewById(id(idName));
    }

    /** The row view at a position of a laid-out list. */
    public static View row(RecyclerView rv, int position) {
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row " + position);
        return holder.itemView;
    }

    /** The view with that id in the row at a position of a laid-out list. */
    public static View row(RecyclerView rv, int position, String idName) {
        return find(row(rv, position), idName);
    }

    public static String rowText(RecyclerView rv, int position, String idName) {
        return ((TextView) row(rv, position, idName)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Rows of data in a list (its adapter may add a load-more footer). */
    public static int rows(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** The first view of the class in the tree under v (showing this text, unless text is null), or null. */
    public static <T extends View> T first(View v, Class<T> cls, String text) {
        if (cls.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return cls.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = first(((ViewGroup) v).getChildAt(i), cls, text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
