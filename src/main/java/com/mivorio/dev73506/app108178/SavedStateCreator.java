/*
 * Parcelable creator for SlidingPanel.SavedState: it rebuilds an instance from a Parcel and
 * allocates typed arrays of the requested size.
 */
package com.mivorio.dev73506.app108178;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
    SavedStateCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new SlidingPanel.SavedState(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SlidingPanel.SavedState[size];
    }
}
