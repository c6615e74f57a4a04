/*
 * Holds a fixed set of event counters for one named event and origin, with a timestamp and three
 * optional values. Changes are made by copying: withTimestamp and withOptionalValues each build a
 * new instance through the full constructor, so every copy passes the same argument checks.
 */
package app.analytics5;

import com.google.android.gms.common.internal.Preconditions;

public final class CounterSnapshot {
	public final long eventCount;
	public final String name;
	public final String origin;
	public final long dayCount;
	public final long hourCount;
	public final long timestamp;
	public final long lastEventTime;
	public final Long firstValue;
	public final Long secondValue;
	public final Long thirdValue;
	public final Boolean enabled;


	/**
	 * Starts a fresh snapshot: all three counts and lastEventTime are 0, and the optional values
	 * and flag are null.
	 */
	public CounterSnapshot(long timestamp, String name, String origin) {
		this(name, origin, 0L, 0L, 0L, timestamp, 0L, null, null, null, null);
	}

	/**
	 * Copies every field unchanged except timestamp.
	 */
	public final CounterSnapshot withTimestamp(long time) {
		Long l = this.thirdValue;
		Boolean enabledFlag = this.enabled;
		return new CounterSnapshot(name, origin, this.eventCount, this.dayCount, this.hourCount, time, this.lastEventTime, this.firstValue, this.secondValue, l, enabledFlag);
	}

	public final CounterSnapshot withOptionalValues(Long firstValue, Long thirdValue, Boolean flag) {
		// The first argument is stored as the new secondValue, while this snapshot's own
		// firstValue is carried over unchanged.
		Long secondValue = firstValue;
		// Only a true flag is kept; false is stored as null.
		Boolean result = flag == null || flag == false ? null : flag;
		return new CounterSnapshot(
			this.name,
			this.origin,
			this.eventCount,
			this.dayCount,
			this.hourCount,
			this.timestamp,
			this.lastEventTime,
			this.firstValue,
			secondValue,
			thirdValue,
			result);
	}

	/**
	 * Fails through Preconditions when name or origin is empty, or when any count or lastEventTime
	 * is negative; timestamp is not range-checked and the boxed values may be null.
	 */
	public CounterSnapshot(String name, String origin, long eventCount, long dayCount, long hourCount, long timestamp, long lastEventTime, Long firstValue, Long secondValue, Long thirdValue, Boolean enabled) {
		super();
		Preconditions.checkNotEmpty(name);
		Preconditions.checkNotEmpty(origin);
		boolean lastEventValid = true;
		boolean valid = eventCount >= 0L ? true : false;
		Preconditions.checkArgument(valid);
		valid = dayCount >= 0L ? true : false;
		Preconditions.checkArgument(valid);
		valid = hourCount >= 0L ? true : false;
		Preconditions.checkArgument(valid);
		if (lastEventTime < 0L) {
			lastEventValid = false;
		}

		Preconditions.checkArgument(lastEventValid);
		this.name = name;
		this.origin = origin;
		this.eventCount = eventCount;
		this.dayCount = dayCount;
		this.hourCount = hourCount;
		this.timestamp = timestamp;
		this.lastEventTime = lastEventTime;
		this.firstValue = firstValue;
		this.secondValue = secondValue;
		this.thirdValue = thirdValue;
		this.enabled = enabled;
	}
}
