package com.fenrono.oem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.fenrono.oem.activity.AccountSecurityActivity;
import com.fenrono.oem.activity.LoginActivity;
import com.fenrono.oem.activity.PersonEditInfoActivity;
import com.fenrono.oem.activity.PersonInfoActivity;
import com.fenrono.oem.activity.TestActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Mine tab, personal info and password. */
public class MineTest extends AppTest {

    private static Map<String, Object> admin() {
        return Driver.backend.store().find("users", 1);
    }

    @Test
    public void mineTabShowsTheUserAndTheUnreadAnnouncementDot() {
        Driver d = loginAsAdmin();
        d.click("main_tab_mine");
        assertEquals("张伟", d.text("user_name_id"));
        assertEquals("示例科技有限公司", d.text("company_name_id"));
        // announcement 1 is not read by the administrator
        assertEquals(View.VISIBLE, d.view("ishave_msg_img").getVisibility());
    }

    @Test
    public void editedProfileIsSavedAndShownOnTheInfoScreen() {
        Map<String, Object> user = admin();
        Driver d = loginAsAdmin();
        d.click("main_tab_mine");
        d.click("person_info_rl");
        assertTrue(d.front() instanceof PersonInfoActivity);
        TextView jobRow = (TextView) d.view("person_job_tv");
        assertEquals("销售经理", jobRow.getText().toString());
        d.click("right_tv");
        assertTrue(d.front() instanceof PersonEditInfoActivity);
        d.type("person_editjob_tv", "销售总监");
        d.click("right_tv");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("销售总监", user.get("job"));
        // the edit screen closes and the info screen loads the profile again
        assertEquals("销售总监", jobRow.getText().toString());
    }

    @Test
    public void profileCompanyIsShownButNotOfferedForEditing() {
        Driver d = loginAsAdmin();
        d.click("main_tab_mine");
        d.click("person_info_rl");
        d.click("right_tv");
        // the save request takes no company, so an edit there would be lost
        assertEquals("示例科技有限公司", d.text("person_editcompany_tv"));
        assertFalse(d.view("person_editcompany_tv").isEnabled());
    }

    @Test
    public void profileWithAMalformedMobileIsRefusedBeforeSending() {
        Driver d = loginAsAdmin();
        d.click("main_tab_mine");
        d.click("person_info_rl");
        d.click("right_tv");
        d.type("person_editphone_tv", "12345");
        d.click("right_tv");
        assertEquals("您的手机号码格式不对，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000000", admin().get("mobile"));
    }

    @Test
    public void changedPasswordIsStoredAndTheUserMustLogInAgain() {
        Map<String, Object> user = admin();
        Driver d = loginAsAdmin();
        d.click("main_tab_mine");
        d.click("account_security_rl");
        assertTrue(d.front() instanceof AccountSecurityActivity);
        d.type("old_password_tv", ADMIN_PASSWORD);
        d.type("new_password_tv", "654321");
        d.type("copy_password_tv", "654321");
        d.click("right_tv");
        assertEquals("密码修改成功,请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("654321", user.get("loginPwd"));
        assertTrue(d.front() instanceof LoginActivity);
    }

    @Test
    public void passwordChangeRefusesAMismatchLocallyAndAWrongOldPasswordOnTheServer() {
        Driver d = loginAsAdmin();
        d.click("main_tab_mine");
        d.click("account_security_rl");
        d.type("old_password_tv", ADMIN_PASSWORD);
        d.type("new_password_tv", "654321");
        d.type("copy_password_tv", "654322");
        d.click("right_tv");
        assertEquals("两次密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        d.type("old_password_tv", "000000");
        d.type("copy_password_tv", "654321");
        d.click("right_tv");
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(ADMIN_PASSWORD, admin().get("loginPwd"));
        assertTrue(d.front() instanceof AccountSecurityActivity);
    }

    /** The update check: the test screen sends the app's version and shows the server's raw answer. */
    @Test
    public void updateCheckShowsTheNewerVersionOffered() {
        Driver d = loginAsAdmin();
        d.start(TestActivity.class);
        d.click("tv_test");
        String shown = ShadowToast.getTextOfLatestToast();
        assertTrue(shown, shown.startsWith("请求成功啦=========="));
        assertTrue(shown, shown.contains("\"isUpdate\":1") && shown.contains("2.5.0"));
    }

    @Test
    public void mineTabHidesTheEntriesOfMenusTheUserLacks() {
        Driver d = loginAsSales();
        d.click("main_tab_mine");
        // the sales user has the task menu but not the clue (work order) menu
        assertEquals(View.GONE, d.view("person_workorder_rl").getVisibility());
        assertEquals(View.VISIBLE, d.view("person_task_rl").getVisibility());
    }

    /** The user turns from the Mine tab to Home and leaves before the balance that Mine asks for arrives. */
    @Test
    @SuppressWarnings("unchecked")
    public void balanceArrivingAfterTheUserLeftChangesNothing() {
        Driver d = loginAsAdmin();
        d.click("main_tab_mine");
        TextView balance = (TextView) d.view("account_tv");
        String shown = balance.getText().toString();
        ((Map<String, Object>) Driver.backend.store().config().get("finAccount")).put("money", 1);
        d.view("main_tab_home").performClick();
        Driver.leave(d.front());
        d.settle();
        assertEquals(shown, balance.getText().toString());
    }
}
