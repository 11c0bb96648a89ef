package com.priraren.videoconference

object ResultUtils {
    /** Rethrows the failure that a resumed step was handed. */
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        if (result is Result<*>) result.getOrThrow()
    }
}
