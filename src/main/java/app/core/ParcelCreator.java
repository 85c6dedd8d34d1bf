package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads the parcelled types whose fields ParcelWriter writes; kind 12 is a ThemeRef (key 1,
 * name 2, version 3). Unknown fields are skipped.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    /** Reads a field header; returns the size of the data that follows. */
    private static int readSize(Parcel in, int header) {
        return (header & 0xffff0000) == 0xffff0000 ? in.readInt() : header >>> 16;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        int end = readSize(in, in.readInt());
        end += in.dataPosition();
        ThemeKey key = null;
        String name = null;
        int version = 0;
        while (in.dataPosition() < end) {
            int header = in.readInt();
            int size = readSize(in, header);
            int start = in.dataPosition();
            switch (header & 0xffff) {
                case 1:
                    key = ThemeKey.CREATOR.createFromParcel(in);
                    break;
                case 2:
                    name = in.readString();
                    break;
                case 3:
                    version = in.readInt();
                    break;
            }
            in.setDataPosition(start + size);
        }
        return new ThemeRef(key, name, version);
    }

    @Override
    public Object[] newArray(int size) {
        return new ThemeRef[size];
    }
}
