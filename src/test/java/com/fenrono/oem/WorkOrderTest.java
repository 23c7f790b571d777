package com.fenrono.oem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenrono.oem.activity.CreateorEditWorkOrderActivity;
import com.fenrono.oem.activity.IndustryTagActivity;
import com.fenrono.oem.activity.ThreeIndustryDataActivity;
import com.fenrono.oem.activity.TwoIndustryDataActivity;
import com.fenrono.oem.activity.WorkOrderActivity;
import com.fenrono.oem.activity.WorkOrderDetailActivity;
import com.fenrono.oem.activity.WorkOrderIsEmptyActivity;
import com.fenrono.oem.model.TagData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Work orders and the tag-base pickers. */
public class WorkOrderTest extends AppTest {
    private static Map<String, Object> order(int id) {
        return Driver.backend.store().find("workOrders", id);
    }

    private static RecyclerView orders(Driver d) {
        return Driver.layOut((RecyclerView) d.view("re_list"), 480, 4000);
    }

    @Test
    public void workOrderMenuOnlyTellsToAskTheServiceManager() {
        Driver d = loginAsAdmin();
        d.click("main_tab_mine");
        d.click("person_workorder_rl");
        assertTrue(d.front() instanceof WorkOrderIsEmptyActivity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("如有需求,请联系您的客服经理。",
                ((TextView) dialog.getWindow().getDecorView().findViewById(R.id.tv_msg)).getText().toString());
        d.dialogClick("tv_positive");
        assertTrue(d.front().isFinishing());
    }

    @Test
    public void workOrderListShowsOrdersAndRecallsAPendingOne() {
        loginAsAdmin();
        Driver d = new Driver();
        d.start(WorkOrderActivity.class);
        RecyclerView rv = orders(d);
        assertEquals(3, Driver.rows(rv));
        // newest first: 华东高净值人群 (2), second, is pending review (status 1)
        View row = Driver.row(rv, 1);
        assertEquals("华东高净值人群", Driver.text(row, R.id.workorder_name_tv));
        assertEquals(View.VISIBLE, row.findViewById(R.id.workorder_recall_img).getVisibility());
        row.findViewById(R.id.workorder_recall_img).performClick();
        d.dialogClick("tv_positive");
        assertEquals("撤回成功", ShadowToast.getTextOfLatestToast());
        assertEquals(8, ((Number) order(2).get("status")).intValue());
        assertEquals("已撤回", Driver.text(Driver.row(orders(d), 1), R.id.workorder_state_tv));
    }

    @Test
    public void deletingAWorkOrderRemovesIt() {
        loginAsAdmin();
        Driver d = new Driver();
        d.start(WorkOrderActivity.class);
        // 华北地区制造业企业主 (1), a draft
        View row = Driver.row(orders(d), 2);
        assertEquals("华北地区制造业企业主", Driver.text(row, R.id.workorder_name_tv));
        row.findViewById(R.id.workorder_delete_img).performClick();
        d.dialogClick("tv_positive");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(order(1));
        assertEquals(2, Driver.rows(orders(d)));
    }

    @Test
    public void aDeleteRemovesTheConfirmedOrderEvenIfAnotherRowIsTappedBeforeTheReply() {
        loginAsAdmin();
        Driver d = new Driver();
        d.start(WorkOrderActivity.class);
        // delete the draft 华北地区制造业企业主 (1), then tap recall on 华东高净值人群 (2) and cancel
        // while the delete is still on its way
        Driver.row(orders(d), 2).findViewById(R.id.workorder_delete_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        Driver.row(orders(d), 1).findViewById(R.id.workorder_recall_img).performClick();
        d.dialogClick("tv_negative");
        assertNull(order(1));
        RecyclerView rv = orders(d);
        assertEquals(2, Driver.rows(rv));
        assertEquals("华东高净值人群", Driver.rowText(rv, 1, "workorder_name_tv"));
    }

    @Test
    public void workOrderDetailShowsADraftAndSubmitsIt() {
        loginAsAdmin();
        Driver d = new Driver();
        d.start(WorkOrderActivity.class);
        Driver.row(orders(d), 2).findViewById(R.id.workorder_detail_li).performClick();
        d.settle();
        assertTrue(d.front() instanceof WorkOrderDetailActivity);
        assertEquals("华北地区制造业企业主", d.text("name_tv"));
        assertEquals("500", d.text("workorder_maxnum_tv"));
        assertEquals("提交", d.text("right_tv"));
        d.click("right_tv");
        assertEquals(1, ((Number) order(1).get("status")).intValue());
    }

    @Test
    public void industryPickerOffersSecondAndThirdLevelsOfTheChosenIndustry() {
        loginAsAdmin();
        Driver d = new Driver();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndustryTagActivity.class);
        intent.putExtra("allIndustryData", new ArrayList<String>());
        intent.putExtra("fourList", new ArrayList<String>());
        intent.putExtra("fourIndustryList", new ArrayList<String>());
        IndustryTagActivity picker = d.start(IndustryTagActivity.class, intent);
        d.click("select_industry_li");
        d.pick(0);
        assertEquals("互联网", d.text("industry_tv"));
        d.click("select_twoindustry_li");
        assertTrue(d.front() instanceof TwoIndustryDataActivity);
        AdapterView<?> two = (AdapterView<?>) d.view("industry_tag_list");
        assertEquals(2, two.getAdapter().getCount());
        two.performItemClick(null, 1, 1);
        d.click("right_tv");
        assertEquals("社交媒体", ((TextView) picker.findViewById(R.id.twoindustry_tv)).getText().toString());
        picker.findViewById(R.id.select_threeindustry_li).performClick();
        d.settle();
        assertTrue(d.front() instanceof ThreeIndustryDataActivity);
        @SuppressWarnings("unchecked")
        List<TagData.ListBean> three = (List<TagData.ListBean>) d.front().getIntent().getSerializableExtra("threeIndustryList");
        assertEquals("短视频", three.get(0).getName());
        assertEquals("社区", three.get(1).getName());
        picker.findViewById(R.id.right_tv).performClick();
        @SuppressWarnings("unchecked")
        List<String> chosen = (List<String>) shadowOf(picker).getResultIntent().getSerializableExtra("industryMap");
        assertEquals(Arrays.asList("I01", "社交媒体"), chosen);
    }

    @Test
    public void editingAnIndustryOffersItsSecondLevelsAndReturnsEachLevelOnce() {
        loginAsAdmin();
        Driver d = new Driver();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndustryTagActivity.class);
        intent.putExtra("allIndustryData", new ArrayList<>(Arrays.asList("I01", "社交媒体", "短视频")));
        intent.putExtra("fourList", new ArrayList<String>());
        intent.putExtra("fourIndustryList", new ArrayList<String>());
        intent.putExtra("workStatus", 1);
        IndustryTagActivity picker = d.start(IndustryTagActivity.class, intent);
        d.click("select_twoindustry_li");
        assertTrue(d.front() instanceof TwoIndustryDataActivity);
        AdapterView<?> two = (AdapterView<?>) d.view("industry_tag_list");
        assertEquals(2, two.getAdapter().getCount());
        two.performItemClick(null, 0, 0);
        d.click("right_tv");
        String chosenTwo = ((TextView) picker.findViewById(R.id.twoindustry_tv)).getText().toString();
        picker.findViewById(R.id.right_tv).performClick();
        @SuppressWarnings("unchecked")
        List<String> chosen = (List<String>) shadowOf(picker).getResultIntent().getSerializableExtra("industryMap");
        assertEquals(Arrays.asList("I01", chosenTwo, ""), chosen);
    }

    @Test
    public void editingAnIndustryOffersThePresetSecondLevelsThirdLevels() {
        loginAsAdmin();
        Driver d = new Driver();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndustryTagActivity.class);
        intent.putExtra("allIndustryData", new ArrayList<>(Arrays.asList("I01", "社交媒体", "短视频")));
        intent.putExtra("fourList", new ArrayList<String>());
        intent.putExtra("fourIndustryList", new ArrayList<String>());
        intent.putExtra("workStatus", 1);
        d.start(IndustryTagActivity.class, intent);
        d.click("select_threeindustry_li");
        assertTrue(d.front() instanceof ThreeIndustryDataActivity);
        @SuppressWarnings("unchecked")
        List<TagData.ListBean> three = (List<TagData.ListBean>) d.front().getIntent().getSerializableExtra("threeIndustryList");
        assertEquals(2, three.size());
        assertEquals("短视频", three.get(0).getName());
        assertEquals("社区", three.get(1).getName());
    }

    @Test
    public void newWorkOrderIsSubmittedAndAnEditedDraftKeepsItsNewTitle() {
        loginAsAdmin();
        Driver d = new Driver();
        WorkOrderActivity list = d.start(WorkOrderActivity.class);
        d.click("right_img");
        assertTrue(d.front() instanceof CreateorEditWorkOrderActivity);
        assertEquals("新建需求", d.text("titlename_tv"));
        d.type("workorder_theme_name_tv", "华南零售店主");
        d.type("datanumLimit_ed", "300");
        d.type("day_ed", "5");
        d.click("tagbase_ok_bt");
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> added = Driver.backend.store().table("workOrders").get(3);
        assertEquals("华南零售店主", added.get("title"));
        assertEquals(300, ((Number) added.get("dataNumLimit")).intValue());
        assertEquals(1, ((Number) added.get("status")).intValue());

        // the draft 华北地区制造业企业主 (1): its form comes back filled; 暂存 keeps it a draft
        Driver e = new Driver();
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), CreateorEditWorkOrderActivity.class);
        edit.putExtra("id", "1");
        edit.putExtra("workStatus", 1);
        e.start(CreateorEditWorkOrderActivity.class, edit);
        assertEquals("华北地区制造业企业主", e.text("workorder_theme_name_tv"));
        assertEquals("500", e.text("datanumLimit_ed"));
        e.type("workorder_theme_name_tv", "华北制造业企业主");
        e.click("right_tv");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("华北制造业企业主", order(1).get("title"));
        assertEquals(0, ((Number) order(1).get("status")).intValue());
    }

    @Test
    public void aDraftWithoutARemarkOpensWithAnEmptyRemarkAndKeepsItEmpty() {
        order(1).remove("remark");
        loginAsAdmin();
        Driver e = new Driver();
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), CreateorEditWorkOrderActivity.class);
        edit.putExtra("id", "1");
        edit.putExtra("workStatus", 1);
        e.start(CreateorEditWorkOrderActivity.class, edit);
        assertEquals("", e.text("condition_content_ed"));
        e.click("right_tv");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", order(1).get("remark"));
    }
}
