package com.fenrono.oem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.androidkun.xtablayout.XTabLayout;
import com.fenrono.oem.activity.CallPhoneRecordActivity;
import com.fenrono.oem.activity.CustCallBackActivity;
import com.fenrono.oem.activity.MessageAllActivity;
import com.fenrono.oem.activity.MessageRemindActivity;
import com.fenrono.oem.messagefragment.MessageDetailsActivity;
import com.fenrono.oem.receiver.MessageReceiver;
import com.fenrono.oem.util.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Message centre: announcements, notifications, messages and call-backs, reminders, and opening a push. */
public class MessageTest extends AppTest {

    private static Driver messageCentre() {
        Driver d = loginAsAdmin();
        d.click("main_tab_mine");
        d.click("person_msg_rl");
        assertTrue(d.front() instanceof MessageAllActivity);
        return d;
    }

    private static void tab(Driver d, int index) {
        ((XTabLayout) d.view("task_tab")).getTabAt(index).select();
        d.settle();
    }

    @Test
    public void announcementOpensItsPageAndIsMarkedRead() {
        Map<String, Object> bulletin = Driver.backend.store().find("bulletins", 1);
        Driver d = messageCentre();
        assertEquals(Driver.backend.store().table("bulletins").size(), Driver.rows((RecyclerView) d.view("re_bulletin_list")));
        View first = Driver.row(d.list("re_bulletin_list"), 0);
        assertEquals("系统升级通知", Driver.text(first, Driver.id("tv_title")));
        first.performClick();
        d.settle();
        assertTrue(d.front() instanceof MessageDetailsActivity);
        assertEquals("系统升级通知", d.text("titlename_tv"));
        assertTrue(String.valueOf(bulletin.get("readBy")).contains("1"));
    }

    @Test
    public void notificationsTabSaysThereAreNone() {
        Driver d = messageCentre();
        tab(d, 1);
        assertEquals("暂无通知", d.text("tv_toast"));
    }

    @Test
    public void messagesTabListsTheUsersPushMessagesAndOpensTheCallBackList() {
        Driver d = messageCentre();
        tab(d, 2);
        int own = 0;
        for (Map<String, Object> m : Driver.backend.store().table("pushMsgs")) {
            if (String.valueOf(m.get("userId")).equals("1")) own++;
        }
        assertEquals(own, Driver.rows((RecyclerView) d.view("re_news_list")));
        // the newest first: row 1 is message 2, a missed call (type 2)
        View missed = Driver.row(d.list("re_news_list"), 1);
        assertEquals("客户刘强来电未接，请回电", Driver.text(missed, Driver.id("msg_content_tv")));
        Driver.find(missed, "msg_rl").performClick();
        d.settle();
        assertTrue(d.front() instanceof CustCallBackActivity);
        // the message names call log 2 only
        assertEquals(1, Driver.rows((RecyclerView) d.view("re_list")));
    }

    @Test
    public void callingBackACustomerPlacesTheCallOnTheServer() {
        Driver d = messageCentre();
        Driver.closeAll();
        d = new Driver();
        d.start(CustCallBackActivity.class, new Intent(RuntimeEnvironment.getApplication(), CustCallBackActivity.class).putExtra("msgId", "2"));
        int calls = Driver.backend.store().table("callLogs").size();
        Driver.row(d.list("re_list"), 0, "customer_callphone_img").performClick();
        d.dialogClick("tv_positive");
        List<Map<String, Object>> logs = Driver.backend.store().table("callLogs");
        assertEquals(calls + 1, logs.size());
        assertEquals("13811110001", logs.get(logs.size() - 1).get("custMobile"));
        // five seconds later the call record opens
        for (int i = 0; i < 5 && !(d.front() instanceof CallPhoneRecordActivity); i++) d.settle();
        assertTrue(d.front() instanceof CallPhoneRecordActivity);
        // the customer's calls are offered as the call time, and the note is saved
        d.click("call_time_li");
        d.pick(0);
        d.click("right_tv");
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void remindersScreenMarksTheUnreadMessagesReadWhenLeft() {
        List<Object> unread = new ArrayList<>();
        for (Map<String, Object> m : Driver.backend.store().table("pushMsgs")) {
            if (String.valueOf(m.get("userId")).equals("1") && ((Number) m.get("isRead")).intValue() == 0) unread.add(m.get("id"));
        }
        Driver d = loginAsAdmin();
        d.start(MessageRemindActivity.class);
        Activity remind = d.front();
        assertEquals(3, Driver.rows((RecyclerView) d.view("re_list")));
        // the missed call (message 2, type 2) opens the call-back list and counts as read
        Driver.row(d.list("re_list"), 1, "msg_rl").performClick();
        d.settle();
        assertTrue(d.front() instanceof CustCallBackActivity);
        remind.findViewById(Driver.id("back_img")).performClick();
        d.settle();
        // leaving sends the ids of every unread message: the one opened and the others of other types
        for (Object id : unread) {
            assertEquals(1, ((Number) Driver.backend.store().find("pushMsgs", id).get("isRead")).intValue());
        }
        assertTrue(remind.isFinishing());
    }

    @Test
    public void pushOpensTheMessageCentreOnlyWhenLoggedIn() {
        Context app = RuntimeEnvironment.getApplication();
        Driver d = new Driver();
        app.sendBroadcast(new Intent(app, MessageReceiver.class));
        d.settle();
        assertEquals("客户未绑定登录", ShadowToast.getTextOfLatestToast());

        d = loginAsAdmin();
        assertNotNull(SPUtils.getString(app, "token"));
        app.sendBroadcast(new Intent(app, MessageReceiver.class));
        d.settle();
        assertTrue(d.front() instanceof MessageAllActivity);
    }
}
