package com.priraren.videoconference;

/**
 * The one setting of the meeting hosts: the system property videoconference.server (for example
 * http://127.0.0.1:8080) points the named hosts at another server. Unset, the URLs stay as named.
 */
public final class ServerSetting {
    public static final String PROPERTY = "videoconference.server";

    /** The URL with its scheme and host replaced by the setting's (wss and ws go with it). */
    public static String resolve(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        int hostStart = url.indexOf("://") + 3;
        int pathStart = url.indexOf('/', hostStart);
        String rest = pathStart < 0 ? "" : url.substring(pathStart);
        String base = server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
        if (url.startsWith("ws")) {
            base = base.replaceFirst("^http", "ws");
        }
        return base + rest;
    }
}
