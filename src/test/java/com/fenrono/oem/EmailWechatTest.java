package com.fenrono.oem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrono.oem.activity.EamilAnalysicActivity;
import com.fenrono.oem.activity.EmailShowActivity;
import com.fenrono.oem.activity.SelectEmailListActivity;
import com.fenrono.oem.activity.WechatAuthorityActivity;
import com.fenrono.oem.activity.WechatGroupAnalysicActivity;
import com.fenrono.oem.model.GroupConditionBean;
import com.fenrono.oem.util.SPUtils;
import com.fenrono.oem.view.SweetAlertDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Marketing > 邮件 and 微信群: templates, sends, records, WeChat contacts. */
public class EmailWechatTest extends MarketSteps {

    @Test
    public void emailTemplateIsSentToTheGroupPickedInThePicker() {
        Driver d = channel(EMAIL);
        Map<String, Object> log = sendToPickedGroup(d, list(d, "mirco_page_rv"), "示例科技季度产品简报", "emailSendLogs");
        assertEquals("季度产品简报", log.get("mailName"));
    }

    @Test
    public void emailTestSendChecksTheAddressAndPreviewOpens() {
        Driver d = channel(EMAIL);
        RecyclerView rv = list(d, "mirco_page_rv");
        testSend(d, rv, "邀请您参与满意度调查", "not-an-address");
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        int tests = count("testSends");
        testSend(d, rv, "邀请您参与满意度调查", "buyer@example.com");
        assertEquals("buyer@example.com", added("testSends", tests).get("to"));

        tapIn(d, template(rv, "邀请您参与满意度调查"), "email_content_ll");
        assertTrue(d.front() instanceof EmailShowActivity);
    }

    @Test
    public void emailPreviewWithThreeTagsShowsThemAllWithoutTheMoreRow() {
        stored("emailTemplates", 2).put("ideaTag", "调查,满意度,回访");
        Driver d = channel(EMAIL);
        tapIn(d, template(list(d, "mirco_page_rv"), "邀请您参与满意度调查"), "email_content_ll");
        assertTrue(d.front() instanceof EmailShowActivity);
        assertEquals(3, ((android.view.ViewGroup) d.view("show_flag_layout")).getChildCount());
        assertEquals(View.GONE, d.view("show_more_rl").getVisibility());
    }

    @Test
    public void deletingAnEmailTemplateRemovesIt() {
        deleteTemplate(EMAIL, "新年快乐");
        assertNull(stored("emailTemplates", 3));
    }

    @Test
    public void emailSendRecordsOpenTheirAnalysis() {
        Driver d = channel(EMAIL);
        View row = record(d, "market_three_send_ll", "mes_recode_content__tv", "客户满意度调查");
        assertEquals("3人", text(row, "mes_recode_sned__tv"));
        assertEquals("1人", text(row, "mes_recode_get__tv"));
        tapIn(d, row, "mes_recode_visit__rl");
        assertTrue(d.front() instanceof EamilAnalysicActivity);
    }

    private static Intent emailBatch(String custIds) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SelectEmailListActivity.class);
        i.putExtra("sendStatus", 2);
        i.putExtra("name", "自选客户");
        i.putExtra("custIdList", custIds);
        i.putExtra("fifsion", new GroupConditionBean());
        return i;
    }

    @Test
    public void emailBatchSendGoesToTheSelectedCustomers() {
        loginAsAdmin();
        Driver d = new Driver();
        d.start(SelectEmailListActivity.class, emailBatch("1,4"));
        int logs = count("emailSendLogs");
        RecyclerView rv = (RecyclerView) d.view("cus_query_rv");
        tapIn(d, row(rv, 0), "rl_select");
        d.click("cus_query_sure_rl");
        assertEquals(2, ((Number) added("emailSendLogs", logs).get("targetSum")).intValue());
        assertTrue(d.front().isFinishing());
    }

    /** The keyword filter of the customer lists: names or mobiles containing key. */
    static GroupConditionBean keyword(String key) {
        GroupConditionBean.ItemsBean.ItemBean item = new GroupConditionBean.ItemsBean.ItemBean();
        item.setTerm(new GroupConditionBean.ItemsBean.ItemBean.TermBean());
        item.setScope("searchKey");
        item.setOp("");
        item.setVal(Arrays.asList(key));
        GroupConditionBean.ItemsBean group = new GroupConditionBean.ItemsBean();
        group.setExpr("且");
        group.setItem(Arrays.asList(item));
        GroupConditionBean bean = new GroupConditionBean();
        bean.setItems(Arrays.asList(group));
        bean.setExpr("且");
        return bean;
    }

    @Test
    public void emailSendRecordsShowABatchSendOnceBesideTheEarlierOnes() {
        Driver d = channel(EMAIL);
        tap(d, "market_three_send_ll");
        Activity main = d.front();
        int logs = count("emailSendLogs");
        d.start(SelectEmailListActivity.class, emailBatch("1,4"));
        tapIn(d, row((RecyclerView) d.view("cus_query_rv"), 0), "rl_select");
        d.click("cus_query_sure_rl");
        RecyclerView rv = (RecyclerView) shown(main, "mirco_page_rv");
        assertEquals(logs + 1, ((BaseQuickAdapter) rv.getAdapter()).getData().size());
    }

    @Test
    public void emailBatchSendToAllSelectedGoesToTheFilteredCustomers() {
        loginAsAdmin();
        Intent i = emailBatch("2");
        i.putExtra("is_select", true);
        i.putExtra("fifsion", keyword("刘"));
        Driver d = new Driver();
        d.start(SelectEmailListActivity.class, i);
        int logs = count("emailSendLogs");
        tapIn(d, row((RecyclerView) d.view("cus_query_rv"), 0), "rl_select");
        d.click("cus_query_sure_rl");
        assertEquals(1, ((Number) added("emailSendLogs", logs).get("targetSum")).intValue());
    }

    @Test
    public void emailBatchSendNeedsATemplateChosen() {
        loginAsAdmin();
        Driver d = new Driver();
        d.start(SelectEmailListActivity.class, emailBatch("1"));
        int logs = count("emailSendLogs");
        d.click("cus_query_sure_rl");
        assertEquals("请先选择邮件模板", ShadowToast.getTextOfLatestToast());
        assertEquals(logs, count("emailSendLogs"));
    }

    /** Installs WeChat on the phone. */
    private static void installWechat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    @Test
    public void wechatGroupMessageIsSharedToWechatAndReported() {
        installWechat();
        Driver d = channel(WECHAT_GROUP);
        tapIn(d, template(list(d, "mirco_page_rv"), "周末活动"), "market_model_test_tv");
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> logs = Driver.backend.store().table("wechatSendLogs");
        Map<String, Object> log = logs.get(logs.size() - 1);
        assertEquals("周末活动", log.get("modelName"));
        assertEquals(1, ((Number) log.get("status")).intValue());
    }

    @Test
    public void wechatGroupShareFailsWithoutWechatAndStaysUnsent() {
        Driver d = channel(WECHAT_GROUP);
        tapIn(d, template(list(d, "mirco_page_rv"), "客户案例分享"), "market_model_test_tv");
        assertEquals(" 分享失败", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> logs = Driver.backend.store().table("wechatSendLogs");
        assertEquals(0, ((Number) logs.get(logs.size() - 1).get("status")).intValue());
    }

    @Test
    public void wechatGroupSendRecordsOpenTheVisitAnalysis() {
        Driver d = channel(WECHAT_GROUP);
        tapIn(d, record(d, "market_four_send_ll", "mes_recode_title__tv", "新品图文"), "mes_recode_visit__rl");
        assertTrue(d.front() instanceof WechatGroupAnalysicActivity);
    }

    @Test
    public void wechatFriendsAndGroupsOfTheCloudAccountAreListed() {
        Driver d = channel(WECHAT_GROUP);
        tap(d, "market_four_friend_ll");
        RecyclerView friends = list(d, "mirco_page_rv");
        View row = row(friends, rowWith(friends, "market_customer_name_tv", "强哥"));
        assertEquals("上海 浦东", text(row, "market_tel_remark_tv"));
        tap(d, "market_four_group_ll");
        RecyclerView groups = list(d, "mirco_page_rv");
        row = row(groups, rowWith(groups, "market_customer_name_tv", "新品体验官"));
        assertEquals("已满员", text(row, "market_tel_remark_tv"));
        assertEquals("5", text(row, "market_tel_start_tv"));
    }

    @Test
    public void wechatFriendsOpenedOfflineAreShownOnceAPullFindsTheNetworkBack() {
        Driver d = channel(WECHAT_GROUP);
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        org.robolectric.shadows.ShadowConnectivityManager network = shadowOf(manager);
        android.net.NetworkInfo online = manager.getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        tap(d, "market_four_friend_ll");
        assertEquals(View.VISIBLE, shown(d, "li_network").getVisibility());
        network.setActiveNetworkInfo(online);
        pullDown(d, "mirco_page_fprl");
        RecyclerView friends = list(d, "mirco_page_rv");
        assertEquals("上海 浦东", text(row(friends, rowWith(friends, "market_customer_name_tv", "强哥")), "market_tel_remark_tv"));
        assertEquals(View.GONE, ((View) friends.getParent().getParent()).findViewById(R.id.li_network).getVisibility());
    }

    private static Driver cloudLogin(String account, String password) {
        loginAsAdmin();
        return authority(account, password);
    }

    /** Opens the WeChat authority screen for two customers and logs the account in, up to its first dialog. */
    private static Driver authority(String account, String password) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WechatAuthorityActivity.class);
        i.putExtra("custIdList", "1,2");
        i.putExtra("total", 2);
        i.putExtra("fifsion", new GroupConditionBean());
        Driver d = new Driver();
        d.start(WechatAuthorityActivity.class, i);
        d.type("auth_wechat_number_et", account);
        d.type("auth_password_et", password);
        Dialog before = ShadowDialog.getLatestDialog();
        d.click("auth_commit_btn");
        d.await(() -> newDialog(before) && !(ShadowDialog.getLatestDialog() instanceof SweetAlertDialog));
        return d;
    }

    @Test
    public void cloudWechatLoginSendsFriendRequestsWithTheGreeting() {
        Driver d = cloudLogin("wx_zhangwei", "wx123456");
        assertTrue(Driver.first(dialog().getWindow().getDecorView(), TextView.class, "提示") != null); // 打个招呼吧
        int before = count("wechatFriendRequests");
        answer(d, "您好，我是示例科技的张伟");
        List<Map<String, Object>> sent = Driver.backend.store().table("wechatFriendRequests");
        assertEquals(before + 2, sent.size());
        assertEquals("您好，我是示例科技的张伟", sent.get(sent.size() - 1).get("helloMessage"));
        assertTrue(d.front().isFinishing());
        assertEquals("wx_zhangwei", SPUtils.getString(RuntimeEnvironment.getApplication(), "wechatNumber"));
    }

    @Test
    public void friendRequestsToAllSelectedGoToTheFilteredCustomers() {
        loginAsAdmin();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WechatAuthorityActivity.class);
        i.putExtra("custIdList", "2");
        i.putExtra("total", 1);
        i.putExtra("is_select", true);
        i.putExtra("fifsion", keyword("刘"));
        Driver d = new Driver();
        d.start(WechatAuthorityActivity.class, i);
        d.type("auth_wechat_number_et", "wx_zhangwei");
        d.type("auth_password_et", "wx123456");
        Dialog before = ShadowDialog.getLatestDialog();
        d.click("auth_commit_btn");
        d.await(() -> newDialog(before) && !(ShadowDialog.getLatestDialog() instanceof SweetAlertDialog));
        int sent = count("wechatFriendRequests");
        answer(d, "您好");
        assertEquals(sent + 1, count("wechatFriendRequests"));
        assertEquals(2, ((Number) added("wechatFriendRequests", sent).get("custId")).intValue());
    }

    @Test
    public void cloudWechatLoginAsksForTheVerifyCodeAndRefusesAWrongOne() {
        Driver d = cloudLogin("wx_sales02", "wx654321");
        EditText code = (EditText) Driver.find(dialog().getWindow().getDecorView(), "et_input");
        assertEquals("请输入发送到手机13900000000的验证码", code.getHint().toString());
        answer(d, "1234");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(!d.front().isFinishing());
        // the code dialog has closed with the refusal: the screen is opened again for a new code
        d = authority("wx_sales02", "wx654321");
        answer(d, "6688");
        assertTrue(d.front().isFinishing());
    }

    @Test
    public void cloudWechatLoginByQrSharesTheLinkToWechat() {
        installWechat();
        Driver d = cloudLogin("wx_scan", "wx000000");
        press(d, "确定"); // 需要分享二维码链接,进行扫描登陆
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Driver.find(popup.getContentView(), "wechat_code_wx_rl").performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("/task_server/device/scanQr?sid="));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cloudWechatLoginWithAWrongPasswordShowsTheBridgeMessage() {
        loginAsAdmin();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WechatAuthorityActivity.class);
        i.putExtra("fifsion", new GroupConditionBean());
        Driver d = new Driver();
        d.start(WechatAuthorityActivity.class, i);
        d.click("auth_commit_btn");
        assertEquals("微信号和密码不能为空", ShadowToast.getTextOfLatestToast());
        d.type("auth_wechat_number_et", "wx_zhangwei");
        d.type("auth_password_et", "nope");
        d.click("auth_commit_btn");
        assertEquals("登录异常", ShadowToast.getTextOfLatestToast());
    }
}
