package com.priraren.videoconference;

import java.io.FileInputStream;

public final class FileReadContinuation extends o0oOoOOo {
    public FileInputStream inputStream;
    public DiskCache cache;
    public Object result;
    public int label;
    public final DiskCache worker;

    public FileReadContinuation(DiskCache worker, o0oOoOOO prevContinuation) {
        super(prevContinuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit, so the lower bits of label stay as
        // readFromFile left them.
        this.label |= Integer.MIN_VALUE;
        return this.worker.readFromFile(this);
    }
}
