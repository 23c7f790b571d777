package com.fenrono.oem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** Home tab: the dashboard and the socket state banner. */
public class HomeTest extends AppTest {

    private static int stage(int id) {
        int n = 0;
        for (Map<String, Object> c : Driver.backend.store().table("customers")) {
            if (c.get("stageId") != null && ((Number) c.get("stageId")).intValue() == id) n++;
        }
        return n;
    }

    @Test
    public void dashboardShowsTheStageCountsAndReloadsWhenTheTabIsShownAgain() {
        Driver d = loginAsAdmin();
        assertEquals(String.valueOf(stage(1)), d.text("custome_count_txt_id"));
        assertEquals(String.valueOf(stage(4)), d.text("custome_sucess_txt_id"));
        int before = stage(1);
        Map<String, Object> row = new HashMap<>();
        row.put("name", "新客户");
        row.put("mobile", "13700000001");
        row.put("stageId", 1);
        row.put("userId", 1);
        Driver.backend.store().insert("customers", row);
        d.click("main_tab_mine");
        d.click("main_tab_home");
        assertEquals(String.valueOf(before + 1), d.text("custome_count_txt_id"));
    }

    @Test
    public void afterTheScreenIsRecreatedOnlyOneTabIsShown() {
        FragmentActivity main = (FragmentActivity) loginAsAdmin().recreate();
        int shown = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) shown++;
        }
        assertEquals(1, shown);
    }

    /** Runs the app until the banner reads the text (the socket works in real time). */
    static String bannerUntil(Driver d, String text) {
        d.await(() -> text.equals(d.text("web_connect_state_tv")));
        return d.text("web_connect_state_tv");
    }

    @Test
    public void bannerShowsTheSocketConnectedAndRetriesAfterADrop() {
        Driver d = loginAsAdmin();
        assertEquals("连接成功", bannerUntil(d, "连接成功"));
        assertEquals(View.GONE, d.view("web_connect_tv").getVisibility());
        assertTrue(Driver.backend.push("{}") >= 1);

        Driver.backend.dropDevices();
        assertEquals("连接失败", bannerUntil(d, "连接失败"));
        assertEquals(View.VISIBLE, d.view("web_connect_tv").getVisibility());
        d.view("web_connect_tv").performClick();
        assertEquals("连接中…", d.text("web_connect_state_tv"));
        assertEquals("连接成功", bannerUntil(d, "连接成功"));
        // each new drop gets its own retries
        Driver.backend.dropDevices();
        assertEquals("连接失败", bannerUntil(d, "连接失败"));
        assertEquals("连接成功", bannerUntil(d, "连接成功"));
    }
}
