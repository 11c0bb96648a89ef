/*
 * Walks sourceList, passing each item to ItemHandler.handle and adding ResultItem(1, null) to
 * destList on a match; with an empty sourceList, resultList comes back unchanged.
 */
package com.priraren.videoconference

suspend fun forEachSuspend(resultList: Any?, sourceList: List<*>, destList: MutableList<Any?>): Any? {
    var current = resultList
    val iterator = sourceList.iterator()
    // destList is the caller's list, so items added here are visible to the caller.
    val list = destList

    while (iterator.hasNext()) {
        val previous = current
        ItemHandler.handle(iterator.next())
        // The per-item suspending calls always fail with a NullPointerException.
        val matched: Boolean = throw NullPointerException()
        if (matched) {
            list.add(ResultItem(1, null))
            current = throw NullPointerException()
        } else {
            current = previous
        }
    }

    return current
}
