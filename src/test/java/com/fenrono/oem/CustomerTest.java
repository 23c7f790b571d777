package com.fenrono.oem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrono.oem.activity.AddAddressbookActivity;
import com.fenrono.oem.activity.AddCustomerManualActivity;
import com.fenrono.oem.activity.MyCustomerActivity;
import com.fenrono.oem.activity.NewCustomerDetailActivity;
import com.fenrono.oem.fragment.CustomerFragmentSecondEdition;
import com.fenrono.oem.model.AddCustomerNameData;
import com.fenrono.oem.model.CustomerListBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The customer tab and 我的客户. */
public class CustomerTest extends AppTest {

    /** The send records before each test, to tell the ones it adds. */
    private List<Map<String, Object>> sentBefore;

    @Before
    public void keepSendRecords() {
        sentBefore = new ArrayList<>(Driver.backend.store().table("sendRecords"));
    }

    static RecyclerView list(View v) {
        return Driver.layOut((RecyclerView) v, 1080, 1920);
    }

    /** The customer tab's view (the tabs share title-bar ids, so look inside it). */
    static View customerTab(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomerFragmentSecondEdition) return f.getView();
        }
        throw new AssertionError("no customer tab");
    }

    static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            CustomerListBean.DataBean.PageDataBean.ListBean c = (CustomerListBean.DataBean.PageDataBean.ListBean) row;
            if (c.getItemType() != 2) out.add(c.getName()); // 2: the "共 N 位客户" title row of 我的客户
        }
        return out;
    }

    static void clickPopup(String id) {
        View v = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        v.findViewById(v.getResources().getIdentifier(id, "id", v.getContext().getPackageName())).performClick();
    }

    /** The form row of the add / edit screen whose attrKey is key. */
    static View formRow(Driver d, String key) {
        RecyclerView rv = d.list("recyclerview");
        List<?> rows = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            AddCustomerNameData.DataBean.CommonAttrListBean row = (AddCustomerNameData.DataBean.CommonAttrListBean) rows.get(i);
            if (key.equals(row.getAttrKey()) && row.getItemType() != 1) return Driver.row(rv, i);
        }
        throw new AssertionError("no form row " + key);
    }

    /** Types text into the form row whose attrKey is key. */
    static void typeField(Driver d, String key, String text) {
        ((EditText) formRow(d, key).findViewById(R.id.edit_name)).setText(text);
    }

    /** Taps the picker of the form row whose attrKey is key and picks the option. */
    static void pickField(Driver d, String key, String option) {
        formRow(d, key).findViewById(R.id.select_name).performClick();
        d.pick(option);
    }

    static Map<String, Object> customerByMobile(String mobile) {
        for (Map<String, Object> c : Driver.backend.store().table("customers")) {
            if (mobile.equals(String.valueOf(c.get("mobile")))) return c;
        }
        return null;
    }

    @Test
    public void addManuallySavesTheCustomerAndRefreshesTheTab() {
        Driver d = loginAsAdmin();
        Activity main = d.front();
        d.click("main_tab_customer");
        Driver.find(customerTab(main), "main_img_right").performClick();
        clickPopup("add_customer_li");
        d.settle();
        assertTrue(d.front() instanceof AddCustomerManualActivity);
        typeField(d, "name", "新客户甲");
        typeField(d, "mobile", "13822220001");
        typeField(d, "email", "jia@example.com");
        typeField(d, "company", "甲公司");
        pickField(d, "province", "广东");
        pickField(d, "city", "广州");
        d.click("main_img_right");
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> c = customerByMobile("13822220001");
        assertEquals("新客户甲", c.get("name"));
        assertEquals(Arrays.asList("jia@example.com", "甲公司", "广东", "广州"),
                Arrays.asList(c.get("email"), c.get("company"), c.get("province"), c.get("city")));
        assertEquals(1, ((Number) c.get("userId")).intValue());
        assertTrue(d.front().isFinishing());
        RecyclerView rv = list(Driver.find(customerTab(main), "recyclerview"));
        assertEquals(9, Driver.rows(rv));
        assertTrue(names(rv).contains("新客户甲"));

        // the same mobile again is refused and the form stays open
        Driver.find(customerTab(main), "main_img_right").performClick();
        clickPopup("add_customer_li");
        d.settle();
        typeField(d, "name", "新客户乙");
        typeField(d, "mobile", "13822220001");
        d.click("main_img_right");
        assertEquals("该手机号已存在客户：新客户甲", ShadowToast.getTextOfLatestToast());
        assertFalse(d.front().isFinishing());
        assertEquals(9, Driver.backend.store().table("customers").size());
    }

    @Test
    public void customerTabListsRecentContactsFiltersAndOpensDetail() {
        Driver d = loginAsAdmin();
        d.click("main_tab_customer");
        RecyclerView rv = d.list("recyclerview");
        assertEquals(8, Driver.rows(rv));
        assertEquals("郑浩", Driver.rowText(rv, 0, "tv_userName_w"));

        d.click("ll_selectRight");
        clickPopup("tv_methodFour");
        d.settle();
        rv = d.list("recyclerview");
        assertEquals(2, Driver.rows(rv));
        assertEquals("孙丽", Driver.rowText(rv, 0, "tv_userName_w"));

        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.customer_rl_w).performClick();
        d.settle();
        assertTrue(d.front() instanceof NewCustomerDetailActivity);
    }

    /** Opens 我的客户 from the customer tab and returns the driver on it. */
    static Driver myCustomers() {
        Driver d = loginAsAdmin();
        Activity main = d.front();
        d.click("main_tab_customer");
        Driver.find(customerTab(main), "customer_li").performClick();
        d.settle();
        assertTrue(d.front() instanceof MyCustomerActivity);
        return d;
    }

    static void clickRow(Driver d, int pos, String id) {
        clickRow(d, "recyclerview", pos, id);
    }

    static void clickRow(Driver d, String list, int pos, String id) {
        Driver.row(d.list(list), pos, id).performClick();
        d.settle();
    }

    @Test
    public void myCustomersSearchesByName() {
        Driver d = myCustomers();
        assertEquals(8, names(d.list("recyclerview")).size());
        assertEquals("共 8 位客户", Driver.rowText(d.list("recyclerview"), 0, "tv_title"));
        d.type("edit_query", "王");
        d.click("iv_search");
        RecyclerView rv = d.list("recyclerview");
        assertEquals(Arrays.asList("王芳"), names(rv));
    }

    @Test
    public void batchDeleteRemovesTheSelectedCustomersAfterConfirming() {
        Driver d = myCustomers();
        d.click("main_img_right");
        List<String> before = names(d.list("recyclerview"));
        clickRow(d, 1, "rl_selectItem");
        clickRow(d, 2, "rl_selectItem");
        d.click("tv_delete");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString().contains("等2个客户"));
        d.dialogClick("tv_positive");
        assertEquals(6, Driver.backend.store().table("customers").size());
        List<String> after = names(d.list("recyclerview"));
        assertEquals(6, after.size());
        assertFalse(after.contains(before.get(0)) || after.contains(before.get(1)));
    }

    @Test
    public void batchDeleteOfAllCustomersNamesTheFirstOneInTheConfirmation() {
        Driver d = myCustomers();
        d.click("main_img_right");
        String first = names(d.list("recyclerview")).get(0);
        d.click("rl_selectAll");
        d.click("tv_delete");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认删除" + first + "等8个客户", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
    }

    /** Picks rows 1 and 2 in batch mode, opens the sender with button, picks the template named tpl and sends; returns the picked names. */
    static List<String> batchSend(Driver d, String button, String tpl) {
        d.click("main_img_right");
        List<String> picked = names(d.list("recyclerview")).subList(0, 2);
        clickRow(d, 1, "rl_selectItem");
        clickRow(d, 2, "rl_selectItem");
        d.click(button);
        RecyclerView rv = d.list("cus_query_rv");
        int row = -1;
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            if (tpl.equals(Driver.rowText(rv, i, "value_tv"))) row = i;
        }
        clickRow(d, "cus_query_rv", row, "rl_select");
        d.click("cus_query_sure_rl");
        return picked;
    }

    void assertSentTo(String kind, List<String> names) {
        List<String> to = new ArrayList<>();
        for (Map<String, Object> r : Driver.backend.store().table("sendRecords")) {
            if (kind.equals(r.get("kind")) && !sentBefore.contains(r)) to.add(String.valueOf(Driver.backend.store().find("customers", r.get("custId")).get("name")));
        }
        assertEquals(names, to);
    }

    @Test
    public void batchSmsSendsTheChosenTemplateToTheSelectedCustomers() {
        Driver d = myCustomers();
        int logs = Driver.backend.store().table("smsSendLogs").size();
        List<String> picked = batchSend(d, "tv_sendSms", "年终回馈活动");
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> log = Driver.backend.store().table("smsSendLogs");
        assertEquals(logs + 1, log.size());
        assertEquals(3, ((Number) log.get(log.size() - 1).get("templateId")).intValue());
        assertSentTo("sms", picked);
    }

    @Test
    public void batchFlashSendsTheChosenTemplateToTheSelectedCustomers() {
        Driver d = myCustomers();
        List<String> picked = batchSend(d, "tv_sendTanXin", "来电感谢");
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> log = Driver.backend.store().table("flashSendLogs");
        assertEquals(3, ((Number) log.get(log.size() - 1).get("templateId")).intValue());
        assertSentTo("flash", picked);
    }

    /** The phone's address book: a contacts provider holding a few phone numbers. */
    public static class Contacts extends ContentProvider {
        static final String[][] ROWS = {{"王芳", "138 1111 0001"}, {"Tom", "+86 138-2222-0009"}};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor c = new MatrixCursor(projection);
            for (String[] r : ROWS) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    row[i] = ContactsContract.CommonDataKinds.Phone.NUMBER.equals(projection[i]) ? r[1] : r[0];
                }
                c.addRow(row);
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void importFromContactsAsksForThePermissionThenAddsAContact() {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Driver d = loginAsAdmin();
        Activity main = d.front();
        d.click("main_tab_customer");
        Driver.find(customerTab(main), "main_img_right").performClick();
        clickPopup("add_contacts_li");
        d.settle();
        // the system asks; the user allows
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.READ_CONTACTS), Arrays.asList(asked.requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        d.settle();
        assertTrue(d.front() instanceof AddAddressbookActivity);

        RecyclerView rv = d.list("re_list");
        assertEquals("Tom", Driver.rowText(rv, 0, "tv_name"));
        assertEquals("添加", Driver.rowText(rv, 0, "add_contacts"));
        assertEquals("王芳", Driver.rowText(rv, 1, "tv_name"));
        assertEquals("已添加", Driver.rowText(rv, 1, "add_contacts")); // already a customer
        clickRow(d, "re_list", 0, "add_contacts");
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals("Tom", customerByMobile("13822220009").get("name"));
        assertEquals("已添加", Driver.rowText(d.list("re_list"), 0, "add_contacts"));
        assertTrue(names(list(Driver.find(customerTab(main), "recyclerview"))).contains("Tom"));
    }

    /** The seed's second user may read and add customers but not delete, edit or send. */
    @Test
    public void aLimitedUserSeesOnlyHisCustomersAndNoDeleteSendOrEdit() {
        Driver d = loginAsSales();
        Activity main = d.front();
        d.click("main_tab_customer");
        View tab = customerTab(main);
        assertEquals(new HashSet<>(Arrays.asList("孙丽", "周杰")), new HashSet<>(names(list(Driver.find(tab, "recyclerview")))));
        assertEquals(View.VISIBLE, Driver.find(tab, "main_img_right").getVisibility()); // may add

        Driver.find(tab, "customer_li").performClick();
        d.settle();
        assertEquals(Arrays.asList("孙丽", "周杰"), names(d.list("recyclerview")));
        assertEquals(View.GONE, d.view("tv_delete").getVisibility());
        assertEquals(View.GONE, d.view("tv_sendSms").getVisibility());
        assertEquals(View.GONE, d.view("tv_sendTanXin").getVisibility());

        clickRow(d, 1, "customer_rl");
        assertTrue(d.front() instanceof NewCustomerDetailActivity);
        assertEquals(View.GONE, d.view("right_img_lay").getVisibility());
        d.click("customer_stage_lay");
        assertEquals("您没有操作权限", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((Number) Driver.backend.store().find("customers", 5).get("stageId")).intValue());
    }

    @Test
    public void myCustomersPagesTenAtATimeAndLoadsTheRestAtTheEnd() {
        for (int i = 0; i < 7; i++) {
            Map<String, Object> c = new LinkedHashMap<>(Driver.backend.store().table("customers").get(6));
            c.remove("id");
            c.put("name", "翻页客户" + i);
            c.put("mobile", "1383333000" + i);
            Driver.backend.store().insert("customers", c);
        }
        Driver d = myCustomers();
        RecyclerView rv = d.list("recyclerview");
        assertEquals("共 15 位客户", Driver.rowText(rv, 0, "tv_title"));
        assertEquals(10, names(rv).size());
        // scrolling to the end binds the load-more row, which asks for page 2
        rv.layout(0, 0, 1080, 40000);
        d.settle();
        List<String> all = names(rv);
        assertEquals(15, all.size());
        assertEquals(15, new HashSet<>(all).size());
    }
}
