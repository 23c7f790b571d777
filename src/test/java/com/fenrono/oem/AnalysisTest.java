package com.fenrono.oem;

import static com.fenrono.oem.MicroMarketingTest.fragment;
import static com.fenrono.oem.MicroMarketingTest.list;
import static com.fenrono.oem.Driver.row;
import static com.fenrono.oem.Driver.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenrono.oem.activity.EamilAnalysicActivity;
import com.fenrono.oem.activity.MessageAnalysicActivity;
import com.fenrono.oem.activity.PageDataAnalysicActivity;
import com.fenrono.oem.activity.StatisticalFormActivity;
import com.fenrono.oem.fragment.AnalysisAdvertisingFragment;
import com.fenrono.oem.fragment.AnalysisEmailFragment;
import com.fenrono.oem.fragment.AnalysisMessageFragment;
import com.fenrono.oem.fragment.AnalysisMircoPageFragment;
import com.fenrono.oem.fragment.EmailAnalLookFragment;
import com.fenrono.oem.fragment.EmailAnalVistFragment;
import com.fenrono.oem.fragment.MessageAnalChannelFragment;
import com.fenrono.oem.fragment.MessageAnalVistFragment;
import com.fenrono.oem.fragment.PageDataAnalCommitFragment;
import com.fenrono.oem.fragment.PageDataAnalSharedFragment;
import com.fenrono.oem.fragment.PageDataAnalVisitFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The 分析 tab: micro pages, SMS, email and ads. */
public class AnalysisTest extends AppTest {

    static View v(Fragment f, String idName) {
        View v = f.getView().findViewById(f.getResources().getIdentifier(idName, "id", f.getActivity().getPackageName()));
        if (v == null) throw new AssertionError("no view " + idName + " in " + f.getClass().getSimpleName());
        return v;
    }

    static String text(Fragment f, String idName) {
        return ((TextView) v(f, idName)).getText().toString();
    }

    /** Taps the row whose anal_grid_tv shows {@code title}. */
    static void pick(Driver d, Fragment f, String listId, String title) {
        RecyclerView rv = list(f, listId);
        int n = Driver.rows(rv);
        for (int i = 0; i < n; i++) {
            if (title.equals(rowText(rv, i, "anal_grid_tv"))) {
                row(rv, i, "anal_grid_rl").performClick();
                d.settle();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    static Driver analysis() {
        Driver d = loginAsAdmin();
        d.click("main_tab_analysis");
        return d;
    }

    @Test
    public void microPageVisitsOfTodayAndTheirTable() {
        Driver d = analysis();
        AnalysisMircoPageFragment f = fragment((FragmentActivity) d.front(), AnalysisMircoPageFragment.class);
        pick(d, f, "anal_recycle", "春季新品发布");
        v(f, "analysic_email_rl").performClick();
        d.settle();
        assertTrue(d.front() instanceof PageDataAnalysicActivity);
        PageDataAnalVisitFragment visit = fragment((FragmentActivity) d.front(), PageDataAnalVisitFragment.class);
        assertEquals("春季新品发布", text(visit, "round_one_tv"));
        assertEquals("4", text(visit, "share_num_tv"));
        assertEquals("3", text(visit, "share_people_tv"));
        String url = shadowOf((WebView) v(visit, "web_chart")).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://analytics.example//view/html5/microAnalys.html?") && url.contains("pageId=1"));

        v(visit, "statistical_form_li").performClick();
        d.settle();
        assertTrue(d.front() instanceof StatisticalFormActivity);
        assertEquals(24 + 1, ((RecyclerView) d.view("left_container_recyclerView")).getAdapter().getItemCount());
    }

    @Test
    public void smsVisitsAndFunnelOfABatch() {
        Driver d = analysis();
        d.click("anal_message_li");
        AnalysisMessageFragment f = fragment((FragmentActivity) d.front(), AnalysisMessageFragment.class);
        pick(d, f, "anal_one_recycle", "产品体验邀请");
        v(f, "analysic_one_text_rl").performClick();
        d.settle();
        RecyclerView batches = list(f, "anal_two_recycle");
        assertEquals(1, Driver.rows(batches));
        row(batches, 0, "anal_grid_rl").performClick();
        v(f, "analysic_two_text_rl").performClick();
        d.settle();
        assertTrue(d.front() instanceof MessageAnalysicActivity);
        MessageAnalVistFragment visit = fragment((FragmentActivity) d.front(), MessageAnalVistFragment.class);
        assertEquals("2", text(visit, "share_num_tv"));
        assertEquals("1", text(visit, "share_people_tv"));
        // the funnel: opens of the sent, as a percent
        d.click("anal_three_li");
        MessageAnalChannelFragment funnel = fragment((FragmentActivity) d.front(), MessageAnalChannelFragment.class);
        assertEquals("66.67%", text(funnel, "channel_vist_bfb_tv"));
    }

    @Test
    public void emailViewsOfABatch() {
        Driver d = analysis();
        d.click("anal_email_li");
        AnalysisEmailFragment f = fragment((FragmentActivity) d.front(), AnalysisEmailFragment.class);
        pick(d, f, "anal_one_recycle", "客户满意度调查");
        v(f, "analysic_one_text_rl").performClick();
        d.settle();
        RecyclerView batches = list(f, "anal_two_recycle");
        row(batches, 0, "anal_grid_rl").performClick();
        v(f, "analysic_two_text_rl").performClick();
        d.settle();
        assertTrue(d.front() instanceof EamilAnalysicActivity);
        EmailAnalLookFragment look = fragment((FragmentActivity) d.front(), EmailAnalLookFragment.class);
        assertEquals("2", text(look, "share_num_tv"));
        assertEquals("1", text(look, "share_people_tv"));
    }

    @Test
    public void emailVisitsOfABatchShowVisitsUnderTheirLabel() {
        // the batch's visitor comes back once more today: 2 visits by 1 visitor
        java.util.Map<String, Object> again = new java.util.LinkedHashMap<String, Object>(Driver.backend.store().find("visits", 12));
        again.remove("id");
        Driver.backend.store().insert("visits", again);
        Driver d = analysis();
        d.click("anal_email_li");
        AnalysisEmailFragment f = fragment((FragmentActivity) d.front(), AnalysisEmailFragment.class);
        pick(d, f, "anal_one_recycle", "客户满意度调查");
        v(f, "analysic_one_text_rl").performClick();
        d.settle();
        row(list(f, "anal_two_recycle"), 0, "anal_grid_rl").performClick();
        v(f, "analysic_two_text_rl").performClick();
        d.settle();
        d.click("anal_two_li");
        EmailAnalVistFragment visit = fragment((FragmentActivity) d.front(), EmailAnalVistFragment.class);
        assertEquals("访问次数", text(visit, "share_tv"));
        assertEquals("2", text(visit, "share_num_tv"));
        assertEquals("访问人数", text(visit, "share_see_tv"));
        assertEquals("1", text(visit, "share_people_tv"));
    }

    @Test
    public void adOverviewOfToday() {
        Driver d = analysis();
        d.click("anal_advertisement_li");
        AnalysisAdvertisingFragment f = fragment((FragmentActivity) d.front(), AnalysisAdvertisingFragment.class);
        assertEquals("4", text(f, "exposure_num_tv"));
        assertEquals("3", text(f, "share_num_tv"));
        assertEquals("1", text(f, "share_people_tv"));
        String url = shadowOf((WebView) v(f, "web_chart")).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://maps.example//view/html5/admap.html?"));
    }

    @Test
    public void aCancelledCustomRangeKeepsTheAdPies() {
        Driver d = analysis();
        d.click("anal_advertisement_li");
        cancelCustomRange(d, fragment((FragmentActivity) d.front(), AnalysisAdvertisingFragment.class));
    }

    /** Opens the custom range of the page's tab, cancels the date picker, and checks the pie still shows. */
    private static void cancelCustomRange(Driver d, Fragment tab) {
        ViewGroup pie = (ViewGroup) v(tab, "anal_pei_view");
        int drawn = pie.getChildCount();
        assertTrue(tab.getClass().getSimpleName() + " draws its pie", drawn > 0);
        v(tab, "round_condition_btn").performClick();
        d.settle();
        Driver.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "取消").performClick();
        d.settle();
        assertEquals(tab.getClass().getSimpleName() + " keeps its pie", drawn, pie.getChildCount());
    }

    @Test
    public void aCancelledCustomRangeKeepsTheMicroPagePies() {
        Driver d = analysis();
        AnalysisMircoPageFragment f = fragment((FragmentActivity) d.front(), AnalysisMircoPageFragment.class);
        pick(d, f, "anal_recycle", "春季新品发布");
        v(f, "analysic_email_rl").performClick();
        d.settle();
        cancelCustomRange(d, fragment((FragmentActivity) d.front(), PageDataAnalVisitFragment.class));
        d.click("anal_two_li");
        cancelCustomRange(d, fragment((FragmentActivity) d.front(), PageDataAnalSharedFragment.class));
        d.click("anal_three_li");
        cancelCustomRange(d, fragment((FragmentActivity) d.front(), PageDataAnalCommitFragment.class));
    }

    /** The phone loses its network: every request from now on fails. */
    private static void offline() {
        com.lzy.okgo.OkGo.getInstance().addInterceptor(chain -> {
            throw new java.net.ConnectException("offline");
        });
    }

    private static void noDialogLeftShowing() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.getClass().getSimpleName() + " still showing", dialog.isShowing());
        }
    }

    @Test
    public void microPageAnalysisWithoutNetworkDoesNotStayBehindItsLoadingDialog() {
        Driver d = analysis();
        AnalysisMircoPageFragment f = fragment((FragmentActivity) d.front(), AnalysisMircoPageFragment.class);
        pick(d, f, "anal_recycle", "春季新品发布");
        offline();
        v(f, "analysic_email_rl").performClick();
        d.settle();
        assertTrue(d.front() instanceof PageDataAnalysicActivity);
        d.click("anal_two_li");
        d.click("anal_three_li");
        noDialogLeftShowing();
    }

    @Test
    public void smsAnalysisWithoutNetworkDoesNotStayBehindItsLoadingDialog() {
        Driver d = analysis();
        d.click("anal_message_li");
        AnalysisMessageFragment f = fragment((FragmentActivity) d.front(), AnalysisMessageFragment.class);
        pick(d, f, "anal_one_recycle", "产品体验邀请");
        v(f, "analysic_one_text_rl").performClick();
        d.settle();
        row(list(f, "anal_two_recycle"), 0, "anal_grid_rl").performClick();
        offline();
        v(f, "analysic_two_text_rl").performClick();
        d.settle();
        assertTrue(d.front() instanceof MessageAnalysicActivity);
        noDialogLeftShowing();
    }
}
