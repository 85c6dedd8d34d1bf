/*
 * Parcelable reference to a theme, made of a required key, a name and a version. Equality compares
 * all three, and the parcel writes them as three numbered fields.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ThemeRef extends BaseParcelable {

	public static final Parcelable.Creator<ThemeRef> CREATOR = new ParcelCreator(12);

	public final ThemeKey themeKey;

	public final String name;

	public final int version;

	public ThemeRef(ThemeKey themeKey, String name, int version) {
		// Only the key is checked; name is stored as given.
		TimeUtils.checkNotNull(themeKey);
		this.themeKey = themeKey;
		this.name = name;
		this.version = version;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ThemeRef)) {
			return false;
		}
		return ObjectUtils.equal(themeKey, ((ThemeRef) obj).themeKey) && ObjectUtils.equal(name, ((ThemeRef) obj).name) && version == ((ThemeRef) obj).version;
	}

	@Override
	public int hashCode() {
		// Version is left out of the hash, so refs that differ only by version share a hash code;
		// equal refs still hash alike.
		return Arrays.hashCode(new Object[] { themeKey, name });
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		int start = ParcelWriter.beginHeader(dest, 20293);
		ParcelWriter.writeParcelable(dest, 1, themeKey, flags);
		ParcelWriter.writeString(dest, 2, name);
		// Version is written as field 3 after its own header, and finishHeader then closes the
		// block opened at start.
		ParcelWriter.writeFieldHeader(dest, 3, 4);
		dest.writeInt(version);
		ParcelWriter.finishHeader(dest, start);
	}
}
