/*
 * Carries a user attribute as a parcelable holding a long, a double, a string or no value. The
 * value constructor picks the slot by runtime type and sets type 2, while the field constructor
 * stores values as given. writeToParcel writes numbered fields inside an object header.
 */
package app.analytics5;

import android.os.Parcel;
import android.os.Parcelable;
import parcel.SafeParcelableBase;
import common.NullChecks;
import creators.ParcelCreator;
import util.JsonUtils2;

public final class UserAttributeParcel extends SafeParcelableBase {

	public static final Parcelable.Creator<UserAttributeParcel> CREATOR = new ParcelCreator(19);
	public final int type;
	public final String name;
	public final long timestamp;
	public final Long longValue;
	public final Double doubleValue;
	public final String stringValue;
	public final String origin;

	/**
	 * Returns the first non-null of longValue, doubleValue and stringValue in that order, or null
	 * when all three are absent.
	 */
	public final Object getValue() {
		if (this.longValue != null) return this.longValue;
		else if (this.doubleValue != null) return this.doubleValue;
		else return this.stringValue == null ? null : this.stringValue;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		int headerStart = JsonUtils2.beginObjectHeader(parcel, 20293);
		JsonUtils2.writeHeader(parcel, 1, 4);
		parcel.writeInt(this.type);
		JsonUtils2.writeString(parcel, 2, this.name);
		JsonUtils2.writeHeader(parcel, 3, 8);
		parcel.writeLong(this.timestamp);
		// Numeric fields are written only when present, while string fields 2, 6 and 7 are always
		// passed to writeString; field 5 is never written.
		if (this.longValue != null) {
			JsonUtils2.writeHeader(parcel, 4, 8);
			parcel.writeLong(this.longValue);
		}
		JsonUtils2.writeString(parcel, 6, this.stringValue);
		JsonUtils2.writeString(parcel, 7, this.origin);
		if (this.doubleValue != null) {
			JsonUtils2.writeHeader(parcel, 8, 8);
			parcel.writeDouble(this.doubleValue);
		}
		JsonUtils2.finishObjectHeader(parcel, headerStart);
	}

	/**
	 * Rejects an empty name; a null value leaves all three value slots null.
	 */
	public UserAttributeParcel(long timestamp, Object value, String name, String origin) {
		super();
		NullChecks.checkNotEmpty(name);
		this.type = 2;
		this.name = name;
		this.timestamp = timestamp;
		this.origin = origin;
		if (value == null) {
			this.longValue = null;
			this.doubleValue = null;
			this.stringValue = null;
			return;
		}
		// Only Long, String and Double are accepted, so an Integer or Float value throws and
		// callers must widen it first.
		if (value instanceof Long) {
			this.longValue = (Long) value;
			this.doubleValue = null;
			this.stringValue = null;
		} else if (value instanceof String) {
			this.longValue = null;
			this.doubleValue = null;
			this.stringValue = (String) value;
		} else if (value instanceof Double) {
			this.longValue = null;
			this.doubleValue = (Double) value;
			this.stringValue = null;
		} else {
			throw new IllegalArgumentException("User attribute given of un-supported type");
		}
	}

	public UserAttributeParcel(UserAttribute attribute) {
		this(attribute.timestamp, attribute.value, attribute.name, attribute.origin);
	}

	/**
	 * Stores fields without checks; for version 1 the float is widened to a double and doubleData
	 * is ignored, otherwise floatData is ignored.
	 */
	public UserAttributeParcel(int version, String name, long timestamp, Long longData, Float floatData, String stringData, String origin, Double doubleData) {
		super();
		this.type = version;
		this.name = name;
		this.timestamp = timestamp;
		this.longValue = longData;
		if (version != 1) {
			this.doubleValue = doubleData;
		} else {
			// Type 1 carries its numeric value as a float.
			Double fromFloat = floatData == null ? null : floatData.doubleValue();
			this.doubleValue = fromFloat;
		}
		this.stringValue = stringData;
		this.origin = origin;
	}
}
