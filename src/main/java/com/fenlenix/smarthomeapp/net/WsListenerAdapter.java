/*
 * Empty default handlers for connection lifecycle events (start, open, failure, closing, closed,
 * and text or binary messages), so subclasses override only the events they need.
 */
package com.fenlenix.smarthomeapp.net;

import okhttp3.Response;

import okio.ByteString;

public abstract class WsListenerAdapter {

    public void onStarted() {

    }

    public void onOpen(Response response) {

    }

    public void onFailure(Throwable t, Response response) {

    }

    public void onClosed(int code, String reason) {

    }

    public void onClosing(int code, String reason) {

    }

    public void onMessage(String text) {
    }

    public void onBinaryMessage(ByteString bytes) {

    }

}
