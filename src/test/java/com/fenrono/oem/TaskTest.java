package com.fenrono.oem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrono.oem.activity.AddTaskActivity;
import com.fenrono.oem.activity.CustomerDeatilsActivity;
import com.fenrono.oem.activity.TaskActivity;
import com.fenrono.oem.activity.TaskDetailActivity;
import com.fenrono.oem.fragment.AllTaskFragment;
import com.fenrono.oem.fragment.TaskFragment;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Tasks (J-TASK-LIST, J-TASK-EDIT, J-TASK-DETAIL, J-TASK-CUST). */
public class TaskTest extends AppTest {
    private Snapshot kept;

    @Before
    public void keep() {
        kept = new Snapshot("tasks");
    }

    @After
    public void putBack() {
        kept.restore();
    }

    /** Mine tab -> 任务. */
    private static Driver openTasks(Driver d) {
        d.click("main_tab_mine");
        d.click("person_task_rl");
        assertTrue(d.front() instanceof TaskActivity);
        return d;
    }

    /** The list of the first fragment of the given class on the screen, laid out so its rows exist. */
    static RecyclerView list(Driver d, Class<? extends Fragment> cls) {
        for (Fragment f : ((FragmentActivity) d.front()).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                RecyclerView rv = (RecyclerView) f.getView().findViewById(R.id.re_list);
                rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                rv.layout(0, 0, 480, 4000);
                return rv;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Rows of data (the adapter counts its load-more footer too). */
    static int rows(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    static View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Picks the option at index in the picker dialog in front and confirms it. */
    static void pick(Driver d, int index) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        find(root, NumberPicker.class).setValue(index);
        clickText(root, "确定");
        d.settle();
    }

    static void clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
        }
    }

    static <T extends View> T find(View root, Class<T> cls) {
        if (cls.isInstance(root)) return cls.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), cls);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static Map<String, Object> task(int id) {
        return Driver.backend.store().find("tasks", id);
    }

    @Test
    public void taskListShowsAllTasksAndCompletesOneInProgress() {
        Driver d = openTasks(loginAsAdmin());
        assertEquals(View.VISIBLE, d.view("right_img").getVisibility());
        RecyclerView rv = list(d, AllTaskFragment.class);
        assertEquals(4, rows(rv));
        View row = row(rv, 1);
        assertEquals("回访王芳", text(row, R.id.task_name_tv));
        assertEquals("处理中", text(row, R.id.task_state_tv));
        assertEquals("紧急", text(row, R.id.task_priority_tv));
        row.findViewById(R.id.task_complete_img).performClick();
        d.settle();
        assertEquals(1, ((Number) task(1).get("status")).intValue());
        rv = list(d, AllTaskFragment.class);
        assertEquals("已完成", text(row(rv, 1), R.id.task_state_tv));
    }

    @Test
    public void addTaskWithTypeAndExecutorCreatesATaskInProgress() {
        Driver d = openTasks(loginAsAdmin());
        d.click("right_img");
        assertTrue(d.front() instanceof AddTaskActivity);
        d.type("task_title_tv", "约见新客户");
        d.click("task_type_tv");
        pick(d, 1);
        assertEquals("上门拜访", d.text("task_type_tv"));
        d.click("task_executorname_tv");
        pick(d, 1);
        assertEquals("李娜", d.text("task_executorname_tv"));
        int before = Driver.backend.store().table("tasks").size();
        d.click("right_tv");
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, Driver.backend.store().table("tasks").size());
        Map<String, Object> added = null;
        for (Map<String, Object> t : Driver.backend.store().table("tasks")) if ("约见新客户".equals(t.get("taskName"))) added = t;
        assertEquals(2, ((Number) added.get("typeId")).intValue());
        assertEquals(2, ((Number) added.get("executorUserId")).intValue());
        assertNull(added.get("custId"));
        assertEquals(2, ((Number) added.get("status")).intValue());
    }
}
