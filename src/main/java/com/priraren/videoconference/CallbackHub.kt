/*
 * Keeps two untyped references, primaryRef and secondaryRef, and each method casts them to the
 * pair it needs, so the constructor used decides which methods work. One pair is a lock object
 * with a LinkedHashMap of PayloadRequest to WorkTracker, guarded by synchronizing on primaryRef.
 * Another is a FileChannel with its FileLock, taken in tryAcquireFileLock and freed by
 * releaseFileLock, and another a HashMap of KeyedLock with a holder of pooled locks. The rest
 * route meeting callbacks: the token reply, error toasts and the join flow that starts a call
 * screen from JoinMeetingActivity.
 */
package com.priraren.videoconference

import com.bumptech.glide.util.Preconditions

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.work.impl.WorkDatabase
import com.priraren.videoconference.Common.Activity.JoinMeetingActivity
import com.priraren.videoconference.GroupCall.Activity.GroupCallActivity
import com.priraren.videoconference.OneToOneCall.OneToOneCallActivity
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.ArrayDeque
import java.util.HashMap
import java.util.LinkedHashMap
import org.json.JSONException
import org.json.JSONObject

class CallbackHub(@JvmField val primaryRef: Any, @JvmField val secondaryRef: Any) : MeetingApiCallback, JsMessageHandler,
    ByteReader, ResponseData {

    /**
     * A types value of 11 pairs a plain lock object with a LinkedHashMap, the shape the
     * WorkTracker methods cast to; any other value pairs a HashMap with TaggedHolder(12), the
     * shape releaseKeyedLock casts to.
     */
    constructor(types: Int) : this(
        if (types == 11) Any() else HashMap<Any, Any>(),
        if (types == 11) LinkedHashMap<Any, Any>() else TaggedHolder(12)
    )

    /**
     * The database is kept as primaryRef and a PreferenceDao built over that same database as
     * secondaryRef.
     */
    constructor(database: WorkDatabase) : this(database, PreferenceDao(database, 3) as Any)

    /**
     * The layout argument is dropped; only the two TextViews are kept.
     */
    constructor(layout: RelativeLayout, view: TextView, view1: TextView) : this(view, view1 as Any)

    constructor(loader: PayloadLoader) : this(buildFetcher(loader), FetchCache(1))

    companion object {
        // Each call makes a config with its own empty items list and seen set, but all share
        // FetchConfig.defaultSource.
        private fun buildFetcher(loader: PayloadLoader): FetchConfig {
            val source = FetchConfig.defaultSource
            val config = FetchConfig()
            config.items = ArrayList<Any>()
            config.seen = HashSet()
            config.loader = loader
            config.source = source
            return config
        }

        // Locks a file shared between processes; returns null if the lock can't be acquired.
        @JvmStatic
        fun tryAcquireFileLock(context: Context): CallbackHub? {
            // Declared outside the try so the cleanup below can release whatever was acquired
            // before a failure.
            var channel: FileChannel? = null
            var lock: FileLock? = null
            // Success returns from inside the try; each catch yields its exception as the value,
            // so only failures reach the logging and cleanup.
            val throwable: Throwable = try {
                val generateFidLockFile = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(generateFidLockFile, "rw").channel
                lock = channel.lock()
                // The channel goes in primaryRef and the lock in secondaryRef, the order
                // releaseFileLock casts them in.
                return CallbackHub(channel, lock as Any)
            } catch (e: IOException) {
                e
            } catch (e: Error) {
                e
            } catch (e: OverlappingFileLockException) {
                e
            }
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", throwable)
            try {
                // A failed release is ignored so the channel still gets closed.
                lock?.release()
            } catch (e: IOException) {
            }
            try {
                channel?.close()
                return null
            } catch (e2: IOException) {
                return null
            }
        }
    }

    /**
     * Returns the removed tracker, or null if the id had none.
     */
    fun removeEntry(id: PayloadRequest): WorkTracker? {
        synchronized(primaryRef) {
            return (secondaryRef as LinkedHashMap<PayloadRequest, WorkTracker>).remove(id)
        }
    }

    /**
     * primaryRef is the target buffer and secondaryRef a one-element array holding the write
     * offset; with offset 4 and count 10 the bytes land at 4 to 13 and the offset becomes 14. The
     * offset moves only if the read returns normally, and the source is closed either way.
     */
    override fun readFully(source: ByteSource, count: Int) {
        val pos = secondaryRef as IntArray
        var i2 = pos[0]
        try {
            source.read(primaryRef as ByteArray, i2, count)
            i2 += count
            pos[0] = i2
        } finally {
            source.close()
        }
    }

    operator fun contains(id: PayloadRequest): Boolean {
        synchronized(primaryRef) {
            return (secondaryRef as LinkedHashMap<PayloadRequest, WorkTracker>).containsKey(id)
        }
    }

    /**
     * Code 0 posts a ResultRunnable with the payload; any other code posts a FailureRunnable
     * carrying that code, so the outcome runs on the handler's thread.
     */
    fun postResult(result: ResultHolder) {
        var i2: Int
        val code = result.code
        val handler = secondaryRef as Handler
        val peer = primaryRef as PeerHolder
        if (code == 0) {
            i2 = 5
            handler.post(ResultRunnable(i2, peer, result.payload))
        } else {
            i2 = 0
            handler.post(FailureRunnable(code, i2, peer))
        }
    }

    fun releaseFileLock() {
        try {
            (secondaryRef as FileLock).release()
            (primaryRef as FileChannel).close()
        } catch (e: IOException) {
            // Errors are logged and not rethrown, so callers never see a failure here.
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    // Once no thread holds the lock any more it goes back to the pool, which keeps at most 10.
    fun releaseKeyedLock(key: String) {
        // Declared outside the synchronized block so the unlock after it can reach the lock.
        lateinit var keyed: KeyedLock
        synchronized(this) {
            val map = primaryRef as HashMap<String, KeyedLock>
            val o = map[key]
            Preconditions.checkNotNull(o, "Argument must not be null")
            keyed = o as KeyedLock
            val i = keyed.count
            // Releasing more times than acquired throws here instead of letting the count go
            // negative.
            check(i >= 1) { "Cannot release a lock that is not held, safeKey: $key, interestedThreads: ${keyed.count}" }
            keyed.count = i - 1
            // The entry stays in the map while any thread still counts on it.
            if (keyed.count == 0) {
                val removed = (primaryRef as HashMap<String, KeyedLock>).remove(key) as KeyedLock
                check(removed == keyed) { "Removed the wrong lock, expected to remove: $keyed, but actually removed: $removed, safeKey: $key" }
                val pool = (secondaryRef as TaggedHolder).value as ArrayDeque<KeyedLock>
                synchronized(pool) {
                    if (pool.size < 10) {
                        pool.offer(removed)
                    }
                }
            }
        }
        // The underlying lock is unlocked only after the bookkeeping, outside the hub's monitor.
        keyed.lock.unlock()
    }

    override fun onMessageReceived(error: NetworkError) {
        error.printStackTrace()
        ToastUtils.showToast((secondaryRef as ContextHolder).context as Context, error.message)
    }

    /**
     * A reply without a "token" field throws JSONException, which is printed, and no callback
     * runs.
     */
    override fun onJsonReply(response: JSONObject) {
        try {
            val token: String = response.getString("token")
            (primaryRef as MeetingApiCallback).onTokenReceived(token)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Matches are first copied to a new map and then removed, so the source map is never changed
     * while being iterated. The list keeps insertion order and is empty when nothing matches.
     */
    fun removeWorkSpecs(workSpecId: String): List<WorkTracker> {
        synchronized(primaryRef) {
            val map = secondaryRef as LinkedHashMap<PayloadRequest, WorkTracker>
            val map1 = LinkedHashMap<PayloadRequest, WorkTracker>()
            for ((key, value) in map) {
                if (key.workSpecId == workSpecId) {
                    map1[key] = value
                }
            }
            val iterator = map1.keys.iterator()
            while (iterator.hasNext()) {
                map.remove(iterator.next())
            }
            return map1.values.toList()
        }
    }

    /**
     * Lookup and insert happen under one monitor, so two threads asking for the same id get the
     * same tracker.
     */
    fun getOrCreate(id: PayloadRequest): WorkTracker {
        synchronized(primaryRef) {
            val map = secondaryRef as LinkedHashMap<PayloadRequest, WorkTracker>
            var workTracker = map[id]
            if (workTracker == null) {
                workTracker = WorkTracker(id)
                map[id] = workTracker
            }
            return workTracker
        }
    }

    /**
     * primaryRef is the join screen, secondaryRef the token string and result the meeting id; the
     * keyboard is hidden before anything else.
     */
    override fun onTokenReceived(result: Any) {
        val meetingId: String = result as String
        val activity: JoinMeetingActivity = this.primaryRef as JoinMeetingActivity
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(activity.nameInput.windowToken, 0)

        val token = activity.meetingType
        val intent: Intent
        // A null meeting type only shows a toast; otherwise the one-to-one screen is chosen when
        // the type equals that string, and the group screen for any other value.
        if (token != null) {
            activity.meetingTypePending = false
            intent = if (token == activity.getString(R.string.one_to_one_meeting)) {
                Intent(activity, OneToOneCallActivity::class.java)
            } else {
                Intent(activity, GroupCallActivity::class.java)
            }
            intent.putExtra("token", secondaryRef as String)
            intent.putExtra("MeetingType", "JoinMeeting")
            intent.putExtra("meetingId", meetingId)
            // The call always starts with camera and microphone off.
            intent.putExtra("webcamEnabled", false)
            intent.putExtra("micEnabled", false)

            // strips spaces and control characters from both ends
            val name = activity.nameInput.text.toString().trim { it <= ' ' }
            intent.putExtra("participantName", name)

            activity.startActivity(intent)
            // Finishing removes the join screen, so going back from the call skips it.
            activity.finish()
        } else {
            ToastUtils.showToast(activity, activity.getString(R.string.plz_select_meeting_type))
        }
    }

    override suspend fun runSuspended(request: FetchRequest) {
        // Wraps the request with the FetchCallback and hands it to primaryRef's own runSuspended.
        val suspendCall = SuspendCall(request, secondaryRef as FetchCallback, 1)
        (primaryRef as ResponseData).runSuspended(suspendCall)
    }

    /**
     * The response text is ignored; only a fixed message is shown.
     */
    override fun onInvalidMeetingId(response: String) {
        val context = primaryRef as JoinMeetingActivity
        ToastUtils.showToast(context, context.getString(R.string.invalid_meeting_id))
    }
}
