package com.fenrono.oem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.fenrono.oem.activity.AddCustomerManualActivity;
import com.fenrono.oem.activity.NewCustomerDetailActivity;
import com.fenrono.oem.activity.TagSetActivity;
import com.fenrono.oem.model.CustomerListBean;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The customer detail screen and what it opens. */
public class CustomerDetailTest extends AppTest {

    /** Logs in, opens the customer tab and taps the customer named name. */
    static Driver detailOf(String name) {
        Driver d = loginAsAdmin();
        Activity main = d.front();
        d.click("main_tab_customer");
        RecyclerView rv = CustomerTest.list(Driver.find(CustomerTest.customerTab(main), "recyclerview"));
        int row = CustomerTest.names(rv).indexOf(name);
        rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.customer_rl_w).performClick();
        d.settle();
        assertTrue(d.front() instanceof NewCustomerDetailActivity);
        return d;
    }

    static Map<String, Object> customer(int id) {
        return Driver.backend.store().find("customers", id);
    }

    @Test
    public void detailShowsTheCustomerWithStageSourceTagsAndGroups() {
        Driver d = detailOf("刘强");
        assertEquals("刘强", d.text("name_tv"));
        assertEquals("联系中", d.text("customer_stage_txt_id"));
        String groups = d.text("customer_group_txt_id");
        assertTrue(groups, groups.contains("重点跟进") && groups.contains("本月回访"));
        assertTrue(Driver.first(d.view("customer_lable_contain_lay"), TextView.class, "回访") != null);
    }

    @Test
    public void changingTheStageSavesItAndWritesATimelineEvent() {
        Driver d = detailOf("刘强");
        int events = Driver.backend.store().table("custEvents").size();
        d.click("customer_stage_lay");
        d.pick("已成交");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(4, ((Number) customer(2).get("stageId")).intValue());
        assertEquals("已成交", d.text("customer_stage_txt_id"));
        List<Map<String, Object>> ev = Driver.backend.store().table("custEvents");
        assertEquals(events + 1, ev.size());
        assertEquals("销售阶段变更为已成交", ev.get(ev.size() - 1).get("remark"));
    }

    @Test
    public void tagsPickedOnTheTagScreenAreSavedOnTheCustomer() {
        Driver d = detailOf("刘强");
        d.click("tag_set_ll");
        RecyclerView rv = d.list("tag_rv");
        d.settle();
        ViewGroup level = (ViewGroup) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cust_low_source_period_area);
        ViewGroup way = (ViewGroup) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cust_low_source_period_area);
        level.getChildAt(1).performClick(); // 老客户 on
        way.getChildAt(0).performClick();   // 回访 off
        d.click("right_tv");
        assertEquals("标签保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(new HashSet<>(Arrays.asList("重点客户", "老客户")), new HashSet<Object>((List<?>) customer(2).get("customTagList")));
    }

    @Test
    public void aTagSaveTheServerRefusesShowsItsMessageAndKeepsTheScreen() {
        Driver d = detailOf("刘强");
        d.click("tag_set_ll");
        assertTrue(d.front() instanceof TagSetActivity);
        Driver.backend.store().delete("tagGroups", 2); // 跟进方式, with the customer's 回访
        d.click("right_tv");
        assertEquals("标签不存在：回访", ShadowToast.getTextOfLatestToast());
        assertFalse(d.front().isFinishing());
    }

    @Test
    public void aTagTurnedOffStaysOffWhenItsRowIsBoundAgain() {
        Driver d = detailOf("刘强");
        d.click("tag_set_ll");
        RecyclerView rv = d.list("tag_rv");
        d.settle();
        ((ViewGroup) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cust_low_source_period_area)).getChildAt(0).performClick(); // 回访 off
        rv.getAdapter().notifyDataSetChanged();
        rv = d.list("tag_rv");
        d.settle();
        ViewGroup way = (ViewGroup) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cust_low_source_period_area);
        assertFalse(((Checkable) way.getChildAt(0)).isChecked());
    }

    @Test
    public void aUserWithoutSmsRightsSeesNoSmsButtonOnACustomerWithAMobile() {
        Driver d = loginAsSales();
        Activity main = d.front();
        d.click("main_tab_customer");
        RecyclerView rv = CustomerTest.list(Driver.find(CustomerTest.customerTab(main), "recyclerview"));
        rv.findViewHolderForAdapterPosition(CustomerTest.names(rv).indexOf("孙丽")).itemView.findViewById(R.id.customer_rl_w).performClick();
        d.settle();
        assertTrue(d.front() instanceof NewCustomerDetailActivity);
        assertEquals(View.GONE, d.view("send_sms_img_id").getVisibility());
    }

    @Test
    public void groupsChosenOnTheGroupScreenAreSavedAndShown() {
        Driver d = detailOf("刘强");
        NewCustomerDetailActivity detail = (NewCustomerDetailActivity) d.front();
        d.click("customer_group_lay");
        RecyclerView rv = d.list("cus_group_list_id");
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.content_lay_id).performClick(); // 重点跟进 off
        d.click("right_lay");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(2), customer(2).get("groupIds"));
        assertEquals("本月回访", ((TextView) detail.findViewById(R.id.customer_group_txt_id)).getText().toString().trim());
    }

    @Test
    public void timelineShowsTheCallAndItsRemarkCanBeEdited() {
        Driver d = detailOf("刘强");
        d.click("phone_record_lay");
        ExpandableListView elv = (ExpandableListView) d.view("cus_event_elv");
        ExpandableListAdapter a = elv.getExpandableListAdapter();
        View call = a.getChildView(0, 0, false, null, elv);
        assertEquals("备注:对方案感兴趣", ((TextView) call.findViewById(R.id.event_remark_txt_id)).getText().toString());
        assertEquals(View.VISIBLE, call.findViewById(R.id.sound_play_lay_id).getVisibility());

        call.findViewById(R.id.event_update_record_info_lay).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText("下周签约");
        d.dialogClick("tv_positive");
        assertEquals("下周签约", Driver.backend.store().find("callLogs", 2).get("remark"));
        call = elv.getExpandableListAdapter().getChildView(0, 0, false, null, elv);
        assertEquals("备注:下周签约", ((TextView) call.findViewById(R.id.event_remark_txt_id)).getText().toString());
    }

    @Test
    public void editFromTheDetailSavesTheFormAndShowsTheNewName() {
        Driver d = detailOf("刘强");
        NewCustomerDetailActivity detail = (NewCustomerDetailActivity) d.front();
        d.click("right_img_lay");
        assertTrue(d.front() instanceof AddCustomerManualActivity);
        CustomerTest.typeField(d, "name", "刘强强");
        CustomerTest.pickField(d, "province", "北京"); // clears 浦东新区, keeps the email and company
        d.click("main_img_right");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("刘强强", customer(2).get("name"));
        assertEquals(Arrays.asList("北京", "", "liuqiang@example.com", "上海远航贸易"),
                Arrays.asList(customer(2).get("province"), customer(2).get("city"), customer(2).get("email"), customer(2).get("company")));
        assertEquals("13811110002", customer(2).get("mobile"));
        assertEquals(2, ((Number) customer(2).get("stageId")).intValue());
        assertEquals("刘强强", ((TextView) detail.findViewById(R.id.name_tv)).getText().toString());
    }

    @Test
    public void editOpensForACustomerWhoseSavedProvinceIsNotInThePickerList() {
        customer(2).put("province", "上海市"); // the server's own province name, not the picker's "上海"
        Driver d = detailOf("刘强");
        d.click("right_img_lay");
        assertTrue(d.front() instanceof AddCustomerManualActivity);
        assertEquals("上海市", Driver.text(CustomerTest.formRow(d, "province"), R.id.select_name));
        assertEquals("浦东新区", Driver.text(CustomerTest.formRow(d, "city"), R.id.select_name));
    }

    /** The events the timeline lists, over all its days. */
    private static int events(ExpandableListView elv) {
        ExpandableListAdapter a = elv.getExpandableListAdapter();
        int n = 0;
        for (int g = 0; g < a.getGroupCount(); g++) n += a.getChildrenCount(g);
        return n;
    }

    @Test
    public void theTimelineKeepsItsFilterWhenTheDetailComesBackFromAnEdit() {
        Map<String, Object> sms = new java.util.LinkedHashMap<>(Driver.backend.store().find("custEvents", 3));
        sms.remove("id");
        sms.remove("callLogId");
        sms.remove("uri");
        sms.put("eventCd", "sms");
        sms.put("eventFrom", "短信");
        sms.put("eventName", "短信触达");
        Driver.backend.store().insert("custEvents", sms);
        Driver d = detailOf("刘强");
        NewCustomerDetailActivity detail = (NewCustomerDetailActivity) d.front();
        d.click("phone_record_lay");
        ExpandableListView elv = (ExpandableListView) d.view("cus_event_elv");
        assertEquals(2, events(elv));
        d.click("query_lay");
        d.list("list_rv").findViewHolderForAdapterPosition(2).itemView.performClick(); // 外呼
        d.settle();
        assertEquals(1, events(elv));

        d.click("right_img_lay");
        d.click("main_img_right"); // the form saved as it is
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // back on the detail screen, which resumes
        @SuppressWarnings("unchecked")
        List<ActivityController<?>> open = (List<ActivityController<?>>) ReflectionHelpers.getStaticField(Driver.class, "OPEN");
        for (ActivityController<?> c : open) {
            if (c.get() == detail) c.pause().resume();
        }
        d.settle();
        assertEquals("外呼", ((TextView) detail.findViewById(R.id.event_rc_tv)).getText().toString());
        assertEquals(1, events(elv));
    }
}
