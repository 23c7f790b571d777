package com.fenrono.oem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fenrono.oem.activity.LoginActivity;
import com.fenrono.oem.activity.MainActivity;
import com.fenrono.oem.activity.WelcomeActivity;
import com.fenrono.oem.util.SPUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Start, login and the session (J-START-SPLASH, J-LOGIN-PWD, J-LOGIN-AGREE, J-SESSION-*). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    static final String ADMIN_PHONE = "13800000000";
    static final String ADMIN_PASSWORD = "123456";

    @BeforeClass
    public static void backend() throws Exception {
        Driver.startBackend();
    }

    static Driver login(String phone, String password) {
        Driver d = new Driver();
        d.start(WelcomeActivity.class);
        assertTrue(d.front() instanceof LoginActivity);
        d.type("login_phone_ed", phone);
        d.type("login_password_ed", password);
        d.click("login_rl");
        return d;
    }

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
}
