package com.priraren.videoconference;

/**
 * Both constructors pass their arguments straight to RecordBase.
 */
public final class MessageRecord extends RecordBase{

    public long timestamp;

    public String messageId;

    public long expiresAt;

    public boolean isRead;

    public MessageRecord(int value) {
        super(value);
    }

    public MessageRecord(Object source, int value) {
        super(source, value);
    }
}
