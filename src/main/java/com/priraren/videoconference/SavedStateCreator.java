/*
 * Recreates one of two saved-state types from a parcel, chosen by kind: 1 gives
 * SparseArraySavedState, and any other value gives PagerSavedState.
 */
package com.priraren.videoconference;

import android.os.Parcel;
import android.os.Parcelable;

/** Makes saved states back from a parcel: kind 1 a SparseArraySavedState, 5 a PagerSavedState. */
public final class SavedStateCreator<T> implements Parcelable.ClassLoaderCreator<T> {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T createFromParcel(Parcel source, ClassLoader loader) {
        return (T) (kind == 1 ? new SparseArraySavedState(source, loader) : new PagerSavedState(source, loader));
    }

    @Override
    public T createFromParcel(Parcel source) {
        // The form without a loader passes a null class loader to the two-argument form.
        return createFromParcel(source, null);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T[] newArray(int size) {
        // The array type follows the same kind test as createFromParcel, so created objects fit
        // the array.
        return (T[]) (kind == 1 ? new SparseArraySavedState[size] : new PagerSavedState[size]);
    }
}
