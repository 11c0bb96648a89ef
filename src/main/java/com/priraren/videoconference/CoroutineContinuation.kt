/*
 * A short name for a Kotlin continuation whose resumed value may be of any type, including null.
 */
package com.priraren.videoconference

typealias CoroutineContinuation = kotlin.coroutines.Continuation<Any?>
