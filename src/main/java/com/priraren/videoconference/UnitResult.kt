package com.priraren.videoconference

/** Kotlin's Unit as the Java side names it. */
object UnitResult {
    @JvmField
    val INSTANCE: Unit = Unit
}
