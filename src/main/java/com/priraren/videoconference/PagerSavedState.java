/*
 * Saves a pager's position and its adapter's state alongside the superclass state. The Parcel
 * constructor reads them back in the order writeToParcel writes them.
 */
package com.priraren.videoconference;

import androidx.customview.view.AbsSavedState;

import android.os.Parcel;
import android.os.Parcelable;

public final class PagerSavedState extends AbsSavedState {
    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<PagerSavedState> CREATOR =
            new SavedStateCreator(5);
    public int position;
    public Parcelable adapterState;
    public PagerSavedState(Parcelable superState) {
        super(superState);
    }

    public PagerSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // A null loader falls back to this class's loader so adapterState can still be read.
        if (loader == null) {
            loader = getClass().getClassLoader();
        }
        position = source.readInt();
        adapterState = source.readParcelable(loader);
    }

    @Override
    public String toString() {
        return new StringBuilder("FragmentPager.SavedState{")
                .append(Integer.toHexString(System.identityHashCode(this))).append(" position=").append(position).append("}").toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order must match the reading constructor: super state, then position, then
        // adapterState.
        super.writeToParcel(out, flags);
        out.writeInt(position);
        out.writeParcelable(adapterState, flags);
    }
}
