package com.fenrono.oem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrono.oem.activity.AddMicroForwardActivity;
import com.fenrono.oem.fragment.MarketMicroPageFragment;
import com.fenrono.oem.fragment.MicroForwardFragment;
import com.fenrono.oem.fragment.MicromarketingFragment;
import com.fenrono.oem.model.MicroForwardListData;
import com.fenrono.oem.model.MarketMircoPageBean;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Marketing tab, micro-marketing and location channels (J-MPAGE-*, J-MFWD-*, J-AD-*, J-LOC-*). */
public class MicroMarketingTest extends AppTest {

    /** The first shown fragment of the class in the screen's fragment tree. */
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        T f = find(a.getSupportFragmentManager().getFragments(), cls);
        if (f == null) throw new AssertionError("no " + cls.getSimpleName() + " on " + a.getClass().getSimpleName());
        return f;
    }

    private static <T extends Fragment> T find(java.util.List<Fragment> fs, Class<T> cls) {
        for (Fragment f : fs) {
            if (cls.isInstance(f) && !f.isHidden()) return cls.cast(f);
            T in = find(f.getChildFragmentManager().getFragments(), cls);
            if (in != null) return in;
        }
        return null;
    }

    /** The fragment's RecyclerView laid out with a real size so its rows are bound. */
    static RecyclerView list(Fragment f, String idName) {
        int id = f.getResources().getIdentifier(idName, "id", f.getActivity().getPackageName());
        RecyclerView rv = (RecyclerView) f.getView().findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    static View row(RecyclerView rv, int pos, String idName) {
        View item = rv.findViewHolderForAdapterPosition(pos).itemView;
        return item.findViewById(item.getResources().getIdentifier(idName, "id", item.getContext().getPackageName()));
    }

    static java.util.List<?> data(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    static void positive() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_positive).performClick();
    }

    static Map<String, Object> row(String table, String key, Object value) {
        for (Map<String, Object> x : Driver.backend.store().table(table)) {
            if (String.valueOf(value).equals(String.valueOf(x.get(key)))) return x;
        }
        return null;
    }

    static boolean shortened(String longUrl) {
        return row("shortLinks", "longUrl", longUrl) != null;
    }

    /** Opens the 营销 tab (micro-marketing channel, micro pages first). */
    static Driver marketing() {
        Driver d = loginAsAdmin();
        d.click("main_tab_marketing");
        return d;
    }

    @Test
    public void microPagesListDeleteAndShareBySms() {
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("title", "待删页面");
        page.put("summary", "摘要");
        page.put("ideaUrl", "http://m.example/page/x");
        page.put("isCludeForm", 0);
        page.put("createTime", "2024-01-01 10:00:00");
        Driver.backend.store().insert("microPages", page);
        Driver d = marketing();
        MarketMicroPageFragment f = fragment((FragmentActivity) d.front(), MarketMicroPageFragment.class);
        RecyclerView rv = list(f, "market_swipe_view");
        int shown = data(rv).size();
        assertEquals(Driver.backend.store().table("microPages").size(), shown);
        assertEquals("待删页面", ((TextView) row(rv, 0, "mmpi_title_tv")).getText().toString());

        row(rv, 0, "market_micro_delete").performClick();
        positive();
        d.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(Driver.backend.store().find("microPages", page.get("id")));
        assertEquals(shown - 1, data(rv).size());

        // 转发 > 手机短信: the page link, marked as sent by SMS by this user, is shortened
        rv = list(f, "market_swipe_view");
        row(rv, 0, "mmpi_table_tv").performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.select_sendcall).performClick();
        d.settle();
        String url = ((MarketMircoPageBean.DataBean.PageDataBean.ListBean) data(rv).get(0)).getIdeaUrl();
        assertTrue(shortened(url + "?channel=sms&idea_type=page&agent_user_id=1"));
    }

    /** 营销 > 微营销 > 微转发 */
    static MicroForwardFragment forwards(Driver d) {
        MicromarketingFragment host = fragment((FragmentActivity) d.front(), MicromarketingFragment.class);
        host.getView().findViewById(R.id.market_three_send_ll).performClick();
        d.settle();
        return fragment((FragmentActivity) d.front(), MicroForwardFragment.class);
    }

    @Test
    public void microForwardsListDeleteAndShareBySms() {
        Map<String, Object> fw = new LinkedHashMap<>();
        fw.put("title", "待删转发");
        fw.put("url", "http://news.example/article/9");
        fw.put("forwardHtmlUrl", "http://app.example/view/html5/forward.html?id=9");
        fw.put("createTime", "2024-01-01 10:00:00");
        Driver.backend.store().insert("forwards", fw);
        Driver d = marketing();
        MicroForwardFragment f = forwards(d);
        RecyclerView rv = list(f, "market_swipe_view");
        int shown = data(rv).size();
        assertEquals(Driver.backend.store().table("forwards").size(), shown);
        assertEquals("待删转发", ((TextView) row(rv, 0, "micro_forward_content_tv")).getText().toString());

        row(rv, 0, "micro_forward_delete").performClick();
        positive();
        d.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(Driver.backend.store().find("forwards", fw.get("id")));
        assertEquals(shown - 1, data(rv).size());

        rv = list(f, "market_swipe_view");
        String url = ((MicroForwardListData.DataBean.PageDataBean.ListBean) data(rv).get(0)).getForwardHtmlUrl();
        row(rv, 0, "micro_share_tv").performClick();
        positive();
        d.settle();
        assertTrue(shortened(url + "?channel=friends&idea_type=forward&agent_user_id=1"));
        // the share service is not on this phone: nothing is counted
        assertEquals(" 分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newMicroForwardFromACopiedLink() {
        Driver d = marketing();
        forwards(d);
        ClipboardManager cm = (ClipboardManager) d.front().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", "http://news.example/article/3"));
        d.click("add_micro_forward");
        assertTrue(d.front() instanceof AddMicroForwardActivity);
        assertEquals("中小企业数字化转型指南", d.text("micro_forward_title_tv"));
        assertEquals("从客户管理开始的数字化", d.text("micro_forward_abstract_tv"));
        int before = Driver.backend.store().table("forwards").size();
        d.click("save_micro_forward");
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, Driver.backend.store().table("forwards").size());
        assertNotNull(row("forwards", "title", "中小企业数字化转型指南"));
    }
}
