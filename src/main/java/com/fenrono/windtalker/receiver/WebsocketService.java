/*
 * Keeps one WebSocket connection to a fixed server alive for as long as this Android service runs,
 * and turns the server's messages into EventBus events and fields on the application object.
 * onCreate builds the first client and listens for connectivity changes. onOpen sends a
 * registration message, and a reply carrying code "200" arms automatic reconnection through the
 * canReConnectOrNot flag. reconnect, called from onClose, from the network receiver and from the
 * "Notify_Net_Reconnect" event, schedules mReconnectTask on the main-thread Handler. That task
 * swaps in a fresh client. Connection state reaches other components only as WebConnectEvent posts
 * made after a short delay.
 */
package com.fenrono.windtalker.receiver;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.fenrono.windtalker.addwei.CoreServiceCheck;
import com.fenrono.windtalker.base.MyApplication;
import com.fenrono.windtalker.event.WebConnectEvent;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.util.LogUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.framing.Framedata;
import org.java_websocket.framing.PongFrame;
import org.java_websocket.handshake.ServerHandshake;

public class WebsocketService extends Service {
    private WebSocketClient mWebSocketClient;
    /**
     * Becomes true only when the server answers with code "200" and false on any other code or in
     * onDestroy; onClose reconnects only while it is true.
     */
    private boolean canReConnectOrNot = false;
    /**
     * Token sent in the last registration, set in onOpen and compared with MyHttpClient.token in
     * onCreate.
     */
    private String currToken = "";
    /**
     * Values 0 to 2 go both into mStatus and into the WebConnectEvent posts, so subscribers see
     * the same codes.
     */
    private static final int CONNECT_SUCCESS = 0;
    private static final int CONNECT_FAIL = 1;
    private static final int CONNECTING = 2;
    /**
     * Values of the "type" field of WebRegisterMsg: 3 marks an ack of a pushed message and 4 a
     * registration.
     */
    private static final int MESSAGE_TYPE = 3;
    private static final int REGISTER_TYPE = 4;

    private static final String DEF_RELEASE_URL = "ws://203.0.113.10:18088/device/ws";// 外网线上地址
    private static final String DEF_TEST_URL = "ws://203.0.113.10:18089/device/ws";// 外网测试地址
    private static final String url = DEF_RELEASE_URL;

    private static final String TAG = "MyIntentService";
    /**
     * Created while the service is constructed on the main thread, so every posted task, including
     * mReconnectTask, runs on the main thread and not on the socket's thread.
     */
    private Handler mHandler = new Handler();
    private int reconnectCount = 0;
    /**
     * Fixed delay used by reconnect before each attempt.
     */
    private long minInterval = 3000;
    private long maxInterval = 60000;
    private URI uri;
    private int mStatus;

    /**
     * Creates a new client instead of reusing the old one. The new client is assigned before the
     * old one is closed, so the old client's onClose sees this != mWebSocketClient and does not
     * schedule another reconnect.
     */
    private Runnable mReconnectTask = new Runnable() {
        @Override
        public void run() {
            LogUtils.e("准备开始重连-- url: " + url);
            WebSocketClient oldClient = mWebSocketClient;
            mWebSocketClient = new MyWebsocketClient(uri);
            if (oldClient != null) {
                oldClient.close();
            }
            mWebSocketClient.connect();
        }
    };

    public WebsocketService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        LogUtils.e("onCreate...........url...." + url);

        uri = null;
        try {
            uri = new URI(url);
        } catch (URISyntaxException e) {
            LogUtils.e(e);
        }
        // If the URL fails to parse, no client is created and the network receiver is not
        // registered, so the unregisterReceiver in onDestroy then has no matching registration.
        if (null != uri) {
            mWebSocketClient = new MyWebsocketClient(uri);

            // A newly built client is not connecting yet, so this condition holds and connect()
            // runs.
            if (!mWebSocketClient.isConnecting()
                    || !TextUtils.equals(currToken, MyHttpClient.token)) {
                mWebSocketClient.connect();
            }
            // 动态注册网络变化广播
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(receiver, filter);
        }
    }

    /**
     * 设置当前状态
     *
     * @param status
     */
    private void setStatus(int status) {
        mStatus = status;
    }

    // 获取当前状态
    private int getStatus() {
        return mStatus;
    }

    public void disconnect() {
        if (mWebSocketClient != null) {
            mWebSocketClient.close();
        }
    }

    /**
     * Does nothing when no client exists. If the current client is open, it only re-announces
     * success after 300 ms. Otherwise it bumps reconnectCount and, for counts 1 and 2, replaces
     * any pending task with one due in minInterval. Example: with the count at 0, three calls in a
     * row schedule, reschedule, then reset the count to 0 and schedule nothing, and the fourth
     * call schedules again.
     */
    public void reconnect() {
        LogUtils.e("......reconnect......");
        if (mWebSocketClient != null) {
            if (!mWebSocketClient.isOpen()) {
                reconnectCount++;
                setStatus(CONNECTING);
                long reconnectTime = minInterval;
                // 最多连续尝试两次, 之后计数归零
                if (reconnectCount < 3) {
                    // Removing first keeps at most one pending reconnect, so repeated network
                    // broadcasts do not stack attempts.
                    mHandler.removeCallbacks(mReconnectTask);
                    mHandler.postDelayed(mReconnectTask, reconnectTime);
                } else {
                    reconnectCount = 0;
                }
            } else {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new WebConnectEvent(CONNECT_SUCCESS));
                    }
                }, 300);
            }
        }
    }

    /**
     * Called when a connection opens and in onDestroy, so a later failure starts counting from
     * zero.
     */
    private void cancelReconnect() {
        mHandler.removeCallbacks(mReconnectTask);
        reconnectCount = 0;
    }

    class MyWebsocketClient extends WebSocketClient {

        public MyWebsocketClient(URI serverUri) {
            super(serverUri);
        }

        public MyWebsocketClient(URI serverUri, Draft protocolDraft) {
            super(serverUri, protocolDraft);
        }

        public MyWebsocketClient(URI serverUri, Draft protocolDraft, Map<String, String> httpHeaders, int connectTimeout) {
            super(serverUri, protocolDraft, httpHeaders, connectTimeout);
        }

        /**
         * Runs on the socket thread after the handshake. Registration sends the current token and
         * a platform of "micro" or "APP", chosen by CoreServiceCheck.
         */
        @Override
        public void onOpen(ServerHandshake handshakedata) {
            // 向服务器端发送注册数据

            LogUtils.e("onOpen...............");
            WebRegisterMsg msg = new WebRegisterMsg();
            msg.setSys("geeker");
            msg.setToken(MyHttpClient.token);
            // Recorded here so the token actually registered is the one kept.
            currToken = MyHttpClient.token;
            msg.setType(REGISTER_TYPE);

            boolean checkMicService = CoreServiceCheck.get().checkCoreService();
            if (checkMicService) {
                msg.setPlatform("micro");
            } else {
                msg.setPlatform("APP");
            }

            String jsonMsg = new Gson().toJson(msg);
            LogUtils.e("send register msg");
            mWebSocketClient.send(jsonMsg);
            setStatus(CONNECT_SUCCESS);
            cancelReconnect();
        }

        /**
         * A message may carry a pushed command (id and data), a registration result (code), or
         * both, and each part is handled in turn.
         */
        @Override
        public void onMessage(String message) {
            LogUtils.e("onMessage......" + message);
            String id;
            String code;
            WebRegisterMsg msg = new Gson().fromJson(message, WebRegisterMsg.class);
            id = msg.getId();
            // Every message with an id is acked by echoing that id back with rspAction "ack",
            // before its data is parsed.
            if (!TextUtils.isEmpty(id)) {
                WebRegisterMsg rebackMsg = new WebRegisterMsg();
                rebackMsg.setType(MESSAGE_TYPE);
                rebackMsg.setId(id);
                rebackMsg.setRspAction("ack");
                String jsonMsg = new Gson().toJson(rebackMsg);
                LogUtils.e("message jsonMsg == " + jsonMsg);
                mWebSocketClient.send(jsonMsg);

                String data = msg.getData();
                // The data field is itself a JSON string and is parsed a second time as
                // AxCallData. Only the "callNum" function is acted on, by copying the five call
                // fields into the application before the event is posted.
                if (!TextUtils.isEmpty(data)) {
                    AxCallData axCallData = new Gson().fromJson(data,
                            AxCallData.class);
                    if(null != axCallData && "callNum".equals(axCallData.getFunction())){
                        MyApplication myApplication = MyApplication.getInstance();
                        myApplication.callerNum = axCallData.getData().getCallerNum();
                        myApplication.calleeNum = axCallData.getData().getCalleeNum();
                        myApplication.uuid = axCallData.getData().getUuid();
                        myApplication.callTime = axCallData.getData().getCallTime();
                        myApplication.id = axCallData.getData().getId();

                        LogUtils.e("......axCallData = " + axCallData);
                        Event eventObj = new Event("Notify_Call_Phone");
                        EventBus.getDefault().post(eventObj);
                    }
                }
            }
            code = msg.getCode();
            LogUtils.e("...code ==== " + code);
            if (!TextUtils.isEmpty(code)) {
                // Any code other than "200" disables auto-reconnect. "401" additionally sends the
                // app to login, after any fault message has been toasted.
                if ("200".equals(code)) {
                    canReConnectOrNot = true;
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new WebConnectEvent(CONNECT_SUCCESS));
                        }
                    }, 500);
                } else {
                    canReConnectOrNot = false;
                    String faultMessage = msg.getMessage();
                    // 弹错误
                    if (!TextUtils.isEmpty(faultMessage)) {
                        Event eventObj = new Event("Notify_Toast_Fault");
                        eventObj.setName(faultMessage);
                        EventBus.getDefault().post(eventObj);
                    }
                    if ("401".equals(code)) {
                        Event eventObj = new Event("goLogin");
                        EventBus.getDefault().post(eventObj);
                    }
                }
            }
        }

        @Override
        public void onWebsocketPing(WebSocket conn, Framedata f) {
            super.onWebsocketPing(conn, f);
            LogUtils.e("onPing...............");
            mWebSocketClient.sendFrame(new PongFrame());
        }

        @Override
        public void onWebsocketPong(WebSocket conn, Framedata f) {
            super.onWebsocketPong(conn, f);
            LogUtils.e("......onPong........");
        }

        /**
         * Fires for every client, including replaced ones. Only the current client may trigger
         * reconnect, but every close still posts CONNECT_FAIL after 500 ms.
         */
        @Override
        public void onClose(int code, String reason, boolean remote) {
            LogUtils.e("onClose......." + reason + "/...canReConnectOrNot == " + canReConnectOrNot);
            if (canReConnectOrNot && this == mWebSocketClient) {
                setStatus(CONNECT_FAIL);
                reconnect();
            }
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new WebConnectEvent(CONNECT_FAIL));
                }
            }, 500);
        }

        /**
         * Only reports failure; reconnection is left to onClose.
         */
        @Override
        public void onError(Exception ex) {
            LogUtils.e("onError..............." + ex.getMessage());
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new WebConnectEvent(CONNECT_FAIL));
                }
            }, 500);
        }
    }

    private boolean isNetConnect(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Any change to a connected or connecting network calls reconnect, which only re-announces
     * success if the socket is already open.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            boolean isconnect = false;
            // 网络连接状态发生变化
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager
                    .getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                isconnect = true;
            }
            LogUtils.e("......web...isconnect === " + isconnect);
            if(isconnect){
                reconnect();
            }
        }
    };


    /**
     * Other components can ask for a reconnect by posting an Event whose msg is
     * "Notify_Net_Reconnect"; this runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if (event.getMsg().equals("Notify_Net_Reconnect")) {
            LogUtils.e("网络重新连接");
            reconnect();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, START_STICKY, startId);
    }

    /**
     * The restart broadcast is posted first, on the main-thread Handler, so it is sent 300 ms
     * after teardown. canReConnectOrNot is cleared before close() so the closing client's onClose
     * does not schedule a reconnect.
     */
    @Override
    public void onDestroy() {
        mHandler.postDelayed(postRestartService,300);
        super.onDestroy();

        LogUtils.e("onDestory............");
        EventBus.getDefault().unregister(this);
        cancelReconnect();
        if (null != mWebSocketClient) {
            LogUtils.e("onDestory............onClose");
            canReConnectOrNot = false;
            mWebSocketClient.close();
        }

        unregisterReceiver(receiver);
    }

    /**
     * Sends an implicit broadcast with a fixed action string, for a receiver registered elsewhere,
     * to start the service again.
     */
    Runnable postRestartService = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent("com.geeker.restart.service");
            sendBroadcast(intent);
        }
    };
}
