package com.fenrono.oem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Steps of the marketing tests: the 营销 tab's channels, the rows of their lists and their dialogs. */
public abstract class MarketSteps extends AppTest {
    /** Positions of MarketingFragment's channel tabs. */
    protected static final int SMS = 1, EMAIL = 2, WECHAT_GROUP = 3, TEL = 4, FLASH = 5;

    /** Logs in as the administrator, opens 营销 and selects the channel tab. */
    protected static Driver channel(int tab) {
        Driver d = loginAsAdmin();
        d.click("main_tab_marketing");
        ((XTabLayout) d.view("task_tab")).getTabAt(tab).select();
        d.settle();
        return d;
    }

    /** The shown view with the id (views inside hidden fragments are skipped). */
    protected static View shown(Driver d, String idName) {
        return shown(d.front(), idName);
    }

    /** The shown view with the id on a screen that may be behind the front one. */
    protected static View shown(Activity screen, String idName) {
        int id = screen.getResources().getIdentifier(idName, "id", screen.getPackageName());
        View v = find(screen.getWindow().getDecorView(), id);
        assertNotNull("no shown view " + idName, v);
        return v;
    }

    private static View find(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Clicks the shown view with the id and waits for what follows. */
    protected static void tap(Driver d, String idName) {
        shown(d, idName).performClick();
        d.settle();
    }

    protected static RecyclerView list(Driver d, String idName) {
        return (RecyclerView) shown(d, idName);
    }

    /**
     * Pulls the refreshable list with the id down as a finger does and lets go; the test's window draws no frames, so
     * the spinner is drawn here frame by frame until its animation ends and the list reloads.
     */
    protected static void pullDown(Driver d, String idName) {
        View swipe = shown(d, idName);
        long t = SystemClock.uptimeMillis();
        for (int y = 0; y <= 700; y += 100) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, y == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 300, 100 + y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 300, 800, 0));
        Canvas frame = new Canvas(Bitmap.createBitmap(swipe.getWidth(), swipe.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 3; i++) {
            ReflectionHelpers.setField(ReflectionHelpers.getField(swipe, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            swipe.draw(frame);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        d.settle();
    }

    /** The row at the adapter position, bound by a layout pass of the list. */
    protected static View row(RecyclerView rv, int position) {
        return Driver.row(Driver.layOut(rv, 1080, 20000), position);
    }

    /** The text of a view of a row. */
    protected static String text(View row, String idName) {
        return Driver.text(row, Driver.id(idName));
    }

    /** Clicks a view of a row and waits for what follows. */
    protected static void tapIn(Driver d, View row, String idName) {
        Driver.find(row, idName).performClick();
        d.settle();
    }

    /** The position of the first row whose view idName shows the text. */
    protected static int rowWith(RecyclerView rv, String idName, String text) {
        int i = indexOf(rv, idName, text);
        if (i < 0) throw new AssertionError("no row with " + idName + " = " + text);
        return i;
    }

    /** The position of the first row whose view idName shows the text, or -1. */
    protected static int indexOf(RecyclerView rv, String idName, String text) {
        int n = rv.getAdapter().getItemCount();
        if (n > 0) row(rv, 0);
        for (int i = 0; i < n; i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            View v = h == null ? null : Driver.find(h.itemView, idName);
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return i;
        }
        return -1;
    }

    /** The row of a template list whose title (market_model_notity_tv) is name. */
    protected static View template(RecyclerView rv, String name) {
        return row(rv, rowWith(rv, "market_model_notity_tv", name));
    }

    /**
     * Taps 发送 on the template named name, keeps the group the picker shows and confirms; returns the send log
     * this added to the backend table, checked to name that group.
     */
    protected static Map<String, Object> sendToPickedGroup(Driver d, RecyclerView rv, String name, String table) {
        int before = count(table);
        tapIn(d, template(rv, name), "market_model_comit_tv");
        String group = picked();
        press(d, "确定");
        Map<String, Object> log = added(table, before);
        assertEquals(group, log.get("groupName"));
        return log;
    }

    /** Taps 测试 on the template named name and sends the test to the address or phone typed. */
    protected static void testSend(Driver d, RecyclerView rv, String name, String to) {
        tapIn(d, template(rv, name), "market_model_test_tv");
        answer(d, to);
    }

    /** Deletes the template named name from the channel's list after confirming, and checks that it has left the list. */
    protected static void deleteTemplate(int channel, String name) {
        Driver d = channel(channel);
        RecyclerView rv = list(d, "mirco_page_rv");
        tapIn(d, template(rv, name), "market_three_model_delete");
        press(d, "确定");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, indexOf(rv, "market_model_notity_tv", name));
    }

    /** Opens the send records of the channel by their tab and returns the row whose view titleId shows title. */
    protected static View record(Driver d, String tab, String titleId, String title) {
        tap(d, tab);
        RecyclerView rv = list(d, "mirco_page_rv");
        return row(rv, rowWith(rv, titleId, title));
    }

    /** The dialog shown last. */
    protected static Dialog dialog() {
        Dialog dlg = ShadowDialog.getLatestDialog();
        assertTrue("no dialog shown", dlg != null && dlg.isShowing());
        return dlg;
    }

    /** Clicks the button of the last dialog that shows the text. */
    protected static void press(Driver d, String button) {
        TextView b = Driver.first(dialog().getWindow().getDecorView(), TextView.class, button);
        assertNotNull("no button " + button, b);
        b.performClick();
        d.settle();
    }

    /** Types text into the input of the last dialog and presses 确定. */
    protected static void answer(Driver d, String text) {
        ((EditText) Driver.find(dialog().getWindow().getDecorView(), "et_input")).setText(text);
        press(d, "确定");
    }

    /** The option the last picker dialog shows as chosen. */
    protected static String picked() {
        NumberPicker p = Driver.first(dialog().getWindow().getDecorView(), NumberPicker.class, null);
        assertNotNull("no picker shown", p);
        return p.getDisplayedValues()[p.getValue()];
    }

    /** Whether a dialog other than the one given is shown. */
    protected static boolean newDialog(Dialog before) {
        Dialog now = ShadowDialog.getLatestDialog();
        return now != null && now != before && now.isShowing();
    }

    /** How many rows the backend stand-in's table holds. */
    protected static int count(String table) {
        return Driver.backend.store().table(table).size();
    }

    /** The row the step added to the backend stand-in's table, which held before rows. */
    protected static Map<String, Object> added(String table, int before) {
        List<Map<String, Object>> rows = Driver.backend.store().table(table);
        assertEquals(before + 1, rows.size());
        return rows.get(rows.size() - 1);
    }

    /** A row of the backend stand-in's table. */
    protected static Map<String, Object> stored(String table, Object id) {
        return Driver.backend.store().find(table, String.valueOf(id));
    }
}
