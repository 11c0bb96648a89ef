package com.priraren.videoconference;

import android.net.Uri;
import android.webkit.WebView;

import androidx.webkit.WebMessageCompat;

/**
 * Listener for messages posted from a page loaded in a {@link WebView}.
 */
public interface PostMessageListener {
    /**
     * Called when a message arrives.
     *
     * @param view The WebView running the page that posted the message.
     * @param message The posted message.
     * @param targetOrigin The origin of the message.
     * @param isMainFrame Whether the message came from the main frame.
     * @param replyProxy The proxy for replying to the page.
     */
    void onPostMessage(WebView view, WebMessageCompat message,
    Uri targetOrigin, boolean isMainFrame, ReplyProxyBase replyProxy);
}
