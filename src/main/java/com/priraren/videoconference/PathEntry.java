/*
 * Immutable entry pairing an EntrySource and a path string with two ints.
 */
package com.priraren.videoconference;

public final class PathEntry implements SourceEntry {
    public final EntrySource source;
    public final int secondInt;
    public final int firstInt;
    public final String path;

    /**
     * Takes the second int before the first.
     */
    public PathEntry(EntrySource source, int second, int first, String path) {
        this.source = source;
        this.secondInt = second;
        this.firstInt = first;
        this.path = path;
    }
}
