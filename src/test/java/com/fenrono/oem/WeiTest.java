package com.fenrono.oem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenrono.oem.activity.LoginActivity;
import com.fenrono.oem.activity.MainActivity;
import com.fenrono.oem.activity.WelcomeActivity;
import com.fenrono.oem.addwei.CallPhoneRecordWeiActivity;
import com.fenrono.oem.addwei.CustomWeiActivity;
import com.fenrono.oem.addwei.CustomerWeiFragment;
import com.fenrono.oem.addwei.MyCustomerWeiActivity;
import com.fenrono.oem.addwei.GroupDetailSecondEditionWeiActivity;
import com.fenrono.oem.activity.CustomerGroupActivity;
import com.fenrono.oem.addwei.PhoneRecordSaveSuccessActivity;
import com.fenrono.oem.activity.NewCustomerDetailActivity;
import com.fenrono.oem.addwei.NewCustomerDetailWeiActivity;
import com.fenrono.oem.base.MyApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The micro-phone ("wei") mode: its customer tab, pickers, detail, after-call note and broadcasts. */
public class WeiTest extends AppTest {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Marks this phone as a micro-phone: its core service package is installed. */
    static void installCoreService() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.worken.micro.coreservice";
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    /** Logs in on the ordinary login screen, the core service arriving once the login screen shows. */
    static Driver weiLogin() {
        Driver d = new Driver();
        d.start(WelcomeActivity.class);
        assertTrue(d.front() instanceof LoginActivity);
        installCoreService();
        d.type("login_phone_ed", ADMIN_PHONE);
        d.type("login_password_ed", ADMIN_PASSWORD);
        d.click("login_rl");
        assertTrue(d.front() instanceof MainActivity);
        return d;
    }

    /** The customer tab's list, laid out so its rows are bound. */
    static RecyclerView customerList(View tab) {
        return Driver.layOut((RecyclerView) Driver.find(tab, "recyclerview"), 1080, 6000);
    }

    /** Hears what the app posts on the bus. */
    public static class Relayed {
        final List<String> events = new java.util.ArrayList<>();

        @org.greenrobot.eventbus.Subscribe
        public void on(com.fenrono.oem.model.Event e) {
            events.add(e.getMsg() + ":" + e.getName());
        }
    }

    /** The row of the laid-out list whose view nameId shows that name. */
    static View rowNamed(RecyclerView rv, String nameId, String name) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            android.widget.TextView tv = (android.widget.TextView) Driver.find(rv.getChildAt(i), nameId);
            if (tv != null && name.equals(tv.getText().toString())) return rv.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }

    static Intent last(List<Intent> intents, String action) {
        for (int i = intents.size() - 1; i >= 0; i--) {
            if (action.equals(intents.get(i).getAction())) return intents.get(i);
        }
        throw new AssertionError("no broadcast " + action);
    }

    @Test
    public void customerTabOfAMicroPhoneListsCustomersAndDialsThroughTheDevice() {
        Driver d = weiLogin();
        d.click("main_tab_customer");
        CustomerWeiFragment tab = (CustomerWeiFragment) d.front().getFragmentManager().findFragmentById(R.id.main_fragment_container);
        assertNotNull(tab);
        RecyclerView rv = customerList(tab.getView());
        assertEquals(8, Driver.rows(rv));
        View row = rowNamed(rv, "tv_userName_w", "刘强");
        row.findViewById(R.id.call_phone_rl).performClick();
        Intent told = last(shadowOf(app()).getBroadcastIntents(), "com.worken.micro.receiveWeiMessage");
        assertEquals("刘强", told.getStringExtra("custName"));
        Intent call = shadowOf(app()).getNextStartedActivity();
        assertEquals("android.intent.action.CALL_PRIVILEGED", call.getAction());
        assertEquals("tel:13811110002", call.getDataString());
        assertEquals(2, call.getIntExtra("com.worken.micro.CUST_ID", 0));
    }

    @Test
    public void detailOfAMicroPhoneDialsTheCustomerOnlyWithTheCallPermission() {
        Driver d = weiLogin();
        d.click("main_tab_customer");
        CustomerWeiFragment tab = (CustomerWeiFragment) d.front().getFragmentManager().findFragmentById(R.id.main_fragment_container);
        rowNamed(customerList(tab.getView()), "tv_userName_w", "刘强").findViewById(R.id.customer_rl_w).performClick();
        d.settle();
        assertTrue(d.front() instanceof NewCustomerDetailWeiActivity);
        assertEquals("刘强", d.text("name_tv"));
        d.view("detail_call_phone_ll").performClick();
        // without the permission the tap asks for it and dials nothing
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app()).getNextStartedActivity().getAction());
        assertNull(shadowOf(app()).getNextStartedActivity());
        d.settle();
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        d.view("detail_call_phone_ll").performClick();
        Intent call = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13811110002", call.getDataString());
        assertEquals("刘强", MyApplication.getInstance().custName);
    }

    @Test
    public void detailOfAMicroPhoneDialsThePickedLandlineOnce() {
        Driver d = weiLogin();
        d.click("main_tab_customer");
        CustomerWeiFragment tab = (CustomerWeiFragment) d.front().getFragmentManager().findFragmentById(R.id.main_fragment_container);
        rowNamed(customerList(tab.getView()), "tv_userName_w", "王芳").findViewById(R.id.customer_rl_w).performClick();
        d.settle();
        assertTrue(d.front() instanceof NewCustomerDetailWeiActivity);
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        d.view("detail_call_phone_ll").performClick();
        d.settle();
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.select_sendcall).performClick();
        int calls = 0;
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_CALL.equals(i.getAction())) {
                assertEquals("tel:01062220001", i.getDataString());
                calls++;
            }
        }
        assertEquals(1, calls);
    }

    @Test
    public void addFriendAsksTheMicroPhoneWithTheNumberAndShowsItsAnswer() {
        Driver d = loginAsAdmin();
        installCoreService();
        d.click("main_tab_customer");
        android.support.v4.app.Fragment tab = ((MainActivity) d.front()).getSupportFragmentManager()
                .findFragmentById(R.id.main_fragment_container);
        rowNamed(customerList(tab.getView()), "tv_userName_w", "刘强").findViewById(R.id.customer_rl_w).performClick();
        d.settle();
        assertTrue(d.front() instanceof NewCustomerDetailActivity);
        assertEquals(View.VISIBLE, d.view("add_friend_img_id").getVisibility());
        List<Intent> heard = new java.util.ArrayList<>();
        app().registerReceiver(new android.content.BroadcastReceiver() {
            @Override public void onReceive(android.content.Context c, Intent i) { heard.add(i); }
        }, new android.content.IntentFilter("com.fenrono.geeker.action.AddFriend"));
        d.click("add_friend_img_id");
        Intent ask = last(shadowOf(app()).getBroadcastIntents(), "com.fenrono.geeker.action.AddFriend");
        assertEquals(Arrays.asList("13811110002"), ask.getStringArrayListExtra("callList"));
        d.settle();
        assertTrue("a receiver without the permission got the numbers", heard.isEmpty());
        app().sendBroadcast(new Intent("com.fenrono.geeker.action.AddFriendCallback")
                .putExtra("message", "好友申请已发送").putExtra("code", 0));
        d.settle();
        assertEquals("好友申请已发送", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void microPhoneBroadcastsSetTheCustomerNameAndRelayOnlyNonEmptyAddFriendAnswers() {
        Driver d = loginAsAdmin();
        MyApplication.getInstance().custName = null;
        app().sendBroadcast(new Intent("com.worken.micro.receiveWeiMessage").putExtra("custName", "陈静"));
        app().sendBroadcast(new Intent("com.worken.micro.receiveWeiMessage").putExtra("custName", ""));
        d.settle();
        assertEquals("陈静", MyApplication.getInstance().custName);

        Relayed listener = new Relayed();
        org.greenrobot.eventbus.EventBus.getDefault().register(listener);
        try {
            app().sendBroadcast(new Intent("com.fenrono.geeker.action.AddFriendCallback").putExtra("code", 1));
            app().sendBroadcast(new Intent("com.fenrono.geeker.action.AddFriendCallback").putExtra("message", "已是好友"));
            d.settle();
        } finally {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(listener);
        }
        assertEquals(Arrays.asList("add_friend_callback:已是好友"), listener.events);
    }

    @Test
    public void afterCallNoteLogsTheDeviceCallSavesTheResultAndOffersAddFriend() {
        Driver d = loginAsAdmin();
        int logs = Driver.backend.store().table("callLogs").size();
        Intent fromDialer = new Intent(app(), CallPhoneRecordWeiActivity.class)
                .putExtra("isWei", true).putExtra("custId", 3).putExtra("custMobile", "13811110003")
                .putExtra("startTime", "2024-05-01 10:00:00").putExtra("endTime", "2024-05-01 10:01:05")
                .putExtra("duration", 65).putExtra("callType", 1);
        d.start(CallPhoneRecordWeiActivity.class, fromDialer);
        List<Map<String, Object>> all = Driver.backend.store().table("callLogs");
        assertEquals(logs + 1, all.size());
        Map<String, Object> log = all.get(all.size() - 1);
        assertEquals(3, ((Number) log.get("custId")).intValue());
        assertEquals(65, ((Number) log.get("callTime")).intValue());
        assertEquals("2024-05-01 10:00:00", d.text("call_time_tv"));

        android.view.ViewGroup results = (android.view.ViewGroup) d.view("communication_result_ll");
        assertEquals(4, results.getChildCount());
        results.getChildAt(1).performClick();
        d.type("callphone_remark_tv", "下周再联系");
        d.click("right_tv");
        assertEquals("下周再联系", log.get("remark"));
        assertEquals("2", String.valueOf(log.get("resultResponse")));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(d.front() instanceof PhoneRecordSaveSuccessActivity);
        d.click("add_friend_ll");
        Intent ask = last(shadowOf(app()).getBroadcastIntents(), "com.fenrono.geeker.action.AddFriend");
        assertEquals(Arrays.asList("13811110003"), ask.getStringArrayListExtra("callList"));
    }

    /** Makes this phone a micro-phone and opens the customer picker that another app calls. */
    static CustomWeiActivity openPicker(Driver d) {
        installCoreService();
        return d.start(CustomWeiActivity.class);
    }

    /** Ticks the customer with that name in the list of the screen in front. */
    static void tick(Driver d, String name) {
        rowNamed(d.list("recyclerview"), "tv_userName", name).findViewById(R.id.rl_selectItem).performClick();
        d.settle();
    }

    /** The picker has closed and handed the calling app the chosen customers' numbers, names and ids. */
    static void assertReturned(CustomWeiActivity picker, String numbers, String names, String ids) {
        assertTrue(picker.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(numbers, result.getStringExtra("number"));
        assertEquals(names, result.getStringExtra("name"));
        assertEquals(ids, result.getStringExtra("id"));
    }

    @Test
    public void pickerReturnsTheChosenCustomersToTheCallingApp() {
        Driver d = loginAsAdmin();
        CustomWeiActivity picker = openPicker(d);
        d.click("tv_title_right");
        assertEquals("请至少选择一个", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        tick(d, "陈静");
        tick(d, "刘强");
        d.click("tv_title_right");
        assertReturned(picker, "13811110002,13811110003", "刘强,陈静", "2,3");
    }

    @Test
    public void myCustomersOfThePickerReturnTheChosenCustomersToTheCallingApp() {
        Driver d = loginAsAdmin();
        CustomWeiActivity picker = openPicker(d);
        d.click("customer_li");
        assertTrue(d.front() instanceof MyCustomerWeiActivity);
        MyCustomerWeiActivity mine = (MyCustomerWeiActivity) d.front();
        assertEquals("确定", d.text("tv_title_right"));
        tick(d, "陈静");
        tick(d, "刘强");
        assertEquals("已选中2个", d.text("batch_number_tvwei"));
        d.click("main_img_right");
        assertTrue(mine.isFinishing());
        assertReturned(picker, "13811110002,13811110003", "刘强,陈静", "2,3");
    }

    @Test
    public void aGroupOfThePickerReturnsItsChosenCustomersToTheCallingApp() {
        Driver d = loginAsAdmin();
        CustomWeiActivity picker = openPicker(d);
        d.click("group_li");
        CustomerGroupActivity groups = (CustomerGroupActivity) d.front();
        rowNamed(d.list("recyclerview"), "group_tv", "本月回访").findViewById(R.id.rl_detail).performClick();
        d.settle();
        assertTrue(d.front() instanceof GroupDetailSecondEditionWeiActivity);
        GroupDetailSecondEditionWeiActivity group = (GroupDetailSecondEditionWeiActivity) d.front();
        assertEquals("本月回访", d.text("tv_title_center"));
        assertEquals(4, Driver.rows(d.list("recyclerview")));
        tick(d, "陈静");
        assertEquals("已选中1个", d.text("batch_number_tv"));
        d.click("main_img_right");
        assertTrue(group.isFinishing());
        assertTrue(groups.isFinishing());
        assertReturned(picker, "13811110003", "陈静", "3");
    }

    @Test
    public void aGroupOpenedWithoutANetworkShowsTheNoNetworkViewAndOutlivesTheListReply() {
        Driver d = loginAsAdmin();
        shadowOf((android.net.ConnectivityManager) app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Intent intent = new Intent(app(), GroupDetailSecondEditionWeiActivity.class);
        intent.putExtra("groupId", 1);
        intent.putExtra("groupName", "本月回访");
        GroupDetailSecondEditionWeiActivity group = d.start(GroupDetailSecondEditionWeiActivity.class, intent);
        assertEquals(View.VISIBLE, d.view("li_network").getVisibility());
        assertEquals(View.GONE, d.view("ll_content").getVisibility());
        assertFalse(group.isFinishing());
    }

    @Test
    public void myCustomersShowTheFirstPageAgainWhenACustomerWasAddedByHand() {
        Driver d = loginAsAdmin();
        for (int i = 1; i <= 5; i++) {
            Map<String, Object> c = new java.util.HashMap<>(Driver.backend.store().find("customers", 2));
            c.remove("id");
            c.put("name", "新客户" + i);
            c.put("mobile", "1381111" + (1000 + i));
            Driver.backend.store().insert("customers", c);
        }
        d.start(MyCustomerWeiActivity.class);
        // 13 customers, 10 a page: laying the list out to its end brings the second page
        Driver.layOut(d.list("recyclerview"), 1080, 20000);
        d.settle();
        assertEquals(1 + 13, Driver.rows(d.list("recyclerview")));
        // the hand-add screen says so when it saves; the list starts again from its first page
        com.fenrono.oem.model.EventObj added = new com.fenrono.oem.model.EventObj();
        added.setName("BackCustomDetailFromAddCustomManual");
        org.greenrobot.eventbus.EventBus.getDefault().post(added);
        d.settle();
        RecyclerView rv = d.list("recyclerview");
        assertEquals(1 + 10, Driver.rows(rv));
        assertEquals("共 13 位客户", Driver.rowText(rv, 0, "tv_title"));
    }
}
