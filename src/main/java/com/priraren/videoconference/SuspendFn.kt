package com.priraren.videoconference

/** A suspend lambda's (argument, continuation) -> result form, as the Kotlin side names it. */
typealias SuspendFn = SuspendFunction
