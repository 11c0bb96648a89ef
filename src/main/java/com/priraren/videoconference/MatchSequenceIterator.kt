/*
 * Produces the index ranges of the pieces of input.source split by input.delimiter, starting at
 * input.start and treating a positive input.end as a piece limit. hasNext and next both compute
 * lazily through calculateNext, which caches one range in nextRange. state marks that cache as
 * empty (-1), filled (1) or exhausted (0). The last range runs from position to the end.
 */
package com.priraren.videoconference

import kotlin.ranges.IntRange

class MatchSequenceIterator(
    val input: SplitSequence
) : Iterator<IntRange> {
    var nextRange: IntRange? = null
    var matchCount = 0
    var state = -1
    var position = 0
    var searchIndex: Int

    init {
        val length = input.source.length
        val indexCandidate = input.start

        // A start of -3 on length 5 becomes 0, and 9 becomes 5.
        val index = indexCandidate.coerceIn(0, length)

        position = index
        searchIndex = index
    }

    fun calculateNext() {
        val nextSearchIndex = searchIndex
        if (nextSearchIndex < 0) {
            state = 0
            nextRange = null
        } else {
            val splitter = input
            val e = splitter.end
            // With end 2, the first call counts 1 and searches, and the second counts 2 and takes
            // the rest.
            if ((e > 0 && ++matchCount >= e) || nextSearchIndex > splitter.source.length) {
                nextRange = position.rangeTo(StringTrimmer.lastIndex(splitter.source))
                searchIndex = -1
            } else {
                val match = splitter.delimiter(splitter.source, nextSearchIndex) as DelimiterMatch?
                if (match == null) {
                    nextRange = position.rangeTo(StringTrimmer.lastIndex(splitter.source))
                    searchIndex = -1
                } else {
                    val index = match.index
                    val length = match.length
                    val startIndex = position
                    // For "a,b" with a match at 1 of length 1, the range is 0..0 and position
                    // becomes 2.
                    nextRange = startIndex.until(index)
                    position = index + length
                    // Step past a zero-length match so the search cannot loop forever.
                    searchIndex = position + (if (length == 0) 1 else 0)
                }
            }

            state = 1
        }
    }

    override fun hasNext(): Boolean {
        if (state == -1) {
            calculateNext()
        }

        return state == 1
    }

    override fun next(): IntRange {
        if (state == -1) {
            calculateNext()
        }

        if (state == 0) {
            throw NoSuchElementException()
        } else {
            val result = nextRange as IntRange
            nextRange = null
            // Clearing the cache makes the next hasNext compute a fresh range.
            state = -1
            return result
        }
    }
}
