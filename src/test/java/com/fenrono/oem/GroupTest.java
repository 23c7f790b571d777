package com.fenrono.oem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenrono.oem.activity.CustomerGroupActivity;
import com.fenrono.oem.activity.GroupDetailSecondEditionActivity;
import com.fenrono.oem.activity.MyCustomerActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Customer groups. */
public class GroupTest extends AppTest {

    /** The list laid out taller than a phone, so the rows of a whole customer list are bound. */
    static RecyclerView list(Driver d) {
        return Driver.layOut((RecyclerView) d.view("recyclerview"), 1080, 5000);
    }

    static String rowText(Driver d, int position, String idName) {
        return Driver.rowText(list(d), position, idName);
    }

    static void clickRow(Driver d, int position, String idName) {
        Driver.row(list(d), position, idName).performClick();
        d.settle();
    }

    static void dialogType(String idName, String text) {
        ((TextView) ShadowDialog.getLatestDialog().findViewById(Driver.id(idName))).setText(text);
    }

    static Driver openGroups() {
        Driver d = loginAsAdmin();
        d.click("main_tab_customer");
        d.click("group_li");
        assertTrue(d.front() instanceof CustomerGroupActivity);
        return d;
    }

    static Map<String, Object> groupNamed(String name) {
        for (Map<String, Object> g : Driver.backend.store().table("groups")) if (name.equals(g.get("groupName"))) return g;
        return null;
    }

    @Test
    public void groupListCreatesRenamesAndDeletesGroups() {
        Driver d = openGroups();
        assertEquals("共 2 个群组", rowText(d, 0, "tv_title"));
        assertEquals("本月回访", rowText(d, 1, "group_tv"));
        assertEquals("(3)", rowText(d, 1, "count_tv"));

        d.click("main_img_right");
        dialogType("et_editName", "新客户群");
        d.dialogClick("tv_confirm");
        assertEquals("共 3 个群组", rowText(d, 0, "tv_title"));
        assertEquals("新客户群", rowText(d, 1, "group_tv"));

        clickRow(d, 1, "tv_changeName");
        dialogType("et_editName", "老客户群");
        d.dialogClick("tv_confirm");
        assertEquals("老客户群", rowText(d, 1, "group_tv"));
        assertTrue(groupNamed("老客户群") != null);

        clickRow(d, 1, "tv_delete");
        d.dialogClick("tv_positive");
        assertEquals("共 2 个群组", rowText(d, 0, "tv_title"));
        assertEquals(null, groupNamed("老客户群"));
    }

    /** The adapter position of the row whose name view reads name, or -1. */
    static int rowNamed(Driver d, String name) {
        RecyclerView rv = list(d);
        for (int i = 1; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            TextView tv = h == null ? null : (TextView) h.itemView.findViewById(R.id.tv_userName);
            if (tv != null && name.equals(tv.getText().toString())) return i;
        }
        return -1;
    }

    static List<Object> groupIdsOf(Object custId) {
        @SuppressWarnings("unchecked")
        List<Object> ids = (List<Object>) Driver.backend.store().find("customers", custId).get("groupIds");
        return ids;
    }

    @Test
    public void groupDetailSearchesAndRemovesTheSelectedCustomer() {
        Driver d = openGroups();
        clickRow(d, 2, "rl_detail");
        assertTrue(d.front() instanceof GroupDetailSecondEditionActivity);
        assertEquals("重点跟进", d.text("tv_title_center"));
        assertTrue(rowNamed(d, "王芳") > 0);
        assertTrue(rowNamed(d, "刘强") > 0);

        d.type("edit_query", "刘");
        d.view("iv_search").performClick();
        d.settle();
        assertEquals(-1, rowNamed(d, "王芳"));

        clickRow(d, rowNamed(d, "刘强"), "rl_selectItem");
        d.click("tv_delete");
        assertEquals("确认移除刘强等1个客户", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString());
        d.dialogClick("tv_positive");
        assertEquals(-1, rowNamed(d, "刘强"));
        assertEquals(java.util.Arrays.asList((Object) 2), groupIdsOf(2));
        assertEquals(java.util.Arrays.asList((Object) 1), groupIdsOf(1));
    }

    @Test
    public void removingAllAfterRemovingOneNamesACustomerStillInTheGroup() {
        Driver d = openGroups();
        clickRow(d, 2, "rl_detail");
        clickRow(d, rowNamed(d, "刘强"), "rl_selectItem");
        d.click("tv_delete");
        d.dialogClick("tv_positive");
        assertEquals(-1, rowNamed(d, "刘强"));

        d.click("rl_selectAll");
        d.click("tv_delete");
        String first = rowText(d, 1, "tv_userName");
        String msg = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString();
        assertTrue(msg, msg.startsWith("确认移除" + first + "等"));
    }

    @Test
    public void addModeAddsTheSelectedCustomersToTheGroup() {
        Driver d = openGroups();
        clickRow(d, 2, "rl_detail");
        d.click("main_img_right");
        assertTrue(d.front() instanceof MyCustomerActivity);
        clickRow(d, rowNamed(d, "赵磊"), "rl_selectItem");
        clickRow(d, rowNamed(d, "陈静"), "rl_selectItem");
        d.click("tv_add");
        assertTrue(d.front().isFinishing());
        assertEquals(java.util.Arrays.asList((Object) 1), groupIdsOf(4));
        assertEquals(java.util.Arrays.asList((Object) 2, 1), groupIdsOf(3));
    }

    static String groupName(Object row) {
        return ((com.fenrono.oem.model.GroupListBean.DataBean.PageDataBean.ListBean) row).getGroupName();
    }

    static List<?> shownGroups(Driver d) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) d.view("recyclerview")).getAdapter()).getData();
    }

    @Test
    public void groupListPagesTwentyAtATimeAndSearchesByName() {
        for (int i = 0; i < 22; i++) {
            Map<String, Object> g = new java.util.LinkedHashMap<>(Driver.backend.store().find("groups", 2));
            g.remove("id");
            g.put("groupName", "翻页群组" + i);
            g.put("createTime", "2020-01-01 10:00:00");
            Driver.backend.store().insert("groups", g);
        }
        Driver d = openGroups();
        List<?> shown = shownGroups(d);
        assertEquals(21, shown.size()); // the count row and the first 20 groups
        assertEquals("共 24 个群组", groupName(shown.get(0)));
        // the list asks for the next page only once a scroll has come to rest: a short scroll, then to the end
        RecyclerView rv = (RecyclerView) d.view("recyclerview");
        rv.smoothScrollBy(0, 40);
        d.settle();
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        d.settle();
        assertEquals(25, shownGroups(d).size());

        d.type("edit_query", "回访");
        d.view("iv_search").performClick();
        d.settle();
        assertEquals(2, shownGroups(d).size());
        assertEquals("共 1 个群组", groupName(shownGroups(d).get(0)));
        assertEquals("本月回访", groupName(shownGroups(d).get(1)));

        d.type("edit_query", "没有这个群组");
        d.view("iv_search").performClick();
        d.settle();
        assertEquals(0, shownGroups(d).size());
    }

    @Test
    public void aGroupNeedsANameAndTheOldGroupScreenConditions() {
        Driver d = openGroups();
        d.click("main_img_right");
        dialogType("et_editName", "");
        d.dialogClick("tv_confirm");
        assertEquals("群组名不能为空为空", ShadowToast.getTextOfLatestToast());
        assertEquals(2, Driver.backend.store().table("groups").size());

        android.content.Intent i = new android.content.Intent(d.front(), com.fenrono.oem.activity.AddorEditGroupActivity.class);
        i.putExtra("status", 1);
        d.start(com.fenrono.oem.activity.AddorEditGroupActivity.class, i);
        d.type("group_name_tv", "无条件群组");
        d.click("right_tv");
        assertEquals("筛选条件不完整", ShadowToast.getTextOfLatestToast());
        assertTrue(!d.front().isFinishing());
        assertEquals(null, groupNamed("无条件群组"));
    }

    @Test
    public void groupRightsFollowTheGroupAndCustomerPermissions() {
        // only reading groups: no group change and no customer right that stands in for one
        Driver.backend.store().find("users", 2).put("functions", java.util.Collections.singletonMap("group", java.util.Arrays.asList("GET")));
        Driver d = loginAsSales();
        d.click("main_tab_customer");
        d.click("group_li");
        assertTrue(d.front() instanceof CustomerGroupActivity);
        assertEquals(View.GONE, d.view("main_img_right").getVisibility());
        assertEquals("本月回访", rowText(d, 1, "group_tv"));
        assertEquals(View.INVISIBLE, Driver.row(list(d), 1, "tv_changeName").getVisibility());
        assertEquals(View.INVISIBLE, Driver.row(list(d), 1, "tv_delete").getVisibility());

        // the old customer tab opens its group list only with the group menu, which this user lacks
        OldCustomerTest.hostOldTab(d);
        d.click("group_li");
        assertEquals("您没有操作权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void groupListOpensWithoutANetworkAndShowsTheNoNetworkView() {
        Driver d = loginAsAdmin();
        d.click("main_tab_customer");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        d.click("group_li");
        assertTrue(d.front() instanceof CustomerGroupActivity);
        assertEquals(View.VISIBLE, d.view("li_network").getVisibility());
        assertEquals(View.GONE, d.view("rl_content").getVisibility());
    }

    @Test
    public void aGroupDeletedWhileTheListReloadsIsRemovedOnce() throws InterruptedException {
        Driver d = openGroups();
        clickRow(d, 1, "tv_delete");
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        // the list is asked for again and its reply waits on the main looper while the delete goes out
        d.view("iv_search").performClick();
        okhttp3.Dispatcher http = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        long deadline = System.currentTimeMillis() + 15000;
        while (http.runningCallsCount() + http.queuedCallsCount() > 0 && System.currentTimeMillis() < deadline) Thread.sleep(10);
        confirm.findViewById(R.id.tv_positive).performClick();
        d.settle();
        assertEquals("共 1 个群组", rowText(d, 0, "tv_title"));
        assertEquals("重点跟进", rowText(d, 1, "group_tv"));
        assertEquals(null, groupNamed("本月回访"));
    }
}
