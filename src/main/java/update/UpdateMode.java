/*
 * Two update modes, each carrying a lowercase type name. IMMEDIATE.getTypeName() returns
 * "immediate", and getEntries returns the list built once from values().
 */
package update;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UpdateMode {
  FLEXIBLE("flexible"),
  IMMEDIATE("immediate");

  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

  private final String typeName;

  private UpdateMode(String typeName) {
    this.typeName = typeName;
  }

  public static EnumEntries getEntries() {
    return entries;
  }

  public final String getTypeName() {
    return typeName;
  }
}
