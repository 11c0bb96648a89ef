/*
 * Lets message code encode, merge, compare and size messages of one type without knowing their
 * class, since every operation takes the message as a plain Object.
 */
package com.priraren.videoconference;

/** Reads, writes, compares and sizes the messages of one type. */
public interface Schema {
    void writeTo(Object message, TaggedHolder buffer);

    void mergeFrom(Object message, ProtoReader reader, ExtensionRegistry extensionRegistry);

    void copyFields(Object sourceInfo, Object destInfo);

    void makeImmutable(Object message);

    boolean isInitialized(Object message);

    boolean equalsUnknown(Object message, Object other);

    int hashCodeOf(Object message);

    int getSerializedSize(Object message);

    Object newInstance();
}
