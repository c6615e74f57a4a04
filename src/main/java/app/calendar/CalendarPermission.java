/*
 * Lists the two calendar permissions, each carrying its Android permission string. getKey returns
 * that string, and getEntries returns the entries list built once from values().
 */
package app.calendar;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CalendarPermission {
  ReadCalendar("android.permission.READ_CALENDAR"),
  WriteCalendar("android.permission.WRITE_CALENDAR");

  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

  private final String key;

  private CalendarPermission(String key) {
    this.key = key;
  }

  public static EnumEntries getEntries() {
    return entries;
  }

  public final String getKey() {
    return key;
  }
}
