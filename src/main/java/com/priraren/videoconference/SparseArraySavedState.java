/*
 * Saved state that carries a SparseArray of Parcelables next to the parent state. The Parcel holds
 * a size, then the key array, then the value array, and the reading constructor expects that exact
 * order. A null array is written as size 0 and read back as an empty SparseArray.
 */
package com.priraren.videoconference;

import androidx.customview.view.AbsSavedState;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public final class SparseArraySavedState extends AbsSavedState {
        public SparseArray items;

        public SparseArraySavedState(Parcelable superState) {
            super(superState);
        }

        public SparseArraySavedState(Parcel source, ClassLoader loader) {
            super(source, loader);
            // The size is read first so the key array can be allocated before readIntArray fills
            // it.
            int size = source.readInt();
            int[] keys = new int[size];
            source.readIntArray(keys);
            Parcelable[] values = source.readParcelableArray(loader);
            this.items = new SparseArray(size);
            for (int i = 0; i < size; i++) {
                // append suits keys that arrive in ascending order, which holds because
                // writeToParcel takes them from keyAt.
                this.items.append(keys[i], values[i]);
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            SparseArray sparseArray = this.items;
            // A null array is written as zero entries, with empty key and value arrays following.
            int size = sparseArray != null ? sparseArray.size() : 0;
            dest.writeInt(size);
            int[] keys = new int[size];
            Parcelable[] values = new Parcelable[size];
            for (int i = 0; i < size; i++) {
                keys[i] = this.items.keyAt(i);
                values[i] = (Parcelable) this.items.valueAt(i);
            }
            dest.writeIntArray(keys);
            dest.writeParcelableArray(values, flags);
        }

        public static final Parcelable.Creator<SparseArraySavedState> CREATOR = new SavedStateCreator(1);
    }
