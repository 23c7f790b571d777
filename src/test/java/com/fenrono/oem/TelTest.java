package com.fenrono.oem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenrono.oem.activity.CallPhoneRecordActivity;
import com.fenrono.oem.activity.MarketTelQueryActivity;
import com.fenrono.oem.fragment.TelUnkonwFragment;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Marketing > 电话: call-out records, customer call-ins and unknown numbers. */
public class TelTest extends MarketSteps {

    @Test
    public void callOutRecordsAreFilteredByResultAndReplayTheirRecording() {
        Driver d = channel(TEL);
        Activity main = d.front();
        RecyclerView rv = list(d, "market_swipe_view");
        View row = row(rv, rowWith(rv, "market_ocustomer_name_tv", "郑浩"));
        assertEquals("需要技术方案", text(row, "market_otel_location_tv"));
        assertTrue(Driver.find(row, "have_delete_tv").getVisibility() != View.VISIBLE);
        assertTrue(indexOf(rv, "market_ocustomer_name_tv", "陈静") >= 0); // a call not put through

        // replay: the row's recording is played
        final MediaPlayer[] created = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created[0] = player);
        String recording = Driver.backend.url() + "/rec/0006.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording), new ShadowMediaPlayer.MediaInfo(3000, 0));
        assertEquals(1, rowWith(rv, "market_ocustomer_name_tv", "郑浩")); // the first row under the header
        rv.requestLayout(); // the list back at its size on screen, after row() laid it out larger
        d.settle();
        d.click("record_img");
        assertNotNull(created[0]);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(created[0]).getState());
        assertEquals(DataSource.toDataSource(recording), shadowOf(created[0]).getDataSource());

        // filter: 接听 (answered) leaves out the call that was not put through
        tap(d, "market_tel_query_iv");
        assertTrue(d.front() instanceof MarketTelQueryActivity);
        d.click("tel_call_result_tv");
        d.pick(1);
        assertEquals("接听", d.text("tel_call_result_tv"));
        d.click("right_tv");
        rv = (RecyclerView) shown(main, "market_swipe_view");
        assertTrue(indexOf(rv, "market_ocustomer_name_tv", "郑浩") >= 0);
        assertEquals(-1, indexOf(rv, "market_ocustomer_name_tv", "陈静"));

    }

    @Test
    public void tappingACustomerNameShowsOnlyTheirCallsUntilReset() {
        Driver d = channel(TEL);
        RecyclerView rv = list(d, "market_swipe_view");
        int all = rv.getAdapter().getItemCount();
        tapIn(d, row(rv, rowWith(rv, "market_ocustomer_name_tv", "王芳")), "market_ocustomer_name_tv");
        assertEquals(-1, indexOf(rv, "market_ocustomer_name_tv", "郑浩"));
        assertTrue(indexOf(rv, "market_ocustomer_name_tv", "王芳") >= 0);
        tap(d, "market_tel_reset_tv");
        assertEquals(all, rv.getAdapter().getItemCount());
    }

    @Test
    public void customerCallInIsCalledBackThroughTheServer() {
        Driver d = channel(TEL);
        tap(d, "market_falsh_card_ll");
        RecyclerView rv = list(d, "market_swipe_view");
        int calls = Driver.backend.store().table("callLogs").size();
        tapIn(d, row(rv, rowWith(rv, "market_customer_name_tv", "刘强")), "customer_callphone_img");
        press(d, "确定");
        List<Map<String, Object>> logs = Driver.backend.store().table("callLogs");
        assertEquals(calls + 1, logs.size());
        assertEquals("2", String.valueOf(logs.get(logs.size() - 1).get("custId")));
        // the call record page follows once the call has been placed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        d.settle();
        assertTrue(d.front() instanceof CallPhoneRecordActivity);
        // the customer's calls are offered as the call time, and the note is saved
        d.click("call_time_li");
        d.pick(0);
        d.click("right_tv");
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownNumberOpensTheDialerOrBecomesACustomer() {
        Driver d = channel(TEL);
        tap(d, "market_falsh_send_ll");
        RecyclerView rv = list(d, "market_swipe_view");
        Driver.find(row(rv, rowWith(rv, "market_customer_name_tv", "13766660001")), "market_tel_call_iv").performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13766660001", dial.getDataString());

        tapIn(d, row(rv, rowWith(rv, "market_customer_name_tv", "13766660002")), "market_tel_info_iv");
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, indexOf(rv, "market_customer_name_tv", "13766660002"));
        boolean customer = false;
        for (Map<String, Object> c : Driver.backend.store().table("customers")) {
            customer |= "13766660002".equals(c.get("mobile"));
        }
        assertTrue(customer);
    }

    @Test
    public void unknownNumberMadeACustomerIsTheRowRemovedWhenAnotherRowIsTappedBeforeTheReply() {
        Driver d = channel(TEL);
        tap(d, "market_falsh_send_ll");
        RecyclerView rv = list(d, "market_swipe_view");
        Driver.find(row(rv, rowWith(rv, "market_customer_name_tv", "13766660002")), "market_tel_info_iv").performClick();
        // before the reply arrives, the dial button of another row is tapped
        tapIn(d, row(rv, rowWith(rv, "market_customer_name_tv", "13766660001")), "market_tel_call_iv");
        assertEquals(-1, indexOf(rv, "market_customer_name_tv", "13766660002"));
        assertTrue(indexOf(rv, "market_customer_name_tv", "13766660001") >= 0);
    }

    @Test
    public void aRecordingPlayingStopsWhenTheCallRecordsAreLeft() {
        Driver d = channel(TEL);
        list(d, "market_swipe_view");
        final MediaPlayer[] created = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created[0] = player);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Driver.backend.url() + "/rec/0006.mp3"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        d.click("record_img");
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(created[0]).getState());
        Driver.leave(d.front());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(created[0]).getState());
    }

    @Test
    public void leavingRightAfterPullingTheUnknownNumbersDownDoesNotCrash() {
        Driver d = channel(TEL);
        tap(d, "market_falsh_send_ll");
        Activity main = d.front();
        MicroMarketingTest.fragment((FragmentActivity) main, TelUnkonwFragment.class).onRefresh();
        // the user leaves before the pull's delayed reload runs
        Driver.leave(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(main.isDestroyed());
    }
}
