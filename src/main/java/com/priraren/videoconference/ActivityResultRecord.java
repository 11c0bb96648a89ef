/*
 * Pairs an activity's result code with its returned Intent; both fields are final.
 */
package com.priraren.videoconference;

import android.content.Intent;

/** An activity's result code and data. */
public final class ActivityResultRecord {
    public final int resultCode;
    public final Intent data;

    public ActivityResultRecord(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
