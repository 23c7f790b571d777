package com.fenrono.oem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenrono.oem.activity.CustomerGroupActivity;
import com.fenrono.oem.activity.GroupDetailSecondEditionActivity;
import com.fenrono.oem.activity.MyCustomerActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Customer groups (J-CUST-BATCHGROUP, J-GROUP-*). */
public class GroupTest extends AppTest {

    static RecyclerView list(Driver d) {
        RecyclerView rv = (RecyclerView) d.view("recyclerview");
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv;
    }

    static View row(Driver d, int position, String idName) {
        RecyclerView rv = list(d);
        View item = rv.findViewHolderForAdapterPosition(position).itemView;
        return item.findViewById(d.front().getResources().getIdentifier(idName, "id", d.front().getPackageName()));
    }

    static String rowText(Driver d, int position, String idName) {
        return ((TextView) row(d, position, idName)).getText().toString();
    }

    static void clickRow(Driver d, int position, String idName) {
        row(d, position, idName).performClick();
        d.settle();
    }

    static void dialogButton(Driver d, String idName) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(d.front().getResources().getIdentifier(idName, "id", d.front().getPackageName())).performClick();
        d.settle();
    }

    static void dialogType(Driver d, String idName, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(d.front().getResources().getIdentifier(idName, "id", d.front().getPackageName()))).setText(text);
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
        dialogType(d, "et_editName", "新客户群");
        dialogButton(d, "tv_confirm");
        assertEquals("共 3 个群组", rowText(d, 0, "tv_title"));
        assertEquals("新客户群", rowText(d, 1, "group_tv"));

        clickRow(d, 1, "tv_changeName");
        dialogType(d, "et_editName", "老客户群");
        dialogButton(d, "tv_confirm");
        assertEquals("老客户群", rowText(d, 1, "group_tv"));
        assertTrue(groupNamed("老客户群") != null);

        clickRow(d, 1, "tv_delete");
        dialogButton(d, "tv_positive");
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

    static void setGroupIds(Object custId, Object... ids) {
        Driver.backend.store().find("customers", custId).put("groupIds", new java.util.ArrayList<>(java.util.Arrays.asList(ids)));
    }

    @Test
    public void groupDetailSearchesAndRemovesTheSelectedCustomer() {
        try {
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
            dialogButton(d, "tv_positive");
            assertEquals(-1, rowNamed(d, "刘强"));
            assertEquals(java.util.Arrays.asList((Object) 2), groupIdsOf(2));
            assertEquals(java.util.Arrays.asList((Object) 1), groupIdsOf(1));
        } finally {
            setGroupIds(2, 1, 2);
        }
    }

    @Test
    public void addModeAddsTheSelectedCustomersToTheGroup() {
        try {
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
        } finally {
            setGroupIds(4);
            setGroupIds(3, 2);
        }
    }
}
