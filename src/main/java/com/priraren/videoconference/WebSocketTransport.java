/*
 * Opens the signalling WebSocket through the shared HttpExecutor client and passes open, text and
 * failure events to a MessagingStore and its listener. Sends and the close are posted to a
 * dedicated handler thread, so they run one at a time in the order they were called. The closed
 * flag makes close run once and keeps a locally closed socket from being reported as disconnected
 * or failed.
 */
package com.priraren.videoconference;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.CountDownLatch;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/** The signalling WebSocket; sends and closes run on its own thread. */
public final class WebSocketTransport {
    public final String url;
    public final Handler handler;
    public WebSocket socket;
    public boolean closed;

    public WebSocketTransport(String url) {
        this.url = ServerSetting.resolve(url);
        // One thread per transport, started here and ended by close.
        HandlerThread thread = new HandlerThread("protoo-transport");
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    public void connect(MessagingStore store) {
        socket = HttpExecutor.client.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                store.listener.onConnected();
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                store.onMessage(text);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // The server closes: the close is answered so that the socket ends.
                webSocket.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                if (!closed) {
                    store.listener.onDisconnected();
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                if (!closed) {
                    store.listener.onFailed();
                }
            }
        });
    }

    public void send(String text) {
        handler.post(new DispatchTask(24, this, text));
    }

    public void close() {
        if (closed) {
            return;
        }
        CountDownLatch latch = new CountDownLatch(1);
        handler.post(new DispatchTask(23, this, latch));
        // quitSafely still runs messages already queued and due, so earlier sends and the posted
        // close run before the thread stops; anything posted after that is not run.
        closed = true;
        handler.getLooper().quitSafely();
    }
}
