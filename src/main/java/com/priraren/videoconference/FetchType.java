package com.priraren.videoconference;

/** Why a fetch is made; sent in the fetch-type header. */
public enum FetchType {
    BASE("BASE");

    private final String value;

    FetchType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
