package com.fenrono.oem;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrono.oem.activity.CallPhoneRecordActivity;
import com.fenrono.oem.activity.SelectFlashCardActivity;
import com.fenrono.oem.model.FlashCardData;
import com.fenrono.oem.util.SPUtils;
import com.fenrono.oem.fragment.CustomerFragmentSecondEdition;
import com.fenrono.oem.model.CustomerListBean;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Calls: calling a customer, the flash card and the call note. */
public class CallTest extends AppTest {
    /** Customers tab, the call button of the customer with that name. */
    private static Driver callFromCustomerTab(Driver d, String name) {
        d.click("main_tab_customer");
        RecyclerView rv = TaskTest.list(d, CustomerFragmentSecondEdition.class, R.id.recyclerview);
        List<?> data = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (name.equals(((CustomerListBean.DataBean.PageDataBean.ListBean) data.get(i)).getName())) {
                Driver.row(rv, i).findViewById(R.id.call_phone_rl).performClick();
                d.settle();
                return d;
            }
        }
        throw new AssertionError("no customer " + name);
    }

    private static Map<String, Object> lastCallLog() {
        List<Map<String, Object>> logs = Driver.backend.store().table("callLogs");
        return logs.get(logs.size() - 1);
    }

    @Test
    public void serverCallBackWaitsThenOpensTheCallNote() {
        Driver d = loginAsAdmin();
        int before = Driver.backend.store().table("callLogs").size();
        callFromCustomerTab(d, "刘强");
        assertEquals(before + 1, Driver.backend.store().table("callLogs").size());
        Map<String, Object> log = lastCallLog();
        assertEquals(2, ((Number) log.get("custId")).intValue());
        assertEquals("13811110002", log.get("custMobile"));
        assertEquals(0, ((Number) log.get("status")).intValue());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        d.settle();
        assertTrue(d.front() instanceof CallPhoneRecordActivity);
        assertEquals(String.valueOf(log.get("startTime")), d.text("call_time_tv"));
    }

    @Test
    public void virtualNumberCallConfirmsAndDialsIt() {
        Driver.backend.store().config().put("callModel", "AX");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        Driver d = callFromCustomerTab(loginAsAdmin(), "刘强");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("确认拨打01080000000", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        dialog.findViewById(R.id.tv_positive).performClick();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:01080000000", call.getDataString());
    }

    @Test
    public void cancellingAVirtualNumberCallEndsTheCallLog() {
        Driver.backend.store().config().put("callModel", "AX");
        Driver d = callFromCustomerTab(loginAsAdmin(), "刘强");
        Map<String, Object> log = lastCallLog();
        d.dialogClick("tv_negative");
        assertEquals(4, ((Number) log.get("status")).intValue());
        boolean onTimeLine = false;
        for (Map<String, Object> e : Driver.backend.store().table("custEvents")) {
            if (log.get("id").equals(e.get("callLogId"))) onTimeLine = true;
        }
        assertTrue(onTimeLine);
    }

    @Test
    public void callNoteSavesResultAndRemarkOnTheCall() {
        Driver d = callFromCustomerTab(loginAsAdmin(), "刘强");
        Map<String, Object> log = lastCallLog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        d.settle();
        assertTrue(d.front() instanceof CallPhoneRecordActivity);
        ViewGroup results = (ViewGroup) d.view("communication_result_ll");
        assertEquals("有意向", ((TextView) results.getChildAt(1)).getText().toString());
        results.getChildAt(1).performClick();
        // a suggested phrase from the server becomes the remark
        d.click("record_commonly_statement");
        RecyclerView phrases = Driver.layOut((RecyclerView) d.view("statement_rl"), 480, 2000);
        Driver.row(phrases, 3).performClick();
        assertEquals("客户要求发送资料", d.text("callphone_remark_tv"));
        d.click("right_tv");
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(d.front().isFinishing());
        assertEquals("2", log.get("resultResponse"));
        assertEquals("客户要求发送资料", log.get("remark"));
        assertEquals("2", Driver.backend.store().find("customers", 2).get("lastCallResult"));
    }

    @Test
    public void callNoteOpenedWithoutACallSavesOnThePickedCall() {
        loginAsAdmin();
        Driver d = new Driver();
        d.start(CallPhoneRecordActivity.class, new Intent(RuntimeEnvironment.getApplication(), CallPhoneRecordActivity.class).putExtra("id", "3"));
        d.click("call_time_li");
        d.pick(0);
        d.type("callphone_remark_tv", "下周再联系");
        d.click("right_tv");
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals("下周再联系", Driver.backend.store().find("callLogs", 3).get("remark"));
    }

    @Test
    public void flashCardChoiceListsOnlyApprovedCardsAndIsKeptForTheUser() {
        loginAsAdmin();
        Driver d = new Driver();
        d.start(SelectFlashCardActivity.class);
        d.click("before_flashcard_tv");
        NumberPicker picker = Driver.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class, null);
        assertArrayEquals(new String[]{"张伟的名片"}, picker.getDisplayedValues());
        d.pick(0);
        d.click("later_flashcard_tv");
        d.pick(0);
        assertEquals("张伟的名片", d.text("later_flashcard_tv"));
        d.click("right_tv");
        Application app = RuntimeEnvironment.getApplication();
        FlashCardData saved = SPUtils.getSerializable(SPUtils.getString(app, "LoginId"), app);
        assertEquals(1, saved.getBeforeFlashCardId());
        assertEquals(1, saved.getLaterFlashCardId());
        Intent told = null;
        for (Intent i : shadowOf(app).getBroadcastIntents()) if ("com.fenrono.geeker".equals(i.getAction())) told = i;
        assertEquals(1, told.getIntExtra("before", 0));
        assertTrue(d.front().isFinishing());
    }
}
