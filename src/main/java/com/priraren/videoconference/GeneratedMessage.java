package com.priraren.videoconference;

/** A generated message: its unknown fields, and the dynamic method that makes builders. */
public abstract class GeneratedMessage implements MessageLite {
    public UnknownFields unknownFields = UnknownFields.EMPTY;

    public abstract Object dynamicMethod(MethodToInvoke method);
}
