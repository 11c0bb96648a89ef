/*
 * Plays several roles picked by constructor, and each role reads delegate as its own type: a
 * digest updater with a 4-byte ByteBuffer, a ContentResolver-backed URI fetcher factory, and a
 * WebView web-message listener that forwards to a PostMessageListener. The static log methods pass
 * messages to every registered LogFactory logger. onPostMessage converts the WebView boundary
 * objects, namely the ports, the payload and the reply proxy, into app types before calling the
 * delegate, and it drops payloads of unknown types.
 */
package com.priraren.videoconference;

import android.content.ContentResolver;
import android.net.Uri;
import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public final class WebMessageListenerAdapter implements SourceFactoryProvider, UriFetcherFactory, DigestUpdater, WebMessageListenerBoundaryInterface {
    public static void logInfo(Object... msgs) {
        // Each registered logger receives the same messages, in list order.
        for (LogFactory log: LogFactory.loggers)
            log.logInfo(msgs);
    }

    public static void logWarning(Object... msgs) {
        for (LogFactory log: LogFactory.loggers)
            log.logWarning(msgs);
    }

    public static void logError(Object... msgs) {
        for (LogFactory log: LogFactory.loggers)
            log.logError(msgs);
    }

    public Object delegate;

    public WebMessageListenerAdapter(Object deletegate) {
        this.delegate = deletegate;
    }

    public WebMessageListenerAdapter(int kind) {
        switch (kind) {
            case 2:
                // Scratch buffer used to feed an int into a digest.
                delegate = ByteBuffer.allocate(4);
                return;
            default:
                // Every kind other than 2 gets an empty ThreadLocal.
                delegate = new ThreadLocal<>();
                return;
        }
    }

    public WebMessageListenerAdapter() {}

    @Override
    public void updateDigest(byte[] digestArray, Object object, MessageDigest md) {
        Integer textLength = (Integer) object;
        // A null value leaves the digest untouched, including the key bytes.
        if (textLength != null) {
            md.update(digestArray);

            ByteBuffer buffer = (ByteBuffer) delegate;
            // The buffer is shared, so access is locked. Rewinding to 0 lets putInt refill the
            // same four bytes, which would otherwise overflow on the second call.
            synchronized (delegate) {
                ((Buffer) buffer).position(0);
                // putInt writes big-endian by default, so 258 is fed in as the bytes 0, 0, 1, 2.
                md.update(buffer.putInt(textLength).array());
            }
        }
    }

    @Override
    public LocalFetcher openUri(Uri uri) {
        // delegate must be the ContentResolver passed to the Object constructor.
        return new ContentUriFetcher(
                (ContentResolver) delegate,
                uri,
                1);
    }

    @Override
    public ModelLoader createLoader(MultiLoaderFactory executor) {
        // The argument is not used; the loader wraps this factory.
        return new UriSourceLoader(this);
    }

    @Override
    public String[] getSupportedFeatures() {
        // Both features are reported as supported to the WebView side.
        return new String[]{
                "WEB_MESSAGE_LISTENER",
                "WEB_MESSAGE_ARRAY_BUFFER"
        };
    };

    @Override
    public void onPostMessage(WebView webView, InvocationHandler webMessageObject, Uri sourceOrigin,
                              boolean isMainFrame, InvocationHandler jsReplyProxy) {
        WebMessageBoundaryInterface webMessageBoundaryInterface =
                BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                        WebMessageBoundaryInterface.class, webMessageObject);
        InvocationHandler[] ports = webMessageBoundaryInterface.getPorts();

        PeerHolder[] peerHandlers = new PeerHolder[ports.length];
        // Each raw port becomes a PeerHolder around its support-library interface, in the same
        // order as the ports.
        for (int i = 0; i < ports.length; i++) {
            PeerHolder holder = new PeerHolder();
            holder.port = BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                    WebMessagePortBoundaryInterface.class, ports[i]);
            peerHandlers[i] = holder;
        }

        ReceivedMessage message;
        // Without payload support, only the plain data form of the message is read.
        if (!WebViewFeatureSet.MESSAGE_PAYLOAD.isSupported()) {
            message = new ReceivedMessage(webMessageBoundaryInterface.getData(), peerHandlers);
        } else {
            WebMessagePayloadBoundaryInterface messagePayload =
                    BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                            WebMessagePayloadBoundaryInterface.class,
                            webMessageBoundaryInterface.getMessagePayload());
            int messagePayloadType = messagePayload.getType();
            // 0 carries a string, 1 an array buffer; other types are dropped.
            if (messagePayloadType == 0) {
                message = new ReceivedMessage(messagePayload.getAsString(), peerHandlers);
            } else if (messagePayloadType == 1) {
                message = new ReceivedMessage(messagePayload.getAsArrayBuffer(), peerHandlers);
            } else {
                message = null;
            }
        }
        // When the payload was dropped, the delegate is not called.
        if (message != null) {
            IsomorphicObjectBoundaryInterface jsReplyProxyBoundaryInterface =
                    BoundaryInterfaceReflectionUtil.castToSuppLibClass(
                            JsReplyProxyBoundaryInterface.class, jsReplyProxy);
            // delegate must be a PostMessageListener; it receives the message, the origin, the
            // main-frame flag and this reply proxy.
            ReplyProxyBase replyProxy =
                    (ReplyProxyBase) jsReplyProxyBoundaryInterface.getOrCreatePeer(
                            new ReplyPeerFactory(jsReplyProxyBoundaryInterface, 1));
            ((PostMessageListener) delegate).onPostMessage(
                    webView, message, sourceOrigin, isMainFrame, replyProxy);
        }
    }
}
