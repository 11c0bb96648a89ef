/*
 * Stand-in for the servers the app talks to, which can't be had here: one loopback server on a
 * free port (okhttp's MockWebServer). It is the Remote Config backend (a fetch answers the values
 * of stubs/device/remote-config.json, read anew at each fetch so that a run can change them), the
 * more-apps endpoint (POST index.php with account_name: that account's apps in
 * stubs/device/more-apps.json) and
 * the meeting API: rooms are created with ids like abcd-efgh-ijkl, and a room's sessions tell when
 * it started, and sdk-init-config sends the client to the signalling (Signalling) on this same
 * server. Requests without an Authorization token are refused. The app reaches the server through
 * the videoconference.server setting (README).
 */
package com.priraren.videoconference.device;

import com.priraren.videoconference.ServerSetting;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.OffsetDateTime;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StandInServer extends Dispatcher {
    public static final Path REMOTE_CONFIG = Paths.get("stubs/device/remote-config.json");
    public static final Path MORE_APPS = Paths.get("stubs/device/more-apps.json");
    public final MockWebServer server = new MockWebServer();
    public Path remoteConfig = REMOTE_CONFIG;
    /** Room id to its start time (ISO-8601 with offset). */
    public final Map<String, String> rooms = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    public final Signalling signalling = new Signalling();

    /** Starts the server and points the app's setting at it. */
    public static StandInServer start() throws IOException {
        StandInServer standIn = new StandInServer();
        standIn.server.setDispatcher(standIn);
        standIn.server.start(0);
        System.setProperty(ServerSetting.PROPERTY, standIn.url());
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
            if (path.startsWith("/?roomId=") && "websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
                okhttp3.HttpUrl url = request.getRequestUrl();
                return new MockResponse().withWebSocketUpgrade(signalling.connect(url.queryParameter("roomId"), url.queryParameter("peerId")));
            }
            if (path.endsWith("/namespaces/firebase:fetch")) {
                JSONObject values = new JSONObject(new String(Files.readAllBytes(remoteConfig), StandardCharsets.UTF_8));
                return json(new JSONObject().put("entries", values).put("state", "UPDATE"));
            }
            if (path.endsWith("/index.php") && request.getMethod().equals("POST")) {
                String account = okhttp3.HttpUrl.get("http://form/?" + request.getBody().readUtf8()).queryParameter("account_name");
                JSONArray apps = new JSONObject(new String(Files.readAllBytes(MORE_APPS), StandardCharsets.UTF_8)).optJSONArray(String.valueOf(account));
                return json(new JSONObject().put("DATA", apps == null ? new JSONArray() : apps).put("MESSAGE", apps == null ? "no apps" : "success"));
            }
            String token = request.getHeader("Authorization");
            if ((path.startsWith("/v2/") || path.startsWith("/infra/")) && (token == null || token.isEmpty())) {
                return json(new JSONObject().put("error", "missing token")).setResponseCode(401);
            }
            if (path.equals("/v2/rooms") && request.getMethod().equals("POST")) {
                String roomId = newRoomId();
                rooms.put(roomId, OffsetDateTime.now().toString());
                return json(new JSONObject().put("roomId", roomId));
            }
            if (path.equals("/infra/v1/meetings/sdk-init-config")) {
                JSONArray iceServers = new JSONArray().put(new JSONObject().put("url", "stun:stun.stand-in:3478"));
                JSONObject observability = new JSONObject().put("jwt", "stand-in")
                        .put("traces", new JSONObject().put("enabled", false))
                        .put("logs", new JSONObject().put("enabled", false))
                        .put("metaData", new JSONObject().put("userId", "stand-in"));
                return json(new JSONObject().put("data", new JSONObject().put("baseUrl", "call.stand-in")
                        .put("iceServers", Base64.getEncoder().encodeToString(iceServers.toString().getBytes(StandardCharsets.UTF_8)))
                        .put("observability", observability)));
            }
            if (path.startsWith("/v2/sessions/")) {
                String start = rooms.get(String.valueOf(request.getRequestUrl().queryParameter("roomId")));
                JSONArray data = new JSONArray();
                if (start != null) {
                    data.put(new JSONObject().put("start", start));
                }
                return json(new JSONObject().put("data", data));
            }
        } catch (Exception e) {
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
        return new MockResponse().setResponseCode(404);
    }

    private String newRoomId() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 14; i++) {
            id.append(i == 4 || i == 9 ? '-' : (char) ('a' + random.nextInt(26)));
        }
        return id.toString();
    }

    static MockResponse json(JSONObject body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
    }

    /** Stops the server; the app's hosts are its own again. */
    public void stop() throws IOException {
        server.shutdown();
        System.clearProperty(ServerSetting.PROPERTY);
    }
}
