package com.fenrono.oem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fenrono.oem.activity.LoginActivity;
import com.fenrono.oem.activity.MainActivity;
import com.fenrono.oem.util.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Start, login and the session (J-START-SPLASH, J-LOGIN-PWD, J-LOGIN-AGREE, J-SESSION-*). */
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
}
