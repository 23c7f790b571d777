package com.fenrono.oem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenrono.oem.activity.MainActivity;
import com.fenrono.oem.activity.WelcomeActivity;
import com.fenrono.oem.addwei.CoreServiceCheck;
import com.fenrono.oem.addwei.CustomWeiActivity;
import com.fenrono.oem.util.SPUtils;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;

/**
 * Login on a micro-phone: the core service package is installed and the phone's account holds a
 * token. CoreServiceCheck is a process-wide singleton that adds its interceptor to the app's OkGo client when
 * it is set up on such a phone; these tests set it up again there, and again on an ordinary phone afterwards.
 */
@Config(shadows = WeiLoginTest.CoreServiceAccounts.class)
public class WeiLoginTest extends AppTest {
    /** The phone's accounts, whose core service refuses the token with its JSON {code,message} while refusal is set (a phone not bound). */
    @Implements(AccountManager.class)
    public static class CoreServiceAccounts extends ShadowAccountManager {
        static String refusal;

        @Implementation
        @Override
        protected AccountManagerFuture<Bundle> getAuthToken(Account account, String authTokenType, Bundle options, boolean notifyAuthFailure,
                final AccountManagerCallback<Bundle> callback, Handler handler) {
            if (refusal == null) return super.getAuthToken(account, authTokenType, options, notifyAuthFailure, callback, handler);
            final String message = refusal;
            final AccountManagerFuture<Bundle> refused = new AccountManagerFuture<Bundle>() {
                public boolean cancel(boolean interrupt) { return false; }
                public boolean isCancelled() { return false; }
                public boolean isDone() { return true; }
                public Bundle getResult() throws AuthenticatorException { throw new AuthenticatorException(message); }
                public Bundle getResult(long timeout, TimeUnit unit) throws AuthenticatorException { return getResult(); }
            };
            if (callback != null) handler.post(new Runnable() {
                public void run() { callback.run(refused); }
            });
            return refused;
        }
    }

    private static final String CORE = "com.worken.micro.coreservice";
    private static final String ACCOUNT_TYPE = "com.worken.geeker.account";

    private static Field field(Class<?> cls, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static void setUpCheckAgain() throws Exception {
        field(CoreServiceCheck.class, "serviceCheck").set(null, null);
        CoreServiceCheck.setUpCoreServiceCheck(RuntimeEnvironment.getApplication(), new Handler());
    }

    @Before
    public void microPhone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.USE_CREDENTIALS");
        PackageInfo core = new PackageInfo();
        core.packageName = CORE;
        shadowOf(app.getPackageManager()).installPackage(core);
        Account account = new Account(Build.SERIAL, ACCOUNT_TYPE);
        AccountManager accounts = AccountManager.get(app);
        accounts.addAccountExplicitly(account, null, null);
        accounts.setAuthToken(account, ACCOUNT_TYPE, Driver.backend.issueToken(Driver.backend.store().find("users", 1)));
        setUpCheckAgain();
    }

    @After
    public void ordinaryPhone() throws Exception {
        CoreServiceAccounts.refusal = null;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage(CORE);
        setUpCheckAgain();
    }

    @Test
    public void launchLogsInWithThePhonesAccountAndOpensMain() {
        Application app = RuntimeEnvironment.getApplication();
        String token = AccountManager.get(app).peekAuthToken(new Account(Build.SERIAL, ACCOUNT_TYPE), ACCOUNT_TYPE);
        Driver d = new Driver();
        d.start(WelcomeActivity.class);
        assertTrue(d.front() instanceof MainActivity);
        assertEquals(token, SPUtils.getString(app, "token"));
        assertEquals("13800000000", SPUtils.getString(app, "userMobile"));
        assertEquals("共计：8人", d.text("total_count_user_txt"));
    }

    @Test
    public void pickerShowsTheNotBoundPanelWhileTheCoreServiceRefusesAndTheListOnceItHandsTheToken() {
        Driver d = new Driver();
        CoreServiceAccounts.refusal = "{\"code\":1002,\"message\":\"设备未绑定\"}";
        CustomWeiActivity picker = d.start(CustomWeiActivity.class);
        assertEquals(View.VISIBLE, d.view("have_no_binded_rl").getVisibility());
        assertEquals(View.GONE, d.view("swipe_refresh").getVisibility());

        CoreServiceAccounts.refusal = null;
        d.click("iv_not_binded");
        assertEquals(View.GONE, d.view("have_no_binded_rl").getVisibility());
        RecyclerView rv = (RecyclerView) d.view("recyclerview");
        assertEquals(8, Driver.rows(rv));
        assertTrue(!picker.isFinishing());
    }
}
