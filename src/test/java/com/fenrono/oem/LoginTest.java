package com.fenrono.oem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.fenrono.oem.activity.APPServiceAgreementActivity;
import com.fenrono.oem.activity.AccountSecurityActivity;
import com.fenrono.oem.activity.GuideActivity;
import com.fenrono.oem.activity.LoginActivity;
import com.fenrono.oem.activity.MainActivity;
import com.fenrono.oem.activity.WelcomeActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.util.SPUtils;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Start, login (password and service agreement) and the session. */
public class LoginTest extends AppTest {

    @Test
    public void loginOpensMainWithHomeDataAndStoresTheSession() {
        Driver d = login(ADMIN_PHONE, ADMIN_PASSWORD);
        assertTrue(d.front() instanceof MainActivity);
        assertEquals("共计：8人", d.text("total_count_user_txt"));
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(ADMIN_PHONE, SPUtils.getString(app, "tel"));
        assertTrue(Driver.backend.userOf(SPUtils.getString(app, "token")) != null);
    }

    @Test
    public void wrongPasswordShowsTheReplyMessageAndStays() {
        Driver d = login(ADMIN_PHONE, "wrong");
        assertTrue(d.front() instanceof LoginActivity);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(SPUtils.getString(RuntimeEnvironment.getApplication(), "token"));
    }

    @Test
    public void splashWithAStoredTokenOpensMainAndSendsTheTokenAgain() {
        Driver first = loginAsAdmin();
        Driver.closeAll();
        // a new start of the app: the token is only in the preferences, not on the HTTP client
        MyHttpClient.removeAuthToken();
        Driver d = new Driver();
        d.start(WelcomeActivity.class);
        assertTrue(d.front() instanceof MainActivity);
        assertEquals("共计：8人", d.text("total_count_user_txt"));
    }

    @Test
    public void userWhoHasNotAgreedReadsTheAgreementThenAgrees() {
        Map<String, Object> user = Driver.backend.store().find("users", 2);
        Driver d = login(SALES_PHONE, SALES_PASSWORD);
        assertTrue(d.front() instanceof LoginActivity);
        d.dialogClick("tv_negative");
        assertTrue(d.front() instanceof APPServiceAgreementActivity);
        d.click("right_tv");
        // back from the agreement, the prompt is shown again
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        d.dialogClick("tv_positive");
        assertTrue(d.front() instanceof MainActivity);
        assertEquals(1, ((Number) user.get("isAgreeDisclaimer")).intValue());
    }

    @Test
    public void aRevokedTokenSendsTheUserBackToLogin() {
        Driver d = loginAsAdmin();
        Context app = RuntimeEnvironment.getApplication();
        Driver.backend.revoke(SPUtils.getString(app, "token"));
        d.click("main_tab_mine");
        assertTrue(d.front() instanceof LoginActivity);
        assertNull(SPUtils.getString(app, "token"));
    }

    @Test
    public void logoutEndsTheSessionOnTheServerAndOpensLogin() {
        Driver d = loginAsAdmin();
        Context app = RuntimeEnvironment.getApplication();
        String token = SPUtils.getString(app, "token");
        d.click("main_tab_mine");
        d.click("account_security_rl");
        assertTrue(d.front() instanceof AccountSecurityActivity);
        d.click("logout_bt");
        d.dialogClick("tv_positive");
        assertTrue(d.front() instanceof LoginActivity);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertNull(SPUtils.getString(app, "token"));
        assertNull(Driver.backend.userOf(token));
    }

    @Test
    public void logoutAskedByThePhoneSystemEndsTheSession() {
        Driver d = loginAsAdmin();
        Context app = RuntimeEnvironment.getApplication();
        String token = SPUtils.getString(app, "token");
        app.sendBroadcast(new Intent("android.intent.action.LOGIN_OUT")
                .putExtra("login_name", ADMIN_PHONE).putExtra("pass_word", ADMIN_PASSWORD));
        d.settle();
        assertNull(SPUtils.getString(app, "token"));
        assertNull(Driver.backend.userOf(token));
    }

    @Test
    public void guideShowsFourPagesEndingWithTheStartPage() {
        Driver d = new Driver();
        GuideActivity guide = d.start(GuideActivity.class);
        ViewPager pager = (ViewPager) d.view("guide_viewpager");
        assertEquals(4, pager.getAdapter().getCount());
        Driver.layOut(pager, 1080, 1920);
        assertNull(Driver.first(pager, TextView.class, "开始使用"));
        // swipe to the last page
        pager.setCurrentItem(3);
        Driver.layOut(pager, 1080, 1920);
        d.settle();
        assertEquals(3, pager.getCurrentItem());
        assertNotNull(Driver.first(pager, TextView.class, "开始使用"));
        // a tap on 开始使用 lands on its page
        ((View) Driver.first(pager, TextView.class, "开始使用").getParent()).performClick();
        d.settle();
        assertTrue(d.front() instanceof LoginActivity);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void leavingTheSplashBeforeItEndsOpensNoOtherScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.USE_CREDENTIALS");
        ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void loginButtonIsEnabledOnlyWithBothPhoneAndPassword() {
        Driver d = new Driver();
        d.start(WelcomeActivity.class);
        assertFalse(d.view("login_rl").isEnabled());
        d.type("login_phone_ed", ADMIN_PHONE);
        assertFalse(d.view("login_rl").isEnabled());
        d.type("login_password_ed", ADMIN_PASSWORD);
        assertTrue(d.view("login_rl").isEnabled());
    }
}
