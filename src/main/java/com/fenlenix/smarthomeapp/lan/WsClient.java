/*
 * Keeps at most one OkHttp WebSocket to wsUrl and forwards its events to a WsListenerAdapter.
 * connect opens a socket unless one is current. OkHttp's callbacks reach SocketListener, which
 * posts them to the main thread and drops any that come from a socket that is no longer current. A
 * close or failure clears webSocket and, if reconnecting was enabled in the builder and disconnect
 * was not called, schedules connect again after a delay. disconnect cancels scheduled attempts and
 * closes the socket; the webSocket field and manualClose are shared by the public methods and the
 * posted callbacks.
 */
package com.fenlenix.smarthomeapp.lan;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenlenix.smarthomeapp.common.WifiUtil;
import com.fenlenix.smarthomeapp.net.WsListenerAdapter;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * OkHttp WebSocket client that hands every callback to its listener on the main thread and, when
 * asked, reconnects after a failure or a close it did not ask for.
 */
public class WsClient {

    /**
     * Wait between a failure, a close or a missing network and the next connect attempt.
     */
    private static final long RECONNECT_DELAY_MS = 5000;

    private final Context context;
    private final OkHttpClient client;
    private final boolean needReconnect;
    private final String wsUrl;
    /**
     * Runs both the forwarded callbacks and the delayed reconnects, so removing its callbacks in
     * disconnect cancels a pending retry as well.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WsListenerAdapter listener;
    private WebSocket webSocket;
    /**
     * Set by disconnect and cleared by connect; while it is true, reconnect schedules nothing.
     */
    private boolean manualClose;

    private WsClient(Builder builder) {
        context = builder.context;
        client = builder.client != null ? builder.client : new OkHttpClient();
        needReconnect = builder.needReconnect;
        wsUrl = builder.wsUrl;
    }

    /**
     * Must be set before connect().
     */
    public void setListener(WsListenerAdapter listener) {
        this.listener = listener;
    }

    public void connect() {
        // Cleared before the early return below, so any call to connect re-enables reconnecting.
        manualClose = false;
        if (webSocket != null) {
            // A current socket, whether open or still connecting, is kept and no second one is
            // opened.
            return;
        }
        // Runs on every attempt, including each scheduled retry and attempts made without a
        // network.
        listener.onStarted();
        // Without a network the attempt is only put off until the next reconnect.
        if (!WifiUtil.isNetworkAvailable(context)) {
            reconnect();
            return;
        }
        // Callbacks compare themselves against this field when they run on the main thread, so
        // only events from this socket are forwarded.
        webSocket = client.newWebSocket(new Request.Builder().url(wsUrl).build(), new SocketListener());
    }

    public void disconnect() {
        manualClose = true;
        // Cancels pending reconnects and any forwarded callbacks that have not yet run.
        mainHandler.removeCallbacksAndMessages(null);
        if (webSocket != null) {
            // 1000 is the WebSocket normal-closure code. Clearing the field right away makes this
            // socket's later onClosed fail the identity check, so the listener never sees it and
            // no reconnect follows.
            webSocket.close(1000, "disconnect");
            webSocket = null;
        }
    }

    public boolean send(String text) {
        // Returns false when no socket is current, or when OkHttp declines to queue the message,
        // for example once the socket is closing.
        return webSocket != null && webSocket.send(text);
    }

    private void reconnect() {
        if (needReconnect && !manualClose) {
            // connect is posted rather than called, so the retry runs on the main thread after the
            // delay, and a disconnect before then cancels it.
            mainHandler.postDelayed(this::connect, RECONNECT_DELAY_MS);
        }
    }

    /**
     * Posts each callback to the main thread; callbacks of a socket that is no longer the current
     * one (after disconnect or a new connect) are dropped.
     */
    private class SocketListener extends WebSocketListener {

        private void post(WebSocket socket, Runnable callback) {
            mainHandler.post(() -> {
                // Checked when the callback runs on the main thread, not when OkHttp fired it, so
                // a disconnect in between suppresses it.
                if (socket == webSocket) {
                    callback.run();
                }
            });
        }

        @Override
        public void onOpen(WebSocket socket, Response response) {
            post(socket, () -> listener.onOpen(response));
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            post(socket, () -> listener.onMessage(text));
        }

        @Override
        public void onMessage(WebSocket socket, ByteString bytes) {
            post(socket, () -> listener.onBinaryMessage(bytes));
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            // Answers the peer's close with the same code and reason so the closing handshake
            // completes and onClosed follows.
            socket.close(code, reason);
            post(socket, () -> listener.onClosing(code, reason));
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            post(socket, () -> {
                // Cleared before reconnect so the scheduled connect is not stopped by its early
                // return.
                webSocket = null;
                listener.onClosed(code, reason);
                reconnect();
            });
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            post(socket, () -> {
                webSocket = null;
                listener.onFailure(t, response);
                reconnect();
            });
        }
    }

    public static class Builder {
        private final Context context;
        private OkHttpClient client;
        private boolean needReconnect;
        private String wsUrl;

        /**
         * needReconnect defaults to false and client to null, so reconnecting stays off unless
         * setNeedReconnect(true) is called, and build falls back to a new OkHttpClient.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setClient(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public Builder setNeedReconnect(boolean needReconnect) {
            this.needReconnect = needReconnect;
            return this;
        }

        public Builder setWsUrl(String wsUrl) {
            this.wsUrl = wsUrl;
            return this;
        }

        public WsClient build() {
            return new WsClient(this);
        }
    }
}
