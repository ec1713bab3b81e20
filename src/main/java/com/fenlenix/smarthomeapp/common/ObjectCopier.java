package com.fenlenix.smarthomeapp.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Deep copies of Parcelable objects (scenes and their beans) by a round trip through a Parcel.
 */
public class ObjectCopier {

    /**
     * The object must be a non-null Parcelable, or a ClassCastException or NullPointerException is
     * thrown.
     */
    public static Object copy(Object object) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable((Parcelable) object, 0);
            // Rewind to the start, or reading would begin after the written data.
            parcel.setDataPosition(0);
            return parcel.readParcelable(object.getClass().getClassLoader());
        } finally {
            parcel.recycle();
        }
    }
}
