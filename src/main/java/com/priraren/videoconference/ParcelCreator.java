/*
 * Rebuilds an IntentSenderRequest from a parcel by reading an IntentSender, a fill-in Intent and
 * two ints in that order, so the writer must use the same order.
 */
package com.priraren.videoconference;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

/** Makes parcelable objects back from a parcel; kind 7 is an IntentSenderRequest. */
public final class ParcelCreator implements Parcelable.Creator<IntentSenderRequest> {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public IntentSenderRequest createFromParcel(Parcel in) {
        // Any other kind throws, e.g. kind 3 gives No parcelable of kind 3.
        if (kind != 7) {
            throw new IllegalArgumentException("No parcelable of kind " + kind);
        }
        IntentSender sender = in.readParcelable(IntentSender.class.getClassLoader());
        Intent fillIn = in.readParcelable(Intent.class.getClassLoader());
        return new IntentSenderRequest(sender, fillIn, in.readInt(), in.readInt());
    }

    @Override
    public IntentSenderRequest[] newArray(int size) {
        return new IntentSenderRequest[size];
    }
}
