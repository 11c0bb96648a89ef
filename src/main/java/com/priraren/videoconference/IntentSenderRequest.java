/*
 * Carries an IntentSender, an optional fill-in Intent and two flag ints across a Parcel.
 * writeToParcel writes the four fields in declaration order, and CREATOR must read them back in
 * that same order.
 */
package com.priraren.videoconference;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentSenderRequest implements Parcelable {
    public static final Creator<IntentSenderRequest> CREATOR = new ParcelCreator(7);
    public final IntentSender intentSender;
    public final Intent fillInIntent;
    public final int flagsValues;
    public final int flagsMask;

    public IntentSenderRequest(IntentSender intentSender, Intent fillInIntent, int flagsValues, int flagsMask) {
        // Only the sender is checked; fillInIntent may be null and is written as a null
        // parcelable.
        Intrinsics.checkNotNullParameter(intentSender, "intentSender");
        this.intentSender = intentSender;
        this.fillInIntent = fillInIntent;
        this.flagsValues = flagsValues;
        this.flagsMask = flagsMask;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors needing special handling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeParcelable(this.intentSender, flags);
        dest.writeParcelable(this.fillInIntent, flags);
        dest.writeInt(this.flagsValues);
        dest.writeInt(this.flagsMask);
    }

}
