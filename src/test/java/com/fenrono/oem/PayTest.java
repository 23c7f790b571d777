package com.fenrono.oem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenrono.oem.activity.AllowanceOutstripActivity;
import com.fenrono.oem.activity.ConfirmOrderActivity;
import com.fenrono.oem.activity.PackageOrderActivity;
import com.fenrono.oem.activity.PayCenterActivity;
import com.fenrono.oem.activity.PayRecodeActivity;
import com.fenrono.oem.fragment.OrderBoughtFragment;
import com.fenrono.oem.fragment.OrderSelectFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Recharge, recharge history and packages. */
public class PayTest extends AppTest {

    private static Driver mineTab() {
        Driver d = loginAsAdmin();
        d.click("main_tab_mine");
        return d;
    }

    /** The rows of the RecyclerView with that id in the visible fragment (or the screen), laid out. */
    static RecyclerView list(Driver d, String idName) {
        int id = d.front().getResources().getIdentifier(idName, "id", d.front().getPackageName());
        View root = d.front().getWindow().getDecorView();
        if (d.front() instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) d.front()).getSupportFragmentManager().getFragments()) {
                if (f.isVisible() && f.getView() != null && f.getView().findViewById(id) != null) root = f.getView();
            }
        }
        return Driver.layOut((RecyclerView) root.findViewById(id), 1080, 4000);
    }

    static double balance() {
        @SuppressWarnings("unchecked")
        Map<String, Object> a = (Map<String, Object>) Driver.backend.store().config().get("finAccount");
        return ((Number) a.get("money")).doubleValue();
    }

    @Test
    public void alipayRechargeRecordsAnUnpaidOrderAndSaysPaymentFailed() {
        Driver d = mineTab();
        d.click("czzx_lay_id");
        assertTrue(d.front() instanceof PayCenterActivity);
        assertEquals(String.format("%.2f", balance()), d.text("pay_center_money_tv"));
        double before = balance();
        List<Map<String, Object>> records = Driver.backend.store().table("rechargeRecords");
        int count = records.size();
        d.type("pay_center_input_et", "50");
        d.click("pay_alipay_rl");
        d.click("pay_sure_btn");
        records = Driver.backend.store().table("rechargeRecords");
        assertEquals(count + 1, records.size());
        Map<String, Object> last = records.get(records.size() - 1);
        assertEquals(2, ((Number) last.get("payChannel")).intValue());
        assertEquals(50.0, ((Number) last.get("rechargeMoney")).doubleValue(), 0.001);
        assertEquals(0, ((Number) last.get("status")).intValue());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(d.front() instanceof PayCenterActivity);
        assertEquals(before, balance(), 0.001);
    }

    @Test
    public void wechatWithoutWechatAndAnEmptyAmountAskNothingOfTheServer() {
        Driver d = mineTab();
        d.click("person_pay_btn"); // 充值 beside the balance
        assertTrue(d.front() instanceof PayCenterActivity);
        int count = Driver.backend.store().table("rechargeRecords").size();
        d.click("pay_sure_btn");
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        d.type("pay_center_input_et", "80");
        d.click("pay_wechat_rl");
        d.click("pay_sure_btn");
        assertEquals("请先安装微信！", ShadowToast.getTextOfLatestToast());
        assertEquals(count, Driver.backend.store().table("rechargeRecords").size());
    }

    /** The history's job: it shows the records the server sends (which records those are is the backend stand-in's choice, not a rule of the app). */
    @Test
    public void rechargeHistoryShowsTheRecords() {
        Driver d = mineTab();
        d.click("czzx_lay_id");
        d.click("right_tv");
        assertTrue(d.front() instanceof PayRecodeActivity);
        RecyclerView rv = list(d, "re_list");
        assertEquals(2, Driver.rows(rv));
        assertEquals("+¥300", Driver.rowText(rv, 0, "recode_money_tv"));
        assertEquals("(微信)", Driver.rowText(rv, 0, "recode_style_tv"));
        assertEquals("(支付宝)", Driver.rowText(rv, 1, "recode_style_tv"));
    }

    @Test
    public void allowanceShowsThePackageInUse() {
        Driver d = mineTab();
        d.click("tcyl_lay_id");
        assertTrue(d.front() instanceof AllowanceOutstripActivity);
        assertEquals("体验包", d.text("allwance_name_tv"));
        RecyclerView in = list(d, "all_instrip_rv");
        assertEquals(2, in.getAdapter().getItemCount());
        assertEquals("短信", Driver.rowText(in, 0, "all_pro_num_tv"));
    }

    @Test
    public void afterThePackageScreenIsRecreatedOnlyOneTabIsShown() {
        Driver d = mineTab();
        d.click("tcyl_lay_id");
        d.click("all_buy_btn");
        FragmentActivity order = (FragmentActivity) d.recreate();
        int shown = 0;
        for (Fragment f : order.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) shown++;
        }
        assertEquals(1, shown);
    }

    @Test
    public void buyingAPackageTakesPriceTimesQuantityFromTheBalance() {
        Driver d = mineTab();
        d.click("tcyl_lay_id");
        d.click("all_buy_btn");
        assertTrue(d.front() instanceof PackageOrderActivity);
        RecyclerView rv = list(d, "mirco_page_rv");
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("体验包", Driver.rowText(rv, 2, "page_order_name"));
        rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.page_order_comit_btn).performClick();
        d.settle();
        d.dialogClick("tv_positive");
        assertTrue(d.front() instanceof ConfirmOrderActivity);
        assertEquals("体验包", d.text("conf_name_tv"));
        double before = balance();
        int orders = Driver.backend.store().table("finProductOrders").size();
        d.click("conf_add_iv");
        assertEquals("18", d.text("conf_last_price_tv"));
        String end = d.text("conf_end_tv");
        d.click("conf_comit_btn");
        d.dialogClick("tv_positive");
        assertTrue(d.front().isFinishing());
        assertEquals(before - 18, balance(), 0.001);
        List<Map<String, Object>> all = Driver.backend.store().table("finProductOrders");
        assertEquals(orders + 1, all.size());
        assertEquals(2, ((Number) all.get(all.size() - 1).get("nums")).intValue());
        assertEquals(end, all.get(all.size() - 1).get("endTime"));
    }

    @Test
    public void aShortBalanceSendsTheBuyerToRechargeInstead() {
        Driver d = mineTab();
        d.click("tcyl_lay_id");
        d.click("all_buy_btn");
        RecyclerView rv = list(d, "mirco_page_rv");
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.page_order_comit_btn).performClick();
        d.settle();
        d.dialogClick("tv_positive");
        assertEquals("专业版季包", d.text("conf_name_tv"));
        assertEquals(View.INVISIBLE, d.view("conf_engouht_tv").getVisibility());
        int orders = Driver.backend.store().table("finProductOrders").size();
        d.click("conf_add_iv");
        assertEquals(View.VISIBLE, d.view("conf_engouht_tv").getVisibility());
        d.click("conf_comit_btn");
        assertTrue(d.front() instanceof PayCenterActivity);
        assertEquals(orders, Driver.backend.store().table("finProductOrders").size());
    }

    @Test
    public void boughtTabListsEveryPurchasedPackageNewestFirst() {
        Driver d = mineTab();
        d.click("tcyl_lay_id");
        d.click("all_buy_btn");
        d.click("order_buy_li");
        RecyclerView rv = list(d, "mirco_page_rv");
        List<Map<String, Object>> all = Driver.backend.store().table("finProductOrders");
        assertEquals(all.size(), Driver.rows(rv));
        Map<String, Object> newest = all.get(all.size() - 1);
        assertEquals(newest.get("productName"), Driver.rowText(rv, 0, "page_ordere_name"));
        assertEquals("服务时间：" + newest.get("startTime") + "至" + newest.get("endTime"),
                Driver.rowText(rv, 0, "page_old_price_etv"));
    }

    /** The fragment of that class on the front screen. */
    private static <T extends Fragment> T shown(Driver d, Class<T> cls) {
        for (Fragment f : ((FragmentActivity) d.front()).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    @Test
    public void twoPullsBeforeTheReplyStillListEachPackageOnce() {
        Driver d = mineTab();
        d.click("tcyl_lay_id");
        d.click("all_buy_btn");
        SwipeRefreshLayout.OnRefreshListener tab = shown(d, OrderSelectFragment.class);
        tab.onRefresh();
        tab.onRefresh();
        d.settle();
        assertEquals(3, Driver.rows(list(d, "mirco_page_rv")));
    }

    @Test
    public void twoPullsBeforeTheReplyStillListEachBoughtPackageOnce() {
        Driver d = mineTab();
        d.click("tcyl_lay_id");
        d.click("all_buy_btn");
        d.click("order_buy_li");
        SwipeRefreshLayout.OnRefreshListener tab = shown(d, OrderBoughtFragment.class);
        tab.onRefresh();
        tab.onRefresh();
        d.settle();
        assertEquals(Driver.backend.store().table("finProductOrders").size(), Driver.rows(list(d, "mirco_page_rv")));
    }

    @Test
    public void aPullWhileTheBuyPromptShowsStillOrdersTheTappedPackage() {
        Driver d = mineTab();
        d.click("tcyl_lay_id");
        d.click("all_buy_btn");
        RecyclerView rv = list(d, "mirco_page_rv");
        rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.page_order_comit_btn).performClick();
        d.settle();
        shown(d, OrderSelectFragment.class).onRefresh();
        d.dialogClick("tv_positive");
        assertTrue(d.front() instanceof ConfirmOrderActivity);
        assertEquals("体验包", d.text("conf_name_tv"));
    }
}
