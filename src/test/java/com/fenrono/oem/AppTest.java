package com.fenrono.oem;

import static org.junit.Assert.assertTrue;

import com.fenrono.oem.activity.LoginActivity;
import com.fenrono.oem.activity.MainActivity;
import com.fenrono.oem.activity.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Base of the app's tests: the backend stand-in runs; after each test its screens are closed and the backend's data put back. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The seed's administrator. */
    protected static final String ADMIN_PHONE = "13800000000";
    protected static final String ADMIN_PASSWORD = "123456";
    /** The seed's second user, with few permissions, who has not agreed to the terms yet. */
    protected static final String SALES_PHONE = "13900000000";
    protected static final String SALES_PASSWORD = "abc123";

    @BeforeClass
    public static void backend() throws Exception {
        Driver.startBackend();
    }

    private Snapshot kept;

    @Before
    public void keepBackend() {
        kept = new Snapshot();
    }

    @After
    public void closeScreens() {
        Driver.closeAll();
        kept.restore();
    }

    /** Opens the app from its launcher and logs in on the login screen, as a person would. */
    protected static Driver login(String phone, String password) {
        Driver d = new Driver();
        d.start(WelcomeActivity.class);
        assertTrue(d.front() instanceof LoginActivity);
        d.type("login_phone_ed", phone);
        d.type("login_password_ed", password);
        d.click("login_rl");
        return d;
    }

    /** Logs in as the administrator and returns the driver on MainActivity. */
    protected static Driver loginAsAdmin() {
        Driver d = login(ADMIN_PHONE, ADMIN_PASSWORD);
        assertTrue(d.front() instanceof MainActivity);
        return d;
    }

    /** Logs in as the second seed user, marked in the backend as having agreed to the terms so the prompt does not stop the login, and returns the driver on MainActivity. */
    protected static Driver loginAsSales() {
        Driver.backend.store().find("users", 2).put("isAgreeDisclaimer", 1);
        Driver d = login(SALES_PHONE, SALES_PASSWORD);
        assertTrue(d.front() instanceof MainActivity);
        return d;
    }
}
