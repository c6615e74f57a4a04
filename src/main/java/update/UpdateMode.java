package update;

import collections.ItemList;

import util.CoroutineUtils;

public enum UpdateMode {
  FLEXIBLE("flexible"),
  IMMEDIATE("immediate");

  /**
   * Built once from values(), so it follows declaration order: FLEXIBLE, then IMMEDIATE.
   */
  private static final ItemList entries = CoroutineUtils.entriesOf(values());

  private final String typeName;

  private UpdateMode(String typeName) {
    this.typeName = typeName;
  }

  public static ItemList getEntries() {
    return entries;
  }

  public final String getTypeName() {
    return typeName;
  }
}
