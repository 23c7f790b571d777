package com.fenrono.oem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrono.oem.activity.AddMicroForwardActivity;
import com.fenrono.oem.activity.AddorEditAdverstementActivity;
import com.fenrono.oem.activity.AdvertisementActivity;
import com.fenrono.oem.activity.PageShowActivity;
import com.androidkun.xtablayout.XTabLayout;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.fenrono.oem.activity.LocalNearByActivity;
import com.fenrono.oem.activity.LocationAddTaskActivity;
import com.fenrono.oem.activity.WechatAuthorityActivity;
import com.fenrono.oem.fragment.AllAdvertisementFragment;
import com.fenrono.oem.fragment.MarketLocationFragment;
import com.fenrono.oem.fragment.MarketTelFragment;
import com.fenrono.oem.fragment.MarketingFragment;
import com.fenrono.oem.fragment.MyAdvertisementFragment;
import com.fenrono.oem.model.AdvertisementListData;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.fenrono.oem.fragment.MarketMicroPageFragment;
import com.fenrono.oem.fragment.MicroForwardFragment;
import com.fenrono.oem.fragment.MicromarketingFragment;
import com.fenrono.oem.model.MicroForwardListData;
import com.fenrono.oem.model.MarketMircoPageBean;
import com.fenrono.oem.util.BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Marketing tab, micro-marketing and location channels. */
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
        return Driver.layOut((RecyclerView) f.getView().findViewById(id), 1080, 4000);
    }

    static java.util.List<?> data(RecyclerView rv) {
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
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
        assertEquals("待删页面", Driver.rowText(rv, 0, "mmpi_title_tv"));

        Driver.row(rv, 0, "market_micro_delete").performClick();
        d.dialogClick("tv_positive");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(Driver.backend.store().find("microPages", page.get("id")));
        assertEquals(shown - 1, data(rv).size());

        // 转发 > 手机短信: the page link, marked as sent by SMS by this user, is shortened
        rv = list(f, "market_swipe_view");
        Driver.row(rv, 0, "mmpi_table_tv").performClick();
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
        fw.put("forwardHtmlUrl", "http://app.example/view/html5/forward/9.html");
        fw.put("createTime", "2024-01-01 10:00:00");
        Driver.backend.store().insert("forwards", fw);
        // not an administrator: deleting rests on the forward module's DEL right
        Driver.backend.store().find("users", 1).put("isAdmin", 0);
        Driver.backend.store().find("users", 1).put("functions", java.util.Collections.singletonMap("forward", java.util.Arrays.asList("GET", "DEL")));
        Driver d = marketing();
        MicroForwardFragment f = forwards(d);
        RecyclerView rv = list(f, "market_swipe_view");
        int shown = data(rv).size();
        assertEquals(Driver.backend.store().table("forwards").size(), shown);
        assertEquals("待删转发", Driver.rowText(rv, 0, "micro_forward_content_tv"));

        Driver.row(rv, 0, "micro_forward_delete").performClick();
        d.dialogClick("tv_positive");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(Driver.backend.store().find("forwards", fw.get("id")));
        assertEquals(shown - 1, data(rv).size());

        rv = list(f, "market_swipe_view");
        String url = ((MicroForwardListData.DataBean.PageDataBean.ListBean) data(rv).get(0)).getForwardHtmlUrl();
        Driver.row(rv, 0, "micro_share_tv").performClick();
        d.dialogClick("tv_positive");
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
        // its link takes the query the app appends when it shares (?channel=...)
        String link = String.valueOf(row("forwards", "title", "中小企业数字化转型指南").get("forwardHtmlUrl"));
        assertEquals(-1, link.indexOf('?'));
    }

    @Test
    public void newMicroForwardFromATypedLinkWhenTheClipboardIsEmpty() {
        Driver d = marketing();
        forwards(d);
        d.click("add_micro_forward");
        assertTrue(d.front() instanceof AddMicroForwardActivity);
        d.type("add_url_tv", "http://news.example/article/3");
        d.settle();
        assertEquals("中小企业数字化转型指南", d.text("micro_forward_title_tv"));
        assertEquals("从客户管理开始的数字化", d.text("micro_forward_abstract_tv"));
    }

    static Map<String, Object> newForward(String title) {
        Map<String, Object> fw = new LinkedHashMap<>();
        fw.put("title", title);
        fw.put("summary", "摘要");
        fw.put("url", "http://news.example/article/8");
        fw.put("forwardHtmlUrl", "http://app.example/view/html5/forward/8.html");
        fw.put("createTime", "2024-01-01 10:00:00");
        return Driver.backend.store().insert("forwards", fw);
    }

    static Map<String, Object> newAd(String url, Object userId) {
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("adImgUri", "upload/ad/9.jpg");
        ad.put("adUrl", url);
        ad.put("status", 1);
        ad.put("createUserId", userId);
        ad.put("createTime", "2024-01-01 10:00:00");
        return Driver.backend.store().insert("ads", ad);
    }

    /** Position of the row whose adapter item has this id. */
    static int position(RecyclerView rv, Object id) {
        java.util.List<?> rows = data(rv);
        for (int i = 0; i < rows.size(); i++) {
            Object item = rows.get(i);
            int itemId = item instanceof AdvertisementListData.DataBean.PageDataBean.ListBean
                    ? ((AdvertisementListData.DataBean.PageDataBean.ListBean) item).getId() : -1;
            if (String.valueOf(itemId).equals(String.valueOf(id))) return i;
        }
        throw new AssertionError("no row " + id);
    }

    @Test
    public void previewAForwardShareItAndSetItsAd() {
        Map<String, Object> fw = newForward("预览转发");
        Driver d = marketing();
        RecyclerView rv = list(forwards(d), "market_swipe_view");
        Driver.row(rv, 0, "micro_forward_content").performClick();
        d.settle();
        assertTrue(d.front() instanceof PageShowActivity);
        assertEquals(fw.get("forwardHtmlUrl"), shadowOf((WebView) d.view("show_webview")).getLastLoadedUrl());
        assertEquals("设置广告", d.text("bt_status_tv"));

        d.click("right_img");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.shared_wx_tv).performClick();
        d.settle();
        assertTrue(shortened(fw.get("forwardHtmlUrl") + "?channel=wechat&idea_type=forward&agent_user_id=1"));
        assertEquals(" 分享失败", ShadowToast.getTextOfLatestToast());
        popup.dismiss();

        d.click("save_status_rl");
        assertTrue(d.front() instanceof AdvertisementActivity);
        MyAdvertisementFragment mine = fragment((FragmentActivity) d.front(), MyAdvertisementFragment.class);
        RecyclerView ads = list(mine, "re_list");
        Driver.row(ads, position(ads, 1), "use_advertisement_rl").performClick();
        d.settle();
        assertTrue(d.front().isFinishing());
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", String.valueOf(Driver.backend.store().find("forwards", fw.get("id")).get("deliverAdIds")));
    }

    /** 营销 > 微转发 > +微转发 > 设置广告 */
    static AdvertisementActivity ads(Driver d) {
        forwards(d);
        d.click("add_micro_forward");
        d.click("seting_advertising_rl");
        return (AdvertisementActivity) d.front();
    }

    @Test
    public void adsMineAndAllAndDeletingOnlyOwnAds() {
        Map<String, Object> own = newAd("http://m.example/ad/own", 1);
        Map<String, Object> other = newAd("http://m.example/ad/other", 2);
        Driver d = marketing();
        ads(d);
        MyAdvertisementFragment mine = fragment((FragmentActivity) d.front(), MyAdvertisementFragment.class);
        RecyclerView rv = list(mine, "re_list");
        int ownCount = 0;
        for (Map<String, Object> ad : Driver.backend.store().table("ads")) if ("1".equals(String.valueOf(ad.get("createUserId")))) ownCount++;
        assertEquals(ownCount, data(rv).size());
        Driver.row(rv, position(rv, own.get("id")), "advertisement_delete").performClick();
        d.dialogClick("tv_positive");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(Driver.backend.store().find("ads", own.get("id")));
        assertEquals(ownCount - 1, data(rv).size());

        d.click("powder_peoplenearby_tv");
        AllAdvertisementFragment all = fragment((FragmentActivity) d.front(), AllAdvertisementFragment.class);
        rv = list(all, "re_list");
        assertEquals(Driver.backend.store().table("ads").size(), data(rv).size());
        ShadowToast.reset();
        Driver.row(rv, position(rv, other.get("id")), "advertisement_delete").performClick();
        d.dialogClick("tv_positive");
        assertNotNull(Driver.backend.store().find("ads", other.get("id")));
        assertEquals(Driver.backend.store().table("ads").size(), data(rv).size());
    }

    @Test
    public void deletingTheLastAdAndLeavingBeforeTheReplyKeepsTheForwardForm() {
        Driver.backend.store().table("ads").clear();
        Map<String, Object> ad = newAd("http://m.example/ad/last", 1);
        Driver d = marketing();
        forwards(d);
        d.click("add_micro_forward");
        Activity form = d.front();
        d.click("seting_advertising_rl");
        d.click("powder_peoplenearby_tv");
        RecyclerView rv = list(fragment((FragmentActivity) d.front(), AllAdvertisementFragment.class), "re_list");
        Driver.row(rv, 0, "advertisement_delete").performClick();
        // the user confirms and goes back before the reply arrives
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        Driver.leave(d.front());
        d.settle();
        assertNull(Driver.backend.store().find("ads", ad.get("id")));
        assertTrue(!form.isFinishing());
    }

    @Test
    public void newAdWithAPickedImage() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "ad.jpg"))) {
            Bitmap.createBitmap(76, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        Driver d = marketing();
        AdvertisementActivity host = ads(d);
        d.click("right_img");
        assertTrue(d.front() instanceof AddorEditAdverstementActivity);
        AddorEditAdverstementActivity edit = (AddorEditAdverstementActivity) d.front();
        d.type("advertisement_url_ed", "http://m.example/ad/new");
        d.click("group_commit_rl");
        assertEquals("请选择广告图片", ShadowToast.getTextOfLatestToast());

        d.click("select_img");
        ViewGroup sheet = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) sheet.getChildAt(0)).getChildAt(1).performClick(); // 从相册选择
        d.settle();
        assertTrue(d.front() instanceof ImageGridActivity);
        Activity picker = d.front();
        ListView images = null;
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) if (root.getChildAt(i) instanceof ListView) images = (ListView) root.getChildAt(i);
        images.performItemClick(null, images.getCount() - 1, 0);
        // the picked file goes back to the screen that asked for it
        shadowOf(edit).receiveResult(new Intent(edit, ImageGridActivity.class),
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        int before = Driver.backend.store().table("ads").size();
        edit.findViewById(R.id.group_commit_rl).performClick();
        d.settle();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, Driver.backend.store().table("ads").size());
        Map<String, Object> ad = row("ads", "adUrl", "http://m.example/ad/new");
        assertTrue(String.valueOf(ad.get("adImgUri")).startsWith("upload/ad/u"));
        // the list shows the new ad with its image: the picture the app sent, served on this machine
        RecyclerView rv = list(fragment(host, MyAdvertisementFragment.class), "re_list");
        String url = ((AdvertisementListData.DataBean.PageDataBean.ListBean) data(rv).get(position(rv, ad.get("id")))).getUrl();
        assertTrue(url, url.startsWith(Driver.backend.url() + "/"));
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertEquals(BitmapUtils.bitmapToString(new File(pictures, "ad.jpg").getPath()),
                    android.util.Base64.encodeToString(in.readAllBytes(), android.util.Base64.NO_WRAP));
        }
    }

    /** Position of the bound row whose text view {@code idName} shows {@code text}. */
    static int position(RecyclerView rv, String idName, String text) {
        for (int i = 0; i < data(rv).size(); i++) {
            if (text.equals(Driver.rowText(rv, i, idName))) return i;
        }
        throw new AssertionError("no row " + text);
    }

    /** 营销 > 定位加粉 */
    static MarketLocationFragment location(Driver d) {
        MarketingFragment marketing = fragment((FragmentActivity) d.front(), MarketingFragment.class);
        ((XTabLayout) marketing.getView().findViewById(R.id.task_tab)).getTabAt(6).select();
        d.settle();
        return fragment((FragmentActivity) d.front(), MarketLocationFragment.class);
    }

    static Map<String, Object> newTask(String name, int status) {
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("locTaskName", name);
        task.put("helloMsg", "你好");
        task.put("locAddress", "北京市朝阳区望京街");
        task.put("locLatitude", 39.9966);
        task.put("locLongitude", 116.47);
        task.put("locRadius", 1500);
        task.put("status", status);
        task.put("friendsNum", 0);
        task.put("userId", 1);
        task.put("createTime", "2024-01-01 10:00:00");
        return Driver.backend.store().insert("wxLocTasks", task);
    }

    @Test
    public void locationTasksStartAfterWechatLoginShowNearbyAndDelete() {
        Map<String, Object> task = newTask("待执行任务", 0);
        Map<String, Object> gone = newTask("待删任务", 0);
        Driver d = marketing();
        MarketLocationFragment f = location(d);
        assertEquals("+任务", d.text("add_micro_forward"));
        RecyclerView rv = list(f, "market_swipe_view");
        int mine = 0;
        for (Map<String, Object> t : Driver.backend.store().table("wxLocTasks")) if ("1".equals(String.valueOf(t.get("userId")))) mine++;
        assertEquals(mine, data(rv).size());

        // 执行 without a logged-in WeChat: authorise first, then the task starts
        Driver.row(rv, position(rv, "loca_name_tv", "待执行任务"), "loca_recall_img").performClick();
        d.settle();
        assertTrue(d.front() instanceof WechatAuthorityActivity);
        d.type("auth_wechat_number_et", "wx_zhangwei");
        d.type("auth_password_et", "wx123456");
        d.click("auth_commit_btn");
        d.await(() -> "1".equals(String.valueOf(task.get("status"))));
        assertEquals("1", String.valueOf(task.get("status")));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("任务已启动"));

        // 附近的人 of a finished task
        rv = list(f, "market_swipe_view");
        Driver.row(rv, position(rv, "loca_name_tv", "国贸商圈加粉"), "loca_delete_img").performClick();
        d.settle();
        assertTrue(d.front() instanceof LocalNearByActivity);
        assertEquals(2, data((RecyclerView) d.view("re_list")).size());
        d.front().finish();

        rv = list(f, "market_swipe_view");
        Driver.row(rv, position(rv, "loca_name_tv", "待删任务"), "location_delete").performClick();
        d.dialogClick("tv_positive");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(Driver.backend.store().find("wxLocTasks", gone.get("id")));
    }

    @Test
    public void executeStartsTheTappedTaskWhenAnotherRowIsTappedBeforeTheCheckReply() {
        Map<String, Object> first = newTask("先执行任务", 0);
        Map<String, Object> second = newTask("后执行任务", 0);
        Driver d = marketing();
        MarketLocationFragment f = location(d);
        RecyclerView rv = list(f, "market_swipe_view");
        Driver.row(rv, position(rv, "loca_name_tv", "先执行任务"), "loca_recall_img").performClick();
        d.settle();
        d.type("auth_wechat_number_et", "wx_zhangwei");
        d.type("auth_password_et", "wx123456");
        d.click("auth_commit_btn");
        d.await(() -> "1".equals(String.valueOf(first.get("status"))));
        // the WeChat is logged in now: 执行 checks it first, and the running task is tapped before that reply
        rv = list(f, "market_swipe_view");
        Driver.row(rv, position(rv, "loca_name_tv", "后执行任务"), "loca_recall_img").performClick();
        Driver.row(rv, position(rv, "loca_name_tv", "先执行任务"), "loca_recall_img").performClick();
        d.settle();
        assertEquals("1", String.valueOf(second.get("status")));
        rv = list(f, "market_swipe_view");
        assertEquals("执行中", Driver.rowText(rv, position(rv, "loca_name_tv", "后执行任务"), "loca_state_tv"));
    }

    @Test
    public void editALocationTaskByMovingTheMap() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Map<String, Object> task = newTask("待编辑任务", 0);
        Driver d = marketing();
        MarketLocationFragment f = location(d);
        RecyclerView rv = list(f, "market_swipe_view");
        Driver.row(rv, position(rv, "loca_name_tv", "待编辑任务"), "loca_detail_li").performClick();
        d.settle();
        assertTrue(d.front() instanceof LocationAddTaskActivity);
        assertEquals("编辑任务", d.text("titlename_tv"));
        assertEquals("39.9966,116.47", d.text("local_name_tv"));

        d.type("local_name_et", "改名任务");
        ((MapView) d.view("map_map")).getMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(39.98, 116.31)));
        d.settle();
        assertEquals("39.98,116.31", d.text("local_name_tv"));
        d.click("local_save_tv");
        assertTrue(d.front().isFinishing());
        assertEquals("改名任务", task.get("locTaskName"));
        assertEquals(39.98, (Double) task.get("locLatitude"), 1e-9);
        assertEquals(116.31, (Double) task.get("locLongitude"), 1e-9);
        rv = list(f, "market_swipe_view");
        position(rv, "loca_name_tv", "改名任务");

        // 执行任务 on a new task: once the WeChat is authorised, the task is saved and started
        OldCustomerTest.click(d, f.getActivity(), R.id.add_micro_forward);
        assertTrue(d.front() instanceof LocationAddTaskActivity);
        d.type("local_name_et", "新建执行任务");
        ((MapView) d.view("map_map")).getMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(39.9966, 116.47)));
        d.settle();
        d.type("local_verify_et", "你好");
        d.click("local_object_et");
        d.pick("全部");
        d.click("right_tv");
        assertTrue(d.front() instanceof WechatAuthorityActivity);
        d.type("auth_wechat_number_et", "wx_zhangwei");
        d.type("auth_password_et", "wx123456");
        d.click("auth_commit_btn");
        d.await(() -> row("wxLocTasks", "locTaskName", "新建执行任务") != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("任务已启动"));
        assertEquals("1", String.valueOf(row("wxLocTasks", "locTaskName", "新建执行任务").get("status")));
        rv = list(f, "market_swipe_view");
        assertEquals("执行中", Driver.rowText(rv, position(rv, "loca_name_tv", "新建执行任务"), "loca_state_tv"));
    }

    @Test
    public void aLocationTaskCanBeSavedWhenItsObjectIsPickedLast() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Driver d = marketing();
        MarketLocationFragment f = location(d);
        OldCustomerTest.click(d, f.getActivity(), R.id.add_micro_forward);
        assertTrue(d.front() instanceof LocationAddTaskActivity);
        ((MapView) d.view("map_map")).getMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(39.9966, 116.47)));
        d.settle();
        d.type("local_name_et", "最后选对象");
        d.type("local_verify_et", "你好");
        d.click("local_object_et");
        d.pick("全部");
        assertTrue(d.view("local_save_tv").isEnabled());
        d.click("local_save_tv");
        assertNotNull(row("wxLocTasks", "locTaskName", "最后选对象"));
    }

    @Test
    public void aUserWithoutMarketingRightsIsKeptOffMicroMarketing() {
        Driver d = loginAsSales();
        d.click("main_tab_marketing");
        FragmentActivity main = (FragmentActivity) d.front();
        // no micro page / forward rights: the tab opens on the first channel allowed (电话)
        assertNotNull(fragment(main, MarketTelFragment.class));
        assertNull(find(main.getSupportFragmentManager().getFragments(), MicromarketingFragment.class));
        MarketingFragment marketing = fragment(main, MarketingFragment.class);
        XTabLayout tabs = (XTabLayout) marketing.getView().findViewById(R.id.task_tab);
        tabs.getTabAt(0).select();
        d.settle();
        assertEquals("您没有操作权限", ShadowToast.getTextOfLatestToast());
        assertNull(find(main.getSupportFragmentManager().getFragments(), MicromarketingFragment.class));
        ShadowToast.reset();
        tabs.getTabAt(6).select();
        d.settle();
        assertEquals("您没有操作权限", ShadowToast.getTextOfLatestToast());
        assertNull(find(main.getSupportFragmentManager().getFragments(), MarketLocationFragment.class));
        assertNotNull(fragment(main, MarketTelFragment.class));
    }

    /** Fails when a fragment of the tree has more than one child that is not hidden (two pages over each other). */
    private static void onePageEach(java.util.List<Fragment> fs) {
        for (Fragment f : fs) {
            int shown = 0;
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (!c.isHidden()) shown++;
            }
            assertTrue(f.getClass().getSimpleName() + " shows " + shown + " pages at once", shown <= 1);
            onePageEach(f.getChildFragmentManager().getFragments());
        }
    }

    @Test
    public void aRecreatedScreenShowsOneMarketingPageAtATime() {
        Driver d = marketing();
        MarketingFragment marketing = fragment((FragmentActivity) d.front(), MarketingFragment.class);
        XTabLayout tabs = (XTabLayout) marketing.getView().findViewById(R.id.task_tab);
        tabs.getTabAt(3).select();
        d.settle();
        tabs.getTabAt(4).select();
        d.settle();
        tabs.getTabAt(0).select();
        d.settle();
        onePageEach(((FragmentActivity) d.recreate()).getSupportFragmentManager().getFragments());
    }

    @Test
    public void aForwardPageThatDidNotArriveIsAskedForAgainFromTheFooter() {
        for (int i = 0; i < 25; i++) {
            Map<String, Object> fw = new LinkedHashMap<>();
            fw.put("title", "翻页转发" + i);
            fw.put("url", "http://news.example/article/p" + i);
            fw.put("forwardHtmlUrl", "http://app.example/view/html5/forward/p" + i + ".html");
            fw.put("createTime", "2024-01-02 10:00:00");
            Driver.backend.store().insert("forwards", fw);
        }
        Driver d = marketing();
        MicroForwardFragment f = forwards(d);
        assertEquals(10, data(list(f, "market_swipe_view")).size());
        // the phone loses its network while the list asks for the second page
        final boolean[] offline = {true};
        com.lzy.okgo.OkGo.getInstance().addInterceptor(chain -> {
            if (offline[0]) throw new java.net.ConnectException("offline");
            return chain.proceed(chain.request());
        });
        RecyclerView rv = list(f, "market_swipe_view");
        d.settle();
        assertEquals(10, data(rv).size());
        offline[0] = false;
        rv = list(f, "market_swipe_view");
        Driver.row(rv, rv.getAdapter().getItemCount() - 1).performClick();
        list(f, "market_swipe_view");
        d.settle();
        assertEquals(20, data(rv).size());
        assertEquals("翻页转发14", ((MicroForwardListData.DataBean.PageDataBean.ListBean) data(rv).get(10)).getTitle());
    }

    @Test
    public void aUserWithNoMarketingRightAtAllIsShownNoMicroPages() {
        Driver.backend.store().find("users", 2).put("menus", java.util.Arrays.asList("cust", "task"));
        Driver d = loginAsSales();
        d.click("main_tab_marketing");
        FragmentActivity main = (FragmentActivity) d.front();
        assertNotNull(fragment(main, MicromarketingFragment.class));
        assertNull(find(main.getSupportFragmentManager().getFragments(), MarketMicroPageFragment.class));
        assertNull(find(main.getSupportFragmentManager().getFragments(), MicroForwardFragment.class));
    }

    @Test
    public void anAdPageThatDidNotArriveIsAskedForAgainFromTheFooter() {
        java.util.List<Object> ids = new java.util.ArrayList<>();
        for (int i = 0; i < 25; i++) ids.add(newAd("http://m.example/ad/p" + i, 1).get("id"));
        Driver d = marketing();
        ads(d);
        MyAdvertisementFragment mine = fragment((FragmentActivity) d.front(), MyAdvertisementFragment.class);
        assertEquals(10, data(list(mine, "re_list")).size());
        // the phone loses its network while the list asks for the second page
        final boolean[] offline = {true};
        com.lzy.okgo.OkGo.getInstance().addInterceptor(chain -> {
            if (offline[0]) throw new java.net.ConnectException("offline");
            return chain.proceed(chain.request());
        });
        RecyclerView rv = list(mine, "re_list");
        d.settle();
        assertEquals(10, data(rv).size());
        offline[0] = false;
        rv = list(mine, "re_list");
        Driver.row(rv, rv.getAdapter().getItemCount() - 1).performClick();
        list(mine, "re_list");
        d.settle();
        assertEquals(20, data(rv).size());
        assertEquals(10, position(rv, ids.get(14)));
    }
}
