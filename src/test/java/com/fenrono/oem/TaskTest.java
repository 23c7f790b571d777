package com.fenrono.oem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenrono.oem.activity.AddTaskActivity;
import com.fenrono.oem.activity.CustomerDeatilsActivity;
import com.fenrono.oem.activity.TaskActivity;
import com.fenrono.oem.activity.TaskDetailActivity;
import com.fenrono.oem.fragment.AllProcessingTaskFragment;
import com.fenrono.oem.fragment.AllTaskFragment;
import com.fenrono.oem.fragment.CompleteTaskFragment;
import com.fenrono.oem.fragment.TaskFragment;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Tasks: the list, adding and editing, the detail, and a customer's tasks. */
public class TaskTest extends AppTest {
    /** Mine tab -> 任务. */
    private static Driver openTasks(Driver d) {
        d.click("main_tab_mine");
        d.click("person_task_rl");
        assertTrue(d.front() instanceof TaskActivity);
        return d;
    }

    /** The list of the first fragment of the given class on the screen, laid out so its rows exist. */
    static RecyclerView list(Driver d, Class<? extends Fragment> cls) {
        return list((FragmentActivity) d.front(), cls);
    }

    static RecyclerView list(FragmentActivity screen, Class<? extends Fragment> cls) {
        return list(screen, cls, R.id.re_list);
    }

    static RecyclerView list(Driver d, Class<? extends Fragment> cls, int listId) {
        return list((FragmentActivity) d.front(), cls, listId);
    }

    static RecyclerView list(FragmentActivity screen, Class<? extends Fragment> cls, int listId) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return Driver.layOut((RecyclerView) f.getView().findViewById(listId), 480, 4000);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Customer 王芳's detail -> 任务 tab. */
    private static Driver openCustomerTasks() {
        Driver d = loginAsAdmin();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerDeatilsActivity.class);
        intent.putExtra("id", 1);
        intent.putExtra("name", "王芳");
        d.start(CustomerDeatilsActivity.class, intent);
        d.click("cus_task_rl");
        return d;
    }

    private static Map<String, Object> task(int id) {
        return Driver.backend.store().find("tasks", id);
    }

    @Test
    public void taskListShowsAllTasksAndCompletesOneInProgress() {
        Driver d = openTasks(loginAsAdmin());
        assertEquals(View.VISIBLE, d.view("right_img").getVisibility());
        RecyclerView rv = list(d, AllTaskFragment.class);
        assertEquals(4, Driver.rows(rv));
        View row = Driver.row(rv, 1);
        assertEquals("回访王芳", Driver.text(row, R.id.task_name_tv));
        assertEquals("处理中", Driver.text(row, R.id.task_state_tv));
        assertEquals("紧急", Driver.text(row, R.id.task_priority_tv));
        row.findViewById(R.id.task_complete_img).performClick();
        d.settle();
        assertEquals(1, ((Number) task(1).get("status")).intValue());
        rv = list(d, AllTaskFragment.class);
        assertEquals("已完成", Driver.text(Driver.row(rv, 1), R.id.task_state_tv));
        // a tab that was left and is shown again still lists its tasks (pages switched as a finished swipe leaves them)
        ViewPager pages = (ViewPager) d.view("task_vp");
        pages.setCurrentItem(4, false);
        d.settle();
        pages.setCurrentItem(0, false);
        d.settle();
        assertEquals(4, Driver.rows(list(d, AllTaskFragment.class)));
    }

    @Test
    public void completingATaskMarksItsOwnRowWhenAnotherRowIsTappedBeforeTheReply() {
        Driver d = openTasks(loginAsAdmin());
        FragmentActivity tasks = (FragmentActivity) d.front();
        RecyclerView rv = list(d, AllTaskFragment.class);
        String other = Driver.text(Driver.row(rv, 0), R.id.task_state_tv);
        Driver.row(rv, 1).findViewById(R.id.task_complete_img).performClick();
        Driver.row(rv, 0).findViewById(R.id.taskdetail_rl).performClick();
        d.settle();
        rv = list(tasks, AllTaskFragment.class);
        assertEquals("已完成", Driver.text(Driver.row(rv, 1), R.id.task_state_tv));
        assertEquals(other, Driver.text(Driver.row(rv, 0), R.id.task_state_tv));
    }

    @Test
    public void processingTabMarksTheCompletedTaskWhenAnotherRowIsTappedBeforeTheReply() {
        Driver d = openTasks(loginAsAdmin());
        FragmentActivity tasks = (FragmentActivity) d.front();
        ((ViewPager) d.view("task_vp")).setCurrentItem(3, false);
        d.settle();
        RecyclerView rv = list(d, AllProcessingTaskFragment.class);
        assertTrue(Driver.rows(rv) >= 2);
        String other = Driver.text(Driver.row(rv, 0), R.id.task_state_tv);
        Driver.row(rv, 1).findViewById(R.id.task_complete_img).performClick();
        Driver.row(rv, 0).findViewById(R.id.taskdetail_rl).performClick();
        d.settle();
        rv = list(tasks, AllProcessingTaskFragment.class);
        assertEquals("已完成", Driver.text(Driver.row(rv, 1), R.id.task_state_tv));
        assertEquals(other, Driver.text(Driver.row(rv, 0), R.id.task_state_tv));
    }

    @Test
    public void completedTabListsATaskCompletedInItsDetail() {
        Driver d = openTasks(loginAsAdmin());
        FragmentActivity tasks = (FragmentActivity) d.front();
        ViewPager pages = (ViewPager) d.view("task_vp");
        pages.setCurrentItem(4, false);
        d.settle();
        int done = Driver.rows(list(d, CompleteTaskFragment.class));
        pages.setCurrentItem(0, false);
        d.settle();
        Driver.row(list(d, AllTaskFragment.class), 1).findViewById(R.id.taskdetail_rl).performClick();
        d.settle();
        d.click("right_tv");
        assertEquals(1, ((Number) task(1).get("status")).intValue());
        pages.setCurrentItem(4, false);
        d.settle();
        assertEquals(done + 1, Driver.rows(list(tasks, CompleteTaskFragment.class)));
    }

    @Test
    public void addTaskWithTypeAndExecutorCreatesATaskInProgress() {
        Driver d = openTasks(loginAsAdmin());
        d.click("right_img");
        assertTrue(d.front() instanceof AddTaskActivity);
        d.type("task_title_tv", "约见新客户");
        d.click("task_type_tv");
        d.pick(1);
        assertEquals("上门拜访", d.text("task_type_tv"));
        d.click("task_executorname_tv");
        d.pick(1);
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

    @Test
    public void editTaskKeepsWhatWasNotChanged() {
        Driver d = openTasks(loginAsAdmin());
        FragmentActivity tasks = (FragmentActivity) d.front();
        // 整理陈静需求: unassigned, customer 陈静 (3); edit only its title
        Driver.row(list(d, AllTaskFragment.class), 0).findViewById(R.id.task_edit_img).performClick();
        d.settle();
        assertTrue(d.front() instanceof AddTaskActivity);
        assertEquals("编辑任务", d.text("titlename_tv"));
        assertEquals("陈静", d.text("task_customer_tv"));
        d.type("task_title_tv", "整理陈静新需求");
        d.click("right_tv");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> t = task(4);
        assertEquals("整理陈静新需求", t.get("taskName"));
        assertEquals(3, ((Number) t.get("custId")).intValue());
        assertEquals(3, ((Number) t.get("typeId")).intValue());
        assertEquals(0, ((Number) t.get("status")).intValue());
        assertEquals("整理陈静新需求", Driver.text(Driver.row(list(tasks, AllTaskFragment.class), 0), R.id.task_name_tv));
    }

    @Test
    public void newTaskWithoutTypeIsRefused() {
        Driver d = openTasks(loginAsAdmin());
        d.click("right_img");
        d.type("task_title_tv", "无类型");
        int before = Driver.backend.store().table("tasks").size();
        d.click("right_tv");
        assertEquals("请选择任务类型", ShadowToast.getTextOfLatestToast());
        assertTrue(d.front() instanceof AddTaskActivity);
        assertEquals(before, Driver.backend.store().table("tasks").size());
    }

    @Test
    public void taskDetailShowsTheTaskAndDeletesAnUnassignedOne() {
        Driver d = openTasks(loginAsAdmin());
        Driver.row(list(d, AllTaskFragment.class), 0).findViewById(R.id.taskdetail_rl).performClick();
        d.settle();
        assertTrue(d.front() instanceof TaskDetailActivity);
        assertEquals("整理陈静需求", d.text("name_tv"));
        assertEquals("陈静", d.text("workorder_client_tv"));
        assertEquals("发送资料", d.text("workorder_type_tv"));
        assertEquals("删除", d.text("right_tv"));
        d.click("right_tv");
        d.dialogClick("tv_positive");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(task(4));
        assertTrue(d.front().isFinishing());
    }

    @Test
    public void taskDetailCompletesATaskInProgress() {
        Driver d = openTasks(loginAsAdmin());
        Driver.row(list(d, AllTaskFragment.class), 1).findViewById(R.id.taskdetail_rl).performClick();
        d.settle();
        assertEquals("完成任务", d.text("right_tv"));
        d.click("right_tv");
        assertEquals(1, ((Number) task(1).get("status")).intValue());
        assertTrue(d.front().isFinishing());
    }

    @Test
    public void customerDetailTaskTabListsAndCompletesTheCustomersTasks() {
        Driver d = openCustomerTasks();
        RecyclerView rv = list(d, TaskFragment.class);
        assertEquals(1, Driver.rows(rv));
        View row = Driver.row(rv, 0);
        assertEquals("回访王芳", Driver.text(row, R.id.customertask_name_tv));
        assertEquals("电话回访", Driver.text(row, R.id.customertask_type_tv));
        row.findViewById(R.id.customertask_complete_img).performClick();
        d.settle();
        assertEquals(1, ((Number) task(1).get("status")).intValue());
        assertEquals("已完成", Driver.text(Driver.row(list(d, TaskFragment.class), 0), R.id.customertask_state_tv));
        // once the screen is closed (and her task is gone), a task added elsewhere no longer reaches her tab
        d.click("back_img");
        Driver.backend.store().table("tasks").remove(task(1));
        d.start(AddTaskActivity.class);
        d.type("task_title_tv", "约见新客户");
        d.click("task_type_tv");
        d.pick(1);
        d.click("right_tv");
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customerDetailTaskTabKeepsThePageOneRowsWhenTheNextPageLoads() {
        // five to a page: her own task and six more make two pages
        for (int i = 0; i < 6; i++) {
            Map<String, Object> t = new LinkedHashMap<>(task(1));
            t.remove("id");
            t.put("taskName", "翻页任务" + i);
            Driver.backend.store().insert("tasks", t);
        }
        Driver d = openCustomerTasks();
        // the tall list binds the load-more row, which asks for page 2
        RecyclerView rv = Driver.layOut(list(d, TaskFragment.class), 480, 40000);
        d.settle();
        Driver.layOut(rv, 480, 40000);
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < Driver.rows(rv); i++) {
            titles.add(Driver.text(Driver.row(rv, i), R.id.customertask_name_tv));
        }
        assertEquals(7, Driver.rows(rv));
        assertEquals(7, titles.size());
    }

    @Test
    public void aUserWhoMayOnlyReadSeesHisTasksAndCannotAddOrComplete() {
        Driver d = openTasks(loginAsSales());
        assertEquals(View.GONE, d.view("right_img").getVisibility());
        RecyclerView rv = list(d, AllTaskFragment.class);
        assertEquals(1, Driver.rows(rv));
        View row = Driver.row(rv, 0);
        assertEquals("拜访刘强", Driver.text(row, R.id.task_name_tv));
        row.findViewById(R.id.task_complete_img).performClick();
        d.settle();
        assertEquals("您沒有操作权限", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ((Number) task(2).get("status")).intValue());
    }
}
