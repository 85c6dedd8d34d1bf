package app.core;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Writes numbered parcel fields: each field starts with an int header holding its id in the low
 * 16 bits and its size in the high 16 bits, or 0xffff there and the size in the next int.
 */
public final class ParcelWriter {
    private ParcelWriter() {
    }

    /** Starts a field of unknown size; returns the position where its data starts. */
    public static int beginHeader(Parcel dest, int id) {
        dest.writeInt(0xffff0000 | id);
        dest.writeInt(0);
        return dest.dataPosition();
    }

    /** Writes the size of the data since start into the header begun there. */
    public static void finishHeader(Parcel dest, int start) {
        int end = dest.dataPosition();
        dest.setDataPosition(start - 4);
        dest.writeInt(end - start);
        dest.setDataPosition(end);
    }

    public static void writeFieldHeader(Parcel dest, int id, int size) {
        if (size >= 0xffff) {
            dest.writeInt(0xffff0000 | id);
            dest.writeInt(size);
        } else {
            dest.writeInt(size << 16 | id);
        }
    }

    /** A null value writes no field. */
    public static void writeParcelable(Parcel dest, int id, Parcelable value, int flags) {
        if (value == null) return;
        int start = beginHeader(dest, id);
        value.writeToParcel(dest, flags);
        finishHeader(dest, start);
    }

    /** A null value writes no field. */
    public static void writeString(Parcel dest, int id, String value) {
        if (value == null) return;
        int start = beginHeader(dest, id);
        dest.writeString(value);
        finishHeader(dest, start);
    }

    /** Inflates the layout for the parent, not yet attached to it. */
    public static View findView(ViewGroup parent, int layout) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    /** The view's bounds on screen. */
    public static Rect boundsOf(View view) {
        int[] pos = new int[2];
        view.getLocationOnScreen(pos);
        return new Rect(pos[0], pos[1], pos[0] + view.getWidth(), pos[1] + view.getHeight());
    }
}
