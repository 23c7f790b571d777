package com.fenrono.oem.launch;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrono.oem.Driver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Not a test: starts the app as a person would (see README, "Start"). The backend stand-in runs
 * in-process on 127.0.0.1 and the server setting points the app at it; the launcher activity of
 * the manifest is started, -Dlaunch.actions (e.g. "type:login_phone_ed=...;click:login_rl") are
 * applied one by one, waiting for replies and following the screens they open, then the view tree
 * of the screen in front is printed and, with NATIVE graphics (not on Linux Arm), written as PNG.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {
    @BeforeClass
    public static void backend() throws Exception {
        System.out.println("backend " + Driver.startBackend().url());
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new AssertionError("no launcher activity in the manifest of " + app.getPackageName());
        }
        ActivityInfo info = found.get(0).activityInfo;
        main.setClassName(info.packageName, info.name);
        Driver driver = new Driver();
        driver.start(Class.forName(info.name).asSubclass(Activity.class), main);
        System.out.println("Application " + app.getClass().getName() + ", launcher activity " + info.name);

        for (String action : System.getProperty("launch.actions", "").split(";")) {
            if (action.trim().isEmpty() || action.trim().equals("none")) continue;
            String[] kv = action.trim().split(":", 2);
            String[] idAndText = kv[1].split("=", 2);
            if (kv[0].equals("click")) {
                driver.click(idAndText[0]);
            } else if (kv[0].equals("type")) {
                driver.type(idAndText[0], idAndText[1]);
            } else {
                throw new AssertionError("unknown action " + action);
            }
            System.out.println("did " + action);
        }
        driver.settle();

        Activity activity = driver.front();
        System.out.println("screen in front: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        dump(root, "");
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            System.out.println("no screenshot: needs -Drobolectric.graphicsMode=NATIVE");
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("launch.out", "target/launch"), app.getPackageName() + ".png");
        png.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot " + png.getAbsolutePath());
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // id made in code
            }
        }
        if (v instanceof TextView) line.append(" \"").append(((TextView) v).getText()).append('"');
        if (v.hasOnClickListeners()) line.append(" [clickable]");
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
