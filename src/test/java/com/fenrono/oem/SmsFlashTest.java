package com.fenrono.oem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.fenrono.oem.activity.MessageShowActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Marketing > 短信 and 弹信: templates, cards and send records (J-SMS-*, J-FLASH-*). */
public class SmsFlashTest extends MarketSteps {

    @Test
    public void smsTemplateIsSentToTheGroupPickedInThePicker() {
        Driver d = channel(SMS);
        RecyclerView rv = list(d, "mirco_page_rv");
        int before = Driver.backend.store().table("smsSendLogs").size();
        View row = row(rv, rowWith(rv, "market_model_notity_tv", "产品体验邀请"));
        assertEquals("发送", text(row, "market_model_comit_tv"));
        tapIn(d, row, "market_model_comit_tv");
        String group = picked();
        press(d, "确定");
        assertEquals("success", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> logs = Driver.backend.store().table("smsSendLogs");
        assertEquals(before + 1, logs.size());
        assertEquals(group, logs.get(logs.size() - 1).get("groupName"));
        assertEquals("产品体验邀请", logs.get(logs.size() - 1).get("smsName"));
    }

    @Test
    public void unauditedAndRejectedSmsTemplatesGoUnderReviewWhenSubmitted() {
        Driver d = channel(SMS);
        RecyclerView rv = list(d, "mirco_page_rv");
        View row = row(rv, rowWith(rv, "market_model_notity_tv", "新品上市通知"));
        assertEquals("未审核", text(row, "tmm_verify_tv"));
        tapIn(d, row, "market_model_comit_tv");
        assertEquals("已提交审核,审核时间大概为30分钟,请耐心等待", ShadowToast.getTextOfLatestToast());
        assertEquals("审核中", text(row(rv, rowWith(rv, "market_model_notity_tv", "新品上市通知")), "tmm_verify_tv"));
        assertEquals(1, ((Number) stored("smsTemplates", 1).get("status")).intValue());
        // a template under review cannot be submitted again: the row offers no submit and the server refuses
        ShadowToast.reset();
        tapIn(d, row(rv, rowWith(rv, "market_model_notity_tv", "新品上市通知")), "market_model_comit_tv");
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smsTestSendRefusesABadNumberAndRecordsAGoodOne() {
        Driver d = channel(SMS);
        RecyclerView rv = list(d, "mirco_page_rv");
        int pos = rowWith(rv, "market_model_notity_tv", "年终回馈活动");
        tapIn(d, row(rv, pos), "market_model_test_tv");
        ((EditText) child(dialog().getWindow().getDecorView(), "et_input")).setText("12345");
        press(d, "确定");
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        int tests = Driver.backend.store().table("testSends").size();
        tapIn(d, row(rv, pos), "market_model_test_tv");
        ((EditText) child(dialog().getWindow().getDecorView(), "et_input")).setText("13712345678");
        press(d, "确定");
        assertEquals(tests + 1, Driver.backend.store().table("testSends").size());
    }

    @Test
    public void smsPreviewShowsTheContentAfterTheSignature() {
        Driver d = channel(SMS);
        RecyclerView rv = list(d, "mirco_page_rv");
        tapIn(d, row(rv, rowWith(rv, "market_model_notity_tv", "年终回馈活动")), "email_content_ll");
        assertTrue(d.front() instanceof MessageShowActivity);
        assertTrue(d.text("email_show_tv").startsWith("【示例科技】年终回馈"));
    }

    @Test
    public void deletingAnSmsTemplateAfterConfirmingRemovesItFromListAndServer() {
        Driver d = channel(SMS);
        RecyclerView rv = list(d, "mirco_page_rv");
        int count = rv.getAdapter().getItemCount();
        tapIn(d, row(rv, rowWith(rv, "market_model_notity_tv", "会员日提醒")), "market_three_model_delete");
        press(d, "确定");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(count - 1, rv.getAdapter().getItemCount());
        assertNull(stored("smsTemplates", 2));
    }

    @Test
    public void smsSendRecordsListTheSendsAndOpenTheirAnalysis() {
        Driver d = channel(SMS);
        tap(d, "market_three_send_ll");
        RecyclerView rv = list(d, "mirco_page_rv");
        View row = row(rv, rowWith(rv, "mes_recode_title__tv", "年终回馈活动"));
        assertEquals("重点跟进", text(row, "market_model_three_tv"));
        assertEquals("2人", text(row, "mes_recode_sned__tv"));
        tapIn(d, row, "mes_recode_visit__rl");
        assertTrue(d.front() instanceof com.fenrono.oem.activity.MessageAnalysicActivity);
    }
}
