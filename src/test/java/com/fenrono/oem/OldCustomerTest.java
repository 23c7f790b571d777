package com.fenrono.oem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.fenrono.oem.activity.AddEventActivity;
import com.fenrono.oem.activity.AddorEditCustomerActivity;
import com.fenrono.oem.activity.CallRecordsActivity;
import com.fenrono.oem.activity.CustPortrayalActivity;
import com.fenrono.oem.activity.CustomerDeatilsActivity;
import com.fenrono.oem.activity.CustomerOrderActivity;
import com.fenrono.oem.activity.DetailInfoActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The old customer module (the old group screens are in GroupTest). */
public class OldCustomerTest extends AppTest {

    /** Opens the old customer detail as the call-back lists do (extra "id"). */
    static Driver openDetail(Driver d, int id) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CustomerDeatilsActivity.class);
        i.putExtra("id", id);
        d.start(CustomerDeatilsActivity.class, i);
        return d;
    }

    static int events(android.app.Activity detail) {
        ExpandableListView elv = (ExpandableListView) detail.findViewById(R.id.cus_event_elv);
        int n = 0;
        for (int g = 0; g < elv.getExpandableListAdapter().getGroupCount(); g++) n += elv.getExpandableListAdapter().getChildrenCount(g);
        return n;
    }

    @Test
    public void oldDetailShowsAttributesLivenessLastCallAndLastOrder() {
        Driver d = openDetail(loginAsAdmin(), 4);
        assertEquals("赵磊", d.text("name_tv"));
        assertEquals("已成交", d.text("stage_tv"));
        assertEquals("13811110004", d.text("phone_tv"));
        assertEquals("企业客户", d.text("type_tv"));
        assertEquals("1", d.text("vitality_number_tv"));
        assertEquals("已签约", d.text("remark_tv"));
        assertEquals("DD20240002", d.text("order_code_tv"));
        assertEquals("短信包10000条", d.text("codename_tv"));
        openDetail(d, 2);
        assertEquals("强哥", d.text("weix_name_tv"));
    }

    @Test
    public void callRecordsListAllCallsOfTheCustomer() {
        Map<String, Object> extra = new LinkedHashMap<>(Driver.backend.store().find("callLogs", 4));
        extra.remove("id");
        extra.put("startTime", "2020-01-02 09:00:00");
        extra.put("remark", "首次联系");
        Driver.backend.store().insert("callLogs", extra);
        Driver d = openDetail(loginAsAdmin(), 4);
        assertEquals(View.VISIBLE, d.view("callrecord_more_li").getVisibility());
        d.click("callrecord_more_li");
        assertTrue(d.front() instanceof CallRecordsActivity);
        RecyclerView rv = d.list("re_list");
        assertEquals("已签约", Driver.rowText(rv, 0, "remark_tv"));
        assertEquals("首次联系", Driver.rowText(rv, 1, "remark_tv"));
    }

    @Test
    public void ordersListAllOrdersOfTheCustomer() {
        Driver d = openDetail(loginAsAdmin(), 4);
        assertEquals(View.VISIBLE, d.view("order_more_li").getVisibility());
        d.click("order_more_li");
        assertTrue(d.front() instanceof CustomerOrderActivity);
        RecyclerView rv = d.list("re_list");
        assertEquals("DD20240002", Driver.rowText(rv, 0, "order_code_tv"));
        assertEquals("DD20240001", Driver.rowText(rv, 1, "order_code_tv"));
    }

    @Test
    public void portraitOpensTheCustomersProfilePage() {
        Driver d = openDetail(loginAsAdmin(), 4);
        d.click("right_tv");
        assertTrue(d.front() instanceof CustPortrayalActivity);
        WebView web = (WebView) d.view("custportrayal_web");
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("/view/customer/customer/appProfile.html?id=4"));
    }

    @Test
    public void addedEventShowsOnTheTimeline() {
        int before = Driver.backend.store().table("custEvents").size();
        // a customer without events: once his screen is closed, an event added elsewhere no longer reaches his tab
        Driver d = openDetail(loginAsAdmin(), 5);
        d.click("cus_event_rl");
        d.click("back_img");
        openDetail(d, 4);
        d.click("cus_event_rl");
        android.app.Activity detail = d.front();
        int shown = events(detail);
        d.click("right_tv");
        assertTrue(d.front() instanceof AddEventActivity);
        d.click("evento_from_li");
        d.pick(0);
        assertEquals("自有渠道事件", d.text("event_from_tv"));
        d.click("event_name_li");
        d.pick(1);
        assertEquals("会面洽谈", d.text("event_name_tv"));
        d.type("event_record_tv", "谈妥续约");
        d.click("right_tv");
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> e = Driver.backend.store().table("custEvents").get(before);
        assertEquals("visit_meet", e.get("eventCd"));
        assertEquals("谈妥续约", e.get("remark"));
        assertEquals(shown + 1, events(detail));
        // opening today's date shows the new event on the time line
        ExpandableListView elv = (ExpandableListView) detail.findViewById(R.id.cus_event_elv);
        elv.expandGroup(0);
        Driver.layOut(elv, 1080, 1920);
        assertEquals("谈妥续约 +0", Driver.text(elv.getChildAt(1), R.id.event_child_event_tv));
        assertEquals(String.valueOf(e.get("eventTime")).substring(11), Driver.text(elv.getChildAt(1), R.id.event_child_time_tv));
        assertEquals("自有渠道事件 · 会面洽谈", Driver.text(elv.getChildAt(1), R.id.from_tv));
    }

    @Test
    public void editFromDetailInfoSavesTheCustomer() {
        Map<String, Object> c = Driver.backend.store().find("customers", 4);
        Driver d = openDetail(loginAsAdmin(), 4);
        d.click("cust_moreInfo_img");
        assertTrue(d.front() instanceof DetailInfoActivity);
        d.click("right_tv");
        assertTrue(d.front() instanceof AddorEditCustomerActivity);
        RecyclerView rv = d.list("customer_commonattrlist");
        assertEquals("客户姓名", Driver.rowText(rv, 0, "customer_name"));
        ((TextView) Driver.row(rv, 0, "edit_name")).setText("赵磊磊");
        // 更多 opens the other attributes; 固定电话 is the first of them
        d.click("customer_more_rl");
        RecyclerView more = d.list("customer_uncommonattrlist");
        assertEquals("固定电话", Driver.rowText(more, 0, "customer_name"));
        ((TextView) Driver.row(more, 0, "edit_name")).setText("0755-12345678");
        d.click("right_tv");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("赵磊磊", c.get("name"));
        assertEquals("0755-12345678", c.get("telephone"));
        assertEquals(4, ((Number) c.get("stageId")).intValue());
        assertEquals("13811110004", c.get("mobile"));
    }

    /** Hosts the old customer tab (nothing in the app hosts it) in a plain activity. */
    static com.fenrono.oem.fragment.CustomerFragment hostOldTab(Driver d) {
        android.support.v4.app.FragmentActivity host = d.start(android.support.v4.app.FragmentActivity.class);
        com.fenrono.oem.fragment.CustomerFragment f = new com.fenrono.oem.fragment.CustomerFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        d.settle();
        return f;
    }

    static android.support.v4.app.Fragment child(com.fenrono.oem.fragment.CustomerFragment f, Class<?> cls) {
        for (android.support.v4.app.Fragment c : f.getChildFragmentManager().getFragments()) if (cls.isInstance(c)) return c;
        return null;
    }

    static RecyclerView list(View root) {
        return Driver.layOut((RecyclerView) Driver.find(root, "list"), 1080, 8000);
    }

    static int named(RecyclerView rv, String name) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            View v = h == null ? null : h.itemView.findViewById(R.id.customer_name_tv);
            if (v != null && name.equals(((TextView) v).getText().toString())) return i;
        }
        return -1;
    }

    static void clickRow(Driver d, RecyclerView rv, int position, String idName) {
        Driver.row(rv, position, idName).performClick();
        d.settle();
    }

    @Test
    public void oldTabListsCustomersAndDeletesOne() {
        Driver d = loginAsAdmin();
        com.fenrono.oem.fragment.CustomerFragment f = hostOldTab(d);
        RecyclerView rv = list(child(f, com.fenrono.oem.fragment.CustomerModuleFragment.class).getView());
        int rows = rv.getAdapter().getItemCount();
        int at = named(rv, "郑浩");
        assertEquals("已加密", Driver.rowText(rv, at, "customer_phone_tv"));
        clickRow(d, rv, at, "cust_delete");
        d.dialogClick("tv_positive");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Driver.backend.store().find("customers", 8));
        rv = list(child(f, com.fenrono.oem.fragment.CustomerModuleFragment.class).getView());
        assertEquals(rows - 1, rv.getAdapter().getItemCount());
        assertEquals(-1, named(rv, "郑浩"));
    }

    @Test
    public void oldGroupTabRefreshesDeletesAndReachesGroups() {
        Map<String, Object> g = new LinkedHashMap<String, Object>(Driver.backend.store().find("groups", 2));
        g.remove("id");
        g.put("groupName", "临时群组");
        Driver.backend.store().insert("groups", g);
        g.put("createTime", "2030-01-01 10:00:00");
        Driver d = loginAsAdmin();
        com.fenrono.oem.fragment.CustomerFragment f = hostOldTab(d);
        d.click("group_li");
        View groups = child(f, com.fenrono.oem.fragment.GroupFragment.class).getView();
        RecyclerView rv = list(groups);
        assertEquals("临时群组", Driver.rowText(rv, 0, "group_name_tv"));
        String reloaded = String.valueOf(g.get("reloadTime"));
        clickRow(d, rv, 0, "group_refresh_img");
        assertTrue(!reloaded.equals(String.valueOf(g.get("reloadTime"))));

        clickRow(d, list(groups), 0, "group_delete");
        d.dialogClick("tv_positive");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Driver.backend.store().find("groups", g.get("id")));
        rv = list(groups);
        assertEquals("本月回访", Driver.rowText(rv, 0, "group_name_tv"));

        clickRow(d, rv, 0, "group_touch_up_img");
        assertTrue(d.front() instanceof com.fenrono.oem.activity.GroupTouchupAndCustBCPActivity);
        assertEquals("群组名:本月回访", d.text("group_name_touch_tv"));
        assertEquals(View.GONE, d.view("delete_all_rl").getVisibility());
    }

    @Test
    public void oldGroupDetailShowsHeaderEventAnalysisAndMembers() {
        Driver d = loginAsAdmin();
        com.fenrono.oem.fragment.CustomerFragment f = hostOldTab(d);
        d.click("group_li");
        RecyclerView rv = list(child(f, com.fenrono.oem.fragment.GroupFragment.class).getView());
        clickRow(d, rv, 1, "group_detail_rl");
        assertTrue(d.front() instanceof com.fenrono.oem.activity.GroupDetailActivity);
        assertEquals("重点跟进", d.text("group_name_tv"));
        assertEquals("2", d.text("group_customer_number_tv"));
        String url = shadowOf((WebView) d.view("event_web")).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://app.example/view/html5/personanaly.html?id=1&worken_token="));
        d.click("customer_list_rl");
        RecyclerView members = list(d.front().findViewById(R.id.customer_detail_content));
        assertEquals("王芳", Driver.rowText(members, 0, "group_customer_name_tv"));
        assertEquals("刘强", Driver.rowText(members, 1, "group_customer_name_tv"));
    }

    @Test
    public void aGroupOnlyUserRefreshesTheGroupsAndCreatesOne() {
        Driver.backend.store().find("users", 2).put("menus", java.util.Arrays.asList("group"));
        Driver.backend.store().find("users", 2).put("functions", java.util.Collections.singletonMap("group", java.util.Arrays.asList("GET", "ADD")));
        Driver d = loginAsSales();
        com.fenrono.oem.fragment.CustomerFragment f = hostOldTab(d);
        View groups = child(f, com.fenrono.oem.fragment.GroupFragment.class).getView();
        d.click("customer_li");
        assertEquals("您没有操作权限", ShadowToast.getTextOfLatestToast());
        Map<String, Object> g = new LinkedHashMap<String, Object>(Driver.backend.store().find("groups", 2));
        g.remove("id");
        g.put("groupName", "新到群组");
        g.put("createTime", "2030-01-01 10:00:00");
        Driver.backend.store().insert("groups", g);
        // pulling the list down
        f.onRefresh();
        d.settle();
        assertEquals("新到群组", Driver.rowText(list(groups), 0, "group_name_tv"));

        d.click("addinfo_img");
        assertTrue(d.front() instanceof com.fenrono.oem.activity.AddorEditGroupActivity);
    }

    static Driver queryByName(String name) {
        Driver d = loginAsAdmin();
        d.start(com.fenrono.oem.activity.CusLowQueryActivity.class);
        d.type("cust_low_name_et", name);
        d.click("cust_low_commit_rl");
        assertTrue(d.front() instanceof com.fenrono.oem.activity.FilterCusActivity);
        return d;
    }

    @Test
    public void queryByNameListsOnlyMatchingCustomers() {
        Driver d = queryByName("陈");
        RecyclerView rv = list(d.front().getWindow().getDecorView());
        assertEquals("陈静", Driver.rowText(rv, 0, "customer_name_tv"));
        assertTrue(rv.findViewHolderForAdapterPosition(1) == null || Driver.row(rv, 1, "customer_name_tv") == null);
    }

    @Test
    public void batchReachDeletesTheSelectedCustomers() {
        Driver d = queryByName("陈静");
        d.click("right_tv");
        RecyclerView rv = list(d.front().getWindow().getDecorView());
        clickRow(d, rv, 0, "cus_left_check_iv");
        d.click("cust_frag_batch_tv");
        assertTrue(d.front() instanceof com.fenrono.oem.activity.GroupTouchupAndCustBCPActivity);
        assertEquals("您选择了:陈静等1个", d.text("group_name_touch_tv"));
        d.click("delete_all_rl");
        d.dialogClick("tv_positive");
        assertEquals(null, Driver.backend.store().find("customers", 3));
        assertTrue(d.front().isFinishing());
    }

    @Test
    public void addingAllSelectedAsWechatFriendsKeepsTheFilter() {
        loginAsAdmin();
        Driver d = new Driver();
        // the cloud WeChat account is signed in first, so the reach screen finds its session
        Intent auth = new Intent(RuntimeEnvironment.getApplication(), com.fenrono.oem.activity.WechatAuthorityActivity.class);
        auth.putExtra("custIdList", "2");
        auth.putExtra("fifsion", new com.fenrono.oem.model.GroupConditionBean());
        d.start(com.fenrono.oem.activity.WechatAuthorityActivity.class, auth);
        d.type("auth_wechat_number_et", "wx_zhangwei");
        d.type("auth_password_et", "wx123456");
        android.app.Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        d.click("auth_commit_btn");
        d.await(() -> MarketSteps.newDialog(before) && !(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.fenrono.oem.view.SweetAlertDialog));
        MarketSteps.answer(d, "您好");

        Intent reach = new Intent(RuntimeEnvironment.getApplication(), com.fenrono.oem.activity.GroupTouchupAndCustBCPActivity.class);
        reach.putExtra("is_select", true);
        reach.putExtra("custIdList", "2");
        reach.putExtra("total", 1);
        reach.putExtra("fifsion", EmailWechatTest.keyword("刘"));
        d.start(com.fenrono.oem.activity.GroupTouchupAndCustBCPActivity.class, reach);
        int sent = MarketSteps.count("wechatFriendRequests");
        d.click("add_weixin");
        MarketSteps.answer(d, "您好");
        assertEquals(sent + 1, MarketSteps.count("wechatFriendRequests"));
    }

    /** Performs a click on a view of a screen that is no longer the driver's front one. */
    static void click(Driver d, android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        d.settle();
    }

    /** Ticks the box of the row at position in a ListView (laid out first so its rows exist). */
    static void tick(View listView, int position) {
        ((android.widget.ListView) Driver.layOut(listView, 540, 4000)).getChildAt(position).findViewById(R.id.group_new_iv).performClick();
    }

    /** On the condition screen: the 销售阶段 tab, its field ticked and the stage at index ticked, confirmed. */
    static void addStageCondition(Driver d, android.app.Activity edit, int stage) {
        Driver.layOut(edit.findViewById(R.id.group_termo_list), 1080, 3000);
        click(d, edit, R.id.add_termo_li);
        assertTrue(d.front() instanceof com.fenrono.oem.activity.GroupConditionActivity);
        ((android.support.v4.view.ViewPager) d.view("task_vp")).setCurrentItem(4);
        d.settle();
        View page = null;
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) d.front()).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.fenrono.oem.fragment.CustomerMetricsFragment) page = f.getView();
        }
        tick(page.findViewById(R.id.field_list), 0);
        tick(page.findViewById(R.id.other_list_lv), stage);
        d.click("group_commit_rl");
    }

    /** Picks today in the date picker that a tap on the view with that id opens. */
    static void pickToday(Driver d, View page, int id) {
        page.findViewById(id).performClick();
        Driver.first(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "确认").performClick();
        d.settle();
    }

    @Test
    public void eventConditionKeepsItsDatesWhenTheEndDateIsPickedAgain() {
        Driver d = loginAsAdmin();
        android.app.Activity edit = openConditions(d);
        ((android.support.v4.view.ViewPager) d.view("task_vp")).setCurrentItem(2);
        d.settle();
        View page = conditionPage(d, com.fenrono.oem.fragment.EventAttributeFragment.class);
        View options = Driver.layOut(page.findViewById(R.id.other_list_lv), 540, 4000);
        pickToday(d, page, R.id.date_input_up);
        pickToday(d, page, R.id.date_input_down);
        // the end date is picked a second time
        pickToday(d, page, R.id.date_input_down);
        tick(page.findViewById(R.id.field_list), 0);
        // row 0 of the options is the date header
        tick(options, 1);
        d.click("group_commit_rl");
        String today = com.fenrono.oem.util.TimeUtil.getDate(new java.util.Date());
        String value = termRow(edit, 1, R.id.group_value_tv);
        assertTrue(value, value.endsWith("[" + today + ", " + today + "]"));
    }

    static String termRow(android.app.Activity edit, int position, int id) {
        RecyclerView terms = Driver.layOut((RecyclerView) edit.findViewById(R.id.group_termo_list), 1080, 3000);
        return Driver.text(Driver.row(terms, position), id);
    }

    static List<Object> members(Object groupId) {
        List<Object> out = new java.util.ArrayList<>();
        for (Map<String, Object> c : Driver.backend.store().table("customers")) {
            if (String.valueOf(c.get("groupIds")).matches(".*\\b" + groupId + "\\b.*")) out.add(((Number) c.get("id")).intValue());
        }
        return out;
    }

    @Test
    public void leavingTheConditionsWhileTheAreasLoadKeepsTheGroupForm() {
        Driver d = loginAsAdmin();
        hostOldTab(d);
        d.click("group_li");
        d.click("addinfo_img");
        android.app.Activity edit = d.front();
        d.type("group_name_tv", "地区群");
        int terms = Driver.layOut((RecyclerView) edit.findViewById(R.id.group_termo_list), 1080, 3000).getAdapter().getItemCount();
        click(d, edit, R.id.add_termo_li);
        // the 所在地区 tab asks for the provinces, and the user goes back before they arrive
        ((android.support.v4.view.ViewPager) d.view("task_vp")).setCurrentItem(5);
        Driver.leave(d.front());
        d.settle();
        assertTrue(!edit.isFinishing());
        assertEquals("地区群", ((TextView) edit.findViewById(R.id.group_name_tv)).getText().toString());
        assertEquals(terms, Driver.layOut((RecyclerView) edit.findViewById(R.id.group_termo_list), 1080, 3000).getAdapter().getItemCount());
    }

    /** From the old group tab: a new group, then its condition screen; returns the group screen. */
    static android.app.Activity openConditions(Driver d) {
        hostOldTab(d);
        d.click("group_li");
        d.click("addinfo_img");
        android.app.Activity edit = d.front();
        Driver.layOut(edit.findViewById(R.id.group_termo_list), 1080, 3000);
        click(d, edit, R.id.add_termo_li);
        return edit;
    }

    static View conditionPage(Driver d, Class<?> cls) {
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) d.front()).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        return null;
    }

    @Test
    public void optionsOfASelectAttributeStayWithItWhenAnotherIsTappedBeforeTheyArrive() {
        Driver d = loginAsAdmin();
        android.app.Activity edit = openConditions(d);
        View page = conditionPage(d, com.fenrono.oem.fragment.CustomerAttributeFragment.class);
        // 性别 then 客户类型, the second tap before the options of the first have come back
        android.widget.ListView fields = Driver.layOut((android.widget.ListView) page.findViewById(R.id.field_list), 540, 4000);
        fields.performItemClick(fields.getChildAt(2), 2, 0);
        fields.performItemClick(fields.getChildAt(5), 5, 0);
        d.settle();
        android.widget.ListView options = Driver.layOut((android.widget.ListView) page.findViewById(R.id.other_list_lv), 540, 4000);
        assertEquals("个人客户", Driver.text(options.getChildAt(0), R.id.group_new_tv));
        tick(fields, 5);
        tick(options, 1);
        d.click("group_commit_rl");
        assertEquals("客户类型", termRow(edit, 1, R.id.group_termo_tv));
        assertEquals("企业客户", termRow(edit, 1, R.id.group_value_tv));
    }

    @Test
    public void optionsOfASelectTagFieldStayWithItWhenAnotherIsTappedBeforeTheyArrive() {
        Driver d = loginAsAdmin();
        android.app.Activity edit = openConditions(d);
        ((android.support.v4.view.ViewPager) d.view("task_vp")).setCurrentItem(6);
        d.settle();
        View page = conditionPage(d, com.fenrono.oem.fragment.CustomerTagFragment.class);
        // 客户标签 tab: 性别 then 客户类型, the second tap before the options of the first have come back
        android.widget.ListView fields = Driver.layOut((android.widget.ListView) page.findViewById(R.id.field_list), 540, 4000);
        fields.performItemClick(fields.getChildAt(2), 2, 0);
        fields.performItemClick(fields.getChildAt(5), 5, 0);
        d.settle();
        android.widget.ListView options = Driver.layOut((android.widget.ListView) page.findViewById(R.id.other_list_lv), 540, 4000);
        assertEquals("个人客户", Driver.text(options.getChildAt(0), R.id.group_new_tv));
        tick(fields, 5);
        tick(options, 1);
        d.click("group_commit_rl");
        assertEquals("客户类型", termRow(edit, 1, R.id.group_termo_tv));
        assertEquals("企业客户", termRow(edit, 1, R.id.group_value_tv));
    }

    @Test
    public void aNumberRangeWithOnlyItsLowerBoundKeepsThatBound() {
        Driver d = loginAsAdmin();
        android.app.Activity edit = openConditions(d);
        View page = conditionPage(d, com.fenrono.oem.fragment.CustomerAttributeFragment.class);
        // 手机号 is a number range; only its lower bound is filled in
        android.widget.ListView fields = Driver.layOut((android.widget.ListView) page.findViewById(R.id.field_list), 540, 4000);
        fields.performItemClick(fields.getChildAt(1), 1, 0);
        d.settle();
        ((TextView) page.findViewById(R.id.condition_other_ll).findViewById(R.id.small_ed)).setText("138");
        tick(fields, 1);
        d.click("group_commit_rl");
        assertEquals("手机号", termRow(edit, 1, R.id.group_termo_tv));
        assertEquals("138,", termRow(edit, 1, R.id.group_value_tv));
    }

    @Test
    public void stagesShowOnceWhenTheirFieldIsTappedBeforeTheyArrive() {
        Driver d = loginAsAdmin();
        openConditions(d);
        ((android.support.v4.view.ViewPager) d.view("task_vp")).setCurrentItem(4);
        View page = conditionPage(d, com.fenrono.oem.fragment.CustomerMetricsFragment.class);
        android.widget.ListView fields = Driver.layOut((android.widget.ListView) page.findViewById(R.id.field_list), 540, 4000);
        fields.performItemClick(fields.getChildAt(0), 0, 0);
        d.settle();
        android.widget.ListView stages = Driver.layOut((android.widget.ListView) page.findViewById(R.id.other_list_lv), 540, 4000);
        assertEquals(4, stages.getAdapter().getCount());
        assertEquals("已成交", Driver.text(stages.getChildAt(3), R.id.group_new_tv));
    }

    @Test
    public void groupBuiltFromConditionsPreviewsSavesAndEditsItsMembers() {
        Driver d = loginAsAdmin();
        hostOldTab(d);
        d.click("group_li");
        d.click("addinfo_img");
        android.app.Activity edit = d.front();
        assertTrue(edit instanceof com.fenrono.oem.activity.AddorEditGroupActivity);
        d.type("group_name_tv", "新客户群");
        addStageCondition(d, edit, 0);
        assertEquals("销售阶段", termRow(edit, 1, R.id.group_termo_tv));
        assertEquals("新客户", termRow(edit, 1, R.id.group_value_tv));

        click(d, edit, R.id.group_query_img);
        RecyclerView preview = (RecyclerView) edit.findViewById(R.id.group_cutomer_list);
        List<?> shown = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) preview.getAdapter()).getData();
        assertEquals(3, shown.size());
        assertEquals("王芳", ((com.fenrono.oem.model.GroupDetailCustomeBean.DataBean.PageDataBean.ListBean) shown.get(0)).getName());
        click(d, edit, R.id.right_tv);
        assertTrue(edit.isFinishing());
        Map<String, Object> g = GroupTest.groupNamed("新客户群");
        assertEquals(2, ((Number) g.get("groupType")).intValue());
        assertEquals(java.util.Arrays.asList((Object) 1, 5, 7), members(g.get("id")));

        Intent i = new Intent(RuntimeEnvironment.getApplication(), com.fenrono.oem.activity.GroupDetailActivity.class);
        i.putExtra("groupId", ((Number) g.get("id")).intValue());
        android.app.Activity detail = d.start(com.fenrono.oem.activity.GroupDetailActivity.class, i);
        assertEquals("智能群组", d.text("group_type_tv"));
        d.click("right_tv");
        edit = d.front();
        assertEquals("编辑群组", d.text("titlename_tv"));
        assertEquals("新客户", termRow(edit, 1, R.id.group_value_tv));
        addStageCondition(d, edit, 3);
        click(d, edit, R.id.right_tv);
        assertTrue(edit.isFinishing());
        assertEquals(java.util.Arrays.asList((Object) 1, 4, 5, 7), members(g.get("id")));
        assertEquals("4", ((TextView) detail.findViewById(R.id.group_customer_number_tv)).getText().toString());
    }

    @Test
    public void selectAllOnAnEmptyQueryResultAsksForACustomerInsteadOfOpeningTheBatchScreen() {
        Driver d = queryByName("无此客户");
        android.app.Activity result = d.front();
        d.click("right_tv");
        d.click("cust_frag_select_iv");
        d.click("cust_frag_batch_tv");
        assertEquals("至少选择一个", ShadowToast.getTextOfLatestToast());
        assertTrue(d.front() == result);
    }

    @Test
    public void companyTagsPickedEarlierAreAllTickedWhenTheTagScreenOpensAgain() {
        Driver d = loginAsAdmin();
        android.app.Activity query = d.start(com.fenrono.oem.activity.CusLowQueryActivity.class);
        d.click("cust_low_hktag_ll");
        com.zhy.view.flowlayout.TagFlowLayout tags = (com.zhy.view.flowlayout.TagFlowLayout) d.view("cust_tag_source_area");
        tags.getChildAt(0).performClick();
        tags.getChildAt(1).performClick();
        d.click("save_content_tags");
        assertEquals("高净值,企业主", ((TextView) query.findViewById(R.id.cust_low_hktag_tv)).getText().toString());
        click(d, query, R.id.cust_low_hktag_ll);
        tags = (com.zhy.view.flowlayout.TagFlowLayout) d.view("cust_tag_source_area");
        assertEquals(new java.util.HashSet<Integer>(java.util.Arrays.asList(0, 1)), tags.getSelectedList());
    }

    @Test
    public void eventConditionsOpenWhenNoEventIsConfigured() {
        Driver.backend.store().table("confEvents").clear();
        Driver d = loginAsAdmin();
        openConditions(d);
        ((android.support.v4.view.ViewPager) d.view("task_vp")).setCurrentItem(2);
        d.settle();
        View page = conditionPage(d, com.fenrono.oem.fragment.EventAttributeFragment.class);
        assertEquals(0, ((android.widget.ListView) page.findViewById(R.id.field_list)).getAdapter().getCount());
    }

    @Test
    public void leavingTheOldGroupTabBeforeItsListArrivesKeepsTheMainScreen() {
        Driver d = loginAsAdmin();
        android.app.Activity main = d.front();
        hostOldTab(d);
        // the group tab asks for its first page, and the user goes back before it arrives
        d.view("group_li").performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Driver.leave(d.front());
        d.settle();
        assertTrue(!main.isFinishing());
    }
}
