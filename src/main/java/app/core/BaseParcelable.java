package app.core;

import android.os.Parcelable;

/** A Parcelable without file descriptors. */
public abstract class BaseParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
