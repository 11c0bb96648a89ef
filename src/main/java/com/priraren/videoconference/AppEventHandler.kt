/*
 * Bundles several unrelated roles into one class; whichever constructor runs fills the two untyped
 * slots, primaryValue and secondaryValue, and kind records which constructor ran. Each method
 * casts the slots to the types its own role needs, so it works only on an instance built for that
 * role; a mismatch throws ClassCastException. The FragmentManager constructor pairs a callback
 * list with the manager for the dispatchOn methods. The WorkDatabase constructor pairs the
 * database with a PreferenceDao for getLongPreference and updatePreference, and the trimmer-array
 * constructor pairs trimmers with a fallback for trimStackTrace. The network, toast and bitmap
 * callbacks rely on the general constructors to place an activity, ImageCompressor, encoder or
 * callback in the slots.
 */
package com.priraren.videoconference

import android.content.Context
import android.database.Cursor
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.room.RoomSQLiteQuery
import androidx.work.impl.WorkDatabase
import com.priraren.videoconference.Common.Activity.StartMeetingActivity
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

class AppEventHandler : FileResourceEncoder, StackTraceTrimmer, RequestBuilder, JsMessageHandler, MeetingApiCallback {
    /**
     * Fixed by the constructor; within this class only toString reads it, to choose the kind-9
     * format.
     */
    @JvmField
    val kind: Int

    /**
     * First collaborator of the active role, such as the callback list, the WorkDatabase, the
     * trimmer array or the activity; every method casts it without a type check.
     */
    @JvmField
    var primaryValue: Any? = null

    /**
     * Second collaborator of the active role, such as the FragmentManager, the PreferenceDao, the
     * fallback trimmer or a callback to forward results to.
     */
    @JvmField
    var secondaryValue: Any? = null

    /**
     * Lets callers fill both slots directly for roles that have no dedicated constructor, such as
     * the network and bitmap callbacks.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primaryValue = primary
        this.secondaryValue = secondary
    }

    /**
     * Leaves secondaryValue null, so only methods that read primaryValue alone, like showResponse
     * or onMessageReceived, can run on such an instance.
     */
    constructor(primary: Any?, kind: Int) {
        this.kind = kind
        this.primaryValue = primary
        this.secondaryValue = null
    }

    /**
     * Starts kind 6 with an empty HashMap in each slot.
     */
    constructor() {
        this.kind = 6
        this.primaryValue = HashMap<Any?, Any?>()
        this.secondaryValue = HashMap<Any?, Any?>()
    }

    /**
     * The PreferenceDao is built over the same database, so updatePreference writes and
     * getLongPreference reads go through one WorkDatabase.
     */
    constructor(database: WorkDatabase) {
        this.kind = 0
        this.primaryValue = database
        this.secondaryValue = PreferenceDao(database, 1)
    }

    /**
     * The FallbackTrimmer in secondaryValue is used by trimStackTrace when no trimmer in the array
     * brings the trace down to 1024 frames.
     */
    constructor(trimmers: Array<StackTraceTrimmer>) {
        this.kind = 7
        this.primaryValue = trimmers
        this.secondaryValue = FallbackTrimmer(2)
    }

    /**
     * Only secondaryValue is set here; primaryValue keeps its null default.
     */
    constructor(row: ValueRow) {
        this.kind = 9
        this.secondaryValue = row
    }

    /**
     * Keeps the error in secondaryValue with primaryValue null.
     */
    constructor(error: NetworkError) {
        this.kind = 1
        this.primaryValue = null
        this.secondaryValue = error
    }

    /**
     * A CopyOnWriteArrayList iterator walks a snapshot, so entries added or removed while a
     * callback runs do not disturb the current dispatch loop.
     */
    constructor(manager: FragmentManager) {
        this.kind = 5
        this.primaryValue = CopyOnWriteArrayList<LifecycleCallbackEntry>()
        this.secondaryValue = manager
    }

    /**
     * The event goes to this manager's entries; with onlyRecursive, only to the recursive ones.
     */
    fun dispatchOnFragmentDestroyed(f: Fragment, onlyRecursive: Boolean) {
        // All dispatch methods share this pattern: entries are visited in list order, the manager
        // from secondaryValue goes first in every callback, and a callback that throws stops the
        // remaining entries.
        val pm = secondaryValue as FragmentManager
        (primaryValue as java.util.concurrent.CopyOnWriteArrayList<*>).iterator()
            .forEach { element ->
            element as LifecycleCallbackEntry
            // With onlyRecursive false every entry is called; with true, non-recursive entries are
            // skipped, e.g. entries A (recursive) and B (not) give only A.
            if (!onlyRecursive || (element.isRecursive)) {
                element.callback.onFragmentDestroyed(pm, f)
            }
        }
    }

    /**
     * Creates an empty file named by primaryValue in the MarkerStorage directory; an existing file
     * is left as it is, and an IOException is only logged, so the caller never sees the failure.
     */
    fun createMarkerFile() {
        val s = primaryValue as String
        try {
            val markerStorage = secondaryValue as MarkerStorage
            File(markerStorage.directory as File?, s).createNewFile()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + s, e)
        }
    }

    /**
     * A trace of up to 1024 frames comes back unchanged, as the same array.
     */
    override fun trimStackTrace(stacktrace: Array<StackTraceElement>): Array<StackTraceElement>? {
        if (stacktrace.size <= 1024) {
            return stacktrace;
        }

        // Each trimmer works on the original trace until a result fits the limit; otherwise the fallback trims it.
        var limitedStacktrace = stacktrace;
        for (s in (primaryValue as Array<StackTraceTrimmer>)) {
            // E.g. 3000 frames with trimmers returning 2000 then 900: after the second call this
            // check passes, so any later trimmer is skipped and 900 frames are returned.
            if (limitedStacktrace.size <= 1024) {
                break;
            }
            limitedStacktrace = s.trimStackTrace(stacktrace);
        }
        // Reached when the array is empty or every result still exceeds 1024; the fallback trims
        // the last trimmer's result, not the original trace.
        if (limitedStacktrace.size > 1024) {
            limitedStacktrace = (secondaryValue as FallbackTrimmer).trim(limitedStacktrace);
        }
        return limitedStacktrace;
    }

    fun dispatchOnFragmentActivityCreated(
        f: Fragment,
        savedInstanceState: Bundle?,
        onlyRecursive: Boolean
    ) {
        // savedInstanceState is passed as given, possibly null, to every selected entry.
        val pm = secondaryValue as FragmentManager
        ((primaryValue as java.util.concurrent.CopyOnWriteArrayList<*>)).iterator()
            .forEach { element ->
            element as LifecycleCallbackEntry
            if (!onlyRecursive || element.isRecursive) {
                element.callback.onFragmentActivityCreated(
                    pm, f, savedInstanceState
                )
            }
        }
    }

    /**
     * Takes the bitmap out of the cached BitmapDrawable, wraps it with the BitmapCache from
     * primaryValue and returns whatever the encoder in secondaryValue reports; a resource that is
     * not a BitmapDrawable fails the cast.
     */
    override fun writeBitmap(bitmap: Any, bitmapFile: File, spec: ResourceOptions): Boolean {
        val w = bitmap as CachedResource;
        val bitmapResource = BitmapWrapper((w.get() as BitmapDrawable).bitmap, primaryValue as BitmapCache)
        return (secondaryValue as FileResourceEncoder).writeBitmap(bitmapResource, bitmapFile, spec)
    }

    fun dispatchOnFragmentCreated(
        f: Fragment,
        savedInstanceState: Bundle?,
        onlyRecursive: Boolean
    ) {
        val pm = secondaryValue as FragmentManager
        (primaryValue as java.util.concurrent.CopyOnWriteArrayList<*>).iterator()
            .forEach { element ->
            element as LifecycleCallbackEntry
            if (!onlyRecursive || element.isRecursive) {
                element.callback.onFragmentCreated(pm, f, savedInstanceState)
            }
        }
    }

    fun dispatchOnFragmentAttached(
        f: Fragment,
        onlyRecursive: Boolean
    ) {
        val pm = secondaryValue as FragmentManager
        // This manager's callbacks all receive the fragment's context.
        val context = f.requireContext()


        (primaryValue as java.util.concurrent.CopyOnWriteArrayList<*>).iterator()
            .forEach { element ->
            element as LifecycleCallbackEntry
            if (!onlyRecursive || (element.isRecursive)) {
                element.callback.onFragmentAttached(pm, f, context)
            }
        }
    }

    /**
     * The toast's Context is the payload of the ImageCompressor in primaryValue, and the error's
     * message is shown as is.
     */
    override fun onMessageReceived(anError: NetworkError) {
        anError.printStackTrace()
        ToastUtils.showToast((primaryValue as ImageCompressor).payload as Context?, anError.message)
    }

    override fun onJsonReply(response: JSONObject) {
        val requestRoomCreation = primaryValue as ImageCompressor;
        try {
            // Only the "start" field of the first element of "data" is used. A missing key, an
            // empty array or an unparsable time lands in the catch, which reports the meeting id
            // as invalid.
            val roomInfo = (response["data"] as JSONArray).getJSONObject(0)["start"].toString()
            val fmt = DateTimeFormatter.ISO_OFFSET_DATE_TIME.withZone(ZoneId.systemDefault())
            val endTime = (fmt.parse(roomInfo, IsoTimeQuery()) as Instant)
            val untilVideo = Duration.between(Instant.now(), endTime)
            // untilVideo runs from now to the parsed start; e.g. a start 90.5 s ahead gives 90500
            // ms, stored as 90 seconds in quality, while a start already past stores 0.
            if (!untilVideo.isNegative) {
                requestRoomCreation.quality = (untilVideo.toMillis()/1000).toInt();
            } else {
                requestRoomCreation.quality = 0;
            }
            (secondaryValue as MeetingApiCallback).requestRoomCreation(requestRoomCreation.quality)
        } catch (e: Exception) {
            // The catch also covers the callback's requestRoomCreation, so an exception thrown
            // there is reported as an invalid meeting id too, with the whole reply as text.
            e.printStackTrace()
            (secondaryValue as MeetingApiCallback).onInvalidMeetingId(response.toString())
        }
    }

    fun dispatchOnFragmentDetached(
        f: Fragment,
        onlyRecursive: Boolean
    ) {
        val pm = secondaryValue as FragmentManager
        (primaryValue as java.util.concurrent.CopyOnWriteArrayList<*>).iterator()
            .forEach { element ->
            element as LifecycleCallbackEntry
            if (!onlyRecursive || (element.isRecursive)) {
                element.callback.onFragmentDetached(pm, f)
            }
        }
    }

    fun dispatchOnFragmentPaused(f: Fragment, onlyRecursive: Boolean) {
        val pm = secondaryValue as FragmentManager
        (primaryValue as java.util.concurrent.CopyOnWriteArrayList<*>).iterator()
            .forEach { element ->
            element as LifecycleCallbackEntry
            if (!onlyRecursive || (element.isRecursive)) {
                element.callback.onFragmentPaused(pm, f)
            }
        }
    }

    fun dispatchOnFragmentPreAttached(
        f: Fragment,
        onlyRecursive: Boolean
    ) {
        val pm = secondaryValue as FragmentManager
        // requireContext throws IllegalStateException when the fragment has no context, before any
        // entry is called.
        val context = f.requireContext()

        (primaryValue as java.util.concurrent.CopyOnWriteArrayList<*>).iterator()
            .forEach { element ->
            element as LifecycleCallbackEntry
            if (!onlyRecursive || (element.isRecursive)) {
                element.callback.onFragmentPreAttached(pm, f, context)
            }
        }
    }

    fun dispatchOnFragmentResumed(
        f: Fragment,
        onlyRecursive: Boolean
    ) {
        val pm = secondaryValue as FragmentManager
        (primaryValue as java.util.concurrent.CopyOnWriteArrayList<*>).iterator()
            .forEach { element ->
            element as LifecycleCallbackEntry
            if (!onlyRecursive || (element.isRecursive)) {
                element.callback.onFragmentResumed(pm, f)
            }
        }
    }

    fun dispatchOnFragmentPreCreated(
        f: Fragment,
        savedInstanceState: Bundle?,
        onlyRecursive: Boolean
    ) {
        val pm = secondaryValue as FragmentManager
        (primaryValue as java.util.concurrent.CopyOnWriteArrayList<*>).iterator()
            .forEach { element ->
            element as LifecycleCallbackEntry
            if (!onlyRecursive || (element.isRecursive)) {
                element.callback.onFragmentPreCreated(pm, f, savedInstanceState)
            }
        }
    }

    fun dispatchOnFragmentSaveInstanceState(
        f: Fragment,
        outState: Bundle,
        onlyRecursive: Boolean
    ) {
        val pm = secondaryValue as FragmentManager
        (primaryValue as java.util.concurrent.CopyOnWriteArrayList<*>).iterator()
            .forEach { element ->
            element as LifecycleCallbackEntry
            if (!onlyRecursive || (element.isRecursive)) {
                // Every entry receives the same outState Bundle, so later entries see whatever
                // earlier ones wrote into it.
                element.callback.onFragmentSaveInstanceState(pm, f, outState)
            }
        }
    }

    /**
     * adLoaded is set before the request is built, so later calls send nothing while it is on; a
     * failed request clears it.
     */
    override fun requestRoomCreation(token: Any?) {
        // token must be a String and becomes the Authorization header value; any other type throws
        // here, before adLoaded changes.
        val s = token as String
        val activity = primaryValue as StartMeetingActivity
        // Only one room request is sent per activity
        if (!activity.adLoaded) {
        activity.adLoaded = true
        // The inner dispatcher holds the activity and token; it is wrapped again with the
        // ImageCompressor from secondaryValue, and that outer dispatcher receives the request's
        // result.
        val callback = CallbackDispatcher(activity, s)
        val requestRoomCreation = secondaryValue as ImageCompressor
        val priority = RequestPriority.MEDIUM
        val headers = HashMap<String, MutableList<String>>()
        val bodyParams = HashMap<String, String>()
        val formParams = HashMap<String, String>()
        val queryParams = HashMap<String, String>()
        val pathParams = HashMap<String, String>()
        var list: MutableList<String>? = headers["Authorization"]
        if (list == null) {
            list = ArrayList()
            headers["Authorization"] = list
        }
        // Authorization ends up with the token as its single value.
        if (!list.contains(s)) {
            list.add(s)
        }
        val request = RequestConfig()
        request.headers = HashMap()
        request.bodyParams = HashMap()
        request.formParams = HashMap()
        HashMap<String, String>()
        request.queryParams = HashMap()
        request.pathParams = HashMap()
        HashMap<String, String>()
        request.method = 1
        request.priority = priority
        request.url = "https://api.videosdk.live/v2/rooms"
        request.headers = headers
        request.bodyParams = bodyParams
        request.formParams = formParams
        request.queryParams = queryParams
        request.pathParams = pathParams
        // With config null and the body, form, query and path maps empty, the only thing this
        // request carries beyond its URL is the Authorization header.
        request.config = null
        request.submit(CallbackDispatcher(callback, requestRoomCreation))
    }}

    fun dispatchOnFragmentStopped(
        f: Fragment,
        onlyRecursive: Boolean
    ) {
        val pm = secondaryValue as FragmentManager
        (primaryValue as java.util.concurrent.CopyOnWriteArrayList<*>).iterator()
            .forEach { element ->
            element as LifecycleCallbackEntry
            if (!onlyRecursive || (element.isRecursive)) {
                element.callback.onFragmentStopped(pm, f)
            }
        }
    }

    fun dispatchOnFragmentStarted(f: Fragment, onlyRecursive: Boolean) {
        val pm = secondaryValue as FragmentManager
        (primaryValue as java.util.concurrent.CopyOnWriteArrayList<*>).iterator()
            .forEach { element ->
            element as LifecycleCallbackEntry
            if (!onlyRecursive || (element.isRecursive)) {
                element.callback.onFragmentStarted(pm, f)
            }
        }
    }

    fun dispatchOnFragmentViewCreated(
        f: Fragment,
        v: View,
        savedInstanceState: Bundle?,
        onlyRecursive: Boolean
    ) {
        val pm = secondaryValue as FragmentManager
        (primaryValue as java.util.concurrent.CopyOnWriteArrayList<*>).iterator()
            .forEach { element ->
            element as LifecycleCallbackEntry
            if (!onlyRecursive || (element.isRecursive)) {
                element.callback.onFragmentViewCreated(pm, f, v, savedInstanceState)
            }
        }
    }

    /**
     * Returns null both when no row has key s and when that row's long_value is NULL, so callers
     * cannot tell the two apart; only the first matching row is read.
     */
    fun getLongPreference(s:String): Long? {
        val _sql: String = "SELECT long_value FROM Preference where `key`=?"
        // The statement comes from Room's shared pool with one argument slot; the finally block
        // closes the cursor and releases it on both success and failure.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindString(_argIndex, s)
        val database = primaryValue as WorkDatabase
        // Room's check throws on the main thread, so this must be called from a background thread.
        database.assertNotMainThread()
        val _cursor: Cursor = database.query(_statement, null)
        try {
            val result: Long?
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    result = null
                } else {
                    result = _cursor.getLong(0)
                }
            } else {
                result = null
            }
            return result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    fun dispatchOnFragmentViewDestroyed(
        f: Fragment,
        onlyRecursive: Boolean
    ) {
        val pm = secondaryValue as FragmentManager
        (primaryValue as java.util.concurrent.CopyOnWriteArrayList<*>).iterator()
            .forEach { element ->
            element as LifecycleCallbackEntry
            if (!onlyRecursive || (element.isRecursive)) {
                element.callback.onFragmentViewDestroyed(pm, f)
            }
        }
    }

    /**
     * setTransactionSuccessful runs only if insertPreference returns normally. endTransaction runs
     * in the finally block on both paths, so a failed insert still reaches it.
     */
    fun updatePreference(preference:PreferenceUpdate) {
        val database = primaryValue as WorkDatabase
        // Checked before beginTransaction, so a main-thread call throws without opening a
        // transaction.
        database.assertNotMainThread()
        database.beginTransaction()
        try {
            (secondaryValue as PreferenceDao).insertPreference(preference)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Delegates unchanged to the same encoder that writeBitmap uses.
     */
    override fun createRequest(requestSpec: ResourceOptions): EncodeMode {
        return (secondaryValue as FileResourceEncoder).createRequest(requestSpec);
    }

    override fun showResponse(response:String) {
        ToastUtils.showToast((primaryValue as StartMeetingActivity), response)
    }

    /**
     * Always a GET: the QueryExecutor in primaryValue creates it with secondaryValue as its String
     * argument, and the result is cast to HttpRequest.
     */
    override fun build(): HttpRequest? {
        val method = RequestMethod.GET
        return (primaryValue as QueryExecutor).newRequest(method, secondaryValue as String?) as HttpRequest?
    }

    /**
     * Kind 9 prints nine values of primaryValue's FixedArrayHolder between brackets and then
     * primaryValue itself; every other kind uses the default format.
     */
    override fun toString(): String {
        when (kind) {
            9 ->{ var s = "[ "
            if ((primaryValue as FixedArrayHolder?) != null) {
                // 0..9-1 covers indices 0 through 8, each value followed by a space, e.g. values 1
                // to 9 give "[ 1 2 3 4 5 6 7 8 9 ] " before primaryValue is appended.
                for (i in 0..9-1) {
                    s += "${(primaryValue as FixedArrayHolder).values[i]} "
                }
            }
            s += "] "
            s += primaryValue
            return s}
        else ->return super.toString()}
    }
}
