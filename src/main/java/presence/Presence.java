/*
 * Four presence states; getEntries returns the entries list built once from values().
 */
package presence;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Presence {
  PRESENT,
  ABSENT,
  PRESENT_OPTIONAL,
  ABSENT_OPTIONAL;

  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

  public static EnumEntries getEntries() {
    return entries;
  }
}
