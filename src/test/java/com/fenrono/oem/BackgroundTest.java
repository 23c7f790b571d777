package com.fenrono.oem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fenrono.oem.activity.LoginActivity;
import com.fenrono.oem.base.MyApplication;
import com.fenrono.oem.receiver.WebsocketService;
import com.fenrono.oem.util.SPUtils;

import com.fenrono.oem.model.Event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The real-time channel and the restart receiver. */
public class BackgroundTest extends AppTest {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    private final List<String> events = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event e) {
        events.add(e.getMsg());
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @Test
    public void socketRegistersShowsConnectedAcksPushesAndTakesCallInfo() {
        Driver d = loginAsAdmin();
        assertNotNull(Driver.service(WebsocketService.class));
        d.await(() -> "连接成功".equals(d.text("web_connect_state_tv")));
        int acks = Driver.backend.store().table("wsAcks").size();
        String push = "{\"id\":\"m-77\",\"type\":3,\"data\":\"{\\\"function\\\":\\\"callNum\\\",\\\"data\\\":"
                + "{\\\"callerNum\\\":\\\"13800000000\\\",\\\"calleeNum\\\":\\\"13811110002\\\",\\\"uuid\\\":\\\"u-9\\\","
                + "\\\"callTime\\\":\\\"2024-05-01 10:00:00\\\",\\\"id\\\":\\\"2\\\"}}\"}";
        assertEquals(1, Driver.backend.pushTo(1, push));
        d.await(() -> Driver.backend.store().table("wsAcks").size() > acks);
        Map<String, Object> ack = Driver.backend.store().table("wsAcks").get(acks);
        assertEquals("m-77", ack.get("msgId"));
        assertEquals("ack", ack.get("rspAction"));
        d.await(() -> events.contains("Notify_Call_Phone")); // posted on the socket thread after the ack
        MyApplication a = MyApplication.getInstance();
        assertEquals("13811110002", a.calleeNum);
        assertEquals("u-9", a.uuid);
        assertEquals("2", a.id);
    }

    @Test
    public void aSessionTheSocketRefusesSendsTheUserBackToLogin() {
        Driver d = loginAsAdmin();
        Driver.backend.revoke(SPUtils.getString(app(), "token"));
        // The service restarts itself when it ends, and registers again with the revoked token.
        Driver.kill(WebsocketService.class);
        d.await(() -> events.contains("goLogin"));
        d.settle();
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(d.front() instanceof LoginActivity);
        assertNull(SPUtils.getString(app(), "token"));
    }

    @Test
    public void aStoppedServiceIsStartedAgainOnlyWhileMainIsOpen() {
        Driver d = loginAsAdmin();
        Driver.kill(WebsocketService.class);
        d.settle();
        assertNotNull(Driver.service(WebsocketService.class));
        MyApplication.getInstance().isMainActivityExist = false;
        Driver.kill(WebsocketService.class);
        d.settle();
        assertNull(Driver.service(WebsocketService.class));
    }
}
