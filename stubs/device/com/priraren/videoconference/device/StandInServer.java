/*
 * Stand-in for the servers the app talks to, which can't be had here: one loopback server on a
 * free port (okhttp's MockWebServer). So far it is the Remote Config backend: a fetch answers the
 * values of stubs/device/remote-config.json, read anew at each fetch so that a run can change them.
 * The app reaches it through the videoconference.server setting (README).
 */
package com.priraren.videoconference.device;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;

public final class StandInServer extends Dispatcher {
    public static final Path REMOTE_CONFIG = Paths.get("stubs/device/remote-config.json");
    public final MockWebServer server = new MockWebServer();
    public Path remoteConfig = REMOTE_CONFIG;

    public static StandInServer start() throws IOException {
        StandInServer standIn = new StandInServer();
        standIn.server.setDispatcher(standIn);
        standIn.server.start(0);
        return standIn;
    }

    /** The setting's value: http://127.0.0.1:port */
    public String url() {
        return "http://127.0.0.1:" + server.getPort();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath();
        try {
            if (path.endsWith("/namespaces/firebase:fetch")) {
                JSONObject values = new JSONObject(new String(Files.readAllBytes(remoteConfig), StandardCharsets.UTF_8));
                return json(new JSONObject().put("entries", values).put("state", "UPDATE"));
            }
        } catch (Exception e) {
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
        return new MockResponse().setResponseCode(404);
    }

    static MockResponse json(JSONObject body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
    }

    public void stop() throws IOException {
        server.shutdown();
    }
}
