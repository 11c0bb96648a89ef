package com.priraren.videoconference

/** A stream of values that a suspend call collects. */
interface ResponseData {
    suspend fun runSuspended(request: FetchRequest)
}
