/*
 * Serves as one of several unrelated objects depending on which constructor built it, and reuses
 * the exporter, tracer and rootSpan fields for whatever that role needs. The JSON constructor,
 * reached through getInstance, sets up OpenTelemetry tracing to an OTLP HTTP endpoint along with a
 * root span for the room and peer. trace, traceAutoComplete and addAttribute then create and
 * annotate child spans, stamped with the static roomId and peerId. The int constructor makes a
 * change tracker read by consumeChanges, and the DiskCache constructor makes an entry editor used
 * by getFile and commit. Each method casts the fields to the types of its own role, so it expects
 * an object built by the matching constructor.
 */
package com.priraren.videoconference;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import io.opentelemetry.api.common.AttributeKey;
import io.opentelemetry.api.common.Attributes;
import io.opentelemetry.api.trace.propagation.W3CTraceContextPropagator;
import io.opentelemetry.context.propagation.ContextPropagators;
import io.opentelemetry.exporter.otlp.http.trace.OtlpHttpSpanExporter;
import io.opentelemetry.sdk.OpenTelemetrySdk;
import io.opentelemetry.sdk.resources.Resource;
import io.opentelemetry.sdk.trace.SdkTracerProvider;
import io.opentelemetry.sdk.trace.export.BatchSpanProcessor;

import org.json.JSONObject;

public final class VideoSdkTelemetry {

    // object of VideoSdkTelemetry
    public static volatile VideoSdkTelemetry instance = null;
    // roomId
    public static String roomId;

    // peerId
    public static String peerId;

    // trace whether is enable or disable.
    public boolean enabled = false;
    /**
     * Holds the tracer provider, a BoundTask, the MetadataStore, the per-slot result array or the
     * DiskCache, according to the constructor.
     */
    public Object exporter = null;
    /**
     * Holds the SpanTracer, the TaskSettings, an AtomicMarkableReference around a BoundedKeyMap,
     * the per-slot counts or the CacheEntry, according to the constructor.
     */
    public Object tracer = null;
    /**
     * Holds the root span, the TaskSource, an AtomicReference starting at null, the previous
     * per-slot states or the written flags, according to the constructor.
     */
    public Object rootSpan = null;

    /**
     * Any exception is logged and swallowed, so the object is still returned, with telemetry off.
     * Other state already set stays as it is.
     */
    public VideoSdkTelemetry(String roomId, String peerId, String file, JSONObject payload, JSONObject userInfo) {
        // The tracer scope defaults to the peer id and falls back to an empty name when that id is
        // null or empty.
        String scopeName = peerId;
        try {
            enabled = payload.optBoolean("enabled");
            String pbEndPoint = payload.optString("pbEndPoint");

            // Tracing is set up only when the payload turns it on and names an endpoint; otherwise
            // no tracer or root span is created.
            if (enabled && !pbEndPoint.isEmpty()) {
                // The ids are stored in static fields shared by every instance, and the trace
                // methods read them to stamp each span.
                VideoSdkTelemetry.roomId = roomId;
                VideoSdkTelemetry.peerId = peerId;

                // Resource describing this SDK as the telemetry service.
                Resource defaultResource = Resource.getDefault();
                Resource resource = defaultResource.merge(Resource.create(
                        Attributes.of(AttributeKey.stringKey("service.name"), "videosdk-otel", AttributeKey.stringKey("service.version"), "0.0.1")));

                // Exporter sending spans to pbEndPoint with the Authorization header.
                OtlpHttpSpanExporter spanExporter = OtlpHttpSpanExporter.builder()
                        .setEndpoint(pbEndPoint)
                        .addHeader("Authorization", file)
                        .build();

                // Batches spans before they are handed to the exporter.
                TimeUnit unit = TimeUnit.MILLISECONDS;
                // 5000 ms between scheduled exports.
                BatchSpanProcessor batchProcessor = BatchSpanProcessor.builder(spanExporter)
                        .setScheduleDelay(5000L, unit)
                        .setMaxQueueSize(2048)
                        .setMaxExportBatchSize(512)
                        .setExporterTimeout(30000L, unit)
                        .build();

                // Create the tracer provider that feeds the batch processor.
                // Despite its name, exporter holds the tracer provider here.
                exporter = SdkTracerProvider.builder()
                        .addSpanProcessor(batchProcessor)
                        .setResource(resource)
                        .build();

                // Create the telemetry SDK around the tracer provider.
                OpenTelemetrySdk sdk = OpenTelemetrySdk.builder()
                        .setTracerProvider((SdkTracerProvider) exporter)
                        .setPropagators(ContextPropagators.create(W3CTraceContextPropagator.getInstance()))
                        .build();

                // Create a tracer named after the peer.
                if (peerId == null || peerId.isEmpty()) {
                    scopeName = "";
                }
                tracer = new SpanTracer(sdk.getTracer(scopeName));
                // The root span's name combines the ids; for example, room r1 and peer p2 give
                // room_r1_peer_p2_sdk_android. This span becomes the default parent for later
                // spans.
                rootSpan = ((SpanTracer) tracer).spanBuilder(
                        "room_" + roomId + "_peer_" + peerId + "_sdk_android"
                )
                    .setAttribute("roomId", roomId)
                    .setAttribute("peerId", peerId)
                    .setAttribute("sdkName", "android")
                    .setAttribute("userId", userInfo.optString("userId"))
                    .setAttribute("email", userInfo.optString("email"))
                    .startSpan();

                ((StateChain) rootSpan).flush();
            }
        } catch (Exception e) {
            // A setup that failed leaves telemetry off, with no tracer to use.
            enabled = false;
            // The failure goes both to the remote log and to the local warning log.
            RemoteLogger.sendLog("Error in VideoSDKTelemetry  \n " + e.getMessage(), "DEBUG");
            LogFactory.tag("Videosdk").logWarning(e.getMessage());
        }
    }

    public VideoSdkTelemetry(TaskSource source, TaskSettings settings) {
        // Task role: the BoundTask gets this object and 1, and the source and settings are kept in
        // the other two fields.
        exporter = new BoundTask(this, 1);
        rootSpan = source;
        tracer = settings;
    }

    public VideoSdkTelemetry(MetadataStore store, boolean isInternal) {
        exporter = store;
        rootSpan = new AtomicReference<>(null);
        enabled = isInternal;
        // Internal stores build their key map with 8192 and others with 1024, enabled records
        // whether the store is internal, and the marked reference starts unmarked.
        BoundedKeyMap keyMap = new BoundedKeyMap(isInternal ? 8192 : 1024);
        tracer = new AtomicMarkableReference<>(keyMap, false);
    }

    public VideoSdkTelemetry(int count) {
        // Change-tracker role: three arrays with one slot per tracked item, all starting at zero
        // or false.
        tracer = new long[count];
        rootSpan = new boolean[count];
        exporter = new int[count];
    }

    public VideoSdkTelemetry(DiskCache cache, CacheEntry entry) {
        exporter = cache;
        tracer = entry;
        // Editor role: written flags are only needed for an entry that is not yet readable, with
        // one flag per cache value.
        rootSpan = entry.readable ? null : new boolean[cache.valueCount];
    }

    public static VideoSdkTelemetry getInstance(String roomId, String peerId, String file, JSONObject hashMap, JSONObject userInfo) {
        // Unlocked fast path; the volatile field makes a published instance visible to other
        // threads.
        if (instance == null) {
            synchronized (VideoSdkTelemetry.class) {
                // An instance is made only when every argument is non-null and both JSON objects
                // have entries. For example, an empty userInfo leaves instance null, so this call
                // returns null and a later call can try again.
                if (roomId != null && peerId != null && file != null && hashMap != null && hashMap.length() != 0 && userInfo != null
                        && userInfo.length() != 0) {
                    instance = new VideoSdkTelemetry(roomId, peerId, file, hashMap , userInfo);
                }
            }
        }
        return instance;
    }

    public void traceAutoComplete(
            String spanName, HashMap keyValuesMap, StateChain parent, SpanStatus logLevel,
            String textMessage) {
        if (enabled) {
            // checking parent span is null or not if parent is null assign rootSpan to the parent.
            if (parent == null) {
                // Spans given no parent hang under the root span.
                parent = (StateChain) rootSpan;
            }

            try {
                // The span is started as a child of parent within the current context.
                StateChain partnerSpan = ((SpanTracer) tracer)
                        .spanBuilder(spanName)
                        .setParent(((TraceContext) ContextStorage.current())
                                .with(parent))
                        .startSpan();

                if (partnerSpan != null) {
                    // adding attributes to the created span.
                    if (keyValuesMap != null) {
                        Set<Map.Entry> attributes = keyValuesMap.entrySet();

                        for (Map.Entry pair : attributes) {
                            // Keys and values are turned into text with toString, so a null key or
                            // value throws, and the catch below logs it.
                            partnerSpan.setString(pair.getKey().toString(), pair.getValue().toString());
                        }
                    }

                    // Room, peer and SDK name are added after the map's entries on every span.
                    partnerSpan.setString("roomId", roomId);
                    partnerSpan.setString("peerId", peerId);
                    partnerSpan.setString("sdkName", "android");

                    if (logLevel != null) {
                        partnerSpan.withAttribute(logLevel, textMessage);
                    }

                    // Unlike trace, this method flushes the span here and gives the caller nothing
                    // back to extend.
                    partnerSpan.flush();
                }
            } catch (Exception e) {
                RemoteLogger.sendLog("Error in VideoSDKTelemetry :: traceAutoComplete() \n " + e.getMessage(), "DEBUG");
                LogFactory.tag("VideoSDK").logWarning(e.getMessage());
            }
        }
    }

    /**
     * Unlike traceAutoComplete, the span is returned without being flushed. It is null when
     * disabled or on failure.
     */
    public StateChain trace(
            String spanName,
            HashMap keyValuesMap, StateChain parent) {
        StateChain span = null;

        if (enabled) {
            // checking parent span is null or not if parent is null assign rootSpan to the parent.
            if (parent == null) {
                // Look up the span stored in the current context (keys and values alternate).
                TraceContext context = (TraceContext) ContextStorage.current();
                ContextKey contextKey = SpanContextKeys.SPAN;

                // Context entries alternate key then value, so only even indexes are compared and
                // each value sits one place after its key.
                int i = 0;
                Object value = null;
                while (true) {
                    Object[] objArr = context.entries;
                    if (i >= objArr.length) {
                        break;
                    }
                    if (objArr[i] == contextKey) {
                        value = objArr[i + 1];
                        break;
                    }
                    i += 2;
                }
                parent = (StateChain) value;
                if (parent == null) {
                    // With no span in the context, the invalid span stands in.
                    parent = PropagatedSpan.INVALID;
                }

                // A context span whose id is the all-zero literal is swapped for the root span as
                // parent.
                if (parent == null || ((ImmutableSpanContext) parent.snapshot()).spanId == "0000000000000000") {
                    parent = (StateChain) rootSpan;
                }
            }

            try {
                span = ((SpanTracer) tracer)
                        .spanBuilder(spanName)
                        .setParent(((TraceContext) ContextStorage.current())
                                .with(parent))
                        .startSpan();

                if (span != null) {
                    // adding attributes to the created span.
                    if (keyValuesMap != null) {
                        Set<Map.Entry> attributes = keyValuesMap.entrySet();

                        for (Map.Entry pair : attributes) {
                            span.setString(pair.getKey().toString(), pair.getValue().toString());
                        }
                    }

                    span.setString("roomId", roomId);
                    span.setString("peerId", peerId);
                    span.setString("sdkName", "android");
                } // end of if condition.
            } // end of try block.
            catch (Exception e) {
                RemoteLogger.sendLog("Error in VideoSDKTelemetry :: trace() \n " + e.getMessage(), "DEBUG");
                LogFactory.tag("VideoSDK").logWarning(e.getMessage());
            }
        } // end of enabled if condition

        return span;
    }

    public void addAttribute(StateChain partnerSpan, SpanStatus logLevel,
                             String textMessage) {
        if (enabled) {
            // partnerSpan must be non-null; it is annotated and flushed only while enabled is
            // true.
            partnerSpan.withAttribute(logLevel, textMessage);
            partnerSpan.flush();
        }
    }

    // Per slot: 1 when it became positive, 2 when it stopped being positive, 0 when unchanged.
    public int[] consumeChanges() {
        synchronized (this) {
            // enabled acts as a pending flag here: it is cleared after each scan, so a second call
            // returns null until the flag is set again.
            if (!enabled) {
                return null;
            }
            int i = 0;
            for (long sizeChange : (long[]) tracer) {
                // Trace: counts {3, 0} with previous states {false, true} give results {1, 2} and
                // new states {true, false}.
                boolean nowEnabled = sizeChange > 0;
                if (nowEnabled != ((boolean[]) rootSpan)[i]) {
                    ((int[]) exporter)[i] = nowEnabled ? 1 : 2;
                } else {
                    ((int[]) exporter)[i] = 0;
                }
                ((boolean[]) rootSpan)[i] = nowEnabled;
                i++;
            }
            enabled = false;
            // Callers get a copy, so the next scan can reuse the stored result array without
            // changing what they hold.
            return ((int[]) exporter).clone();
        }
    }

    public File getFile() {
        // Locking on the cache serializes this call with the other edits of that cache.
        synchronized ((DiskCache) exporter) {
            CacheEntry updater = (CacheEntry) tracer;
            // Throws if this editor is no longer the entry's current one.
            if (updater.currentEditor != this) {
                throw new IllegalStateException();
            }
            if (!updater.readable) {
                ((boolean[]) rootSpan)[0] = true; // Mark edited.
            }
            File result = updater.dirtyFiles[0];
            ((DiskCache) exporter).directory.mkdirs();
            return result;
        }
    }

    public void commit() throws IOException {
        // Hands this editor to DiskCache.completeEdit with false as its flag.
        DiskCache.completeEdit((DiskCache) exporter, this, false);
    }
}
