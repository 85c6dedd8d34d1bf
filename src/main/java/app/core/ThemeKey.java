/*
 * Theme identifier that survives a Parcel round trip: writeToParcel writes id as one string, and
 * CREATOR reads it back into a new key. Equality and hashing use only id, so a key rebuilt from a
 * parcel equals the key that was written.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Identifies a theme. */
public final class ThemeKey extends BaseParcelable {
    public static final Parcelable.Creator<ThemeKey> CREATOR = new Parcelable.Creator<ThemeKey>() {
        @Override
        public ThemeKey createFromParcel(Parcel in) {
            // Reads exactly the one string that writeToParcel wrote; the two must stay in step.
            return new ThemeKey(in.readString());
        }

        @Override
        public ThemeKey[] newArray(int size) {
            return new ThemeKey[size];
        }
    };

    public final String id;

    public ThemeKey(String id) {
        this.id = id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ThemeKey && id.equals(((ThemeKey) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
