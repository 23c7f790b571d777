package com.fenrono.oem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenrono.oem.activity.MarFalshFailedActivity;
import com.fenrono.oem.activity.MarketFlashContentActivity;
import com.fenrono.oem.activity.MarketFlashQueryActivity;
import com.fenrono.oem.activity.MessageShowActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Marketing > 短信 and 弹信: templates, cards and send records. */
public class SmsFlashTest extends MarketSteps {

    @Test
    public void smsTemplateIsSentToTheGroupPickedInThePicker() {
        Driver d = channel(SMS);
        RecyclerView rv = list(d, "mirco_page_rv");
        assertEquals("发送", text(template(rv, "产品体验邀请"), "market_model_comit_tv"));
        Map<String, Object> log = sendToPickedGroup(d, rv, "产品体验邀请", "smsSendLogs");
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals("产品体验邀请", log.get("smsName"));
    }

    @Test
    public void unauditedAndRejectedSmsTemplatesGoUnderReviewWhenSubmitted() {
        Driver d = channel(SMS);
        RecyclerView rv = list(d, "mirco_page_rv");
        View row = template(rv, "新品上市通知");
        assertEquals("未审核", text(row, "tmm_verify_tv"));
        tapIn(d, row, "market_model_comit_tv");
        assertEquals("已提交审核,审核时间大概为30分钟,请耐心等待", ShadowToast.getTextOfLatestToast());
        assertEquals("审核中", text(template(rv, "新品上市通知"), "tmm_verify_tv"));
        assertEquals(1, ((Number) stored("smsTemplates", 1).get("status")).intValue());
        // a template under review cannot be submitted again: the row offers no submit and the server refuses
        ShadowToast.reset();
        tapIn(d, template(rv, "新品上市通知"), "market_model_comit_tv");
        assertNull(ShadowToast.getTextOfLatestToast());
        // once approved, the list pulled down again offers 测试 on every approved row (rows that read 查看 are reused)
        stored("smsTemplates", 1).put("status", 2);
        stored("smsTemplates", 2).put("status", 2);
        pullDown(d, "mirco_page_fprl");
        assertEquals("审核通过", text(template(rv, "新品上市通知"), "tmm_verify_tv"));
        for (String name : new String[]{"新品上市通知", "会员日提醒", "年终回馈活动", "产品体验邀请"}) {
            assertEquals(name, "测试", text(template(rv, name), "market_model_test_tv"));
        }
    }

    /** 提交审核 on one row, then 测试 on another before the reply: the row submitted is the one marked. */
    static void auditMarksTheRowSubmitted(int tab, String submitted, String other) {
        Driver d = channel(tab);
        RecyclerView rv = list(d, "mirco_page_rv");
        Driver.find(template(rv, submitted), "market_model_comit_tv").performClick();
        // before the reply arrives, 测试 is tapped on another row
        tapIn(d, template(rv, other), "market_model_test_tv");
        assertEquals("审核中", text(template(rv, submitted), "tmm_verify_tv"));
        assertEquals("审核通过", text(template(rv, other), "tmm_verify_tv"));
    }

    @Test
    public void smsTemplateSubmittedForAuditIsTheRowMarkedWhenAnotherRowIsTappedBeforeTheReply() {
        auditMarksTheRowSubmitted(SMS, "新品上市通知", "年终回馈活动");
    }

    @Test
    public void smsTestSendRefusesABadNumberAndRecordsAGoodOne() {
        Driver d = channel(SMS);
        RecyclerView rv = list(d, "mirco_page_rv");
        testSend(d, rv, "年终回馈活动", "12345");
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        int tests = count("testSends");
        testSend(d, rv, "年终回馈活动", "13712345678");
        assertEquals("13712345678", added("testSends", tests).get("to"));
    }

    @Test
    public void smsPreviewShowsTheContentAfterTheSignature() {
        Driver d = channel(SMS);
        tapIn(d, template(list(d, "mirco_page_rv"), "年终回馈活动"), "email_content_ll");
        assertTrue(d.front() instanceof MessageShowActivity);
        assertTrue(d.text("email_show_tv").startsWith("【示例科技】年终回馈"));
    }

    @Test
    public void deletingAnSmsTemplateAfterConfirmingRemovesItFromListAndServer() {
        deleteTemplate(SMS, "会员日提醒");
        assertNull(stored("smsTemplates", 2));
    }

    @Test
    public void smsSendRecordsListTheSendsAndOpenTheirAnalysis() {
        Driver d = channel(SMS);
        View row = record(d, "market_three_send_ll", "mes_recode_title__tv", "年终回馈活动");
        assertEquals("重点跟进", text(row, "market_model_three_tv"));
        assertEquals("2人", text(row, "mes_recode_sned__tv"));
        assertEquals(View.VISIBLE, Driver.find(row, "mes_recode_visit__rl").getVisibility());
        tapIn(d, row, "mes_recode_visit__rl");
        assertTrue(d.front() instanceof com.fenrono.oem.activity.MessageAnalysicActivity);
    }

    @Test
    public void flashTemplateIsSentToTheGroupPickedInThePicker() {
        Driver d = channel(FLASH);
        Map<String, Object> log = sendToPickedGroup(d, list(d, "mirco_page_rv"), "来电感谢", "flashSendLogs");
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals("来电感谢", log.get("flashName"));
    }

    @Test
    public void flashTemplateActionsFollowTheAuditStatus() {
        Driver d = channel(FLASH);
        RecyclerView rv = list(d, "mirco_page_rv");
        // rejected: submitted again for audit
        tapIn(d, template(rv, "节日问候"), "market_model_comit_tv");
        assertEquals("审核中", text(template(rv, "节日问候"), "tmm_verify_tv"));
        assertEquals(1, ((Number) stored("flashTemplates", 5).get("status")).intValue());
        // approved: a test goes to the typed phone
        int tests = count("testSends");
        testSend(d, rv, "来电感谢", "13711112222");
        assertEquals("13711112222", added("testSends", tests).get("to"));
        // the content page shows the signature before the text
        tapIn(d, template(rv, "来电感谢"), "email_content_ll");
        assertTrue(d.front() instanceof MarketFlashContentActivity);
        assertEquals("【示例科技】 感谢您的来电，我们将竭诚为您服务 http://m.example/f/3", d.text("mar_flash_show_tv"));
    }

    @Test
    public void flashTemplateSubmittedForAuditIsTheRowMarkedWhenAnotherRowIsTappedBeforeTheReply() {
        auditMarksTheRowSubmitted(FLASH, "节日问候", "来电感谢");
    }

    @Test
    public void deletingAFlashTemplateRemovesIt() {
        deleteTemplate(FLASH, "活动预告");
        assertNull(stored("flashTemplates", 4));
    }

    @Test
    public void flashCardIsSubmittedForAuditFromItsTab() {
        Driver d = channel(FLASH);
        tap(d, "market_falsh_card_ll");
        RecyclerView rv = list(d, "mirco_page_rv");
        View row = template(rv, "公司名片");
        assertEquals("未审核", text(row, "tmm_verify_tv"));
        tapIn(d, row, "market_model_test_tv");
        assertEquals("审核中", text(template(rv, "公司名片"), "tmm_verify_tv"));
        assertEquals(1, ((Number) stored("flashTemplates", 2).get("status")).intValue());
        // the approved card has no audit button, only its content
        View card = template(rv, "张伟的名片");
        assertTrue(Driver.find(card, "market_model_test_tv").getVisibility() != View.VISIBLE);
        tapIn(d, card, "email_content_ll");
        assertTrue(d.front() instanceof MarketFlashContentActivity);
        assertEquals("名片预览", d.text("titlename_tv"));
    }

    @Test
    public void turningThePhoneWhileAnEmptyCardListLoadsShowsItEmpty() {
        Driver.backend.store().table("flashTemplates").removeIf(x -> "1".equals(String.valueOf(x.get("flashType"))));
        Driver d = channel(FLASH);
        Activity turned = d.front();
        // the card list's reply comes back once the turned screen is gone
        com.lzy.okgo.OkGo.getInstance().addInterceptor(chain -> {
            long end = System.currentTimeMillis() + 5000;
            while (chain.request().url().toString().contains("queryTempList") && !turned.isDestroyed() && System.currentTimeMillis() < end) {
                java.util.concurrent.locks.LockSupport.parkNanos(10_000_000L);
            }
            return chain.proceed(chain.request());
        });
        shown(d, "market_falsh_card_ll").performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        d.recreate();
        com.androidkun.xtablayout.XTabLayout tabs = (com.androidkun.xtablayout.XTabLayout) shown(d, "task_tab");
        tabs.getTabAt(SMS).select();
        d.settle();
        tabs.getTabAt(FLASH).select();
        d.settle();
        tap(d, "market_falsh_card_ll");
        assertEquals("暂无数据", ((android.widget.TextView) shown(d, "tv_toast")).getText().toString());
    }

    @Test
    public void flashSendRecordsShowTheirFailureReasons() {
        Driver d = channel(FLASH);
        View card = record(d, "market_falsh_send_ll", "mes_recode_title__tv", "张伟的名片");
        assertEquals("本月回访", text(card, "market_model_gourp_tv"));
        assertEquals("2人", text(card, "mes_recode_unsubscribe__tv"));
        tapIn(d, card, "market_flash_fail_ll");
        assertTrue(d.front() instanceof MarFalshFailedActivity);
        RecyclerView reasons = (RecyclerView) d.view("recy_faild_view");
        assertEquals(2, reasons.getAdapter().getItemCount());
        assertEquals("终端不支持弹信", text(row(reasons, 0), "failed_reason_tv"));
        assertEquals("1", text(row(reasons, 0), "failed_number_tv"));
    }

    @Test
    public void flashSendRecordSearchAfterASecondPageStartsFromTheFirstPage() {
        for (int i = 0; i < 10; i++) {
            Map<String, Object> log = new java.util.LinkedHashMap<>(stored("flashSendLogs", 1));
            log.remove("id");
            log.put("flashName", "回访通知" + i);
            log.put("title", "回访通知" + i);
            Driver.backend.store().insert("flashSendLogs", log);
        }
        Driver d = channel(FLASH);
        Activity main = d.front();
        tap(d, "market_falsh_send_ll");
        RecyclerView rv = list(d, "mirco_page_rv");
        // scrolled to the end, the second page is loaded
        row(rv, 0);
        d.settle();
        assertEquals(12, Driver.rows(rv));
        tap(d, "market_tel_query_iv");
        d.type("tel_input_et", "名片");
        d.click("right_tv");
        rv = (RecyclerView) shown(main, "mirco_page_rv");
        assertTrue(indexOf(rv, "mes_recode_title__tv", "张伟的名片") >= 0);
    }

    @Test
    public void flashSendRecordsAreSearchedByNameAndReset() {
        Driver d = channel(FLASH);
        Activity main = d.front();
        tap(d, "market_falsh_send_ll");
        int all = list(d, "mirco_page_rv").getAdapter().getItemCount();
        // the header's query icon opens the name search; its text filters the records
        tap(d, "market_tel_query_iv");
        assertTrue(d.front() instanceof MarketFlashQueryActivity);
        d.type("tel_input_et", "名片");
        d.click("right_tv");
        assertTrue(d.front().isFinishing());
        RecyclerView rv = (RecyclerView) shown(main, "mirco_page_rv");
        assertTrue(indexOf(rv, "mes_recode_title__tv", "张伟的名片") >= 0);
        assertEquals(-1, indexOf(rv, "mes_recode_title__tv", "来电感谢"));
        // reset brings every record back and hides itself
        shown(main, "market_tel_reset_tv").performClick();
        d.settle();
        assertEquals(all, rv.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.market_tel_reset_tv).getVisibility());
    }

    @Test
    public void flashTemplateSentToAGroupIsTheRowTappedWhenAnotherRowIsTappedBeforeTheGroups() {
        Driver d = channel(FLASH);
        RecyclerView rv = list(d, "mirco_page_rv");
        int before = count("flashSendLogs");
        Driver.find(template(rv, "来电感谢"), "market_model_comit_tv").performClick();
        // before the groups arrive, 查看 is tapped on another row
        tapIn(d, template(rv, "活动预告"), "market_model_test_tv");
        press(d, "确定");
        assertEquals("来电感谢", added("flashSendLogs", before).get("flashName"));
    }
}
