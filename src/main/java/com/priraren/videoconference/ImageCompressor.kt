/*
 * Plays one of several roles depending on what payload holds: a compress format for bitmap
 * transformation, a capped item list, a Context for network checks and toasts, or an EncodingMode
 * for options. Constructors and createDefault choose the payload. Each method casts payload to the
 * type it needs, so calling a method on an instance built for another role fails at the cast.
 * requestSession and fetchAuthToken send GET requests whose results go to the given callback.
 */
package com.priraren.videoconference

import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.util.Log
import com.priraren.videoconference.AdsClass.Glob
import java.io.ByteArrayOutputStream
import java.io.Serializable
import java.util.ArrayList
import java.util.Collections

class ImageCompressor : Transformation {
    /**
     * Quality for bitmap compression, or the maximum item count when payload is a list.
     */
    @JvmField
    var quality: Int = 0

    @JvmField
    var payload: Any? = null

    constructor()

    constructor(
        quality: Int,
        payload: Serializable?
    ) {
        this.quality = quality
        this.payload = payload
    }

    /**
     * Mode 6 sets up an item list capped at 128 entries; any other mode sets JPEG at quality 100
     * for transform.
     */
    constructor(mode: Int) {
        when (mode) {
            6 -> {
                this.payload = ArrayList<Any>()
                this.quality = 128
            }
            else -> {
                this.payload = Bitmap.CompressFormat.JPEG
                this.quality = 100
            }
        }
    }

    constructor(activity: BaseActivity) {
        this.payload = activity
    }

    /**
     * The cast fails unless payload is an EncodingMode, as createDefault sets.
     */
    fun buildOptions(): EncodeOptions {
        return EncodeOptions(quality, payload as EncodingMode)
    }

    fun requestSession(roomId: String, apiToken: String, callback: MeetingApiCallback) {
        val url = "https://api.videosdk.live/v2/sessions/?roomId=$roomId"
        val request = HttpClient.get(url)
        // Add the token to the request's "Authorization" header values, once
        val headers = request.headers
        // A missing list is created and put back into the map so the added token stays on the
        // request.
        var values = headers["Authorization"] as MutableList<String>?
        if (values == null) {
            values = ArrayList()
            headers["Authorization"] = values
        }
        if (!values.contains(apiToken)) {
            values.add(apiToken)
        }
        request.build().submit(AppEventHandler(8, this, callback))
    }

    @Synchronized
    fun getItems(): List<Any> {
        // The copy is taken under the lock, so callers get a snapshot that later replaceItems
        // calls cannot change.
        return Collections.unmodifiableList(ArrayList(payload as ArrayList<Any>))
    }

    override fun transform(input: ResourceWrapper, spec: RequestSpec): ResourceWrapper {
        val out = ByteArrayOutputStream()
        val bmp = input.get() as Bitmap
        // Encoding finishes before input.recycle(), so the bitmap is read while the wrapper still
        // holds it.
        bmp.compress(payload as Bitmap.CompressFormat, quality, out)
        input.recycle()
        return ByteArrayResource(out.toByteArray())
    }

    fun fetchAuthToken(callback: MeetingApiCallback) {
        val authToken = Glob.AUTH_TOKEN
        // True when the token is null, empty or the literal text "null".
        val invalidAuth = !("null" != authToken && "" != authToken && authToken != null)
        val context = payload as Context?
        if (!invalidAuth && "null" != "" && "" != "") {
            ToastUtils.showToast(context, context?.getString(R.string.please_Provide_only_one))
            return
        }
        val token = Glob.AUTH_TOKEN
        // A usable stored token goes straight to the callback, and no request is made.
        if ("null" != token && "" != token && token != null) {
            callback.onTokenReceived(token)
            return
        }
        if ("null" != "" && "" != "") {
            HttpClient.get("/get-token").build().submit(CallbackHub(callback, this))
        } else {
            ToastUtils.showToast(context, context?.getString(R.string.please_Provide_both))
        }
    }

    fun isNetworkAvailable(): Boolean {
        val context = payload as Context
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        // No active network gives false rather than an error.
        return activeNetwork != null && activeNetwork.isConnected
    }

    @Synchronized
    fun replaceItems(newItems: List<Any>): Boolean {
        val list = payload as ArrayList<Any>
        list.clear()
        // Clearing first means extra items are dropped, not appended; with quality 128 and 200
        // items, only the first 128 are kept.
        return if (newItems.size <= quality) {
            list.addAll(newItems)
        } else {
            Log.w(
                "FirebaseCrashlytics",
                "Ignored 0 entries when adding rollout assignments. Maximum allowable: $quality",
                null
            )
            list.addAll(newItems.subList(0, quality))
        }
    }

    companion object {
        @JvmStatic
        fun createDefault(): ImageCompressor {
            val imageCompressor = ImageCompressor()
            // Quality stays 0; only buildOptions uses this payload.
            imageCompressor.payload = EncodingMode.DEFAULT
            return imageCompressor
        }
    }
}
