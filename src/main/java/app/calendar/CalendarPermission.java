package app.calendar;

import collections.ItemList;

import util.CoroutineUtils;

public enum CalendarPermission {
  /**
   * Each key holds an Android platform permission name; getEntries keeps declaration order.
   */
  ReadCalendar("android.permission.READ_CALENDAR"),
  WriteCalendar("android.permission.WRITE_CALENDAR");

  private static final ItemList entries = CoroutineUtils.entriesOf(values());

  private final String key;

  private CalendarPermission(String key) {
    this.key = key;
  }

  public static ItemList getEntries() {
    return entries;
  }

  public final String getKey() {
    return key;
  }
}
